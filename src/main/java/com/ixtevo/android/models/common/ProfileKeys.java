/*
 * Carries a profile's key record: ids, a sensitive id, private and public key strings, a creation
 * date, a status code and a has-public-key flag, over the Common response fields. getJSon and the
 * static fromJson convert it with the DATE_PARSING setting, and the deprecated setJSon fills an
 * existing object instead. Six fields are public and can be written directly; Status and
 * HasPublicKey are reached only through accessors.
 */
package com.ixtevo.android.models.common;

import com.ixtevo.android.utilities.CustomGsonBuilder;

import app.util.CommonHelper;

import java.util.Date;

public class ProfileKeys extends Common {

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String ID;

    public String getProfileID() {
        return ProfileID;
    }

    public void setProfileID(String profileID) {
        ProfileID = profileID;
    }

    public String ProfileID;


    public String getSensitiveID() {
        return SensitiveID;
    }

    public void setSensitiveID(String sensitiveID) {
        SensitiveID = sensitiveID;
    }

    public String SensitiveID;


    public String getPrivateKey() {
        return PrivateKey;
    }

    public void setPrivateKey(String privateKey) {
        PrivateKey = privateKey;
    }

    public String PrivateKey;


    public String getPublicKey() {
        return PublicKey;
    }

    public void setPublicKey(String publicKey) {
        PublicKey = publicKey;
    }

    public String PublicKey;


    public Date getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(Date createDate) {
        CreateDate = createDate;
    }


    public Date CreateDate;




    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }


    private int Status;

    public boolean isHasPublicKey() {
        return HasPublicKey;
    }

    public void setHasPublicKey(boolean hasPublicKey) {
        HasPublicKey = hasPublicKey;
    }


    private boolean HasPublicKey;


    public ProfileKeys() {

    }

    /**
     * Only ProfileID is set; every other field stays null, zero or false until filled.
     */
    public ProfileKeys(String profileId){
        this.ProfileID = profileId;
    }

    @Override
    public String getJSon() {

        return new CustomGsonBuilder().create(CustomGsonBuilder.DATE_PARSING).toJson(this);
    }

    public static ProfileKeys fromJson(String json) {
        return (ProfileKeys) CommonHelper.getObjectFromGson(CustomGsonBuilder.DATE_PARSING, json, ProfileKeys.class);
    }

    @Deprecated
    public void setJSon(String jsonString) {
        // Parses into a separate instance first, so a failed or null result changes nothing on
        // this object.
        ProfileKeys pf = (ProfileKeys) CommonHelper.getObjectFromGson(CustomGsonBuilder.DATE_PARSING, jsonString, ProfileKeys.class);

        if (pf != null) {
            // All eight fields are copied one by one, so a field added to the class must be added
            // here as well or setJSon drops it.
            this.ID = pf.ID;
            this.ProfileID = pf.ProfileID;
            this.SensitiveID = pf.SensitiveID;
            this.PrivateKey = pf.PrivateKey;
            this.PublicKey = pf.PublicKey;
            this.CreateDate = pf.CreateDate;
            this.Status = pf.Status;
            this.setHasPublicKey(pf.isHasPublicKey());

            // The raw input is stored only after a successful parse and copy.
            this.setJSonString(jsonString);
        }
    }

}
