/*
 * Declares the view fields and abstract variable setters for a step-goal feed item whose binding
 * logic a concrete subclass supplies. The constructor receives every view of the layout but keeps
 * only fifteen of them as final fields. It drops the four guidelines and textView5, so those views
 * can be reached only through the view tree. The m-prefixed fields are public and mutable, and
 * nothing in this class assigns them.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.models.common.StepUIInformation;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

public abstract class FeedItemStepGoalMetBinding extends ViewDataBinding {
  public final ImageView stepIcon;

  public final CustomRobotoTextView titleTextView;

  public final CustomRobotoTextView subtitleTextView;

  public final CustomRobotoTextView detailTextView;

  public final ImageView leftImageView;

  public final ImageView rightImageView;

  public final ImageView centerImageView;

  public final ImageView badgeImageView;

  public final CustomRobotoTextView countTextView;

  public final CustomRobotoTextView labelTextView;

  public final FrameLayout contentFrame;

  public final ImageView photoImageView;

  public final GlideRoundImageView avatarImageView;

  public final CustomRobotoTextView nameTextView;

  public final CustomRobotoTextView dateTextView;

  /**
   * Public and not final; this class never writes these variable fields, so they keep their
   * defaults (null or false) until something else sets them.
   */
  public StepUIInformation mStepInfo;

  public FamLocal mFamLocal;

  public String mImageUrl;

  public String mTitleText;

  public boolean mGoalMet;

  public String mSubtitleText;

  public FeedItemStepGoalMetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImageView, CustomRobotoTextView titleTextView,
      CustomRobotoTextView subtitleTextView, CustomRobotoTextView detailTextView,
      Guideline guideline0, Guideline guideline1, Guideline guideline2, Guideline guideline3,
      ImageView leftImageView, ImageView rightImageView, ImageView centerImageView,
      ImageView badgeImageView, CustomRobotoTextView countTextView, CustomRobotoTextView labelTextView,
      FrameLayout contentFrame, ImageView photoImageView, GlideRoundImageView avatarImageView,
      CustomRobotoTextView nameTextView, CustomRobotoTextView textView5,
      CustomRobotoTextView dateTextView) {
    // _localFieldCount goes to the parent, which uses it as the number of observable local fields
    // it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // The parameter named iconImageView is stored as stepIcon.
    this.stepIcon = iconImageView;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.detailTextView = detailTextView;
    this.leftImageView = leftImageView;
    this.rightImageView = rightImageView;
    this.centerImageView = centerImageView;
    this.badgeImageView = badgeImageView;
    this.countTextView = countTextView;
    this.labelTextView = labelTextView;
    this.contentFrame = contentFrame;
    this.photoImageView = photoImageView;
    this.avatarImageView = avatarImageView;
    this.nameTextView = nameTextView;
    this.dateTextView = dateTextView;
  }

  /**
   * Each setter is abstract, so how a value reaches the views is decided entirely in the subclass.
   */
  public abstract void setStepInfo(StepUIInformation stepInfo);

  /**
   * No matching m-field is declared here, unlike setStepInfo, setFamLocal and the other setters.
   */
  public abstract void setShowStepCount(boolean showStepCount);

  public abstract void setFamLocal(FamLocal famLocal);

  public abstract void setImageUrl(String imageUrl);

  public abstract void setTitleText(String titleText);

  public abstract void setGoalMet(boolean goalMet);

  public abstract void setSubtitleText(String subtitleText);
}
