/*
 * Carries a count and a list of FamProfile parsed from JSON. fromJson falls back to an empty
 * instance instead of failing on input it cannot parse.
 */
package com.ixtevo.android.models.mycircle;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.google.gson.Gson;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.List;

public class SensitiveFamProfiles extends Common {
    public static final String TAG = "SensitiveFamProfiles";
    private long Count;
    private List<FamProfile> SensitiveFamProfileList;

    public SensitiveFamProfiles() {
        super();
        // Starts with an empty list, so the fallback instance built by fromJson hands out an empty
        // list rather than null.
        SensitiveFamProfileList = new ArrayList<>();
    }

    /**
     * Any parse exception is logged and replaced by a new empty instance. Gson itself returns null
     * for null or empty input, and that null is returned as is.
     */
    public static Common fromJson(String jsonElements) {
        Gson gson = CommonHelper.createGson(989);
        SensitiveFamProfiles historyLogs;
        try {
            historyLogs = gson.fromJson(jsonElements, SensitiveFamProfiles.class);
        } catch (Exception ex) {
            BaseFragmentDagger_MembersInjector.logDebugException(TAG, ex);
            historyLogs = new SensitiveFamProfiles();
        }
        return historyLogs;
    }

    public long getCount() {
        return Count;
    }

    public void setCount(long count) {
        Count = count;
    }

    public List<FamProfile> getSensitiveFamProfileList() {
        return SensitiveFamProfileList;
    }

    public void setSensitiveFamProfileList(List<FamProfile> sensitiveFamProfileList) {
        SensitiveFamProfileList = sensitiveFamProfileList;
    }
}
