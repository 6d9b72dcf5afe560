/*
 * Abstract view binding that exposes six views of an inflated layout as final fields: the
 * ConstraintLayout root, an image, two text views, a ProfileBadgeLayout and a GlideRoundImageView.
 * The constructor receives the views already cast by the concrete subclass and assigns them after
 * the base ViewDataBinding is initialised.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.ixtevo.android.views.common.custom.ProfileBadgeLayout;

public abstract class HomeDrawerHeaderBinding extends ViewDataBinding {

    /**
     * Holds the layout root, taken from slot 0 of the subclass's mapped array.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The subclass fills this from the view with id imageView31, slot 1.
     */
    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final CustomRobotoTextView profileAccount;

    @NonNull
    public final ProfileBadgeLayout profileBadgeLayout;

    /**
     * The subclass fills this from the view with id profileImg, slot 4, so the field name and the
     * view id differ.
     */
    @NonNull
    public final GlideRoundImageView profileImage;

    @NonNull
    public final CustomRobotoTextView profileName;

    /**
     * The parameter order matches the subclass's call, and each view is stored only after super
     * returns.
     */
    public HomeDrawerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
         ConstraintLayout rootLayout, ImageView backgroundImage,
         CustomRobotoTextView profileAccount, ProfileBadgeLayout profileBadgeLayout,
         GlideRoundImageView profileImage, CustomRobotoTextView profileName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.backgroundImage = backgroundImage;
        this.profileAccount = profileAccount;
        this.profileBadgeLayout = profileBadgeLayout;
        this.profileImage = profileImage;
        this.profileName = profileName;
    }
}
