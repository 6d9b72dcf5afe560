/*
 * Exposes the item's profile connection recycler view as a final field; a subclass passes it in,
 * and ViewDataBinding receives the binding component, root and field count.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.mycircle.custom.ProfileConnectionRecyclerView;

public abstract class ItemFnfProfileConnectionsBinding extends ViewDataBinding {
  @NonNull
  public final ProfileConnectionRecyclerView profileConnectionRecyclerView;

  public ItemFnfProfileConnectionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      ProfileConnectionRecyclerView profileConnectionRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileConnectionRecyclerView = profileConnectionRecyclerView;
  }
}
