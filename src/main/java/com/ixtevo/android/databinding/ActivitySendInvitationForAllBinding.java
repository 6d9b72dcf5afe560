/*
 * Abstract binding for an invitation screen's layout that gives callers typed references to some
 * of its views: the contact edit text, the image buttons, the outer frame and a stub proxy for a
 * shadow layout. The generated implementation maps the views and passes all of them to this
 * constructor. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding and keeps seven of the views in public final fields.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.ixtevo.android.views.common.custom.CustomRobotoEditText;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.ixtevo.android.views.common.custom.ModulePermissionView;

public abstract class ActivitySendInvitationForAllBinding extends ViewDataBinding {
    @NonNull
    public final CustomRobotoEditText contactEditText;

    @NonNull
    public final ImageView crossButton;

    @NonNull
    public final ImageView moduleToggleButton;

    @NonNull
    public final FrameLayout parentLayout;

    @NonNull
    public final ImageView phoneContactButton;

    @NonNull
    public final ImageView qrScanButton;

    /**
     * Wraps a ViewStub, so the shadow layout's views exist only after the stub inflates. Callers
     * go through the proxy rather than expecting a ready view.
     */
    @NonNull
    public final ViewStubProxy shadowLayoutStub;
    /**
     * Views must be passed in this exact parameter order, because the implementation's casts
     * depend on it. Views without a field here, such as the progress bar and the send button, are
     * received but not stored.
     */
    public ActivitySendInvitationForAllBinding(Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull ModulePermissionView activityListView,
        @NonNull LinearLayout contactDisplayLayout, @NonNull CustomRobotoEditText contactEditText,
        @NonNull LinearLayout contactInfoPanel, @NonNull CustomRobotoTextView contactTv,
        @NonNull ImageView crossButton, @NonNull GlideRoundImageView fbImage,
        @NonNull CustomRobotoTextView isAvailableUserText,
        @NonNull CustomRobotoTextView moduleSuggestionTv, @NonNull ImageView moduleToggleButton,
        @NonNull CustomRobotoTextView nameTv, @NonNull LinearLayout parentLinearLayout,
        @NonNull ImageView phoneContactButton, @NonNull ProgressBar progressBar,
        @NonNull ImageView qrScanButton, @NonNull LinearLayout relationLayout,
        @NonNull Spinner relationSp, @NonNull FrameLayout parentLayout,
        @NonNull LinearLayout selectFromLayout, @NonNull Button sendButton,
        @NonNull ViewStubProxy shadowLayoutStub, @NonNull CustomRobotoTextView titleTextView,
        @NonNull Toolbar toolbar) {
        // Runs before any field is set, so the base class holds the root and the field count from
        // the start.
        super(_bindingComponent, _root, _localFieldCount);
        this.contactEditText = contactEditText;
        this.crossButton = crossButton;
        this.moduleToggleButton = moduleToggleButton;
        this.parentLayout = parentLayout;
        this.phoneContactButton = phoneContactButton;
        this.qrScanButton = qrScanButton;
        this.shadowLayoutStub = shadowLayoutStub;
    }
}
