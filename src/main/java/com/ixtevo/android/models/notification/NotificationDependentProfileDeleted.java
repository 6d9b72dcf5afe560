/*
 * Builds the notification that a shared profile was removed by its creator, from a Profile, and
 * converts it to and from JSON. setNotification uses the platform delete icon and takes the
 * profile's name, or the R.string.fam label, for the subtitle and highlighted text. It also copies
 * the profile photo into imagePath. With a null profile it uses a fixed English sentence and an
 * empty highlighted string. The JSON methods copy all seven public fields from a parsed temporary
 * instance.
 */
package com.ixtevo.android.models.notification;

import android.content.Context;

import com.ixtevo.android.R;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.google.gson.Gson;

public class NotificationDependentProfileDeleted {
    public String notificationTitle;
    public String notificationSubtitle;
    public int imageRes;
    public String imagePath;
    public Profile profile;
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
        // Gson exceptions reach the caller; a null result leaves the fields untouched.
        NotificationDependentProfileDeleted otn = new CustomGsonBuilder().createGson(989).fromJson(jsonData, NotificationDependentProfileDeleted.class);
        if (otn != null) {
            this.notificationTitle = otn.notificationTitle;
            this.notificationSubtitle = otn.notificationSubtitle;
            this.imageRes = otn.imageRes;
            this.imagePath = otn.imagePath;
            this.profile = otn.profile;
            this.highlighted = otn.highlighted;
            this.not_highlighted = otn.not_highlighted;
        }
    }

    public void setNotification(Context context, Profile sharedProfile) {
        this.profile = sharedProfile;
        // android.R.drawable.ic_menu_delete is a platform drawable, not one of the app's own
        // resources.
        this.imageRes = android.R.drawable.ic_menu_delete;
        this.notificationTitle = context.getString(R.string.application_name);
        String profileName;
        if (sharedProfile != null) {
            // A name that is null or only whitespace falls back to the fam label. Example: "  "
            // becomes that label, while any non-blank name is kept as is.
            if (sharedProfile.getName() == null || sharedProfile.getName().trim().isEmpty()) {
                profileName = context.getString(R.string.fam);
            } else {
                profileName = sharedProfile.getName();
            }
            this.notificationSubtitle = context.getString(R.string.local_profile_remove_by_creator, profileName);
            // The photo is copied as is, even when null or empty, with no blank check before
            // assignment.
            imagePath = sharedProfile.getProfilePhoto();

            this.highlighted = profileName;
            // not_highlighted reuses the subtitle just built, so the two fields hold the same
            // string.
            this.not_highlighted = notificationSubtitle;
        } else {
            // A fixed English text, not a string resource, used when no profile is given.
            this.notificationSubtitle = "one shared profile has been removed by it's creator";
            this.highlighted = "";
            this.not_highlighted = "one shared profile has been removed by it's creator";
        }
    }
}
