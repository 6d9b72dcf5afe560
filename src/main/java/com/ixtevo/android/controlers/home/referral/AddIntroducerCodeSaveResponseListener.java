/*
 * Handles the server reply to saving an introducer code: either the number the user typed, or -1
 * when they chose that nobody referred them. The progress dialog from submitIntroducerCode is
 * dismissed first. On code 0, the code is written to the fragment's profile, the local login
 * database and the GlobalCache current profile, and then the activity is closed. Code 1 turns the
 * server's detail code into a message, and code 2 reports a network error.
 */
package com.ixtevo.android.controlers.home.referral;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;

public class AddIntroducerCodeSaveResponseListener implements ResponseListener {
            public final AddIntroducerFragment fragment;
            public final ProgressDialog dialog;
            /**
             * Kept from submission time, because the reply's data is not read on success.
             */
            public final long introducerCode;

            public AddIntroducerCodeSaveResponseListener(AddIntroducerFragment fragment, ProgressDialog dialog, long introducerCode) {
                this.fragment = fragment;
                this.dialog = dialog;
                this.introducerCode = introducerCode;
            }

            @Override
            public void onResponse(int responseCode, Common data) {

                // Dismissed before any branching, so it closes for every response code, including
                // codes no branch below handles.
                if (dialog != null) {
                    dialog.dismiss();
                }

                if (responseCode == 0) {
                    DBHelperLogin login = new DBHelperLogin(fragment.getActivity());
                    fragment.profile.setIntroducerAgentCode(introducerCode);
                    Profile updatedProfile = new Profile(fragment.profile.getProfileID());
                    updatedProfile.setIntroducerAgentCode(fragment.profile.getIntroducerAgentCode());
                    login.updateProfile(updatedProfile);
                    // The GlobalCache current profile is updated as well, so later reads of the
                    // cached profile see the new introducer code.
                    GlobalCache.getInstance(fragment.getActivity()).getCurrentProfile().setIntroducerAgentCode(introducerCode);
                    if (introducerCode > 0) {
                        Toast.makeText(fragment.getActivity(), R.string.successful_agent_code_added, Toast.LENGTH_SHORT).show();
                        AddIntroducerFragment.logReferralEvent(fragment, "REFERRAL_INTRODUCER_CODE_APPLIED");
                    }
                    // The activity closes after every successful save, whether the code was
                    // positive or -1.
                    fragment.getActivity().finish();
                } else if (responseCode == 1) {
                    // data is read without a null check on this path. Detail codes 38 and 61 get
                    // their own messages and clear the input so a new code can be typed, and any
                    // other detail code gets a generic try-later message.
                    if (data.getResponseCode() == 38) {
                        Toast.makeText(fragment.getActivity(), R.string.invalid_referral_code, Toast.LENGTH_LONG).show();
                        // Reset introducer code
                        if (fragment.binding != null) {
                            fragment.binding.introducerCodeEditText.setText("");
                        }
                    } else if (data.getResponseCode() == 61) {
                        Toast.makeText(fragment.getActivity(), R.string.you_cant_introduce_yourself, Toast.LENGTH_LONG).show();
                        // Reset introducer code
                        if (fragment.binding != null) {
                            fragment.binding.introducerCodeEditText.setText("");
                        }
                    } else {
                        Toast.makeText(fragment.getActivity(), R.string.something_happened_try_later, Toast.LENGTH_SHORT).show();
                    }
                } else if (responseCode == 2) {
                    Toast.makeText(fragment.getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            }
        }
