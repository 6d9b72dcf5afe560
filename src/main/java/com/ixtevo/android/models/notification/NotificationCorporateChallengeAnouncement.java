/*
 * Builds a corporate challenge notification from a PushNotification and converts it to and from
 * JSON. setCorporateChallengeAnouncement reads the challenge type from the push display text,
 * resolves it through CorporateAnnouncementType.Companion.get, and picks the subtitle resource
 * with getNotificationDisplayText. It also records the sender profile ID and the body's SourceID
 * as feedId. The JSON methods copy all eight public fields, including challengeType.
 */
package com.ixtevo.android.models.notification;

import android.content.Context;

import com.ixtevo.android.R;
import com.ixtevo.android.models.common.PushNotification;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.UtilCommon;
import com.google.gson.Gson;

public class NotificationCorporateChallengeAnouncement {
    private static final String TAG = NotificationCorporateChallengeAnouncement.class.getSimpleName();
    public String notificationTitle;
    public String notificationSubtitle;
    public String highlighted;
    public String not_highlighted;
    public PushNotification notification;
    /**
     * Stays null unless the push has a body and non-blank display text, and in that case null is
     * passed to the type lookup.
     */
    public String challengeType = null;
    public String profileID;
    public String feedId;

    public String getJSon() {
        CustomGsonBuilder gsonbuilder = new CustomGsonBuilder();
        Gson gson = gsonbuilder.createGson(989);
        return gson.toJson(this);
    }

    public void setJSon(String result) {
        setJson(String.valueOf(result));
    }

    public void setJson(String jsonData) {
        NotificationCorporateChallengeAnouncement otn = new CustomGsonBuilder().createGson(989).fromJson(jsonData, NotificationCorporateChallengeAnouncement.class);
        if (otn != null) {
            this.notificationTitle = otn.notificationTitle;
            this.notificationSubtitle = otn.notificationSubtitle;
            this.highlighted = otn.highlighted;
            this.not_highlighted = otn.not_highlighted;
            this.notification = otn.notification;
            this.challengeType = otn.challengeType;
            this.feedId = otn.feedId;
            this.profileID = otn.profileID;
        }
    }

    public void setCorporateChallengeAnouncement(Context context, PushNotification pushNotification) {
        notification = pushNotification;
        // Both a body and non-blank display text are required before challengeType is taken from
        // the display text.
        if (pushNotification.getBody() != null && !UtilCommon.isNullOrBlank(pushNotification.getDisplayText())) {
            challengeType = pushNotification.getDisplayText();
        }
        // The lookup can yield null for a missing or unknown type, and the branch below turns that
        // into an empty subtitle.
        CorporateAnnouncementType type = CorporateAnnouncementType.Companion.get(challengeType);
        profileID = pushNotification.getSenderProfileID();
        // feedId comes from the body's SourceID, and profileID comes from the sender, not the
        // receiver.
        feedId =  pushNotification.getBody().SourceID;
        this.notificationTitle = context.getString(R.string.str_corporate_challenge);
        if (type != null) {
            this.notificationSubtitle = context.getString(CorporateAnnouncementTypeKt.getNotificationDisplayText(type));
        } else {
            this.notificationSubtitle = "";
        }

        // highlighted repeats the title and not_highlighted repeats the subtitle, so with an
        // unknown type not_highlighted is empty as well.
        this.highlighted = this.notificationTitle;
        this.not_highlighted = this.notificationSubtitle;
    }
}
