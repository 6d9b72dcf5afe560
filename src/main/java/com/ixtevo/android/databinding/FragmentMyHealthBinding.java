/*
 * Base binding for the health screen layout. Its constructor takes fourteen views in positional
 * order and keeps twelve of them in final non-null fields. These include the toolbar, switch
 * button, profile image, settings icon, module list, noModuleContainer, shade, floating button and
 * its options view, profile switch, progress overlay and root layout. Screen code reaches each
 * view through these fields instead of looking it up by id.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.views.common.custom.CustomProfileSwitch;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.ixtevo.android.views.common.custom.M2FloatingButton;
import com.ixtevo.android.views.common.custom.ShadeView;
import com.ixtevo.android.views.common.custom.activityoption.FabOptionsView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentMyHealthBinding extends ViewDataBinding {
  @NonNull
  public final M2FloatingButton fabHealth;

  @NonNull
  public final FabOptionsView fabOptionView;

  @NonNull
  public final CustomProfileSwitch healthProfileSwitch;

  @NonNull
  public final RecyclerView moduleContainerRecyclerView;

  @NonNull
  public final LinearLayout noModuleContainer;

  @NonNull
  public final GlideRoundImageView profileImage;

  @NonNull
  public final FrameLayout progressBarLayout;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final ShadeView shade;

  @NonNull
  public final FrameLayout switchButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * profileIv is stored as profileImage. FrameLayout appears twice, as progressBarLayout and
   * switchButton, so those two arguments must stay in the order the subclass passes them.
   */
  public FragmentMyHealthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, M2FloatingButton fabHealth, FabOptionsView fabOptionView,
      CustomProfileSwitch healthProfileSwitch, RecyclerView moduleContainerRecyclerView,
      LinearLayout noModuleContainer, GlideRoundImageView profileIv, ProgressBar progressBar,
      FrameLayout progressBarLayout, CoordinatorLayout rootLayout, ImageView settings,
      ShadeView shade, FrameLayout switchButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabHealth = fabHealth;
    this.fabOptionView = fabOptionView;
    this.healthProfileSwitch = healthProfileSwitch;
    this.moduleContainerRecyclerView = moduleContainerRecyclerView;
    this.noModuleContainer = noModuleContainer;
    this.profileImage = profileIv;
    this.progressBarLayout = progressBarLayout;
    // rootLayout is the layout's root view, which the subclass takes from slot 0 of its bindings
    // array.
    this.rootLayout = rootLayout;
    this.settings = settings;
    this.shade = shade;
    this.switchButton = switchButton;
    this.toolbar = toolbar;
  }
}
