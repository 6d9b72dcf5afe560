/*
 * Holds a profile's id, first and last name and image data on top of the shared Common response
 * fields. getJSon serializes the whole object with the DATE_PARSING setting. setJSon parses a
 * string into a temporary instance and copies its fields onto this one, so an existing object is
 * refreshed in place. getFullName derives a display name from the two name fields.
 */
package com.ixtevo.android.models.common;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.UtilCommon;
import com.google.gson.Gson;

import app.util.CommonHelper;

public class ProfileBasicInfo extends com.ixtevo.android.models.common.Common {

    private static final String TAG = ProfileBasicInfo.class.getSimpleName();

    public ProfileBasicInfo(String id) {
        Id = id;

    }

    public ProfileBasicInfo() {

    }

    private String Id;
    private String LastName;
    private String Name;
    private String ImageData;

    public String getFullName() {

        String first = null;
        String last = null;

        // Values that UtilCommon.isNullOrBlank rejects are treated as missing, so the branches
        // below only test for null; for example, first name Ann with a blank last name returns
        // just Ann.
        first = UtilCommon.isNullOrBlank(this.getName()) ? null : this.getName();
        last = UtilCommon.isNullOrBlank(this.getLastName()) ? null : this.getLastName();

        if (first != null && last != null) {
            // Both names usable: they go to concatThreeStrings with a single space between them.
            return CommonHelper.concatThreeStrings(first, " ", last);
        }
        else if(first != null && last == null){
            return first;
        }
        else if(first == null && last != null){
            return last;
        }
        else{
            // Neither name is usable, so callers get null rather than an empty string and must
            // check before display.
            return null;
        }
    }


    public String getId() {
        return Id;
    }

    public String getImageData() {
        return ImageData;
    }


    @Override
    public String getJSon() {
        return new CustomGsonBuilder().create(CustomGsonBuilder.DATE_PARSING).toJson(this);
    }

    public String getLastName() {
        return LastName;
    }


    public String getName() {
        return Name;
    }


    public void setId(String id) {
        Id = id;
    }

    public void setImageData(String imageData) {
        ImageData = imageData;

    }

    public void setJSon(String json) {
        Gson gson = CommonHelper.createGson(CustomGsonBuilder.DATE_PARSING);
        try {
            ProfileBasicInfo profileBasicInfo = gson.fromJson(json, ProfileBasicInfo.class);
            // Null or empty input makes Gson return null, which leaves every field unchanged;
            // fields are copied only after a full successful parse.
            if (profileBasicInfo != null) {
                this.setMessage(profileBasicInfo.getMessage());
                this.setResponseCode(profileBasicInfo.getResponseCode());
                this.setSuccess(profileBasicInfo.isSuccess());
                this.setServerTime(profileBasicInfo.getServerTime());
                setId(profileBasicInfo.getId());
                setImageData(profileBasicInfo.getImageData());
                setName(profileBasicInfo.getName());
                setLastName(profileBasicInfo.getLastName());


            }
        } catch (Exception e) {
            // The failure is only logged, so the caller cannot tell a failed parse from unchanged
            // input.
            BaseFragmentDagger_MembersInjector.logDebugException(TAG, e);

        }


    }


    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setName(String name) {
        Name = name;
    }


}
