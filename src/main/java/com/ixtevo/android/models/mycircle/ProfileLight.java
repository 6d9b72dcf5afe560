/*
 * Holds a light contact record (email, Facebook and Twitter IDs, name, phone and photo) as plain
 * strings. It is turned to and from JSON through CommonHelper.getObjectFromGson and
 * CustomGsonBuilder.createGson, both called with 988.
 */
package com.ixtevo.android.models.mycircle;

import com.ixtevo.android.utilities.CustomGsonBuilder;

import app.util.CommonHelper;

public class ProfileLight {

    /**
     * Returns whatever getObjectFromGson yields, cast to ProfileLight. Keep the 988 here in step
     * with the one in getJSon so both directions use the same number.
     */
    public static ProfileLight getObjectFromJson(String jsonData) {
        return (ProfileLight) CommonHelper.getObjectFromGson(988, jsonData, ProfileLight.class);
    }

    private String EmailID;
    private String FBID;
    private String Name;
    private String Phone;
    private String Photo;
    private String TwitterID;

    public String getEmailID() {
        return EmailID;
    }

    public String getFBID() {
        return FBID;
    }

    public String getJSon() {
        return new CustomGsonBuilder().createGson(988).toJson(this);
    }

    public String getName() {
        return Name;
    }

    public String getPhone() {
        return Phone;
    }

    public String getPhoto() {
        return Photo;
    }

    public String getTwitterID() {
        return TwitterID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public void setFBID(String FBID) {
        this.FBID = FBID;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public void setTwitterID(String twitterID) {
        TwitterID = twitterID;
    }
}
