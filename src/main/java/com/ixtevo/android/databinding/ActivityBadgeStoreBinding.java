/*
 * Base binding for the badge store screen. It forwards the component, root and field count to
 * ViewDataBinding and keeps the root, search button, title text view, toolbar and wallet layout as
 * public final fields.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class ActivityBadgeStoreBinding extends ViewDataBinding {
    public final FrameLayout rootLayout;
    public final AppCompatImageView searchButton;
    public final CustomRobotoTextView titleTextView;
    public final Toolbar toolbar;
    public final LinearLayout walletLayout;

    /**
     * containerLayout and walletTextView are taken as parameters but not stored; rootLayout must
     * come second, after containerLayout.
     */
    public ActivityBadgeStoreBinding(Object obj, View rootView, int i, FrameLayout containerLayout, FrameLayout rootLayout, AppCompatImageView searchButton, CustomRobotoTextView titleTextView, Toolbar toolbar, LinearLayout walletLayout, CustomRobotoTextView walletTextView) {
        super(obj, rootView, i);
        this.rootLayout = rootLayout;
        this.searchButton = searchButton;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
        this.walletLayout = walletLayout;
    }
}
