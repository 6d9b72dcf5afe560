/*
 * Draws one home tab as an icon stacked above a small title, and restyles it for the selected or
 * unselected state. init builds both children once. updateAppearance picks an image source in
 * order: a local file when imagePath is non-blank and exists, else a remote image built from
 * PUBLIC_IMAGE_URL plus imageId, else the bundled resourceSelected and resourceNormal drawables.
 * For the two loaded sources, selection is shown by a saturation filter and the title tint; for
 * bundled drawables it is shown by swapping the drawable.
 */
package com.ixtevo.android.views.home.custom;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.home.TabData;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

import java.io.File;

public class M2CorporateViewer extends LinearLayout {
    public ImageView imageView;
    public CustomRobotoTextView titleView;

    public M2CorporateViewer(Context context) {
        super(context);
        init(context);
    }

    public M2CorporateViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public M2CorporateViewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Zero height with weight 1 makes the icon take whatever height the title leaves, so the
        // title keeps its full wrapped height.
        LinearLayout.LayoutParams imageLayout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f);
        imageView.setLayoutParams(imageLayout);

        titleView = new CustomRobotoTextView(context);
        titleView.setGravity(Gravity.CENTER);

        titleView.setTypeface(TextHelper.instance.loadFont(getContext(), R.font.roboto));
        LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(textLayout);
        // Given in sp, so the title follows the system font scale.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

        addView(imageView);
        addView(titleView);
    }

    /**
     * replaceImage decides whether a Glide load starts at all; with false only the filter and
     * title color change, so repeated selection toggles do not reload the image. It relies on both
     * children existing, which every constructor ensures through init.
     */
    public void updateAppearance(TabData recent, boolean isSelected, boolean replaceImage) {
        // Example: an imagePath whose file was deleted falls through to the imageId branch, or to
        // the bundled drawables when imageId is blank too.
        if (!UtilCommon.isNullOrBlank(recent.imagePath) && new File(recent.imagePath).exists()) {
            try {
                Context context = getContext();
                // A missing context skips the whole update, leaving the previous image and colors
                // in place.
                if (context == null) {
                    return;
                }
                if (replaceImage) {
                    // show highlight tab
                    RequestManager manager = Glide.with(context);
                    File file = new File(recent.imagePath);
                    RequestBuilder builder = manager.asDrawable();
                    // set the local file as the request model
                    builder.load(file);
                    // Circle-cropped, disk-cached in both original and transformed form, with
                    // resourceNormal shown while loading; dontAnimate drops Glide's transition
                    // when the image arrives.
                    builder.apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(recent.resourceNormal).dontAnimate())
                            .into(imageView);
                }
                if (isSelected) {
                    ColorMatrix matrix = new ColorMatrix();
                    // Saturation 1 leaves the icon's colors as they are; the 0 used in the
                    // unselected branch turns it grayscale.
                    matrix.setSaturation(1);

                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    imageView.setColorFilter(filter);
                    titleView.setTextColor(ContextCompat.getColor(getContext(), recent.tintSelected));
                } else {
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0);

                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    imageView.setColorFilter(filter);
                    titleView.setTextColor(ContextCompat.getColor(getContext(), recent.tintNormal));
                }
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException from inside the try is only logged, so the tab may
                // keep its old image or colors.
                BaseFragmentDagger_MembersInjector.logDebugException(TAG,e);
            }
        } else if (!UtilCommon.isNullOrBlank(recent.imageId)) {
            try {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                // Same load options as the file branch, but the model is a URI made by appending
                // imageId to PUBLIC_IMAGE_URL.
                if (replaceImage) {
                    // show highlight tab
                    Glide.with(context)
                            .load(Uri.parse(Constants.PUBLIC_IMAGE_URL + recent.imageId))
                            .apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(recent.resourceNormal).dontAnimate())
                            .into(imageView);
                }
                if (isSelected) {
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(1);

                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    imageView.setColorFilter(filter);
                    titleView.setTextColor(ContextCompat.getColor(getContext(), recent.tintSelected));
                } else {
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0);

                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    imageView.setColorFilter(filter);
                    titleView.setTextColor(ContextCompat.getColor(getContext(), recent.tintNormal));
                }
            } catch (IllegalArgumentException e) {
                BaseFragmentDagger_MembersInjector.logDebugException(TAG,e);
            }
        } else {
            // No loaded image: selection is shown by swapping between the two bundled drawables
            // instead of by a filter.
            if (isSelected) {
                imageView.setImageResource(recent.resourceSelected);
                titleView.setTextColor(ContextCompat.getColor(getContext(), recent.tintSelected));
            } else {
                imageView.setImageResource(recent.resourceNormal);
                titleView.setTextColor(ContextCompat.getColor(getContext(), recent.tintNormal));
            }
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Log tag for the exceptions caught in updateAppearance.
     */
    public static final String TAG = M2CorporateViewer.class.getSimpleName();
}
