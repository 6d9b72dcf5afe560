/*
 * Glide request listener for one ImageView. A failed load is handed to loadStepImage with the same
 * view and source URL, and a successful load clears the view's background before Glide shows the
 * image.
 */
package com.ixtevo.android.utilities;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;

public final class StepImageRequestListener implements RequestListener {
  public StepImageRequestListener(ImageView imageView, String imageSourceUrl) {
    this.imageView = imageView;
    this.imageSourceUrl = imageSourceUrl;
  }
  
  public final ImageView imageView;
  
  public final String imageSourceUrl;
  
  @Override
  public boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
    BaseFragmentDagger_MembersInjector.loadStepImage(this.imageView,"", this.imageSourceUrl);
    // Returning true tells Glide the failure is handled, so Glide applies no error handling of its
    // own to the target.
    return true;
  }
  
  @Override
  public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
    Drawable  drawable = (Drawable) resource;
    this.imageView.setBackgroundColor(Color.TRANSPARENT);
    // Returning false lets Glide go on and set the drawable on the target as usual.
    return false;
  }
}
