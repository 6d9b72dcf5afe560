/*
 * Integer type codes for health modules, stored in ModuleContainer.moduleType and matched when
 * ordering modules.
 */
package com.ixtevo.android.models.common

object ModuleType {
    const val STEPS = 4
    const val BLOOD_GLUCOSE = 2
    const val BLOOD_PRESSURE = 3
    const val WEIGHT = 9
    const val EXERCISE = 7
    const val MEDICINE = 6
    const val SLEEP = 8

}
