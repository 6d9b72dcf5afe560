/*
 * Holds a FragmentCorporateGroup as a CorporateCircleFeedFragment FeelingsListener; beyond storing
 * the group, the class declares no methods of its own.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.CorporateCircleFeedFragment;
import com.ixtevo.android.controlers.home.FragmentCorporateGroup;

public final class GroupFeelingsListener implements CorporateCircleFeedFragment.FeelingsListener {

    public final FragmentCorporateGroup group;

    public GroupFeelingsListener(FragmentCorporateGroup fragmentCorporateGroup) {
        this.group = fragmentCorporateGroup;
    }
}
