/*
 * Models a notice that a circle member changed their profile photo, and carries it through JSON.
 * setNotification derives the displayed name from the FamProfile, falling back to the generic fam
 * string when the profile is null. That name feeds both the subtitle and the
 * highlighted/not_highlighted pair. setJson copies the fields back from a parsed instance.
 */
package com.ixtevo.android.models.notification;

import android.content.Context;

import com.ixtevo.android.R;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.CustomGsonBuilder;

import app.util.CommonHelper;

public class NotificationPhotoChange
{
    public String  notificationTitle;
    public String  notificationSubtitle;
    /**
     * Drawable resource ID; it stays 0 until setNotification assigns the inbox icon.
     */
    public int imageRes = 0;
    public String famId="";
    public FamProfile famProfile;
    public String highlighted;
    public String not_highlighted;

    public String getJSon()
    {
        return new CustomGsonBuilder().createGson(989).toJson(this);
    }

    public void setJSon(String jsonParam)
    {
        // String.valueOf passes a null argument on as the text "null".
        setJson(String.valueOf(jsonParam));
    }

    public void setJson(String json)
    {
        final NotificationPhotoChange tempObject = (NotificationPhotoChange) CommonHelper.getObjectFromGson(989, json, NotificationPhotoChange.class);

        // When parsing returns null, the current fields are kept.
        if (tempObject != null)
        {
            this.notificationTitle = tempObject.notificationTitle;
            this.notificationSubtitle = tempObject.notificationSubtitle;
            this.imageRes = tempObject.imageRes;
            this.famId = tempObject.famId;
            this.famProfile = tempObject.famProfile;

            this.highlighted = tempObject.highlighted;
            this.not_highlighted = tempObject.not_highlighted;
        }

    }


    public void setNotification(Context context, String fromFamID, FamProfile famProfile)
    {
        String famName = famProfile == null ? context.getString(R.string.fam) : famProfile.getAvailableFamName(context);

        this.notificationTitle = context.getString(R.string.application_name);
        this.notificationSubtitle = context.getResources().getString(R.string.str_changed_profile_image, famName);


        this.imageRes = R.drawable.ic_action_inbox;
        this.famId = fromFamID;
        this.famProfile = famProfile;

        this.highlighted = famName;
        // Same formatted sentence as the subtitle, with famName also stored separately in
        // highlighted.
        this.not_highlighted = context.getResources().getString(R.string.str_changed_profile_image, famName);
    }
}
