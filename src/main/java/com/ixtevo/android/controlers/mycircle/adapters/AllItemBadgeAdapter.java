/*
 * Shows a list of badge categories, each an inner list of FeedContent, as one row per category,
 * each with its own SpecificItemBadgeAdapter. When there are no categories, a single placeholder
 * row with the store_empty message is shown instead. The category count drives both getItemCount
 * and getItemViewType: type 1 means empty and type 2 means category.
 */
package com.ixtevo.android.controlers.mycircle.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.controlers.common.adapters.viewHolders.EmptyViewHolder;
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.BadgeCategoryViewHolder;
import com.ixtevo.android.databinding.ItemAllBadgeLayoutBinding;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.home.FeedContent;

import java.util.ArrayList;

public class AllItemBadgeAdapter extends RecyclerView.Adapter {
    /**
     * Created on first use by getCategories. Callers fill it and then notify the adapter.
     */
    public ArrayList<ArrayList<FeedContent>> categories;
    public LayoutInflater inflater;
    public ItemClickListener clickListener;

    public AllItemBadgeAdapter(Context context, ItemClickListener clickListener) {
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // With no categories, one row is still reported so the placeholder appears; with 3
        // categories, 3 rows are reported.
        return (getCategories().size() == 0) ? 1 : getCategories().size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, so all rows share one type at any
        // time.
        return (getCategories().size() == 0) ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseTypeViewHolder feedsViewHolder = (BaseTypeViewHolder) holder;
        if (feedsViewHolder instanceof BadgeCategoryViewHolder) {
            BadgeCategoryViewHolder badgeCategoryViewHolder = (BadgeCategoryViewHolder) feedsViewHolder;
            ArrayList<FeedContent> category = getCategories().get(position);
            // The row title comes from the first item's SubCategory, so each category must hold at
            // least one item.
            badgeCategoryViewHolder.binding.groupNameTextView.setText(category.get(0).SubCategory);
            SpecificItemBadgeAdapter badgeAdapter = badgeCategoryViewHolder.adapter;
            // Holders are reused across positions, so the inner adapter's contents are cleared
            // before the new category's items are added.
            badgeAdapter.getContents().clear();
            badgeAdapter.getContents().addAll(category);
            badgeAdapter.notifyDataSetChanged();
        } else {
            ((EmptyViewHolder) feedsViewHolder).setEmptyMessage(feedsViewHolder.getContext3().getString(R.string.store_empty), R.color.circle_care_default_text);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
         BaseTypeViewHolder baseTypeViewHolder;
        // Type 2 creates a category holder and passes the adapter's click listener to it.
        if (viewType == 2) { // Badge Category
            ItemAllBadgeLayoutBinding itemBadgeCategoryBinding = DataBindingUtil.inflate(inflater, R.layout.item_all_badge_layout, viewGroup, false);
             baseTypeViewHolder = new BadgeCategoryViewHolder(itemBadgeCategoryBinding, 0);
             ((BadgeCategoryViewHolder)baseTypeViewHolder).clickListener = clickListener;
        } else {
            // Any type other than 2 gets the empty-message holder.
            baseTypeViewHolder = new EmptyViewHolder(EmptyViewHolder.inflateBinding(inflater, viewGroup));

        }
        return baseTypeViewHolder;
    }

    /**
     * Never returns null; a missing list is replaced by an empty one that is kept.
     */
    public ArrayList<ArrayList<FeedContent>> getCategories() {
        if (categories == null) {
            categories = new ArrayList<>();
        }
        return categories;
    }
}
