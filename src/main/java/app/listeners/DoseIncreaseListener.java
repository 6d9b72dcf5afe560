/*
 * Click handler that adds a quarter unit to the dose of the schedule row at its captured position
 * and redraws the list.
 */
package app.listeners;

import android.view.View;

import com.ixtevo.android.controlers.medicine.FragmentScheduleDose;
import com.ixtevo.android.models.medicine.MedicationSchedule;

public final class DoseIncreaseListener implements View.OnClickListener {
    public final FragmentScheduleDose.ScheduleListAdapter adapter;
    public final int position;

    public DoseIncreaseListener(FragmentScheduleDose.ScheduleListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FragmentScheduleDose.ScheduleListAdapter adp = adapter;
        int pos = position;
        MedicationSchedule.ScheduleDetails details = adp.items.get(pos);
        // There is no upper bound and isActive is not touched: 1.0 becomes 1.25 even on an
        // inactive row.
        details.unitToTake += 0.25f;
        adp.notifyDataSetChanged();
    }
}
