/*
 * Models a notice that a circle member changed their profile name, and persists it as JSON.
 * setNotification builds the title, the subtitle and the highlighted/not_highlighted pair from the
 * name passed in. setJson restores every field from a parsed copy when parsing succeeds.
 */
package com.ixtevo.android.models.notification;

import android.content.Context;

import com.ixtevo.android.R;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.CustomGsonBuilder;

import app.util.CommonHelper;

public class NotificationNameChange
{
    public String  notificationTitle;
    public String  notificationSubtitle;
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
        setJson(String.valueOf(jsonParam));
    }

    public void setJson(String json)
    {
        final NotificationNameChange tempObject = (NotificationNameChange) CommonHelper.getObjectFromGson(989, json, NotificationNameChange.class);

        // A null parse result leaves all fields as they were.
        if (tempObject != null)
        {
            this.notificationTitle = tempObject.notificationTitle;
            this.notificationSubtitle = tempObject.notificationSubtitle;
            this.imageRes = tempObject.imageRes;
            this.famId = tempObject.famId;

            this.highlighted = tempObject.highlighted;
            this.not_highlighted = tempObject.not_highlighted;

            this.famProfile = tempObject.famProfile;
        }

    }


    /**
     * The displayed name comes from the famName argument, not from famProfile, which is only
     * stored.
     */
    public void setNotification(Context context, String fromFamID, String famName, FamProfile famProfile)
    {

        this.famProfile = famProfile;
        // Only null triggers the fallback; an empty or blank name is shown as given.
        if (famName == null)
        {
            famName = context.getString(R.string.fam);
        }


        this.notificationTitle = context.getString(R.string.application_name);
        this.notificationSubtitle = context.getResources().getString(R.string.str_changed_profile_name, famName);


        this.imageRes = R.drawable.ic_action_inbox;
        this.famId = fromFamID;

        this.highlighted = famName;
        // Same formatted text as notificationSubtitle, with famName stored separately as the
        // highlighted part.
        this.not_highlighted = context.getResources().getString(R.string.str_changed_profile_name, famName);
    }
}
