/*
 * Wraps one push notification, handing its notification type to NotificationParam.
 */
package com.ixtevo.android.notificationutility

import com.ixtevo.android.models.common.PushNotification

class StatusRejectedParam(val pushNotification: PushNotification) : NotificationParam(pushNotification.notificationType)
