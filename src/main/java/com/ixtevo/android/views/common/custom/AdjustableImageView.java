/*
 * Measures an image view so that, when bounds adjustment is on and exactly one measure spec is
 * EXACTLY, the other side is derived from the drawable's intrinsic aspect ratio.
 * setAdjustViewBounds keeps its own copy of the flag as well as passing it to the base class, and
 * onMeasure reads that copy. hasDelayingParent decides whether the derived size is used as
 * computed or clamped to the spec size. Every other case falls back to the base measurement.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * {@link android.widget.ImageView} that keeps the drawable's aspect ratio when only one dimension
 * is exact and view bounds adjustment is enabled.
 */
public class AdjustableImageView extends AppCompatImageView {

    public boolean adjustBounds;

    public AdjustableImageView(final Context context) {
        super(context);
    }

    public AdjustableImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustableImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Walks up the parent chain while each parent is a ViewGroup and returns true as soon as one
     * reports that it delays its children's pressed state. It stops at null or at the first parent
     * that is not a ViewGroup.
     */
    public final boolean hasDelayingParent() {
        ViewParent parent = getParent();
        while ((parent != null) && (parent instanceof ViewGroup)) {
            if (((ViewGroup) parent).shouldDelayChildPressedState()) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        Drawable d = getDrawable();

        if (d == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (adjustBounds) {

            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();

            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);

            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);

            // With the height fixed and the width free, width = height × dw / dh. For example, a
            // 400×100 drawable in an exact height of 200 gives a width of 800. With no delaying
            // ancestor and a width spec size of 600, the result is clamped to 600×200.
            if (heightMode == View.MeasureSpec.EXACTLY && widthMode != View.MeasureSpec.EXACTLY) {
                int width = heightSize * dw / dh;
                if (hasDelayingParent()) {
                    setMeasuredDimension(width, heightSize);
                } else {
                    setMeasuredDimension(Math.min(width, widthSize), Math.min(heightSize, heightSize));
                }
            } else {
                if (widthMode == View.MeasureSpec.EXACTLY && heightMode != View.MeasureSpec.EXACTLY) {
                    int height = widthSize * dh / dw;
                    if (hasDelayingParent()) {
                        setMeasuredDimension(widthSize, height);
                    } else {
                        setMeasuredDimension(Math.min(widthSize, widthSize), Math.min(height, heightSize));
                    }
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setAdjustViewBounds(final boolean adjustBounds) {
        this.adjustBounds = adjustBounds;
        super.setAdjustViewBounds(adjustBounds);
    }
}
