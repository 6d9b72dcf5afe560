/*
 * Pairs a Locale with an int country code for display and sorting: toString renders a flag, the
 * locale's country name and the code, equality uses the locale and the code, and ordering compares
 * display names with a Collator.
 */
package com.ixtevo.android.models.common;

import androidx.annotation.NonNull;

import java.text.Collator;
import java.util.Locale;

public final class CountryInfo implements Comparable<CountryInfo> {
    public final Locale locale;
    public final int countryCode;
    /**
     * Takes the default locale at construction and is set to PRIMARY strength, so ordering ignores
     * case and accents; it is left out of equals and hashCode.
     */
    private final Collator collator = Collator.getInstance(Locale.getDefault());

    public CountryInfo(Locale locale, int countryCode) {
        collator.setStrength(Collator.PRIMARY);
        this.locale = locale;
        this.countryCode = countryCode;
    }

    // Maps the two-letter country code to its regional indicator symbols (flag emoji)
    public static String localeToEmoji(Locale locale) {
        String countryCode = locale.getCountry();
        // For US, U is 0x55, and 0x55 - 0x41 + 0x1F1E6 gives 0x1F1FA, the regional indicator U;
        // the country needs at least two uppercase letters.
        int firstLetter = Character.codePointAt(countryCode, 0) - 0x41 + 0x1F1E6;
        int secondLetter = Character.codePointAt(countryCode, 1) - 0x41 + 0x1F1E6;
        return new String(Character.toChars(firstLetter))
                + new String(Character.toChars(secondLetter));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CountryInfo that = (CountryInfo) o;

        return countryCode == that.countryCode
                && (locale != null ? locale.equals(that.locale) : that.locale == null);

    }

    @Override
    public int hashCode() {
        int result = locale != null ? locale.hashCode() : 0;
        result = 31 * result + countryCode;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return localeToEmoji(locale) + " " + locale.getDisplayCountry() + " +" + countryCode;
    }

    @Override
    public int compareTo(CountryInfo o) {
        return collator.compare(locale.getDisplayCountry(), o.locale.getDisplayCountry());
    }
}
