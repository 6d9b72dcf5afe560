/*
 * Builds a badge-earned notification from a PushNotification and converts it to and from JSON.
 * setBadgeNotification sets the title from a resource and uses the push body text, or a fixed
 * English fallback, as subtitle and not_highlighted. It also reads the receiver's profile photo
 * from the local DBHelperLogin store into imagePath. highlighted is never assigned by that method,
 * so it stays null unless setJson restores it.
 */
package com.ixtevo.android.models.notification;

import android.content.Context;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.PushNotification;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.UtilCommon;
import com.google.gson.Gson;

public class NotificationBadge {
    private static final String TAG = NotificationBadge.class.getSimpleName();
    public String notificationTitle;
    public String notificationSubtitle;
    public String imagePath;
    public String highlighted;
    public String not_highlighted;
    public PushNotification notification;

    public String getJSon() {
        CustomGsonBuilder gsonbuilder = new CustomGsonBuilder();
        Gson gson = gsonbuilder.createGson(989);
        return gson.toJson(this);
    }

    public void setJSon(String result) {
        setJson(String.valueOf(result));
    }

    public void setJson(String jsonData) {
        // Gson exceptions propagate; a null parse result leaves the fields untouched.
        NotificationBadge otn = new CustomGsonBuilder().createGson(989).fromJson(jsonData, NotificationBadge.class);
        if (otn != null) {
            this.notificationTitle = otn.notificationTitle;
            this.notificationSubtitle = otn.notificationSubtitle;
            this.imagePath = otn.imagePath;
            this.highlighted = otn.highlighted;
            this.not_highlighted = otn.not_highlighted;
            this.notification = otn.notification;
        }
    }

    public void setBadgeNotification(Context context, PushNotification pushNotification) {
        this.notificationTitle = context.getString(R.string.str_badge_raking_title);
        notification = pushNotification;
        // The push must carry a body, because getBody() is dereferenced without a check.
        String bodyText = pushNotification.getBody().BodyText;

        // Body text that is null or blank is logged with the push ID and replaced by a fixed
        // English sentence, so the subtitle always has text.
        if (UtilCommon.isNullOrBlank(bodyText)) {
            BaseFragmentDagger_MembersInjector.logError(TAG, new StringBuilder().append("bodyText empty. Badge achieved pushNotification - ").append(pushNotification.getID()).toString());
            bodyText = "Congratulations! You have earned a new badge";
        }

        DBHelperLogin db = new DBHelperLogin(context);
        // The profile is looked up by the receiver's ID in a DBHelperLogin created for this call.
        String profileID = pushNotification.getReceiverProfileID();

        this.notificationSubtitle = bodyText;
        this.not_highlighted = bodyText;

        Profile profile = db.findProfile(profileID);

        // imagePath changes only when the profile exists and has a non-blank photo; otherwise it
        // keeps its earlier value.
        if (profile != null && !UtilCommon.isNullOrBlank(profile.getProfilePhoto())) {
            imagePath = profile.getProfilePhoto();
        }
    }
}
