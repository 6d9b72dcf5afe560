package com.ixtevo.android.models.common

import com.ixtevo.android.models.dalranex.StepConnection
import com.ixtevo.android.models.dalranex.StepInformation
import com.ixtevo.android.models.home.FamStepInformation
import com.ixtevo.android.models.mycircle.ProfileActivityAnalytic

/**
 * Steps card data: the days before today, today's entry, the step source and the family ranking.
 * relativeDateType is 2 today, 1 yesterday, 3 recent, anything else no recent activity.
 */
class StepModuleContainer(
        var stepInformationList: List<StepInformation> = ArrayList(),
        var lastStepInformation: StepInformation? = null,
        var hasStepInformation: Boolean = false,
        var hasActiveStepConnection: Boolean = false,
        var stepRankLoadingStarted: Boolean = false,
        var isPrimaryProfile: Boolean = false,
        var stepAnalytic: ProfileActivityAnalytic? = null,
        var famStepInformationList: ArrayList<FamStepInformation> = ArrayList(),
        var stepConnection: StepConnection? = null,
        var relativeDateType: Int = 0
) : ModuleContainer(ModuleType.STEPS)
