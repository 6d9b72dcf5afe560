/*
 * Abstract view binding for a layout showing a group name, a "see all" text view and a
 * RecyclerView, held as final fields. The constructor stores the views a concrete subclass has
 * mapped by id, after the base ViewDataBinding is initialised.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class ItemAllBadgeLayoutBinding extends ViewDataBinding {

    @NonNull
    public final CustomRobotoTextView groupNameTextView;

    /**
     * Filled from slot 3 of the subclass's mapped array; this binding sets no adapter or layout
     * manager on it.
     */
    @NonNull
    public final RecyclerView itemRecyclerView;

    @NonNull
    public final CustomRobotoTextView seeAllTextView;

    /**
     * Parameters arrive in field order, which differs from slot order in the subclass.
     */
    public ItemAllBadgeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
         CustomRobotoTextView groupNameTextView, RecyclerView itemRecyclerView,
         CustomRobotoTextView seeAllTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupNameTextView = groupNameTextView;
        this.itemRecyclerView = itemRecyclerView;
        this.seeAllTextView = seeAllTextView;
    }
}
