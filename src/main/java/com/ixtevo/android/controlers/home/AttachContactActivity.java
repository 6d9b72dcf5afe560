/*
 * Offers the user a choice of adding an email or a phone number to the current profile, and
 * restarts the app once either one is present. The email button starts PhoneVerificationActivity
 * with false, and the phone button starts it with true. Completion is detected in two ways: a
 * local broadcast on "ContactAdded_TAG" finishes the screen and restarts, and onResume reloads the
 * profile from the database and restarts if it now has a phone or an email. The receiver
 * registered in onCreate is unregistered in onDestroy.
 */
package com.ixtevo.android.controlers.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

public class AttachContactActivity extends SupportActivity {

	public static final String TAG = AttachContactActivity.class.getSimpleName();

	public CustomRobotoButton emailButton;

	public CustomRobotoButton phoneButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attach_email_layout);
		emailButton = (CustomRobotoButton) findViewById(R.id.continueMailButton);

		emailButton.setOnClickListener(new SingleTapClickListener() {
			@Override
			public void onTap(View view) {
				PhoneVerificationActivity.start(AttachContactActivity.this, false);
			}
		});
		phoneButton = (CustomRobotoButton) findViewById(R.id.continuePhoneButton);
		phoneButton.setOnClickListener(new SingleTapClickListener() {
			@Override
			public void onTap(View view) {
				PhoneVerificationActivity.start(AttachContactActivity.this, true);
			}
		});
		// Pairs with the unregister in onDestroy; the receiver field already exists here because
		// field initializers run at construction, before onCreate.
		LocalBroadcastManager.getInstance(this).registerReceiver(profileUpdateReceiver, new IntentFilter("ContactAdded_TAG"));
		Profile profile = GlobalCache.getInstance(AttachContactActivity.this).getCurrentProfile();
		// Records that the offer was shown; a missing profile is logged with an empty ID rather
		// than skipped.
		LoggerService.enqueueLog(
				AttachContactActivity.this, CircleLog.createEvent(profile == null ? "" : profile.getProfileID(),
						"BIPONNO_FB_PROFILE_UPDATE_OFFER"));
	}

	@Override public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(profileUpdateReceiver);
	}

	public BroadcastReceiver profileUpdateReceiver = new BroadcastReceiver() {
		@Override public void onReceive(Context context, Intent intent) {
			Log.d(TAG, "profile updated receiver");
			finish();
			UtilCommon.restartApp(AttachContactActivity.this);
		}
	};

	@Override
	public void onResume() {
		super.onResume();

		String profileId = GlobalCache.getInstance(this).getCurrentProfile().getProfileID();
		DBHelperLogin dbHelperLogin = new DBHelperLogin(this);

		Profile profile;
		// If the database read throws, the stack trace is printed and the previously cached
		// profile is used for the check below.
		try {
			profile = dbHelperLogin.findProfile(profileId);
			GlobalCache.getInstance(this).setCurrentProfile(profile);
		} catch (Exception e) {
			e.printStackTrace();
		}
		profile = GlobalCache.getInstance(this).getCurrentProfile();
		// Either field being non-blank is enough; because this runs on every resume, it also
		// catches a contact added while this screen was in the background, such as on return from
		// PhoneVerificationActivity.
		if (!UtilCommon.isNullOrBlank(profile.getPhone()) || !UtilCommon.isNullOrBlank(profile.getEmail())) {
			Log.d(TAG, "profile has phone/email");
			UtilCommon.restartApp(this);
		}
	}
}
