/*
 * Holds the basic-info step's back button, root constraint layout, profile-name field, round
 * profile image and next button as public final fields. The image container and title text view
 * are passed to the constructor but not kept. rootLayout is the layout's root itself, so callers
 * can work on the whole screen through it.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoEditText;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

public abstract class FragmentTakeBasicInfoBinding extends ViewDataBinding {

    public final ImageView backButton;
    /**
     * This is the view in slot 0, so it is the same object as the binding's root.
     */
    public final ConstraintLayout rootLayout;
    public final CustomRobotoEditText edtProfileName;
    public final GlideRoundImageView imageProfile;
    public final CustomRobotoButton nextButton;
    public FragmentTakeBasicInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backButton
        , ConstraintLayout rootLayout
        , CustomRobotoEditText edtProfileName
        , FrameLayout imageContainer
        , GlideRoundImageView imageProfile
        , CustomRobotoButton nextButton
        , CustomRobotoTextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.edtProfileName = edtProfileName;
        this.imageProfile = imageProfile;
        this.nextButton = nextButton;
    }
}
