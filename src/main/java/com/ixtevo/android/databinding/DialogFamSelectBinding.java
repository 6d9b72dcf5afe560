/*
 * Base binding for the family select dialog. It exposes the search bar, title, buttons, recycler
 * view and the included no-circle layout as final fields. The constructor passes bindingComponent,
 * rootView and localFieldCount to ViewDataBinding, then copies each view argument to the field of
 * the same name. noCircleLayout is itself a binding, not a view, so callers reach the included
 * layout's views through it.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.views.common.custom.CustomRobotoEditText;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class DialogFamSelectBinding extends ViewDataBinding {
    /**
     * Declared apart from the views because it holds the binding of an included layout. The
     * subclass observes it and forwards rebinds to it.
     */
    public final NoCircleLayoutBinding noCircleLayout;

    public final ImageButton backEditTextImageButton;
    public final ImageButton backImageButton;
    public final ImageButton closeEditTextImageButton;
    public final FrameLayout editTextLayout;
    public final RecyclerView famRecyclerView;
    public final LinearLayout famSelectLayout;
    public final FrameLayout searchBarLayout;
    public final CustomRobotoEditText searchEditText;
    public final ImageButton searchImageButton;
    public final CustomRobotoTextView titleTextView;

    /**
     * Parameters are in alphabetical order, and the subclass passes array slots in that same
     * order, so adding a view means changing both lists.
     */
    public DialogFamSelectBinding(Object bindingComponent, View rootView, int localFieldCount
            , ImageButton backEditTextImageButton
            , ImageButton backImageButton
            , ImageButton closeEditTextImageButton
            , FrameLayout editTextLayout
            , RecyclerView famRecyclerView
            , LinearLayout famSelectLayout
            , NoCircleLayoutBinding noCircleLayout
            , FrameLayout searchBarLayout
            , CustomRobotoEditText searchEditText
            , ImageButton searchImageButton
            , CustomRobotoTextView titleTextView
    ) {
        super(bindingComponent, rootView, localFieldCount);
        this.backEditTextImageButton = backEditTextImageButton;
        this.backImageButton = backImageButton;
        this.closeEditTextImageButton = closeEditTextImageButton;
        this.editTextLayout = editTextLayout;
        this.famRecyclerView = famRecyclerView;
        this.famSelectLayout = famSelectLayout;
        this.noCircleLayout = noCircleLayout;
        this.searchBarLayout = searchBarLayout;
        this.searchEditText = searchEditText;
        this.searchImageButton = searchImageButton;
        this.titleTextView = titleTextView;
    }
}
