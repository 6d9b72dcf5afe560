/*
 * A module container for medicine that holds a required MedicineHealthHelper.
 */
package com.ixtevo.android.models.common

import com.ixtevo.android.utilities.MedicineHealthHelper

class MedModuleContainer(var medicineHealthHelper: MedicineHealthHelper) : ModuleContainer(ModuleType.MEDICINE)
