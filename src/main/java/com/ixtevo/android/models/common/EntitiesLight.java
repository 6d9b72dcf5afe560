/*
 * Carries a list of EntityLight objects together with the Common response fields, converting to
 * and from JSON with the DATE_PARSING Gson setup.
 */
package com.ixtevo.android.models.common;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.google.gson.Gson;

import java.util.List;

public class EntitiesLight extends Common {

    public List<EntityLight> LightEntitieList;

    @Override
    public String getJSon() {
        return new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).toJson(this);
    }

    public List<EntityLight> getLightEntitieList() {
        // Returns the stored list itself, shared with the caller rather than copied.
        return LightEntitieList;
    }

    public void setJSon(String jSon) {

        try {
            Gson gson = new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING);
            // Gson returns null for null input, which leaves this object unchanged; any parse
            // error is caught below, logged at debug level, and also leaves the fields as they
            // were.
            EntitiesLight ppModel = gson.fromJson(jSon, EntitiesLight.class);
            if (ppModel != null) {
                setSuccess(ppModel.isSuccess());
                setMessage(ppModel.getMessage());
                setResponseCode(ppModel.getResponseCode());
                setServerTime(ppModel.getServerTime());
                setLightEntitieList(ppModel.getLightEntitieList());
            }
        } catch (Exception ex) {
            BaseFragmentDagger_MembersInjector.debug("Tag", ex);

        }
    }

    public void setLightEntitieList(List<EntityLight> lightEntitieList) {
        LightEntitieList = lightEntitieList;
    }
}
