/*
 * Exposes two of the loading layout's five views as final fields: the load-complete container and
 * the progress bar. The error image, refresh image and loading message arrive as constructor
 * arguments and are not stored.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class LoadingLayoutBinding extends ViewDataBinding {
    public final LinearLayout loadCompleteLayout;
    public final ProgressBar progressBar;

    public LoadingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView errorImage, LinearLayout loadCompleteLayout,
            CustomRobotoTextView loadingMessageTextView, ProgressBar progressBar,
            AppCompatImageView refreshImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadCompleteLayout = loadCompleteLayout;
        // Receives the view that the implementation maps from the progressbarRefresh id.
        this.progressBar = progressBar;
    }
}
