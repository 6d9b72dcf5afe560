/*
 * Holds final references to the steps-ranking item's views so callers can reach them directly.
 * These are the first, second and third place entries (profile image, name, step count, rank type
 * and win badge for each), the own-position row, and the title, date and remainingTextView texts.
 * A concrete subclass finds the views and passes them through the single constructor. The
 * constructor stores them only after the ViewDataBinding superclass is built. Nothing here reads
 * or writes values in the views.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

/**
 * Rebind scheduling, the dirty-state hooks and the lifecycle all come from ViewDataBinding; this
 * class adds only the view fields the subclass fills.
 */
public abstract class ItemStepsRankingNewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout allRanks;

  @NonNull
  public final ImageView noStepsIv;

  /**
   * ownIv and the three profile images are GlideRoundImageView, while noStepsIv and the three win
   * badges are plain ImageView. Code that sets images must use the methods of the matching type.
   */
  @NonNull
  public final GlideRoundImageView ownIv;

  @NonNull
  public final LinearLayout ownPosition;

  @NonNull
  public final CustomRobotoTextView ownPositionTxt;

  @NonNull
  public final CustomRobotoTextView ownStepCountTv;

  @NonNull
  public final GlideRoundImageView profile1stImageView;

  @NonNull
  public final CustomRobotoTextView profile1stNameTextView;

  @NonNull
  public final GlideRoundImageView profile2ndImageView;

  @NonNull
  public final GlideRoundImageView profile3rdImageView;

  @NonNull
  public final CustomRobotoTextView profileName2ndTextView;

  @NonNull
  public final CustomRobotoTextView profileName3rdTextView;

  /**
   * The three rank column layouts are LinearLayouts; the subclass maps them to slots 12, 5 and 19
   * for first, second and third.
   */
  @NonNull
  public final LinearLayout rank1stLv;

  @NonNull
  public final LinearLayout rank2ndLv;

  @NonNull
  public final LinearLayout rank3rdLv;

  @NonNull
  public final CustomRobotoTextView rankOwnTypeTv;

  @NonNull
  public final CustomRobotoTextView rankType1stTextView;

  @NonNull
  public final CustomRobotoTextView rankType2ndTextView;

  @NonNull
  public final CustomRobotoTextView rankType3rdTextView;

  @NonNull
  public final CustomRobotoTextView remainingTextView;

  @NonNull
  public final CustomRobotoTextView stepRankDate;

  @NonNull
  public final CustomRobotoTextView stepRankTitle;

  @NonNull
  public final CustomRobotoTextView steps1stTextView;

  @NonNull
  public final CustomRobotoTextView steps2ndTextView;

  @NonNull
  public final CustomRobotoTextView steps3rdTextView;

  @NonNull
  public final ImageView winBadge1stImageView;

  @NonNull
  public final ImageView winBadge2ndImageView;

  @NonNull
  public final ImageView winBadge3rdImageView;

  /**
   * Views arrive by position, in alphabetical order of their names, and the concrete subclass
   * passes its casts in exactly this order. If two views of the same type are swapped in either
   * place, the code still compiles but fills the wrong fields. For example, exchanging
   * steps1stTextView and steps2ndTextView would show first-place steps under second place.
   */
  public ItemStepsRankingNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout allRanks, ImageView noStepsIv, GlideRoundImageView ownIv, LinearLayout ownPosition,
      CustomRobotoTextView ownPositionTxt, CustomRobotoTextView ownStepCountTv,
      GlideRoundImageView profile1stImageView, CustomRobotoTextView profile1stNameTextView,
      GlideRoundImageView profile2ndImageView, GlideRoundImageView profile3rdImageView,
      CustomRobotoTextView profileName2ndTextView, CustomRobotoTextView profileName3rdTextView,
      LinearLayout rank1stLv, LinearLayout rank2ndLv, LinearLayout rank3rdLv,
      FrameLayout rankBar1stLayout, FrameLayout rankBar2ndLayout, FrameLayout rankBar3rdLayout,
      CustomRobotoTextView rankOwnTypeTv, CustomRobotoTextView rankType1stTextView,
      CustomRobotoTextView rankType2ndTextView, CustomRobotoTextView rankType3rdTextView,
      CustomRobotoTextView remainingTextView, CustomRobotoTextView stepRankDate,
      CustomRobotoTextView stepRankTitle, CustomRobotoTextView steps1stTextView,
      CustomRobotoTextView steps2ndTextView, CustomRobotoTextView steps3rdTextView,
      ImageView winBadge1stImageView, ImageView winBadge2ndImageView, ImageView winBadge3rdImageView) {
    // The base constructor must run before any field is assigned. _localFieldCount is the number
    // of observable fields the base tracks, and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.allRanks = allRanks;
    this.noStepsIv = noStepsIv;
    this.ownIv = ownIv;
    this.ownPosition = ownPosition;
    this.ownPositionTxt = ownPositionTxt;
    this.ownStepCountTv = ownStepCountTv;
    this.profile1stImageView = profile1stImageView;
    this.profile1stNameTextView = profile1stNameTextView;
    this.profile2ndImageView = profile2ndImageView;
    this.profile3rdImageView = profile3rdImageView;
    this.profileName2ndTextView = profileName2ndTextView;
    this.profileName3rdTextView = profileName3rdTextView;
    this.rank1stLv = rank1stLv;
    this.rank2ndLv = rank2ndLv;
    this.rank3rdLv = rank3rdLv;
    this.rankOwnTypeTv = rankOwnTypeTv;
    this.rankType1stTextView = rankType1stTextView;
    this.rankType2ndTextView = rankType2ndTextView;
    this.rankType3rdTextView = rankType3rdTextView;
    this.remainingTextView = remainingTextView;
    this.stepRankDate = stepRankDate;
    this.stepRankTitle = stepRankTitle;
    this.steps1stTextView = steps1stTextView;
    this.steps2ndTextView = steps2ndTextView;
    this.steps3rdTextView = steps3rdTextView;
    this.winBadge1stImageView = winBadge1stImageView;
    this.winBadge2ndImageView = winBadge2ndImageView;
    this.winBadge3rdImageView = winBadge3rdImageView;
  }
}
