/*
 * Shows FeedContent entries as badge rows followed by one trailing "see more" row. getItemCount
 * adds one to the content size, and getItemViewType gives code 1 to the position equal to that
 * size and 2 to every earlier one. onCreateViewHolder builds a BadgeItemViewHolder for 2 and a
 * SeeMoreBadgeItemViewHolder otherwise, and gives each the shared click listener. Only badge rows
 * are filled in onBindViewHolder. getContents creates the list on demand, so none of these methods
 * sees null.
 */
package com.ixtevo.android.controlers.mycircle.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.BadgeItemViewHolder;
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.SeeMoreBadgeItemViewHolder;
import com.ixtevo.android.databinding.ItemSpecificItemLayoutBinding;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.FeedTileBackground;
import com.ixtevo.android.models.home.FeedTitle;
import com.ixtevo.android.models.home.ImageResource;

import app.util.CommonHelper;

import java.util.ArrayList;

public class SpecificItemBadgeAdapter extends RecyclerView.Adapter {
    public ArrayList<FeedContent> contents;
    public ItemClickListener itemClickListener;

    public SpecificItemBadgeAdapter(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, the see-more row. With three contents there are four
        // rows, and position 3 gets code 1.
        return getContents().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (getContents().size() == position) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseTypeViewHolder viewHolder = (BaseTypeViewHolder) holder;
        // The see-more holder receives no data here.
        if (viewHolder instanceof BadgeItemViewHolder) {
            BadgeItemViewHolder badgeItemViewHolder = (BadgeItemViewHolder) viewHolder;
            FeedContent content = getContents().get(position);
            FeedTitle title = content.Tittle;
            // A missing title clears the text, so a reused row does not keep the previous badge
            // name.
            if (title != null) {
                badgeItemViewHolder.binding.badgeNameTextView.setText(title.SubTitleText);
            } else {
                badgeItemViewHolder.binding.badgeNameTextView.setText("");
            }
            FeedTileBackground background = content.TittleBackground;
            if (background != null) {
                ArrayList<ImageResource> imageResources = background.ImageResourceList;
                if (imageResources != null && imageResources.size() > 0) {
                    // Only the first image resource is shown. A missing background or empty list
                    // passes null to bindResource instead.
                    badgeItemViewHolder.bindResource(content.TittleBackground.ImageResourceList.get(0));
                } else {
                    badgeItemViewHolder.bindResource(null);
                }
            } else {
                badgeItemViewHolder.bindResource(null);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 2) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ItemSpecificItemLayoutBinding itemSpecificItemLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.item_specific_item_layout, parent, false);
            // The tag background is set once, when the holder is created, from a vector drawable
            // resolved with the parent's theme.
            itemSpecificItemLayoutBinding.tagTextView.setBackground(VectorDrawableCompat.create(parent.getResources(), R.drawable.red_circle_bg, parent.getContext().getTheme()));
            viewHolder = new BadgeItemViewHolder(itemSpecificItemLayoutBinding, viewType);
            ((BadgeItemViewHolder) viewHolder).clickListener = itemClickListener;
        } else {
            View view = CommonHelper.inflateView(parent, R.layout.item_see_more_item_layout, parent, false);
            viewHolder = new SeeMoreBadgeItemViewHolder(view, viewType);
            ((SeeMoreBadgeItemViewHolder) viewHolder).listener = itemClickListener;
        }
        return viewHolder;
    }

    /**
     * Lazily creates the list, so callers can add contents before any are assigned.
     */
    public ArrayList<FeedContent> getContents() {
        if (contents == null) {
            contents = new ArrayList<>();
        }
        return contents;
    }
}
