/*
 * Handles a swatch tap in MedicationTypeFragment by storing the tag string as colorHex and tinting
 * the preview with it. When notifyOnSelect is set and the fragment is attached, it also has the
 * host finish through completeAndReturn.
 */
package com.ixtevo.android.controlers.medicine;

import android.graphics.Color;
import android.view.View;

public class MedicationTypeFragmentColorClickListener implements View.OnClickListener {
    public final MedicationTypeFragment fragment;


    public MedicationTypeFragmentColorClickListener(MedicationTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.colorHex = String.valueOf(view.getTag());
        fragment.pendingColor = Color.parseColor(fragment.colorHex);
        fragment.refreshSelectedIcon();
        if (fragment.notifyOnSelect && fragment.getActivity() != null) {
            ((MedicationScheduleActivity) fragment.getActivity()).completeAndReturn();
        }
    }

}
