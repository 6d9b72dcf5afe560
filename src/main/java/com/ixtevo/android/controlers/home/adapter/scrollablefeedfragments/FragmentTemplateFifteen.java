/*
 * Fragment that draws one feed item from its arguments: a background image, then a title, subtitle
 * and instruction with their colors, and a tap handler on the whole view. onCreate reads the
 * FeedContent and its position from the arguments. It also works out the screen size, a 48-unit
 * target size in pixels and a default text color. onCreateView inflates the data-bound layout, and
 * onViewCreated fills it from those fields. Android calls these three in that order, so every
 * value onViewCreated reads is already set. Taps on the root view go, with the stored position, to
 * a listener the owner assigns through a public field.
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
import com.ixtevo.android.databinding.FragmentTemplateFifteenBinding;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.FeedTileBackground;
import com.ixtevo.android.models.home.FeedTitle;
import com.ixtevo.android.models.home.ImageResource;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

public class FragmentTemplateFifteen extends Fragment {
    /**
     * Assigned in onCreateView, so it is null before the view is inflated.
     */
    public FragmentTemplateFifteenBinding binding;
    /**
     * Both this and feedPosition are filled in onCreate from the "FeedContent" parcelable and
     * "FeedContentPosition" int arguments. The position is the value taps report back.
     */
    public FeedContent feedContent;
    public int feedPosition;
    /**
     * Full display width and height in pixels. It is passed with targetSizePx to
     * FeedHelper.loadResourceImage.
     */
    public Point screenSize;
    public int targetSizePx;
    /**
     * Fallback color for any text whose color string is null or blank.
     */
    public int defaultTextColor;

    /**
     * Public with no setter, so the owner assigns it directly.
     */
    public HorizontalFeedViewHolder.IClickListener clickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be created with an arguments bundle. With none, getArguments()
        // returns null and the next line throws NullPointerException.
        Bundle args = getArguments();
        feedContent = args.getParcelable("FeedContent");
        feedPosition = args.getInt("FeedContentPosition");
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenSize = new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
        // 48.0F is converted by UtilCommon.toPixels with the activity. The result is only used as
        // the image target size below.
        targetSizePx = UtilCommon.toPixels(getActivity(), 48.0F);
        defaultTextColor = ContextCompat.getColor(getActivity(), R.color.circle_care_default_text);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_template_fifteen, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // display background image
        FeedTileBackground tileBackground = feedContent.TittleBackground;
        // TittleBackground itself is dereferenced without a check, so feedContent must carry one.
        // A null or empty image list leaves the layout's image untouched. Only the first
        // ImageResource is loaded, even when the list holds several.
        if (tileBackground.ImageResourceList != null && tileBackground.ImageResourceList.size() > 0) {
            ImageResource imageResource = tileBackground.ImageResourceList.get(0);
            FeedHelper.loadResourceImage(getActivity(), "FragmentTemplateFifteen", imageResource, binding.image, screenSize, targetSizePx, true, true, true);
        }

        // display title, subTitle, instruction
        FeedTitle feedTitle = feedContent.Tittle;
        // When Tittle is null, none of the three views is changed, so they keep the text and color
        // the layout gives them.
        if (feedTitle != null) {
            //title
            String titleText = UtilCommon.isNullOrBlank(feedTitle.TitleText) ? "" : feedTitle.TitleText;
            binding.title.setText(titleText);
            //subTitle
            String subTitleText = UtilCommon.isNullOrBlank(feedTitle.SubTitleText) ? "" : feedTitle.SubTitleText;
            binding.subTitle.setText(subTitleText);
            //instruction
            String instruction = UtilCommon.isNullOrBlank(feedTitle.InstructionText) ? "" : feedTitle.InstructionText;
            binding.instruction.setText(instruction);
            //colors
            binding.title.setTextColor(UtilCommon.isNullOrBlank(feedTitle.TitleTextColor) ? defaultTextColor : Color.parseColor(feedTitle.TitleTextColor));
            binding.subTitle.setTextColor(UtilCommon.isNullOrBlank(feedTitle.SubTitleTextColor) ? defaultTextColor : Color.parseColor(feedTitle.SubTitleTextColor));
            binding.instruction.setTextColor(UtilCommon.isNullOrBlank(feedTitle.InstructionTextColor) ? defaultTextColor : Color.parseColor(feedTitle.InstructionTextColor));
        }

        // Set on the root view, so a tap anywhere on the tile reports the feedPosition stored in
        // onCreate, not a position computed at tap time.
        binding.getRoot().setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View view) {
                // clickListener is read at tap time, so it can be assigned after the view exists.
                // While it is null, taps do nothing.
                if (clickListener != null) {
                    clickListener.onItemClick(view, feedPosition);
                }
            }
        });
    }
}
