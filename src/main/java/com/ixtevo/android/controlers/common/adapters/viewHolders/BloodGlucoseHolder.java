/*
 * Holds the views of a blood glucose card and forwards taps on it. The constructor looks up the
 * range tiles and the summary text views. It then empties the glucose meter's container and
 * inflates the average layout into it, centered on a transparent background, so
 * averageValueTextView and averageTypeTextView sit inside the meter. The clickable flag, fixed at
 * construction, both shows or hides the arrow and gates onClick.
 */
package com.ixtevo.android.controlers.common.adapters.viewHolders;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevo.android.R;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.views.dalranex.custom.GlucoseCircleMeterViewer;

/**
 * Blood glucose card. Taps on the card or its inner layout are forwarded only when the card is
 * clickable and cardClickListener is set.
 */
public class BloodGlucoseHolder extends BaseTypeViewHolder implements View.OnClickListener {
    /**
     * This flag is set from the constructor argument; changing it later affects onClick but not
     * the arrow, whose visibility is set only once.
     */
    public boolean clickable;
    public boolean isEnabledByDefault = true;

    public GlucoseCircleMeterViewer glucoseMeter;
    public TextView averageValueTextView;
    public TextView averageTypeTextView;

    public TextView veryHighTextView;
    public TextView highTextView;
    public TextView normalTextView;
    public TextView lowTextView;
    public TextView veryLowTextView;
    public TextView totalTestTextView;
    public TextView highestTextView;
    public TextView lowestTextView;

    public ItemClickListener cardClickListener;

    public BloodGlucoseHolder(View itemView, int type, boolean clickable) {
        super(itemView, type);
        this.clickable = clickable;
        // Both the item view and the inner bg_card_view send taps to onClick, so a tap on either
        // area reaches the listener.
        itemView.setOnClickListener(this);

        LinearLayout headerLayout = (LinearLayout) itemView.findViewById(R.id.moduleBloodGlucoseHeaderLayout);

        LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.bg_card_view);
        linearLayout.setOnClickListener(this);
        glucoseMeter = (GlucoseCircleMeterViewer) itemView.findViewById(R.id.glucose_circle_meter_view);
        veryHighTextView = (TextView) itemView.findViewById(R.id.tile_very_high_tv);
        highTextView = (TextView) itemView.findViewById(R.id.tile_high_tv);
        normalTextView = (TextView) itemView.findViewById(R.id.tile_normal_tv);
        lowTextView = (TextView) itemView.findViewById(R.id.tile_low_tv);
        veryLowTextView = (TextView) itemView.findViewById(R.id.tile_very_low_tv);
        totalTestTextView = (TextView) itemView.findViewById(R.id.total_test_tv);
        highestTextView = (TextView) itemView.findViewById(R.id.highest_tv);
        lowestTextView = (TextView) itemView.findViewById(R.id.lowest_tv);
        // Replace the meter's inner content with the average value layout
        LinearLayout mContainer = glucoseMeter.getContainer();
        // The container is cleared first so the meter holds only the average layout and none of
        // its default children.
        mContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        // The layout is inflated with a null parent, so layout attributes on its root are ignored
        // and the container's defaults apply when it is added.
        View averageView = inflater.inflate(R.layout.glucose_average_layout, null, false);
        averageValueTextView = (TextView) averageView.findViewById(R.id.avrg_val_tv);
        averageTypeTextView = (TextView) averageView.findViewById(R.id.avrg_type);
        mContainer.addView(averageView);
        mContainer.setGravity(Gravity.CENTER);
        mContainer.setBackgroundColor(Color.TRANSPARENT);
        ImageView arrowImageView = (ImageView) itemView.findViewById(R.id.arrowImageView);
        if (clickable) {
            arrowImageView.setVisibility(View.VISIBLE);
        } else {
            arrowImageView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        if (clickable && cardClickListener != null) {
            // getAdapterPosition can return NO_POSITION for a tap during a layout pass, and it is
            // passed through unchecked, followed by this holder's viewType and the fixed arguments
            // 100, 0 and null.
            cardClickListener.onItemClicked(v, getAdapterPosition(), viewType, 100, 0, null);
        }
    }
}
