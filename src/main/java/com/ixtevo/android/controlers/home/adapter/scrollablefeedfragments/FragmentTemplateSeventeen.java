/*
 * Fragment that draws one feed item: a background image, a title in which a placeholder is swapped
 * for the application name drawn in its own typeface, and an instruction line. onCreate reads the
 * FeedContent and position from the arguments and prepares the screen size, a 48-unit target size
 * in pixels, the typeface and a default color. onCreateView inflates the bound layout, and
 * onViewCreated fills it. Unlike the texts, both colors are always set: to the parsed string when
 * one is given, otherwise to defaultTextColor, even when Tittle is null. Taps on the root view
 * send the stored position to the public clickListener.
 */
package com.ixtevo.android.controlers.home.adapter.scrollablefeedfragments;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.HorizontalFeedViewHolder;
import com.ixtevo.android.databinding.FragmentTemplateSeventeenBinding;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.ImageResource;
import com.ixtevo.android.utilities.CustomTypefaceSpan;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

public class FragmentTemplateSeventeen extends Fragment {
    public FragmentTemplateSeventeenBinding binding;
    public FeedContent feedContent;
    public int feedPosition;
    public Point screenSize;
    public int targetSizePx;
    public int defaultTextColor;
    /**
     * Loaded in onCreate from R.font.hobo_std and applied only to the application name inside the
     * title.
     */
    public Typeface typeface;

    public HorizontalFeedViewHolder.IClickListener clickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle holding "FeedContent" and "FeedContentPosition"; a missing
        // bundle makes getArguments() return null and the next line throw.
        Bundle args = getArguments();
        feedContent = args.getParcelable("FeedContent");
        feedPosition = args.getInt("FeedContentPosition");
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenSize = new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
        targetSizePx = UtilCommon.toPixels(getActivity(), 48.0F);
        TextHelper textHelper = TextHelper.INSTANCE;
        typeface = TextHelper.loadFont(getActivity(), R.font.hobo_std);
        defaultTextColor = ContextCompat.getColor(getActivity(), R.color.circle_care_default_text);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_template_seventeen, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // display background image
        if (feedContent.TittleBackground != null) {
            if (feedContent.TittleBackground.ImageResourceList != null && feedContent.TittleBackground.ImageResourceList.size() > 0) {
                ImageResource imageResource = feedContent.TittleBackground.ImageResourceList.get(0);
                FeedHelper.loadResourceImage(getActivity(), "FragmentTemplateSeventeen", imageResource, binding.image, screenSize, targetSizePx, true, true, true);
            }
        }

        // display title, instruction
        if (feedContent.Tittle != null) {
            // A null or blank TitleText leaves the title view's text as the layout sets it.
            if (!UtilCommon.isNullOrBlank(feedContent.Tittle.TitleText)) {
                // create SpannableStringBuilder
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // replace {app_name} with the application name
                String appName = getResources().getString(R.string.application_name);
                // String.replace swaps every occurrence of the placeholder, not just the first.
                String titleText = feedContent.Tittle.TitleText.replace("{app_name}", appName);
                builder.append(titleText);
                // set font for appName
                int start = titleText.indexOf(appName);
                int end = start + appName.length();
                // start is -1 when the name does not appear, and the title is then shown with no
                // span.
                if (start >= 0) {
                    builder.setSpan(new CustomTypefaceSpan("", typeface), start, end, 0);
                }
                binding.title.setText(builder);
            }
        }
        if (feedContent.Tittle != null) {
            // Null or blank instruction text leaves the view's layout text in place.
            if (!UtilCommon.isNullOrBlank(feedContent.Tittle.InstructionText)) {
                binding.instruction.setText(feedContent.Tittle.InstructionText);
            }
        }

        // set text colors
        if (feedContent.Tittle != null && !UtilCommon.isNullOrBlank(feedContent.Tittle.TitleTextColor)) {
            binding.title.setTextColor(Color.parseColor(feedContent.Tittle.TitleTextColor));
        } else {
            binding.title.setTextColor(defaultTextColor);
        }
        if (feedContent.Tittle != null && !UtilCommon.isNullOrBlank(feedContent.Tittle.InstructionTextColor)) {
            binding.instruction.setTextColor(Color.parseColor(feedContent.Tittle.InstructionTextColor));
        } else {
            binding.instruction.setTextColor(defaultTextColor);
        }

        binding.getRoot().setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View view) {
                // Read at tap time, so it may be assigned later. Null means no action.
                if (clickListener != null) {
                    clickListener.onItemClick(view, feedPosition);
                }
            }
        });
    }
}
