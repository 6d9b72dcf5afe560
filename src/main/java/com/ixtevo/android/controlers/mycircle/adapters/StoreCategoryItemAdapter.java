/*
 * Lists store subcategories from FeedContent entries, or one empty-message row when there are
 * none. getItemCount returns 1 for an empty list and the content size otherwise. getItemViewType
 * marks that single row with emptyViewType and every real row with subCategoryViewType.
 * onBindViewHolder chooses how to fill a row by the code stored in its holder.
 */
package com.ixtevo.android.controlers.mycircle.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.controlers.common.adapters.viewHolders.EmptyViewHolder;
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.SubCategoryViewHolder;
import com.ixtevo.android.databinding.ItemStoreLayoutBinding;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.home.FeedContent;

import java.util.ArrayList;

public class StoreCategoryItemAdapter extends RecyclerView.Adapter {

    /**
     * These codes are used both when creating holders and when binding them, so the two must stay
     * distinct.
     */
    public int subCategoryViewType = 2;
    public int emptyViewType = 1;
    public ItemClickListener itemClickListener;
    public ArrayList<FeedContent> contents;

    public StoreCategoryItemAdapter(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // getContents creates the list when it is null, so this yields 1 for an empty list and the
        // content size otherwise.
        return getContents() == null || getContents().size() == 0 ? 1 : getContents().size();
    }

    @Override
    public int getItemViewType(int position) {

        //Return empty view here.
        if (position == 0) {
            if (getContents() == null || getContents().size() == 0) {
                return emptyViewType;
            } else {
                return subCategoryViewType;
            }
        } else {
            return subCategoryViewType;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseTypeViewHolder viewHolder = (BaseTypeViewHolder) holder;
        int viewType = viewHolder.viewType;
        // Any holder whose stored code is not subCategoryViewType is treated as the empty row.
        if (viewType == subCategoryViewType) {
            ((SubCategoryViewHolder) viewHolder).bind(getContents().get(position));
        } else {
            //empty view.
            EmptyViewHolder emptyViewHolder = ((EmptyViewHolder) viewHolder);
            // Shows the store_empty string in circle_care_default_text.
            emptyViewHolder.setEmptyMessage(emptyViewHolder.getContext3().getString(R.string.store_empty), R.color.circle_care_default_text);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == subCategoryViewType) {
            ItemStoreLayoutBinding itemStoreLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.item_store_layout, parent, false);
            viewHolder = new SubCategoryViewHolder(itemStoreLayoutBinding, subCategoryViewType);
            ((SubCategoryViewHolder) viewHolder).listener = itemClickListener;
        } else {
            // The empty holder is built from its own inflated binding and is not given a view type
            // code.
            viewHolder = new EmptyViewHolder(EmptyViewHolder.inflateBinding(inflater, parent));
        }
        return viewHolder;
    }

    /**
     * Lazily creates the list, so count, type and bind never meet a null list.
     */
    public ArrayList<FeedContent> getContents() {
        if (contents == null) {
            contents = new ArrayList<>();
        }
        return contents;
    }
}
