/*
 * Builds the notification that a FamProfile shared a local profile, keeps that local profile's ID,
 * and converts it to and from JSON. setNotification resolves a name, using the fam label for a
 * null profile. It uses that name alone as highlighted and inside the local_profile_share sentence
 * for not_highlighted and the subtitle. The JSON methods copy all seven public fields from a
 * parsed temporary instance.
 */
package com.ixtevo.android.models.notification;

import android.content.Context;

import com.ixtevo.android.R;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.google.gson.Gson;

public class NotificationDependentProfileShare {
    public String notificationTitle;
    public String notificationSubtitle;
    public int imageRes;
    public FamProfile famProfile;
    /**
     * The ID of the local profile this notification refers to, stored exactly as passed in.
     */
    public String localProfileID;
    public String highlighted;
    public String not_highlighted;

    public String getJSon() {
        CustomGsonBuilder gsonbuilder = new CustomGsonBuilder();
        Gson gson = gsonbuilder.createGson(989);
        return gson.toJson(this);
    }

    public void setJSon(String result) {
        setJson(String.valueOf(result));
    }

    public void setJson(String jsonData) {
        // Gson exceptions propagate; a null parse result leaves every field unchanged.
        NotificationDependentProfileShare otn = new CustomGsonBuilder().createGson(989).fromJson(jsonData, NotificationDependentProfileShare.class);
        if (otn != null) {
            this.notificationTitle = otn.notificationTitle;
            this.notificationSubtitle = otn.notificationSubtitle;
            this.imageRes = otn.imageRes;
            this.famProfile = otn.famProfile;
            this.localProfileID = otn.localProfileID;
            this.highlighted = otn.highlighted;
            this.not_highlighted = otn.not_highlighted;
        }
    }

    public void setNotification(Context context, FamProfile famProfile, String localProfileID) {
        String famName = null;
        // A null profile falls back to the R.string.fam label; otherwise getAvailableFamName
        // supplies the name.
        if (famProfile == null) {
            famName = context.getString(R.string.fam);
        } else {
            famName = famProfile.getAvailableFamName(context);
        }

        this.highlighted = famName;
        this.not_highlighted = context.getString(R.string.local_profile_share, famName);
        this.notificationTitle = context.getString(R.string.application_name);
        // Recomputes the same name as famName above, so the subtitle and not_highlighted come out
        // equal.
        this.notificationSubtitle = context.getString(R.string.local_profile_share, famProfile == null ? context.getString(R.string.fam) : famProfile.getAvailableFamName(context));
        this.imageRes = R.drawable.home_ic_action_add_friends;
        this.famProfile = famProfile;
        this.localProfileID = localProfileID;
    }
}
