/*
 * Recognizes the two rating action names and turns a rating response into a result: 1 on success,
 * with no local storage. Otherwise it returns 2 after copying the response code and message into
 * the SyncData and setting priority 2.
 */
package com.ixtevo.android.syncutility;

import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

public class SyncRating {
	public static boolean isRatingAction(String action) {
		boolean flag = false;
		if (UtilCommon.isNullOrBlank(action))
			return false;
		else
			return ("SaveIxteVoRatings".equals(action)
					|| "GetIxteVoRatings".equals(action)) ? true : flag;
	}

	public static int handleRatingResponse(SyncData syncData, final String json) {
		String action = syncData.type;
		Common common = Common.getObjectFromJson(json);
		if (common.isSuccess()) {
			CommonHelper.logConcat(action, " is synced", "SyncRating");
			return 1;
		} 
		
		syncData.retryCount = common.getResponseCode();
		syncData.extraInfo = common.getMessage();
		syncData.priority = 2;
		return 2;
	}
}
