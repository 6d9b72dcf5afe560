/*
 * Base binding for the verify-code layout. Its constructor takes four views in order: the
 * change-email text, the invalid-pin button, the pin field and the send-pin button. It passes only
 * the component, root and local field count to ViewDataBinding and keeps no view fields.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoEditText;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class FragmentVerifyCodeBinding extends ViewDataBinding {

    public FragmentVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomRobotoTextView changeEmail
        , CustomRobotoButton invalidPinButton
        , CustomRobotoEditText pinEdt
        , CustomRobotoButton sendPinButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
