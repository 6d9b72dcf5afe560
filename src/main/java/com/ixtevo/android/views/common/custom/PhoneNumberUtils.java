package com.ixtevo.android.views.common.custom;

import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.ixtevo.android.models.common.CountryInfo;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Phone number helpers over libphonenumber. A parsed PhoneNumber holds the national number in
 * countryCode, the region (ISO 3166 code) in number and the calling code in areaCode, which is how
 * the phone screens read it. Formatting gives E.164 ("+4420...") or null for an invalid number.
 */
public final class PhoneNumberUtils {

    /**
     * Used when no saved, SIM or device country has a calling code.
     */
    public static final CountryInfo defaultCountry = new CountryInfo(Locale.US, 1);

    /**
     * Calling code by upper-case region code, e.g. "GB" to 44.
     */
    public static final Map<String, Integer> countryCodes = new TreeMap<>();

    static {
        final PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        for (String region : util.getSupportedRegions()) {
            countryCodes.put(region, util.getCountryCodeForRegion(region));
        }
    }

    private PhoneNumberUtils() {
    }

    /**
     * A full number such as "+447700900123"; anything unparseable gives PhoneNumber.EMPTY.
     */
    public static PhoneNumber parse(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return PhoneNumber.EMPTY;
        }
        final PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            final Phonenumber.PhoneNumber number = util.parse(phone, null);
            final String region = util.getRegionCodeForNumber(number);
            return new PhoneNumber(util.getNationalSignificantNumber(number),
                    region != null ? region : "", String.valueOf(number.getCountryCode()));
        } catch (NumberParseException e) {
            return PhoneNumber.EMPTY;
        }
    }

    public static PhoneNumber parsePhoneNumber(String phone) {
        return parse(phone);
    }

    public static PhoneNumber parsePhone(String phone) {
        return parse(phone);
    }

    /**
     * Digits typed for the given country (the default country when null), as E.164, or null when
     * they do not make a valid number of that country.
     */
    public static String formatNumber(String phone, CountryInfo countryInfo) {
        final CountryInfo country = countryInfo != null ? countryInfo : defaultCountry;
        final PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            final Phonenumber.PhoneNumber number = util.parse(phone, country.locale.getCountry());
            if (!util.isValidNumber(number)) {
                return null;
            }
            return util.format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            return null;
        }
    }

    public static String formatPhoneNumber(String phone, CountryInfo countryInfo) {
        return formatNumber(phone, countryInfo);
    }

    public static String formatForCountry(String phone, CountryInfo countryInfo) {
        return formatNumber(phone, countryInfo);
    }

    /**
     * The flag emoji of a two-letter region code; null for anything else.
     */
    public static String countryCodeToEmoji(String countryCode) {
        if (countryCode == null || countryCode.length() != 2) {
            return null;
        }
        return CountryInfo.localeToEmoji(new Locale("", countryCode.toUpperCase(Locale.US)));
    }
}
