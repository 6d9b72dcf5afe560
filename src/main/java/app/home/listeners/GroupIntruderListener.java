/*
 * Receives the corporate feed's intruder callback and shows the join snackbar on the corporate
 * group fragment.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.CorporateCircleFeedFragment;
import com.ixtevo.android.controlers.home.FragmentCorporateGroup;

public final class GroupIntruderListener implements CorporateCircleFeedFragment.IntruderListener {
    public final FragmentCorporateGroup group;
    @Override
    public final void onIntruderDetected() {
        FragmentCorporateGroup group = this.group;
        // Nothing else is done on detection: no state changes, and only the snackbar is shown.
        group.showJoinSnackbar();
    }

    public GroupIntruderListener(FragmentCorporateGroup group) {
        this.group = group;
    }
}
