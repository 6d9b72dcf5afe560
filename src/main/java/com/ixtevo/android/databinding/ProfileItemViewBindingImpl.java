/*
 * Concrete binding for the profile item layout, rooted in a FrameLayout: the constructor maps a
 * seven-slot array by id, passes six views to the base class in its parameter order, clears the
 * root's tag, registers this binding on the root and marks it dirty. Nothing is bound from data,
 * so executeBindings just clears the flag.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;

/**
 * Generated DataBinding implementor for the profile_item_view layout
 */
public class ProfileItemViewBindingImpl extends ProfileItemViewBinding {

    /**
     * Slots follow the order of the puts: cpTv 1, profileIv 2, nameTv 3, relationTv 4, trophyTv 5,
     * badgeTv 6.
     */
    public static final SparseIntArray sViewsWithIds;
  static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cpTv, 1);
        sViewsWithIds.put(R.id.profileIv, 2);
        sViewsWithIds.put(R.id.nameTv, 3);
        sViewsWithIds.put(R.id.relationTv, 4);
        sViewsWithIds.put(R.id.trophyTv, 5);
        sViewsWithIds.put(R.id.badgeTv, 6);
    }
  // nonzero while bindings are pending
    public long mDirtyFlags = -1L;
  // views
    public final FrameLayout mboundView0;

  public ProfileItemViewBindingImpl(DataBindingComponent bindingComponent,
      View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
  private ProfileItemViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
        // Arguments follow the base parameter order, not slot order: badgeTv is slot 6, cpTv slot
        // 1, nameTv slot 3, profileIv slot 2, relationTv slot 4, trophyTv slot 5.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[6]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[2]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[5]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observed field can report a change.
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
