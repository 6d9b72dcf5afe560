/*
 * Concrete binding for the circle options layout: the constructor maps a seven-slot array by id,
 * passes seven views to the base class in its parameter order, clears the root's tag, registers
 * this binding on the root and marks it dirty. No variables or observed fields exist, so
 * executeBindings only resets the dirty flag.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;

/**
 * Generated DataBinding implementor for the public_circles_options layout
 */
public class PublicCirclesOptionsBindingImpl extends PublicCirclesOptionsBinding {

    /**
     * Slots 1 to 6 come from ids; slot 0 is the root FrameLayout, so the array size is 7.
     */
    public static final SparseIntArray sViewsWithIds;
  static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.groupOptions, 1);
        sViewsWithIds.put(R.id.joinDialogBtn, 2);
        sViewsWithIds.put(R.id.leaveDialogBtn, 3);
        sViewsWithIds.put(R.id.inviteDialogBtn, 4);
        sViewsWithIds.put(R.id.disclaimerDialogBtn, 5);
        sViewsWithIds.put(R.id.cancelDialogBtn, 6);
    }
  // nonzero while bindings are pending
    public long mDirtyFlags = -1L;

  public PublicCirclesOptionsBindingImpl(DataBindingComponent bindingComponent,
      View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
  private PublicCirclesOptionsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
        // Slot per base parameter: cancel 6, disclaimer 5, group 1, invite 4, join 2, leave 3,
        // root 0.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        // Makes this instance retrievable from the root with DataBindingUtil.getBinding.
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
        // The local field count is 0, so no change can arrive to handle.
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
    // Accepts any variable id and keeps nothing.
    boolean variableSet = true;
    return variableSet;
  }
}
