/*
 * Concrete binding for a circle list row. mapBindings fills a nine-slot array with the
 * LinearLayout root at slot 0 and the eight id-tagged views at slots 1 to 8. The private
 * constructor casts them into the base fields and keeps the root in rootLayout. No expressions are
 * bound, so the dirty flag alone tracks pending work between invalidateAll and executeBindings.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

public class CircleListItemBindingImpl extends CircleListItemBinding  {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // R.id.item_bg takes slot 1 and reaches the base constructor as the itemBg argument.
    sViewsWithIds.put(R.id.item_bg, 1);
    sViewsWithIds.put(R.id.profileImage, 2);
    sViewsWithIds.put(R.id.nameTv, 3);
    sViewsWithIds.put(R.id.phoneTv, 4);
    sViewsWithIds.put(R.id.relationIcon, 5);
    sViewsWithIds.put(R.id.relationTv, 6);
    sViewsWithIds.put(R.id.giveBadgeButton, 7);
    sViewsWithIds.put(R.id.suggestButton, 8);
  }

  /**
   * Starts at -1 so hasPendingBindings() reports pending work until executeBindings() runs.
   */
  public long mDirtyFlags = -1L;

  public final LinearLayout rootLayout;

  public CircleListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private CircleListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, relationTv was put at slot 6, so bindings[6] is cast to CustomRobotoTextView
    // and passed as the relationTv argument.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[1]
        , (CustomRobotoTextView) bindings[3]
        , (CustomRobotoTextView) bindings[4]
        , (GlideRoundImageView) bindings[2]
        , (AppCompatImageView) bindings[5]
        , (CustomRobotoTextView) bindings[6]
        , (LinearLayout) bindings[8]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Runs after rootLayout is set and the root is tagged, so the rebind it requests applies to a
    // binding that is already attached to its view.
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
