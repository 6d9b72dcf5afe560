/*
 * Concrete binding for the badge preview layout. mapBindings fills an eight-slot array with the
 * root at slot 0 and the seven id-tagged views at slots 1 to 7, and the private constructor casts
 * those slots into the base fields. No expressions are bound, so the dirty flag is the only state:
 * invalidateAll sets it and requests a rebind, hasPendingBindings tests it, and executeBindings
 * clears it.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public class BadgePreviewLayoutBindingImpl extends BadgePreviewLayoutBinding  {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivRays, 1);
    sViewsWithIds.put(R.id.ivStars, 2);
    sViewsWithIds.put(R.id.ivBadge, 3);
    sViewsWithIds.put(R.id.titleTv, 4);
    sViewsWithIds.put(R.id.subtitleTv, 5);
    sViewsWithIds.put(R.id.instructionTv, 6);
    sViewsWithIds.put(R.id.descriptionTv, 7);
  }

  /**
   * Starts at -1 so hasPendingBindings() reports pending work until executeBindings() runs. Only bit 0 is ever set after that.
   */
  public long mDirtyFlags = -1L;

  public BadgePreviewLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private BadgePreviewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor's order, not slot order: descriptionTv is passed
    // first but sits at slot 7, and the root at slot 0 is passed as rootLayout.
    super(bindingComponent, root, 0
        , (CustomRobotoTextView) bindings[7]
        , (CustomRobotoTextView) bindings[6]
        , (ImageView) bindings[3]
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (CustomRobotoTextView) bindings[5]
        , (CustomRobotoTextView) bindings[4]
        );
    // Clears the root's own tag, which mapBindings read to find it, and then stores this binding
    // under R.id.dataBinding so it can later be looked up from the root view.
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Runs after all fields are assigned, since invalidateAll() ends by calling n().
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
