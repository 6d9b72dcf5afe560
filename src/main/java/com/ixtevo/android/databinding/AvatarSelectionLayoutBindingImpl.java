/*
 * Concrete binding for the avatar selection layout, which includes the avatar list layout as a
 * child binding. The public constructor runs mapBindings with the include table and the id table
 * to fill a 17-slot array: slot 0 is the root, slot 1 is the child binding, and slots 2 to 16 are
 * the id-tagged views. The private constructor casts these slots, links the child and marks
 * everything dirty. Invalidating, querying and executing this binding each also reach
 * avatarListLayout.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoEditText;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

public class AvatarSelectionLayoutBindingImpl extends AvatarSelectionLayoutBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // The include table is sized to the same 17 slots. setIncludes states that the view in slot 0
    // holds the include tagged avatar_list_layout, whose binding goes to slot 1 and is inflated
    // from R.layout.avatar_list_layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    sIncludes.setIncludes(0, new String[]{"avatar_list_layout"}, new int[]{1}, new int[]{R.layout.avatar_list_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mainLayout, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.subtitile, 4);
    sViewsWithIds.put(R.id.avatarSection, 5);
    sViewsWithIds.put(R.id.checkImageAvatar, 6);
    sViewsWithIds.put(R.id.textView12, 7);
    sViewsWithIds.put(R.id.profileImgAvatar, 8);
    sViewsWithIds.put(R.id.changeButton, 9);
    sViewsWithIds.put(R.id.avatarName, 10);
    sViewsWithIds.put(R.id.checkImageCurrent, 11);
    sViewsWithIds.put(R.id.profileImage, 12);
    sViewsWithIds.put(R.id.profileName, 13);
    sViewsWithIds.put(R.id.continueButton, 14);
    sViewsWithIds.put(R.id.textView15, 15);
    sViewsWithIds.put(R.id.profileSection, 16);
  }

  public final FrameLayout rootLayout;

  // bit 0: included list layout changed, bit 1: full invalidation
  public long mDirtyFlags = -1L;

  public AvatarSelectionLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private AvatarSelectionLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 gives one observed-field slot, id 0, which is the only localFieldId
    // that onFieldChange dispatches.
    super(bindingComponent, root, 1
        , (AvatarListLayoutBinding) bindings[1]
        , (CustomRobotoEditText) bindings[10]
        , (View) bindings[5]
        , (CustomRobotoTextView) bindings[9]
        , (ImageView) bindings[6]
        , (ImageView) bindings[11]
        , (CustomRobotoButton) bindings[14]
        , (ConstraintLayout) bindings[2]
        , (GlideRoundImageView) bindings[12]
        , (GlideRoundImageView) bindings[8]
        , (CustomRobotoTextView) bindings[13]
        , (View) bindings[16]
        , (CustomRobotoTextView) bindings[4]
        , (CustomRobotoTextView) bindings[7]
        , (CustomRobotoTextView) bindings[15]
        , (CustomRobotoTextView) bindings[3]
        );
    // links the included list binding to this one
    ViewDataBinding included = this.avatarListLayout;
    if (included != null) {
      setContainedBinding(included);
    }
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // invalidateAll() runs only after the included binding is linked and all fields are set, because it also
    // calls invalidateAll() on avatarListLayout.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The child is invalidated before requestRebind, so the pass that follows finds both bindings
    // dirty.
    avatarListLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reached only when this binding's own flags are 0, so a dirty child alone still counts as
    // pending work.
    if (avatarListLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onFieldChangeAvatarListLayout((AvatarListLayoutBinding) object, fieldId);
    }
    return false;
  }
  /**
   * A change on the included binding with fieldId 0 sets bit 0 and returns true, which tells the
   * base class a rebind is needed. Any other fieldId leaves the flags alone and returns false. For
   * example, with flags at 0, fieldId 0 makes them 0x1, and hasPendingBindings then returns true.
   */
  private boolean onFieldChangeAvatarListLayout(AvatarListLayoutBinding AvatarListLayout, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // This binding has no expressions of its own, so running the child's pending bindings is the
    // only work this pass does.
    executeBindingsOn(avatarListLayout);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}
