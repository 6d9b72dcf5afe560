/*
 * Orders MedicationDataModel items by the time in selectedDetail.scheduledTimes: both sides are
 * parsed with the same pattern and the resulting Date values are compared, so earlier times sort
 * first.
 */
package app.medication.sort2;

import com.ixtevo.android.models.medicine.MedicationDataModel;
import com.ixtevo.android.utilities.DateUtils;

import java.util.Comparator;
import java.util.Date;

public final class ScheduledTimeComparator implements Comparator<MedicationDataModel> {


    /**
     * One shared instance is enough, because the comparator keeps no state between calls.
     */
    public static final ScheduledTimeComparator BY_SCHEDULED_TIME = new ScheduledTimeComparator();

    @Override
    public int compare(MedicationDataModel m1, MedicationDataModel m2) {
        //..Orders medications by their selected scheduled time.
        Date date1;
        Date date2;
        int datetime;

        //..Parsing the date.
        date1 = DateUtils.parseLocalized(m1.selectedDetail.scheduledTimes, "Default_hh:mm a");
        date2 = DateUtils.parseLocalized(m2.selectedDetail.scheduledTimes, "Default_hh:mm a");


        //...Actual Date comparison.
        datetime = date1.compareTo(date2);

        return datetime;
    }
}
