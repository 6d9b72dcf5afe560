/*
 * Connects the reward history layout to its binding fields. mapBindings scans the inflated root
 * into a nine-slot array, with the root LinearLayout at slot 0 and slots 1 to 8 taken from the id
 * table, and the private constructor casts each slot to the type its parent expects. With no
 * layout variables, the dirty flag only tracks whether a rebind is outstanding, and
 * executeBindings merely clears it.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.google.android.material.appbar.AppBarLayout;

public class RewardHistoryLayoutBindingImpl
  extends RewardHistoryLayoutBinding
{
  // Maps view ids to their index in the bindings array
  public static final SparseIntArray viewsWithIds = new SparseIntArray();
  public final LinearLayout rootView;
  public long dirtyFlags = -1L;
  
  /**
   * Slot numbers here must agree with the indices cast in the private constructor. For example,
   * search_icon at 4 becomes the ImageView argument, and recycler_view at 6 becomes the
   * RecyclerView.
   */
  static
  {
    viewsWithIds.put(R.id.appBar, 1);
    viewsWithIds.put(R.id.toolbar, 2);
    viewsWithIds.put(R.id.title, 3);
    viewsWithIds.put(R.id.search_icon, 4);
    viewsWithIds.put(R.id.swipeLayout, 5);
    viewsWithIds.put(R.id.recycler_view, 6);
    viewsWithIds.put(R.id.warningSection, 7);
    viewsWithIds.put(R.id.scrollUp, 8);
  }
  
  public RewardHistoryLayoutBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    // Nine is the array size: the root at 0 plus the eight mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewsWithIds));
  }
  
  private RewardHistoryLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0, (AppBarLayout)bindings[1], (RecyclerView)bindings[6], (CustomRobotoTextView)bindings[8], (ImageView)bindings[4], (SwipeRefreshLayout)bindings[5], (CustomRobotoTextView)bindings[3], (Toolbar)bindings[2], (LinearLayout)bindings[7]);
    this.rootView = ((LinearLayout)bindings[0]);
    // The root's own tag is cleared once mapping is done, while the binding itself is kept under
    // the separate keyed tag set next.
    this.rootView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void executeBindings()
  {
    synchronized (this)
    {
      this.dirtyFlags = 0L;
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Stays true until executeBindings clears the flag. Right after construction it is true,
      // because invalidateAll set the flag to 1.
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}
