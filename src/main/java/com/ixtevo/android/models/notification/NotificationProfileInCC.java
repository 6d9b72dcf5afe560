/*
 * Models a notice built from a ProfileConnection and persists it as JSON. setNotification fills
 * the title, icon, connection ID and text from the connection's name. setJson restores the fields
 * from a parsed copy when parsing succeeds.
 */
package com.ixtevo.android.models.notification;

import android.content.Context;

import com.ixtevo.android.R;
import com.ixtevo.android.models.common.ProfileConnection;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

public class NotificationProfileInCC {
    public String  notificationTitle;
    public String  notificationSubtitle;
    public int imageRes = 0;

    public String highlighted;
    public String not_highlighted;

    /**
     * ID of the ProfileConnection the notice refers to, kept so it survives the JSON round trip.
     */
    public String profileConnectionID;

    private static final String TAG = NotificationProfileInCC.class.getSimpleName();

    public NotificationProfileInCC() {
        super();
    }

    public String getJSon() {

        return new CustomGsonBuilder().createGson(989).toJson(this);
    }

    public void setJSon(String jsonParam) {
        setJson(String.valueOf(jsonParam));
    }

    public void setJson(String json) {

        NotificationProfileInCC tempObject;

        tempObject = (NotificationProfileInCC) CommonHelper.getObjectFromGson(989, json, NotificationProfileInCC.class);

        // A null parse result leaves the fields as they were.
        if (tempObject != null) {
            this.notificationTitle = tempObject.notificationTitle;
            this.notificationSubtitle = tempObject.notificationSubtitle;
            this.imageRes = tempObject.imageRes;
            this.highlighted = tempObject.highlighted;
            this.not_highlighted = tempObject.not_highlighted;
            this.profileConnectionID = tempObject.profileConnectionID;
        }
    }


    /**
     * profileConnection must be non-null, since getId and getName are called on it without a
     * check.
     */
    public void setNotification(Context context, ProfileConnection profileConnection) {

        this.notificationTitle = context.getString(R.string.application_name);
        this.imageRes = R.drawable.phone_book_circle;
        this.profileConnectionID = profileConnection.getId();


        // A null or blank connection name is replaced by the generic fam string; for example, a
        // connection named " " shows as that fallback.
        String famNameText = !UtilCommon.isNullOrBlank(profileConnection.getName()) ? profileConnection.getName() : context.getString(R.string.fam);


        this.notificationSubtitle = context.getString(R.string.known_contact_info_is_now_in_cc_new, famNameText);

        // not_highlighted refers to the same string as notificationSubtitle.
        this.not_highlighted = this.notificationSubtitle;

        this.highlighted = famNameText;
    }

}
