/*
 * ModuleContainer holding a list of blood pressure readings plus a separately kept latest reading,
 * which stays null until it is set.
 */
package com.ixtevo.android.models.common

import com.ixtevo.android.models.dalranex.BloodPressureInfo

class BloodPressureModuleContainer(var bloodPressureInfoList: List<BloodPressureInfo> = ArrayList(), var lastBloodPressureInfo : BloodPressureInfo? = null) : ModuleContainer(3)
