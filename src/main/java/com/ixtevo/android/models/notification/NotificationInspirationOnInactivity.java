/*
 * Turns a received PushNotification into the title and text of an inactivity reminder, and carries
 * that state through JSON. setInspirationOnInactivityNotification fills the fields from the push
 * body. When the body text is null or blank it falls back to a fixed English message. getJSon
 * serializes the whole object, and setJson restores it by copying fields from a freshly parsed
 * instance.
 */
package com.ixtevo.android.models.notification;

import android.content.Context;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.PushNotification;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

public class NotificationInspirationOnInactivity {
    public String  notificationTitle;
    public String  notificationSubtitle;
    /**
     * Holds the same text as notificationSubtitle once set from a push notification.
     */
    public String not_highlighted;

    public PushNotification notification;

    private static final String TAG = NotificationInspirationOnInactivity.class.getSimpleName();

    public NotificationInspirationOnInactivity() {
        super();
    }

    public String getJSon() {

        return new CustomGsonBuilder().createGson(989).toJson(this);
    }


    public void setInspirationOnInactivityNotification(Context context, PushNotification pushNotification) {

        String bodyText;

        this.notification = pushNotification;
        // getBody() is dereferenced without a check, so the push notification must carry a body.
        bodyText = pushNotification.getBody().BodyText;

        // A blank or missing body is logged with the push ID instead of failing, and the default
        // message then fills both subtitle and not_highlighted.
        if (UtilCommon.isNullOrBlank(bodyText))
        {
            BaseFragmentDagger_MembersInjector.logError(TAG, "bodyText empty. NotificationInspirationOnInactivity pushNotification - " + pushNotification.getID());
            bodyText = "Hello!! Please increase your activity and be stay happy";
        }

        this.notificationTitle = context.getString(R.string.application_name);
        this.notificationSubtitle = bodyText;

        this.not_highlighted = bodyText;
    }

    public void setJSon(String jsonParam) {
        // String.valueOf turns a null argument into the text "null" before it reaches setJson.
        setJson(String.valueOf(jsonParam));
    }

    public void setJson(String json) {

        NotificationInspirationOnInactivity tempObject;

        tempObject = (NotificationInspirationOnInactivity) CommonHelper.getObjectFromGson(989, json, NotificationInspirationOnInactivity.class);

        // If parsing yields null, every field keeps its current value.
        if (tempObject != null) {
            this.notificationTitle = tempObject.notificationTitle;
            this.notificationSubtitle = tempObject.notificationSubtitle;

            this.not_highlighted = tempObject.not_highlighted;

            this.notification = tempObject.notification;
        }
    }
}
