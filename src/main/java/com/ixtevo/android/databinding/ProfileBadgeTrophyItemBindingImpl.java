/*
 * Concrete binding for the trophy item layout, built the same way as the badge item binding: a
 * five-slot view array mapped by id, four entries passed by position to the base class, the root
 * tagged with this binding and everything marked dirty. With no variables or observed fields,
 * executeBindings only resets the dirty flag.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;

/**
 * Generated DataBinding implementor for the profile_badge_trophy_item layout
 */
public class ProfileBadgeTrophyItemBindingImpl extends ProfileBadgeTrophyItemBinding {

    /**
     * Uses the same ids and slot numbers as the badge item layout; slot 0 is the root
     * LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
  static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.badgeImageView, 1);
        sViewsWithIds.put(R.id.total_lay, 2);
        sViewsWithIds.put(R.id.badgeCountTextView, 3);
        sViewsWithIds.put(R.id.badgeTitleTextView, 4);
    }
  // nonzero while bindings are pending
    public long mDirtyFlags = -1L;
  // views
    public final LinearLayout mboundView0;

  public ProfileBadgeTrophyItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
  private ProfileBadgeTrophyItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
        // Slot 3 is the count text, 1 the image, 4 the title and 2 the total layout, matching the
        // base constructor's order.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings read to find the root view.
        this.mboundView0.setTag(null);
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
            // True from invalidateAll until executeBindings runs.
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
    boolean variableSet = true;
    return variableSet;
  }
}
