/*
 * Carries a profile's trophy, badge and activity-point counts and converts it to and from JSON
 * with the DATE_PARSING Gson setting in both directions.
 */
package com.ixtevo.android.models.common;

import com.ixtevo.android.utilities.CustomGsonBuilder;

import app.util.CommonHelper;

public class TrophyBadgeCount {
    public String ProfileID;
    public int TrophyCount;
    public int BadgeCount;
    public int TotalActivityPoints;

    public String getJson() {
        return new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).toJson(this, TrophyBadgeCount.class);
    }

    public static TrophyBadgeCount fromJson(String data) {
        // The result of getObjectFromGson is cast, so it must be a TrophyBadgeCount or null or the
        // cast throws ClassCastException.
        return (TrophyBadgeCount) CommonHelper.getObjectFromGson(CustomGsonBuilder.DATE_PARSING,data, TrophyBadgeCount.class);
    }
}
