/*
 * Holds a list of Profile objects plus the Common response fields and converts with the
 * DATE_PARSING setting. The static parser returns a new instance, while setJSon refreshes an
 * existing one in place.
 */
package com.ixtevo.android.models.common;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.google.gson.Gson;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.List;

public class Profiles extends Common {

    private static final String TAG = Profiles.class.getSimpleName();

    public static Profiles getProfilesFromJson(String json) {
        return (Profiles) CommonHelper.getObjectFromGson(CustomGsonBuilder.DATE_PARSING, json, Profiles.class);
    }

    /**
     * Starts as an empty list so a fresh object never returns null, though setProfileList can
     * store null.
     */
    public List<Profile> ProfileList = new ArrayList<Profile>();

    @Override
    public String getJSon() {

        return new CustomGsonBuilder().create(CustomGsonBuilder.DATE_PARSING).toJson(this);
    }


    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<Profile> getProfileList() {
        return ProfileList;
    }

    public void setJSon(String json) {

        Gson gson = CommonHelper.createGson(CustomGsonBuilder.DATE_PARSING);

        try {
            // String.valueOf turns null input into the text null, which Gson parses to a null
            // result, so nothing is copied.
            Profiles profiles = gson.fromJson(String.valueOf(json), Profiles.class);
            if (profiles != null) {
                this.setMessage(profiles.getMessage());
                this.setResponseCode(profiles.getResponseCode());
                this.setSuccess(profiles.isSuccess());
                this.setServerTime(profiles.getServerTime());
                setProfileList(profiles.getProfileList());

            }
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logDebugException(TAG, e);
        }

    }

    public void setProfileList(List<Profile> profileList) {
        ProfileList = profileList;
    }

}
