/*
 * Reports whether an action name is exactly one of the two feedback actions; a null or blank name
 * gives false.
 */
package com.ixtevo.android.syncutility;

import com.ixtevo.android.utilities.UtilCommon;

public class SyncFeedback {
	
	public static boolean isFeedbackAction(String actionName){
		boolean isSupported = false;
		
		if(UtilCommon.isNullOrBlank(actionName))
			return false;		
		if("PostAddNewFeedBack".equals(actionName)
				|| "PostUpVoteFeedBack".equals(actionName)){
			isSupported = true;
		}
		
		return isSupported;
	}
}
