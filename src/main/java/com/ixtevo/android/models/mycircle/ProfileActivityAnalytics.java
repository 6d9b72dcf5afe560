/*
 * Gson wrapper around a list of ProfileActivityAnalytic entries, read with fromJson and written
 * with setJson.
 */
package com.ixtevo.android.models.mycircle;

import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.utilities.CustomGsonBuilder;

import app.util.CommonHelper;

import java.util.List;

public class ProfileActivityAnalytics extends Common {

    private List<ProfileActivityAnalytic> ProfileActivityAnalyticList;

    public static ProfileActivityAnalytics fromJson(String json) {
        return (ProfileActivityAnalytics) CommonHelper.getObjectFromGson(989, json, ProfileActivityAnalytics.class);
    }

    public List<ProfileActivityAnalytic> getProfileActivityAnalyticList() {
        return ProfileActivityAnalyticList;
    }

    /**
     * Despite its setter-like name, this returns the JSON text for this object, list included, and
     * changes nothing.
     */
    public String setJson() {
        return new CustomGsonBuilder().createGson(989).toJson(this);
    }

    public void setProfileActivityAnalyticList(List<ProfileActivityAnalytic> profileActivityAnalyticList) {
        ProfileActivityAnalyticList = profileActivityAnalyticList;
    }
}
