/*
 * Builds the texts for a notification that a fam has changed a profile bio, and converts them to
 * and from JSON. setNotification fills every field from a Context and a FamProfile. getJSon
 * serializes the whole object. setJSon and setJson parse a JSON string into a temporary instance
 * and copy its seven fields onto this one.
 */
package com.ixtevo.android.models.notification;

import android.content.Context;

import com.ixtevo.android.R;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.google.gson.Gson;

public class NotificationAboutMeChange {
    public String notificationTitle;
    public String notificationSubtitle;
    public int imageRes;
    /**
     * Starts as an empty string, not null; setJson overwrites it with the parsed value.
     */
    public String famId = "";
    public FamProfile famProfile;
    public String highlighted;
    public String not_highlighted;

    public String getJSon() {
        CustomGsonBuilder gsonbuilder = new CustomGsonBuilder();
        Gson gson = gsonbuilder.createGson(989);
        return gson.toJson(this);
    }

    public void setJSon(String result) {
        // String.valueOf turns a null argument into the text "null", so setJson always receives a
        // string.
        setJson(String.valueOf(result));
    }

    public void setJson(String jsonData) {
        // Parses into a separate instance so that a null result can be detected and ignored,
        // leaving the fields unchanged. Gson syntax errors are not caught here and reach the
        // caller.
        NotificationAboutMeChange otn = new CustomGsonBuilder().createGson(989).fromJson(jsonData, NotificationAboutMeChange.class);
        if (otn != null) {
            this.notificationTitle = otn.notificationTitle;
            this.notificationSubtitle = otn.notificationSubtitle;
            this.imageRes = otn.imageRes;
            this.famId = otn.famId;
            this.famProfile = otn.famProfile;
            this.highlighted = otn.highlighted;
            this.not_highlighted = otn.not_highlighted;
        }
    }

    public void setNotification(Context context, String famId, FamProfile famProfile) {
        String famName = null;
        // A null profile falls back to the generic R.string.fam label; otherwise the profile
        // supplies its name through getAvailableFamName.
        if (famProfile == null) {
            famName = context.getString(R.string.fam);
        } else {
            famName = famProfile.getAvailableFamName(context);
        }
        this.notificationTitle = context.getString(R.string.application_name);
        this.notificationSubtitle = context.getResources().getString(R.string.str_has_changed_profile_bio, famName);
        this.imageRes = R.drawable.ic_action_inbox;
        this.famId = famId;
        this.famProfile = famProfile;
        // highlighted holds only the name, while not_highlighted holds the full sentence
        // containing that name, the same text as the subtitle.
        this.highlighted = famName;
        this.not_highlighted = context.getResources().getString(R.string.str_has_changed_profile_bio, famName);
    }
}
