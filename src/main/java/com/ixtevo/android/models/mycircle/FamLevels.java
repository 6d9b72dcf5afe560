/*
 * Response wrapper that holds a list of FamLevel entries next to the common message, response
 * code, success flag and server time. getJSon serializes this object with a Gson built by
 * CustomGsonBuilder. setJSon parses a JSON string into a temporary instance and then copies that
 * instance's fields into this one.
 */
package com.ixtevo.android.models.mycircle;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.google.gson.Gson;

import app.util.CommonHelper;

import java.util.ArrayList;

public class FamLevels extends Common {

    private ArrayList<FamLevel> FamLevelList;

    public ArrayList<FamLevel> getFamLevelList() {
        return FamLevelList;
    }

    public void setFamLevelList(ArrayList<FamLevel> famLevelList) {
        FamLevelList = famLevelList;
    }

    @Override
    public String getJSon() {
        CustomGsonBuilder gson = new CustomGsonBuilder();
        return gson.createGson(989).toJson(this);
    }

    public void setJSon(String data) {
        Gson gson = CommonHelper.createGson(989);
        // Any parse error is logged and swallowed, leaving every field as it was before.
        try {
            // String.valueOf turns a null argument into the text "null", which Gson parses to
            // null, so a null input changes nothing.
            FamLevels post = gson.fromJson(String.valueOf(data), FamLevels.class);
            if (post != null) {
                setMessage(post.getMessage());
                setResponseCode(post.getResponseCode());
                setSuccess(post.isSuccess());
                setServerTime(post.getServerTime());
                setFamLevelList(post.getFamLevelList());
            }
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logDebugException("Tag", e);
        }
    }
}
