/*
 * Holds final references to the views of the new photo status content layout, each assigned once
 * in the constructor from views that a subclass has already located.
 * FragmentPhotoStatusContentNewBindingImpl and FragmentPhotoStatusContentNewBindingLandImpl extend
 * it with identical slot tables. This class forwards the binding component, root and
 * observed-field count to ViewDataBinding and keeps the views as public fields.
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

public abstract class FragmentPhotoStatusContentNewBinding extends ViewDataBinding {
  public final LinearLayout appBarLayout;

  public final ImageView backButton;

  public final LinearLayout bottomContainer;

  public final ImageView btnSave;

  public final LinearLayout feelingsLayout;

  /**
   * fullImageView and thumbImageView are both PhotoView; the subclasses fill them from slots 2 and
   * 3.
   */
  public final PhotoView fullImageView;

  public final GlideRoundImageView imgProfile;

  public final ImageView laughImageView;

  public final ImageView loveImageView;

  /**
   * Breaks the alphabetical order of the other fields and parameters, sitting between
   * loveImageView and progressBar. The subclasses pass slot 1 here and clear its tag after this
   * constructor returns.
   */
  public final LinearLayout innerLayout;

  public final GifImageView progressBar;

  public final CustomRobotoTextView recentlyLikeTextView;

  public final ImageView sadImageView;

  public final PhotoView thumbImageView;

  public final CustomRobotoTextView titleTextView;

  public final ImageView totalCommentImageView;

  public final CustomRobotoTextView totalCommentTextView;

  public final ImageView totalLikeImageView;

  public final CustomRobotoTextView totalLikeTextView;

  /**
   * Comes from the view with id txt_location, which is slot 26 in both subclasses.
   */
  public final CustomRobotoTextView txtLocation;

  public final CustomRobotoTextView txtName;

  public final CustomRobotoTextView txtStatus;

  public final ImageView wowImageView;

  /**
   * Views are matched only by position. Neighbouring parameters often share the ImageView,
   * LinearLayout or CustomRobotoTextView type, so a swapped pair compiles but binds the wrong
   * view.
   */
  public FragmentPhotoStatusContentNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout appBarLayout, ImageView backButton,
      LinearLayout bottomContainer, ImageView btnSave, LinearLayout feelingsLayout,
      PhotoView fullImageView, GlideRoundImageView imgProfile, ImageView laughImageView,
      ImageView loveImageView, LinearLayout innerLayout, GifImageView progressBar,
      CustomRobotoTextView recentlyLikeTextView, ImageView sadImageView,
      PhotoView thumbImageView, CustomRobotoTextView titleTextView, ImageView totalCommentImageView,
      LinearLayout totalCommentLayout, CustomRobotoTextView totalCommentTextView,
      LinearLayout totalLikeCommentLayout, ImageView totalLikeImageView,
      LinearLayout totalLikeLayout, CustomRobotoTextView totalLikeTextView,
      CustomRobotoTextView txtLocation, CustomRobotoTextView txtName,
      CustomRobotoTextView txtStatus, ImageView wowImageView) {
    // Both subclasses pass 0 here, so no local fields are observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.bottomContainer = bottomContainer;
    this.btnSave = btnSave;
    this.feelingsLayout = feelingsLayout;
    this.fullImageView = fullImageView;
    this.imgProfile = imgProfile;
    this.laughImageView = laughImageView;
    this.loveImageView = loveImageView;
    this.innerLayout = innerLayout;
    this.progressBar = progressBar;
    this.recentlyLikeTextView = recentlyLikeTextView;
    this.sadImageView = sadImageView;
    this.thumbImageView = thumbImageView;
    this.titleTextView = titleTextView;
    this.totalCommentImageView = totalCommentImageView;
    this.totalCommentTextView = totalCommentTextView;
    this.totalLikeImageView = totalLikeImageView;
    this.totalLikeTextView = totalLikeTextView;
    this.txtLocation = txtLocation;
    this.txtName = txtName;
    this.txtStatus = txtStatus;
    this.wowImageView = wowImageView;
  }
}
