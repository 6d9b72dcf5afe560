/*
 * Declares the abstract binding base whose constructor takes a gallery send layout, an image view,
 * a seek bar and a text view, and forwards the component, root and field count to ViewDataBinding.
 * It stores every view except qualitySeekBar as a public field.
 */
package com.ixtevo.android.databinding;

public abstract class ActivityImageToolBinding extends androidx.databinding.ViewDataBinding {
  public final com.ixtevo.android.views.common.custom.GalleryImageSendLayout gallerySendLayout;

  public final android.widget.ImageView mainImageView;

  public final android.widget.TextView seekBarTextView;

  public ActivityImageToolBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount,
      com.ixtevo.android.views.common.custom.GalleryImageSendLayout gallerySendLayout,
      android.widget.ImageView mainImageView, android.widget.SeekBar qualitySeekBar,
      android.widget.TextView seekBarTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gallerySendLayout = gallerySendLayout;
    this.mainImageView = mainImageView;
    this.seekBarTextView = seekBarTextView;
  }
}
