/*
 * Reads the stored weight setting for the given parameter on the IO dispatcher and turns it into a
 * weight unit, KG or LBS.
 */
package com.ixtevo.android.domain.settings

import android.content.Context
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.common.AppSetting
import com.ixtevo.android.models.common.KG
import com.ixtevo.android.models.common.LBS
import com.ixtevo.android.models.common.WeightUnit
import kotlinx.coroutines.withContext

class GetWeightSettings(private val context: Context): UseCase<String,WeightUnit>() {
    override suspend fun execute(param: String): WeightUnit = withContext(AppDispatcher.ioDispatcher){
        val weightValue = AppSetting.getSettingsValue(context, param, "SETTINGS_KEY_WEIGHT")

        // Only the exact string "0" selects KG, and any other returned value selects LBS.
        if (weightValue == "0"){
            KG
        } else{
            LBS
        }

    }
}
