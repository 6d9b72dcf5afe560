/*
 * View that shows a badge preview: a title block filled by FeedHelper over up to three layered
 * images (badge, stars, rays), loaded with Glide on a background colour. bindFeed and
 * bindTimeLineLog both pass the first feed content to bindContent; bindTimeLineLog also hides the
 * title. init inflates the layout and records the screen size and a default height, which
 * bindContent passes to FeedHelper.computeImageSize for each image. In layout edit mode only the
 * plain layout is inflated, so binding and those sizes stay unset.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixtevo.android.R;
import com.ixtevo.android.databinding.BadgePreviewLayoutBinding;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.ImageResource;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.models.mycircle.TimeLineLog;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BadgePreviewLayout extends FrameLayout {
    /**
     * Null in edit mode; otherwise set by init, which runs from each constructor.
     */
    public BadgePreviewLayoutBinding binding;

    /**
     * The dp_56 dimension in pixels, used as the default height for image size computation.
     */
    public int defaultHeight;
    /**
     * Full display size in pixels, read once in init.
     */
    public Point screenSize;

    public BadgePreviewLayout(Context context) {
        super(context);
        init(context);
    }

    public BadgePreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BadgePreviewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void bindFeed(ProfileFeed profileFeed, List<FamLocal> famList, FeedHelper.OnClickDone listener) {
        // Only the first feed content is shown, and the title stays visible.
        bindContent(famList, listener, profileFeed.FeedContents.get(0), profileFeed.SourceProfileID, false);
    }

    public final void bindContent(List<FamLocal> famList, FeedHelper.OnClickDone listener,
                                  FeedContent content, String sourceProfileID, boolean hideTitle) {
        FeedHelper.setFeedTitle(getContext(), content.Tittle, binding.titleTv, binding.subtitleTv,
                binding.instructionTv, binding.descriptionTv, sourceProfileID, famList, listener);

        // bindTimeLineLog passes true for hideTitle and bindFeed passes false.
        binding.titleTv.setVisibility(hideTitle ? View.GONE: View.VISIBLE);

        // Clears all three images first, so a reused view shows none of the previous content's
        // pictures while the new ones load or when the new content has fewer images.
        binding.ivBadge.setImageResource(0);
        binding.ivStars.setImageResource(0);
        binding.ivRays.setImageResource(0);

        // Without images, the background colour and ivStars visibility keep their values from
        // the previous bind.
        if (content.TittleBackground != null && content.TittleBackground.ImageResourceList != null
                && content.TittleBackground.ImageResourceList.size() > 0) {
            ImageView iv;
            boolean multiContent = false;
            Point imageSize;
            for (ImageResource imageResource : content.TittleBackground.ImageResourceList) {
                imageSize = FeedHelper.computeImageSize(getContext(), imageResource, screenSize, defaultHeight, true);

                // The sequence number picks the target view: 0 is the badge, 1 the stars, and any
                // other number the rays. Two resources with the same slot both load into one view.
                switch (imageResource.SequenceNumber) {
                    case 0:
                        iv = binding.ivBadge;
                        // Only the badge takes its height from the computed size; stars and rays
                        // keep their layout heights.
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv.getLayoutParams();
                        params.height = imageSize.y;
                        iv.setLayoutParams(params);
                        break;
                    case 1:
                        iv = binding.ivStars;

                        multiContent = true;
                        break;
                    default:
                        iv = binding.ivRays;
                        break;
                }

                // Values starting with "http" are used as given; any other value is treated as a
                // path under the dynamic resource base URL.
                String url = imageResource.ResourceImage.startsWith("http") ?
                        imageResource.ResourceImage :
                        Constants.Dynamic_Resource_Url + imageResource.ResourceImage;
                // Caches the decoded resource on disk, sets a 45-minute timeout (2,700,000 ms) and
                // decodes at the computed width and height.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .timeout((int) TimeUnit.MILLISECONDS.convert(45, TimeUnit.MINUTES))
                        .override(imageSize.x, imageSize.y);

                RequestBuilder<Drawable> imageBuilder = Glide.with(getContext())
                        .load(Uri.parse(url))
                        .apply(options);
                // Fades the image in when it is set.
                imageBuilder.transition(GenericTransitionOptions.with(android.R.anim.fade_in));
                imageBuilder.into(iv);
            }

            // ivStars is shown only when a resource with SequenceNumber 1 was present.
            binding.ivStars.setVisibility(multiContent ? View.VISIBLE: View.GONE);

            // A missing or blank colour falls back to light grey; any other value goes through
            // Color.parseColor, which throws on text it cannot parse.
            int bgColor = UtilCommon.isNullOrBlank(content.TittleBackground.FeedBgRefColor) ?
                    Color.LTGRAY: Color.parseColor(content.TittleBackground.FeedBgRefColor);
            binding.rootLayout.setBackgroundColor(bgColor);
        }
    }

    public void bindTimeLineLog(List<FamLocal> famList, FeedHelper.OnClickDone listener,
                                TimeLineLog timeLineLog) {
        bindContent(famList, listener, timeLineLog.FeedContents.get(0), timeLineLog.SourceProfileID, true);
    }

    public final void init(Context context) {
        // True when the view is rendered in the layout editor, where data binding and resources
        // used below are skipped.
        if (isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.badge_preview_layout, this, true);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.badge_preview_layout, this, true);

            // getDimension returns a float pixel value; the cast truncates it.
            defaultHeight = (int) getResources().getDimension(R.dimen.dp_56);

            screenSize = new Point();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            screenSize.x = displayMetrics.widthPixels;
            screenSize.y = displayMetrics.heightPixels;
        }
    }
}
