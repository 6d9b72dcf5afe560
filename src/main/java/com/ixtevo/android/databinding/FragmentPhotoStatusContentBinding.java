/*
 * An abstract data-binding holder for the photo status screen: the constructor hands the binding
 * component, root view and local field count to ViewDataBinding, then keeps each of twenty views
 * in a public final field. Nothing here looks views up; they arrive through the constructor.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

import pl.droidsonroids.gif.GifImageView;

import uk.co.senab.photoview.PhotoView;

/**
 * Holds the views of the photo status layout, portrait and landscape. The parameters are in the
 * order both implementations pass them.
 */
public abstract class FragmentPhotoStatusContentBinding extends ViewDataBinding {
  public final LinearLayout appBarLayout;

  public final ImageView backButton;

  public final LinearLayout bottomContainer;

  public final ImageView btnSave;

  public final LinearLayout feelingsLayout;

  /**
   * fullImageView and thumbImageView are both PhotoView, the zoomable image view from the
   * PhotoView library.
   */
  public final PhotoView fullImageView;

  public final GlideRoundImageView imgProfile;

  public final ImageView infoImageView;

  public final ImageView laughImageView;

  public final ImageView loveImageView;

  /**
   * progressBar is an animated GIF view, not an Android ProgressBar.
   */
  public final GifImageView progressBar;

  public final ImageView sadImageView;

  public final PhotoView thumbImageView;

  public final CustomRobotoTextView titleTextView;

  public final ImageView totalCommentImageView;

  public final CustomRobotoTextView totalCommentTextView;

  public final CustomRobotoTextView txtLocation;

  public final CustomRobotoTextView txtName;

  public final CustomRobotoTextView txtStatus;

  public final ImageView wowImageView;

  /**
   * The views follow _localFieldCount in the alphabetical order of the field names. Several
   * neighbours share a type, such as laughImageView and loveImageView, or txtLocation, txtName and
   * txtStatus, so a swapped argument still compiles and binds the wrong view.
   */
  public FragmentPhotoStatusContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout appBarLayout, ImageView backButton,
      LinearLayout bottomContainer, ImageView btnSave, LinearLayout feelingsLayout,
      PhotoView fullImageView, GlideRoundImageView imgProfile, ImageView infoImageView,
      ImageView laughImageView, ImageView loveImageView, GifImageView progressBar,
      ImageView sadImageView, PhotoView thumbImageView, CustomRobotoTextView titleTextView,
      ImageView totalCommentImageView, CustomRobotoTextView totalCommentTextView,
      CustomRobotoTextView txtLocation, CustomRobotoTextView txtName,
      CustomRobotoTextView txtStatus, ImageView wowImageView) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.bottomContainer = bottomContainer;
    this.btnSave = btnSave;
    this.feelingsLayout = feelingsLayout;
    this.fullImageView = fullImageView;
    this.imgProfile = imgProfile;
    this.infoImageView = infoImageView;
    this.laughImageView = laughImageView;
    this.loveImageView = loveImageView;
    this.progressBar = progressBar;
    this.sadImageView = sadImageView;
    this.thumbImageView = thumbImageView;
    this.titleTextView = titleTextView;
    this.totalCommentImageView = totalCommentImageView;
    this.totalCommentTextView = totalCommentTextView;
    this.txtLocation = txtLocation;
    this.txtName = txtName;
    this.txtStatus = txtStatus;
    this.wowImageView = wowImageView;
  }
}
