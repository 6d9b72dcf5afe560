package com.ixtevo.android.controlers.medicine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevo.android.views.common.listeners.SingleTapClickListener;
import com.ixtevo.android.views.medicine.custom.M2TimePicker;

/**
 * Holds the views of one dose card and passes them to markDoseStatus when the card is tapped.
 */
public class MedicationDetailsStatusCardClickListener extends SingleTapClickListener {
    public final MedicationDetailsMultipleActivity val$activity;
    public final ImageView val$iv_med_img;
    public final LinearLayout val$rootLayout;
    public final TextView val$statusInfoDate_t;
    public final TextView val$statusInfoDetail_t;
    public final ImageView val$statusInfoIcon;
    public final TextView val$statusInfoName_t;
    public final View val$statusInfofooter_v;
    public final View val$statusInfoheader_v;
    public final TextView val$statusInfostatus_t;
    public final TextView val$statusInfounit_t;
    public final M2TimePicker val$timePicker;

    public MedicationDetailsStatusCardClickListener(MedicationDetailsMultipleActivity medicationDetailsMultipleActivity, ImageView imageView, TextView textView, LinearLayout linearLayout, M2TimePicker m2TimePicker, TextView textView2, TextView textView3, TextView textView4, View view, View view2, TextView textView5, ImageView imageView2) {
        this.val$activity = medicationDetailsMultipleActivity;
        this.val$iv_med_img = imageView;
        this.val$statusInfoName_t = textView;
        this.val$rootLayout = linearLayout;
        this.val$timePicker = m2TimePicker;
        this.val$statusInfostatus_t = textView2;
        this.val$statusInfounit_t = textView3;
        this.val$statusInfoDate_t = textView4;
        this.val$statusInfoheader_v = view;
        this.val$statusInfofooter_v = view2;
        this.val$statusInfoDetail_t = textView5;
        this.val$statusInfoIcon = imageView2;
    }

    @Override // com.ixtevo.android.views.common.listeners.SingleTapClickListener
    public void onTap(View v) {
        // The views go through in the constructor's order. Several share a type, so swapping two
        // TextViews still compiles but updates the wrong fields.
        this.val$activity.markDoseStatus(this.val$iv_med_img, this.val$statusInfoName_t, this.val$rootLayout, this.val$statusInfostatus_t, this.val$statusInfounit_t, this.val$statusInfoDate_t, this.val$statusInfoheader_v, this.val$statusInfofooter_v, this.val$statusInfoDetail_t, this.val$statusInfoIcon);
    }
}
