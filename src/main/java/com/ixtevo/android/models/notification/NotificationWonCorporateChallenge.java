/*
 * Models a corporate challenge result notice built from a PushNotification and persists it as
 * JSON. setCorporateChallengeAnouncement takes the rank text, sender profile and source ID from
 * the push. It turns the rank into a sentence through StepsHelper.getChallengeWonText and reuses
 * the title and subtitle as the highlighted and not_highlighted parts. setJson copies every field
 * back from a parsed instance.
 */
package com.ixtevo.android.models.notification;

import android.content.Context;

import com.ixtevo.android.R;
import com.ixtevo.android.models.common.PushNotification;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.StepsHelper;

import app.util.CommonHelper;

public class NotificationWonCorporateChallenge {
    public String  notificationTitle;
    public String  notificationSubtitle;

    public String highlighted;
    public String not_highlighted;
    public PushNotification notification;

    public String profileID;
    public String feedId;

    public static final String WON_CORPORATE_CHALLENGE_FIRST = "WON_CORPORATE_CHALLENGE_FIRST";
    public static final String WON_CORPORATE_CHALLENGE_SECOND = "WON_CORPORATE_CHALLENGE_SECOND";
    public static final String WON_CORPORATE_CHALLENGE_THIRD = "WON_CORPORATE_CHALLENGE_THIRD";

    /**
     * Starts as an empty string rather than null, and is replaced by the push notification's
     * display text.
     */
    public String rank = "";

    public NotificationWonCorporateChallenge() {
        super();
    }

    public String getJSon() {

        return new CustomGsonBuilder().createGson(989).toJson(this);
    }

    public void setCorporateChallengeAnouncement(Context context, PushNotification pushNotification) {

        this.notification = pushNotification;
        // The rank is whatever text getDisplayText returns; StepsHelper.getChallengeWonText
        // decides which sentence it maps to.
        this.rank = pushNotification.getDisplayText();
        this.profileID = pushNotification.getSenderProfileID();
        // getBody() is dereferenced without a check, so the push must include a body.
        this.feedId = pushNotification.getBody().SourceID;

        this.notificationTitle = context.getString(R.string.str_corporate_challenge);
        this.notificationSubtitle = StepsHelper.getChallengeWonText(context, this.rank);
        this.highlighted = notificationTitle;
        this.not_highlighted = this.notificationSubtitle;
    }

    public void setJSon(String jsonParam) {
        setJson(String.valueOf(jsonParam));
    }

    public void setJson(String json) {

        NotificationWonCorporateChallenge tempObject;

        tempObject = (NotificationWonCorporateChallenge) CommonHelper.getObjectFromGson(989, json, NotificationWonCorporateChallenge.class);

        // A null parse result leaves all fields unchanged.
        if (tempObject != null) {
            this.notificationTitle = tempObject.notificationTitle;
            this.notificationSubtitle = tempObject.notificationSubtitle;
            this.highlighted = tempObject.highlighted;
            this.not_highlighted = tempObject.not_highlighted;
            this.notification = tempObject.notification;
            this.rank = tempObject.rank;
            this.feedId = tempObject.feedId;
            this.profileID = tempObject.profileID;
        }
    }
}
