/*
 * Stores a sex value picked in a dialog on the current profile, writes the profile to the
 * database, and triggers a profile sync only when the update reports a positive result.
 */
package com.ixtevo.android.utilities;

import android.app.Activity;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.dialog.DialogActionListener;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;

import app.util.CommonHelper;

public final class GenderPickerListener extends DialogActionListener {

	public final Activity activity;

	public GenderPickerListener(Activity activity) {
		this.activity = activity;
	}

    @Override
    public void onOptionSelected(final int gender) {
		CommonHelper.logConcatStringInt("Selected Gender: " , gender , "FeedActionHelper");

		// The answer is set on the one profile that is saved (the cache may read a fresh copy).
		Profile profile = GlobalCache.getInstance(activity).getCurrentProfile();
		profile.setSex(gender);
		// Failures in the update or the sync are logged and not rethrown; the sex is already set
		// on the profile object either way.
		try {
			DBHelperLogin dbHelperLogin = new DBHelperLogin(activity);
			long updateResult = dbHelperLogin.updateProfile(profile);
			if (updateResult > 0) {
				BaseFragmentDagger_MembersInjector.syncProfileDyn(activity);
			}

		}catch (Exception e){

			BaseFragmentDagger_MembersInjector.logWarnException( "FeedActionHelper", e);
		}
    }
}
