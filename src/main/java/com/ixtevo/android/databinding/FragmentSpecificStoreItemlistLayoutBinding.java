/*
 * Wraps a layout whose root is a RecyclerView and exposes that recycler as itemList, so callers
 * can attach adapters without looking it up.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSpecificStoreItemlistLayoutBinding extends ViewDataBinding {

    public final RecyclerView itemList;
    public FragmentSpecificStoreItemlistLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView itemList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemList = itemList;
    }
}
