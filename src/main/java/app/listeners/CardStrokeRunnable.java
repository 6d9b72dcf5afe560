/*
 * Sets a 2dp stroke in the medication card background color on a gradient drawable, usually when
 * run later on the schedule fragment's behalf.
 */
package app.listeners;

import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.medicine.FragmentAddSchedule;
import com.ixtevo.android.utilities.UtilCommon;

public final class CardStrokeRunnable implements Runnable {
    public final FragmentAddSchedule callback;
    public final GradientDrawable strokeDrawable;

    @Override
    public final void run() {
        // A fragment detached before this runs returns null here, and the stroke is then skipped
        // instead of crashing on a missing context.
        if (callback.getActivity() != null) {
            strokeDrawable.setStroke(UtilCommon.dpToPx(callback.getActivity(), 2.0F),
                    ContextCompat.getColor(callback.getActivity(), R.color.medication_detail_card_bg));
        }
    }

    public CardStrokeRunnable(FragmentAddSchedule fragmentAddSchedule, GradientDrawable gradientDrawable) {
        callback = fragmentAddSchedule;
        strokeDrawable = gradientDrawable;
    }
}
