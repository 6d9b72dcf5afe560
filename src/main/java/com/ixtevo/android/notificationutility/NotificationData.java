/*
 * Holds one stored notification record for a profile, built either from just its owner and id or
 * from a push notification plus its typed payload, which is kept as JSON in content. Fields are
 * public and mutable, so receivers set handled directly before handing the object back to the
 * notification manager. updateFields overwrites the descriptive fields in one call and leaves
 * notificationId, profileId, handled, flag, timestamp and lastUpdateTime as they are.
 */
package com.ixtevo.android.notificationutility;

import com.ixtevo.android.models.common.PushNotification;
import com.ixtevo.android.models.notification.BaseNotificationData;
import com.ixtevo.android.utilities.MedicineBoxAPIHelper;

import app.util.CommonHelper;

import java.io.Serializable;

public class NotificationData implements Serializable {

    public String notificationId;
    public String profileId;
    public long timestamp;
    public int handled;
    public int flag = 0;
    public String update;
    public String title;
    public String body;
    public String content;

    public int notificationType;
    public String senderProfileId, receiverProfileId;
    public long createTime;
    public int sourceType;
    public long lastUpdateTime;

    /**
     * Sets only the identity pair; every other field keeps its Java default (null or 0) until
     * updateFields or direct assignment fills it.
     */
    public NotificationData(String profileId, String notificationId) {
        this.profileId = profileId;
        this.notificationId = notificationId;
    }

    public NotificationData(String profileId, PushNotification pushNotification, BaseNotificationData data, int sourceType) {
        this.profileId = profileId;
        this.notificationId = pushNotification.getID();
        // Uses the push's own create time through CommonHelper when it has one and the current
        // wall-clock millis otherwise, so this constructor never leaves createTime at 0.
        this.createTime = pushNotification.getCreateTime() != null ? CommonHelper.getNotificationTimeMillis(pushNotification) : System.currentTimeMillis();
        // title and body are not set by this constructor and stay null.
        this.content = MedicineBoxAPIHelper.toJson(data);
        this.notificationType = pushNotification.getNotificationType();
        this.sourceType = sourceType;
        this.senderProfileId = pushNotification.getSenderProfileID();
        this.receiverProfileId = pushNotification.getReceiverProfileID();
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getBody() {
        return body;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public String getReceiverProfileId() {
        return receiverProfileId;
    }

    public String getSenderProfileId() {
        return senderProfileId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void updateFields(long createTime, String content, int notificationType, int sourceType, String title, String body, String senderProfileId, String receiverProfileId) {
        this.createTime = createTime;
        this.content = content;
        this.notificationType = notificationType;
        this.sourceType = sourceType;
        this.title = title;
        this.body = body;
        this.senderProfileId = senderProfileId;
        this.receiverProfileId = receiverProfileId;
    }
}
