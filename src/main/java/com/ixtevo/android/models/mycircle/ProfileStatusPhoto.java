/*
 * Holds one status photo (its IDs plus the photo and thumbnail strings) on top of the response
 * fields from Common. getJSon writes it with the 989 Gson from CustomGsonBuilder. setJSon fills
 * this existing object from JSON parsed with CommonHelper.createGson(989).
 */
package com.ixtevo.android.models.mycircle;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.google.gson.Gson;

import app.util.CommonHelper;

public class ProfileStatusPhoto extends Common {

    public String ProfileStatusPhotoID;
    public String ProfileStatusID;
    public String PhotoData;
    public String PhotoThumb;

    @Override
    public String getJSon () {
        return new CustomGsonBuilder().createGson(989).toJson(this);
    }

    public String getPhotoData() {
        return PhotoData;
    }

    public String getPhotoThumb() {
        return PhotoThumb;
    }

    public String getProfileStatusID() {
        return ProfileStatusID;
    }

    public String getProfileStatusPhotoID() {
        return ProfileStatusPhotoID;
    }

    /**
     * Copies the parsed Common fields and the four own fields onto this instance instead of
     * returning a new one. A null argument becomes the text null through String.valueOf. A null
     * parse result, or a parse exception (which is only logged), leaves every field unchanged.
     */
    public void setJSon (String jsonData) {
        Gson gson = CommonHelper.createGson(989);
        try {
            ProfileStatusPhoto obj = gson.fromJson(String.valueOf(jsonData), ProfileStatusPhoto.class);
            if (obj != null) {
                setMessage(obj.getMessage());
                setResponseCode(obj.getResponseCode());
                setSuccess(obj.isSuccess());
                setServerTime(obj.getServerTime());
                setProfileStatusID(obj.getProfileStatusID());
                setProfileStatusPhotoID(obj.getProfileStatusPhotoID());
                setPhotoData(obj.getPhotoData());
                setPhotoThumb(obj.getPhotoThumb());
            }
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logDebugException("Tag", e);
        }
    }

    public void setPhotoData(String photoData) {
        PhotoData = photoData;
    }

    public void setPhotoThumb(String photoThumb) {
        PhotoThumb = photoThumb;
    }

    public void setProfileStatusID(String profileStatusID) {
        ProfileStatusID = profileStatusID;
    }

    public void setProfileStatusPhotoID(String profileStatusPhotoID) {
        ProfileStatusPhotoID = profileStatusPhotoID;
    }
}
