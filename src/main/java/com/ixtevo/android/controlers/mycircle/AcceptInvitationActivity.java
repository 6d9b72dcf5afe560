/*
 * Shows a pending circle invitation for the fam and profile IDs passed in the intent, loaded from
 * the local fam database, and lets the user accept or reject it. Accepting reloads the profile,
 * sends the relation dialog first when its fam type is 0, and otherwise has acceptInvitation send
 * status 3 with every allowed module through FnfRepository. Rejecting sends a decline through the
 * repository and deletes matching local notifications. requestInProgress is shared by both paths
 * to block repeated taps, and dismissProgress clears it. A local "onNewFamConnected" broadcast
 * whose ProfileID equals famId closes the screen.
 */
package com.ixtevo.android.controlers.mycircle;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.controlers.mycircle.adapters.ActivityPermissionListAdapter;
import com.ixtevo.android.controlers.mycircle.dialog.RelationChangeDialog;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.dal.DBHelperProfileConnection;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Modules;
import com.ixtevo.android.models.mycircle.ActivityData;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.models.notification.NotificationFriendRequest;
import com.ixtevo.android.notificationutility.NotificationData;
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.AppHelper;
import com.ixtevo.android.utilities.CustomTypefaceSpan;
import com.ixtevo.android.utilities.DefaultModuleData;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.AppExecutors;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;
import com.ixtevo.android.views.mycircle.custom.PermittedModuleListView;
import com.ixtevo.ftulibrary.FtuManager;

import app.mycircle.listeners.AcceptInvitationBackListener;
import app.mycircle.listeners.AcceptInvitationFtuRunnable;
import app.mycircle.listeners.AcceptInvitationProgressObserver;
import app.mycircle.listeners.AcceptInvitationRelationListener;
import app.mycircle.listeners.AcceptInvitationResultObserver;
import app.util.CommonHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AcceptInvitationActivity extends SupportActivity {

    /**
     * Log tag passed to logWarn when the current profile or the fam profile cannot be found.
     */
    public static final String TAG = AcceptInvitationActivity.class.getSimpleName();

    // Intent Data
    public String profileId, famId;
    /**
     * Loaded in onCreate and loaded again on each accept tap. A null result means the invitation
     * is gone and the screen finishes.
     */
    public FamProfile famProfile;
    /**
     * The default module list after the two DefaultModuleData passes in onCreate. It backs the
     * permission list, and its isAllowed flags decide which module IDs acceptInvitation sends.
     */
    public List<ActivityData> moduleList;
    /**
     * Modules the database returns for this fam and profile pair; null or empty selects the "no
     * shared module" message.
     */
    public List<ActivityData> sharedModules;
    /**
     * Entries of sharedModules whose module ID also appears in moduleList, ordered as moduleList
     * lists them.
     */
    public ArrayList<ActivityData> permittedModules;

    // UI Data
    public ProgressDialog progressDialog;
    public DBHelperFam famDbHelper;
    /**
     * Set on the first accept or reject tap so that later taps are ignored until something clears
     * it.
     */
    public boolean requestInProgress;
    public CustomRobotoButton acceptButton;
    public CustomRobotoButton rejectButton;
    public TextView shareTextView;
    public ActivityPermissionListAdapter permissionAdapter;
    public ListView activityListView;
    public Typeface boldTypeface;

    public TextView relationText;
    public android.graphics.Point screenSize;
    public TextView sharedTextView;
    public GlideRoundImageView personImageView;
    public FtuManager ftuManager;

    /**
     * Host view for the first-time-use overlay that FtuManager places over the whole screen.
     */
    public FrameLayout rootView;
    /**
     * Holds the "Position" intent extra, or -1 when the extra is absent.
     */
    public int position;
    /**
     * Stays null until onCreate passes both profile checks. Both request paths dereference it, so
     * they rely on onCreate having reached that point.
     */
    public FnfRepository repository = null;


    /**
     * Expects famProfile to be non-null and repository to be built; onAcceptFriendRequestClick
     * makes sure of the first. The request carries copies of the IDs and hashes, status 3, and one
     * Modules object per module whose isAllowed is true, holding only its module ID. For example,
     * moduleList A, B, C with only A and C allowed sends two modules, A and C.
     */
    public final void acceptInvitation() {
        FamProfile requestProfile = new FamProfile();
        requestProfile.setProfileID(profileId);
        requestProfile.setFamID(famId);
        requestProfile.setFamType(famProfile.getFamType());
        requestProfile.setProfileHash(famProfile.getProfileHash());
        requestProfile.setFamHash(famProfile.getFamHash());
        requestProfile.setStatus(3);

        ArrayList<Modules> modules = new ArrayList<>();
        Modules selectedModule;
        for (ActivityData module : moduleList) {
            if (module.isAllowed) {
                selectedModule = new Modules();
                selectedModule.setModuleID(module.getModuleID());
                modules.add(selectedModule);
            }
        }
        requestProfile.setFamModules(modules);

        Context context = AcceptInvitationActivity.this;

        // check for connectivity
        if (!BaseFragmentDagger_MembersInjector.isNetworkConnected(AcceptInvitationActivity.this)) {
            requestInProgress = false;
            Toast.makeText(context, R.string.str_please_check_your_internet_connection, Toast.LENGTH_LONG).show();
            return;
        }
        // The local profile takes the selected modules before the server answers, so it already
        // reflects the choice the user sent.
        famProfile.setFamModules(requestProfile.getFamModules());

        // The result is observed with this activity as lifecycle owner. Handling of progress and
        // outcome is left to AcceptInvitationProgressObserver, which gets a reference to this
        // activity.
        repository.respondFamInvitation(requestProfile).observe(this,new AcceptInvitationProgressObserver(this));
    }

    /**
     * The isFinishing check keeps the dialog from being dismissed while the activity is closing.
     * requestInProgress is cleared in every case, even when no dialog is showing, so this also
     * serves as the way to unlock the buttons.
     */
    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
        requestInProgress = false;
    }


    /**
     * Puts the relation label into the "your space" string and sets only that label in the medium
     * font. indexOf finds the label's first occurrence; for example, a label of length 6 found at
     * index 5 gives a span from 5 to 11. If the label is not in the formatted text, indexOf
     * returns -1 and no span is set. A null or blank label shows the "undefined" text entirely in
     * the medium font.
     */
    public final void setRelationText(TextView relationTextView) {
        String availableFamType = famProfile.getFamRelation(this);
        if (!UtilCommon.isNullOrBlank(availableFamType)) {
            String actualText = this.getString(R.string.str_your_space, availableFamType);
            SpannableStringBuilder sb = new SpannableStringBuilder(actualText);

            int indChanger = actualText.indexOf(availableFamType);
            int end = availableFamType.length() + indChanger;
            if (indChanger >= 0 && indChanger < end) {
                Typeface typeface = TextHelper.loadFont(this, R.font.roboto_medium);
                CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", typeface);
                sb.setSpan(typefaceSpan, indChanger, end, 0);
            }
            relationTextView.setText(sb);
        } else {
            String actualText = this.getString(R.string.str_undefine);
            SpannableStringBuilder sb = new SpannableStringBuilder(actualText);
            Typeface typeface = TextHelper.loadFont(this, R.font.roboto_medium);
            CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", typeface);
            sb.setSpan(typefaceSpan, 0, actualText.length(), 0);
            relationTextView.setText(sb);
        }

    }

    /**
     * The dialog opens with the current fam type selected. shouldFinish goes on to
     * AcceptInvitationRelationListener: the accept path passes true and the "change" link passes
     * false.
     */
    public final void showRelationChangeDialog(boolean shouldFinish) {
        RelationChangeDialog dialog = new RelationChangeDialog();
        dialog.selectedRelationId = famProfile.getFamType();
        dialog.listener = new AcceptInvitationRelationListener(this,shouldFinish);
        dialog.setCancelable(true);
        // Uses the framework fragment manager, so RelationChangeDialog must be a framework dialog
        // fragment and not a support one.
        dialog.show(getFragmentManager(), null);
    }

    /**
     * Reloads the profile before acting, so an invitation removed since the screen opened is
     * caught here. When the profile is gone, the activity finishes with the flag still set, which
     * blocks further taps while it closes.
     */
    public void onAcceptFriendRequestClick(View view) {
        if (!requestInProgress) {
            requestInProgress = true;
            famProfile = famDbHelper.getProfileByProfileAndFamId(profileId, famId);
            if (famProfile == null) {
                Toast.makeText(this, R.string.invitation_no_longer_available, Toast.LENGTH_LONG).show();
                BaseFragmentDagger_MembersInjector.logWarn(TAG, "fam profile not found");
                finish();
                return;
            }

            // Fam type 0 opens the relation dialog instead of sending. The flag is cleared at once
            // because nothing has been sent yet, so the user can tap accept again after choosing.
            if (famProfile.getFamType() == 0) {
                showRelationChangeDialog(true);
                requestInProgress = false;
            } else
                acceptInvitation();
        }
    }


    /**
     * The order matters: the receiver is registered before any early return, the current-profile
     * and fam-profile checks run before the repository is built, and moduleList is adjusted before
     * the adapter is given it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initialize local broadcast receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(newConnectionReceiver, new IntentFilter("onNewFamConnected"));

        TextHelper.loadFont(this, R.font.roboto);
        boldTypeface = TextHelper.loadFont(this, R.font.roboto_bold);

        setContentView(R.layout.activity_accept_invitation_new);

        BaseFragmentDagger_MembersInjector.showViewBeforeLollipop(this, R.id.shadowLayout);


        // take passed data in intent
        Intent intent = getIntent();
        profileId = intent.getStringExtra("ProfileID");
        famId = intent.getStringExtra("FamID");
        position = intent.getIntExtra("Position", -1);

        // With no signed-in profile the app goes back to login, and this screen finishes before
        // anything else is set up.
        if (GlobalCache.getInstance(this).getCurrentProfile() == null) {
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile not found");
            AppHelper.restartToLogin(this);
            finish();
            return;
        }
        famDbHelper = new DBHelperFam(this);
        famProfile = famDbHelper.getProfileByProfileAndFamId(profileId, famId);

        if (famProfile == null) {
            Toast.makeText(this, R.string.invitation_no_longer_available, Toast.LENGTH_LONG).show();
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "fam profile not found");
            finish();
            return;
        }
        DBHelperProfileConnection dbHelperProfileConnection = new DBHelperProfileConnection(this);
        AppExecutors appExecutors = AppExecutors.getInstance();
        VolleyRequestManager volleyRequestManager = VolleyRequestManager.getInstance(this);
        AppFileManager appFileManager = AppFileManager.getInstance(this);
        // The repository receives its own DBHelperFam instance, separate from famDbHelper, along
        // with the shared executors, request manager and file manager.
        this.repository = new FnfRepository(getApplication(),appExecutors,new DBHelperFam(this),dbHelperProfileConnection,volleyRequestManager,appFileManager);

        // Both DefaultModuleData passes change moduleList in place, the second one based on the
        // invitation's fam type, and they run before the list is handed to the adapter.
        moduleList = famDbHelper.getDefaultActivityData();

        DefaultModuleData.allowOnlyStepsModule(moduleList);

        DefaultModuleData.applyFamTypeAccess(moduleList, famProfile.getFamType());
        sharedModules = famDbHelper.getActivityModules(famId, profileId);

        rootView = findViewById(R.id.rootViewAcceptInvitation);
        shareTextView = findViewById(R.id.txt_share);
        sharedTextView = findViewById(R.id.txtShared);


        activityListView = findViewById(R.id.activityListView);
        permissionAdapter = new ActivityPermissionListAdapter(this, moduleList);
        activityListView.setAdapter(permissionAdapter);
        personImageView = findViewById(R.id.personImageView);
        personImageView.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                FeedHelper.openProfile(AcceptInvitationActivity.this, famId, null);
            }
        });
        PermittedModuleListView permittedModuleListView = (PermittedModuleListView) findViewById(R.id.rv);

        // The grid starts with four columns and is replaced below when shared modules exist.
        permittedModuleListView.setLayoutManager((new GridLayoutManager(this, 4)));


        // create accept button instance
        acceptButton = findViewById(R.id.acceptButton);
        // attach click listener to acceptFriendRequest button
        acceptButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                onAcceptFriendRequestClick(v);
            }
        });
        // create reject button instance
        rejectButton = findViewById(R.id.rejectButton);
        // attach click listener to RejectFriendRequest button
        rejectButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                onRejectFriendRequestClick(v);
            }
        });


        relationText = findViewById(R.id.personRelationTextView);
        View changeTv = findViewById(R.id.changeTv);
        changeTv.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                showRelationChangeDialog(false);
            }
        });
        String famName = famProfile.getAvailableFamName(this);
        int famColor = famProfile.getFamColor();

        String imgPath = famProfile.getFamPhoto();

        if (!UtilCommon.isNullOrBlank(imgPath)) {
            personImageView.setImageBackground(new File(imgPath));
        } else {
            personImageView.setImageBackground(ImageUtils.createTextDrawable(this, famName, famColor));
        }

        permittedModules = new ArrayList<>();

        // Keeps each shared module whose ID matches a default module, visiting modules in
        // moduleList order. For example, defaults A, B, C and shared C, B, D give permitted B, C.
        // A shared entry listed twice is added twice.
        if (sharedModules != null && sharedModules.size() > 0 && moduleList != null) {
            for (ActivityData model : moduleList) {
                for (ActivityData sharedModule : sharedModules) {
                    if (sharedModule.getModuleID().equals(model.getModuleID())) {
                        permittedModules.add(sharedModule);
                    }
                }
            }

            // The column count is the smaller of 4 and the number of matches, so 2 matches give 2
            // columns and 6 give 4. When there are no matches the four-column manager is kept,
            // because GridLayoutManager rejects a span count below 1.
            int span = 4;
            if (permittedModules.size() < 4) {
                span = permittedModules.size();
            }

            if (span > 0) {
                permittedModuleListView.setLayoutManager(new GridLayoutManager(this, span));
            }

            permittedModuleListView.setData(permittedModules);


            // Sets the fam's name in bold inside the "allowed to see" message, using the same
            // first-occurrence approach and skipping the span when the name is not in the text.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            String s = getString(R.string.str_allowed_to_see, famProfile.getAvailableFamName(this));
            ssb.append(s);
            int indChanger = s.indexOf(famProfile.getAvailableFamName(this));
            int end = famProfile.getAvailableFamName(this).length() + indChanger;
            if (indChanger >= 0 && end >= 0)
                ssb.setSpan(new CustomTypefaceSpan("", boldTypeface), indChanger, end, 0);
            sharedTextView.setText(ssb);


        } else {

            // With nothing shared, the "no shared module" message gets the same bold-name
            // treatment.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            String s = getString(R.string.msg_fam_no_share_module, famProfile.getAvailableFamName(this));
            ssb.append(s);
            int indChanger = s.indexOf(famProfile.getAvailableFamName(this));
            int end = famProfile.getAvailableFamName(this).length() + indChanger;
            if (indChanger >= 0 && end >= 0)
                ssb.setSpan(new CustomTypefaceSpan("", boldTypeface), indChanger, end, 0);
            sharedTextView.setText(ssb);
        }


        TextView nameTextView = findViewById(R.id.personNameTextView);
        nameTextView.setText(famProfile.getAvailableFamName(this));
        nameTextView.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                FeedHelper.openProfile(AcceptInvitationActivity.this, famId, null);
            }
        });
        // update fam relation text
        setRelationText(relationText);


        // The share caption gets the fam name in bold the same way, with the span skipped when
        // indexOf returns -1.
        String stringSharedModules = getString(R.string.str_you_permit_fam_to_see_the_following_module, famProfile.getAvailableFamName(this));
        SpannableStringBuilder builder = CommonHelper.createSpannableFromString(stringSharedModules);
        int index = stringSharedModules.indexOf(famProfile.getAvailableFamName(this));
        int startIndex = index;
        int endIndex = startIndex + famProfile.getAvailableFamName(this).length();

        if (startIndex >= 0 && endIndex >= 0)
            builder.setSpan(new CustomTypefaceSpan("", boldTypeface), startIndex, endIndex, 0);
        shareTextView.setText(builder);


        // initialize toolbar for Actionbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.str_title_acpt_invitation));
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The toolbar's back arrow is handled by AcceptInvitationBackListener and not by the
        // default up navigation.
        toolbar.setNavigationOnClickListener(new AcceptInvitationBackListener(this));

        toolbar.setCameraDistance(3f);

        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_navigation_arrow_back, null);

        if (upArrow != null) {
            // mutate gives this drawable its own state, so the color filter applied next does not
            // tint other users of the same arrow resource.
            upArrow.mutate();
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.circle_primary), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        // Not cancelable, so the user cannot dismiss it while a request runs;
        // onRejectFriendRequestClick replaces the message before showing it.
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setIndeterminate(false);
        progressDialog.setMessage(getString(R.string.str_please_wait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);

        // Dismiss Notification fam requests
        ArrayList<String> notifications = UtilCommon.splitCsvToList(AppSettingDefaultValue.LanguageValueEnum.getDefaultString(this.getApplicationContext(), "ixteVo.utility.managers.CustomNotificationManager.IN_APP_INVITE_NOTIFICATION", null));
        if (!notifications.isEmpty()) {
            ArrayList<String> removedNotificationList = new ArrayList<>();

            NotificationManagerIxteVo manager = NotificationManagerIxteVo.getInstance(getApplicationContext());
            NotificationData notification;
            for (String notificationId : notifications) {
                notification = manager.getNotificationById(Long.parseLong(notificationId));
                if (notification != null && notification.notificationType == 1) {
                    NotificationFriendRequest request = new NotificationFriendRequest();
                    request.setJson(notification.content);
                    if (famId.equals(request.famProfile.getFamID())) {
                        manager.changeReadValue(notification, true, false);
                        manager.cancelSystemNotification(notification);
                        removedNotificationList.add(notificationId);
                    }
                }
            }

            // IDs are collected first and removed after the loop, because removing from
            // notifications while iterating over it would throw ConcurrentModificationException.
            for (String removeId : removedNotificationList) {
                notifications.remove(removeId);
            }
            AppSettingDefaultValue.LanguageValueEnum.putDefaultString(this.getApplicationContext(), "ixteVo.utility.managers.CustomNotificationManager.IN_APP_INVITE_NOTIFICATION",
                    UtilCommon.joinStrings(notifications, false));
        }


        // FTU Implementation


        ftuManager = new FtuManager(this, rootView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // prepareFtu is called with the same key in both conditions, and the overlay is only
        // posted when both return true.
        if (ftuManager.prepareFtu("FTU_PAGE_KEY_ACCEPT_INVITATION")) {


            Display display = getWindowManager().getDefaultDisplay();

            screenSize = new android.graphics.Point();
            // screenSize is filled in before the FTU runnable is posted, and the runnable gets a
            // reference to this activity.
            display.getSize(screenSize);

            if (ftuManager.prepareFtu("FTU_PAGE_KEY_ACCEPT_INVITATION")) {

                // onCreate runs on the main thread, so this Handler posts to the main looper, and
                // the FTU runnable runs about 250 ms later, after the first layout pass has been
                // queued.
                new Handler().postDelayed(new AcceptInvitationFtuRunnable(this), 250);
            }

        }

    }

    /**
     * Unregisters on every destroy, including after an early return from onCreate, because
     * registration happens first there.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newConnectionReceiver);
    }

    /**
     * Closes the screen when a new-connection broadcast carries a ProfileID equal to this screen's
     * famId. A missing or blank ID is ignored.
     */
    public BroadcastReceiver newConnectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String profileId = intent.getStringExtra("ProfileID");
            if (!UtilCommon.isNullOrBlank(profileId) && famId.equals(profileId))
                finish();
        }
    };


    /**
     * The decline request and the notification cleanup both start at once; the cleanup does not
     * wait for the server result, which goes to AcceptInvitationResultObserver. The flag stays set
     * here, and dismissProgress is the method in this class that clears it.
     */
    public void onRejectFriendRequestClick(View view) {

        if (!requestInProgress) {
            requestInProgress = true;
            progressDialog.setMessage(getString(R.string.rejecting_fam));
            progressDialog.show();

            repository.declineFamInvitation(famProfile.getProfileID(),famProfile.getFamID()).observe(this, new AcceptInvitationResultObserver(this));


            // Deletes every type 1 notification owned by this famId and cancels its system
            // notification, so the invitation no longer appears in either place.
            NotificationManagerIxteVo notificationManager = NotificationManagerIxteVo.getInstance(this);
            List<NotificationData> list = notificationManager.getNotificationsForOwner(famId);
            for (NotificationData notificationData : list) {
                if (notificationData.notificationType == 1) {
                    notificationManager.deleteNotification(notificationData, false);
                    notificationManager.cancelSystemNotification(notificationData);
                }
            }
        }

    }
}
