/*
 * Holds the select-circle screen's post button, two divider views, recycler and toolbar as public
 * final fields, so fragment code can use them without id lookups. The constructor also takes the
 * gdBottom guideline in its argument list, but no field keeps it.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSelectCircleBinding extends ViewDataBinding {

    public final AppCompatButton btnPost;
    public final View div1;
    public final View div2;
    public final RecyclerView recycler;
    public final Toolbar toolbar;
    public FragmentSelectCircleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton btnPost
        , View div1
        , View div2
        , Guideline gdBottom
        , RecyclerView recycler
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPost = btnPost;
        this.div1 = div1;
        this.div2 = div2;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }
}
