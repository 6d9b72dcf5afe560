/*
 * Pairs a medication with one selected schedule detail, and parses a JSON array of such pairs with
 * a date-aware Gson instance.
 */
package com.ixtevo.android.models.medicine

import com.ixtevo.android.utilities.CustomGsonBuilder
import com.ixtevo.android.utilities.UtilCommon
import com.google.gson.reflect.TypeToken
import java.io.Serializable

class MedicationDataModel : Serializable {
    @JvmField
    var medication: Medication? = null
    @JvmField
    var selectedDetail: MedicationSchedule.ScheduleDetails? = null

    companion object {
        @JvmStatic
        fun fromJson(json: String?): ArrayList<MedicationDataModel> {
            // Null or blank input gives an empty list and is not parsed.
            return if (UtilCommon.isNullOrBlank(json)) ArrayList()
            else {
                val gSon = CustomGsonBuilder().getInstance(CustomGsonBuilder.DATE_PARSING)
                // TypeToken keeps the generic list type.
                val listType = object : TypeToken<List<MedicationDataModel?>?>() {}.type
                gSon.fromJson(json, listType)
            }

        }
    }

}
