/*
 * Builds a circle-invite notification from a FamProfile and converts it to and from JSON.
 * setNotification resolves a display name, using the R.string.fam label when the profile is null.
 * It uses that name inside the str_fam_sent_your_circle_invite sentence for both subtitle and
 * not_highlighted, and alone as highlighted. getJSon serializes all six public fields, and
 * setJSon/setJson restore them from a parsed temporary instance.
 */
package com.ixtevo.android.models.notification;

import android.content.Context;

import com.ixtevo.android.R;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.google.gson.Gson;

public class NotificationCorporateRequest {
    private static final String TAG = NotificationCorporateRequest.class.getSimpleName();
    public String notificationTitle;
    public String notificationSubtitle;
    public int imageRes;
    public FamProfile famProfile;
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
        // Gson exceptions propagate; a null parse result leaves the fields as they were.
        NotificationCorporateRequest otn = new CustomGsonBuilder().createGson(989).fromJson(jsonData, NotificationCorporateRequest.class);
        if (otn != null) {
            this.notificationTitle = otn.notificationTitle;
            this.notificationSubtitle = otn.notificationSubtitle;
            this.imageRes = otn.imageRes;
            this.famProfile = otn.famProfile;
            this.highlighted = otn.highlighted;
            this.not_highlighted = otn.not_highlighted;
        }
    }

    public void setNotification(Context context, FamProfile famProfile) {
        this.notificationTitle = context.getString(R.string.application_name);
        String famName = null;
        this.famProfile = famProfile;
        // A null profile gets the generic fam label; otherwise the name comes from
        // getAvailableFamName and is used without a blank check.
        if (famProfile == null) {
            famName = context.getString(R.string.fam);
        } else {
            famName = famProfile.getAvailableFamName(context);
        }
        this.notificationSubtitle = context.getString(R.string.str_fam_sent_your_circle_invite, famName);
        this.imageRes = R.drawable.home_ic_action_add_friends;
        this.highlighted = famName;
        // It is the same sentence as the subtitle, so the two fields match.
        this.not_highlighted = context.getString(R.string.str_fam_sent_your_circle_invite, famName);
    }
}
