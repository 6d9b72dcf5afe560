/*
 * Reports push notifications back to the server as acknowledged. acknowledgeNotification posts the
 * notification's JSON to the acknowledgement endpoint and only logs the outcome, whether a
 * server-side failure or a network error; nothing is retried and the caller is never told.
 * acknowledgeNotificationById is the entry point the processors use: it builds a bare notification
 * carrying just the ID and the device-ack flag and passes it on.
 */
package com.ixtevo.android.gcmmanager;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.PushNotification;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;

import app.util.CommonHelper;

@SuppressWarnings("WeakerAccess")
public class GCMHelper {
    public static void acknowledgeNotification(Context appContext, final PushNotification pushNotification) {
        // A null or blank ID sends nothing, so an acknowledgement by a missing ID is dropped
        // without a log.
        if (UtilCommon.isNullOrBlank(pushNotification.getID()) == false) {
            String buffer = pushNotification.getJSon();
            VolleyRequestManager manager = CommonHelper.getVolleyRequestManager("push ack json @", buffer, "GCMHelper", appContext);
            Response.Listener<String> listener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Common result = Common.getObjectFromJson(response);
                    // The response is parsed as a Common result; a failure logs the server message
                    // together with the notification type of the object that was sent.
                    if (result.isSuccess()) {
                        BaseFragmentDagger_MembersInjector.logDebug("EngagedCare", "push notification acknowledged");
                    } else {
                        BaseFragmentDagger_MembersInjector.logWarn("GCMHelper", CommonHelper.startBuilderWithString("server Error: ").append(result.getMessage()).append(" :: Error Notification type: ").append(pushNotification.getNotificationType()).toString());
                    }
                }
            };
            // The same JSON string is both handed to getVolleyRequestManager and used as the
            // request body.
            JsonRequestBuilder request = new JsonRequestBuilder(manager.context, "api/SNS/UpdatePushNotificationAckStatus", buffer, listener);
            manager.requestBuilder = request;
            request.requestManager = manager;
            request.errorListener = new CustomVolleyErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    super.onErrorResponse(error);
                    BaseFragmentDagger_MembersInjector.logWarnException("GCMHelper", error);
                }
            };
            request.send();
        }
    }

    public static void acknowledgeNotificationById(Context appContext, String notificationID) {
        PushNotification pushNotification = new PushNotification();
        pushNotification.setID(notificationID);
        // The body sent is this object's JSON, so only the ID and the device-ack flag are set by
        // the caller; every other field keeps whatever PushNotification starts with.
        pushNotification.setDeviceAck(true);
        acknowledgeNotification(appContext, pushNotification);
    }
}
