/*
 * Shows a fixed number of page indicator views, one per position, and marks the one at
 * selectedPosition. Each row is inflated from pager_item, cast to IndicatorView and given its two
 * home colours once, when the holder is created. Binding only switches the selected state. A
 * change to selectedPosition reaches rows already on screen only when they are bound again, for
 * example after a notify call.
 */
package com.ixtevo.android.controlers.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.imageslider.IndicatorView;

public class IndicatorAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Compared with each bound position; starting at 0 marks the first indicator as selected.
     */
    public int selectedPosition = 0;
    /**
     * Fixed at construction, so the number of indicators never changes for this adapter.
     */
    public final int itemCount;

    public IndicatorAdapter(Context context, int itemCount) {
        this.context = context;
        this.itemCount = itemCount;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates IndicatorHolder.
        IndicatorHolder indicatorHolder = (IndicatorHolder) holder;
        boolean isSelected = position == selectedPosition;
        indicatorHolder.indicatorView.setIsSelected(isSelected);


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IndicatorHolder(inflater.inflate(R.layout.pager_item, parent, false));
    }

    /**
     * Not static, so the holder can read the adapter's context to resolve colours.
     */
    public class IndicatorHolder extends RecyclerView.ViewHolder {
        public IndicatorView indicatorView;

        public IndicatorHolder(View itemView) {
            super(itemView);
            // The root view of pager_item must be an IndicatorView, or this cast throws
            // ClassCastException.
            indicatorView = ((IndicatorView) itemView);
            indicatorView.setColors(
                    ContextCompat.getColor(context, R.color.colorHomePrimary),
                    ContextCompat.getColor(context, R.color.colorHomePrimary_70),
                    true
            );


        }
    }
}
