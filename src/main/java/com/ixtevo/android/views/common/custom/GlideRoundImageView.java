/*
 * A FrameLayout that shows one image cropped to a circle or to rounded corners, with an optional
 * stroke drawn over it. The constructor reads the shape and the corner radius from attributes,
 * adds a full-size ImageView and then a RoundBorder on top of it, and starts with the border
 * hidden. Each loader builds a fresh set of Glide RequestOptions with placeholder and error
 * images. It then sends one source type into that ImageView: a drawable, an encoded string, a
 * file, a bitmap, a Uri, bytes or a resource id. setBorder sizes the image margins and the stroke
 * paint together.
 */
package com.ixtevo.android.views.common.custom;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class GlideRoundImageView extends FrameLayout {

    public static final String TAG = GlideRoundImageView.class.getSimpleName();
    /**
     * Corner radius in pixels for rectangle mode; only loadUri and loadFile use it.
     */
    public int borderRadius = 0;
    private static final int TRANSFORMATION_ROUNDED = 1;
    private static final int TRANSFORMATION_RECTANGLE = 2;
    /**
     * Shape used by loadUri and loadFile; every other loader crops to a circle.
     */
    public int scaleType = TRANSFORMATION_ROUNDED;//1-rounded 2:rect
    public ImageView imgRounded;
    public ImageView placeholderView, loadingView, errorView;
    public RoundBorder border;
    /**
     * Main-thread handler, used once in the constructor to redraw the border after a delay.
     */
    public Handler handler;

    public GlideRoundImageView(Context context) {
        this(context, null);
    }

    public GlideRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlideRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.GlideRoundImageView);
            try {
                // Missing attributes fall back to rounded mode and a zero radius; the finally
                // block recycles the TypedArray even if a read throws.
                scaleType = ta.getInt(1, TRANSFORMATION_ROUNDED);
                ta.getDimensionPixelSize(2, 0);
                borderRadius = ta.getDimensionPixelSize(0, 0);
            } finally {
                ta.recycle();
            }
        }
        // Child order matters here: FrameLayout draws later children on top, so the border added
        // second paints over the image.
        imgRounded = new ImageView(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(imgRounded, lp);
        border = new RoundBorder(getContext());
        LayoutParams borderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(border, borderParams);
        handler = new Handler(Looper.getMainLooper());
        // The border is invalidated once more 150 ms after construction, on the main thread.
        handler.postDelayed(() -> border.invalidate(), 150);
        // With a stroke width of 0 this hides the border and clears the image margins, so a new
        // view shows only the image until setBorder is called with a positive stroke.
        setBorder(255, ContextCompat.getColor(getContext(), R.color.circle_care_default_bg), 0, 0);
        if(isInEditMode()){
            imgRounded.setImageResource(R.drawable.default_profilepic);
        }
    }

    /**
     * The given drawable serves as both the placeholder and the error image.
     */
    public void setImageBackground(Drawable path) {
        try {
            Context context = getContext();
            if (context == null)
                return;
            // RequestOptions is changed in place by the chained calls below, so their return value
            // need not be kept.
            RequestOptions glideOptions = new RequestOptions();
            // The timeout is 45 seconds, given in milliseconds. The same value is used in every
            // loader below.
            glideOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .fitCenter().circleCrop()
                    .placeholder(path).error(path).timeout((int) TimeUnit.MILLISECONDS.convert(45, TimeUnit.SECONDS))
                    .dontAnimate();
            Glide.with(context).asDrawable()
                    .load("")
                    .apply(glideOptions)
                    .into(imgRounded);
        } catch (IllegalArgumentException exp) {

        }
    }

    public void setImageBackground(String path) {
        try {
            Context context = getContext();
            if (context == null)
                return;
            RequestOptions glideOptions = new RequestOptions();
            // Each transformation call replaces the one before it, so fitCenter followed by
            // circleCrop yields only the circle crop; the same holds for the centerCrop chains
            // below.
            glideOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .fitCenter().circleCrop()
                    .placeholder(android.R.drawable.ic_menu_recent_history).error(R.drawable.default_round_profile).timeout((int) TimeUnit.MILLISECONDS.convert(45, TimeUnit.SECONDS)).dontAnimate();
            // Glide does not load the string itself but whatever ImageUtils.decodeBase64 returns
            // for it.
            Glide.with(context)
                    .load(ImageUtils.decodeBase64(path))
                    .apply(glideOptions)
                    .into(imgRounded);
        } catch (IllegalArgumentException exp) {
            BaseFragmentDagger_MembersInjector.logDebugException(TAG, exp);
        }
    }

    public void setImageBackground(File file) {
        try {
            Context context = getContext();
            if (context == null)
                return;
            RequestOptions glideOptions = new RequestOptions();
            // The disk and memory caches are both skipped, so the file is read again on every
            // call, and a file rewritten under the same path shows its new content.
            glideOptions.diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).fitCenter().circleCrop()
                    .placeholder(android.R.drawable.ic_menu_recent_history).error(R.drawable.default_round_profile).timeout((int) TimeUnit.MILLISECONDS.convert(45, TimeUnit.SECONDS)).dontAnimate();
            Glide.with(context).asDrawable()
                    .load(file)
                    .apply(glideOptions)
                    .into(imgRounded);
        } catch (IllegalArgumentException exp) {
            BaseFragmentDagger_MembersInjector.logDebugException(TAG, exp);
        }
    }

    public void setImageBackground(Bitmap bitmap) {
        try {
            Context context = getContext();
            if (context == null)
                return;
            RequestOptions glideOptions = new RequestOptions();
            // DiskCacheStrategy.RESOURCE keeps the decoded and transformed result on disk, unlike
            // the file loader above.
            glideOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .fitCenter().circleCrop()
                    .placeholder(android.R.drawable.ic_menu_recent_history).error(R.drawable.default_round_profile).timeout((int) TimeUnit.MILLISECONDS.convert(45, TimeUnit.SECONDS)).dontAnimate();
            Glide.with(context).asDrawable()
                    .load(bitmap)
                    .apply(glideOptions)
                    .into(imgRounded);
        } catch (IllegalArgumentException exp) {
            BaseFragmentDagger_MembersInjector.logDebugException(TAG, exp);
        }
    }

    /**
     * The caller's resource is both placeholder and error image, e.g. a default avatar that shows
     * while the Uri loads and stays if the load fails.
     */
    public void setImageUri(Uri uri, int defaultResId) {
        try {
            Context context = getContext();
            if (context == null)
                return;
            RequestOptions glideOptions = new RequestOptions();
            glideOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop().circleCrop()
                    .placeholder(defaultResId).error(defaultResId).timeout((int) TimeUnit.MILLISECONDS.convert(45, TimeUnit.SECONDS)).dontAnimate();
            Glide.with(context).asDrawable()
                    .load(uri)
                    .apply(glideOptions)
                    .into(imgRounded);
        } catch (IllegalArgumentException exp) {
            BaseFragmentDagger_MembersInjector.logDebugException(TAG, exp);
        }
    }

    public void loadUri(Uri uri, TextDrawable drawable) {
        try {
            Context context = getContext();
            if (context == null)
                return;
            RequestOptions glideOptions = new RequestOptions();
            glideOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .fitCenter().circleCrop()
                    .placeholder(drawable).error(drawable).timeout((int) TimeUnit.MILLISECONDS.convert(45, TimeUnit.SECONDS)).dontAnimate();
            // The shape is applied last and overrides the circle crop from the chain. Mode 1 keeps
            // the circle, and mode 2 crops to fill and rounds the corners, e.g. borderRadius 12
            // gives 12 px corners. Any other value keeps the circle.
            if (scaleType == TRANSFORMATION_ROUNDED)
                glideOptions.circleCrop();
            else if (scaleType == TRANSFORMATION_RECTANGLE)
                glideOptions.transform(new CenterCrop(), new RoundedCorners(borderRadius));
            Glide.with(context).asDrawable()
                    .load(uri)
                    .apply(glideOptions)
                    .into(imgRounded);
        } catch (IllegalArgumentException exp) {
            BaseFragmentDagger_MembersInjector.logDebugException(TAG, exp);
        }
    }

    public void loadFile(File file, TextDrawable drawable) {
        try {
            Context context = getContext();
            if (context == null)
                return;
            RequestOptions glideOptions = new RequestOptions();
            // A system icon shows while the file loads; the text drawable appears only if the load
            // fails.
            glideOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .fitCenter()
                    .placeholder(android.R.drawable.ic_menu_recent_history).error(drawable).timeout((int) TimeUnit.MILLISECONDS.convert(45, TimeUnit.SECONDS)).dontAnimate();
            // Here the chain sets only fitCenter, so a scaleType other than 1 or 2 leaves the
            // image scaled to fit, with no crop.
            if (scaleType == TRANSFORMATION_ROUNDED)
                glideOptions.circleCrop();
            else if (scaleType == TRANSFORMATION_RECTANGLE)
                glideOptions.transform(new CenterCrop(), new RoundedCorners(borderRadius));
            Glide.with(context).asDrawable()
                    .load(file)
                    .apply(glideOptions)
                    .into(imgRounded);
        } catch (IllegalArgumentException exp) {
            BaseFragmentDagger_MembersInjector.logDebugException(TAG, exp);
        }
    }

    /**
     * Builds the drawable with ImageUtils.createTextDrawable from name and size, then uses it in
     * one of two ways. When the path names an existing file, the drawable is kept as the error
     * image for loadFile. Otherwise it is shown directly, e.g. a null path with a name shows only
     * the text drawable.
     */
    public void setImageFromPath(String path,String name,int size) {
        TextDrawable textDrawable = ImageUtils.createTextDrawable(getContext(),name,size);
        // isNullOrBlank is checked first, so new File is never built from a null path.
        if (!UtilCommon.isNullOrBlank(path) && new File(path).exists()) {
            loadFile(new File(path), textDrawable);
        } else {
            setImageBackground(textDrawable);
        }
    }

    public void setImageBackground(Uri path) {
        try {
            Context context = getContext();
            if (context == null)
                return;
            RequestOptions glideOptions = new RequestOptions();
            glideOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop().circleCrop()
                    .placeholder(android.R.drawable.ic_menu_recent_history).error(R.drawable.default_round_profile).timeout((int) TimeUnit.MILLISECONDS.convert(45, TimeUnit.SECONDS)).dontAnimate();
            Glide.with(context).asDrawable()
                    .load(path)
                    .apply(glideOptions)
                    .into(imgRounded);
        } catch (IllegalArgumentException exp) {
            BaseFragmentDagger_MembersInjector.logDebugException(TAG, exp);
        }
    }

    /**
     * The byte array is given to Glide as encoded image data.
     */
    public void setImageBackground(byte[] path) {
        try {
            Context context = getContext();
            if (context == null)
                return;
            RequestOptions glideOptions = new RequestOptions();
            glideOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop().circleCrop()
                    .placeholder(android.R.drawable.ic_menu_recent_history).dontAnimate().timeout((int) TimeUnit.MILLISECONDS.convert(45, TimeUnit.SECONDS)).error(R.drawable.default_round_profile).dontAnimate();
            Glide.with(context)
                    .load(path)
                    .apply(glideOptions)
                    .into(imgRounded);
        } catch (IllegalArgumentException exp) {
            BaseFragmentDagger_MembersInjector.logDebugException(TAG, exp);
        }
    }

    /**
     * Moves view to a point on a circle of radius i around its layout position, at the angle count
     * * multiple in radians. Example: i 100, count 1 and multiple π/2 give x = (int)(100·cos π/2)
     * = 0 and y = 100. Both coordinates are truncated to whole pixels.
     */
    public final void animateOrbit(float i, float count, double multiple, ImageView view) {
        int x = (int) (i * Math.cos(count * multiple));
        int y = (int) (i * Math.sin(count * multiple));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "translationX", x),
                ObjectAnimator.ofFloat(view, "translationY",
                        y));
        // A zero duration makes the move instant; the AnimatorSet only sets both translations
        // together.
        set.setDuration(0);
        set.start();
    }

    /**
     * alpha runs from 0 to 255, while strokeWidth and shadowWidth are in pixels. A stroke of 0 or
     * less hides the border and removes the margins, and shadowWidth is then ignored.
     */
    public void setBorder(int alpha, int color, int strokeWidth, int shadowWidth) {
        if (strokeWidth > 0) {
            border.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imgRounded.getLayoutParams();
            // The image is inset by stroke plus shadow on every side, e.g. stroke 4 and shadow 2
            // give 6 px margins. The border inset is 2 for that stroke.
            int margins = strokeWidth + shadowWidth;
            params.setMargins(margins, margins, margins, margins);
            border.paint.setStrokeWidth(strokeWidth);
            border.inset = border.paint.getStrokeWidth() / 2.0F;
            border.paint.setColor(color);
            // setAlpha comes after setColor because setColor replaces the whole ARGB value, alpha
            // included.
            border.paint.setAlpha(alpha);
            border.invalidate();
        } else {
            border.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imgRounded.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            imgRounded.setLayoutParams(params);
        }
    }


    public ImageView getImgRounded() {
        return imgRounded;
    }

    /**
     * Only swaps the field: the view added in the constructor stays in the layout, while later
     * loads, tints and margin changes go to the new view.
     */
    public void setImgRounded(ImageView imgRounded) {
        this.imgRounded = imgRounded;
    }

    public void setColorTint(int color) {
        if (imgRounded != null) {
            // setColorFilter with a plain color tints in SRC_ATOP mode, covering the image's
            // opaque pixels with that color.
            imgRounded.setColorFilter(color);
        }
    }

    /**
     * Loads a drawable resource by id through Glide, so the circle crop, placeholder and caching
     * apply as they do for the other sources.
     */
    public void setImageBackground(int resId) {
        try {
            Context context = getContext();
            if (context == null)
                return;
            RequestOptions glideOptions = new RequestOptions();
            glideOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .fitCenter().circleCrop()
                    .placeholder(android.R.drawable.ic_menu_recent_history).error(R.drawable.default_round_profile).timeout((int) TimeUnit.MILLISECONDS.convert(45, TimeUnit.SECONDS)).dontAnimate();
            Glide.with(context)
                    .load(resId)
                    .apply(glideOptions)
                    .into(imgRounded);
        } catch (IllegalArgumentException exp) {
            BaseFragmentDagger_MembersInjector.logDebugException(TAG, exp);
        }

    }

}
