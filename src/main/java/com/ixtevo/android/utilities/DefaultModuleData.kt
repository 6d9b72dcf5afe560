/*
 * Builds default health module lists and sets which activity modules a family member may see.
 * defaultModules creates six group-1 modules with localized names, and defaultAllModules appends
 * medication (group 3) and contacts (group 4), for eight in total. applyFamTypeAccess allows every
 * activity for close family types and otherwise allows only module "103", the steps module,
 * through allowOnlyStepsModule.
 */
@file:JvmName("DefaultModuleData")

package com.ixtevo.android.utilities

import android.content.Context
import com.ixtevo.android.R
import com.ixtevo.android.models.common.Modules
import com.ixtevo.android.models.mycircle.ActivityData
import com.ixtevo.android.models.mycircle.FamTypes

 fun allowOnlyStepsModule(arrActivityData: List<ActivityData>) {
    for (activityData in arrActivityData) {
        // Exact match on ID "103", the ID defaultModules gives steps; every other entry is
        // explicitly set to false, so any earlier access is cleared.
        if (activityData.getModuleID() == "103") {
            activityData.setAllowed(true)
        } else {
            activityData.setAllowed(false)
        }
    }
}

fun defaultModules(context: Context): ArrayList<Modules> {
    val arrModules = ArrayList<Modules>()
    val strSteps = context.getString(R.string.str_steps)
    // List order follows the adds: steps, glucose, blood pressure, sleep, exercise, weight, all in
    // group 1.
    arrModules.add(createModule("103", strSteps, 1))

    val strGlucose = context.getString(R.string.blood_glucose)
    arrModules.add(createModule("107",strGlucose,1))

    val strBloodPressure = context.getString(R.string.str_blood_pressure)
    arrModules.add(createModule("101", strBloodPressure, 1))

    val strSleep = context.getString(R.string.sleep)
    arrModules.add(createModule("109", strSleep, 1))

    val strExercise = context.getString(R.string.exercise)
    arrModules.add(createModule("108", strExercise, 1))

    val strWeight = context.getString(R.string.weight)
    arrModules.add(createModule("102", strWeight, 1))

    return arrModules
}

 /**
  * Creates a new Modules and fills its ID, name and group through setters.
  */
 fun createModule(moduleID: String, moduleName: String, moduleGroup: Int): Modules {
    val module = Modules()
    module.setModuleID(moduleID)
    module.setModuleName(moduleName)
    module.setModuleGroup(moduleGroup)
    return module
}

 fun defaultAllModules(context: Context): ArrayList<Modules> {
    val arrModules = ArrayList<Modules>()
    // The six group-1 modules come first, followed by "111" in group 3 and "114" in group 4.
    arrModules.addAll(defaultModules(context))

    val listModulesMedication = ArrayList<Modules>()
    val strMedication = context.getString(R.string.str_medication)
    listModulesMedication.add(createModule(
            "111", strMedication, 3))
    arrModules.addAll(listModulesMedication)

    val listModulesContacts = ArrayList<Modules>()
    val strContacts = context.getString(R.string.str_contact)
    listModulesContacts.add(createModule(
            "114", strContacts, 4))
    arrModules.addAll(listModulesContacts)

    return arrModules
}

/**
 * Changes the given objects in place and returns the same list, so callers see the new access
 * flags whether or not they use the result.
 */
fun applyFamTypeAccess(activityDatas: List<ActivityData>, famType: Int): List<ActivityData> {
    if (FamTypes.checkCloseFam(famType)) {
        // Allow all modules for close family members
        for (activityData in activityDatas) {
            activityData.isAllowed = true
        }
    } else {
        // Allow only the Steps module for other family members
        allowOnlyStepsModule(activityDatas)
    }
    return activityDatas
}
