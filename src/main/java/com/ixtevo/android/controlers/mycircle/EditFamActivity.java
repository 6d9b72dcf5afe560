/*
 * Lets the signed-in user view and edit one connected family member: the relation type and which
 * activity modules that member may see. onCreate loads the member from DBHelperFam using the
 * "FAMID" extra, then fills the header, a grid of the modules the member shares, and an editable
 * permission list backed by ActivityPermissionListAdapter. Edits are tracked in currentFamType and
 * in the adapter's changed flag, and updateButtonState recolors the update button after each
 * permission toggle. Pressing update can send two independent server requests, one for the
 * relation and one for the module mapping, and broadcasts "FamEdited" as soon as any update
 * starts. The two flags isFamRelationUpdating and isModulesUpdating make the activity finish only
 * after every request it sent has succeeded.
 */
package com.ixtevo.android.controlers.mycircle;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.ProfileImageActivity;
import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew;
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog;
import com.ixtevo.android.controlers.mycircle.adapters.ActivityPermissionListAdapter;
import com.ixtevo.android.controlers.mycircle.dialog.RelationChangeDialog;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.dal.DBHelperTallaVo;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Modules;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.medicine.Medication;
import com.ixtevo.android.models.mycircle.ActivityData;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.models.mycircle.ProfileFamModule;
import com.ixtevo.android.models.mycircle.ProfileFamModules;
import com.ixtevo.android.utilities.AppHelper;
import com.ixtevo.android.utilities.CustomTypefaceSpan;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.MedicineBoxAPIHelper;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;
import com.ixtevo.android.views.mycircle.custom.MyListView;
import com.ixtevo.android.views.mycircle.custom.PermittedModuleListView;

import app.util.CommonHelper;
import app.mycircle.listeners.EditFamBackListener;
import app.mycircle.listeners.RelationChangeHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class EditFamActivity extends com.ixtevo.android.controlers.common.SupportActivity {

    public static final String TAG = EditFamActivity.class.getSimpleName();

    // Views
    public GlideRoundImageView famImage;
    public TextView famNameView;
    public TextView relationView;
    /**
     * Rows of the editable permission list; its changed flag and its activities list drive both
     * updateButtonState and the update click handler.
     */
    public ActivityPermissionListAdapter permissionListAdapter;
    public TextView sharedInfoView;
    public TextView permissionInfoView;

    /**
     * Hosts the editable permission list, while permittedModuleListView below shows the read-only
     * grid of modules the member shares with the user.
     */
    public MyListView permittedModuleList;
    public PermittedModuleListView permittedModuleListView;
    public TextView editButton;
    public TextView updateButton;

    // Data
    public String famId;
    /**
     * Relation type as loaded in onCreate, compared with currentFamType in the update handler, in
     * onBackPressed and in updateButtonState to detect a relation edit.
     */
    public int initialFamType;
    public int currentFamType;
    public String profileId;
    public FamProfile famProfile;

    public Typeface boldTypeface;
    public ProgressDialog progressDialog;
    /**
     * True while the relation request is in flight; the module success handler finishes the
     * activity only when this is false, and a failed relation request leaves it true.
     */
    public boolean isFamRelationUpdating;
    /**
     * Counterpart of isFamRelationUpdating for the module mapping request; the relation success
     * handler finishes only when this is false.
     */
    public boolean isModulesUpdating;

    public DBHelperFam dbHelper;

    /**
     * The "FAMID" extra set here is the key onCreate reads back to look up the member's
     * FamProfile.
     */
    public static void launch(Context context, String famProfileId) {
        Intent intent = new Intent(context, EditFamActivity.class);
        intent.putExtra("FAMID", famProfileId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a current profile no member can be looked up, so the user is sent back to login
        // and this screen closes before any view is inflated.
        final Profile profile = GlobalCache.getInstance(this).getCurrentProfile();

        if (profile == null) {
            AppHelper.restartToLogin(this);
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile found null");
            finish();
            return;
        }

        TextHelper.loadFont(this, R.font.roboto);
        boldTypeface = TextHelper.loadFont(this, R.font.roboto_bold);

        profileId = profile.getProfileID();
        dbHelper = new DBHelperFam(this);

        setContentView(R.layout.edit_fam_activity);

        famId = getIntent().getStringExtra("FAMID");
        // The member is looked up by the current profile id plus the fam id; if no such connection
        // is stored, the activity closes at once with nothing shown.
        famProfile = dbHelper.getProfileByProfileAndFamId(GlobalCache.getInstance(this).getCurrentProfile().getProfileID(), famId);

        boolean valid = famProfile != null;
        if (!valid) {
            finish();
            return;
        }

        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());

        // One dialog is shared by the relation and module requests; each shows it only if it is
        // not already showing, and dismissProgress closes it on success or failure.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.str_loading));
        progressDialog.setMessage(getString(R.string.str_please_wait));

        famImage = (GlideRoundImageView) findViewById(R.id.famImage);
        // A tap opens the full image viewer with the member's photo path, accounts and display
        // name, with layout changes turned off.
        famImage.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                Intent intent = new Intent(EditFamActivity.this, ProfileImageActivity.class);
                intent.putExtra("ProfileImageActivity_imagePath", famProfile.getFamPhoto());
                intent.putExtra("ProfileImageActivity_changeLayoutEnabled", false);
                intent.putExtra("ProfileImageActivity_phoneNumber", famProfile.getFamAccounts(v.getContext(), true));
                intent.putExtra("ProfileImageActivity_profileName", famProfile.getAvailableFamName(EditFamActivity.this));
                startActivity(intent);
            }
        });

        famNameView = (TextView) findViewById(R.id.txtFamName);
        relationView = (TextView) findViewById(R.id.txtRelation);
        sharedInfoView = (TextView) findViewById(R.id.txtFamShared);
        permissionInfoView = (TextView) findViewById(R.id.txtPermTv);
        permittedModuleListView = (PermittedModuleListView) findViewById(R.id.permittedModuleListView);

        editButton = (TextView) findViewById(R.id.editButton);
        // The relation dialog opens preselected with the stored relation type; the chosen value is
        // handed to a RelationChangeHandler bound to this activity.
        editButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                RelationChangeDialog relationChangeDialog = new RelationChangeDialog();
                relationChangeDialog.selectedRelationId = famProfile.getFamType();
                relationChangeDialog.listener = new RelationChangeHandler(EditFamActivity.this);
                relationChangeDialog.setCancelable(true);
                relationChangeDialog.show(getFragmentManager(), null);
            }
        });

        updateButton = (TextView) findViewById(R.id.updateButton);
        // The button starts disabled and is first enabled by updateButtonState when a permission
        // toggle fires the adapter listener.
        updateButton.setEnabled(false);
        updateButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                // The connectivity check comes first so that neither request is started, no flag
                // is set and no broadcast is sent while offline.
                if (!BaseFragmentDagger_MembersInjector.isNetworkConnected(EditFamActivity.this)) {
                    Toast.makeText(EditFamActivity.this, getString(R.string.str_please_check_your_internet_connection), Toast.LENGTH_LONG).show();
                    return;
                }

                boolean updateTriggered = false;
                // A relation request is sent only when the selected type differs from the one
                // loaded in onCreate.
                if (initialFamType != currentFamType) {
                    updateTriggered = true;
                    isFamRelationUpdating = true;

                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }

                    VolleyRequestManager requestManager = VolleyRequestManager.getInstance(EditFamActivity.this);

                    // The payload carries just the owner profile id, the new fam type and the fam
                    // id.
                    FamProfile updateProfile = new FamProfile();
                    updateProfile.setProfileID(profileId);
                    updateProfile.setFamType(currentFamType);
                    updateProfile.setFamID(famId);

                    String jsonStr = updateProfile.getJSon();

                    BaseFragmentDagger_MembersInjector.logDebug("Tag", "New Modules Invitation: \n" + jsonStr);

                    JsonRequestBuilder jsonRequestBuilder = new JsonRequestBuilder(requestManager.appContext,
                            "api/ActivityFamProfile/UpdateActivityFamType",
                            jsonStr,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Common common = Common.getObjectFromJson(response);

                                    if (common.isSuccess()) {
                                        BaseFragmentDagger_MembersInjector.logDebug(TAG, "Updated fam relation success");
                                        // The local relation is written only after the server
                                        // reports success, so a failed request leaves the database
                                        // with the old type.
                                        dbHelper.updateFamType(profileId, famId, currentFamType);
                                        isFamRelationUpdating = false;

                                        // The activity closes here only when no module request is
                                        // pending; otherwise the module success handler finishes
                                        // it.
                                        if (!isModulesUpdating) {
                                            dismissProgress(EditFamActivity.this);
                                            finish();
                                        }
                                    } else {
                                        // On a server-side failure the progress dialog closes but
                                        // the activity stays open so the user can retry.
                                        dismissProgress(EditFamActivity.this);
                                        BaseFragmentDagger_MembersInjector.logDebug(TAG, "Failed to save fam relation. " + common.getMessage());
                                        Toast.makeText(EditFamActivity.this, getString(R.string.please_retry_there_was_some_internal_error), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                    );

                    // The manager and the builder are linked to each other before send, and the
                    // error listener is attached before send so network failures reach it.
                    requestManager.requestBuilder = jsonRequestBuilder;
                    jsonRequestBuilder.requestManager = requestManager;
                    jsonRequestBuilder.errorListener = new CustomVolleyErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            super.onErrorResponse(error);
                            dismissProgress(EditFamActivity.this);
                            BaseFragmentDagger_MembersInjector.logDebugException(TAG, error);
                            Toast.makeText(EditFamActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                        }
                    };

                    jsonRequestBuilder.send();

                    // The relation edit event is queued right after sending, whatever the server
                    // later answers.
                    CircleLog log = CircleLog.createEvent(profileId, "FAM_PROFILE_RELATION_EDITED");
                    LoggerService.enqueueLog(EditFamActivity.this, log);
                }

                // The adapter flag only says a toggle happened; the real comparison with stored
                // rows follows below and decides whether a request is sent.
                if (permissionListAdapter.changed) {

                    // The member is read again from the database because the connection may have
                    // been removed since onCreate; if so, the user is told and the screen closes.
                    famProfile = dbHelper.getProfileByProfileAndFamId(GlobalCache.getInstance(EditFamActivity.this).getCurrentProfile().getProfileID(), famId);

                    if (famProfile == null) {
                        Toast.makeText(EditFamActivity.this, R.string.str_no_fam_connection, Toast.LENGTH_SHORT).show();
                        finish();
                    } else {

                        // These are the adapter's rows with their current toggle state, the same
                        // list permissionListAdapter was built with.
                        List<ActivityData> currentActivities = ((ActivityPermissionListAdapter)permittedModuleList.getAdapter()).activities;

                        if (currentActivities != null) {
                            // Stored rows queried with the owner profile id first, the same order
                            // used in updateButtonState.
                            List<ActivityData> previousActivities = dbHelper.getActivityModules(famProfile.getProfileID(), famProfile.getFamID());

                            List<ActivityData> newActivities = new ArrayList<>();

                            // Only allowed rows are kept, so the comparison is between stored rows
                            // and the set of modules now switched on.
                            for (int i = 0; i < currentActivities.size(); i++) {
                                if (currentActivities.get(i).isAllowed) {
                                    newActivities.add(currentActivities.get(i));
                                }
                            }

                            // For example, stored rows A and B against allowed rows A and C have
                            // equal sizes, but C is not found among the stored ids, so an update
                            // is needed.
                            boolean needToUpdate = hasPermissionChanges(previousActivities, newActivities);

                            BaseFragmentDagger_MembersInjector.logDebug(TAG, "need to update @" + needToUpdate);

                            if (needToUpdate) {
                                // The request payload lists only the allowed modules; a module
                                // switched off is expressed by being absent from the list.
                                final ArrayList <ProfileFamModule> profileFamModuleList = new ArrayList <>();

                                for(ActivityData activityData : currentActivities ) {

                                    if(activityData.isAllowed) {

                                        ProfileFamModule profileFamModule = new ProfileFamModule();
                                        // Each row gets a fresh random id and status 2, with the
                                        // owner profile id and the fam id taken from the reloaded
                                        // famProfile.
                                        profileFamModule.setID(UUID.randomUUID().toString());
                                        profileFamModule.setModuleID(activityData.getModuleID());
                                        profileFamModule.setProfileID(famProfile.getProfileID());
                                        profileFamModule.setFamID(famProfile.getFamID());
                                        profileFamModule.setStatus(2);
                                        profileFamModuleList.add(profileFamModule);

                                    } else if(activityData.getModuleID().equals("111")) {

                                        // A module with id "111" that is not allowed starts a
                                        // background task that removes this member from the notify
                                        // list of each of the current profile's medications.
                                        final EditFamActivity activity = EditFamActivity.this;

                                        new AsyncTask<Void, Void, Void>() {
                                            @Override
                                            protected Void doInBackground(Void... voids) {

                                                DBHelperTallaVo dbHelperTallaVo = new DBHelperTallaVo(activity);
                                                // Medications of the current profile are loaded into
                                                // the static DBHelperTallaVo.medicationsInMemory
                                                // list, which the loop below walks.
                                                dbHelperTallaVo.loadMedicationsInMemory(GlobalCache.getInstance(activity).getCurrentProfile().getProfileID());

                                                for (Medication medication : DBHelperTallaVo.medicationsInMemory) {
                                                    // After a matching id is removed the loop breaks at
                                                    // once, so the for-each iterator never advances over
                                                    // the changed list, which would throw
                                                    // ConcurrentModificationException; at most one entry
                                                    // per medication is removed.
                                                    for (String famId : medication.famIDsToNotify) {
                                                        if (famProfile.getFamID().equals(famId)) {
                                                            medication.famIDsToNotify.remove(famId);
                                                            // Each changed medication is saved locally first and
                                                            // then sent through MedicineBoxAPIHelper.
                                                            dbHelperTallaVo.updateMedication(GlobalCache.getInstance(activity).getCurrentProfile().getProfileID(), medication);

                                                            MedicineBoxAPIHelper.saveMedicationEntity(medication.userID, medication, true);
                                                            break;
                                                        }
                                                    }
                                                }

                                                // recovering active profile
                                                if (GlobalCache.getInstance(activity).getSelectedProfile() != null) {
                                                    // The static in-memory list is reloaded for the
                                                    // selected profile, if there is one, so it again
                                                    // matches the profile in view rather than the one
                                                    // cleaned up above.
                                                    dbHelperTallaVo.loadMedicationsInMemory(GlobalCache.getInstance(activity).getSelectedProfile().getProfileID());
                                                }
                                                return null;
                                            }
                                        }.execute();
                                    }
                                }

                                // The flag is set in the same click, after the relation request
                                // was sent, so a relation success handler that runs later sees
                                // that a module request is still pending.
                                isModulesUpdating = true;

                                if (!progressDialog.isShowing()) {
                                    progressDialog.show();
                                }

                                VolleyRequestManager requestManager = VolleyRequestManager.getInstance(EditFamActivity.this);

                                ProfileFamModules profileFamModules = new ProfileFamModules();
                                // The mapping is keyed by the owner profile id and the fam id from
                                // the activity fields rather than from the reloaded famProfile.
                                profileFamModules.setProfileFamModuleList(profileFamModuleList);
                                profileFamModules.setProfileID(profileId);
                                profileFamModules.setFamID(famId);

                                String jsonStr = profileFamModules.getJSon();

                                BaseFragmentDagger_MembersInjector.logDebug("Tag", "New Modules Invitation: \n" + jsonStr);

                                JsonRequestBuilder jsonRequestBuilder = new JsonRequestBuilder(requestManager.appContext,
                                        "api/ProfileFamModules/UpadteProfileFamModules",
                                        jsonStr,
                                        new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                Common common = Common.getObjectFromJson(response);

                                                if (common.isSuccess()) {
                                                    // removeFamProfile is called for the pair before the
                                                    // new rows are inserted, in that order, and only
                                                    // after the server reports success.
                                                    dbHelper.removeFamProfile(famProfile.getProfileID(), famProfile.getFamID());
                                                    dbHelper.insertModuleRows(profileFamModuleList);
                                                    BaseFragmentDagger_MembersInjector.logDebug(TAG, "Updated fam module mapping");
                                                    isModulesUpdating = false;

                                                    // The activity closes only when the relation request
                                                    // is not pending or did not fail.
                                                    if (!isFamRelationUpdating) {
                                                        dismissProgress(EditFamActivity.this);
                                                        finish();
                                                    }
                                                } else {
                                                    // A non-success answer closes the progress dialog
                                                    // and logs a warning but, unlike the relation
                                                    // branch, shows no toast.
                                                    dismissProgress(EditFamActivity.this);
                                                    BaseFragmentDagger_MembersInjector.logWarn(TAG, "Failed to save module mappings." + common.getMessage());
                                                }
                                            }
                                        }
                                );

                                requestManager.requestBuilder = jsonRequestBuilder;
                                jsonRequestBuilder.requestManager = requestManager;
                                jsonRequestBuilder.errorListener = new CustomVolleyErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        super.onErrorResponse(error);
                                        dismissProgress(EditFamActivity.this);
                                        BaseFragmentDagger_MembersInjector.logDebugException(TAG, error);
                                        Toast.makeText(EditFamActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                                    }
                                };

                                jsonRequestBuilder.send();
                            }
                        }
                    }

                    // log the module edit
                    CircleLog log = CircleLog.createEvent(profileId, "FAM_PROFILE_MODULE_EDITED");
                    // The module edit event is queued whenever the adapter reports a change, even
                    // when the comparison found no difference and no request was sent.
                    LoggerService.enqueueLog(EditFamActivity.this, log);

                    // This also marks the click as an update, so the broadcast below goes out
                    // whenever the adapter reports a change.
                    updateTriggered = true;
                }

                // With neither a relation change nor an adapter change, the user only gets a toast
                // and nothing is sent or broadcast.
                if (!updateTriggered) {
                    Toast.makeText(EditFamActivity.this, getString(R.string.mycircle_profile_edit_nothing_to_change), Toast.LENGTH_LONG).show();
                } else {
                    // The broadcast goes out as soon as requests have started, not after the
                    // server confirms them; the "ProfileID" extra carries the fam id.
                    Intent intent = new Intent("FamEdited");
                    intent.putExtra("ProfileID", famId);
                    LocalBroadcastManager.getInstance(EditFamActivity.this).sendBroadcast(intent);

                }
            }
        });

        permittedModuleList = (MyListView) findViewById(R.id.permittedModuleList);

        // Setting data
        famNameView.setText(famProfile.getAvailableFamName(this));

        // A stored photo path is shown as a file; otherwise a drawable built from the member's
        // name and color stands in.
        if (!UtilCommon.isNullOrBlank(famProfile.getFamPhoto())) {
            famImage.setImageBackground(new File(famProfile.getFamPhoto()));
        } else {
            famImage.setImageBackground(ImageUtils.createTextDrawable(this, famProfile.getAvailableFamName(this), famProfile.getFamColor()));
        }

        // Both types start equal, so no relation change is pending until a different value is
        // stored in currentFamType.
        currentFamType = famProfile.getFamType();
        initialFamType = famProfile.getFamType();

        setRelationText(relationView, famProfile);

        // The grid shows the member's own module rows in the order of the default module list; for
        // example, defaults A, B, C and member rows C, A give the grid A, C.
        ArrayList<ActivityData> listOfModules = new ArrayList<>();
        ArrayList<ActivityData> defaultActivities = dbHelper.getDefaultActivityData();
        // This query passes the fam id first, reading the rows from the member's side, unlike the
        // owner-side queries later that pass the profile id first.
        List<ActivityData> famActivities = dbHelper.getActivityModules(famProfile.getFamID(), famProfile.getProfileID());
        for (Modules module : defaultActivities) {
            for (ActivityData famActivity : famActivities) {
                if (module.getModuleID().equals(famActivity.getModuleID())) {
                    listOfModules.add(famActivity);
                }
            }
        }

        // The grid uses at most 4 columns: 6 modules give 4 columns, 3 modules give 3.
        int numberOfColumn = 4;
        if (listOfModules.size() < 4) {
            numberOfColumn = listOfModules.size();
        }

        // With no modules the column count is 0, so no layout manager is set, since
        // GridLayoutManager rejects a span count below 1.
        if (numberOfColumn > 0) {
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(EditFamActivity.this, numberOfColumn);
            permittedModuleListView.setLayoutManager(gridLayoutManager);
        }

        permittedModuleListView.setData(listOfModules);

        // Passing the fam id selects the branch of setSharedInfoText that describes what the
        // member shares with the user.
        setSharedInfoText(famActivities ,famProfile.getFamID());

        List<ActivityData> profileActivities = dbHelper.getActivityModules(famProfile.getProfileID(), famProfile.getFamID());
        // Passing the owner profile id selects the other branch, which describes what the user
        // lets the member see.
        setSharedInfoText(profileActivities ,famProfile.getProfileID());

        // The permission list starts from all default modules, and each one matching an allowed
        // owner-side row is switched on; the inner loop stops at the first match.
        ArrayList<ActivityData> permissionActivities = dbHelper.getDefaultActivityData();
        for (ActivityData activityData : profileActivities) {
            if (activityData.isAllowed) {
                for (ActivityData personalActivityData : permissionActivities) {
                    if (personalActivityData.getModuleID().equals(activityData.getModuleID())) {
                        personalActivityData.isAllowed = true;
                        break;
                    }
                }
            }
        }

        permissionListAdapter = new ActivityPermissionListAdapter(EditFamActivity.this, permissionActivities);
        // The count passed in is ignored; updateButtonState recomputes the whole comparison
        // against the database on each toggle.
        permissionListAdapter.permissionListener = new ActivityPermissionListAdapter.PermissionChangedListener() {
            @Override
            public void onPermissionLCounterChanged(int notAllowedCount) {
                updateButtonState(EditFamActivity.this);
            }
        };

        permittedModuleList.setAdapter(permissionListAdapter);

        //show back button
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);



        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The toolbar's navigation tap is handled by EditFamBackListener instead of the default up
        // behavior.
        toolbar.setNavigationOnClickListener(new EditFamBackListener(EditFamActivity.this));
        toolbar.setCameraDistance(3);

        // mutate() gives this drawable its own state, so the color filter set next does not tint
        // other uses of the same back arrow resource.
        Drawable backIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_navigation_arrow_back, null).mutate();
        backIcon.setColorFilter(ContextCompat.getColor(this, R.color.my_family_color), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backIcon);
    }

    /**
     * Decides whether the allowed rows differ from the stored rows by comparing module ids, not
     * list order. A size difference returns true at once; next, every new id must appear among the
     * previous ids; last, any id present in both with a different isAllowed value returns true.
     * Stored A, B against new B, A returns false. Duplicate ids are only checked for presence, so
     * new A, A against stored A, B also returns false when their isAllowed values match.
     */
    public final boolean hasPermissionChanges(List<ActivityData> previousActivities, List<ActivityData> newActivities) {
        if (previousActivities.size() != newActivities.size()) {
            return true;
        }

        for (int i = 0; i < newActivities.size(); i++) {
            boolean found = false;

            for (int j = 0; j < previousActivities.size(); j++) {
                if (newActivities.get(i).getModuleID().equals(previousActivities.get(j).getModuleID())) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                return true;
            }
        }

        // Only reached when sizes match and every new id was found, so this last pass only looks
        // for a changed isAllowed value on matching ids.
        for (int i = 0; i < newActivities.size(); i++) {
            for (int j = 0; j < previousActivities.size(); j++) {
                if (newActivities.get(i).getModuleID().equals(previousActivities.get(j).getModuleID())) {
                    if (newActivities.get(i).isAllowed != previousActivities.get(j).isAllowed) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Shows the relation inside the localized sentence, with the relation text in a medium font;
     * when the profile has no relation the view is left unchanged.
     */
    public final void setRelationText(TextView relationView, FamProfile famProfile) {
        String relation = famProfile.getFamRelation(EditFamActivity.this);

        if (relation == null) {
            return;
        }

        String str = getString(R.string.str_your_space, relation);

        SpannableStringBuilder spannable = new SpannableStringBuilder(str);

        // The span covers the first occurrence of the relation in the built sentence and is
        // applied only when it is found and not empty.
        int startIndex =  str.indexOf(relation);
        int endIndex = startIndex +  relation.length();

        if (startIndex >= 0 && startIndex < endIndex) {
            Typeface customTypeface = TextHelper.loadFont(this, R.font.roboto_medium);
            CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan("", customTypeface);
            spannable.setSpan(customTypefaceSpan, startIndex, endIndex, 0);
        }

        relationView.setText(spannable);
    }

    /**
     * Writes one of four sentences: when profileId equals the member's fam id the text goes to
     * sharedInfoView and describes what the member shares, otherwise it goes to permissionInfoView
     * and describes what the user permits. In each case an empty list picks the "nothing shared"
     * wording, and the member's name is set in the bold typeface.
     */
    public final void setSharedInfoText(List<ActivityData> activityData, String profileId) {

        if (famProfile.getFamID().equals(profileId)) {

            // The sentence starts with an Arabic letter mark in right-to-left layouts and a
            // left-to-right mark otherwise, so the text runs in the layout's direction.
            final boolean right_to_left = UtilCommon.isRtl();

            if (activityData.size() > 0) {
                String str = CommonHelper.startBuilderWithString(right_to_left ? "\u061c" : "\u200e")
                        .append(getString(R.string.str_fam_allows_you_to_see, famProfile.getAvailableFamName(this)))
                        .toString();

                SpannableStringBuilder spannableStringBuilder = CommonHelper.createSpannableFromString(str);
                // The index is taken in the text that already holds the direction mark, so the
                // bold span lands on the name in the spannable built from it.
                int startIndex = str.indexOf(famProfile.getAvailableFamName(this));
                int endIndex = startIndex + famProfile.getAvailableFamName(this).length();
                CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan("", boldTypeface);
                spannableStringBuilder.setSpan(customTypefaceSpan, startIndex, endIndex, 0);

                sharedInfoView.setText(spannableStringBuilder);
            } else {

                String str = getString(R.string.str_fam_did_not_share_any_activity_with_you, famProfile.getAvailableFamName(this));

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(right_to_left ? "\u061c" : "\u200e");

                spannableStringBuilder.append(str);
                // the direction mark is in front of the text, so search the whole built text
                int startIndex = spannableStringBuilder.toString().indexOf(famProfile.getAvailableFamName(this));
                int endIndex = startIndex + famProfile.getAvailableFamName(this).length();
                CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan("", boldTypeface);
                spannableStringBuilder.setSpan(customTypefaceSpan, startIndex, endIndex, 0);

                sharedInfoView.setText(spannableStringBuilder);
            }
        } else {

            // The owner-side sentences add no direction mark, so indexes found in the localized
            // string apply to the spannable as they are.
            if (activityData.size() > 0) {
                String str = getString(R.string.str_you_permit_fam_to_see_the_following_module, famProfile.getAvailableFamName(this));

                SpannableStringBuilder spannableStringBuilder = CommonHelper.createSpannableFromString(str);
                int startIndex = str.indexOf(famProfile.getAvailableFamName(this));
                int endIndex = startIndex + famProfile.getAvailableFamName(this).length();
                CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan("", boldTypeface);
                spannableStringBuilder.setSpan(customTypefaceSpan, startIndex, endIndex, 0);

                permissionInfoView.setText(spannableStringBuilder);
            } else {

                String str = getString(R.string.str_fam_can_not_see_any_module, famProfile.getAvailableFamName(this));

                SpannableStringBuilder spannableStringBuilder = CommonHelper.createSpannableFromString(str);
                int startIndex = str.indexOf(famProfile.getAvailableFamName(this));
                int endIndex = startIndex + famProfile.getAvailableFamName(this).length();
                CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan("", boldTypeface);
                spannableStringBuilder.setSpan(customTypefaceSpan, startIndex, endIndex, 0);

                permissionInfoView.setText(spannableStringBuilder);
            }
        }
    }

    /**
     * Closes at once only when neither the relation nor the permissions were changed; otherwise
     * the user must confirm discarding the edits first.
     */
    @Override
    public void onBackPressed() {
        if (initialFamType == currentFamType) {

            if(!permissionListAdapter.changed) {
                super.onBackPressed();
                return;
            }
        }

        // Choosing yes finishes the activity without sending anything; choosing no leaves the
        // screen open with its edits kept.
        CustomConfirmDialog customConfirmDialog = new CustomConfirmDialog();
        CustomBaseDialogNew.ButtonListener buttonListener = new CustomBaseDialogNew.ButtonListener() {
            @Override
            public void onPositiveClick() {
                finish();
            }

            @Override
            public void onNegativeClick() {

            }
        };

        String title = getString(R.string.dialog_confirm);
        String description = getString(R.string.discard_changes);
        String positive = getString(R.string.str_yes);
        String negative = getString(R.string.str_no);

        customConfirmDialog.buttonListener = buttonListener;
        customConfirmDialog.title = title;
        customConfirmDialog.description = description;
        customConfirmDialog.yesText = positive;
        customConfirmDialog.noText = negative;
        customConfirmDialog.themeType = 1;
        customConfirmDialog.setCancelable(true);

        customConfirmDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * The shared progress dialog is closed before the window goes away, since a dialog still
     * showing on a destroyed activity leaks its window.
     */
    @Override
    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Compares the adapter's allowed rows with the stored owner-side rows through
     * hasPermissionChanges, as the update handler does, and marks the button active when either
     * that comparison or the relation type shows a change.
     */
    public static void updateButtonState(EditFamActivity activity) {

        boolean needToUpdate = false;
        List<ActivityData> currentActivities = ((ActivityPermissionListAdapter)activity.permittedModuleList.getAdapter()).activities;

        if (currentActivities != null) {
            List<ActivityData> previousActivities = activity.dbHelper.getActivityModules(activity.famProfile.getProfileID(), activity.famProfile.getFamID());

            List<ActivityData> newActivities = new ArrayList<>();

            for (int i = 0; i < currentActivities.size(); i++) {
                if (currentActivities.get(i).isAllowed) {
                    newActivities.add(currentActivities.get(i));
                }
            }

            needToUpdate = activity.hasPermissionChanges(previousActivities, newActivities);

            BaseFragmentDagger_MembersInjector.logDebug(TAG, "need to update @" + needToUpdate);
        }

        // Both branches leave the button enabled; only the text color tells the user whether there
        // is anything to send.
        if (activity.initialFamType != activity.currentFamType || needToUpdate) {
            activity.updateButton.setTextColor(ContextCompat.getColor(activity, R.color.my_family_color));
            activity.updateButton.setEnabled(true);
        } else {
            activity.updateButton.setTextColor(ContextCompat.getColor(activity, R.color.light_gray_color));
            activity.updateButton.setEnabled(true);
        }
    }

    /**
     * Any exception from closing the dialog is swallowed, so a response that arrives after the
     * window is gone does not crash the request callbacks.
     */
    public static void dismissProgress(EditFamActivity editFamActivity) {
        try {
            if (editFamActivity.progressDialog != null && editFamActivity.progressDialog.isShowing()) {
                editFamActivity.progressDialog.dismiss();
            }
        } catch (Exception ignored) {

        }
    }
}
