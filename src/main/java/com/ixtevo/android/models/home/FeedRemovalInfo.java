/*
 * Records that feed items of a given type ID were removed, with the removal time in milliseconds
 * and an enabled flag, and stores a list of these records as JSON using a default Gson.
 */
package com.ixtevo.android.models.home;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FeedRemovalInfo {
    private String typeID;
    private long removedDateInMillis;
    private boolean enabled;

    public FeedRemovalInfo(String typeID) {
        this.typeID = typeID;
    }

    /**
     * Serializes the whole list, including each record's three private fields.
     */
    public static String getJson(List<FeedRemovalInfo> unpublishedMeds) {
        Gson gson = new Gson();
        return gson.toJson(unpublishedMeds);
    }

    /**
     * Gson returns null for a null or empty string, and that null is replaced by an empty
     * ArrayList so callers can add to it; malformed JSON still throws.
     */
    public static List<FeedRemovalInfo> getLocalFeedRemovalList(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<FeedRemovalInfo>>() {
        }.getType();
        List<FeedRemovalInfo> list = gson.fromJson(json, type);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public long getRemovedDateInMillis() {
        return removedDateInMillis;
    }

    public String getTypeID() {
        return typeID;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRemovedDateInMillis(long removedDateInMillis) {
        this.removedDateInMillis = removedDateInMillis;
    }

    public void setTypeID(String typeID) {
        this.typeID = typeID;
    }
}
