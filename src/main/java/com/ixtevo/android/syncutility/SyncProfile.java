/*
 * Maps profile-related sync action names to a server constant and an API path, and processes their
 * responses. isProfileAction, getProfileServer and getProfileApiPath all cover the same fifteen
 * names and return false or an empty string for any other name. handleProfileResponse stores a
 * fetched profile and its photo locally, or copies a new photo ID into the cached current profile.
 * On failure it records the response code and message in the SyncData and returns 2.
 */
package com.ixtevo.android.syncutility;

import android.content.Context;
import android.os.AsyncTask;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.AppFileManager;

import java.io.File;

public class SyncProfile {
	/**
	 * The result is true only when the action exactly matches one of the fifteen listed names,
	 * compared case-sensitively.
	 */
	public static boolean isProfileAction(String action) {
		boolean flag = false;
		if (UtilCommon.isNullOrBlank(action))
			return false;
		else
			return ("PostUpdateProfileCld".equals(action)
					|| "PostUpdateProfileDyn".equals(action)
					|| "PostSaveActivityProfile".equals(action)
					|| "PostAddDependentProfile".equals(action)
					|| "PostUpdateProfile".equals(action)
					|| "PostGetProfile".equals(action)
					|| "PostUpdateDependentProfile".equals(action)
					|| "POSTUpdateSensitiveDeviceToken".equals(action)
					|| "POSTUpdateActivityDeviceToken".equals(action)
					|| "PostUpdateSensitiveProfile".equals(action)
					|| "PostAddSensitiveDependentProfile".equals(action)
					|| "PostNotifyTimeLineChange".equals(action)
					|| "Sync_Notify_Activity".equals(action)
					|| "SyncUpdateDeviceToken".equals(action)
					|| "Sync_Update_User_Plain_Info".equals(action)) ? true : flag;
	}

	/**
	 * Four names go to the sensitive profile server: the sensitive device token, sensitive
	 * profile, sensitive dependent and plain-info updates. The other eleven go to the activity
	 * server. Unknown names get an empty string.
	 */
	public static String getProfileServer(String action) {
		String server = "";
		if (!UtilCommon.isNullOrBlank(action))
		{
			if ("PostUpdateProfileDyn".equals(action))
				return Constants.ACTIVITY_PROFILE_SERVER;
			if ("PostUpdateProfileCld".equals(action))
				return Constants.ACTIVITY_PROFILE_SERVER;
			if ("PostSaveActivityProfile".equals(action))
				return Constants.ACTIVITY_PROFILE_SERVER;
			if ("PostAddDependentProfile".equals(action))
				return Constants.ACTIVITY_PROFILE_SERVER;
			if ("PostUpdateDependentProfile".equals(action))
				return Constants.ACTIVITY_PROFILE_SERVER;
			if ("PostUpdateProfile".equals(action))
				return Constants.ACTIVITY_PROFILE_SERVER;
			if ("PostGetProfile".equals(action))
				return Constants.ACTIVITY_PROFILE_SERVER;
			if ("POSTUpdateSensitiveDeviceToken".equals(action))
				return Constants.SENSITIVE_PROFILE_SERVER;
			if ("POSTUpdateActivityDeviceToken".equals(action))
				return Constants.ACTIVITY_PROFILE_SERVER;
			if ("PostUpdateSensitiveProfile".equals(action))
				return Constants.SENSITIVE_PROFILE_SERVER;
			if ("PostAddSensitiveDependentProfile".equals(action))
				return Constants.SENSITIVE_PROFILE_SERVER;
			if ("PostNotifyTimeLineChange".equals(action))
				return Constants.ACTIVITY_PROFILE_SERVER;
			if ("Sync_Notify_Activity".equals(action))
				return Constants.ACTIVITY_PROFILE_SERVER;
			if ("SyncUpdateDeviceToken".equals(action))
				return Constants.ACTIVITY_PROFILE_SERVER;
			if ("Sync_Update_User_Plain_Info".equals(action))
				return Constants.SENSITIVE_PROFILE_SERVER;
		}
		return server;
	}
	
	/**
	 * PostUpdateProfileDyn and PostUpdateProfile share the same path, and PostUpdateProfileCld
	 * uses the entity endpoint. Unknown or blank names get an empty string.
	 */
	public static String getProfileApiPath(String action) {
		
		String apiPath = "";
		if (!UtilCommon.isNullOrBlank(action)) {
			if ("PostUpdateProfileDyn".equals(action)) {
				apiPath = "api/Profile/UpdateActivityProfile";
			} else if ("PostUpdateProfileCld".equals(action)) {
				apiPath = "api/Entity/SaveEntityLight";
			} else if ("PostSaveActivityProfile".equals(action)) {
				apiPath = "api/Profile/SaveActivityProfile";
			} else if ("PostAddDependentProfile".equals(action)) {
				apiPath = "api/DependentProfile/AddDependentProfileInfo";
			} else if ("PostUpdateProfile".equals(action)) {
				apiPath = "api/Profile/UpdateActivityProfile";
			} else if ("PostUpdateDependentProfile".equals(action)) {
				apiPath = "api/DependentProfile/UpdateDependentProfile";
			} else if ("PostGetProfile".equals(action)) {
				apiPath = "api/Profile/GetProfile";
			} else if ("POSTUpdateSensitiveDeviceToken".equals(action)) {
				apiPath = "api/SensitiveProfile/UpdateProfileSNSID";
			} else if ("POSTUpdateActivityDeviceToken".equals(action)) {
				apiPath = "api/Profile/UpdateActivityProfileSNSID";
			} else if ("PostUpdateSensitiveProfile".equals(action)) {
				apiPath = "api/SensitiveProfile/SaveSensitiveProfile";
			} else if ("PostAddSensitiveDependentProfile".equals(action)) {
				apiPath = "api/SensitiveProfile/SaveSensitiveDependentProfile";
			} else if ("PostNotifyTimeLineChange".equals(action)) {
				apiPath = "api/Profile/GenerateTimelineLogsForProfileDataChanges";
			} else if ("Sync_Notify_Activity".equals(action)) {
				apiPath = "api/ActivityTrackingController/AddProfileActivityPoints";
			} else if ("SyncUpdateDeviceToken".equals(action)) {
				apiPath = "api/Profile/UpdateDeviceToken";
			} else if ("Sync_Update_User_Plain_Info".equals(action)) {
				apiPath = "api/SensitiveProfile/UpdatePublicProfileInfo";
			}
		} 
		
		return apiPath;
	}
	
	
	/**
	 * Returns 1 on success without waiting for the background profile save, so a save failure is
	 * only logged.
	 */
	public static int handleProfileResponse(final Context context, SyncData syncData, final String json) {
		String action = syncData.type;
		Common common = new Common();
		common.setJSonString(json);

		BaseFragmentDagger_MembersInjector.logDebug("SyncProfile", " response json @" + json);
		if (common.isSuccess()) {
			BaseFragmentDagger_MembersInjector.logDebug("SyncProfile", " " + action + "-> Success");
			if ("PostGetProfile".equals(action)) {
				// Runs off the calling thread and receives the raw response JSON as its only
				// parameter.
				new AsyncTask<String, Void, Boolean>() {
					@Override
					protected Boolean doInBackground(String... params) {
						Profile obProfile = Profile.fromJson(params[0]);

						if (!UtilCommon.isNullOrBlank(obProfile.getProfilePhoto())) {
							// If the photo cannot be saved to a file, the photo is set to null so
							// that the stored profile does not keep the response's photo value.
							File profileImage = AppFileManager.getInstance(context).saveProfileImage(obProfile.getProfileID(), obProfile.getProfilePhoto());
							if (profileImage != null) {
								obProfile.setProfilePhoto(profileImage.getAbsolutePath());
							} else {
								obProfile.setProfilePhoto(null);
							}
						}

						long profileId = obProfile.saveToDB(context, false);
						// saveToDB returns the saved row ID, and only a positive ID counts as
						// success.
						if (profileId > 0) {
							BaseFragmentDagger_MembersInjector.logDebug("SyncProfile", "profile save to db @successful");
							return true;
						}
						BaseFragmentDagger_MembersInjector.logWarn("SyncProfile", "profile save to db failed");
						return false;
					}
				}.execute(json);
			} else if ("Sync_Update_User_Plain_Info".equals(action)) {
				// Runs on the calling thread. It only acts when the response carries a photo ID,
				// copying that ID into the cached current profile after updating the photo.
				Profile profile = Profile.fromJson(json);
				if (!UtilCommon.isNullOrBlank(profile.getPhotoID())) {
					profile.updatePlainProfilePhoto(context);
					GlobalCache gCache = GlobalCache.getInstance(context);
					Profile currentProfile = gCache.getCurrentProfile();
					currentProfile.setPhotoID(profile.getPhotoID());
				}
			}
			return 1;
		} 
		// On failure, the response code goes into retryCount and the message into extraInfo, and
		// the entry drops to priority 2. The caller gets 2.
		syncData.retryCount = common.getResponseCode();
		syncData.extraInfo = common.getMessage();
		syncData.priority = 2;
		return 2;
	}
}
