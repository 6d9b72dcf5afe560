/*
 * Describes which promotional content to open, built either from a feed item or from a push
 * notification. It moves between components as JSON or as a Parcel. The two static factories
 * record the source in PromotionalContentType as FROM_FEED or FROM_PUSH_NOTIFICATION, and fromJSON
 * parses an instance back. writeToParcel and the Parcel constructor must handle the same seven
 * fields in the same order, or every later field is read from the wrong slot.
 */
package com.ixtevo.android.models.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.PushNotification;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

public class PromotionalContentInfo extends Common implements Parcelable {
    /**
     * Starts at 7 in every new instance; neither factory changes it, but it still travels through
     * the Parcel.
     */
    public int OperationStatus = 7;
    public String ProfileFeedId;
    public String ContentID;
    public int PromotionalContentType;
    public int notificationType;
    public String displayText;

    public String ProfileID;

    private static final int FROM_FEED = 1;
    private static final int FROM_PUSH_NOTIFICATION = 2;

    /**
     * Copies the feed ID, content ID and target profile; notificationType and displayText stay at
     * their defaults.
     */
    public static PromotionalContentInfo setProfileFeed(ProfileFeed profileFeed) {

        PromotionalContentInfo promotionalContentInfo = new PromotionalContentInfo();
        promotionalContentInfo.ProfileFeedId = profileFeed.getProfileFeedId();
        promotionalContentInfo.ContentID = profileFeed.ContentID;
        promotionalContentInfo.PromotionalContentType = FROM_FEED;
        promotionalContentInfo.ProfileID = profileFeed.getTargetProfileID();

        return promotionalContentInfo;
    }

    public PromotionalContentInfo(){}

    /**
     * Returns whatever CommonHelper.getObjectFromGson produces, cast to this type, with no further
     * checks.
     */
    public static PromotionalContentInfo fromJSON(String json)
    {
        return (PromotionalContentInfo) CommonHelper.getObjectFromGson(989, json, PromotionalContentInfo.class);
    }

    public static PromotionalContentInfo setNotification(PushNotification pushNotification)
    {
        PromotionalContentInfo promotionalContentInfo = new PromotionalContentInfo();
        promotionalContentInfo.notificationType = pushNotification.getNotificationType();
        promotionalContentInfo.displayText = pushNotification.getDisplayText();

        // ContentID is taken from the body text only when a body exists and its text is non-blank;
        // otherwise it stays null.
        if ((pushNotification.getBody() != null) && (!UtilCommon.isNullOrBlank(pushNotification.getBody().BodyText))) {
            promotionalContentInfo.ContentID = pushNotification.getBody().BodyText;
        }

        // Without a top-level type, take the type carried in the body
        if (pushNotification.getBody() != null && pushNotification.getNotificationType() == 0
            && pushNotification.getBody().NotificationType > 0)
        {
            // For example, a top-level type of 0 with a body type of 5 gives 5, while a top-level
            // type of 3 keeps 3 whatever the body says.
            promotionalContentInfo.notificationType = pushNotification.getBody().NotificationType;
        }

        promotionalContentInfo.PromotionalContentType = FROM_PUSH_NOTIFICATION;
        // The receiver becomes ProfileID here, whereas the feed factory uses the feed's target
        // profile.
        promotionalContentInfo.ProfileID = pushNotification.getReceiverProfileID();

        return promotionalContentInfo;
    }
    @Override
    public String getJSon()
    {
        return new CustomGsonBuilder().createGson(989).toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order is three strings, then three ints, then displayText; the Parcel constructor
        // mirrors it exactly.
        dest.writeString(this.ProfileFeedId);
        dest.writeString(this.ContentID);
        dest.writeString(this.ProfileID);
        dest.writeInt(this.OperationStatus);
        dest.writeInt(this.PromotionalContentType);
        dest.writeInt(this.notificationType);
        dest.writeString(this.displayText);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor and to
     * allocate typed arrays.
     */
    public static final Creator<PromotionalContentInfo> CREATOR = new Creator<PromotionalContentInfo>()
    {
        @Override
        public PromotionalContentInfo createFromParcel(Parcel source)
        {
            return new PromotionalContentInfo(source);
        }

        @Override
        public PromotionalContentInfo[] newArray(int size)
        {
            return new PromotionalContentInfo[size];
        }
    };

    public PromotionalContentInfo(Parcel in)
    {
        this.ProfileFeedId = in.readString();
        this.ContentID = in.readString();
        this.ProfileID = in.readString();
        this.OperationStatus = in.readInt();
        this.PromotionalContentType = in.readInt();
        this.notificationType = in.readInt();
        this.displayText = in.readString();
    }
}
