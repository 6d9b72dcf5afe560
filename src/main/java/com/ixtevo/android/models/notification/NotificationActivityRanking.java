/*
 * Builds a ranking notification from a PushNotification whose body text carries a rank number, and
 * converts it to and from JSON. setActivityRanking parses the rank and turns it into display text
 * with StepsHelper.getRankPositionText. It then fills the title and subtitle strings and looks up
 * the receiver's profile photo in the local DBHelperLogin store. getJSon and setJSon/setJson
 * serialize and restore all seven public fields, including the source PushNotification.
 */
package com.ixtevo.android.models.notification;

import android.content.Context;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.PushNotification;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.StepsHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.google.gson.Gson;

public class NotificationActivityRanking {
    private static final String TAG = NotificationActivityRanking.class.getSimpleName();
    public String notificationTitle;
    public String notificationSubtitle;
    public String imagePath;
    public int rank;
    public String highlighted;
    public String not_highlighted;
    /**
     * Keeps the source push notification so that it is serialized along with the display texts.
     */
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
        NotificationActivityRanking otn = new CustomGsonBuilder().createGson(989).fromJson(jsonData, NotificationActivityRanking.class);
        if (otn != null) {
            this.notificationTitle = otn.notificationTitle;
            this.notificationSubtitle = otn.notificationSubtitle;
            this.imagePath = otn.imagePath;
            this.rank = otn.rank;
            this.highlighted = otn.highlighted;
            this.not_highlighted = otn.not_highlighted;
            this.notification = otn.notification;
        }
    }

    public void setActivityRanking(Context context, PushNotification pushNotification) {
        this.notificationTitle = context.getString(R.string.str_activity_raking_title);
        // getBody() is dereferenced without a check, so the push must carry a body. Example: body
        // text "3" gives rank 3, and body text that is null or blank sets rank to 0.
        if (!UtilCommon.isNullOrBlank(pushNotification.getBody().BodyText)) {
            try{
                rank = Integer.parseInt(pushNotification.getBody().BodyText);
            } catch (NumberFormatException ex){
                BaseFragmentDagger_MembersInjector.logError(TAG, new StringBuilder().append("NumberFormatException. ActivityRanking pushNotification - ").append(pushNotification.getID()).toString());
            }
        } else {
            rank = 0;
        }
        notification = pushNotification;
        String strRank = StepsHelper.getRankPositionText(context, rank);
        // If the helper returns null or blank text, "0" is used so that the format argument is
        // never empty.
        if (UtilCommon.isNullOrBlank(strRank)) {
            strRank = "0";
        }

        // The subtitle and not_highlighted use the same resource and rank text, so they come out
        // equal.
        this.notificationSubtitle = context.getString(R.string.str_activity_raking_subtitle, strRank);
        this.highlighted = context.getString(R.string.str_activity_raking_highlighted);
        this.not_highlighted = context.getString(R.string.str_activity_raking_subtitle, strRank);
        // A new DBHelperLogin is created on each call, and the profile is found by the receiver's
        // ID, not the sender's.
        DBHelperLogin db = new DBHelperLogin(context);
        String profileID = pushNotification.getReceiverProfileID();
        Profile profile = db.findProfile(profileID);
        // imagePath is set only when the profile exists and has a non-blank photo; otherwise it
        // keeps its earlier value.
        if (profile != null && !UtilCommon.isNullOrBlank(profile.getProfilePhoto())) {
            imagePath = profile.getProfilePhoto();
        }
    }
}
