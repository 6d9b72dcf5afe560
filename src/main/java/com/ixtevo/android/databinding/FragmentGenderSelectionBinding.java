/*
 * Base binding for the gender choice layout. The constructor takes six views in positional order
 * and keeps five as final fields: the back button, the continue button, both CheckableView choices
 * and the GenderViewGroup.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CheckableView;
import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GenderViewGroup;

public abstract class FragmentGenderSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CustomRobotoButton continueButton;

  @NonNull
  public final CheckableView femaleButton;

  @NonNull
  public final GenderViewGroup genderViewGroup;

  @NonNull
  public final CheckableView maleButton;

  /**
   * btnBack is stored as backButton; femaleButton and maleButton share the CheckableView type, so
   * the super call must keep them in this order or the two fields swap.
   */
  public FragmentGenderSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, CustomRobotoButton continueButton,
      CheckableView femaleButton, GenderViewGroup genderViewGroup, CheckableView maleButton,
      CustomRobotoTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = btnBack;
    this.continueButton = continueButton;
    this.femaleButton = femaleButton;
    this.genderViewGroup = genderViewGroup;
    this.maleButton = maleButton;
  }
}
