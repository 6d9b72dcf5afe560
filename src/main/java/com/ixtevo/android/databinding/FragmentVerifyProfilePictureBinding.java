/*
 * Exposes the three views of the profile-picture layout as final typed fields, each set once by
 * the constructor: a rounded image plus a recapture button and a get-profile-name button.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentVerifyProfilePictureBinding extends ViewDataBinding {

    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoButton btnGetProfileName;

    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoButton btnRecapture;

    @NonNull
    public final com.ixtevo.android.views.common.custom.GlideRoundImageView imageProfile;

    /**
     * The two CustomRobotoButton parameters differ only by position; btnGetProfileName comes
     * before btnRecapture.
     */
    @SuppressWarnings("unchecked")
    public FragmentVerifyProfilePictureBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , com.ixtevo.android.views.common.custom.CustomRobotoButton btnGetProfileName
        , com.ixtevo.android.views.common.custom.CustomRobotoButton btnRecapture
        , com.ixtevo.android.views.common.custom.GlideRoundImageView imageProfile
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnGetProfileName = btnGetProfileName;
        this.btnRecapture = btnRecapture;
        this.imageProfile = imageProfile;
    }

}
