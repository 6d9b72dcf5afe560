/*
 * Builds the notification that a fam accepted a friend request, and converts it to and from JSON.
 * setNotification builds the subtitle from the profile's own name, but builds highlighted and
 * not_highlighted from the separate texcolor argument. It falls back to the fam label when that
 * argument is null. The JSON methods copy all seven public fields from a parsed temporary
 * instance.
 */
package com.ixtevo.android.models.notification;

import android.content.Context;

import com.ixtevo.android.R;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.google.gson.Gson;

public class NotificationFamInvitationAck {
    public String notificationTitle;
    public String notificationSubtitle;
    public int imageRes;
    public String imagePath;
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
        // Gson exceptions reach the caller; a null parse result leaves the fields as they were.
        NotificationFamInvitationAck otn = new CustomGsonBuilder().createGson(989).fromJson(jsonData, NotificationFamInvitationAck.class);
        if (otn != null) {
            this.notificationTitle = otn.notificationTitle;
            this.notificationSubtitle = otn.notificationSubtitle;
            this.imageRes = otn.imageRes;
            this.imagePath = otn.imagePath;
            this.famProfile = otn.famProfile;
            this.highlighted = otn.highlighted;
            this.not_highlighted = otn.not_highlighted;
        }
    }

    public void setNotification(Context context, String imagePath, FamProfile famProfile, String texcolor) {
        this.notificationTitle = context.getString(R.string.application_name);
        // famProfile must be non-null here because its name is read without a check, and unlike
        // texcolor it has no fallback.
        this.notificationSubtitle = context.getString(R.string.friend_accepted, famProfile.getAvailableFamName(context));
        this.imageRes = R.drawable.home_ic_action_add_friends;
        this.imagePath = imagePath;
        this.famProfile = famProfile;
        // Example: a null texcolor makes highlighted the fam label, while a non-null texcolor,
        // even an empty one, is used as given.
        if (texcolor == null) {
            texcolor = context.getString(R.string.fam);
        }
        this.highlighted = texcolor;
        // Because it uses texcolor rather than the profile's name, this text can differ from the
        // subtitle.
        this.not_highlighted = context.getString(R.string.friend_accepted, texcolor);
    }
}
