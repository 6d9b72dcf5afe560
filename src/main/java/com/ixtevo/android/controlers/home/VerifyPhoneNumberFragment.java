/*
 * Form where the user picks a country and types a phone number, then passes the formatted number
 * to the host activity. onCreateView inflates the binding and sends send-button clicks to onClick.
 * onActivityCreated then requires the host to implement PhoneVerificationFragmentListener, and
 * either restores the country from saved state or sets the title and pre-fills the form. onClick
 * formats the input with the CountryInfo held in the spinner's tag, and onSaveInstanceState saves
 * that tag's locale and country code for the restore path.
 */
package com.ixtevo.android.controlers.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragment;
import com.ixtevo.android.controlers.common.listeners.PhoneVerificationFragmentListener;
import com.ixtevo.android.databinding.FragmentVerifyPhoneBinding;
import com.ixtevo.android.models.common.CountryInfo;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.PhoneNumber;
import com.ixtevo.android.views.common.custom.PhoneNumberUtils;

import java.util.Locale;

public class VerifyPhoneNumberFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = VerifyPhoneNumberFragment.class.getSimpleName();
    public FragmentVerifyPhoneBinding binding;
    public PhoneVerificationFragmentListener listener;

    /**
     * The last number onClick accepted; when it is not blank, it is used in place of the
     * extra_phone_number argument on a fresh start.
     */
    public String pendingPhone;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Throws IllegalStateException before any listener call can happen if the host activity
        // does not implement the listener.
        if(!(getActivity() instanceof PhoneVerificationFragmentListener)) {
            throw new IllegalStateException("Activity must implement PhoneVerificationHandler");
        }

        listener = (PhoneVerificationFragmentListener)getActivity();

        // Restore instance state when available..
        if(savedInstanceState != null) {

            Locale locale = (Locale)savedInstanceState.getSerializable("locale");
            int countryCode = savedInstanceState.getInt("country_code");
            binding.countryListSpinner.showCountry(countryCode, locale);

        } else {
            listener.setTitle(R.string.str_enter_your_phone_number);

            String linphone;
            if(UtilCommon.isNullOrBlank(pendingPhone)) {
                // On a fresh start with a blank pendingPhone, the fragment must have arguments.
                linphone =  getArguments().getString("extra_phone_number");
            } else {
                linphone = pendingPhone;
            }

            if(!UtilCommon.isNullOrBlank(linphone)) {
                PhoneNumber phoneNumber = PhoneNumberUtils.parsePhoneNumber(linphone);
                if(PhoneNumber.isComplete(phoneNumber)) {
                    binding.phoneNumberEditText.setText(phoneNumber.countryCode);
                    binding.phoneNumberEditText.setSelection(phoneNumber.countryCode.length());
                }
                if(PhoneNumber.hasPhone(phoneNumber)) {
                    binding.countryListSpinner.setCountry(new Locale("", phoneNumber.number), phoneNumber.areaCode);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == binding.sendCodeButton.getId()) {

            // The spinner's tag must hold the selected CountryInfo, because onClick and
            // onSaveInstanceState both read it.
            CountryInfo countryInfo = (CountryInfo)binding.countryListSpinner.getTag();

            String phoneNumberInput = binding.phoneNumberEditText.getText().toString();
            String linphone = null;

            if(UtilCommon.isNullOrBlank(phoneNumberInput)) {
                linphone = null;
            } else {
                linphone = PhoneNumberUtils.formatPhoneNumber(phoneNumberInput, countryInfo);
            }

            // A blank result, whether from empty input or from formatPhoneNumber, shows the error
            // and does not call the listener.
            if(UtilCommon.isNullOrBlank(linphone)) {
                binding.phoneNumberErrorTextView.setText(R.string.str_enter_valid_number);
            } else {
                binding.phoneNumberErrorTextView.setText("");
                pendingPhone = linphone;
                // onPhoneNumberEntered is called before onPhoneVerificationDone, so the host has
                // the number when it is told the step is done.
                listener.onPhoneNumberEntered(linphone);
                listener.onPhoneVerificationDone();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify_phone, container, false);

        binding.countryListSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the country spinner clears any earlier error message.
                binding.phoneNumberErrorTextView.setText("");
            }
        });

        binding.sendCodeButton.setOnClickListener(this);

        String sms_tos_text = getString(R.string.sms_terms_of_service, getString(R.string.verify_phone_number));

        binding.sendSmsTosTextView.setText(sms_tos_text);

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CountryInfo countryInfo = (CountryInfo)binding.countryListSpinner.getTag();
        outState.putSerializable("locale", countryInfo.locale);
        outState.putInt("country_code", countryInfo.countryCode);
    }
}
