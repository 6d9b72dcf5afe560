/*
 * Response model holding a country count and list, plus the status fields from Common. setJSon
 * parses text with the same CustomGsonBuilder settings that getJSon writes with, then copies every
 * field onto this object. A null parse result leaves the object unchanged, and a parse error
 * reaches the caller.
 */
package com.ixtevo.android.models.medicine;

import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.utilities.CustomGsonBuilder;

import java.util.ArrayList;

public class MedicineCountries extends Common {

    public long Count;
    public ArrayList<MedicineCountry> CountryList;

    @Override
    public String getJSon() {
        return new CustomGsonBuilder().createGson(989).toJson(this);
    }

    public void setJSon(String strJSon) {
        MedicineCountries medicineCountries = new CustomGsonBuilder().createGson(989).fromJson(strJSon, MedicineCountries.class);
        copy(medicineCountries);
    }

    private void copy(MedicineCountries medicineCountries)
    {
        if(medicineCountries == null) return;
        Count = medicineCountries.Count;
        CountryList = medicineCountries.CountryList;

        setResponseCode(medicineCountries.getResponseCode());
        setMessage(medicineCountries.getMessage());
        setSuccess(medicineCountries.isSuccess());
        setServerTime(medicineCountries.getServerTime());
    }

}
