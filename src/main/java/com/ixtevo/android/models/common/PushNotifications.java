/*
 * Groups three PushNotification lists, a main list plus receiving and sending histories, over the
 * Common response fields. It converts the whole set with the DATE_PARSING setting.
 */
package com.ixtevo.android.models.common;

import com.ixtevo.android.utilities.CustomGsonBuilder;

import app.util.CommonHelper;

import java.util.List;

public class PushNotifications extends Common {

    /**
     * As a non-static, non-transient field, it is included in the JSON that getJSon writes.
     */
    private final String TAG = PushNotifications.class.getSimpleName();


    public List<PushNotification> getPushNotificationList() {
        return PushNotificationList;
    }
    public void setPushNotificationList(List<PushNotification> pushNotificationList) {
        PushNotificationList = pushNotificationList;
    }
    /**
     * All three lists are public and start null, and each stays null after parsing when its key is
     * absent.
     */
    public List<PushNotification> PushNotificationList;


    public List<PushNotification> getReceivingHistory() {
        return ReceivingHistory;
    }

    public void setReceivingHistory(List<PushNotification> receivingHistory) {
        ReceivingHistory = receivingHistory;
    }

    public List<PushNotification> ReceivingHistory;


    public List<PushNotification> getSendingHistory() {
        return SendingHistory;
    }

    public void setSendingHistory(List<PushNotification> sendingHistory) {
        SendingHistory = sendingHistory;
    }

    public List<PushNotification> SendingHistory;



    @Override
    public String getJSon() {

        return new CustomGsonBuilder().create(CustomGsonBuilder.DATE_PARSING).toJson(this);
    }

    public static PushNotifications getPushNotificationsFromJson(String json) {
        // Casts the helper's result, so a null from the helper reaches the caller as null.
        return (PushNotifications) CommonHelper.getObjectFromGson(CustomGsonBuilder.DATE_PARSING, json, PushNotifications.class);
    }



}
