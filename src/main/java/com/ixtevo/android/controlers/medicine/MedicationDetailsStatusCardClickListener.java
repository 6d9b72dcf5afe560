/*
 * Lets a tap on a dose status card hand that card's views to the activity, which marks the dose
 * status. Every view reference is captured when the listener is built and never changes, so each
 * card needs its own listener. What happens to those views is up to markDoseStatus.
 */
package com.ixtevo.android.controlers.medicine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevo.android.views.common.listeners.SingleTapClickListener;
import com.ixtevo.android.views.medicine.custom.M2TimePicker;

public class MedicationDetailsStatusCardClickListener extends SingleTapClickListener {
    public final MedicationDetailsMultipleActivity activity;
    public final ImageView iv_med_img;
    public final LinearLayout rootLayout;
    public final TextView statusInfoDate_t;
    public final TextView statusInfoDetail_t;
    public final ImageView statusInfoIcon;
    public final TextView statusInfoName_t;
    public final View statusInfofooter_v;
    public final View statusInfoheader_v;
    public final TextView statusInfostatus_t;
    public final TextView statusInfounit_t;
    public final M2TimePicker timePicker;

    /**
     * The arguments are stored unchanged in the order they arrive, and no view is checked for null
     * here, so the activity receives whatever was passed.
     */
    public MedicationDetailsStatusCardClickListener(MedicationDetailsMultipleActivity activity, ImageView iv_med_img, TextView statusInfoName_t, LinearLayout rootLayout, M2TimePicker timePicker, TextView statusInfostatus_t, TextView statusInfounit_t, TextView statusInfoDate_t, View statusInfoheader_v, View statusInfofooter_v, TextView statusInfoDetail_t, ImageView statusInfoIcon) {
        this.activity = activity;
        this.iv_med_img = iv_med_img;
        this.statusInfoName_t = statusInfoName_t;
        this.rootLayout = rootLayout;
        this.timePicker = timePicker;
        this.statusInfostatus_t = statusInfostatus_t;
        this.statusInfounit_t = statusInfounit_t;
        this.statusInfoDate_t = statusInfoDate_t;
        this.statusInfoheader_v = statusInfoheader_v;
        this.statusInfofooter_v = statusInfofooter_v;
        this.statusInfoDetail_t = statusInfoDetail_t;
        this.statusInfoIcon = statusInfoIcon;
    }

    @Override // com.ixtevo.android.views.common.listeners.SingleTapClickListener
    public void onTap(View v) {
        // All state lives in the activity. This call only forwards the stored views to
        // markDoseStatus, in the same relative order as the constructor.
        this.activity.markDoseStatus(this.iv_med_img, this.statusInfoName_t, this.rootLayout, this.statusInfostatus_t, this.statusInfounit_t, this.statusInfoDate_t, this.statusInfoheader_v, this.statusInfofooter_v, this.statusInfoDetail_t, this.statusInfoIcon);
    }
}
