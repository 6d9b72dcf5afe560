/*
 * Abstract data-binding class for a template layout with an avatar image, avatar card and title
 * text, held as final fields that the subclass supplies through the constructor.
 */
package com.ixtevo.ftulibrary.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class FtuTemplate6Binding extends ViewDataBinding {
  public final ImageView avatarImage;

  public final CardView avatarCard;

  public final TextView titleText;

  public FtuTemplate6Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, CardView avatarCard, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.avatarCard = avatarCard;
    this.titleText = titleText;
  }
}
