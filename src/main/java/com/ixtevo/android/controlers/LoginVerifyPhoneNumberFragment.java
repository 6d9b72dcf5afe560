/*
 * Collects a phone number and country for login and passes the formatted number to the host
 * activity. The country is read from the spinner's tag as a CountryInfo both when sending and when
 * saving state, and is restored from the bundle after recreation. On a first start the title is
 * set and the fields are prefilled from the extra_phone_number argument. A send tap formats the
 * number against the selected country; a blank result shows an error, otherwise the button is
 * disabled and the listener receives the number and then the done signal.
 */
package com.ixtevo.android.controlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.listeners.PhoneVerificationFragmentListener;
import com.ixtevo.android.databinding.FragmentVerifyPhoneLoginBinding;
import com.ixtevo.android.models.common.CountryInfo;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.PhoneNumber;
import com.ixtevo.android.views.common.custom.PhoneNumberUtils;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import java.util.Locale;

public class LoginVerifyPhoneNumberFragment extends BaseFragment {
    private static final String KEY_LOCALE = "locale";
    private static final String KEY_COUNTRY_CODE = "country_code";

    public FragmentVerifyPhoneLoginBinding binding;

    public PhoneVerificationFragmentListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save selected country
        CountryInfo countryInfo = (CountryInfo) binding.countryListSpinner.getTag();
        // The tag must hold a CountryInfo here; its locale and country code are what
        // onActivityCreated restores.
        outState.putSerializable(KEY_LOCALE, countryInfo.locale);
        outState.putInt(KEY_COUNTRY_CODE, countryInfo.countryCode);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify_phone_login, container, false);

        binding.countryListSpinner.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the country list clears any earlier error.
                binding.phoneNumberErrorTextView.setText("");
            }
        });

        binding.sendCodeButton.setOnClickListener(clickListener);
        String tosText = getString(R.string.sms_terms_of_service, getString(R.string.verify_phone_number));
        binding.sendSmsTosTextView.setText(tosText);
        binding.backButton.setOnClickListener(clickListener);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!(getActivity() instanceof PhoneVerificationFragmentListener)) {
            // Throws before the listener is used, so a host without the interface fails as soon as
            // the fragment's activity is created.
            throw new IllegalStateException("Activity must implement PhoneVerificationHandler");
        }
        listener = (PhoneVerificationFragmentListener) getActivity();

        if (savedInstanceState != null) {
            final Locale locale = (Locale) savedInstanceState.getSerializable(KEY_LOCALE);
            final int countryCode = savedInstanceState.getInt(KEY_COUNTRY_CODE);

            binding.countryListSpinner.showCountry(countryCode, locale);

            // A restored state returns early, so the title and argument prefill do not overwrite
            // the recreated fields.
            return;
        }

        listener.setTitle(R.string.str_enter_your_phone_number);

        // getArguments must be non-null on this path.
        final String phoneNumber = getArguments().getString("extra_phone_number");
        if (!UtilCommon.isNullOrBlank(phoneNumber)) {
            final PhoneNumber number = PhoneNumberUtils.parse(phoneNumber);

            if (PhoneNumber.hasNumber(number)) {
                binding.phoneNumberEditText.setText(number.countryCode);
                // Puts the cursor after the inserted text.
                binding.phoneNumberEditText.setSelection(number.countryCode.length());
            }

            if (PhoneNumber.hasCountry(number)) {
                binding.countryListSpinner.selectCountry(new Locale("", number.number), number.areaCode);
            }
        }
    }

    public SingleTapClickListener clickListener = new SingleTapClickListener() {
        @Override
        public void onTap(View view) {
            if (view.getId() == binding.sendCodeButton.getId()) {
                final CountryInfo infoSelected = (CountryInfo) binding.countryListSpinner.getTag();
                final String phone = (binding.phoneNumberEditText.getText()).toString();
                // A blank entry skips formatting and gives null, so the check below catches both
                // blank input and a formatNumber result that is null or blank.
                final String formatPhone = UtilCommon.isNullOrBlank(phone) ? null : PhoneNumberUtils.formatNumber(phone, infoSelected);

                if (UtilCommon.isNullOrBlank(formatPhone)) {
                    binding.phoneNumberErrorTextView.setText(R.string.str_enter_valid_number);
                } else {
                    // Disabled to block further taps; nothing in this fragment enables it again.
                    binding.sendCodeButton.setClickable(false);
                    binding.sendCodeButton.setEnabled(false);

                    binding.phoneNumberErrorTextView.setText("");

                    // The number is delivered before the done signal.
                    listener.onPhoneNumberEntered(formatPhone);

                    listener.onPhoneVerificationDone();
                }
            } else if (view.getId() == binding.backButton.getId()) {
                getActivity().onBackPressed();
            }
        }
    };
}
