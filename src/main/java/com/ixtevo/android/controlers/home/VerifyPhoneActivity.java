/*
 * Screen that checks a security code sent to a phone number or an email address, chosen by the
 * IsPhone extra, before that contact is stored on the current profile. onCreate reads the contact
 * from the extras, binds the layout and starts a 60-second countdown whose end enables the resend
 * button. resendClicked asks the server to send a fresh code, and verifyContent posts the code the
 * user typed. On a verified code, updateProfileChanges writes the contact into the local login
 * database, queues a timeline sync and broadcasts a profile update; the activity then finishes and
 * broadcasts that a contact was added. The fields contact, isPhone, progressDialog and binding are
 * shared by all of these steps and by the network callbacks.
 */
package com.ixtevo.android.controlers.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.databinding.PhoneVerificationVerifyLayoutBinding;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.mycircle.TimeLineLog;
import com.ixtevo.android.models.mycircle.TimeLineLogs;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;

import app.util.CommonHelper;

import java.util.ArrayList;

public class VerifyPhoneActivity extends SupportActivity {

    public static final String TAG = VerifyPhoneActivity.class.getSimpleName();
    /**
     * Phone number or email address taken from the PhoneNumber extra; it stays null when that
     * extra is absent, and both requests send it.
     */
    public String contact;
    /**
     * Chooses phone or email for the messages, the request field and the local update; it is false
     * when the activity has no extras.
     */
    public boolean isPhone;
    /**
     * Built once and reused, so each start restarts the same timer instead of adding another one;
     * onDestroy cancels it.
     */
    public CountDownTimer resendTimer;
    /**
     * A new dialog is made for every request, and each callback dismisses whichever one is
     * current, checking first that it is showing.
     */
    public ProgressDialog progressDialog;
    public PhoneVerificationVerifyLayoutBinding binding;

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The countdown greys the resend button as soon as it starts, shows the remaining seconds on
     * each one-second tick, and enables the button again with its normal colour when it finishes.
     */
    public final void startResendCountdown() {

        if (resendTimer == null) {

            resendTimer = new CountDownTimer(60 * 1000, 1000) {
                public void onTick(long millisUntilFinished) {

                    // Integer division drops the remainder: with 42,300 ms left the label shows
                    // 42.
                    binding.resendButton.setText(getString(R.string.str_resend_in, String.valueOf(millisUntilFinished / 1000)));
                }

                public void onFinish() {
                    binding.resendButton.setText(R.string.str_re_send);
                    binding.resendButton.setEnabled(true);
                    binding.resendButton.setTextColor(ContextCompat.getColor(VerifyPhoneActivity.this, R.color.login_bg_1));
                }
            };
        }

        resendTimer.start();
        binding.resendButton.setTextColor(ContextCompat.getColor(this, R.color.circle_care_default_text_40));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the extras are handled, because the message text view is
        // reached through it.
        binding = DataBindingUtil.setContentView(this, R.layout.phone_verification_verify_layout);
        BaseFragmentDagger_MembersInjector.showViewBeforeLollipop(this, R.id.shadowLayout);
        // Without extras, contact stays null, isPhone stays false and the message keeps the text
        // from the layout.
        if (getIntent().getExtras() != null) {

            isPhone = getIntent().getExtras().getBoolean("IsPhone");

            if (getIntent().getExtras().getString("PhoneNumber") != null) {

                String linphone = getIntent().getExtras().getString("PhoneNumber");
                contact = linphone;

                if (isPhone) {
                    binding.msgSecurityTextView.setText(getString(R.string.suggestion_securtiycode, linphone));
                } else {
                    binding.msgSecurityTextView.setText(getString(R.string.suggestion_securtiycode_email, linphone));
                }
            }
        }

        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(mToolBar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ViewUtilities.hideKeyboard(VerifyPhoneActivity.this);
                onBackPressed();
            }
        });

        mToolBar.setCameraDistance(3);

        Drawable myIcon = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_action_navigation_arrow_back, null);
        if (myIcon != null) {
            myIcon.setColorFilter(ContextCompat.getColor(this, R.color.my_family_color), PorterDuff.Mode.SRC_IN);
            myIcon.mutate();
            // The arrow is tinted with the family colour and then used as the up indicator of the
            // action bar set just above.
            getSupportActionBar().setHomeAsUpIndicator(myIcon);
        }

        // The countdown starts when the screen is created, so onFinish enables the resend button
        // 60 seconds after opening.
        startResendCountdown();
    }


    @Override
    public void onDestroy() {

        // Cancelling stops pending ticks, which would otherwise keep writing to the binding of a
        // destroyed activity.
        if (resendTimer != null) {
            resendTimer.cancel();
        }

        super.onDestroy();
    }

    /**
     * Asks the server to send a new code to contact. It stops with a toast when contact equals the
     * phone or email already on the current profile, or when there is no network. Otherwise it
     * locks the button, shows a dialog that cannot be cancelled, and posts a profile that holds
     * only the contact and the sensitive ID.
     */
    public void resendClicked(View view) {

        if (BaseFragmentDagger_MembersInjector.isNetworkConnected(this)) {

            if (isPhone) {
                if (!UtilCommon.isNullOrBlank(GlobalCache.getInstance(this).getCurrentProfile().getPhone()) && GlobalCache.getInstance(this).getCurrentProfile().getPhone().equals(contact)) {
                    showToast(getString(R.string.str_phone_number_is_yours));
                    return;
                }
            } else {
                if (!UtilCommon.isNullOrBlank(GlobalCache.getInstance(this).getCurrentProfile().getEmail()) && GlobalCache.getInstance(this).getCurrentProfile().getEmail().equals(contact)) {
                    showToast(getString(R.string.str_email_is_yours));
                    return;
                }
            }

            // From here the button stays disabled until the countdown finishes after a success, or
            // until a failed response or the error listener restores it.
            binding.resendButton.setText(R.string.str_resending);
            binding.resendButton.setEnabled(false);
            binding.resendButton.setTextColor(ContextCompat.getColor(this, R.color.circle_care_default_text_40));

            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);

            if (isPhone) {
                progressDialog.setMessage(getString(R.string.loding_msg_mobile_check));
            } else {
                progressDialog.setMessage(getString(R.string.loding_msg_email_check));
            }

            progressDialog.show();

            // Only the field that matches isPhone is filled, so the server receives either a phone
            // or an email, never both.
            Profile linphoneProfile = new Profile();
            if (isPhone) {
                linphoneProfile.setPhone(contact);
            } else {
                linphoneProfile.setEmail(contact);
            }

            linphoneProfile.setSensitiveID(GlobalCache.getInstance(this).getCurrentProfile().getSensitiveID());
            String json = linphoneProfile.getJSon();
            BaseFragmentDagger_MembersInjector.logDebug(TAG, json);

            // Kept so that the anonymous error listener can reach the activity to look up colours.
            final Activity thisActivity = this;

            VolleyRequestManager requestManager = VolleyRequestManager.getInstance(this);
            Response.Listener<String> responseListener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    Common result = Common.getObjectFromJson(response);

                    // On success the countdown restarts and the button stays disabled until
                    // onFinish enables it.
                    if (result.isSuccess()) {
                        BaseFragmentDagger_MembersInjector.logDebug(TAG, "SendSecurityCodeToPorifleContact" + " success");

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        showToast(getString(R.string.str_verification_code_sent));
                        startResendCountdown();
                    } else {
                        BaseFragmentDagger_MembersInjector.logWarn(TAG, "SendSecurityCodeToPorifleContact" + " failed");

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // A failed response unlocks the button at once so the user can try again,
                        // without waiting for the countdown.
                        binding.resendButton.setText(R.string.str_re_send);
                        binding.resendButton.setEnabled(true);
                        binding.resendButton.setTextColor(ContextCompat.getColor(VerifyPhoneActivity.this, R.color.login_bg_1));

                        // Code 26 shows the phone-exists message, code 28 shows the already-yours
                        // message that matches isPhone, and any other code shows no message.
                        if (result.getResponseCode() == 26) {
                            showToast(getString(R.string.str_phone_number_exists));
                        } else if (result.getResponseCode() == 28) {
                            showToast(getString(isPhone ? R.string.str_phone_number_is_yours : R.string.str_email_is_yours));
                        }
                    }
                }
            };
            JsonRequestBuilder requestBuilder = new JsonRequestBuilder(requestManager.context,
                    "api/SensitiveProfile/SendSecurityCodeToPorifleContact", json, responseListener);
            // The manager and the builder keep a reference to each other
            requestManager.requestBuilder = requestBuilder;
            requestBuilder.requestManager = requestManager;
            // A network or server error calls the base listener first, then dismisses the dialog
            // and restores the button in the same way as a failed response.
            requestBuilder.errorListener = new CustomVolleyErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    super.onErrorResponse(error);
                    BaseFragmentDagger_MembersInjector.logWarnException("Error " + "SendSecurityCodeToPorifleContact", error);

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    binding.resendButton.setText(R.string.str_re_send);
                    binding.resendButton.setEnabled(true);
                    binding.resendButton.setTextColor(ContextCompat.getColor(thisActivity, R.color.login_bg_1));
                }
            };
            // The endpoint path given to the builder is relative, and serverUrl is set before
            // send.
            requestBuilder.serverUrl = Constants.SENSITIVE_PROFILE_SERVER;
            requestBuilder.send();
        } else {
            showToast(getString(R.string.str_connect_to_internet));
        }
    }


    /**
     * Checks the typed code locally first, then posts it with the contact and the sensitive ID. On
     * success the local profile is updated and the screen closes. A failed response or an error
     * only dismisses the dialog, so the user can retry.
     */
    public void verifyContent(View view) {

        if (BaseFragmentDagger_MembersInjector.isNetworkConnected(this)) {
            String securityCode = binding.securityCodeEditText.getText().toString();

            // The code must be non-blank and exactly 4 characters long: "1234" passes, while "123"
            // or "12345" only show the toast and send nothing.
            boolean contentValid = !UtilCommon.isNullOrBlank(binding.securityCodeEditText.getText().toString()) && binding.securityCodeEditText.getText().toString().length() == 4;

            if (!contentValid) {
                showToast(getString(R.string.str_give_security_code));
                return;
            }

            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.str_please_wait));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();

            Profile linphoneProfile = new Profile();
            if (isPhone) {
                linphoneProfile.setPhone(contact);
            } else {
                linphoneProfile.setEmail(contact);
            }

            linphoneProfile.setSensitiveID(GlobalCache.getInstance(this).getCurrentProfile().getSensitiveID());

            linphoneProfile.setSecurityCode(securityCode);

            String json = linphoneProfile.getJSon();
            // The request body holds the security code, so it is not logged
            BaseFragmentDagger_MembersInjector.logDebug(TAG, "VerifyProfileSecurityCode request");

            VolleyRequestManager requestManager = VolleyRequestManager.getInstance(this);
            Response.Listener<String> responseListener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    Common result = Common.getObjectFromJson(response);

                    if (result.isSuccess()) {

                        BaseFragmentDagger_MembersInjector.logDebug(TAG, "VerifyProfileSecurityCode" + " success");

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // The local update runs before finish, so its sync entry and profile
                        // broadcast go out first.
                        updateProfileChanges();

                        showToast(getString(R.string.update_profile_success));

                        ViewUtilities.hideKeyboard(VerifyPhoneActivity.this);

                        finish();

                        // finish only asks for the activity to close, so this broadcast still runs
                        // within the same callback.
                        CommonHelper.sendBroadcastIntent("ContactAdded_TAG", LocalBroadcastManager.getInstance(VerifyPhoneActivity.this));

                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        BaseFragmentDagger_MembersInjector.logWarn(TAG, "VerifyProfileSecurityCode" + " failed");

                        // Nothing else is reset here, because this path never disables a button.
                        showToast(getString(R.string.str_verify_failed));
                    }
                }
            };
            JsonRequestBuilder requestBuilder = new JsonRequestBuilder(requestManager.context,
                    "api/SensitiveProfile/VerifyProfileSecurityCode", json, responseListener);
            // The manager and the builder keep a reference to each other
            requestManager.requestBuilder = requestBuilder;
            requestBuilder.requestManager = requestManager;
            requestBuilder.errorListener = new CustomVolleyErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Unlike the resend error path, only the dialog is dismissed, since
                    // verifyContent changes no button state.
                    super.onErrorResponse(error);

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    BaseFragmentDagger_MembersInjector.logWarnException("Error " + "VerifyProfileSecurityCode", error);
                }
            };
            requestBuilder.serverUrl = Constants.SENSITIVE_PROFILE_SERVER;
            requestBuilder.send();

        } else {
            showToast(getString(R.string.str_connect_to_internet));
        }
    }


    /**
     * Writes the verified contact to the local login database through a profile that holds only
     * the profile ID and the changed field. When updateProfile returns a positive result, it
     * queues a PostNotifyTimeLineChange entry with activity type 20 for a phone or 21 for an
     * email, starts the sync and broadcasts com.update.local.profile. Any exception is logged and
     * swallowed, so the caller still shows the success toast and finishes.
     */
    private void updateProfileChanges() {
        Profile currentProfile = GlobalCache.getInstance(this).getCurrentProfile();
        Profile newProfile = new Profile();
        newProfile.setProfileID(currentProfile.getProfileID());

        if (isPhone) {
            newProfile.setPhone(contact);
        } else {
            // Only assign on email change..
            newProfile.setEmail(contact);
        }

        DBHelperLogin dbLogin = new DBHelperLogin(this);

        try {
            long result = dbLogin.updateProfile(newProfile);
            BaseFragmentDagger_MembersInjector.logDebug("result", "" + result);

            // When the result is zero or negative, no sync entry is queued and no broadcast is
            // sent.
            if (result > 0) {

                Profile profile = new Profile();
                profile.setProfileID(newProfile.getProfileID());

                TimeLineLogs timeLineLogs = new TimeLineLogs();
                timeLineLogs.TimeLineLogList = new ArrayList<TimeLineLog>();

                if (isPhone) {
                    TimeLineLog timeLineLog = new TimeLineLog();
                    timeLineLog.SourceProfileID = profile.getProfileID();
                    timeLineLog.ActivityType = 20;
                    timeLineLogs.TimeLineLogList.add(timeLineLog);
                    SyncManager syncManager = SyncManager.getInstance(this);
                    // The entry is added to the sync table before startSync is called.
                    syncManager.addToSyncTable("PostNotifyTimeLineChange", timeLineLogs.getJSon(), 1);
                    syncManager.startSync();
                    profile.setPhone(contact);
                } else {
                    TimeLineLog timeLineLog = new TimeLineLog();
                    timeLineLog.SourceProfileID = profile.getProfileID();
                    timeLineLog.ActivityType = 21;
                    timeLineLogs.TimeLineLogList.add(timeLineLog);
                    SyncManager syncManager = SyncManager.getInstance(this);
                    syncManager.addToSyncTable("PostNotifyTimeLineChange", timeLineLogs.getJSon(), 1);
                    syncManager.startSync();
                    profile.setPhone(contact);
                    profile.setEmail(contact);
                }

                profile.setEncKey(currentProfile.getEncKey());
                profile.setRsaKeys(currentProfile.getRsaKeys());

                // Local listeners of com.update.local.profile get an intent with no extras, only
                // the action.
                Intent intent = new Intent("com.update.local.profile");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }

        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logDebugException(TAG, e);
        }
    }
}
