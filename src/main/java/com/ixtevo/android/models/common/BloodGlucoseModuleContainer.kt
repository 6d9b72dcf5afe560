/*
 * ModuleContainer holding a replaceable list of glucose readings, empty by default.
 */
package com.ixtevo.android.models.common

import com.ixtevo.android.models.dalranex.BloodGlucoseInfo

class BloodGlucoseModuleContainer(var bloodGlucoseInfoList: List<BloodGlucoseInfo> = ArrayList()) : ModuleContainer(2)
