/*
 * Serializable medicine type record holding an ID, a name and a resource ID, which default to
 * empty strings and zero.
 */
package com.ixtevo.android.models.medicine;

import java.io.Serializable;

public class MedicineType implements Serializable {
    public String medicineTypeID = "";
    public String medicineTypeName = "";
    public int medicineTypeResourceID = 0;
}
