package com.ixtevo.android.widgets.medicine;

import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.medicine.MedicationDataModel;

import java.util.ArrayList;

/**
 * MedWidgetListItem class.
 * This is a bean class to store data ( either medication or user profile ) for
 * showing them in each row.
 */
public class MedWidgetListItem {
    /**
     * Set only on medication rows.
     */
    public MedicationDataModel medicationData;
    /**
     * Set only on profile rows. It holds that member's rows for the count.
     */
    public ArrayList<MedicationDataModel> medications;
    public Profile profile;
    public boolean isProfileItem;
}
