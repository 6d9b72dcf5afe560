/*
 * An image view that clips its drawing to a path with a chosen set of rounded corners. The radius
 * and a corner bitmask come from XML attributes or from the setters. Each such change, and each
 * size change, rebuilds the path through updateClipPath. onDraw clips only when the path is
 * non-empty, so a radius below 1 or an empty mask draws the image unclipped.
 */
package com.ixtevo.android.views.mycircle.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.AdjustableImageView;

public class RoundishImageView extends AdjustableImageView {

    public RoundishImageView(Context context) {
        this(context, null);
    }

    // Corner flags: 1 top-left, 2 top-right, 4 bottom-right, 8 bottom-left
    public final boolean hasCorner(int corner) {
        // A mask of 5 makes hasCorner(1) and hasCorner(4) true and hasCorner(2) false; a combined
        // flag such as 3 needs both bits set.
        int corners = this.roundedCorners;
        return (corners & corner) == corner;
    }

    public final void updateClipPath() {
        // Rewinding first means that turning rounding off leaves an empty path, which onDraw then
        // skips.
        this.clipPath.rewind();
        float x = (float)this.cornerRadius;
        if (x >= 1.0F && this.roundedCorners != 0) {
            // Before layout, width and height are 0, so onSizeChanged rebuilds the path once the
            // real size is known.
            int width = this.getWidth();
            int height = this.getHeight();
            int radius = this.cornerRadius;
            float diameter = (float)(radius * 2);
            // bounds is the square of side 2 × radius that holds one arc and is moved to each
            // corner in turn; for example, width 200 and radius 10 put the top-right square at
            // (180,0)–(200,20).
            this.bounds.set(-radius, -radius, radius, radius);
            float y;
            if (this.hasCorner(1)) {
                this.bounds.offsetTo(0.0F, 0.0F);
                // Angles run clockwise from the positive x axis, so 180° to 270° traces the
                // top-left quarter from the left edge to the top edge; each later arcTo joins the
                // previous point to the arc's start with a straight line.
                this.clipPath.arcTo(this.bounds, 180.0F, 90.0F);
            } else {
                this.clipPath.moveTo(0.0F, 0.0F);
            }

            if (this.hasCorner(2)) {
                this.bounds.offsetTo((float)width - diameter, 0.0F);
                this.clipPath.arcTo(this.bounds, 270.0F, 90.0F);
            } else {
                x = (float)width;
                this.clipPath.lineTo(x, 0.0F);
            }

            if (this.hasCorner(4)) {
                this.bounds.offsetTo((float)width - diameter, (float)height - diameter);
                this.clipPath.arcTo(this.bounds, 0.0F, 90.0F);
            } else {
                x = (float)width;
                y = (float)height;
                this.clipPath.lineTo(x, y);
            }

            if (this.hasCorner(8)) {
                this.bounds.offsetTo(0.0F, (float)height - diameter);
                this.clipPath.arcTo(this.bounds, 90.0F, 90.0F);
            } else {
                y = (float)height;
                this.clipPath.lineTo(0.0F, y);
            }

            this.clipPath.close();
        }
    }

    public int getRadius() {
        return this.cornerRadius;
    }

    public int getRoundedCorners() {
        return this.roundedCorners;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!this.clipPath.isEmpty()) {
            canvas.clipPath(this.clipPath);
        }

        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.updateClipPath();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        this.updateClipPath();
        this.invalidate();
    }

    public void setRoundedCorners(int roundedCorners) {
        this.roundedCorners = roundedCorners;
        this.updateClipPath();
        this.invalidate();
    }

    public RoundishImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RoundishImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.clipPath = new Path();
        this.bounds = new RectF();
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RoundishImageView);
        // Both attributes default to 0, which leaves the view unclipped until a radius and a mask
        // are set.
        this.cornerRadius = typedArray.getDimensionPixelSize(0, 0);
        this.roundedCorners = typedArray.getInt(1, 0);
        typedArray.recycle();
    }

    public final RectF bounds;
    public int cornerRadius;
    public final Path clipPath;
    public int roundedCorners;
}
