/*
 * Concrete binding for the profile badge layout, whose root is a FrameLayout: the constructor maps
 * a three-slot array by id, hands the two count views to the base class, clears the root's tag,
 * tags the root with this binding and marks it dirty. Rebinding only clears the dirty flag, as no
 * variables or observed fields exist.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;

/**
 * Generated DataBinding implementor for the profile_badge_layout layout
 */
public class ProfileBadgeLayoutBindingImpl extends ProfileBadgeLayoutBinding {

    /**
     * Trophy count maps to slot 1 and badge count to slot 2; the base constructor takes them in
     * the reverse order, badge first.
     */
    public static final SparseIntArray sViewsWithIds;
  static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.trophy_count_text_view, 1);
        sViewsWithIds.put(R.id.badge_count_text_view, 2);
    }
  // nonzero while bindings are pending
    public long mDirtyFlags = -1L;
  // views
    public final FrameLayout mboundView0;

  public ProfileBadgeLayoutBindingImpl(DataBindingComponent bindingComponent,
      View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
  private ProfileBadgeLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[2]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding on the root view find this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

  @Override
  public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

  @Override
  public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public void executeBindings() {
    synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports any variable id as set, without keeping the value.
    boolean variableSet = true;
    return variableSet;
  }
}
