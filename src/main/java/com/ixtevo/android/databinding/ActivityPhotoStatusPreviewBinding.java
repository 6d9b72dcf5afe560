/*
 * Holds the photo status preview's pager and swipe-back layout in public final fields, assigned
 * once by the constructor after the parent is initialized.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityPhotoStatusPreviewBinding extends ViewDataBinding {

    /**
     * The Impl passes three views in this order, with the FrameLayout from slot 3 first.
     */
    public ActivityPhotoStatusPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout commentContainer
        , com.ixtevo.android.views.common.custom.PhotoViewViewPager statusPager
        , com.ixtevo.android.views.common.custom.SwipeBackLayout swipeBackLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusPager = statusPager;
        this.swipeBackLayout = swipeBackLayout;
    }
    /**
     * A PhotoViewViewPager and a SwipeBackLayout, both custom types from the common views package.
     */
    public final com.ixtevo.android.views.common.custom.PhotoViewViewPager statusPager;
    public final com.ixtevo.android.views.common.custom.SwipeBackLayout swipeBackLayout;
}
