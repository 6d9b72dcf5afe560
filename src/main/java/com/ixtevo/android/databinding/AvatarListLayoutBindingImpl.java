/*
 * Concrete binding for the avatar list layout. The public constructor runs mapBindings over the
 * inflated tree and collects the root and seven id-tagged views into an eight-slot array. The
 * private constructor casts those slots into the base fields, tags the root with this binding and
 * marks it dirty. No expressions are bound, so the dirty flag is the only state: invalidateAll
 * sets it and schedules a rebind, hasPendingBindings reads it, and executeBindings clears it.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public class AvatarListLayoutBindingImpl extends AvatarListLayoutBinding  {

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take slots
   * 1 to 7 and the array needs 8 entries, the count passed to mapBindings.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.listLayout, 1);
    sViewsWithIds.put(R.id.doneButton, 2);
    sViewsWithIds.put(R.id.avatarList, 3);
    sViewsWithIds.put(R.id.warning, 4);
    sViewsWithIds.put(R.id.message, 5);
    sViewsWithIds.put(R.id.retry, 6);
    sViewsWithIds.put(R.id.progress, 7);
  }

  /**
   * Starts at -1 (every bit set) so hasPendingBindings() reports pending work until executeBindings() clears it. This layout only
   * ever sets bit 0.
   */
  public long mDirtyFlags = -1L;

  public AvatarListLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private AvatarListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are picked by id, not by position: avatarList was put at 3, so bindings[3] is cast to
    // RecyclerView and passed first, while the root at slot 0 becomes rootLayout.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[3]
        , (FrameLayout) bindings[0]
        , (CustomRobotoTextView) bindings[2]
        , (LinearLayout) bindings[1]
        , (CustomRobotoTextView) bindings[5]
        , (ProgressBar) bindings[7]
        , (CustomRobotoButton) bindings[6]
        , (LinearLayout) bindings[4]
        );
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // invalidateAll() runs last, after every field is assigned, because it sets the dirty flag and then calls
    // n().
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is only read and written under this binding's monitor, so an invalidateAll and an
    // executeBindings on different threads cannot interleave on it.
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
