/*
 * Wraps the ProfileConnection list read from the ProfileConnectionList key, on top of Common's
 * response fields. fromJson parses a whole response in one call and casts the helper's result,
 * building each element as a ProfileConnection.
 */
package com.ixtevo.android.models.common;

import com.google.gson.annotations.SerializedName;

import app.util.CommonHelper;

import java.util.List;
import com.ixtevo.android.utilities.CustomGsonBuilder;

public class ProfileConnections extends Common {
    public List<ProfileConnection> getProfileConnectionList() {
        return profileConnectionList;
    }

    public void setProfileConnectionList(List<ProfileConnection> profileConnectionList) {
        this.profileConnectionList = profileConnectionList;
    }

    @SerializedName("ProfileConnectionList")
    private List<ProfileConnection> profileConnectionList;

    public static ProfileConnections fromJson(String json) {
        return (ProfileConnections) CommonHelper.getObjectFromGson(CustomGsonBuilder.DATE_PARSING, json, ProfileConnections.class);
    }

}
