/*
 * Launches the built intent through startActivitySafely with the activity's requestCode, so the
 * result comes back to that same activity.
 */
package app.home.listeners

import android.content.Intent

import com.ixtevo.android.controlers.home.RewardRedeemActivity
import com.ixtevo.android.utilities.GoExternalHelper

class RewardRedeemIntentListener(private val activity: RewardRedeemActivity) : GoExternalHelper.OnIntentCreatedListener {
    override fun onIntentCreated(intent: Intent) {
        GoExternalHelper.startActivitySafely(activity, intent, activity.requestCode)
    }
}
