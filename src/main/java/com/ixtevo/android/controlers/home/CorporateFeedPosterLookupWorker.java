/*
 * Reads, off the main thread, the family profile stored for a pair of a profile id and a family
 * id, and opens the badge store for that profile when one is found.
 */
package com.ixtevo.android.controlers.home;

import com.ixtevo.android.controlers.mycircle.BadgeStoreActivity;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.BackgroundWorkerExtended;

public class CorporateFeedPosterLookupWorker extends BackgroundWorkerExtended {
    public final CorporateCircleFeedFragment fragment;

    public CorporateFeedPosterLookupWorker(CorporateCircleFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object compute(Object input) {
        // input[0] is the current profile id and input[1] the poster id, the order in which
        // CorporateCircleFeedFragment fills them.
        String[] inputText = (String[]) input;
        return new DBHelperFam(this.fragment.getActivity()).getProfileByProfileAndFamId(inputText[0], inputText[1]);
    }

    @Override
    public void onResult(Object result) {
        FamProfile profile = (FamProfile) result;
        // No match, that is a null result, opens nothing.
        if (profile != null) {
            BadgeStoreActivity.start(this.fragment.getActivity(), profile, profile.getSex());
        }
    }

    /**
     * Nothing happens when the worker is stopped.
     */
    @Override
    public void onStopped() {
    }
}
