/*
 * Concrete binding for the feed options layout: the constructor maps an eleven-slot array by id,
 * passes the views to the base class in the base parameter order, clears the root's tag, tags the
 * root with this binding and marks it dirty. The root is stored as rootLayout rather than in a
 * separate field. No variables or observed fields exist, so executeBindings only resets the dirty
 * flag.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;

/**
 * Generated DataBinding implementor for the public_circles_feed_options layout
 */
public class PublicCirclesFeedOptionsBindingImpl extends PublicCirclesFeedOptionsBinding {

    /**
     * Slots 1 to 10 for the option views; slot 0 is the root FrameLayout, which needs no id entry.
     */
    public static final SparseIntArray sViewsWithIds;
  static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.groupFeedOptions, 1);
        sViewsWithIds.put(R.id.editDialogBtn, 2);
        sViewsWithIds.put(R.id.deleteDialogBtn, 3);
        sViewsWithIds.put(R.id.pinDialogBtn, 4);
        sViewsWithIds.put(R.id.unPinDialogBtn, 5);
        sViewsWithIds.put(R.id.hideDialogBtn, 6);
        sViewsWithIds.put(R.id.reportDialogBtn, 7);
        sViewsWithIds.put(R.id.blockDialogBtn, 8);
        sViewsWithIds.put(R.id.cancelDialogBtn, 9);
        sViewsWithIds.put(R.id.shareDialogBtn, 10);
    }
  // nonzero while bindings are pending
    public long mDirtyFlags = -1L;

  public PublicCirclesFeedOptionsBindingImpl(DataBindingComponent bindingComponent,
      View root) {
        // 11 slots: the root plus the ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
  private PublicCirclesFeedOptionsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
        // Slot per base parameter: block 8, cancel 9, delete 3, edit 2, group 1, hide 6, root 0,
        // pin 4, report 7, share 10, unPin 5; a wrong index between LinearLayout slots still casts
        // cleanly, so only a mix-up with the cancel text view or the root would fail at the cast.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            );
        // The root is reached through rootLayout here because this class has no separate root
        // field; clearing it drops the tag mapBindings used.
        this.rootLayout.setTag(null);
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
            // Any nonzero value, including the initial -1, counts as pending.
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
