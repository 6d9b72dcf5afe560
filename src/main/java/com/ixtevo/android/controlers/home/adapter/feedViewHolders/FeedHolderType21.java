/*
 * Shows one tappable image for a feed item in the same way as the type-20 holder, but bound to
 * imageView. bindTileImage takes the FeedContent at TopAction and loads the first title-background
 * image with an extra dp_56 size. Taps on the image go to the FeedItemClickListener from
 * setClickListener.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders;

import android.graphics.Point;
import android.view.View;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;
import com.ixtevo.android.databinding.FeedLayout21Binding;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.ImageResource;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.utilities.FeedHelper;

public class FeedHolderType21 extends FeedBaseViewHolder implements View.OnClickListener{
    public FeedLayout21Binding binding;
    public FeedViewerAdapter.FeedItemClickListener clickListener;
    public FeedHolderType21(FeedLayout21Binding binding, int feedPosition) {
        super(binding.getRoot());
        this.feedPosition=feedPosition;
        this.binding=binding;
        binding.imageView.setOnClickListener(this);
    }


    /**
     * Returns when the contents are absent or TopAction is out of range. It throws, carrying the
     * item's JSON, when the chosen content has no background image.
     */
    public void bindTileImage(ProfileFeed item, Point imageSize) throws  Exception{
        if(item.getFeedContents()==null || item.getFeedContents()==null
                || item.getFeedContents().size()<=item.TopAction)return;
        FeedContent feedContent=item.getFeedContents().get(item.TopAction);
        if(feedContent.TittleBackground==null ||
                feedContent.TittleBackground.ImageResourceList==null ||
                feedContent.TittleBackground.ImageResourceList.size()<=0)
            throw new Exception(new StringBuilder("Inconsitant data found: ").append(   item.getJson()).toString());
        ImageResource imageResource = feedContent.TittleBackground.ImageResourceList.get(0);
        // getDimension gives a float pixel size that the cast truncates, so 112.5 becomes 112.
        // activity is dereferenced here, so it must be set before this call.
        FeedHelper.loadResourceImage(activity, "FeedHolderType20",imageResource, binding.imageView, imageSize,(int) activity.getResources().getDimension(R.dimen.dp_56),true,true,true);
    }

    public void setClickListener(FeedViewerAdapter.FeedItemClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {

        if(v.getId()==binding.imageView.getId()){
            if(clickListener!=null){
                // Reached only for taps on imageView, and only when a listener has been set.
                clickListener.onFeedActionClicked(v, getAdapterPosition(), feedPosition, 10, 0,null);
            }
        }
    }
}
