/*
 * Activity shown as a dialog that lets the user respond to a steps poke from a family member. A
 * caller passes the member's FamProfile and a notification id through start. onCreate binds the
 * member's image and data to the layout and marks that notification read. Thanks broadcasts a
 * steps-feedback intent to NotificationActionReceiver; both buttons then finish the activity.
 */
package com.ixtevo.android.controlers.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AndroidRuntimeException;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseActivity;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.databinding.StepPokeFeedbackDialogBinding;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo;
import com.ixtevo.android.receivers.NotificationActionReceiver;
import com.ixtevo.android.utilities.UtilCommon;

/**
 * Dialog that lets the user send feedback on a steps poke.
 */
public class StepsPokeFeedbackDialog extends BaseActivity
		implements View.OnClickListener {
	/**
	 * Intent extra key for the parcelable FamProfile read back in onCreate.
	 */
	public static final String EXTRA_FAM_PROFILE = "extra_fam_profile";

	public FamProfile famProfile;
	public static final String ID = "ID";
	/**
	 * Push notification id from the intent; it is used both to mark the notification read and to
	 * tag the feedback broadcast.
	 */
	public String notificationId;

	public StepPokeFeedbackDialogBinding binding;

	/**
	 * Tries a plain startActivity first. If the context rejects it with an
	 * AndroidRuntimeException, as a non-Activity context does without FLAG_ACTIVITY_NEW_TASK, it
	 * retries with that flag added.
	 */
	public static void start(Context context,
			FamProfile famProfile, String notificationId) {
		Intent intent = new Intent(context, StepsPokeFeedbackDialog.class);
		intent.putExtra(EXTRA_FAM_PROFILE, famProfile);
		intent.putExtra(ID, notificationId);
		try {
			context.startActivity(intent);
		} catch (AndroidRuntimeException are) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.famProfile = getIntent().getParcelableExtra(EXTRA_FAM_PROFILE);
		this.notificationId = getIntent().getStringExtra(ID);

		binding = DataBindingUtil.setContentView(this,
				R.layout.step_poke_feedback_dialog);

		binding.profileImage
				.setBorder(255,
						ContextCompat.getColor(this, R.color.chat_normal),
						(int) getResources().getDimension(R.dimen.dp_4), 0);
		// The image is loaded from the same famProfile that is bound to the layout two lines
		// below.
		BaseFragmentDagger_MembersInjector.loadFamImage(binding.profileImage, famProfile);
		binding.cancelButton.setOnClickListener(this);
		binding.thanksTextView.setOnClickListener(this);
		binding.setFamProfile(famProfile);

		// A null or blank id, for example when started without one, skips marking anything read.
		if (!UtilCommon.isNullOrBlank(notificationId)) {
			NotificationManagerIxteVo.getInstance(this)
					.markReadByPushId(notificationId);
		}
	}

	@Override
	public void onClick(View view) {
		// Only Thanks sends feedback; Cancel falls through straight to finish.
		if (view.getId() == binding.thanksTextView.getId()) {
			String profileName = GlobalCache.getInstance(view.getContext())
					.getCurrentProfile()
					.getName();
			// The message is formatted with the sending profile's name from GlobalCache, not the
			// poked member's name.
			String msg = getString(R.string.feedback_to_walk, profileName);
			// The intent carries the member's profile and fam ids plus the notification id, so the
			// receiver can address the reply and handle the original notification.
			sendBroadcast(
					NotificationActionReceiver.createStepsFeedbackIntent(view
											.getContext(),
							famProfile.getProfileID(),
							famProfile.getFamID(),
							msg,
							notificationId));
		}

		// both Cancel and Thanks close the dialog
		finish();
	}
}
