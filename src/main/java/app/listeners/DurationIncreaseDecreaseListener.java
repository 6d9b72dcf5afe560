/*
 * Stores the value from the duration stepper view in the duration fragment's duration field each
 * time it changes.
 */
package app.listeners;

import android.view.View;

import com.ixtevo.android.controlers.medicine.FragmentDuration;
import com.ixtevo.android.views.common.custom.CustomIncreaseDecreaseView;

public final class DurationIncreaseDecreaseListener implements CustomIncreaseDecreaseView.IncreaseDecreaseButtonClickListener {
    public final FragmentDuration fragment;

    @Override
    public final void onValueChanged(View view, float value) {
        // The cast drops the fraction toward zero, so 2.7 becomes 2 and -0.5 becomes 0.
        fragment.duration = (int) value;
    }

    public DurationIncreaseDecreaseListener(FragmentDuration fragmentDuration) {
        fragment = fragmentDuration;
    }
}
