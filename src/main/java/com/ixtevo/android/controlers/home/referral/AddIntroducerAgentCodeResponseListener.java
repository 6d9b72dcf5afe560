/*
 * Handles the server reply to the fragment's agent-code lookup. On response code 0, the returned
 * agent code goes onto the fragment's profile and into the local login database, the introduced
 * count is stored and shown, the loader is hidden and sharing is enabled. Codes 1 and 2 hide the
 * count and show the content without any code filled in. Any other code changes nothing.
 */
package com.ixtevo.android.controlers.home.referral;

import android.view.View;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Profile;

public class AddIntroducerAgentCodeResponseListener implements ResponseListener {

        public final AddIntroducerFragment fragment;

        public AddIntroducerAgentCodeResponseListener(AddIntroducerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(int responseCode, Common data) {
            if (responseCode == 0) {
                // On success, data is cast to Profile; any other Common subtype here would throw
                // ClassCastException.
                Profile profile = (Profile) data;
                long profileAgentCode = profile.getProfileAgentCode();
                DBHelperLogin login = new DBHelperLogin(fragment.getActivity());
                fragment.profile.setProfileAgentCode(profileAgentCode);
                // The database update gets a new Profile carrying only the ID and the new agent
                // code, not the whole cached profile.
                Profile updatedProfile = new Profile(fragment.profile.getProfileID());
                updatedProfile.setProfileAgentCode(fragment.profile.getProfileAgentCode());
                login.updateProfile(updatedProfile);
                BaseFragmentDagger_MembersInjector.setAgentsIntroducedCount(fragment.getActivity(), profile.getHowManyIntroduced());
                fragment.binding.introducerCodeTextView.setText(String.valueOf(profile.getProfileAgentCode()));
                fragment.binding.introducedCountTextView.setVisibility(View.VISIBLE);
                BaseFragmentDagger_MembersInjector.setReferredCountText(fragment.binding.introducedCountTextView);
                fragment.binding.networkRefresher.hideLoading();
                fragment.toggleShareButton(true);
            } else if (responseCode == 1) {
                // Codes 1 and 2 are handled identically: the count stays hidden and the refresher
                // is switched to showContent.
                fragment.binding.introducedCountTextView.setVisibility(View.GONE);
                fragment.binding.networkRefresher.showContent();
            } else if (responseCode == 2) {
                fragment.binding.introducedCountTextView.setVisibility(View.GONE);
                fragment.binding.networkRefresher.showContent();
            }
        }
    }
