/*
 * Shows a searchable list of countries with their dialing codes and passes the tapped country to a
 * listener. onCreate builds and sorts the Country list from a string array resource.
 * onCreateDialog then fills one adapter with an optional block of recent countries, an
 * all-countries header and every country, wires the search, click and clear handlers, and builds a
 * side strip of first letters whose touches scroll the list. The adapter keeps allItems as the
 * full list and filteredItems as the rows the ListView shows; search replaces filteredItems, and
 * the click handler reads from it so positions match the visible rows.
 */
package com.ixtevo.android.controlers.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Country;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CountryCodeDialog extends DialogFragment {

    public ListView listView;
    public CountyListAdapter adapter;
    public EditText searchEditText;
    public ImageView clearIcon;
    public CountryCodeSelectedListener listener;
    public ArrayList<Country> countries;
    /**
     * Raw resource entries, each holding a dial code and an ISO region separated by a comma.
     */
    public String[] countryCodes;

    public int recentCount = 0;
    public LinearLayout sideIndex;
    /**
     * sectionCount is the number of letter sections; the touch handler divides the strip height by
     * it, whatever number of letters is drawn.
     */
    public int sideIndexHeight, sectionCount;
    // each entry: index letter, first position, last position
    public List<Object[]> sections = new ArrayList<Object[]>();
    /**
     * Static, so one value is shared by every instance; it holds the Y of the latest touch on the
     * side strip.
     */
    public static float lastTouchY;

    /**
     * The listener is kept only in a field and not in the arguments bundle, so a dialog the
     * framework recreates has a null listener.
     */
    public static CountryCodeDialog newInstance(CountryCodeSelectedListener listener) {
        CountryCodeDialog dialog = new CountryCodeDialog();
        dialog.listener = listener;
        return dialog;
    }

    public interface CountryCodeSelectedListener {
        /**
         * country is the selected Country's toString(), not its dial code alone.
         */
        void onCountrySelected(DialogFragment dialog, String country);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        countryCodes = getResources().getStringArray(R.array.CountryCodes);
        countries = new ArrayList<>();
        for (String countryCode : countryCodes) {
            // An entry without a comma throws ArrayIndexOutOfBoundsException at csplit[1]; the
            // second part becomes a Locale whose display name follows the device's default locale.
            String[] csplit = countryCode.split(",");
            Locale locale = new Locale("", csplit[1]);
            String name = locale.getDisplayCountry();
            Country country = new Country();
            country.setCountryCode(csplit[0]);
            country.setCountryIso(csplit[1]);
            country.setCountryName(locale.getDisplayCountry());
            countries.add(country);
        }
        // Uses Country's natural ordering; the section pass below needs countries with the same
        // first character to sit next to each other.
        Collections.sort(countries);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_country_list, null);


        sideIndex = view.findViewById(R.id.sideIndex);
        searchEditText = view.findViewById(R.id.search_et);
        clearIcon = view.findViewById(R.id.cross_icon);
        listView = view.findViewById(R.id.listView);

        adapter = new CountyListAdapter();

        // Stored recent entries are dial codes, as written by addRecentCountry in the click
        // handler, and they are matched against getCountryCode below.
        ArrayList<String> preSelectionList = UtilCommon.splitCsvToList(AppSettingDefaultValue.LanguageValueEnum.getDefaultString(getActivity(), "RecentCountry", null));
        // Counts recent rows added, not stored codes: a code matching no country adds none, and
        // one shared by several countries adds several. The side-index touch offset relies on
        // this count.
        recentCount = 0;
        if (!preSelectionList.isEmpty()) {
            // The recent header is added whenever the stored list is non-empty, even if none of
            // its codes matches a country.
            CountyListAdapter.addItem(adapter, new CountryItem(getActivity().getResources().getString(R.string.recently_str), null, 1));
            for (String code : preSelectionList) {
                for (Country country : countries) {
                    if (code.equals(country.getCountryCode())) {
                        CountryItem item = new CountryItem(CommonHelper.startBuilderWithString("")
                                .append(country.getCountryName())
                                .append(" (+")
                                .append(country.getCountryCode())
                                .append(")").toString(), country, 0);
                        // Marks the row as recent: it is drawn in the highlight color and left out
                        // of search results.
                        item.highlighted = true;
                        CountyListAdapter.addItem(adapter, item);
                        recentCount++;
                    }
                }
            }
        }
        // The all-countries header is always added, followed by one "Name (+code)" row for every
        // sorted country.
        CountyListAdapter.addItem(adapter, new CountryItem(getActivity().getResources().getString(R.string.all_countries_str), null, 1));
        for (Country country : countries) {
            CountyListAdapter.addItem(adapter, new CountryItem(CommonHelper.startBuilderWithString("")
                    .append(country.getCountryName())
                    .append(" (+")
                    .append(country.getCountryCode())
                    .append(")").toString(), country, 0));
        }

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only country rows (type 0) respond; a tap on a header does nothing and the
                // dialog stays open.
                if (adapter.filteredItems.get(position).type == 0) {
                    if (listener != null) {
                        listener.onCountrySelected(CountryCodeDialog.this,
                                adapter.filteredItems.get(position).country.toString());
                        // The recent code is recorded only when a listener exists, so after
                        // onDestroyView a selection is neither reported nor recorded.
                        BaseFragmentDagger_MembersInjector.addRecentCountry(getActivity(), adapter.filteredItems.get(position).country.getCountryCode());
                    }
                    // Dismisses for any country row, with or without a listener.
                    dismiss();
                }
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                String query = text.toString();
                ArrayList<CountryItem> filtered = new ArrayList<>();
                // An empty query restores allItems, headers and recent block included.
                if (query.isEmpty())
                    filtered.addAll(adapter.allItems);
                else {
                    for (CountryItem country : adapter.allItems) {
                        // A non-empty query keeps only plain country rows whose name or dial code
                        // contains it, ignoring case; "44" matches every code that contains 44.
                        if (!country.highlighted && country.type != 1 &&
                                (country.country.getCountryName().toLowerCase().contains(query.toLowerCase())
                                        ||
                                        country.country.getCountryCode().toLowerCase().contains(query.toLowerCase()))) {
                            filtered.add(country);
                        }
                    }
                }
                // Assigns a new list rather than editing one, so allItems stays intact for the
                // next query.
                adapter.filteredItems = filtered;
                adapter.notifyDataSetChanged();
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Clearing the text fires onTextChanged with an empty query, which restores
                    // the full list.
                    searchEditText.setText("");
                    clearIcon.setVisibility(View.GONE);
                } else {
                    clearIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setFocusableInTouchMode(true);
            }
        });
        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap clears a query; a tap on an empty field drops focus, which hides
                // this icon through the focus listener, and hides the keyboard.
                if (!searchEditText.getText().toString().isEmpty()) {
                    searchEditText.setText("");
                } else {
                    searchEditText.clearFocus();
                    ViewUtilities.hideKeyboard(getActivity());
                }
            }
        });
        // Builds letter sections over the sorted countries. dataArray holds only names that got a
        // group key, so section positions index that list, not adapter rows.
        String previous = null;
        int last_gp_start_pos = 0;
        ArrayList<String> dataArray = new ArrayList<String>();
        Pattern pattern = Pattern.compile("[0-9]");
        for (int i = 0; i < countries.size(); i++) {
            Country db = countries.get(i);
            String item_name = db.getCountryName();
            // The key is the first character; names shorter than two characters get an empty key
            // and are skipped.
            String gp_name = (item_name.length() >= 2) ? item_name.substring(0, 1) : "";
            if (UtilCommon.isNullOrBlank(gp_name)) {
                continue;
            }
            Matcher matcher = pattern.matcher(gp_name);
            // The pattern matches one digit only, so a name starting with a digit is grouped under
            // "#".
            if (matcher.matches()) {
                gp_name = "#";
            }
            // A new key closes the previous section. For Albania, Algeria, Belgium, reaching
            // Belgium adds A with span 0 to 1, and the next start becomes 2.
            if (previous != null && !gp_name.equals(previous)) {
                Object[] indexs = new Object[3];
                indexs[0] = previous.toUpperCase(Locale.UK);

                indexs[1] = last_gp_start_pos;
                indexs[2] = dataArray.size() - 1;
                last_gp_start_pos = dataArray.size();
                sections.add(indexs);
            }
            dataArray.add(item_name);
            previous = gp_name;
        }

        // Closes the last open section; previous is null only when no name got a key, and then
        // there are no sections.
        if (previous != null) {
            Object[] indexs = new Object[3];
            indexs[0] = previous.toUpperCase(Locale.UK);

            indexs[1] = last_gp_start_pos;
            indexs[2] = dataArray.size() - 1;
            sections.add(indexs);
        }

        LinearLayout sideIndex = view.findViewById(R.id.sideIndex);
        sideIndex.removeAllViews();
        sectionCount = sections.size();
        if (sectionCount >= 1) {
            // Allows one letter per 20 px of strip height, using integer division. With 26
            // sections and a 200 px strip, the limit is 10 and halving gives 26, 13, 6. delta is
            // 26 / 6 = 4, divided as integers before it becomes a double, so sections 1, 5, ...,
            // 25 get letters, seven in all. If the strip has not been laid out and reports 0,
            // halving ends at 0 and delta becomes 1, so every section gets a letter.
            int mxIndexSize = (int) Math.floor(sideIndex.getHeight() / 20);
            int indexSize = sectionCount;

            while (indexSize > mxIndexSize) {
                indexSize /= 2;
            }

            double delta;
            if (indexSize > 0) {
                delta = sectionCount / indexSize;
            } else {
                delta = 1;
            }

            // j counts from 1, so (int) j - 1 picks the section.
            for (double j = 1; j <= sectionCount; j += delta) {
                Object[] indexs = sections.get((int) j - 1);
                String index = indexs[0].toString();
                CustomRobotoTextView indexView = new CustomRobotoTextView(getActivity());
                indexView.setTypeface(TextHelper.loadFont(getActivity(), R.font.roboto));
                indexView.setText(index);
                indexView.setGravity(Gravity.CENTER);
                indexView.setTextSize(12);
                indexView.setTextColor(ContextCompat.getColor(getActivity(), R.color.circle_care_default_text));
                // Equal weights give each letter the same share of the strip.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                indexView.setLayoutParams(params);
                sideIndex.addView(indexView);
            }

            sideIndexHeight = sideIndex.getHeight();

            sideIndex.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    float sideIndexX = event.getX();
                    float lastTouchY2 = lastTouchY;
                    lastTouchY = event.getY();
                    int sectionIndex;

                    sideIndexHeight = sideIndex.getHeight();
                    // Maps Y to a section by slicing the height into sectionCount equal bands: a
                    // 520 px strip with 26 sections gives 20 px bands, so y = 45 selects index 2.
                    // Indexes past the end are ignored by the bound check below.
                    sectionIndex = (int) (lastTouchY / ((double) sideIndexHeight / sectionCount));

                    if (sectionIndex < sections.size()) {
                        Object[] si = sections.get(sectionIndex);
                        // si[1] is the section's first position in dataArray.
                        int position = Integer.parseInt(si[1].toString());
                        // skip the header rows and the recent entries above the full list
                        if (!preSelectionList.isEmpty()) {
                            // Adds the "recent" header, the "all" header and the recent rows: with
                            // 3 recent rows, section start 0 maps to list position 5.
                            position = position + 1 + 1 + recentCount;
                        } else {
                            // Skips only the all-countries header when there is no recent block.
                            position = position + 1;
                        }
                        listView.setSelection(position);
                    }
                    // Returning false leaves the event unconsumed by this listener.
                    return false;
                }
            });
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onDestroyView() {
        if (listener != null) {
            // Drops the listener when the view is destroyed; later taps only dismiss the dialog.
            listener = null;
        }
        super.onDestroyView();
    }

    /**
     * Every adapter method reads filteredItems; addItem is the only method here that also writes
     * allItems.
     */
    public class CountyListAdapter extends BaseAdapter {
        public ArrayList<CountryItem> filteredItems = new ArrayList<>();
        public ArrayList<CountryItem> allItems = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            // 0 is a country row and 1 is a header; getViewTypeCount must cover both, so a
            // recycled view always matches its row's layout.
            return filteredItems.get(position).type;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getCount() {
            return filteredItems.size();
        }

        @Override
        public Object getItem(int position) {
            return filteredItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so it changes when a search changes the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CountryViewHolder holder;
            int type = filteredItems.get(position).type;

            // Inflates the layout for the row type and keeps its TextView in a tag holder. A
            // recycled view comes back with its holder, because it was built for the same type.
            if (convertView == null) {
                holder = new CountryViewHolder();
                switch (type) {
                    case 0:
                        convertView = CommonHelper.inflateView(parent, R.layout.item_country, parent, false);
                        holder.textView = convertView.findViewById(R.id.countryNameTextView);
                        break;
                    case 1:
                        convertView = CommonHelper.inflateView(parent, R.layout.item_header_country, parent, false);
                        holder.textView = convertView.findViewById(R.id.countryHeaderTextView);
                        break;
                }
                if (convertView != null) {
                    convertView.setTag(holder);
                }
            } else {
                holder = (CountryViewHolder) convertView.getTag();
            }

            CountryItem item = filteredItems.get(position);
            if (item.type == 0) {
                holder.textView.setText(item.text);
                // Recent rows get the highlight color and other rows the normal text color. Both
                // are set each time, because a recycled view keeps its last color.
                if (item.highlighted) {
                    holder.textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.my_family_color));
                } else {
                    holder.textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.phr_heading_text));
                }
            } else {
                holder.textView.setText(item.text);
            }

            return convertView;
        }

        /**
         * Adds the item to both lists and refreshes the list for each item added.
         */
        public static void addItem(CountyListAdapter adapter, CountryItem item) {
            adapter.filteredItems.add(item);
            adapter.allItems.add(item);
            adapter.notifyDataSetChanged();
        }
    }

    public class CountryViewHolder {
        public TextView textView;
    }

    /**
     * country is null for headers (type 1); highlighted marks rows in the recent block.
     */
    public class CountryItem {
        public String text;
        public Country country;
        public int type;
        public boolean highlighted = false;

        public CountryItem(String text, Country country, int type) {
            this.text = text;
            this.country = country;
            this.type = type;
        }
    }
}
