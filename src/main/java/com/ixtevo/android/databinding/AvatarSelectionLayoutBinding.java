/*
 * Holds typed references for the avatar selection screen. It has an avatar section and a profile
 * section, each with a round image and a check image. It also has a change button, a name field, a
 * profile name, a continue button, and the nested binding of the included avatar list. The Impl
 * subclass collects the views and the included binding and passes them in, and the constructor
 * stores the ones exposed here. The screen's inner views and the list's views are therefore both
 * reached from this one object.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoEditText;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

public abstract class AvatarSelectionLayoutBinding extends ViewDataBinding {
  public final AvatarListLayoutBinding avatarListLayout;

  public final CustomRobotoEditText editText;

  public final View avatarSection;

  public final CustomRobotoTextView changeButton;

  public final ImageView checkImageAvatar;

  public final ImageView checkImageCurrent;

  public final CustomRobotoButton continueButton;

  public final GlideRoundImageView profileImage;

  public final GlideRoundImageView profileImgAvatar;

  public final CustomRobotoTextView profileName;

  public final View profileSection;

  /**
   * The avatarName argument is stored in the editText field. The list layout's views are reached
   * through avatarListLayout, for example avatarListLayout.retry or avatarListLayout.progress.
   */
  public AvatarSelectionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarListLayoutBinding avatarListLayout,
      CustomRobotoEditText avatarName, View avatarSection, CustomRobotoTextView changeButton,
      ImageView checkImageAvatar, ImageView checkImageCurrent, CustomRobotoButton continueButton,
      ConstraintLayout mainLayout, GlideRoundImageView profileImage,
      GlideRoundImageView profileImgAvatar, CustomRobotoTextView profileName, View profileSection,
      CustomRobotoTextView subtitile, CustomRobotoTextView textView12,
      CustomRobotoTextView textView15, CustomRobotoTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    // This is a binding object, not a view. The subclass calls into it from invalidateAll(), hasPendingBindings() and executeBindings().
    this.avatarListLayout = avatarListLayout;
    this.editText = avatarName;
    this.avatarSection = avatarSection;
    this.changeButton = changeButton;
    this.checkImageAvatar = checkImageAvatar;
    this.checkImageCurrent = checkImageCurrent;
    this.continueButton = continueButton;
    this.profileImage = profileImage;
    this.profileImgAvatar = profileImgAvatar;
    this.profileName = profileName;
    this.profileSection = profileSection;
  }
}
