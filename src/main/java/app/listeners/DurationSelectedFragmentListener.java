/*
 * Holds the add-schedule fragment for the duration fragment's selection callback; it declares no
 * methods beyond its constructor.
 */
package app.listeners;

import com.ixtevo.android.controlers.medicine.FragmentAddSchedule;
import com.ixtevo.android.controlers.medicine.FragmentDuration;

public final class DurationSelectedFragmentListener implements FragmentDuration.DurationSelectedListener {
    public final FragmentAddSchedule fragment;

    public DurationSelectedFragmentListener(FragmentAddSchedule fragmentAddSchedule) {
        fragment = fragmentAddSchedule;
    }
}
