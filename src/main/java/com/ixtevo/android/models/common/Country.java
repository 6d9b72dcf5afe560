/*
 * Holds three strings for a country, prints them joined by commas, and sorts countries by name.
 */
package com.ixtevo.android.models.common;

import androidx.annotation.NonNull;

public class Country implements Comparable<Country> {
    private String countryName;

    private String countryCode;

    private String countryIso;

    public Country() {
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryIso() {
        return countryIso;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryCode(String mCountryCode) {
        this.countryCode = mCountryCode;
    }

    public void setCountryIso(String countryIso) {
        this.countryIso = countryIso;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }


    @Override
    public String toString() {
        // A country with code 1, ISO US and name United States prints as 1,US,United States; unset
        // fields print as null.
        return this.getCountryCode() + "," + this.getCountryIso()
                + "," + this.getCountryName();
    }

    @Override
    public int compareTo(@NonNull Country country) {
        // Uses case-sensitive String order; both names must be set, because a null name on either
        // side throws NullPointerException.
        return this.getCountryName().compareTo(country.countryName);
    }
}
