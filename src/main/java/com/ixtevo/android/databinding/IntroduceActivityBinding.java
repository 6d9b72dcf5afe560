/*
 * Abstract view binding that exposes three parts of an activity layout: a ViewStubProxy wrapping a
 * view stub, a title text view and a Toolbar. The constructor receives all five mapped views from
 * a concrete subclass and stores the three kept as fields once the base ViewDataBinding is
 * initialised.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.NetworkRefresher;

public abstract class IntroduceActivityBinding extends ViewDataBinding {

    /**
     * Wraps a ViewStub; the views behind it exist only after the stub has been inflated.
     */
    @NonNull
    public final ViewStubProxy shadowLayoutStub;

    @NonNull
    public final CustomRobotoTextView title;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The shadowLayout parameter is stored under the name shadowLayoutStub; base setup runs before
     * any field is assigned.
     */
    public IntroduceActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
         FrameLayout containerFragment, NetworkRefresher loadingView, ViewStubProxy shadowLayout,
          CustomRobotoTextView title,  Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shadowLayoutStub = shadowLayout;
        this.title = title;
        this.toolbar = toolbar;
    }
}
