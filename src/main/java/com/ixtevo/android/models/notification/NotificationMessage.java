/*
 * Models an in-app notice that a circle member sent a message, and persists it as JSON.
 * setNotification fills the fields from the sender's FamProfile and a message type code.
 * getMessageType turns that code into a localized word, which is formatted into the
 * not_highlighted text. setJson restores all public fields from a parsed copy and leaves them
 * untouched if parsing returns null.
 */
package com.ixtevo.android.models.notification;

import android.content.Context;

import com.ixtevo.android.R;
import com.ixtevo.android.models.common.NotificationType;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.CustomGsonBuilder;

import app.util.CommonHelper;

public class NotificationMessage
{
    public String  notificationTitle;
    public String  notificationSubtitle;
    /**
     * Drawable resource ID; it stays 0 until setNotification assigns the inbox icon.
     */
    public int imageRes = 0;
    /**
     * Not set by setNotification; only restored from JSON.
     */
    public boolean flag = false;
    public String famId="";
    public FamProfile famProfile;
    public String highlighted;
    public String not_highlighted;

    public String appUserProfileID;

    public int messageType ;

    public String getJSon()
    {
        return new CustomGsonBuilder().createGson(989).toJson(this);
    }

    public void setJSon(String jsonParam)
    {
        // A null argument becomes the text "null" through String.valueOf.
        setJson(String.valueOf(jsonParam));
    }

    public void setJson(String json)
    {
        final NotificationMessage tempObject = (NotificationMessage) CommonHelper.getObjectFromGson(989, json, NotificationMessage.class);

        if (tempObject != null)
        {
            this.notificationTitle = tempObject.notificationTitle;
            this.notificationSubtitle = tempObject.notificationSubtitle;
            this.imageRes = tempObject.imageRes;
            this.flag = tempObject.flag;
            this.famId = tempObject.famId;
            this.famProfile = tempObject.famProfile;
            this.highlighted = tempObject.highlighted;
            this.not_highlighted = tempObject.not_highlighted;

            this.appUserProfileID = tempObject.appUserProfileID;
            this.messageType = tempObject.messageType;
        }

    }


    public void setNotification(Context context,
                                String notifMsg,
                                String fromFamID, int messageType, FamProfile famProfile)
    {
        this.notificationTitle = context.getString(R.string.application_name);
        this.notificationSubtitle = notifMsg;
        this.messageType = messageType;


        this.imageRes = R.drawable.ic_action_inbox;
        this.famId = fromFamID;

        // With no profile, appUserProfileID becomes null and the fam string stands in for the
        // name.
        this.appUserProfileID = famProfile == null ? null : famProfile.getProfileID();

        this.famProfile = famProfile;
        String tempStr = famProfile == null ? context.getString(R.string.fam) : famProfile.getAvailableFamName(context);
        this.highlighted = tempStr;
        // For example, a MSG_PHOTO message formats the sender's name and the photo string into
        // str_fam_sent_you_message_type.
        this.not_highlighted = context.getString(R.string.str_fam_sent_you_message_type, tempStr, getMessageType(context, messageType));

    }


    /**
     * Compares the code against five NotificationType values in order and returns the matching
     * string resource. Any other code yields an empty string, so the formatted sentence can still
     * be built.
     */
    public static String getMessageType(Context context, int messageType) {


            if (messageType == NotificationType.MSG_TEXT) {
                return context.getString(R.string.text);

            } else if (messageType == NotificationType.MSG_PHOTO) {

                return context.getString(R.string.photo);

            } else if (messageType == NotificationType.MSG_VOICE) {

                return context.getString(R.string.voice);

            } else if (messageType == NotificationType.MSG_WISH) {

                return context.getString(R.string.wish);
            } else if (messageType == NotificationType.MSG_RAW_IMAGE) {

                return context.getString(R.string.str_update_reminder);
            }

        return "";

    }
}
