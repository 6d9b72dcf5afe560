/*
 * Status notification for a rejected post, whose displayKey selects the reason text. The companion
 * extension matches that key against three private reason constants and returns a localized string
 * from the given Context.
 */
package com.ixtevo.android.models.notification

import android.content.Context
import com.ixtevo.android.R
import com.ixtevo.android.models.common.PushNotification

class StatusRejectedNotificationData(profileID: String, pushNotification: PushNotification) : StatusNotificationData(profileID, pushNotification) {
    var displayKey: String? = null

    companion object {
        private const val CONTENT_RULES_VIOLATION = "CONTENT_RULES_VIOLATION"
        private const val SEXUAL_CONTENT = "SEXUAL_CONTENT"
        private const val INAPPROPRIATE_CONTENT = "INAPPROPRIATE_CONTENT"
        /**
         * Java sees this as a static method taking the notification first. A null or unknown key
         * falls back to the content-violation text, so SEXUAL_CONTENT gives
         * post_rejected_sexual_content while "OTHER" gives post_rejected_content_violation.
         */
        @JvmStatic
        fun StatusRejectedNotificationData.getDisplayText(context: Context): String =
            when (displayKey) {
                CONTENT_RULES_VIOLATION -> context.getString(R.string.post_rejected_content_violation)
                SEXUAL_CONTENT -> context.getString(R.string.post_rejected_sexual_content)
                INAPPROPRIATE_CONTENT -> context.getString(R.string.post_rejected_inappropriate_content)
                else -> context.getString(R.string.post_rejected_content_violation)
            }
    }
}
