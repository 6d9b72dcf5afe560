/*
 * Models a notice about the user's step ranking and persists it as JSON. setStepRanking formats
 * the rank into the subtitle via StepsHelper, then reads the profile through DBHelperLogin to
 * attach its photo. setJson restores all fields from a parsed copy when parsing returns non-null.
 */
package com.ixtevo.android.models.notification;

import android.content.Context;

import com.ixtevo.android.R;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.StepsHelper;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

public class NotificationStepRanking {
    public String  notificationTitle;
    public String  notificationSubtitle;
    public String  imagePath;
    public String highlighted;
    public String not_highlighted;
    /**
     * Raw rank number; the text shown comes from StepsHelper.getRankPositionText.
     */
    public int rank;
    public String profileID;
    public String feedId;

    public NotificationStepRanking() {
        super();
    }

    public String getJSon() {

        return new CustomGsonBuilder().createGson(989).toJson(this);
    }

    public void setJSon(String jsonParam) {
        setJson(String.valueOf(jsonParam));
    }

    public void setJson(String json) {

        NotificationStepRanking tempObject;

        tempObject = (NotificationStepRanking) CommonHelper.getObjectFromGson(989, json, NotificationStepRanking.class);

        if (tempObject != null) {
            this.notificationTitle = tempObject.notificationTitle;
            this.notificationSubtitle = tempObject.notificationSubtitle;
            this.imagePath = tempObject.imagePath;
            this.rank = tempObject.rank;
            this.highlighted = tempObject.highlighted;
            this.not_highlighted = tempObject.not_highlighted;
            this.profileID = tempObject.profileID;
            this.feedId = tempObject.feedId;
        }
    }


    public void setStepRanking(Context context, String profileId, int rank, String feedId) {

        this.notificationTitle = context.getString(R.string.str_step_raking_title);
        this.rank = rank;
        this.feedId = feedId;

        String rankPosition = StepsHelper.getRankPositionText(context, rank);

        // If StepsHelper gives no text for this rank, the literal "0" is formatted in instead, so
        // the sentence never has a blank slot.
        if (UtilCommon.isNullOrBlank(rankPosition)) {
            rankPosition = "0";
        }

        this.notificationSubtitle = context.getString(R.string.str_step_raking_subtitle, rankPosition);
        this.highlighted = context.getString(R.string.str_step_raking_highlighted);
        // Same text as notificationSubtitle; highlighted holds a separate fixed string.
        this.not_highlighted = context.getString(R.string.str_step_raking_subtitle, rankPosition);
        this.profileID = profileId;

        DBHelperLogin dbHelperLogin = new DBHelperLogin(context);
        // Unlike the medication setters, this lookup has no try block, so an exception from it
        // reaches the caller after the text fields are already set.
        Profile profile = dbHelperLogin.findProfile(profileId);

        // The photo is taken only when the profile exists and its path is non-blank; otherwise
        // imagePath keeps its previous value.
        if (profile != null && !UtilCommon.isNullOrBlank(profile.getProfilePhoto())) {

            this.imagePath = profile.getProfilePhoto();
        }

    }

}
