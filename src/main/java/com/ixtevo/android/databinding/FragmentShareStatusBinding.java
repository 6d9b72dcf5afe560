/*
 * Holds the share-status screen's views as public final fields: action images, the next button,
 * the recycler, the toolbar, a line view and a frame layout. It also keeps the binding of an
 * included item layout, so callers can reach the views inside that include through includedItem.
 * The bottomDiv guideline is accepted by the constructor but not kept in a field.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentShareStatusBinding extends ViewDataBinding {

    /**
     * A child binding rather than a view, so its own views are reached through its fields.
     */
    public final AnonymousItemBinding includedItem;
    public final FrameLayout frameLayout;
    public final AppCompatButton btnNext;
    public final ImageView camera;
    public final ImageView gallery;
    public final View line;
    public final ImageView location;
    public final RecyclerView recycler;
    public final Toolbar toolbar;
    public final ImageView voiceRecord;
    public FragmentShareStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AnonymousItemBinding includedItem
        , FrameLayout frameLayout
        , Guideline bottomDiv
        , AppCompatButton btnNext
        , ImageView camera
        , ImageView gallery
        , View line
        , ImageView location
        , RecyclerView recycler
        , Toolbar toolbar
        , ImageView voiceRecord
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedItem = includedItem;
        this.frameLayout = frameLayout;
        this.btnNext = btnNext;
        this.camera = camera;
        this.gallery = gallery;
        this.line = line;
        this.location = location;
        this.recycler = recycler;
        this.toolbar = toolbar;
        this.voiceRecord = voiceRecord;
    }
}
