/*
 * A sealed base for health modules, each tagged with a ModuleType code. The companion turns a
 * string module ID into a fresh container and sorts a list of permitted containers into a fixed
 * display order.
 */
package com.ixtevo.android.models.common

sealed class ModuleContainer(val moduleType: Int) {
       companion object {
        /**
         * The list is rebuilt on each read and gives the order steps, blood glucose, blood
         * pressure, exercise, sleep, weight. Medicine is absent, so medicine containers are
         * dropped from the ordered output.
         */
        private val orderList: MutableList<Int>
            get() {
                val orderList = ArrayList<Int>()
                orderList.add(ModuleType.STEPS)
                orderList.add(ModuleType.BLOOD_GLUCOSE)
                orderList.add(ModuleType.BLOOD_PRESSURE)

                orderList.add(ModuleType.EXERCISE)
                orderList.add(ModuleType.SLEEP)
                orderList.add(ModuleType.WEIGHT)

                return orderList
            }

        /**
         * Each call returns a new container with default contents, and any unlisted ID gives null.
         */
        fun getModuleViewDataFromModuleID(moduleID: String): ModuleContainer? {
            return when (moduleID) {
                "101" -> BloodPressureModuleContainer()
                "102" -> WeightModuleContainer()
                "103" -> StepModuleContainer()
                "107" -> BloodGlucoseModuleContainer()
                "108" -> ExerciseModuleContainer()
                "109" -> SleepModuleContainer()
                else -> null
            }
        }

        /**
         * For each type in the order, only the first container of that type is kept. For example,
         * [Weight, Steps, Weight] becomes [Steps, Weight], and an empty input gives an empty list.
         */
        fun orderPermittedModules(moduleContainerList: ArrayList<ModuleContainer>): ArrayList<ModuleContainer> {
            val finalList = arrayListOf<ModuleContainer>()
            for (i in orderList.indices) {
                for (tmpModuleContainer in moduleContainerList) {
                    if (orderList[i] == tmpModuleContainer.moduleType) {
                        finalList.add(tmpModuleContainer)
                        break
                    }
                }
            }
            return finalList
        }
    }
}
