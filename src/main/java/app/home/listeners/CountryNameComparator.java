/*
 * Orders country items for the medical database settings screen by country name, through one
 * shared stateless instance.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.AppSettingsMedDBActivity;

import java.util.Comparator;

public final class CountryNameComparator implements Comparator {

    public static final CountryNameComparator INSTANCE = new CountryNameComparator();
    @Override
    public final int compare(Object o1, Object o2) {
        AppSettingsMedDBActivity.MedCountryItem item1 = (AppSettingsMedDBActivity.MedCountryItem) o1;
        AppSettingsMedDBActivity.MedCountryItem item2 = (AppSettingsMedDBActivity.MedCountryItem) o2;
        String tag = AppSettingsMedDBActivity.TAG;
        // String.compareTo is case-sensitive and compares UTF-16 code units. "Austria" sorts
        // before "Brazil", and "Zambia" before "zambia". A null CountryName throws
        // NullPointerException.
        return item1.country.CountryName.compareTo(item2.country.CountryName);
    }
}
