/*
 * Fragment that draws one feed item from its arguments: a background image, a title, subtitle and
 * instruction with their colors, and a whole-view tap handler. onCreate reads the FeedContent and
 * position from the arguments and prepares the screen size, a 48-unit target size in pixels and a
 * default text color. onCreateView inflates the bound layout, and onViewCreated then fills it;
 * Android runs these in that order, so those fields are ready when they are read. A tap on the
 * root view sends the stored position to the public clickListener.
 */
package com.ixtevo.android.controlers.home.adapter.scrollablefeedfragments;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.HorizontalFeedViewHolder;
import com.ixtevo.android.databinding.FragmentTemplateFourteenBinding;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.FeedTileBackground;
import com.ixtevo.android.models.home.FeedTitle;
import com.ixtevo.android.models.home.ImageResource;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

public class FragmentTemplateFourteen extends Fragment {
    /**
     * Set in onCreateView and null until the view is inflated.
     */
    public FragmentTemplateFourteenBinding binding;
    /**
     * Read from the "FeedContent" parcelable argument in onCreate. feedPosition comes from
     * "FeedContentPosition" and is reported on tap.
     */
    public FeedContent feedContent;
    public int feedPosition;
    /**
     * Display size in pixels, used with targetSizePx when loading the background image.
     */
    public Point screenSize;
    public int targetSizePx;
    /**
     * Used for each text view whose color string is null or blank.
     */
    public int defaultTextColor;

    public HorizontalFeedViewHolder.IClickListener clickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an arguments bundle; without one getArguments() returns null and the following
        // line throws NullPointerException.
        Bundle args = getArguments();
        feedContent = args.getParcelable("FeedContent");
        feedPosition = args.getInt("FeedContentPosition");
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenSize = new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
        // The 48.0F value is converted by UtilCommon.toPixels with the activity and used only as
        // the image target size.
        targetSizePx = UtilCommon.toPixels(getActivity(), 48.0F);
        defaultTextColor = ContextCompat.getColor(getActivity(), R.color.circle_care_default_text);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_template_fourteen, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // display background image
        FeedTileBackground tileBackground = feedContent.TittleBackground;
        // TittleBackground is used without a null check, so it must be present. A null or empty
        // list skips loading, and only index 0 is ever loaded.
        if (tileBackground.ImageResourceList != null && tileBackground.ImageResourceList.size() > 0) {
            ImageResource imageResource = tileBackground.ImageResourceList.get(0);
            FeedHelper.loadResourceImage(getActivity(), "FragmentTemplateFourteen", imageResource, binding.image, screenSize, targetSizePx, true, true, true);
        }

        // A null Tittle skips all text and color updates, so the views keep their layout values.
        FeedTitle feedTitle = feedContent.Tittle;
        if (feedTitle != null) {
            // Null or blank strings become "", which clears any layout text.
            String titleText = UtilCommon.isNullOrBlank(feedTitle.TitleText) ? "" : feedTitle.TitleText;
            binding.title.setText(titleText);

            String subTitleText = UtilCommon.isNullOrBlank(feedTitle.SubTitleText) ? "" : feedTitle.SubTitleText;
            binding.subTitle.setText(subTitleText);

            String instruction = UtilCommon.isNullOrBlank(feedTitle.InstructionText) ? "" : feedTitle.InstructionText;
            binding.instruction.setText(instruction);

            // Blank or null colors use defaultTextColor. Any other string is parsed by
            // Color.parseColor, which throws IllegalArgumentException on a format it does not
            // recognize.
            binding.title.setTextColor(UtilCommon.isNullOrBlank(feedTitle.TitleTextColor) ? defaultTextColor : Color.parseColor(feedTitle.TitleTextColor));
            binding.subTitle.setTextColor(UtilCommon.isNullOrBlank(feedTitle.SubTitleTextColor) ? defaultTextColor : Color.parseColor(feedTitle.SubTitleTextColor));
            binding.instruction.setTextColor(UtilCommon.isNullOrBlank(feedTitle.InstructionTextColor) ? defaultTextColor : Color.parseColor(feedTitle.InstructionTextColor));
        }

        // The handler sits on the root view and reports the position captured in onCreate.
        binding.getRoot().setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View view) {
                // Checked at tap time, so the listener may be set after the view is built. Null
                // means taps are ignored.
                if (clickListener != null) {
                    clickListener.onItemClick(view, feedPosition);
                }
            }
        });
    }
}
