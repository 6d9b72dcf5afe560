/*
 * Sets the time picker to the dose's scheduled time of day and highlights this option over the
 * other.
 */
package com.ixtevo.android.controlers.medicine;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;
import com.ixtevo.android.views.medicine.custom.M2TimePicker;

import java.util.Calendar;

public class MedicationDetailsTakenOnTimeClickListener extends SingleTapClickListener {
    public final MedicationDetailsMultipleActivity activity;
    public final TextView primaryView;
    public final TextView secondaryView;
    public final M2TimePicker timePicker;

    public MedicationDetailsTakenOnTimeClickListener(MedicationDetailsMultipleActivity activity, TextView primaryView, TextView secondaryView, M2TimePicker timePicker) {
        this.activity = activity;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.timePicker = timePicker;
    }

    @Override // com.ixtevo.android.views.common.listeners.SingleTapClickListener
    public void onTap(View v) {
        // This uses the same coloring as the taken-now option: primaryView becomes primary_dark
        // and secondaryView the dimmed text color.
        this.primaryView.setTextColor(ContextCompat.getColor(this.activity, R.color.primary_dark));
        this.secondaryView.setTextColor(ContextCompat.getColor(this.activity, R.color.circle_care_default_text_40));
        // selectedDetail is used without a check, so the activity must have a selected detail
        // before this tap, and its scheduledTimes text is also logged at debug level.
        BaseFragmentDagger_MembersInjector.logDebug("taken time", this.activity.currentModel.selectedDetail.scheduledTimes);
        Calendar c = Calendar.getInstance();
        // DateUtils.setTimeOfDay applies the scheduled time to a Calendar for now, and only its
        // hour, minute and AM_PM are read below.
        DateUtils.setTimeOfDay(c, this.activity.currentModel.selectedDetail.scheduledTimes);
        // HOUR_OF_DAY runs from 0 to 23. For 21:30 this calls setTime(21, 30, false).
        boolean isAM = c.get(Calendar.AM_PM) == Calendar.AM;
        this.timePicker.setTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), isAM);
    }
}
