/*
 * Builds an appreciation notification whose text comes straight from a PushNotification body, and
 * converts it to and from JSON. setAppreciationNotification stores the push and uses the body text
 * as both subtitle and not_highlighted, with the application name as title. The JSON methods
 * serialize all four public fields and copy them back from a parsed temporary instance.
 */
package com.ixtevo.android.models.notification;

import android.content.Context;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.PushNotification;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.UtilCommon;
import com.google.gson.Gson;

public class NotificationAppreciationOnAchievement {
    private static final String TAG = NotificationAppreciationOnAchievement.class.getSimpleName();
    public String notificationTitle;
    public String notificationSubtitle;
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
        // Gson exceptions propagate to the caller; a null parse result leaves every field
        // unchanged.
        NotificationAppreciationOnAchievement otn = new CustomGsonBuilder().createGson(989).fromJson(jsonData, NotificationAppreciationOnAchievement.class);
        if (otn != null) {
            this.notificationTitle = otn.notificationTitle;
            this.notificationSubtitle = otn.notificationSubtitle;
            this.not_highlighted = otn.not_highlighted;
            this.notification = otn.notification;
        }
    }

    public void setAppreciationNotification(Context context, PushNotification pushNotification) {
        notification = pushNotification;
        // getBody() is read without a null check, so the push must carry a body.
        String bodyText = pushNotification.getBody().BodyText;

        // Body text that is null or blank is logged with the push ID and replaced by a fixed
        // English sentence rather than a string resource. The subtitle is therefore never empty.
        if (UtilCommon.isNullOrBlank(bodyText)) {
            BaseFragmentDagger_MembersInjector.logError(TAG, new StringBuilder().append("bodyText empty. AppreciationOnAchievement pushNotification - ").append(pushNotification.getID()).toString());
            bodyText = "Well done! We appreciate your achievement";
        }
        this.notificationTitle = context.getString(R.string.application_name);
        this.notificationSubtitle = bodyText;
        this.not_highlighted = bodyText;
    }
}
