/*
 * Builds by hand the JSON body that reports a task of a given type for a profile; the task-type
 * codes are kept as static fields.
 */
package com.ixtevo.android.models.common;

import com.ixtevo.android.utilities.ServerCallHelper;

import app.util.CommonHelper;

public class NotifyRankModel {

    public static transient int TASK_TYPE_Daily_App_Launching = 25;
    public static transient int TASK_TYPE_REFERRING_CC_APP = 20;
    public static transient int TASK_TYPE_SHARING_CC_CONTENT_KNOWN_MEDIA = 23;
    public static transient int TASK_TYPE_SHARING_CC_CONTENT_UNKNOWN_MEDIA = 24;

    public String ProfileID;
    public int TaskType;

    public NotifyRankModel() {
    }

    public NotifyRankModel(String profileID, int taskType) {
        this.ProfileID = profileID;
        this.TaskType = taskType;
    }

    /**
     * For profile "p1" and task 25, the text begins {"ProfileID":"p1","TaskType":25, and then the
     * client parameters are appended before the closing brace.
     */
    public String getJSOn() {
        StringBuilder sb = CommonHelper.startBuilderWithString("{\"ProfileID\":\"");
        sb.append(ProfileID).append("\"").
                append(",\"TaskType\":").append(TaskType);
        sb.append(ServerCallHelper.getClientParams());

        sb.append("}");
        return sb.toString();
    }
}
