/*
 * Shows one tappable image for a feed item. bindTileImage selects the FeedContent at the item's
 * TopAction index and loads the first image of its title background into webImageView. A tap on
 * that image is passed to the FeedItemClickListener given through setClickListener.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders;

import android.graphics.Point;
import android.view.View;

import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;
import com.ixtevo.android.databinding.FeedLayout20Binding;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.ImageResource;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.utilities.FeedHelper;

public class FeedHolderType20 extends FeedBaseViewHolder implements View.OnClickListener{
    public FeedLayout20Binding binding;
    public FeedViewerAdapter.FeedItemClickListener clickListener;
    public FeedHolderType20(FeedLayout20Binding binding, int feedPosition) {
        super(binding.getRoot());
        this.feedPosition=feedPosition;
        this.binding=binding;
        binding.webImageView.setOnClickListener(this);
    }


    /**
     * Returns quietly when there are no contents or TopAction is past the end (with 2 contents,
     * TopAction 2 returns). It throws, carrying the item's JSON, when the chosen content lacks a
     * background image. The loader receives whatever activity setActivity stored.
     */
    public void bindTileImage(ProfileFeed item,Point imageSize) throws  Exception{
        if(item.getFeedContents()==null || item.getFeedContents()==null
                || item.getFeedContents().size()<=item.TopAction)return;
        FeedContent feedContent=item.getFeedContents().get(item.TopAction);
        if(feedContent.TittleBackground==null ||
                feedContent.TittleBackground.ImageResourceList==null ||
                feedContent.TittleBackground.ImageResourceList.size()<=0)
            throw new Exception(new StringBuilder("Inconsitant data found: ").append(   item.getJson()).toString());
        ImageResource imageResource = feedContent.TittleBackground.ImageResourceList.get(0);
        FeedHelper.loadResourceImage(activity,"FeedHolderType20",imageResource,binding.webImageView,imageSize,0,true,true,true);
    }

    public void setClickListener(FeedViewerAdapter.FeedItemClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==binding.webImageView.getId()){
            if(clickListener!=null){
                // Reports both the adapter position and the stored feedPosition, with the fixed
                // arguments 10, 0 and null as they stand. Nothing happens when no listener is set.
                clickListener.onFeedActionClicked(v, getAdapterPosition(), feedPosition,10, 0,null);
            }
        }
    }
}
