/*
 * Wraps a list of dependent profile relations with the Common response fields: setJSon fills it
 * from JSON, getJSon writes it back, and saveToDB hands the whole list to DBHelperDependentProfile
 * in one call.
 */
package com.ixtevo.android.models.common;

import android.content.Context;

import app.util.CommonHelper;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperDependentProfile;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.google.gson.Gson;

import java.util.List;

public class DependentProfiles extends Common {
    private static final transient String TAG = "DependentProfiles";

    public List<DependentProfileRelation> DependentProfileList;

    public DependentProfiles() {
    }

    public List<DependentProfileRelation> getDependentProfileRelationList() {
        // Returns the stored list itself, not a copy, so callers share it with this object.
        return DependentProfileList;
    }

    @Override
    public String getJSon() {
        return new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).toJson(this);
    }

    public boolean saveToDB(Context context) {
        DBHelperDependentProfile dbHelper = new DBHelperDependentProfile(context);
        try {
            // Returns the helper's result, or false when the insert throws.
            return dbHelper.insertDependentProfileRelations(getDependentProfileRelationList());
        } catch (Exception ex) {
            BaseFragmentDagger_MembersInjector.warn(TAG, ex);
            return false;
        }
    }

    public void setDependentProfileRelationList(List<DependentProfileRelation> dependentProfileList) {
        DependentProfileList = dependentProfileList;
    }

    public void setJSon(String json) {
        final Gson gson = CommonHelper.createGson(CustomGsonBuilder.DATE_PARSING);
        DependentProfiles ppModel;

        try {
            // Null input becomes the text null, which Gson parses to null, so the fields stay as
            // they were.
            ppModel = gson.fromJson(String.valueOf(json), DependentProfiles.class);
            if (ppModel != null) {
                setMessage(ppModel.getMessage());
                setResponseCode(ppModel.getResponseCode());
                setSuccess(ppModel.isSuccess());
                setServerTime(ppModel.getServerTime());

                setDependentProfileRelationList(ppModel.getDependentProfileRelationList());
            }

        } catch (Exception ex) {
            // Parse errors are logged at debug level and swallowed, which leaves the object as it
            // was, unlike DependentProfileRelation.setJSon, which lets them propagate.
            BaseFragmentDagger_MembersInjector.debug(TAG, ex);
        }
    }


}
