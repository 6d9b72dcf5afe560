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

/**
 * Handles the cancel-invitation result: on success it resets the matching contact in both section
 * lists.
 */
public final class AddCircleResultObserver implements Observer {
    public final AddCircleActivity activity;

    public AddCircleResultObserver(AddCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Resource result = (Resource) o;
        switch (result.status) {
            // Returning here skips the dismiss at the end, so the wait dialog stays up while
            // loading.
            case 4:
                if (activity.pleaseWaitDialog != null && !activity.pleaseWaitDialog.isShowing()){
                    activity.pleaseWaitDialog.show();
                }
                return;
            case 0:
                final AddCircleAdapter adapter = activity.adapter;
                if (adapter != null) {
                    // result.data must be a CircleItem, or this cast throws.
                    final String famId = ((AddCircleAdapter.CircleItem) result.data).famId;
                    // reset the first matching item in the full section list
                    sectionLoop:
                    for (AddCircleAdapter.CircleItemSection section : adapter.sections) {
                        // Header sections hold no contacts and are skipped.
                        if (section.isHeader) {
                            continue;
                        }
                        for (AddCircleAdapter.CircleItem item : section.items) {
                            // Items with a blank famId never match; if famId is null, nothing
                            // matches and nothing is reset.
                            if (!UtilCommon.isNullOrBlank(item.famId) && item.famId.equals(famId)) {
                                item.requestStatus = 0;
                                item.isInvited = false;
                                break sectionLoop;
                            }
                        }
                    }
                    // reset the first matching item in the shown section list and refresh it
                    filteredLoop:
                    for (int i = 0; i < adapter.filteredSections.size(); i++) {
                        AddCircleAdapter.CircleItemSection section = adapter.filteredSections.get(i);
                        if (section.isHeader) {
                            continue;
                        }
                        for (AddCircleAdapter.CircleItem item : section.items) {
                            if (!UtilCommon.isNullOrBlank(item.famId) && item.famId.equals(famId)) {
                                item.requestStatus = 0;
                                item.isInvited = false;
                                // i indexes filteredSections, the list the adapter shows, so only
                                // the changed section is redrawn.
                                adapter.notifySectionChanged(section, i, 0);
                                break filteredLoop;
                            }
                        }
                    }
                    // The toast shows only when an adapter exists, even though no item may have
                    // matched.
                    Toast.makeText(activity.getApplication(), R.string.invitation_canceled, Toast.LENGTH_SHORT).show();
                }
                // Runs even without an adapter, so profile changes are flagged whenever the cancel
                // succeeds.
                FnfRepository.toggleFamProfileChanged(activity.viewModel.context);
                break;
            // Every other status, including errors, sets the item's profile to status 6 instead of
            // resetting it.
            default:
                if (activity.adapter != null) {
                    final AddCircleAdapter.CircleItem item =
                            (AddCircleAdapter.CircleItem) result.data;
                    final FamProfile profile = new FamProfile(item.profileId, item.famId);
                    if (activity.adapter != null) {
                        activity.adapter.updateProfileStatus(profile, 6);
                    }
                }
                break;
        }
        // Dismisses only a dialog that is showing.
        if (activity.pleaseWaitDialog != null && activity.pleaseWaitDialog.isShowing()){
            activity.pleaseWaitDialog.dismiss();
        }
    }
}
