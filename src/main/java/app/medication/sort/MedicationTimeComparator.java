/*
 * Orders medication entries by the scheduled time of each entry's selected detail, parsed with a
 * localized 12-hour "hh:mm aa" pattern. One stateless shared INSTANCE can be passed to any sort.
 */
package app.medication.sort;

import com.ixtevo.android.models.medicine.MedicationDataModel;
import com.ixtevo.android.utilities.DateUtils;

import java.util.Comparator;
import java.util.Date;

public final class MedicationTimeComparator implements Comparator {

    public static final MedicationTimeComparator INSTANCE = new MedicationTimeComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        MedicationDataModel medicationDataModel = (MedicationDataModel) o1;
        MedicationDataModel medicationDataModel2 = (MedicationDataModel) o2;
        // Both times are parsed again on every comparison, so sorting n entries parses strings
        // about 2·n·log n times.
        Date time1 = DateUtils.parseLocalized(medicationDataModel.selectedDetail.scheduledTimes, "Locale_hh:mm aa");
        Date time2 = DateUtils.parseLocalized(medicationDataModel2.selectedDetail.scheduledTimes, "Locale_hh:mm aa");
        // Entries whose scheduled time cannot be parsed are treated as equal
        if (time1 == null || time2 == null) {
            return 0;
        }
        // Example: "08:30 AM" parses to an earlier instant than "01:15 PM", so the first entry
        // sorts ahead.
        return time1.compareTo(time2);
    }
}
