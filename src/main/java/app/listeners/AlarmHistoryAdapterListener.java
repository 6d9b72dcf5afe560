/*
 * Holds the medication alarm activity for the alarm list adapter's history callback; it declares
 * no methods beyond its constructor.
 */
package app.listeners;

import com.ixtevo.android.controlers.medicine.MedicationAlarmActivity;
import com.ixtevo.android.controlers.medicine.adapters.AlarmListAdapter;

public final class AlarmHistoryAdapterListener implements AlarmListAdapter.AlarmHistoryListener {
    public final MedicationAlarmActivity activity;

    public AlarmHistoryAdapterListener(MedicationAlarmActivity medicationAlarmActivity) {
        activity = medicationAlarmActivity;
    }
}
