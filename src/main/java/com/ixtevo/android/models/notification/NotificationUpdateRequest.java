/*
 * Carries a Feelings value and an action ID, set together by setUpdateNotification and carried
 * through JSON with the 989 Gson setting used by getJSon.
 */
package com.ixtevo.android.models.notification;

import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.utilities.CustomGsonBuilder;

import app.util.CommonHelper;

public class NotificationUpdateRequest
{
    public Feelings feelings;
    public String actionID;

    public String getJSon()
    {
        return new CustomGsonBuilder().createGson(989).toJson(this);
    }

    public void setJSon(String jsonParam)
    {
        // A null argument reaches setJson as the text "null".
        setJson(String.valueOf(jsonParam));
    }

    public void setJson(String json)
    {
        final NotificationUpdateRequest tempObject = (NotificationUpdateRequest) CommonHelper.getObjectFromGson(989, json, NotificationUpdateRequest.class);

        // If parsing returns null, both fields keep their current values.
        if (tempObject != null)
        {
            this.feelings = tempObject.feelings;
            this.actionID = tempObject.actionID;
            
        }
    }


    public void setUpdateNotification(Feelings feelings, String actionId) {

        this.feelings = feelings;
        this.actionID = actionId;
    }
}
