/*
 * Abstract view holder for the tallavo screen, giving callers direct access to twenty views:
 * toolbar, top panel, syncing image, today and switch buttons, profile image, calendar and
 * medication list buttons, previous and next arrows, day and date texts, medication box area, the
 * tallaVo view, add button, syncing medication view, profile switch and root frame. The
 * constructor forwards the root and local field count to ViewDataBinding and copies each argument
 * into its field. No bindable variables are declared.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomProfileSwitch;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.ixtevo.android.views.common.custom.M2FloatingButton;
import com.ixtevo.android.views.medicine.custom.Tallavo;
import com.ixtevo.android.views.medicine.custom.SyncingViewMedication;

/**
 * View references for the tallavo screen. Every field is final and set once in the constructor, so
 * a reference never changes for the life of the binding.
 */
public abstract class FragmentTallavoBinding extends ViewDataBinding {
  @NonNull
  public final M2FloatingButton addMedBtn;

  @NonNull
  public final ImageButton calendarMedView;

  @NonNull
  public final CustomRobotoTextView datesText;

  @NonNull
  public final LinearLayout dayDatesLayout;

  @NonNull
  public final CustomRobotoTextView dayText;

  @NonNull
  public final LinearLayout medBoxArea;

  @NonNull
  public final GlideRoundImageView profileImage;

  @NonNull
  public final ImageButton medicationListButton;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final Tallavo tallaVo;

  @NonNull
  public final ImageView previousImage;

  @NonNull
  public final CustomProfileSwitch profileSwitch;

  /**
   * In the implementation this is slot 0, the inflated root view itself, rather than a child found
   * by id.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout switchButton;

  /**
   * Found through the syncingView id, which does not match this field's name.
   */
  @NonNull
  public final ImageView syncingImage;

  @NonNull
  public final SyncingViewMedication syncingViewMedication;

  @NonNull
  public final FrameLayout todayButton;

  /**
   * Looked up by the todayTv id.
   */
  @NonNull
  public final CustomRobotoTextView todayText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout topPanel;

  /**
   * Takes twenty view arguments in a fixed order. The implementation supplies them by slot, so
   * adding or moving a parameter means changing the casts there in the same order.
   */
  public FragmentTallavoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      M2FloatingButton addMedBtn, ImageButton calendarMedView, CustomRobotoTextView datesText,
      LinearLayout dayDatesLayout, CustomRobotoTextView dayText, LinearLayout medBoxArea,
      GlideRoundImageView profileImage, ImageButton medicationListButton, ImageView nextImage,
      Tallavo tallaVo, ImageView previousImage, CustomProfileSwitch profileSwitch,
      FrameLayout rootLayout, FrameLayout switchButton, ImageView syncingImage,
      SyncingViewMedication syncingViewMedication, FrameLayout todayButton,
      CustomRobotoTextView todayText, Toolbar toolbar, FrameLayout topPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addMedBtn = addMedBtn;
    this.calendarMedView = calendarMedView;
    this.datesText = datesText;
    this.dayDatesLayout = dayDatesLayout;
    this.dayText = dayText;
    this.medBoxArea = medBoxArea;
    this.profileImage = profileImage;
    this.medicationListButton = medicationListButton;
    this.nextImage = nextImage;
    this.tallaVo = tallaVo;
    this.previousImage = previousImage;
    this.profileSwitch = profileSwitch;
    this.rootLayout = rootLayout;
    this.switchButton = switchButton;
    this.syncingImage = syncingImage;
    this.syncingViewMedication = syncingViewMedication;
    this.todayButton = todayButton;
    this.todayText = todayText;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
  }
}
