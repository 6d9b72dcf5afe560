/*
 * Checks whether a sync action name is one of the 21 health-data actions this sync code handles:
 * post-update, delete and get actions for weight, height, steps, blood pressure, cholesterol, uric
 * acid, blood glucose, exercise and sleep.
 */
package com.ixtevo.android.syncutility;

import com.ixtevo.android.utilities.UtilCommon;

public class SyncActivity {

    /**
     * Matching is exact and case-sensitive, so "postupdateweight" gives false.
     */
    public static boolean isSupportedSyncAction(String actionName) {
        boolean isSupported = false;

        // Null, empty or blank names give false before any comparison.
        if (UtilCommon.isNullOrBlank(actionName)) {
            return false;
        }
        if ("PostUpdateWeight".equals(actionName)
                || "PostUpdateHeight".equals(actionName)
                || "PostUpdateSteps".equals(actionName)
                || "PostUpdateBloodPressure".equals(actionName)
                || "PostUpdateCholesterol".equals(actionName)
                || "PostUpdateUricAcid".equals(actionName)
                || "PostUpdateBloodGlucose".equals(actionName)
                || "PostUpdateExercise".equals(actionName)
                || "PostUpdateSleep".equals(actionName)
                || "DeleteBloodGlucose".equals(actionName)
                || "DeleteBloodPressure".equals(actionName)
                || "DeleteExercise".equals(actionName)
                || "DeleteSleep".equals(actionName)
                || "DeleteWeight".equals(actionName)
                || "GetAllSteps".equals(actionName)
                || "GetAllBloodPressure".equals(actionName)
                || "GetAllBloodGlucose".equals(actionName)
                || "GetAllExercise".equals(actionName)
                || "GetAllSleep".equals(actionName)
                || "GetWeight".equals(actionName)
                || "GetHeight".equals(actionName)) {
            isSupported = true;
        }

        return isSupported;
    }
}
