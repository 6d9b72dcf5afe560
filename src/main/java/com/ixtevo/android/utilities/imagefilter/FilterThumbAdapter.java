/*
 * Shows filter thumbnails in a RecyclerView and tracks a single selected row. A tap, or a call to
 * selectItem, sets the item's selected flag and clears the flag of the row at previousPosition.
 * That old row is rebound with payload 13 so its shade is hidden. A tap also cancels the host
 * ImageFilterActivity's running filter task and starts a new ImageFilterApplyTask with the tapped
 * item's filter. For that reason the callback passed in must be an ImageFilterActivity.
 */
package com.ixtevo.android.utilities.imagefilter;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.ImageFilterActivity;
import com.ixtevo.android.controlers.common.ImageFilterApplyTask;
import com.zomato.photofilters.imageprocessors.Filter;

import app.util.CommonHelper;

import java.util.List;

public class FilterThumbAdapter extends RecyclerView.Adapter{

    public List<FilterThumbItem> items;
    public FilterThumbCallback callback;
    /**
     * Both positions start at -1, meaning nothing has been selected yet. previousPosition is the
     * row whose flag is cleared on the next selection.
     */
    public int selectedPosition = -1;
    public int previousPosition = -1;

    public FilterThumbAdapter(List<FilterThumbItem> items, FilterThumbCallback callback){
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ThumbnailsViewHolder thumbnailsHolder = (ThumbnailsViewHolder) holder;
        // The holder keeps the bound item so onClick can read its filter and selected flag.
        thumbnailsHolder.item = items.get(position);
        thumbnailsHolder.thumbnail.setImageBitmap(thumbnailsHolder.item.thumbnail);

        // The shade follows the item's flag, so a recycled row never keeps another item's
        // selection state.
        if (thumbnailsHolder.item.selected){
            thumbnailsHolder.selectShade.setVisibility(View.VISIBLE);
        }else{
            thumbnailsHolder.selectShade.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        ThumbnailsViewHolder thumbnailsHolder = (ThumbnailsViewHolder) holder;
        if (payloads != null && !payloads.isEmpty()){
            int action = (int) payloads.get(0);
            // 13 marks a payload that only clears the previous selection
            if (action == 13){
                thumbnailsHolder.selectShade.setVisibility(View.GONE);
            }
        }
        // After the payload step the row is always fully rebound, so the shade ends up matching
        // the item's flag either way.
        onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = CommonHelper.inflateView(parent, R.layout.list_thumbnail_item, parent, false);
        return new ThumbnailsViewHolder(view);
    }

    public class ThumbnailsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public ImageView thumbnail;
        public View selectShade;
        public FilterThumbItem item;

        public ThumbnailsViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            selectShade = itemView.findViewById(R.id.selectShade);
        }

        @Override
        public void onClick(View view) {
            // Tapping the row that is already selected does nothing, so the same filter is not
            // applied twice.
            if (item.selected){
                return;
            }

            selectedPosition = getAdapterPosition();
            Filter filter = item.filter;
            // This cast throws ClassCastException if the callback is any other
            // FilterThumbCallback.
            ImageFilterActivity activity = (ImageFilterActivity) callback;
            // cancel a still running filter task before starting a new one
            AsyncTask<Void, Void, Void> filterTask = activity.filterTask;
            if (filterTask != null && !filterTask.isCancelled()) {
                activity.filterTask.cancel(true);
            }
            activity.filterTask = new ImageFilterApplyTask(activity, filter);
            activity.filterTask.execute();
            item.selected = true;

            // For example, if rows 2 and then 5 are tapped, the second tap clears row 2, rebinds
            // it with payload 13 and sets previousPosition to 5.
            if (previousPosition != -1){
                items.get(previousPosition).selected = false;
                notifyItemChanged(previousPosition, 13);
            }
            previousPosition = selectedPosition;
            // The new row's shade is shown directly rather than through a rebind of this row.
            selectShade.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the row at position as selected without starting a filter task. position must be a
     * valid index into items.
     */
    public void selectItem(int position){
        items.get(position).selected = true;
        selectedPosition = position;

        // The previous item is cleared unless it is the one being selected again.
        if (previousPosition != -1 && previousPosition != position){
            items.get(previousPosition).selected = false;
            notifyItemChanged(previousPosition, 13);
        }
        previousPosition = selectedPosition;

        // Rebinds only the newly selected row; the null payload means a full bind.
        notifyItemRangeChanged(position, 1, null);
    }
}
