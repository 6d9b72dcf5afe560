/*
 * A ModuleContainer constructed with 8 that holds optional, replaceable sleep graph data.
 */
package com.ixtevo.android.models.common

import com.ixtevo.android.domain.activities.sleep.SleepGraphData

class SleepModuleContainer(
        var sleepGraphData : SleepGraphData? = null
) : ModuleContainer(8)
