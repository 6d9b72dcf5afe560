package com.ixtevo.android.views.common.custom;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestListener;

/**
 * Glide listener of one feeling image of a CustomFeelingsLayout. It keeps the layout, which the
 * outline download started on failure refreshes.
 */
public abstract class FeelingImageRequestListener implements RequestListener<Drawable> {
    public final CustomFeelingsLayout layout;

    public FeelingImageRequestListener(CustomFeelingsLayout layout) {
        this.layout = layout;
    }
}
