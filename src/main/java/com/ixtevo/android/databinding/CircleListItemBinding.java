/*
 * Holds typed references for one row of a circle list: a round profile image, name and phone
 * texts, a relation icon and text, and the give-badge and suggest buttons. The Impl subclass finds
 * these views by id and passes them in. The relationTv argument is stored in the relationText
 * field.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

public abstract class CircleListItemBinding extends ViewDataBinding {
  public final LinearLayout giveBadgeButton;

  public final CustomRobotoTextView nameTv;

  public final CustomRobotoTextView phoneTv;

  public final GlideRoundImageView profileImage;

  public final AppCompatImageView relationIcon;

  public final CustomRobotoTextView relationText;

  public final LinearLayout suggestButton;

  /**
   * After the three leading arguments, the views arrive in alphabetical order of their ids, from
   * giveBadgeButton to suggestButton, not in layout order.
   */
  public CircleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout giveBadgeButton, LinearLayout itemBg,
      CustomRobotoTextView nameTv, CustomRobotoTextView phoneTv,
      GlideRoundImageView profileImage, AppCompatImageView relationIcon,
      CustomRobotoTextView relationTv, LinearLayout suggestButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giveBadgeButton = giveBadgeButton;
    this.nameTv = nameTv;
    this.phoneTv = phoneTv;
    this.profileImage = profileImage;
    this.relationIcon = relationIcon;
    this.relationText = relationTv;
    this.suggestButton = suggestButton;
  }
}
