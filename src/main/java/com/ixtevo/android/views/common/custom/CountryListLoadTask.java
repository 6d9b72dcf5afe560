package com.ixtevo.android.views.common.custom;

import android.os.AsyncTask;

import com.ixtevo.android.models.common.CountryInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the country list of a CountryListSpinner off the main thread: one CountryInfo per region
 * that has a calling code, sorted by display name. On completion it fills the spinner's adapter and
 * section indexes, then opens the country dialog at the current country.
 */
public class CountryListLoadTask extends AsyncTask<Void, Void, List<CountryInfo>> {

    /**
     * Implemented by the view whose adapter receives the loaded list.
     */
    public interface Listener {
    }

    public final CountryListSpinner spinner;

    public CountryListLoadTask(CountryListSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    protected List<CountryInfo> doInBackground(Void... voids) {
        final List<CountryInfo> countries = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : PhoneNumberUtils.countryCodes.entrySet()) {
            countries.add(new CountryInfo(new Locale("", entry.getKey()), entry.getValue()));
        }
        Collections.sort(countries);
        return countries;
    }

    @Override
    protected void onPostExecute(List<CountryInfo> countries) {
        final CountryListSpinner.CountryListAdapter adapter = spinner.adapter;
        adapter.clear();
        adapter.sectionPositions.clear();
        adapter.positionByName.clear();
        for (int i = 0; i < countries.size(); i++) {
            final String name = countries.get(i).locale.getDisplayCountry();
            // A section starts at the first country of each initial letter.
            final String section = name.isEmpty() ? "" : name.substring(0, 1).toUpperCase(Locale.getDefault());
            if (!adapter.sectionPositions.containsKey(section)) {
                adapter.sectionPositions.put(section, i);
            }
            adapter.positionByName.put(name, i);
        }
        adapter.sectionNames = adapter.sectionPositions.keySet().toArray(new String[0]);
        adapter.addAll(countries);

        final Integer index = adapter.positionByName.get(spinner.countryName);
        spinner.dialogPopup.showDialog(index != null ? index : 0);
    }
}
