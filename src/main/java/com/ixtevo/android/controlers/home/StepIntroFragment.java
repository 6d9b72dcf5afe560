/*
 * Offers the current profile a way to connect a step data source, and leaves the screen once a
 * connection is reported or the user skips. The profile is read from GlobalCache when the view is
 * built, and both buttons route to onClick. Enable launches StepSourceSelectionActivity with
 * request code 256. Success arrives either as a RESULT_OK result or as an ACTION_STEP_CONNECTED
 * local broadcast, which the receiver hears only between onStart and onStop. Either path logs
 * STEP_TRACKING_ENABLED and backs out. Skip logs STEP_TRACKING_SKIPPED and backs out.
 */
package com.ixtevo.android.controlers.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragment;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.dalranex.StepSourceSelectionActivity;
import com.ixtevo.android.databinding.FragmentStepIntroBinding;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.BackgroundHelper;

/**
 * A fragment-based screen that allows the Profile to connect to a data source for steps.
 */
public class StepIntroFragment extends BaseFragment
		implements View.OnClickListener {
	/**
	 * Tag passed to the error logger when building or queuing an event fails.
	 */
	public static final String TAG = StepIntroFragment.class.getSimpleName();
	public FragmentStepIntroBinding binding;
	/**
	 * Set in onCreateView; onClick and logStepTrackingEvent read it, so they rely on the view
	 * having been created first.
	 */
	public Profile profile;
  /**
   * Created once in onCreate and registered only while the fragment is started, so broadcasts sent
   * while it is stopped are not received.
   */
  public StepConnectionReciever connectionReceiver;


  /**
   * Handles the connected broadcast with the same outcome as a RESULT_OK activity result: it logs
   * the enabled event and leaves the screen.
   */
  public class StepConnectionReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      logStepTrackingEvent("STEP_TRACKING_ENABLED");
      getActivity().onBackPressed();
    }
  }

  /**
   * Only the two known values enqueue an event for the current profile; any other string logs
   * nothing. An exception thrown while building or queuing the event, such as from a profile that
   * is still null, is caught and handed to logError under TAG.
   */
  public final void logStepTrackingEvent(String trackingEventValue) {
    try
    {
      switch (trackingEventValue) {
        case "STEP_TRACKING_ENABLED":
          LoggerService.enqueueLog (
              getActivity(),
              CircleLog.createEvent(profile.getProfileID(), "STEP_TRACKING_ENABLED")
          );
          break;
        case "STEP_TRACKING_SKIPPED":
          LoggerService.enqueueLog (
              getActivity(),
              CircleLog.createEvent(profile.getProfileID(), "STEP_TRACKING_SKIPPED")
          );
          break;
      }
    }
    catch (Exception ex)
    {
      BaseFragmentDagger_MembersInjector.logError(TAG, ex.toString());
    }
  }

  // region: lifecycle
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.connectionReceiver = new StepConnectionReciever();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The profile is re-read on each view creation, so a recreated view picks up the profile
		// that is current at that time.
		profile = GlobalCache.getInstance(getActivity()).getCurrentProfile();
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_step_intro,
				container, false);
		BackgroundHelper.setBackgroundTint(binding.enableButton, R.color.activities_primary,
				R.drawable.health_button_bg);
		// The fragment listens to both buttons, and onClick tells them apart by view id.
		binding.enableButton.setOnClickListener(this);
		binding.skipButton.setOnClickListener(this);
		return binding.getRoot();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// once we get here, consider the step connection as "acknowledged"
		AppSettingDefaultValue.LanguageValueEnum
				.putDefaultBoolean(getActivity(), "com.ixteVo.spKeys.steps_connect_ack", Boolean.TRUE);
	}

	@Override
	public void onStart() {
		super.onStart();
		LocalBroadcastManager
				.getInstance(getActivity())
				.registerReceiver(connectionReceiver,
						new IntentFilter(StepSourceSelectionActivity.ACTION_STEP_CONNECTED));
	}

	@Override
	public void onStop() {
		// Unregistering here mirrors the registration in onStart, so each start and stop cycle
		// adds and removes exactly one registration.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(connectionReceiver);
		super.onStop();
	}
	// endregion

	// region: action handlers
	@Override
	public void onClick(View view) {
		if (view.getId() == binding.skipButton.getId()) {
      logStepTrackingEvent("STEP_TRACKING_SKIPPED");
			// close back out the views / close activity
			getActivity().onBackPressed();
		} else if (view.getId() == binding.enableButton.getId()) {
			// The profile id goes into the intent so the selection screen connects the source for
			// this profile.
			String profileID = profile.getProfileID();
			Intent enableStep = StepSourceSelectionActivity.createIntent(getActivity(), profileID);
			// NOTE: we will get a callback result in onActivityResult
			startActivityForResult(enableStep, 256);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 256 matches the request code used in onClick; a cancelled or any other result leaves
		// this screen open.
		if (requestCode == 256
				&& resultCode == Activity.RESULT_OK) {
			// sweet! we're good! continue on
      logStepTrackingEvent("STEP_TRACKING_ENABLED");
			getActivity().onBackPressed();
		}
	}
	// endregion

}
