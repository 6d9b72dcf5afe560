/*
 * Concrete binding for the search bar layout. mapBindings collects the ConstraintLayout root and
 * seven id-tagged views (four guidelines, the text field and two icons) into an eight-slot array.
 * The private constructor casts that array and hands it to the base class. The root is kept in
 * this class's own rootLayout field and tagged with the binding. The dirty flag is then set, so
 * the first scheduled pass runs executeBindings and clears it.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoEditText;

public class CcSearchViewBindingImpl extends CcSearchViewBinding  {

  public static final SparseIntArray sViewsWithIds;
  static {
    // The guideline slots are not in name order: gd4 takes slot 3 and gd3 takes slot 4. The
    // constructor therefore passes bindings[4] before bindings[3], so each guideline reaches the
    // parameter with its own name.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.gd1, 1);
    sViewsWithIds.put(R.id.gd2, 2);
    sViewsWithIds.put(R.id.gd4, 3);
    sViewsWithIds.put(R.id.gd3, 4);
    sViewsWithIds.put(R.id.editText, 5);
    sViewsWithIds.put(R.id.searchIcon, 6);
    sViewsWithIds.put(R.id.closeIcon, 7);
  }

  /**
   * Starts at -1 so hasPendingBindings() reports pending work until executeBindings() clears it.
   */
  public long mDirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public CcSearchViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private CcSearchViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[7]
        , (CustomRobotoEditText) bindings[5]
        , (Guideline) bindings[1]
        , (Guideline) bindings[2]
        , (Guideline) bindings[4]
        , (Guideline) bindings[3]
        , (ImageView) bindings[6]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Called last, once rootLayout is assigned and tagged. It narrows the flag from -1 to bit 0
    // and requests a rebind.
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
