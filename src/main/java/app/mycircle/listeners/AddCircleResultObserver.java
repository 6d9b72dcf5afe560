/*
 * Observes a Resource about one circle item and updates the AddCircleActivity list from its
 * status. Status 4 shows the please-wait dialog and returns early. Status 0 resets the item with
 * the matching fam id to status 0 and not pending, in both the full and the shown section lists,
 * refreshes that shown section, shows an invitation_canceled toast and flags the fam profile
 * change. Any other status gives the item's profile status 6 through updateProfileStatus. The
 * dialog is dismissed after every status except 4.
 */
package app.mycircle.listeners;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.mycircle.AddCircleActivity;
import com.ixtevo.android.controlers.mycircle.adapters.AddCircleAdapter;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.volley.Resource;

public final class AddCircleResultObserver implements Observer {
    public final AddCircleActivity activity;

    public AddCircleResultObserver(AddCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Resource result = (Resource) o;
        switch (result.status) {
            case 4:
                if (activity.pleaseWaitDialog != null && !activity.pleaseWaitDialog.isShowing()){
                    activity.pleaseWaitDialog.show();
                }
                return;
            case 0:
                final AddCircleAdapter adapter = activity.getAdapter();
                if (adapter != null) {
                    // result.data must be a CircleItem here; its fam id is the key that both loops
                    // below match on.
                    final String famId = ((AddCircleAdapter.CircleItem) result.data).getFamId();
                    // reset the first matching item in the full section list
                    sectionLoop:
                    for (AddCircleAdapter.CircleItemSection section : adapter.getAllSections()) {
                        if (section.isTitle()) {
                            continue;
                        }
                        for (AddCircleAdapter.CircleItem item : section.getItems()) {
                            // Items with a null or blank fam id never match, so a blank famId from
                            // the result changes nothing.
                            if (!UtilCommon.isNullOrBlank(item.getFamId()) && item.getFamId().equals(famId)) {
                                item.setStatus(0);
                                item.setPending(false);
                                break sectionLoop;
                            }
                        }
                    }
                    // reset the first matching item in the shown section list and refresh it
                    filteredLoop:
                    for (int i = 0; i < adapter.getVisibleSections().size(); i++) {
                        AddCircleAdapter.CircleItemSection section = adapter.getVisibleSections().get(i);
                        if (section.isTitle()) {
                            continue;
                        }
                        for (AddCircleAdapter.CircleItem item : section.getItems()) {
                            if (!UtilCommon.isNullOrBlank(item.getFamId()) && item.getFamId().equals(famId)) {
                                item.setStatus(0);
                                item.setPending(false);
                                adapter.updateSectionStatus(section, i, 0);
                                break filteredLoop;
                            }
                        }
                    }
                    Toast.makeText(activity.getApplication(), R.string.invitation_canceled, Toast.LENGTH_SHORT).show();
                }
                // This runs even when the adapter is null, so the change flag is raised on every
                // status 0 update.
                FnfRepository.toggleFamProfileChanged(activity.viewModel.getApplication());
                break;
            default:
                if (activity.getAdapter() != null) {
                    final AddCircleAdapter.CircleItem item =
                            (AddCircleAdapter.CircleItem) result.data;
                    // The profile is built from the item's profile id and fam id only, and that is
                    // all updateProfileStatus receives to find the row.
                    final FamProfile profile = new FamProfile(item.getProfileId(), item.getFamId());
                    if (activity.getAdapter() != null) {
                        activity.getAdapter().updateProfileStatus(profile, 6);
                    }
                }
                break;
        }
        // The dialog is dismissed only when it is showing, so this does nothing if status 4 never
        // arrived.
        if (activity.pleaseWaitDialog != null && activity.pleaseWaitDialog.isShowing()){
            activity.pleaseWaitDialog.dismiss();
        }
    }
}
