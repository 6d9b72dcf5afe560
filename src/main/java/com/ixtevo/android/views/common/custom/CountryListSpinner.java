/*
 * Shows a country's flag text and calling code in the field and lets the user pick another country
 * from a dialog list. The constructor picks the starting country from a saved preference, then the
 * SIM, then the device locale. It maps that country to a calling code and renders it through
 * showCountry, which also stores a CountryInfo in the view tag. A click either starts the list
 * load task when the adapter is empty or opens DialogPopup scrolled to the current countryName,
 * and picking a row updates countryName and the shown country. Outside click listeners are stored
 * separately and run after this handling.
 */
package com.ixtevo.android.views.common.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixtevo.android.R;
import com.ixtevo.android.models.common.CountryInfo;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

final public class CountryListSpinner extends AppCompatEditText implements View.OnClickListener, CountryListLoadTask.Listener {
    /**
     * Display name of the selected country, used as the key into adapter.positionByName to choose
     * the row the dialog scrolls to; empty until setCountry or a dialog pick sets it.
     */
    public String countryName;
    public String displayFormat;
    /**
     * Listener given through the overridden setOnClickListener; it is called after this view's own
     * click handling.
     */
    public View.OnClickListener clickListener;
    public DialogPopup dialogPopup;
    public CountryListAdapter adapter;

    /**
     * AlertDialog wrapper
     */
    public class DialogPopup implements DialogInterface.OnClickListener {
        /**
         * Currently shown dialog, or null once a row is picked or the view is detached.
         */
        public AlertDialog dialog;
        public final CountryListAdapter adapter;

        public DialogPopup(CountryListAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Builds a new AlertDialog on each call, with the adapter as its single-choice list. Fast
         * scrolling with a persistent scrollbar lets the adapter's section index be used, and the
         * list scrolls to selectedIndex once it exists. Does nothing when there is no adapter.
         */
        public void showDialog(final int selectedIndex) {
            if (adapter == null) {
                return;
            }
            dialog = new AlertDialog.Builder(getContext())
                    .setSingleChoiceItems(adapter, 0, this)
                    .create();
            dialog.setCanceledOnTouchOutside(true);

            final ListView listView = dialog.getListView();
            listView.setFastScrollEnabled(true);
            listView.setScrollbarFadingEnabled(false);

            // delay allows list view to be created before we scroll
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(selectedIndex);
                }
            }, 10);
            dialog.show();
        }

        @Override
        public void onClick(final DialogInterface dialogInterface, int i) {
            // i is the tapped row position in the same adapter the dialog lists.
            final CountryInfo item = this.adapter.getItem(i);

            // Stored so the next showDialog opens at this row through positionByName.
            countryName = item.locale.getDisplayCountry();
            showCountry(item.countryCode, item.locale);

            if (dialog != null) {
                dialog.dismiss();
                // Dropping the reference keeps onDetachedFromWindow from dismissing this dialog
                // again.
                dialog = null;
            }
        }
    }

    public CountryListSpinner(Context context) {
        this(context, null, android.R.attr.spinnerStyle);
    }

    public CountryListSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.spinnerStyle);
    }

    public CountryListSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout editor preview, setup stops here and leaves the adapter, popup and text
        // unset.
        if (isInEditMode()) {
            return;
        }

        // setOnClickListener is overridden to store outside listeners, so the view registers
        // itself through super.
        super.setOnClickListener(this);

        adapter = new CountryListAdapter(getContext());
        dialogPopup = new DialogPopup(adapter);
        // Argument 1 is the flag text and argument 2 the calling code; for example, code 49 gives
        // the flag, two spaces and +49.
        displayFormat = "%1$s  +%2$d";
        countryName = "";

        final Context currentContext = this.getContext();

        // Country sources are tried in this order: the saved two-letter code, the SIM country ISO,
        // then the device default locale.
        final String countryCode = AppSettingDefaultValue.LanguageValueEnum.getStringPreference(currentContext,
                "SettingsPrefs", "CountryCode2", "");

        final boolean isValidCountryCode = !UtilCommon.isNullOrBlank(countryCode);

        Locale locale = isValidCountryCode ? new Locale("", countryCode) : null;

        // try the sim Card;
        if (locale == null) {
            final TelephonyManager telephonyManager = (TelephonyManager) currentContext.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service is treated like an empty SIM country.
            final String simCountry = telephonyManager != null ? telephonyManager.getSimCountryIso() : null;
            final boolean isValidSimCountry = !TextUtils.isEmpty(simCountry);

            locale = isValidSimCountry ? new Locale("", simCountry) : null;
        }

        // default
        if (locale == null) {
            locale = Locale.getDefault();
        }

        final CountryInfo countryInfo;
        if (locale == null) {
            countryInfo = PhoneNumberUtils.defaultCountry;
        } else {
            final String localCountryCode = locale.getCountry();
            // Locale stores the country in upper case, so SIM value 'de' gives 'DE', the form
            // looked up in the calling-code map. A code with no entry falls back to
            // PhoneNumberUtils.defaultCountry.
            final Integer callingCode = (localCountryCode != null) ? PhoneNumberUtils.countryCodes.get(localCountryCode.toUpperCase(Locale.getDefault())) : null;
            countryInfo = (callingCode != null) ? new CountryInfo(locale, callingCode) : PhoneNumberUtils.defaultCountry;
        }

        // countryName stays empty here, so the first dialog opens at the row mapped to an empty
        // name, or at row 0.
        this.showCountry(countryInfo.countryCode, countryInfo.locale);
    }

    /**
     * Applies a country given as a locale and a numeric calling-code string. It is ignored when
     * the locale has no display name or the code is empty, and a non-numeric code makes parseInt
     * throw.
     */
    public void setCountry(Locale locale, String countryCode) {
        final String countryName = locale.getDisplayCountry();
        if (!TextUtils.isEmpty(countryName) && !TextUtils.isEmpty(countryCode)) {
            this.countryName = countryName;
            this.showCountry(Integer.parseInt(countryCode), locale);
        }
    }

    /**
     * The login screen's name for setCountry.
     */
    public void selectCountry(Locale locale, String countryCode) {
        setCountry(locale, countryCode);
    }

    // Display the currently selected country:
    public void showCountry(int countryCode, Locale locale) {
        // The flag text comes from the locale, not from the calling code.
        final String flags = CountryInfo.localeToEmoji(locale);
        this.setText(String.format(displayFormat, flags, countryCode));
        // The tag holds the chosen CountryInfo for code that reads the selection back from this
        // view.
        this.setTag(new CountryInfo(locale, countryCode));
    }

    @Override
    public void onClick(View v) {
        // While there are no rows, this click only starts the load task with this view as its
        // listener, and no dialog opens.
        if (adapter.getCount() == 0) {
            // Load the country list async:
            new CountryListLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else {
            // A name missing from the map opens the list at row 0.
            final Integer integer = adapter.positionByName.get(countryName);
            final int index = (integer != null) ? integer : 0;
            dialogPopup.showDialog(index);
        }

        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // A dialog still showing when the view leaves its window is closed, and its reference is
        // dropped.
        final boolean isDialogShowing = this.dialogPopup.dialog != null && this.dialogPopup.dialog.isShowing();

        if (isDialogShowing && this.dialogPopup.dialog != null) {
            this.dialogPopup.dialog.dismiss();
            this.dialogPopup.dialog = null;
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Holds the country rows for the dialog and two insertion-ordered lookup tables: one gives the
     * first row of each fast-scroll section, the other finds a row by display name.
     */
    public static final class CountryListAdapter extends ArrayAdapter<CountryInfo> implements SectionIndexer {
        public String[] sectionNames;
        public final HashMap<String, Integer> sectionPositions;
        public final HashMap<String, Integer> positionByName;

        public CountryListAdapter(Context context) {
            super(context, R.layout.digits_country_row, android.R.id.text1);

            sectionPositions = new LinkedHashMap<>();
            positionByName = new LinkedHashMap<>();
        }

        /**
         * Maps a fast-scroll section to its first row. Indexes at or below 0 give row 0, and
         * indexes past the end clamp to the last section; with 5 sections, index 7 returns the
         * start of section 4.
         */
        @Override
        public int getPositionForSection(int sectionIndex) {
            if (sectionNames == null) {
                return 0;
            }
            if (sectionIndex <= 0) {
                return 0;
            }
            if (sectionIndex >= sectionNames.length) {
                sectionIndex = sectionNames.length - 1;
            }
            final String section = sectionNames[sectionIndex];
            return sectionPositions.get(section);
        }

        @Override
        public Object[] getSections() {
            return sectionNames;
        }

        @Override
        public int getSectionForPosition(int position) {
            // no-op
            return 0;
        }
    }
}
