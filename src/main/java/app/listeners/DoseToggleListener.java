/*
 * Click handler that switches one schedule row on or off and keeps the fragment's chip view in
 * step with it. Turning a row on sets its dose to one unit, adds a chip with the orange alarm icon
 * and shows the chips panel if it was gone. The adapter is redrawn either way.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;

import com.ixtevo.android.IxteVoApplication;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.medicine.FragmentScheduleDose;
import com.ixtevo.android.models.medicine.MedicationSchedule;
import com.doodle.android.chips.model.Contact;

public final class DoseToggleListener implements View.OnClickListener {
    public final FragmentScheduleDose.ScheduleListAdapter adapter;
    public final int position;

    public DoseToggleListener(FragmentScheduleDose.ScheduleListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public final void onClick(View view) {
        FragmentScheduleDose.ScheduleListAdapter adp = adapter;
        int pos = position;
        MedicationSchedule.ScheduleDetails details = adp.items.get(pos);
        // The flag is flipped first, so the branch below tests the new state.
        details.isActive = !details.isActive;
        String scheduledTimes;
        // Off: the dose drops to 0 units and its chip goes through chipsView.removeChipBy. The panel is
        // hidden once no chips remain, and only if it is currently visible.
        if (!details.isActive) {
            details.unitToTake = 0.0F;
            scheduledTimes = details.scheduledTimes;
            // This Contact is built from the same detailID and scheduledTimes as the one added in
            // the else branch, but with no image.
            Contact contact = new Contact(details.detailID, scheduledTimes, scheduledTimes, scheduledTimes, (Uri) null);
            adp.fragment.chipsView.removeChipBy(contact);
            if (adp.fragment.chipsView.getChips().isEmpty() && adp.fragment.chipsPanel.getVisibility() == View.VISIBLE) {
                adp.fragment.chipsPanel.setVisibility(View.GONE);
            }
        } else {
            details.unitToTake = 1.0F;
            // Resource URI for the chip icon, built from the app package name and the drawable's
            // resource ID.
            final Uri uri = Uri.parse("android.resource://" + IxteVoApplication.Companion.getAppContext().getPackageName() + "/" + R.drawable.alarm_icon_med_orange);
            scheduledTimes = details.scheduledTimes;
            Contact contact = new Contact(details.detailID, scheduledTimes, scheduledTimes, scheduledTimes, uri);
            // The chip shows scheduleDisplayTimes, while its Contact keeps the stored
            // scheduledTimes text.
            adp.fragment.chipsView.addChip(details.scheduleDisplayTimes, uri, contact);
            if (!adp.fragment.chipsView.getChips().isEmpty() && adp.fragment.chipsPanel.getVisibility() == View.GONE) {
                adp.fragment.chipsPanel.setVisibility(View.VISIBLE);
            }
        }

        adp.notifyDataSetChanged();
    }
}
