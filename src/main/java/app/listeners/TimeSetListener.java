/*
 * Merges a time chosen in the dose picker into the fragment's list of dose times. It scans
 * scheduleDetails for an entry at the same hour and minute, which it turns back on if it is off,
 * or else for the first later entry to use as the insert point. If there is no match, a new active
 * one-unit entry is inserted there or appended, a chip is added for it, and the list is redrawn
 * and scrolled to it. Time order holds only if the list was already ordered.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.net.Uri;
import android.widget.TimePicker;

import com.ixtevo.android.IxteVoApplication;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.medicine.FragmentScheduleDose;
import com.ixtevo.android.models.medicine.MedicationSchedule;
import com.ixtevo.android.utilities.DateUtils;
import com.doodle.android.chips.model.Contact;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final FragmentScheduleDose fragment;

    public TimeSetListener(FragmentScheduleDose fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourIndex, int minute) {
        FragmentScheduleDose f = fragment;
        Objects.requireNonNull(f);

        // Callbacks whose picker is not on screen are ignored; isShown is false when the view or
        // any of its ancestors is not visible.
        if (!view.isShown()) {
            return;
        }

        BaseFragmentDagger_MembersInjector.logDebug("Tag", "Selected Date: " + hourIndex + ":" + minute);
        Calendar calSelected = Calendar.getInstance();
        // clear() zeroes every field, so calSelected holds only the hour and minute on the epoch
        // day and compares by millis with detail times built the same way.
        calSelected.clear();
        calSelected.set(Calendar.HOUR_OF_DAY, hourIndex);
        calSelected.set(Calendar.MINUTE, minute);

        // With a null list, nothing is added or changed.
        if ( f.scheduleDetails != null )
        {
            // -999: the selected time already exists, -1: append at the end
            int previousDetailIdx = -1;
            // The stored pattern: scheduledTimes is parsed and written with it, while the display
            // text uses the locale pattern.
            final String detailPatternFormat = "Default_hh:mm a";
            for ( int idx = 0; idx < f.scheduleDetails.size(); idx++)
            {
                MedicationSchedule.ScheduleDetails detail = f.scheduleDetails.get(idx);
                // Entries whose time does not parse are skipped, so they can neither match nor
                // mark the insert point.
                Date detailDate = DateUtils.parseLocalized(detail.scheduledTimes, detailPatternFormat);
                if ( detailDate != null )
                {
                    Calendar calDetail = Calendar.getInstance();
                    calDetail.setTime(detailDate);
                    // The same hour and minute counts as already scheduled, whatever date the
                    // parsed value carries.
                    if ( calSelected.get(Calendar.HOUR_OF_DAY) == calDetail.get(
                            Calendar.HOUR_OF_DAY) &&
                            calSelected.get(Calendar.MINUTE) == calDetail.get(Calendar.MINUTE) )
                    {
                        // An inactive match is turned back on at one unit and gets its chip again;
                        // an active match changes nothing.
                        if ( !detail.isActive )
                        {
                            detail.isActive = true;
                            detail.unitToTake = 1;
                            final Uri uri = Uri.parse("android.resource://" + IxteVoApplication.Companion.getAppContext().getPackageName() + "/" + R.drawable.alarm_icon_med_orange);
                            Contact contact = new Contact(detail.detailID, detail.scheduledTimes,
                                    detail.scheduledTimes, detail.scheduledTimes, uri);
                            f.chipsView.addChip(detail.scheduleDisplayTimes, uri, contact);
                            f.adapter.notifyDataSetChanged();
                            f.scheduleListView.smoothScrollToPosition(idx);
                        }
                        // -999 skips the insertion below in both cases.
                        previousDetailIdx = -999;
                        break;
                    }
                    Calendar calDetailTime = Calendar.getInstance();
                    calDetailTime.clear();
                    calDetailTime.set(Calendar.HOUR_OF_DAY, calDetail.get(Calendar.HOUR_OF_DAY));
                    calDetailTime.set(Calendar.MINUTE, calDetail.get(Calendar.MINUTE));
                    // Example: with entries 08:00 and 12:00 and 10:00 selected, 08:00 is earlier,
                    // 12:00 is later, so previousDetailIdx becomes 1 and the new entry goes before
                    // 12:00.
                    if ( calDetailTime.getTimeInMillis() > calSelected.getTimeInMillis() )
                    {
                        previousDetailIdx = idx;
                        break;
                    }
                }
            }

            if ( previousDetailIdx != -999 )
            {
                MedicationSchedule.ScheduleDetails newDetail = new MedicationSchedule.ScheduleDetails();
                // A random UUID gives the new entry an ID distinct from those of the existing
                // details and chips.
                newDetail.detailID = UUID.randomUUID().toString();
                newDetail.unitToTake = 1;
                newDetail.isActive = true;
                newDetail.scheduledTimes = DateUtils.formatDate(calSelected.getTime(), detailPatternFormat);
                newDetail.scheduleDisplayTimes = DateUtils.formatDate(calSelected.getTime(), "Locale_hh:mm a");
                // A found index inserts the entry and shifts later ones down; -1 means no later
                // entry exists, so the entry is appended.
                if ( previousDetailIdx != -1 )
                {
                    f.scheduleDetails.add(previousDetailIdx,newDetail);
                    final Uri uri = Uri.parse("android.resource://" + IxteVoApplication.Companion.getAppContext().getPackageName() + "/2131230866");
                    Contact contact = new Contact(newDetail.detailID, newDetail.scheduledTimes,
                            newDetail.scheduledTimes, newDetail.scheduledTimes, uri);
                    f.chipsView.addChip(newDetail.scheduleDisplayTimes, uri, contact);
                    f.adapter.notifyDataSetChanged();
                    f.scheduleListView.smoothScrollToPosition(previousDetailIdx);
                }
                else
                {
                    f.scheduleDetails.add(newDetail);
                    final Uri uri = Uri.parse("android.resource://" + IxteVoApplication.Companion.getAppContext().getPackageName() + "/2131230866");
                    Contact contact = new Contact(newDetail.detailID, newDetail.scheduledTimes,
                            newDetail.scheduledTimes, newDetail.scheduledTimes, uri);
                    f.chipsView.addChip(newDetail.scheduleDisplayTimes, uri, contact);
                    f.adapter.notifyDataSetChanged();
                    // After the append, getCount() equals the new size, one past the last index.
                    f.scheduleListView.smoothScrollToPosition(f.adapter.getCount());
                }
            }
        }
    }
}
