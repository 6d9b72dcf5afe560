/*
 * Holds a count and a list of content ID strings parsed from JSON with getObjectFromGson and 989.
 * IDList starts as an empty list, so it is non-null unless a parse or setIDList replaces it with
 * null.
 */
package com.ixtevo.android.models.mycircle;

import com.ixtevo.android.models.common.Common;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.List;

public class ProfileStatusContentIds extends Common {

    public static ProfileStatusContentIds fromJson(String jsonData) {
        return (ProfileStatusContentIds) CommonHelper.getObjectFromGson(989, jsonData, ProfileStatusContentIds.class);
    }

    private long Count;
    private List<String> IDList = new ArrayList<String>();

    public ProfileStatusContentIds() {
    }

    public long getCount() {
        return Count;
    }

    public List<String> getIDList() {
        return IDList;
    }

    public void setCount(long count) {
        Count = count;
    }

    public void setIDList(List<String> IDList) {
        this.IDList = IDList;
    }
}
