/*
 * Handles accept and reject actions on a family-circle invitation notification. onReceive checks
 * the profile and fam ids, the signed-in profile, the stored FamProfile and network access,
 * stopping at the first failure. It then keeps context and ids in fields that the LiveData
 * observers and sendLocalBroadcast read later. Accept either opens AcceptInvitationActivity (fam
 * type 0) or responds through FnfRepository directly, then marks the matching invitation
 * notifications handled. Reject declines through the repository and deletes those notifications.
 * Repository results arrive asynchronously, while notification changes run at once without waiting
 * for them.
 */
package com.ixtevo.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.FragmentLiveFeed;
import com.ixtevo.android.controlers.mycircle.AcceptInvitationActivity;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.dal.DBHelperProfileConnection;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.mycircle.ActivityData;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.notificationutility.NotificationData;
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.AppHelper;
import com.ixtevo.android.utilities.InvitationHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.utilities.managers.AppExecutors;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.volley.Resource;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;

public class InvitationActionReceiver extends BroadcastReceiver {

    public static final String TAG = InvitationActionReceiver.class.getSimpleName();

    /**
     * These fields are filled in onReceive and read by the anonymous observers and the static
     * sendLocalBroadcast, so they must be set before any repository call.
     */
    public DBHelperFam dbHelper;
    public FnfRepository repository;
    public Context context;
    public Profile currentProfile;
    public FamProfile famProfile;
    public String profileId;

    /**
     * Serves both as the owner key for notification queries and as the ProfileID extra of the
     * local broadcasts.
     */
    public String famId;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
            profileId = intent.getStringExtra("ProfileID");
            famId = intent.getStringExtra("FamID");

            // Both ids are required; if either is blank, a generic error shows and nothing else
            // runs.
            if (UtilCommon.isNullOrBlank(profileId) || UtilCommon.isNullOrBlank(famId)) {
                ViewUtilities.showErrorMessage(context);
                return;
            }
            currentProfile = GlobalCache.getInstance(context).getCurrentProfile();
            if (currentProfile == null) {
                BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile not found");
                // With no signed-in profile, the user is sent back to login instead of acting on
                // the invitation.
                AppHelper.restartToLogin(context);
                return;
            }

            // The field is set only after the early checks, which use the parameter directly.
            this.context = context;
            // The repository gets its own DBHelperFam; dbHelper below is a separate instance used
            // for lookups in this method.
            repository = new FnfRepository(
                    context.getApplicationContext(),
                    AppExecutors.getInstance(),
                    new DBHelperFam(context),
                    new DBHelperProfileConnection(context),
                    VolleyRequestManager.getInstance(context),
                    AppFileManager.getInstance(context));

            dbHelper = new DBHelperFam(context);

            // The returned instance is discarded.
            VolleyRequestManager.getInstance(context);
            famProfile = dbHelper.getProfileByProfileAndFamId(profileId, famId);
            // The id pair must match a stored FamProfile, otherwise an error shows and nothing
            // else runs.
            if (famProfile == null) {
                ViewUtilities.showErrorMessage(context);
                return;
            }
            // The check runs before either action, so offline nothing reaches the repository and
            // the notifications stay as they are.
            if (!BaseFragmentDagger_MembersInjector.isNetworkConnected(context)) {
                Toast.makeText(context, R.string.str_please_check_your_internet_connection, Toast.LENGTH_LONG).show();
                return;
            }

            if (intent.getAction().equals("ACCEPT")) {
                // Fam type 0 hands the decision to AcceptInvitationActivity; any other type is
                // answered here with a profile built from the default activity data list.
                if (famProfile.getFamType() == 0) {
                    Intent i = new Intent(this.context, AcceptInvitationActivity.class);
                    i.putExtra("ProfileID", profileId);
                    i.putExtra("FamID", famId);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.context.startActivity(i);
                } else {
                    ArrayList<ActivityData> connectionActivityDataList = dbHelper.getDefaultActivityData();
                    FamProfile profile =
                            InvitationHelper.buildFamRequestProfile(famProfile, connectionActivityDataList);
                    LiveData<Resource<FamProfile>> data = repository.respondFamInvitation(profile);
                    // observeForever is used because a receiver has no lifecycle owner. The
                    // observer removes itself on the first status other than 4, so a sequence 4,
                    // 4, 0 keeps it through two updates and detaches it at 0.
                    data.observeForever(new Observer<Resource<?>>() {
                        @Override
                        public void onChanged(Resource<?> resource) {
                            // status 4 is an intermediate state, keep observing until another one arrives
                            if (resource.status != 4) {
                                data.removeObserver(this);
                            }

                            // Status 0 flags the live feed for refresh, broadcasts
                            // onNewFamConnected with the fam id and calls toggleFamProfileChanged.
                            // Statuses 1 and 3 show an error, 2 shows an info message, and any
                            // other value is ignored.
                            switch (resource.status) {
                                case 0:
                                    FragmentLiveFeed.profileUpdated = true;
                                    sendLocalBroadcast(InvitationActionReceiver.this, "onNewFamConnected");
                                    FnfRepository.toggleFamProfileChanged(InvitationActionReceiver.this.context);
                                    break;
                                case 1:
                                    ViewUtilities.showErrorMessage(InvitationActionReceiver.this.context);
                                    break;
                                case 2:
                                    ViewUtilities.showInfoMessage(InvitationActionReceiver.this.context);
                                    break;
                                case 3:
                                    ViewUtilities.showErrorMessage(InvitationActionReceiver.this.context);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });

                }

                // Runs right after the activity start or repository call, not after its result, so
                // the notifications are marked regardless of how the response later turns out.
                List<NotificationData> notifyList = NotificationManagerIxteVo.getInstance(context).queryNotificationsByOwner(famId);
                for (NotificationData data : notifyList) {
                    // 1: invitation notification
                    if (data.notificationType == 1) {
                        // The handled flag is written back through updateNotification, and the
                        // system notification is cancelled so it leaves the tray.
                        data.handled = 1;
                        NotificationManagerIxteVo.getInstance(context).updateNotification(data, false);
                        NotificationManagerIxteVo.getInstance(context).cancelSystemNotification(data);
                    }

                }
            } else if (intent.getAction().equals("REJECT")) {
                // The decline result follows the same detach rule as accept: observation stops at
                // the first status other than 4.
                LiveData<Resource<FamProfile>> data = repository.declineFamInvitation(profileId, famId);

                data.observeForever(new Observer<Resource<?>>() {
                    @Override
                    public void onChanged(Resource<?> resource) {
                        // status 4 is an intermediate state, keep observing until another one arrives
                        if (resource.status != 4) {
                            data.removeObserver(this);
                        }
                        switch (resource.status) {
                            case 0:
                                // These callbacks use the captured onReceive parameter for context
                                // rather than the field; only the broadcast reads the field.
                                sendLocalBroadcast(InvitationActionReceiver.this, "onNewInvitationReceivedOrDenied");
                                FnfRepository.toggleFamProfileChanged(context);
                                break;
                            case 1:
                                ViewUtilities.showErrorMessage(context);
                                break;
                            case 2:
                                ViewUtilities.showInfoMessage(context);
                                break;
                            case 3:
                                ViewUtilities.showErrorMessage(context);
                                break;
                            default:
                                break;
                        }
                    }
                });
                // On reject, type 1 invitations owned by the fam are deleted outright instead of
                // being marked handled.
                List<NotificationData> notifyList = NotificationManagerIxteVo.getInstance(context).queryNotificationsByOwner(famId);
                for (NotificationData notificationData : notifyList) {
                    if (notificationData.notificationType == 1) {
                        NotificationManagerIxteVo.getInstance(context).deleteNotification(notificationData, false);
                        NotificationManagerIxteVo.getInstance(context).cancelSystemNotification(notificationData);
                    }

                }
            }
        }
    }

    /**
     * The intent action is the given name, and the ProfileID extra carries receiver.famId, not the
     * profileId field. Delivery stays inside the app process through LocalBroadcastManager, and
     * receiver.context must already be set.
     */
    public static void sendLocalBroadcast(InvitationActionReceiver receiver, String onNewInvitationReceivedOrDenied) {
        Intent broadcastIntent = new Intent(onNewInvitationReceivedOrDenied);
        broadcastIntent.putExtra("ProfileID", receiver.famId);
        LocalBroadcastManager.getInstance(receiver.context).sendBroadcast(broadcastIntent);
    }
}
