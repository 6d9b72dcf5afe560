package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image view for images named by the server (badges, store items). It shows a placeholder set with
 * setResource until the image is loaded, and keeps the id of the image it shows, so binding the
 * same image again does not reload it.
 */
public class DynamicPhotoImageView extends AppCompatImageView {
    public Drawable placeholder;
    public String imageID;

    public DynamicPhotoImageView(Context context) {
        super(context);
    }

    public DynamicPhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicPhotoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the placeholder and shows it.
     */
    public void setResource(Drawable drawable) {
        placeholder = drawable;
        setImageDrawable(drawable);
    }

    public void setImageID(String imageID) {
        this.imageID = imageID;
    }

    /**
     * Stops any load and shows the placeholder again.
     */
    public void resetImage() {
        imageID = null;
        Glide.with(getContext()).clear(this);
        setImageDrawable(placeholder);
    }

    public void clearImage() {
        resetImage();
    }

    /**
     * Loads url unless the image with this id is already shown. A width and height above 0 are
     * the image's size in pixels, and it is loaded at that size.
     */
    public void loadImage(String url, String imageID, int width, int height) {
        if (imageID != null && imageID.equals(this.imageID)) {
            return;
        }
        this.imageID = imageID;
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        Glide.with(getContext()).load(url).apply(options).into(this);
    }

    public void loadUrl(String url, String imageID, int width, int height) {
        loadImage(url, imageID, width, height);
    }
}
