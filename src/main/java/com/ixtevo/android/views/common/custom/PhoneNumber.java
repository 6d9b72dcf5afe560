/*
 * Immutable holder for a phone number's country code, number and area code, with static
 * null-tolerant completeness checks. hasPhone needs an area code and a number. isComplete also
 * needs a country code. hasNumber and hasCountry simply delegate to those two.
 */
package com.ixtevo.android.views.common.custom;

import android.text.TextUtils;

public class PhoneNumber {
    /**
     * PhoneNumber does not override equals, so the EMPTY checks below match only this shared
     * instance; a separately built empty number fails the isEmpty checks instead.
     */
    public static final PhoneNumber EMPTY = new PhoneNumber("", "", "");
    public final String countryCode, number, areaCode;

    public PhoneNumber(final String countryCode, final String number, final String areaCode) {
        this.countryCode = countryCode;
        this.number = number;
        this.areaCode = areaCode;
    }

    /**
     * Example: new PhoneNumber(null, "5551234", "212") passes, because the country code is not
     * checked here.
     */
    public static boolean hasPhone(PhoneNumber phoneNumber) {
        return phoneNumber != null && !EMPTY.equals(phoneNumber) && !TextUtils.isEmpty(phoneNumber.areaCode) && !TextUtils.isEmpty(phoneNumber.number);
    }

    /**
     * The same example fails here, because TextUtils.isEmpty treats the null country code as
     * empty.
     */
    public static boolean isComplete(PhoneNumber phoneNumber) {
        return phoneNumber != null && !EMPTY.equals(phoneNumber) && !TextUtils.isEmpty(phoneNumber.countryCode) && !TextUtils.isEmpty(phoneNumber.areaCode) && !TextUtils.isEmpty(phoneNumber.number);
    }

    /**
     * The login screen's name for isComplete.
     */
    public static boolean hasNumber(PhoneNumber phoneNumber) {
        return isComplete(phoneNumber);
    }

    /**
     * The login screen's name for hasPhone.
     */
    public static boolean hasCountry(PhoneNumber phoneNumber) {
        return hasPhone(phoneNumber);
    }
}
