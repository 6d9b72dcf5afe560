/*
 * Base binding for the terms-and-conditions layout. Its constructor takes the agree and disagree
 * buttons, two LinearLayouts, a SwipeRefreshLayout and a WebView in that order. It forwards only
 * the component, root and local field count to ViewDataBinding, so the class exposes no view
 * fields.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevo.android.views.common.custom.CustomRobotoButton;

public abstract class FragmentTermsAndConditionsBinding extends ViewDataBinding {

    public FragmentTermsAndConditionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomRobotoButton agreeTv
        , LinearLayout dashBoard
        , CustomRobotoButton disagreeTv
        , LinearLayout progressLayout
        , SwipeRefreshLayout swipeLayout
        , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
