/*
 * Keeps four views of a notification screen as final public fields: the clear button, the
 * notification RecyclerView, the progress-bar container and the root LinearLayout. They are filled
 * once from views a subclass passes in parameter order.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class NotificationActivityBinding extends ViewDataBinding {
    public final CustomRobotoTextView clearButton;
    public final RecyclerView notificationRecyclerView;
    public final FrameLayout progressBarLayout;
    public final LinearLayout rootLayout;
    /**
     * Six views arrive in a fixed order that the subclass's casts must match; for example, the
     * root LinearLayout is fifth.
     */
    public NotificationActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomRobotoTextView clearButton
        , RecyclerView notificationRecyclerView
        , ProgressBar progressBar
        , FrameLayout progressBarLayout
        , LinearLayout rootLayout
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.notificationRecyclerView = notificationRecyclerView;
        this.progressBarLayout = progressBarLayout;
        this.rootLayout = rootLayout;
    }
}
