/*
 * Wraps a list of FamProfile entries in the Common response envelope and moves it to and from
 * JSON. The list getter creates an empty list on first use, so after setJSon the list is never
 * null, even when the JSON has no list. One constructor builds a one-entry list from a push
 * notification.
 */
package com.ixtevo.android.models.mycircle;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.PushNotification;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FamProfiles extends Common {
    private static final String TAG = "FamProfiles";
    public List<FamProfile> FamProfileList;

    public FamProfiles() {
    }

    /**
     * Builds one connection from the notification: the receiver's id becomes ProfileID and the
     * sender's id becomes FamID.
     */
    public FamProfiles(PushNotification notification) {
        List<FamProfile> list = new ArrayList<>();
        FamProfile connection = new FamProfile();
        connection.setProfileID(notification.getReceiverProfileID());
        connection.setFamID(notification.getSenderProfileID());
        list.add(connection);
        setFamProfileList(list);
    }

    /**
     * Lazily replaces a null list with an empty one, so callers can iterate or add without a null
     * check.
     */
    public List<FamProfile> getFamProfileList() {
        if (FamProfileList == null)
            FamProfileList = new ArrayList<>();

        return FamProfileList;
    }

    @Override
    public String getJSon() {
        Gson gson = new CustomGsonBuilder().createGson(989);
        return gson.toJson(this);
    }

    public void setFamProfileList(List<FamProfile> famProfileList) {
        FamProfileList = famProfileList;
    }

    public void setJSon(String jSon) {
        Gson gson = new CustomGsonBuilder().createGson(989);
        try {
            // Appending "" turns a null argument into the text "null", which Gson parses to a null
            // object, so the if below skips it and nothing changes.
            FamProfiles tmpThis = gson.fromJson(jSon + "", FamProfiles.class);
            if (tmpThis != null) {
                setMessage(tmpThis.getMessage());
                setResponseCode(tmpThis.getResponseCode());
                setSuccess(tmpThis.isSuccess());
                setServerTime(tmpThis.getServerTime());
                // Because the getter never returns null, the list stored here is never null.
                setFamProfileList(tmpThis.getFamProfileList());
            }
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logDebugException(TAG, e);
        }
    }
}
