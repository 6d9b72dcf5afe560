package com.ixtevo.android.utilities;

import android.app.Activity;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.dialog.DialogActionListener;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.syncutility.SyncManager;

import java.util.Date;

/**
 * Date-of-birth picker callback. It saves the date on the current profile and queues a profile
 * update.
 */
public final class DateOfBirthPickerListener extends DialogActionListener {

	public final Activity activity;
	public DateOfBirthPickerListener(Activity activity){
		this.activity = activity;
	}
	@Override
	public void onDateSelected(Date date) {
		BaseFragmentDagger_MembersInjector.logDebug( "FeedActionHelper" , "Date of Birth: " + date );
		// The date is set on the one profile that is saved (the cache may read a fresh copy).
		Profile profile = GlobalCache.getInstance(activity).getCurrentProfile();
		profile.setDOB(date);

		SyncManager sync = SyncManager.getInstance(activity);

		// Save into DB
		DBHelperLogin dbHelperLogin = new DBHelperLogin(activity);
		long updateResult = dbHelperLogin.updateProfile(profile);
		if (updateResult > 0) {
			// The sync payload carries the profile ID and date of birth, not the full profile,
			// and the sex, which a fresh profile's default would otherwise overwrite.
			Profile pfl = new Profile();
			if (profile != null) {
				pfl.setProfileID(profile.getProfileID());
				pfl.setDOB(profile.getDOB());
				pfl.setSex(profile.getSex());

				//Add to sync table to POST to server
				sync.addToSyncTable("PostUpdateProfileDyn", pfl.getJSon(), 1);
				sync.startSync(); // start push
			}
		}
	}
}
