/*
 * Country code and name pair; toString returns the name.
 */
package com.ixtevo.android.models.medicine;

public class MedicineCountry {

    public String CountryCode;
    public String CountryName;

    @Override
    public String toString() {
        return CountryName;
    }
}
