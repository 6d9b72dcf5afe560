/*
 * Forwards local broadcasts about changed units to WeightViewModel. weightSettingsUpdated runs
 * only for an intent with action UnitsUpdated whose extraUnitsKey extra equals
 * SETTINGS_KEY_WEIGHT.
 */
package com.ixtevo.android.controlers.dalranex

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.ixtevo.android.viewmodels.WeightViewModel
import com.ixtevo.android.viewmodels.weightSettingsUpdated

class WeightBroadcastReceiver (
    private val viewModel : WeightViewModel
    ) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // equals on a nullable String returns false for a null intent or action, so those are
        // ignored.
        if (intent?.action.equals("UnitsUpdated")) {
            // retrieve extra information contained in the intent
            if (intent?.getStringExtra("extraUnitsKey").equals(
                    "SETTINGS_KEY_WEIGHT"
                )
            ) {
                viewModel.weightSettingsUpdated()
            }
        }
    }
}
