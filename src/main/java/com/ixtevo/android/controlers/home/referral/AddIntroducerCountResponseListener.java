/*
 * Handles the reply to the introduced-count request made when the agent code is already known. On
 * status 0, the Profile's introduced count is passed to setAgentsIntroducedCount and the count
 * text is refreshed. Any other status is ignored, so the text shown before the call stays.
 */
package com.ixtevo.android.controlers.home.referral;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Profile;

public class AddIntroducerCountResponseListener implements ResponseListener {

        public final AddIntroducerFragment fragment;

        public AddIntroducerCountResponseListener(AddIntroducerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(int status, Common data) {
            if (status == 0) {
                Profile profile = (Profile) data;
                BaseFragmentDagger_MembersInjector.setAgentsIntroducedCount(fragment.getActivity(), profile.getHowManyIntroduced());
                BaseFragmentDagger_MembersInjector.setReferredCountText(fragment.binding.introducedCountTextView);
            }
        }
    }
