/*
 * Base binding for the edit feed dialog. The constructor takes the send label and the status edit
 * text after the usual three arguments, and passes bindingComponent, rootView and localFieldCount
 * to ViewDataBinding.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomEditText;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class DialogEditFeedBinding extends ViewDataBinding {
    public DialogEditFeedBinding(Object bindingComponent, View rootView, int localFieldCount
            , CustomRobotoTextView btnSend
            , CustomEditText editStatusTv
    ) {
        super(bindingComponent, rootView, localFieldCount);
    }
}
