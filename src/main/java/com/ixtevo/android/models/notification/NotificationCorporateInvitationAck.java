/*
 * Builds the notification that a member joined a corporate group, from a FamProfile, an image path
 * and a PushNotification, and converts it to and from JSON. setNotification takes the group name
 * from the push body's SourceProfileInfo, or a fixed fallback, and the group ID from the body's
 * ParentID. It then formats the subtitle from the member's name and the group name. The JSON
 * methods copy all nine public fields back from a parsed temporary instance.
 */
package com.ixtevo.android.models.notification;

import android.content.Context;

import com.ixtevo.android.R;
import com.ixtevo.android.models.common.PushNotification;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.UtilCommon;
import com.google.gson.Gson;

public class NotificationCorporateInvitationAck {
    public String notificationTitle;
    public String notificationSubtitle;
    public int imageRes;
    public String imagePath;
    public FamProfile famProfile;
    public String highlighted;
    public String not_highlighted;
    public String groupName;
    public String corporateGroupID;

    public String getJSon() {
        CustomGsonBuilder gsonbuilder = new CustomGsonBuilder();
        Gson gson = gsonbuilder.createGson(989);
        return gson.toJson(this);
    }

    public void setJSon(String result) {
        setJson(String.valueOf(result));
    }

    public void setJson(String jsonData) {
        // Gson exceptions reach the caller; a null parse result changes nothing.
        NotificationCorporateInvitationAck otn = new CustomGsonBuilder().createGson(989).fromJson(jsonData, NotificationCorporateInvitationAck.class);
        if (otn != null) {
            this.notificationTitle = otn.notificationTitle;
            this.notificationSubtitle = otn.notificationSubtitle;
            this.imageRes = otn.imageRes;
            this.imagePath = otn.imagePath;
            this.famProfile = otn.famProfile;
            this.highlighted = otn.highlighted;
            this.not_highlighted = otn.not_highlighted;
            this.groupName = otn.groupName;
            this.corporateGroupID = otn.corporateGroupID;
        }
    }

    public void setNotification(Context context, String imagePath, FamProfile famProfile, PushNotification pushNotification) {
        // A fixed English fallback used when the body has no SourceProfileInfo; the body itself
        // must be non-null.
        String groupName = "Corporate group";
        if (pushNotification.getBody().SourceProfileInfo != null) {
            groupName = pushNotification.getBody().SourceProfileInfo.getName();
        }
        this.groupName = groupName;
        // The body's ParentID is stored as the corporate group ID.
        this.corporateGroupID = pushNotification.getBody().ParentID;
        this.notificationTitle = context.getString(R.string.application_name);
        // famProfile must be non-null, because its name is read here and below without a check.
        this.notificationSubtitle = context.getString(R.string.str_member_joined_in_your_group, famProfile.getAvailableFamName(context), groupName);
        // Resource IDs are generated at build time, so a stored imageRes refers to the drawable of
        // the build that wrote it.
        this.imageRes = R.drawable.home_ic_action_add_friends;
        this.imagePath = imagePath;
        this.famProfile = famProfile;
        // Only highlighted falls back to R.string.fam when the name is null or blank; the subtitle
        // and not_highlighted use the raw name. Example: a blank name gives the fam label in
        // highlighted but a blank name inside the sentence.
        this.highlighted = UtilCommon.isNullOrBlank(famProfile.getAvailableFamName(context)) ? context.getString(R.string.fam) : famProfile.getAvailableFamName(context);
        this.not_highlighted = context.getString(R.string.str_member_joined_in_your_group, famProfile.getAvailableFamName(context), groupName);
    }
}
