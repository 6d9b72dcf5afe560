/*
 * Abstract data-binding class for a template layout, exposing its avatar image, avatar card, title
 * and subtitle text views as final fields.
 */
package com.ixtevo.ftulibrary.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class FtuTemplate5Binding extends ViewDataBinding {
  public final ImageView avatarImage;

  public final CardView avatarCard;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Passes the binding component, root and observable field count to ViewDataBinding and keeps the
   * four views supplied by the subclass.
   */
  public FtuTemplate5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, CardView avatarCard, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.avatarCard = avatarCard;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
