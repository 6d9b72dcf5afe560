/*
 * Concrete binding for the badge item layout: the constructor fills a five-slot view array by id,
 * passes four entries to the base class, clears the root's tag, registers itself on the root and
 * marks itself dirty. No variables or observed fields exist, so executing bindings only resets the
 * dirty flag.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;

/**
 * Generated DataBinding implementor for the profile_badge_badge_item layout
 */
public class ProfileBadgeBadgeItemBindingImpl extends ProfileBadgeBadgeItemBinding {

    /**
     * Slot numbers per id; mapBindings is called with size 5 because slot 0 is the root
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

  public ProfileBadgeBadgeItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
  private ProfileBadgeBadgeItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
        // Base-class arguments are positional: slot 3 is the count text, 1 the image, 4 the title,
        // 2 the total layout.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves mDirtyFlags at 1, so hasPendingBindings is true until the first executeBindings.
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
        // No observable fields are registered (the local field count is 0), so there is nothing to
        // react to.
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
