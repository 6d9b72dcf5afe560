/*
 * Stand-in for Android Image Cropper (com.theartofdev.edmodo:android-image-cropper,
 * CropImageView), which Maven Central does not serve. Only the members this project calls: the
 * image is shown fitted to the view with a rectangular crop window that can be dragged and
 * resized from its corners (kept square when the aspect ratio is fixed). Auto zoom is not
 * offered. setImageUriAsync decodes the picture off the main thread.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.io.InputStream;

/**
 * Keeps the crop window in bitmap pixels and converts it to view coordinates only for drawing and
 * touch, using the fit scale and centring offsets that each onDraw recomputes; getCropRect then
 * clamps the window to the bitmap. Rotation is not handled, and getCroppedImage cuts straight from
 * the bitmap that is shown.
 */
public class CropImageView extends FrameLayout {

    private final CropArea cropArea;
    private final ProgressBar progressBar;
    private Bitmap bitmap;
    private final RectF crop = new RectF();
    private boolean fixedAspectRatio;
    private boolean showProgressBar = true;
    private Guidelines guidelines = Guidelines.ON_TOUCH;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cropArea = new CropArea(context);
        addView(cropArea, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * A fixed ratio here always means a square window centred on the image, whereas the library
     * keeps the ratio set through setAspectRatio, which is 1:1 unless changed.
     */
    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetCrop();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        cropArea.invalidate();
    }

    /**
     * The shape argument is ignored and the window is always drawn as a rectangle, while the
     * library can also draw an oval window.
     */
    public void setCropShape(CropShape cropShape) {
    }

    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
    }

    public void setShowProgressBar(boolean showProgressBar) {
        this.showProgressBar = showProgressBar;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        progressBar.setVisibility(GONE);
        resetCrop();
    }

    public void setImageUriAsync(final Uri uri) {
        if (showProgressBar) {
            progressBar.setVisibility(VISIBLE);
        }
        final Context context = getContext().getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded = null;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    decoded = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    // A failed decode is only logged, and setImageBitmap(null) then clears the
                    // view, so getCropRect and getCroppedImage return null. The library instead
                    // reports the failure to its image-load listener.
                    android.util.Log.w("CropImageView", "Cannot load " + uri, e);
                }
                final Bitmap result = decoded;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        setImageBitmap(result);
                    }
                });
            }
        }, "CropImageView-load").start();
    }

    public Bitmap getCroppedImage() {
        Rect window = getCropRect();
        return window == null ? null : Bitmap.createBitmap(bitmap, window.left, window.top, window.width(), window.height());
    }

    public Rect getCropRect() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.round(crop.left));
        int top = Math.max(0, Math.round(crop.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(crop.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(crop.height()));
        return new Rect(left, top, left + Math.max(1, width), top + Math.max(1, height));
    }

    private void resetCrop() {
        if (bitmap != null) {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            if (fixedAspectRatio) {
                float side = Math.min(w, h);
                crop.set((w - side) / 2f, (h - side) / 2f, (w + side) / 2f, (h + side) / 2f);
            } else {
                crop.set(0f, 0f, w, h);
            }
        }
        cropArea.invalidate();
    }

    /**
     * Only ON_TOUCH exists here, while the library also offers OFF and ON.
     */
    public enum Guidelines {
        ON_TOUCH
    }

    public enum CropShape {
        RECTANGLE
    }

    /** Draws the image and the crop window and moves the window with the user's finger. */
    private final class CropArea extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float handle;
        private float scale;
        private float offsetX;
        private float offsetY;
        private int corner = -1;
        private boolean touching;
        private float lastX;
        private float lastY;

        CropArea(Context context) {
            super(context);
            handle = 24f * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null) {
                return;
            }
            scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            offsetX = (getWidth() - bitmap.getWidth() * scale) / 2f;
            offsetY = (getHeight() - bitmap.getHeight() * scale) / 2f;
            RectF image = new RectF(offsetX, offsetY, offsetX + bitmap.getWidth() * scale, offsetY + bitmap.getHeight() * scale);
            canvas.drawBitmap(bitmap, null, image, null);
            RectF window = new RectF(toView(crop.left, offsetX), toView(crop.top, offsetY),
                    toView(crop.right, offsetX), toView(crop.bottom, offsetY));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(119, 0, 0, 0));
            canvas.drawRect(image.left, image.top, image.right, window.top, paint);
            canvas.drawRect(image.left, window.bottom, image.right, image.bottom, paint);
            canvas.drawRect(image.left, window.top, window.left, window.bottom, paint);
            canvas.drawRect(window.right, window.top, image.right, window.bottom, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(2f);
            canvas.drawRect(window, paint);
            if (touching && guidelines == Guidelines.ON_TOUCH) {
                paint.setStrokeWidth(1f);
                for (int i = 1; i < 3; i++) {
                    float x = window.left + window.width() * i / 3f;
                    float y = window.top + window.height() * i / 3f;
                    canvas.drawLine(x, window.top, x, window.bottom, paint);
                    canvas.drawLine(window.left, y, window.right, y, paint);
                }
            }
        }

        private float toView(float value, float offset) {
            return offset + value * scale;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (bitmap == null || scale <= 0f) {
                return false;
            }
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touching = true;
                    corner = cornerAt(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    drag((x - lastX) / scale, (y - lastY) / scale);
                    break;
                default:
                    touching = false;
                    corner = -1;
                    break;
            }
            lastX = x;
            lastY = y;
            invalidate();
            return true;
        }

        private int cornerAt(float x, float y) {
            float[] xs = {toView(crop.left, offsetX), toView(crop.right, offsetX)};
            float[] ys = {toView(crop.top, offsetY), toView(crop.bottom, offsetY)};
            for (int i = 0; i < 4; i++) {
                if (Math.abs(x - xs[i % 2]) < handle && Math.abs(y - ys[i / 2]) < handle) {
                    return i;
                }
            }
            return -1;
        }

        private void drag(float dx, float dy) {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            if (corner < 0) {
                dx = Math.max(-crop.left, Math.min(w - crop.right, dx));
                dy = Math.max(-crop.top, Math.min(h - crop.bottom, dy));
                crop.offset(dx, dy);
                return;
            }
            float min = handle / scale;
            boolean right = corner % 2 == 1;
            boolean bottom = corner / 2 == 1;
            if (fixedAspectRatio) {
                float d = Math.abs(dx) > Math.abs(dy) ? (right ? dx : -dx) : (bottom ? dy : -dy);
                dx = right ? d : -d;
                dy = bottom ? d : -d;
            }
            RectF next = new RectF(crop);
            if (right) {
                next.right = Math.min(w, next.right + dx);
            } else {
                next.left = Math.max(0f, next.left + dx);
            }
            if (bottom) {
                next.bottom = Math.min(h, next.bottom + dy);
            } else {
                next.top = Math.max(0f, next.top + dy);
            }
            if (next.width() >= min && next.height() >= min
                    && (!fixedAspectRatio || Math.abs(next.width() - next.height()) < 1f)) {
                crop.set(next);
            }
        }
    }
}
