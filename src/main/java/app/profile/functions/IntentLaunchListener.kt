/*
 * Starts each intent handed over by GoExternalHelper from the fragment's context, and shows a
 * short toast instead of crashing when no installed app can handle it.
 */
package app.profile.functions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeFragment
import com.ixtevo.android.utilities.GoExternalHelper

class IntentLaunchListener(private val fragment: ProfileQRCodeFragment) : GoExternalHelper.OnIntentCreatedListener {

    override fun onIntentCreated(intent: Intent?) {
        val context = fragment.context
        // Skips silently when the fragment has no context or no intent was built.
        if (context != null && intent != null) {
            try{
               context.startActivity(intent)
            }catch (ex: ActivityNotFoundException){
                // No client like gmail or phone exists
                Toast.makeText(context, "There are no clients installed.", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
