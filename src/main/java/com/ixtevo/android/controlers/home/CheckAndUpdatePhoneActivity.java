/*
 * Collects a phone number, checks it with libphonenumber against the chosen calling code, and
 * sends it with the profile's email to the sensitive profile server's CheckAndUpdatePhone
 * endpoint. onCreate builds the screen, guesses a starting calling code from stored geo info,
 * wires the continue, skip and keyboard Done actions, then loads the last logged-in profile and
 * finishes if there is none. submitPhoneNumber reads the shared countryCode and profile fields,
 * and its response listener either returns the user to login or stores the phone locally and opens
 * ResourceLoadActivity. Skip opens ResourceLoadActivity without saving a phone, and
 * CountryCodeDialog selections overwrite countryCode.
 */
package com.ixtevo.android.controlers.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.LoginManagerActivity;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.controlers.common.dialog.CountryCodeDialog;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.databinding.ActivityCheckAndUpdatePhoneBinding;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.AppStates;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GeoInformation;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.LoginAPIManager;
import com.ixtevo.android.utilities.managers.CheckAndUpdatePhoneErrorListener;
import com.ixtevo.android.utilities.managers.CheckAndUpdatePhoneResponseListener;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

public class CheckAndUpdatePhoneActivity extends SupportActivity implements CountryCodeDialog.CountryCodeSelectedListener, TextView.OnEditorActionListener {

    public static final String TAG = CheckAndUpdatePhoneActivity.class.getSimpleName();

    public ActivityCheckAndUpdatePhoneBinding binding;

    public DBHelperLogin loginDbHelper;
    public Profile profile;
    /**
     * Calling code digits without the plus sign, such as "1"; written by onCreate and
     * onCountrySelected and parsed as an int by submitPhoneNumber.
     */
    public String countryCode;
    /**
     * Built as non-cancelable in onCreate, shown while the request is in flight and dismissed at
     * the end of every response callback.
     */
    public ProgressDialog progressDialog;


    /**
     * Builds the submitted form as "+" followed by the country and national numbers, e.g. code 44
     * and input 7911123456 give "+447911123456". Because the national part goes through
     * Long.valueOf, a leading zero is dropped: "07911" becomes 7911.
     */
    public final void submitPhoneNumber() {
        if(UtilCommon.isNullOrBlank(binding.editPhoneNumber.getText().toString())){
            showToast(getString(R.string.str_please_provide_a_valid_phone_number));
            return;
        }
        String phone = binding.editPhoneNumber.getText().toString();
        // Non-digit input or a missing or non-numeric countryCode throws NumberFormatException
        // here, which the catch turns into a null phone and the invalid-number toast.
        try {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

            Phonenumber.PhoneNumber phoneNumber = new Phonenumber.PhoneNumber();
            phoneNumber.setCountryCode(Integer.valueOf(countryCode));
            phoneNumber.setNationalNumber(Long.valueOf(phone));

            // isValidNumber applies the region's length and prefix rules, so a number with
            // well-formed digits can still be rejected.
            if (phoneUtil.isValidNumber(phoneNumber)) {
                phone = "+" + phoneNumber.getCountryCode() + phoneNumber.getNationalNumber();
            } else {
                phone = null;
            }
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logDebug("InvitationHelper", e.getMessage());
            phone = null;
        }
        if(!UtilCommon.isNullOrBlank(phone)){
            final String validPhone = phone;
            // Only a non-blank code is recorded as a recent country.
            if(!UtilCommon.isNullOrBlank(countryCode)) {
                BaseFragmentDagger_MembersInjector.addRecentCountry(this, countryCode);
            }
            // Guarded so a second submit does not call show on a dialog that is already up.
            if(progressDialog!=null && !progressDialog.isShowing()){
                progressDialog.show();
            }
            LoggerService.enqueueLog(this, CircleLog.createEvent(profile.getProfileID(), "PHONE_NUMBER_SUBMITTED"));
            // Status 0 leads to navigation and finish; status 1 maps the server response code to a
            // toast; status 2 shows the connectivity message. On status 0, response code 46 resets
            // the app state to 0 and opens LoginManagerActivity with LoginType 3; any other code
            // marks the stored appState as 4 and saves the phone.
            LoginAPIManager.ResponseListener responseListener = new LoginAPIManager.ResponseListener() {
                @Override
                public void onResult(int status, Common common) {
                    if (status == 0) {
                        if (common.getResponseCode() == 46) {
                            AppStates.setCurrentAppState(CheckAndUpdatePhoneActivity.this, 0);
                            Intent loginIntent = new Intent(CheckAndUpdatePhoneActivity.this, LoginManagerActivity.class);
                            loginIntent.putExtra("LoginType", 3);
                            startActivity(loginIntent);
                        }
                        else{
                            AppSettingDefaultValue.LanguageValueEnum.putDefaultInt(CheckAndUpdatePhoneActivity.this, "com.ixteVo.spKeys.appState", 4);
                            // The phone is written to three places, the in-memory profile, the
                            // login database row and the cached current profile, so later screens
                            // read the same value whichever source they use.
                            profile.setPhone(validPhone);
                            loginDbHelper.updateProfile(profile);
                            GlobalCache.getInstance(CheckAndUpdatePhoneActivity.this).getCurrentProfile().setPhone(validPhone);
                            Intent resourceIntent = new Intent(CheckAndUpdatePhoneActivity.this, ResourceLoadActivity.class);
                            resourceIntent.putExtra(ResourceLoadActivity.PROFILE_EXTRA_KEY, profile);
                            resourceIntent.putExtra(ResourceLoadActivity.IS_EDIT_EXTRA_KEY, AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(CheckAndUpdatePhoneActivity.this, "com.ixteVo.spKeys.IsNewAccount", Boolean.FALSE));
                            startActivity(resourceIntent);
                        }
                        // Finishing after either branch keeps Back from returning to this screen
                        // once the server has accepted the request.
                        finish();
                    } else if (status == 1) {
                        // Response code 26 gets the number-already-exists message; 19 and every
                        // unlisted code share the generic retry toast.
                        if (common.getResponseCode() == 19) {
                            showToast(getString(R.string.please_retry_there_was_some_internal_error));
                        } else if (common.getResponseCode() == 26) {
                            showToast(getString(R.string.str_phone_number_exists));
                        }else {
                            showToast(getString(R.string.please_retry_there_was_some_internal_error));
                        }
                    } else if (status == 2) {
                        showToast(getString(R.string.str_please_check_your_internet_connection));
                    }
                    // Runs for every status, including status 0 after finish has been called.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            };
            // Sends the email and validated phone number to the sensitive profile server
            Profile requestProfile = new Profile();
            requestProfile.setEmail(profile.getEmail());
            requestProfile.setPhone(validPhone);
            // The request body holds only the email and the validated phone; all other fields of
            // requestProfile are left unset.
            String json = requestProfile.getJSon();
            BaseFragmentDagger_MembersInjector.logDebug("LoginAPIManager", "request METHOD_CHECK_AND_UPDATE_PHONE @ " + json);
            VolleyRequestManager requestManager = VolleyRequestManager.getInstance(this);
            CheckAndUpdatePhoneResponseListener successListener = new CheckAndUpdatePhoneResponseListener(responseListener);
            JsonRequestBuilder requestBuilder = new JsonRequestBuilder(requestManager.context, "api/SensitiveProfile/CheckAndUpdatePhone", json, successListener);
            // The manager and builder reference each other, and every builder field is assigned
            // before build(), which creates the request queued on the next line.
            requestManager.requestBuilder = requestBuilder;
            requestBuilder.requestManager = requestManager;
            requestBuilder.errorListener = new CheckAndUpdatePhoneErrorListener(responseListener);
            requestBuilder.serverUrl = Constants.SENSITIVE_PROFILE_SERVER;
            requestBuilder.tag = TAG;
            requestBuilder.build();
            requestBuilder.requestManager.addToRequestQueue(requestBuilder.request);
        }else {
            showToast(getString(R.string.str_please_provide_a_valid_phone_number));
        }
    }

    public final void showToast(String message){
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_check_and_update_phone);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.str_please_wait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        binding.countryCodeTextView.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View view) {
                CountryCodeDialog.newInstance(CheckAndUpdatePhoneActivity.this).show(getSupportFragmentManager(),null);
            }
        });
        GeoInformation geoInformation = new GeoInformation();
        geoInformation.setJson(BaseFragmentDagger_MembersInjector.getGeoInfoCode(this, ""));
        // "1" is the fallback when the geo info has no country code or no CountryCodes entry
        // matches it.
        String code = "1";
        if (!UtilCommon.isNullOrBlank(geoInformation.country_code)) {
            String[] countries = this.getResources().getStringArray(R.array.CountryCodes);

            // Each entry is split into "calling code,two-letter region"; the region is turned into
            // its ISO3 code so it can be compared with the geo country_code, e.g. region "GB"
            // gives "GBR".
            for (String country : countries) {
                String[] cc = country.split(",");
                Locale loc = new Locale("en", cc[1]);

                if (loc.getISO3Country().equals(geoInformation.country_code)) {
                    code = cc[0];
                    break;
                }
            }
        }
        countryCode = code;
        binding.countryCodeTextView.setText(String.format("+%s",code));
        binding.editPhoneNumber.setOnEditorActionListener(this);
        // Only afterTextChanged has a body; the other two callbacks are required by the interface.
        binding.editPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Blank text disables Continue and switches it to the dimmed color.
                if (UtilCommon.isNullOrBlank(text)){
                    binding.btnContinue.setEnabled(false);
                    binding.btnContinue.setTextColor(ContextCompat.getColor(CheckAndUpdatePhoneActivity.this, R.color.circle_care_default_text_40));
                }else if (text.contains(" ") || text.contains("-")){
                    text = text.replace(" ", "");
                    text = text.replace("-", "");
                    binding.editPhoneNumber.setText(text);
                    // Moves the cursor to the end, because setText would otherwise leave it at the
                    // start.
                    binding.editPhoneNumber.setSelection(text.length());
                }else {
                    binding.btnContinue.setEnabled(true);
                    binding.btnContinue.setTextColor(ContextCompat.getColor(CheckAndUpdatePhoneActivity.this, R.color.circle_care_default_text));
                }
            }
        });
        // Continue stays disabled until the watcher sees non-blank text.
        binding.btnContinue.setEnabled(false);
        binding.btnContinue.setTextColor(ContextCompat.getColor(CheckAndUpdatePhoneActivity.this, R.color.circle_care_default_text_40));
        binding.btnContinue.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View view) {
                submitPhoneNumber();
            }
        });
        // Sets the same appState 4 and opens the same ResourceLoadActivity as a successful submit,
        // but keeps the profile's existing phone and makes no server call.
        binding.btnSkip.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View view) {
                CheckAndUpdatePhoneActivity activity = CheckAndUpdatePhoneActivity.this;
                AppSettingDefaultValue.LanguageValueEnum.putDefaultInt(activity, "com.ixteVo.spKeys.appState", 4);
                Intent resourceIntent = new Intent(activity, ResourceLoadActivity.class);
                resourceIntent.putExtra(ResourceLoadActivity.PROFILE_EXTRA_KEY, activity.profile);
                resourceIntent.putExtra(ResourceLoadActivity.IS_EDIT_EXTRA_KEY, AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(activity, "com.ixteVo.spKeys.IsNewAccount", Boolean.FALSE));
                activity.startActivity(resourceIntent);
                LoggerService.enqueueLog(CheckAndUpdatePhoneActivity.this, CircleLog.createEvent(profile.getProfileID(), "PHONE_NUMBER_SKIPPED"));
                activity.finish();
            }
        });
        loginDbHelper = new DBHelperLogin(this);
        try {
            // A null profile or any exception while loading it sets app state 2 and closes the
            // screen, since submit and skip both need a profile.
            profile = loginDbHelper.getLastLoginProfile();
            if(profile == null){
                AppStates.setCurrentAppState(this,2);
                finish();
            }else{
                LoggerService.enqueueLog(this, CircleLog.createEvent(profile.getProfileID(), "SHOWING_PHONE_NUMBER_ENTRY"));
            }
        }catch (Exception ex){
            AppStates.setCurrentAppState(this,2);
            finish();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The Done key submits just as Continue does and returns true to consume the action; any
        // other action returns false and keeps default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitPhoneNumber();
            return true;
        }
        return false;
    }

    @Override
    public void onCountrySelected(DialogFragment dialog, String item) {
        final String[] numbers = item.split(",");
        this.countryCode = numbers[0];
        binding.countryCodeTextView.setText(new StringBuilder("+").append(countryCode).toString());

        // The region's ISO3 code is saved under CountryCode in SettingsPrefs only when no country
        // code is stored yet, so the first selection stays and later selections do not replace it.
        if (UtilCommon.isNullOrBlank(BaseFragmentDagger_MembersInjector.getCountryCode(CheckAndUpdatePhoneActivity.this, ""))) {
            Locale loc = new Locale("", numbers[1]);
            AppSettingDefaultValue.LanguageValueEnum.putStringPreference(CheckAndUpdatePhoneActivity.this, "SettingsPrefs", "CountryCode", loc.getISO3Country());
        }
    }
}
