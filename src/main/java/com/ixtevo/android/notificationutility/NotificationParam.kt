/*
 * Base for notification parameters; the type argument is accepted but not stored.
 */
package com.ixtevo.android.notificationutility

abstract class NotificationParam(notificationType: Int)
