/*
 * Declares the views of a profile card tile (the action button, care points text, card, name text
 * and round profile image), which callers fill in themselves. The four guidelines passed to the
 * constructor only position views in the layout and are not kept as fields.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

public abstract class TemplateTwentySevenBinding extends ViewDataBinding {
  public final CustomRobotoTextView btnAction;

  public final CustomRobotoTextView carePointsTextView;

  public final CardView cardView;

  public final CustomRobotoTextView nameTextView;

  public final GlideRoundImageView profileImageView;

  /**
   * The parameter order differs from the field order, so a subclass must pass each view in the
   * position its parameter names.
   */
  public TemplateTwentySevenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottom, CustomRobotoTextView btnAction, CustomRobotoTextView carePointsTextView,
      CardView cardView, Guideline left, CustomRobotoTextView nameTextView,
      GlideRoundImageView profileImageView, Guideline right, Guideline top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.carePointsTextView = carePointsTextView;
    this.cardView = cardView;
    this.nameTextView = nameTextView;
    this.profileImageView = profileImageView;
  }
}
