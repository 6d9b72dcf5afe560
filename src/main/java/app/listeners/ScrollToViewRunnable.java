/*
 * Smoothly scrolls the medication details scroll view down to just past the bottom of an anchor
 * view.
 */
package app.listeners;

import android.view.View;
import android.widget.ScrollView;

import com.ixtevo.android.controlers.medicine.MedicationDetailsMultipleActivity;
import com.ixtevo.android.utilities.UtilCommon;

public final class ScrollToViewRunnable implements Runnable {
    public final MedicationDetailsMultipleActivity activity;
    public final View anchorView;

    @Override
    public final void run() {
        ScrollView scrollView = activity.scrollView;
        // getBottom is in the anchor parent's coordinates and is 0 until the view has been laid
        // out.
        int bottom = anchorView.getBottom();
        // Scroll target is the bottom plus a 20dp margin: if bottom is 400px and 20dp is 60px, the
        // view scrolls to y 460.
        scrollView.smoothScrollTo(0, UtilCommon.dpToPx(activity, 20.0F) + bottom);
    }

    public ScrollToViewRunnable(MedicationDetailsMultipleActivity medicationDetailsMultipleActivity, View view) {
        activity = medicationDetailsMultipleActivity;
        anchorView = view;
    }
}
