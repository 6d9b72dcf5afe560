/*
 * Wraps a list of avatar strings on top of the Common base.
 */
package com.ixtevo.android.models.common;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.List;
import com.ixtevo.android.utilities.CustomGsonBuilder;

public class Avatars extends Common {

    /**
     * Set by the constructor, by setAvatorList, or filled from JSON.
     */
    private List<String> AvatorList;

    public Avatars(List<String> avatorList) {
        // Keeps the caller's list itself, so later changes to that list show through
        // getAvatorList.
        AvatorList = avatorList;
    }

    public List<String> getAvatorList() {
        return AvatorList;
    }

    public void setAvatorList(List<String> avatorList) {
        AvatorList = avatorList;
    }

    public static Avatars getAvatorsFromJson(String avatorsJson) {
        // Casts whatever CommonHelper.getObjectFromGson returns to Avatars, parsing with the
        // DATE_PARSING Gson configuration.
        return (Avatars) CommonHelper.getObjectFromGson(CustomGsonBuilder.DATE_PARSING, avatorsJson, Avatars.class);
    }
}
