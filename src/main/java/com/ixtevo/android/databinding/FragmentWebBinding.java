/*
 * Holds final typed references to the four views of the web fragment layout: a message text, the
 * network refresher, a progress frame and the nested web view. Each is set once in the
 * constructor.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWebBinding extends ViewDataBinding {
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView messageTextView;
    @NonNull
    public final com.ixtevo.android.views.common.custom.NetworkRefresher networkRefresher;
    @NonNull
    public final android.widget.FrameLayout progressLayout;
    @NonNull
    public final com.ixtevo.android.views.common.custom.NestedWebView webView;

    /**
     * Parameters arrive in alphabetical order of field name, so a subclass must pass the message
     * text first and the web view last.
     */
    @SuppressWarnings("unchecked")
    public FragmentWebBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView messageTextView
        , com.ixtevo.android.views.common.custom.NetworkRefresher networkRefresher
        , android.widget.FrameLayout progressLayout
        , com.ixtevo.android.views.common.custom.NestedWebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.messageTextView = messageTextView;
        this.networkRefresher = networkRefresher;
        this.progressLayout = progressLayout;
        this.webView = webView;
    }

}
