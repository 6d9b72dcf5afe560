/*
 * A comment-container card whose body is the feed_layout_20 image layout, inflated into
 * commentContainer. bindFeed runs the superclass binding, then loads the first title-background
 * image of the content at TopAction into webImageView, or clears the image when that content has
 * none. onClick sends option-button taps to the option listener with the current feed and image
 * taps to the item click listener. Clicks on any other view go to the superclass.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders;

import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.databinding.FeedLayout20Binding;
import com.ixtevo.android.models.common.FeelingsOutline;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.ImageResource;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.utilities.FeedHelper;

import java.util.HashMap;
import java.util.List;

public class FeedHolderTypeTwentyNine extends BaseCommentContainerViewHolder {
    public final FeedLayout20Binding binding;
    public final View optionButton;
    public final Point point;

    /**
     * point is stored once and reused as the target image size on every bind.
     */
    public FeedHolderTypeTwentyNine(View itemView, final int padding, Point point) {
        super(itemView, padding);
        this.point = point;
        // The body is inflated with attachToRoot false and handed to setContainerView below. This
        // holder is registered as the image's click listener so onClick can route its taps.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.feed_layout_20, commentContainer, false);
        binding.webImageView.setOnClickListener(this);
        commentContainer.setContainerView(this.binding.getRoot());
        optionButton = itemView.findViewById(R.id.btnOption);
        optionButton.setOnClickListener(this);
    }

    @Override
    public void bindFeed(ProfileFeed feed, List<FamLocal> famList, HashMap<Integer, FeelingsOutline> feelingsOutlineHashMap) {
        super.bindFeed(feed, famList, feelingsOutlineHashMap);
        if (feed.getFeedContents() == null || feed.getFeedContents() == null
                || feed.getFeedContents().size() <= feed.TopAction) return;
        FeedContent feedContent = feed.getFeedContents().get(feed.TopAction);
        if (feedContent.TittleBackground == null ||
                feedContent.TittleBackground.ImageResourceList == null ||
                feedContent.TittleBackground.ImageResourceList.size() <= 0) {
            // Resource id 0 clears the drawable, so a reused holder does not keep an image from an
            // earlier feed.
            binding.webImageView.setImageResource(0);
            return;
        }
        ImageResource imageResource = feedContent.TittleBackground.ImageResourceList.get(0);
        // dp_56 becomes whole pixels by truncating the float from getDimension. activity is
        // dereferenced here and must already be set.
        FeedHelper.loadResourceImage(activity, "FeedHolderType27", imageResource, binding.webImageView, point, (int) activity.getResources().getDimension(R.dimen.dp_56), true, true, true);
    }

    @Override
    public void onClick(View v) {
        // The option button is matched by its resource id and the image by the binding's view id.
        // The option branch is checked first.
        if (v.getId() == R.id.btnOption) {
            if (getOptionClickListener() != null) {
                getOptionClickListener().onFeedOptionClick(feed);
            }
        }else if(v.getId()==binding.webImageView.getId()){
            if (getItemClickListener()!=null){
                getItemClickListener().onFeedActionClicked(v, getAdapterPosition(), feedPosition,10, 0,null);
            }
        }
        else {
            super.onClick(v);
        }
    }
}
