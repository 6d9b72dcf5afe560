/*
 * Wraps a list of TimeLineLog for JSON conversion through the shared Gson helper. It can either
 * create a new object or refresh the list of an existing one.
 */
package com.ixtevo.android.models.mycircle;

import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.utilities.CustomGsonBuilder;

import app.util.CommonHelper;

import java.util.ArrayList;

public class TimeLineLogs extends Common {

    public ArrayList<TimeLineLog> TimeLineLogList;

    public static TimeLineLogs fromJson(String jsonElements) {
        return (TimeLineLogs) CommonHelper.getObjectFromGson(989, jsonElements, TimeLineLogs.class);
    }

    @Override
    public String getJSon() {
        return new CustomGsonBuilder().createGson(989).toJson(this);
    }

    /**
     * Replaces only the list, and only when parsing returns non-null. Otherwise the current list
     * is kept.
     */
    public void setJSon(String jsonElements) {
        TimeLineLogs common = (TimeLineLogs) CommonHelper.getObjectFromGson(989, jsonElements, TimeLineLogs.class);
        if (common != null) {
            TimeLineLogList = common.TimeLineLogList;
        }
    }

    @Override
    public String toString() {
        return "TimeLineLogs{" +
                "TimeLineLogList=" + TimeLineLogList +
                '}';
    }
}
