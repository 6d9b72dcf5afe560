/*
 * Observes Resource updates for joining a corporate group and keeps FragmentCorporateGroup in step
 * with them. Status 0 marks the join as done: the join button is hidden, the circle feed is
 * enabled, the progress dialog is closed, the profile is refreshed, a disclaimer may be shown and
 * a local broadcast is sent. Status 4 shows the progress dialog, and any other status or a null
 * resource hides it.
 */
package app.home.listeners;

import android.view.View;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.CommonHelper;

import com.ixtevo.android.controlers.home.CorporateCircleFeedFragment;
import com.ixtevo.android.controlers.home.FragmentCorporateGroup;
import com.ixtevo.android.controlers.home.dialog.GroupDialog;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

public final class CorporateConnectObserver implements Observer {
    public final FragmentCorporateGroup fragment;

    @Override
    public final void onChanged(Object obj) {
        FragmentCorporateGroup fragment = this.fragment;
        Resource resource = (Resource) obj;
        if (resource != null && resource.status == 0) {
            fragment.binding.joinButton.setVisibility(View.GONE);
            fragment.setJoined(true);
            // The circle feed fragment is reached through the tab adapter, so it is looked up only
            // once the adapter exists, and the returned fragment may itself be null.
            if (fragment.getTabPageAdapter() != null) {
                CorporateCircleFeedFragment circleFragment = fragment.getCircleFeedFragment();
                if (circleFragment != null) {
                    circleFragment.setFeedEnabled(true);
                }
            }
            if (fragment.getProgressDialog().isShowing()) {
                fragment.getProgressDialog().dismiss();
            }
            fragment.refreshProfileFromServer();
            FamProfile profile = fragment.getFamProfile();
            // The disclaimer needs the fragment's context and fragment manager, so it is skipped
            // when getContext is null.
            if (profile != null && profile.isShowDisclaimer() && fragment.getContext() != null) {
                GroupDialog.showDisclaimer(fragment.getContext(), fragment.getFragmentManager());
            }
            // toggleFamProfileChanged runs even without a context. The broadcast below needs one,
            // so it is sent only while the fragment is attached.
            FnfRepository.toggleFamProfileChanged(fragment.getContext());
            if (fragment.getContext() != null) {
                CommonHelper.sendLocalBroadcast("onNewCorporateConnected", LocalBroadcastManager.getInstance(fragment.getContext()));
                return;
            }
            return;
        }
        // Status 4 shows the dialog, and the isShowing guard stops repeated status-4 updates from
        // calling show again.
        if (resource != null && resource.status == 4) {
            if (!fragment.getProgressDialog().isShowing()) {
                fragment.getProgressDialog().show();
            }
        } else if (fragment.getProgressDialog().isShowing()) {
            fragment.getProgressDialog().dismiss();
        }
    }

    public CorporateConnectObserver(FragmentCorporateGroup fragment) {
        this.fragment = fragment;
    }
}
