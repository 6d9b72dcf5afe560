/*
 * Volley success callback for deleting a dependent profile from the account screen. It dismisses
 * the progress dialog and then checks the parsed Common reply. On success it clears the profile's
 * medications, medication notifications, health tracking data, the profile itself and its
 * dependent relations from local storage, drops its stored and system notifications, broadcasts
 * the deleted ID locally and closes the screen. On failure it shows a retry toast and logs the
 * server message.
 */
package app.home.listeners;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.CommonHelper;

import com.android.volley.Response;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.AccountInfoActivity;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.DependentProfileRelation;
import com.ixtevo.android.notificationutility.NotificationData;
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo;

import java.util.ArrayList;
import java.util.Objects;

public final class DeleteProfileResponseListener implements Response.Listener {

    public final AccountInfoActivity activity;
    public final ProgressDialog progressDialog;
    public final DependentProfileRelation relation;

    @Override
    public final void onResponse(Object obj) {
        AccountInfoActivity accountInfoActivity = this.activity;
        ProgressDialog progressDialog = this.progressDialog;
        DependentProfileRelation dependentProfileRelation = this.relation;
        String response = (String) obj;
        Objects.requireNonNull(accountInfoActivity);
        Common objectFromJson = Common.getObjectFromJson(response);
        // The dialog is dismissed before the success check so the spinner goes away on both paths.
        progressDialog.dismiss();
        if (objectFromJson.isSuccess()) {
            accountInfoActivity.profile.removeProfileMedications(accountInfoActivity);
            accountInfoActivity.profile.updateMedicationNotificationsForDependentProfileDeletion(accountInfoActivity);
            accountInfoActivity.profile.removeHeathTrackingDataFromDB(accountInfoActivity);
            // The related data is removed before the profile record, and the notification lookup
            // below still reads the ID from the activity's profile field after these removals.
            accountInfoActivity.profile.remove(accountInfoActivity);
            dependentProfileRelation.deleteAllRelationsByDependentID(accountInfoActivity);
            NotificationManagerIxteVo companion = NotificationManagerIxteVo.getInstance(accountInfoActivity);
            ArrayList<NotificationData> notificationsByOwnerId = companion.getNotificationsForOwner(accountInfoActivity.profile.getProfileID());
            // The same list feeds both calls: stored entries are cleared, and any notifications
            // the system is already showing are cancelled.
            companion.clearNotifications(notificationsByOwnerId);
            companion.cancelSystemNotifications(notificationsByOwnerId);
            // Receivers registered with LocalBroadcastManager for this action get the relation's
            // dependent ID under the ProfileID extra.
            Intent putExtra = new Intent("com.delete.local.profile").putExtra("ProfileID", dependentProfileRelation.getDependentProfileID());
            LocalBroadcastManager.getInstance(accountInfoActivity).sendBroadcast(putExtra);
            // The screen closes right after the toast is shown.
            Toast.makeText(accountInfoActivity, R.string.remove_profile_success, Toast.LENGTH_SHORT).show();
            accountInfoActivity.finish();
            // The return skips the failure toast and log below.
            return;
        }
        Toast.makeText(accountInfoActivity, R.string.please_retry_there_was_some_internal_error, Toast.LENGTH_SHORT).show();
        BaseFragmentDagger_MembersInjector.logWarn(AccountInfoActivity.TAG, CommonHelper.startBuilderWithString("server error ").append(objectFromJson.getMessage()).toString());
    }

    public DeleteProfileResponseListener(AccountInfoActivity accountInfoActivity, ProgressDialog progressDialog, DependentProfileRelation dependentProfileRelation) {
        this.activity = accountInfoActivity;
        this.progressDialog = progressDialog;
        this.relation = dependentProfileRelation;
    }
}
