/*
 * Reacts to each update of the send-invitation result for one FamProfile row in AddCircleActivity.
 * Every update except the loading one picks a branch on resource.status, and for some statuses on
 * a response code. The branch shows the matching toast or dialog and writes a new status into the
 * adapter row for the stored famProfile. Only status 0 sets the activity result to RESULT_OK, and
 * the activity's please-wait dialog is dismissed after whichever branch ran.
 */
package app.mycircle.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.dialog.CustomInformationDialog;
import com.ixtevo.android.controlers.mycircle.AddCircleActivity;
import com.ixtevo.android.controlers.mycircle.AddCircleActivityButtonListener;
import com.ixtevo.android.controlers.mycircle.adapters.AddCircleAdapter;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.InvitationHelper;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.utilities.volley.Resource;

public final class AddCircleResultObserver2 implements Observer {
    public final AddCircleActivity activity;
    /**
     * Kept so that each row update targets the profile this invitation was sent for.
     */
    public final FamProfile famProfile;
    public AddCircleResultObserver2(AddCircleActivity activity, FamProfile famProfile){
        this.activity = activity;
        this.famProfile = famProfile;
    }

    @Override
    public void onChanged(Object sendInvitationResultResource) {
        // The cast assumes the LiveData carries Resource values; status and responseCode are read
        // as plain ints.
        Resource resource = (Resource) sendInvitationResultResource;
        int status = resource.status;
        // status 4 is still loading, nothing to do yet
        if (status != 4) {
            // On status 0 the activity result is set to Activity.RESULT_OK, and resource.data is
            // read as a FamProfile.
            if (status == 0) {
                this.activity.setResult(Activity.RESULT_OK);
                // The adapter may not exist yet, so the row update is guarded. The new row status
                // comes from the response's FamProfile, which must therefore be non-null on status
                // 0.
                AddCircleAdapter adapter = this.activity.getAdapter();
                if (adapter != null) {
                    adapter.updateProfileStatus(this.famProfile, ((FamProfile) resource.data).getStatus());
                }
                // Response code 5 shows the same message in two ways. When the invited contact is
                // a phone number (lastItemCount 4, searchQuery holds it) it is a toast followed by
                // an SMS invitation, otherwise a one-button dialog. Any other code flips the
                // fam-profile-changed flag before the request-sent toast.
                if (((FamProfile) resource.data).getResponseCode() == 5) {
                    if (this.activity.getLastItemCount() == 4) {
                        Toast.makeText(this.activity,
                                this.activity.getString(R.string.this_contact_does_exist_in_cc_now_we_are_going_notify_him_when_he_is),
                                Toast.LENGTH_SHORT).show();
                        // The phone number comes from the activity's search query and is passed
                        // together with getCurrentProfile().
                        InvitationHelper.sendInvitation(this.activity, this.activity.getSearchQuery(), this.activity.getCurrentProfile());
                    } else {
                        CustomInformationDialog dialog = new CustomInformationDialog();
                        // The dialog is configured only through its public fields, so all of them
                        // must be set before show is called.
                        dialog.buttonListener = new AddCircleActivityButtonListener(this.activity);
                        dialog.title = this.activity.getString(R.string.dialog_information);
                        dialog.description = this.activity.getString(R.string.this_contact_does_exist_in_cc_now_we_are_going_notify_him_when_he_is);
                        dialog.buttonText = this.activity.getString(R.string.str_ok);
                        dialog.themeType = 1;
                        // A failure to show the dialog is only logged as a warning under the
                        // activity's log tag; the result and row update above have already been
                        // applied.
                        try {
                            dialog.show(this.activity.getSupportFragmentManager(), AddCircleActivity.Companion.getLOG_TAG());
                        } catch (Exception e) {
                            BaseFragmentDagger_MembersInjector.logWarn(AddCircleActivity.Companion.getLOG_TAG(), e.getMessage());
                        }
                    }
                } else {
                    FnfRepository.toggleFamProfileChanged(this.activity.viewModel.getRepository().getContext());
                    Toast.makeText(this.activity, R.string.str_request_sent, Toast.LENGTH_SHORT).show();
                }
            } else if (status == 1) {
                // Under status 1 the row status depends on responseCode: 24 and 9 write 5, 18
                // writes 1, and 19, 29 and any other code write 6, each with its own message
                // except 9, which shows none.
                int errorCode = resource.responseCode;
                if (errorCode == 24) {
                    Toast.makeText(this.activity.getApplication(), R.string.str_cant_send_to_self, Toast.LENGTH_SHORT).show();
                    AddCircleAdapter adapter = this.activity.getAdapter();
                    if (adapter != null) {
                        adapter.updateProfileStatus(this.famProfile, 5);
                    }
                } else if (errorCode == 18) {
                    if (errorCode == 18) {
                        // The alert's OK button uses the shared DismissDialogClickListener, which
                        // only dismisses the alert.
                        new AlertDialog.Builder(this.activity).setMessage(R.string.str_invitation_already_sent)
                                .setPositiveButton(R.string.str_ok, DismissDialogClickListener.INSTANCE).create().show();
                    }
                    this.activity.getAdapter().updateProfileStatus(this.famProfile, 1);
                } else if (errorCode == 9) {
                    // Code 9 copies the famID returned in resource.data onto the stored profile
                    // before the row update, so this branch needs data to be a non-null FamProfile
                    // even though the status is not 0.
                    this.famProfile.setFamID(((FamProfile) resource.data).getFamID());
                    AddCircleAdapter adapter = this.activity.getAdapter();
                    if (adapter != null) {
                        adapter.updateProfileStatus(this.famProfile, 5);
                    }
                } else if (errorCode == 19) {
                    Toast.makeText(this.activity, R.string.str_invalid_paramters_found_please_try_again_later, Toast.LENGTH_SHORT).show();
                    AddCircleAdapter adapter = this.activity.getAdapter();
                    if (adapter != null) {
                        adapter.updateProfileStatus(this.famProfile, 6);
                    }
                } else if (errorCode == 29) {
                    Toast.makeText(this.activity, R.string.fam_already_connected_please_wait, Toast.LENGTH_LONG).show();
                    AddCircleAdapter adapter = this.activity.getAdapter();
                    if (adapter != null) {
                        adapter.updateProfileStatus(this.famProfile, 6);
                    }
                } else {
                    ViewUtilities.showServerError(this.activity);
                    AddCircleAdapter adapter = this.activity.getAdapter();
                    if (adapter != null) {
                        adapter.updateProfileStatus(this.famProfile, 6);
                    }
                }
            } else if (status == 2) {
                // Status 2 shows the network error instead of a server error but marks the row
                // with the same status 6.
                ViewUtilities.showNetworkError(this.activity);
                AddCircleAdapter adapter = this.activity.getAdapter();
                if (adapter != null) {
                    adapter.updateProfileStatus(this.famProfile, 6);
                }
            } else if (status == 3) {
                // Within status 3, code 1004 gets the same long toast and row status as code 29
                // under status 1; any other code falls back to the server error.
                if (resource.responseCode == 1004) {
                    Toast.makeText(this.activity, R.string.fam_already_connected_please_wait, Toast.LENGTH_LONG).show();
                    AddCircleAdapter adapter = this.activity.getAdapter();
                    if (adapter != null) {
                        adapter.updateProfileStatus(this.famProfile, 6);
                    }
                } else {
                    ViewUtilities.showServerError(this.activity);
                    AddCircleAdapter adapter = this.activity.getAdapter();
                    if (adapter != null) {
                        adapter.updateProfileStatus(this.famProfile, 6);
                    }
                }
            } else {
                // Any other status value is handled like a server error.
                ViewUtilities.showServerError(this.activity);
                AddCircleAdapter adapter = this.activity.getAdapter();
                if (adapter != null) {
                    adapter.updateProfileStatus(this.famProfile, 6);
                }
            }
            // Reached for every status except 4; the isShowing check keeps dismiss from running on
            // a dialog that is not on screen.
            ProgressDialog progressDialog = this.activity.pleaseWaitDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                this.activity.pleaseWaitDialog.dismiss();
            }
        }
    }
}
