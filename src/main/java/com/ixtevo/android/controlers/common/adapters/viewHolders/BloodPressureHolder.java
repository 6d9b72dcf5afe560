/*
 * Holds the views of a blood pressure card: a BPChart and text views for systolic, diastolic and
 * pulse values, all public and left unfilled here. The constructor sends taps on the item view to
 * onClick and sets the arrow's visibility from the clickable flag.
 */
package com.ixtevo.android.controlers.common.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevo.android.R;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.views.common.chartlibrary.BPChart;

public class BloodPressureHolder extends BaseTypeViewHolder implements View.OnClickListener {

    public boolean clickable;

    public BPChart bpChart;

    public TextView systolicTextView;

    public TextView diastolicTextView;

    public TextView pulseTextView;
    public ItemClickListener cardClickListener;

    public BloodPressureHolder(View itemView, int type, boolean clickable) {
        super(itemView, type);
        this.clickable = clickable;
        // Only the item view is wired to onClick here, whereas the glucose card also wires its
        // inner layout.
        itemView.setOnClickListener(this);

        LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.moduleBpHeaderLayout);
        bpChart = (BPChart) itemView.findViewById(R.id.bpChart);
        systolicTextView = (TextView) itemView.findViewById(R.id.systolicTextView);
        diastolicTextView = (TextView) itemView.findViewById(R.id.diastolicTextView);
        pulseTextView = (TextView) itemView.findViewById(R.id.pulseTextView);

        ImageView arrowImageView = (ImageView) itemView.findViewById(R.id.arrowImageView);
        // The arrow shows only on clickable cards. onClick forwards taps only when the card is
        // clickable and cardClickListener is set.
        if (clickable) {
            arrowImageView.setVisibility(View.VISIBLE);
        } else {
            arrowImageView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        if (clickable && cardClickListener != null) {
            // This call has the same shape as the glucose card's, with the position followed by
            // viewType, 100, 0 and null, and the position is not checked against NO_POSITION.
            cardClickListener.onItemClicked(v, getAdapterPosition(), viewType, 100, 0, null);
        }
    }
}
