/*
 * Binds a feedback dialog around one FamProfile. Besides final references to its text views,
 * divider lines and round profile image, it keeps the current profile in a mutable field.
 * Subclasses fill that field from setFamProfile and read it when rebinding text.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

public abstract class StepPokeFeedbackDialogBinding extends ViewDataBinding {

    public FamProfile famProfile;

    public final TextView cancelButton;

    public final TextView thanksTextView;

    public final View line1;

    public final View line2;

    public final View line3;

    public final GlideRoundImageView profileImage;

    public final TextView pokesToWalkTextView;

    public abstract void setFamProfile(FamProfile famProfile);

    /**
     * The second text argument is stored as thanksTextView. Views arrive in the order the subclass
     * casts its array.
     */
    public StepPokeFeedbackDialogBinding(Object obj, View view, int i, TextView cancelButton, TextView sayThanksTextView, View line1, View line2, View line3, GlideRoundImageView profileImage, TextView pokesToWalkTextView) {
        super(obj, view, i);
        this.cancelButton = cancelButton;
        this.thanksTextView = sayThanksTextView;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.profileImage = profileImage;
        this.pokesToWalkTextView = pokesToWalkTextView;
    }
}
