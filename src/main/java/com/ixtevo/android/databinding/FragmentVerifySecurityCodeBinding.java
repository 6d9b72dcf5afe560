/*
 * Holds final typed references to the seven views of the security-code layout: the back button,
 * the outer frame, an inner linear layout, the message text, the code field, and the verify and
 * resend buttons. Each is assigned once in the constructor from what a subclass supplies.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentVerifySecurityCodeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.FrameLayout containerLayout;
    @NonNull
    public final android.widget.LinearLayout l1Layout;
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView messageTextView;
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoButton resendButton;
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoEditText securityCodeEditText;
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoButton verifyCodeButton;

    /**
     * Views come in alphabetical order of field name. resendButton and verifyCodeButton share a
     * type, so passing them swapped compiles but wires each button to the other's view.
     */
    @SuppressWarnings("unchecked")
    public FragmentVerifySecurityCodeBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.ImageView backButton
        , android.widget.FrameLayout containerLayout
        , android.widget.LinearLayout l1Layout
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView messageTextView
        , com.ixtevo.android.views.common.custom.CustomRobotoButton resendButton
        , com.ixtevo.android.views.common.custom.CustomRobotoEditText securityCodeEditText
        , com.ixtevo.android.views.common.custom.CustomRobotoButton verifyCodeButton
    ) {
        // FragmentVerifySecurityCodeBindingImpl passes 0 here, so no observable fields are
        // tracked.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.containerLayout = containerLayout;
        this.l1Layout = l1Layout;
        this.messageTextView = messageTextView;
        this.resendButton = resendButton;
        this.securityCodeEditText = securityCodeEditText;
        this.verifyCodeButton = verifyCodeButton;
    }

}
