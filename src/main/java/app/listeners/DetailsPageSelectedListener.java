/*
 * Holds the medication details activity for the detail pager adapter's page-selected callback; it
 * declares no methods beyond its constructor.
 */
package app.listeners;

import com.ixtevo.android.controlers.medicine.MedicationDetailsMultipleActivity;
import com.ixtevo.android.controlers.medicine.adapters.MedicineDetailPagerAdapter;

public final class DetailsPageSelectedListener implements MedicineDetailPagerAdapter.MyOnPageSelectedListener {
    public final MedicationDetailsMultipleActivity activity;

    public DetailsPageSelectedListener(MedicationDetailsMultipleActivity medicationDetailsMultipleActivity) {
        activity = medicationDetailsMultipleActivity;
    }
}
