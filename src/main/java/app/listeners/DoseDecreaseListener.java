/*
 * Click handler that lowers the dose of one schedule row by a quarter unit and redraws the list.
 */
package app.listeners;

import android.view.View;

import com.ixtevo.android.controlers.medicine.FragmentScheduleDose;
import com.ixtevo.android.models.medicine.MedicationSchedule;

public final class DoseDecreaseListener implements View.OnClickListener {
    public final FragmentScheduleDose.ScheduleListAdapter adapter;
    public final int position;

    public DoseDecreaseListener(FragmentScheduleDose.ScheduleListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FragmentScheduleDose.ScheduleListAdapter adp = adapter;
        int pos = position;
        float unit = adp.items.get(pos).unitToTake;
        // Only positive doses are lowered; a dose of 0 or below is left as is and the list is not
        // redrawn.
        if (unit > 0.0f) {
            MedicationSchedule.ScheduleDetails details = adp.items.get(pos);
            details.unitToTake = details.unitToTake - 0.25f;
            // Quarter steps are exact in float, so 0.25 drops to exactly 0.0 here and the active
            // flag flips, which turns an active row inactive.
            if (details.unitToTake == 0.0f) {
                boolean value = details.isActive;
                details.isActive = !value;
            }

            adp.notifyDataSetChanged();
        }
    }
}
