/*
 * Collects a phone number or email address, checks it, and asks the sensitive-profile server to
 * send a security code to it. On success it opens VerifyPhoneActivity with that contact and
 * finishes. onCreate reads the mode from the intent extras and builds the screen to match. It also
 * seeds the dial code from stored geo information and prepares the progress dialog and toolbar.
 * submitVerification runs from the Done keyboard action or from sendForVerification, and it reads
 * the countryCode field, which onCountrySelected replaces whenever the dialog reports a choice.
 * The progress dialog is shown just before the request goes out, and the success, failure and
 * error paths each dismiss it.
 */
package com.ixtevo.android.controlers.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.controlers.common.dialog.CountryCodeDialog;
import com.ixtevo.android.databinding.PhoneVerificationLayoutBinding;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GeoInformation;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import java.util.Locale;

/**
 * Acts as its own listener for two things: the country-code dialog's selection callback and editor
 * actions from the input fields.
 */
public class PhoneVerificationActivity extends SupportActivity implements CountryCodeDialog.CountryCodeSelectedListener, TextView.OnEditorActionListener {
    public static final String TAG = PhoneVerificationActivity.class.getSimpleName();

    public PhoneVerificationLayoutBinding binding;
    public ProgressDialog progressDialog;

    /**
     * isPhone picks phone or email mode for the whole screen. isRecover only swaps the info and
     * title texts.
     */
    public boolean isPhone = false;
    public boolean isRecover = false;

    /**
     * Dial code without the leading plus. onCreate always overwrites it, and onCountrySelected
     * replaces it later.
     */
    public String countryCode = "880";

    /**
     * Only IsPhone is put into the intent. Bundle.getBoolean returns false for a missing key, so
     * isRecover stays false when the screen is opened this way.
     */
    public static void start(Context context, boolean isPhone) {
        Intent intent = new Intent(context, PhoneVerificationActivity.class);
        intent.putExtra("IsPhone", isPhone);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.phone_verification_layout);

        BaseFragmentDagger_MembersInjector.showViewBeforeLollipop(this, R.id.shadowLayout);

        // getExtras() is dereferenced directly, so the screen must be launched with an extras
        // bundle or it throws here.
        if (getIntent().getExtras().getBoolean("IsPhone"))
            isPhone = true;


        if (getIntent().getExtras().getBoolean("IsRecover"))
            isRecover = true;

        if (!isPhone) {

            binding.instructionTextView.setText(R.string.str_enter_your_email_address);
            binding.edtEmailAddress.setVisibility(View.VISIBLE);
            binding.edtEmailAddress.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            binding.mobilePhoneLayout.setVisibility(View.GONE);
            if (isRecover)
                binding.infoTextView.setText(R.string.str_info_add_email);

        } else {

            binding.instructionTextView.setText(R.string.str_enter_your_phone_number);
            binding.edtEmailAddress.setVisibility(View.GONE);
            binding.mobilePhoneLayout.setVisibility(View.VISIBLE);
        }

        binding.countryCodeTextView.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                CountryCodeDialog dlg = CountryCodeDialog.newInstance(PhoneVerificationActivity.this);
                dlg.show(getSupportFragmentManager(), null);

            }
        });


        // Geo information is parsed from a stored JSON string. If its country_code is blank or
        // matches no entry, the code stays at its default.
        GeoInformation geoInformation = new GeoInformation();
        geoInformation.setJson(BaseFragmentDagger_MembersInjector.getGeoInfoCode(this, ""));

        String code = "880";

        if (!UtilCommon.isNullOrBlank(geoInformation.country_code)) {
            // This local countryCode shadows the field. The field is only assigned after the loop
            // ends.
            String countryCode = geoInformation.country_code;
            String[] cc = getResources().getStringArray(R.array.CountryCodes);
            // Each CountryCodes entry is "dial,ISO2". The two-letter code is turned into its
            // three-letter form and compared with the geo country_code. For example, "44,GB" gives
            // "GBR", so a country_code of "GBR" selects "44". Locale.getISO3Country throws
            // MissingResourceException when no three-letter code exists.
            for (String rl : cc) {
                String[] g = rl.split(","); // g[0] = dial code, g[1] = ISO country code
                Locale l = new Locale("en", g[1]);
                if (l.getISO3Country().equals(countryCode)) {
                    code = g[0];
                    break;
                }
            }
        }


        countryCode = code;

        binding.countryCodeTextView.setText(new StringBuilder("+")
                .append(countryCode)
                .toString());

        // The dialog is not cancelable, so the user cannot dismiss it while the request is in
        // flight. Only the response or error callbacks, or onSaveInstanceState, close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        if (isPhone)
            progressDialog.setMessage(getString(R.string.loding_msg_mobile_check));
        else
            progressDialog.setMessage(getString(R.string.loding_msg_email_check));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ViewUtilities.hideKeyboard(PhoneVerificationActivity.this);

                onBackPressed();
            }
        });

        toolbar.setCameraDistance(3);

        if (isRecover)
            binding.titleTextView.setText(R.string.str_add_email);

        // mutate() keeps the colour filter on this drawable instance and off other users of the
        // same resource. getSupportActionBar() is used without a null check here, relying on
        // setSupportActionBar having just run.
        Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_navigation_arrow_back, null);
        if (d != null) {
            d.mutate();
            d.setColorFilter(ContextCompat.getColor(PhoneVerificationActivity.this, R.color.my_family_color), PorterDuff.Mode.SRC_IN);
            getSupportActionBar().setHomeAsUpIndicator(d);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE submits. Every other action returns false, so the system's default
        // handling still applies.
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            submitVerification();
            return true;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A dialog that is showing is dismissed before state is saved. ProgressDialog contents are
        // not restored on recreation, so it would otherwise be left behind.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * The View parameter fits a click-handler signature and is not used. It delegates to the same
     * path as the Done action.
     */
    public void sendForVerification(View view) {
        submitVerification();
    }

    public final void submitVerification() {

        // Phone mode only rejects blank input and does no format check. Email mode needs non-empty
        // text matching Patterns.EMAIL_ADDRESS.
        if (isPhone) {
            if (UtilCommon.isNullOrBlank(binding.edtPhoneNumber.getText().toString())) {
                showToast(getString(R.string.str_please_provide_a_valid_phone_number));
                return;
            }
        } else {
            String email = binding.edtEmailAddress.getText().toString();
            boolean emailValid = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
            if (!emailValid) {
                showToast(getString(R.string.str_please_provide_a_valid_email_address));
                return;
            }
        }

        String phoneOrEmail;

        // The typed digits are appended exactly as entered. With countryCode "44" and input
        // "7700900123", the contact is "+447700900123", and any spaces or leading zero are kept.
        if (isPhone) {
            phoneOrEmail = new StringBuilder("+")
                    .append(countryCode)
                    .append(binding.edtPhoneNumber.getText().toString())
                    .toString();
        } else {
            phoneOrEmail = binding.edtEmailAddress.getText().toString();
        }

        // When offline, only a toast is shown and no request is made.
        if (BaseFragmentDagger_MembersInjector.isNetworkConnected(this)) {

            if (isPhone) {
                // The stored phone and the built string are compared as exact strings. A different
                // formatting of the same number gets past this check, and the server's response
                // code 28 handles that case instead.
                if (!UtilCommon.isNullOrBlank(GlobalCache.getInstance(this).getCurrentProfile().getPhone()))
                    if (GlobalCache.getInstance(this).getCurrentProfile().getPhone().equals(phoneOrEmail)) {
                        showToast(getString(R.string.str_phone_number_is_yours));
                        return;
                    }
            } else {
                if (!UtilCommon.isNullOrBlank(GlobalCache.getInstance(this).getCurrentProfile().getEmail()))
                    if (GlobalCache.getInstance(this).getCurrentProfile().getEmail().equals(phoneOrEmail)) {
                        showToast(getString(R.string.str_email_is_yours));
                        return;
                    }
            }

            // The dialog is shown only after every local check has passed, so none of the earlier
            // returns leave it on screen.
            progressDialog.show();


            // The request body is a Profile carrying just the phone or the email plus the current
            // profile's sensitive ID.
            Profile profile = new Profile();
            if (isPhone)
                profile.setPhone(phoneOrEmail);
            else
                profile.setEmail(phoneOrEmail);

            profile.setSensitiveID(GlobalCache.getInstance(this).getCurrentProfile().getSensitiveID());


            String bodyContent = profile.getJSon();


            BaseFragmentDagger_MembersInjector.logDebug(TAG, "SendSecurityCodeToPorifleContact request");
            VolleyRequestManager manager = VolleyRequestManager.getInstance(this);
            JsonRequestBuilder builder = new JsonRequestBuilder(manager.context, "api/SensitiveProfile/SendSecurityCodeToPorifleContact",
                    bodyContent, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The response string is parsed into Common, whose success flag and
                            // response code choose the branch.
                            Common common = Common.getObjectFromJson(response);
                            if (common.isSuccess()) {
                                BaseFragmentDagger_MembersInjector.logDebug(TAG, "SendSecurityCodeToPorifleContact success");
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                                // The contact is passed under "PhoneNumber" in email mode as well.
                                // IsPhone tells the next screen which kind it is. finish() takes
                                // this screen off the back stack.
                                Intent intent = new Intent(PhoneVerificationActivity.this, VerifyPhoneActivity.class);
                                intent.putExtra("PhoneNumber", phoneOrEmail);
                                intent.putExtra("IsPhone", isPhone);
                                startActivity(intent);
                                finish();
                            } else {
                                BaseFragmentDagger_MembersInjector.logWarn(TAG, "SendSecurityCodeToPorifleContact failed");
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                                // Codes 26 and 28 each show a toast worded for the current mode.
                                // Codes 36 and 39 rewrite the instruction text in red. Any other
                                // failure code only dismisses the dialog and shows no message.
                                if (common.getResponseCode() == 26) {

                                    if (isPhone)
                                        showToast(getString(R.string.str_phone_number_exists));
                                    else
                                        showToast(getString(R.string.str_email_address_exists));

                                } else if (common.getResponseCode() == 28) {
                                    if (isPhone)
                                        showToast(getString(R.string.str_phone_number_is_yours));
                                    else
                                        showToast(getString(R.string.str_email_is_yours));
                                } else if (common.getResponseCode() == 36) {
                                    binding.instructionTextView.setText(R.string.str_please_check_your_phone_number_could_not_send_sms);
                                    showToast(getString(R.string.str_we_could_not_send_sms_to_your_phone));
                                    binding.instructionTextView.setTextColor(Color.RED);
                                } else if (common.getResponseCode() == 39) {
                                    binding.instructionTextView.setText(R.string.str_please_check_your_email_could_send_email);
                                    showToast(getString(R.string.str_we_could_not_send_email_to_your_email));
                                    binding.instructionTextView.setTextColor(Color.RED);
                                }
                            }
                        }
                    });
            // Manager and builder hold references to each other, and both links are set before
            // send().
            manager.requestBuilder = builder;
            builder.requestManager = manager;
            // super.onErrorResponse runs first. This override then logs the error and dismisses
            // the dialog, and the screen stays open for another try.
            builder.errorListener = new CustomVolleyErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    super.onErrorResponse(error);
                    BaseFragmentDagger_MembersInjector.logWarnException("Error SendSecurityCodeToPorifleContact", error);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            };
            // The target server must be set before send(), which builds the request from the
            // builder's current fields.
            builder.serverUrl = Constants.SENSITIVE_PROFILE_SERVER;
            builder.send();


        } else {
            showToast(getString(R.string.str_connect_to_internet));
        }
    }

    @Override
    public void onCountrySelected(DialogFragment dialog, String countryString) {
        // countryString has the same "dial,ISO2" form as the CountryCodes entries. For example,
        // "44,GB" sets countryCode to "44" and plocale to "GB".
        String[] countryGroup = countryString.split(",");// [0] = dial code, [1] = ISO country code
        countryCode = countryGroup[0];
        String plocale = countryGroup[1];
        binding.countryCodeTextView.setText(new StringBuilder("+")
                .append(countryCode)
                .toString());

        // The three-letter code of the chosen country is written to SettingsPrefs under
        // CountryCode, but only when nothing is stored yet, so the first selection is kept. For
        // example, "GB" stores "GBR".
        if (UtilCommon.isNullOrBlank((BaseFragmentDagger_MembersInjector.getCountryCode(PhoneVerificationActivity.this, "")))) {

            Locale l = new Locale("", plocale);

            String code = l.getISO3Country();

            AppSettingDefaultValue.LanguageValueEnum.putStringPreference(PhoneVerificationActivity.this,
                    "SettingsPrefs", "CountryCode", code
            );

        }

    }

    /**
     * Every validation and server message on this screen goes through this long-duration toast.
     */
    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
