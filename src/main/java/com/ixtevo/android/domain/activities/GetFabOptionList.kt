/*
 * Builds the list of FabOption entries on the default dispatcher. Each call creates nine entries
 * in a fixed order, each with a type, a label, an icon and a color. It then returns either all of
 * them or, for list type 1, a new list holding only the health entries.
 */
package com.ixtevo.android.domain.activities

import com.ixtevo.android.R
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.views.common.custom.activityoption.FabOption
import kotlinx.coroutines.withContext

class GetFabOptionList() : UseCase<Int, ArrayList<FabOption>>() {

    /**
     * A fresh list is built on every call, so callers may modify what they receive without
     * affecting later results.
     */
    override suspend fun execute(listType: Int): ArrayList<FabOption> {
        return withContext(AppDispatcher.defaultDispatcher) {
            val mFabOptionList: ArrayList<FabOption> = ArrayList()

            // Option types: 0 invite, 1 badge, 2 weight, 3 exercise, 4 sleep, 5 blood glucose, 6 blood pressure, 7 medicine, 8 post
            mFabOptionList.add(FabOption(0, R.string.invite_connect, R.drawable.ic_floating_invite, R.color.my_family_color))
            mFabOptionList.add(FabOption(6, R.string.str_blood_pressure, R.drawable.ic_floating_blood_pressure, R.color.moods_vital_main))
            mFabOptionList.add(FabOption(5, R.string.glucose_details_title, R.drawable.ic_floating_blood_glucose, R.color.moods_vital_main))
            mFabOptionList.add(FabOption(2, R.string.unit_weight, R.drawable.ic_floating_weight, R.color.moods_vital_main))
            mFabOptionList.add(FabOption(3, R.string.exercise, R.drawable.ic_floating_exercise, R.color.moods_vital_main))
            mFabOptionList.add(FabOption(4, R.string.sleep, R.drawable.ic_floating_sleep, R.color.moods_vital_main))
            mFabOptionList.add(FabOption(1, R.string.send_regards, R.drawable.ic_floating_badge, R.color.colorBadgePrimary))
            mFabOptionList.add(FabOption(7, R.string.str_medicine, R.drawable.ic_floating_medicine, R.color.primary_med))
            mFabOptionList.add(FabOption(8, R.string.post_status, R.drawable.ic_floating_post_status, R.color.colorHomePrimary))

            // List type 1 keeps only the health modules
            if (listType == 1) {
                // filter keeps insertion order, so type 1 yields types 6, 5, 2, 3, 4, 7; any other
                // listType, including 0, gets all nine.
                mFabOptionList.filter { it.optionType == 2
                        || it.optionType == 3
                        || it.optionType == 4
                        || it.optionType == 5
                        || it.optionType == 6
                        || it.optionType == 7
                }.toCollection(ArrayList())
            }
            else mFabOptionList

        }
    }
}
