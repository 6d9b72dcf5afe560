/*
 * Binds a glucose log row by looking up its views once in the constructor and keeping them in
 * public fields for an adapter to fill. The constructor also connects the row's option view to a
 * popup menu with two entries. The option view's click and the menu's item selection are handed to
 * GlucoseLogMoreClickListener and GlucoseLogMenuItemListener, each given this holder, so those
 * listeners can read the holder's public fields. bloodGlucoseInfo and editClickListener are not
 * assigned here and stay null until other code sets them.
 */
package com.ixtevo.android.controlers.dalranex.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.models.dalranex.BloodGlucoseInfo;
import com.ixtevo.android.views.dalranex.custom.GlucoseLogCircleView;

import app.dalranex.glucoselog.GlucoseLogMenuItemListener;
import app.dalranex.glucoselog.GlucoseLogMoreClickListener;

public class GlucoseLogViewHolder extends BaseTypeViewHolder {

    /**
     * Every view field below is looked up once by ID in the constructor, so a layout without one
     * of these IDs leaves that field null.
     */
    public RelativeLayout headerDateLayout;
    public TextView logDateText;
    public TextView logTimeText;
    public GlucoseLogCircleView logCircleView;
    public ImageView mealTimeIcon;
    public TextView mealTimeText;
    public View insulinLayout;
    public View medsLayout;
    public View exerciseLayout;
    public TextView carbsValueText;
    /**
     * Built in the constructor and anchored to the option view, so it opens next to that view when
     * shown.
     */
    public PopupMenu popupMenu;
    public LinearLayout logsContainer;

    public EditClickListener editClickListener;
    /**
     * The log entry bound to this row; it starts null and is set outside this class.
     */
    public BloodGlucoseInfo bloodGlucoseInfo;




    public GlucoseLogViewHolder(View itemView, int viewType) {
        super(itemView, viewType);

        headerDateLayout = itemView.findViewById(R.id.header_date_lay);
        logDateText = itemView.findViewById(R.id.log_date_tv);
        logTimeText = itemView.findViewById(R.id.log_time_tv);
        logCircleView = itemView.findViewById(R.id.log_circle);
        mealTimeIcon = itemView.findViewById(R.id.meal_time_iv);
        mealTimeText = itemView.findViewById(R.id.meal_time_tv);
        insulinLayout = itemView.findViewById(R.id.took_insulin_log_layout);
        medsLayout = itemView.findViewById(R.id.took_meds_log_layout);
        exerciseLayout = itemView.findViewById(R.id.took_exercised_log_layout);
        carbsValueText = itemView.findViewById(R.id.carbs_value_tv);
        logsContainer = itemView.findViewById(R.id.logsItemContainer);

        // The option view must be present in the row layout, because a missing ID gives null and
        // setOnClickListener would throw.
        View optionView = itemView.findViewById(R.id.option);
        optionView.setOnClickListener(new GlucoseLogMoreClickListener(this));
        popupMenu = new PopupMenu(getContext3(), optionView);
        // Item IDs 1 and 2 (edit, then delete) are what a menu-item listener sees as the clicked
        // item's ID, so they must stay in step with GlucoseLogMenuItemListener.
        popupMenu.getMenu().add(0, 1, 0, getContext3().getString(R.string.edit));
        popupMenu.getMenu().add(0, 2, 0, getContext3().getString(R.string.str_delete));


        popupMenu.setOnMenuItemClickListener(new GlucoseLogMenuItemListener(this));



    }

    public interface EditClickListener{

    }

}
