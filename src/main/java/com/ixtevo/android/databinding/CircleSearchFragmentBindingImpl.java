/*
 * Concrete binding for the circle search screen. mapBindings collects the ConstraintLayout root
 * and six id-tagged views into a seven-slot array. The private constructor casts the slots into
 * the base fields, keeps the root in rootLayout, tags it with this binding and marks it dirty. No
 * expressions are bound, so invalidateAll, hasPendingBindings and executeBindings only set, test
 * and clear the flag.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CCSearchView;

public class CircleSearchFragmentBindingImpl extends CircleSearchFragmentBinding  {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The ids get slots 1 to 6 in this order, so the message text is in slot 1 and the recycler in
    // slot 6. With the root at slot 0, the array passed to mapBindings needs 7 entries.
    sViewsWithIds.put(R.id.textViewMessage, 1);
    sViewsWithIds.put(R.id.progressBar, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.navigationBack, 4);
    sViewsWithIds.put(R.id.searchView, 5);
    sViewsWithIds.put(R.id.recycler, 6);
  }

  /**
   * Starts at -1 so hasPendingBindings() reports pending work until executeBindings() clears it.
   */
  public long mDirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public CircleSearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private CircleSearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (ProgressBar) bindings[2]
        , (RecyclerView) bindings[6]
        , (CCSearchView) bindings[5]
        , (TextView) bindings[1]
        , (FrameLayout) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // invalidateAll replaces the initial -1 with bit 0 and requests a rebind. The first
    // executeBindings then clears the flag to 0, and hasPendingBindings returns false until the
    // next invalidateAll.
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
