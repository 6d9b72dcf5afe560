/*
 * Shows meal periods as icon-and-title cells with single selection. Each Period's isSelected flag
 * picks its selected or normal icon. Tapping a cell clears the flag on all periods, sets it on the
 * tapped one, records selectedPosition, rebinds the whole list, then notifies onItemClickListener.
 * The constructor keeps the caller's list reference, so selection changes are visible to the
 * caller.
 */
package com.ixtevo.android.controlers.dalranex.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonHelper;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.dalranex.BloodGlucoseEntryActivity;
import com.ixtevo.android.models.dalranex.Period;
import com.ixtevo.android.utilities.GlucoseHelper;

import java.util.ArrayList;

public class PeriodListAdapter extends RecyclerView.Adapter {

    public ArrayList<Period> periods;
    /**
     * Optional and assigned after construction; clicks still update the selection when it is null.
     */
    public OnItemClickListener onItemClickListener;
    /**
     * -99 means no cell has been tapped yet; only a click changes it.
     */
    public int selectedPosition = -99;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public PeriodListAdapter(Context context, ArrayList<Period> periods) {
        this.periods = periods;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cell = CommonHelper.inflateView(parent, R.layout.period_item_layout, parent, false);
        return new PeriodViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PeriodViewHolder viewHolder = (PeriodViewHolder) holder;
        Period period = periods.get(position);

        // The icon depends only on the entry's own flag, not on selectedPosition, so preselected
        // periods show correctly before any tap.
        if (period.isSelected) {
            viewHolder.icon.setImageResource(period.resIdSelected);
        } else {
            viewHolder.icon.setImageResource(period.resIdNormal);
        }

        viewHolder.title.setText(period.title);
    }

    @Override
    public int getItemCount() {
        // periods must not be null, since its size is read directly.
        return periods.size();
    }

    public class PeriodViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView title;

        public PeriodViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.periodImageView);
            title = (TextView) itemView.findViewById(R.id.periodTextView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder is no longer bound to an item, for example
                    // during a removal, so the tap is ignored.
                    int position = getBindingAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectedPosition = position;

                    // Clearing every flag before setting one keeps exactly one period selected;
                    // the full rebind then redraws both the old and new icons.
                    for (Period period : periods) {
                        period.isSelected = false;
                    }

                    periods.get(selectedPosition).isSelected = true;

                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        // The activity refreshes the gauge and the value colour for the newly
                        // selected meal period.
                        onItemClickListener.onItemClick(v, selectedPosition);
                    }
                }
            });
        }
    }
}
