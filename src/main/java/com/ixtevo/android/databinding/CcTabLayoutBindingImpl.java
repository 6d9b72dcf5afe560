/*
 * Concrete binding for the tab layout. mapBindings fills a two-slot array, with the LinearLayout
 * root in slot 0 and the view with id horizontal in slot 1, and the private constructor stores
 * both. The dirty flag is the only state: invalidateAll sets it and executeBindings clears it.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;

public class CcTabLayoutBindingImpl extends CcTabLayoutBinding  {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.horizontal, 1);
  }

  /**
   * Starts at -1, with every bit set, so the binding reads as pending even before the
   * constructor's invalidateAll narrows it to bit 0.
   */
  public long mDirtyFlags = -1L;

  public final LinearLayout rootLayout;

  public CcTabLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private CcTabLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings read on the root, before the root is tagged with this
    // binding.
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Runs after the tags are set. invalidateAll() sets bit 0 and then calls n().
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
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}
