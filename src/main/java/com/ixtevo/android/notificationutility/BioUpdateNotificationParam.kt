/*
 * Carries a push notification and its fam profile, passing the notification's type up to
 * NotificationParam.
 */
package com.ixtevo.android.notificationutility

import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.models.mycircle.FamProfile

data class BioUpdateNotificationParam(val pushNotification: PushNotification, val famProfile: FamProfile) :
    NotificationParam(pushNotification.notificationType)
