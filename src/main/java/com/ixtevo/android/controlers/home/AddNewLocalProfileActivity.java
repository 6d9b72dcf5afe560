/*
 * Hosts the form for creating a dependent profile under the signed-in user, and performs the final
 * save once that profile exists. onCreate wires each input to a separate listener class, and those
 * classes read and write this activity's public fields. The save listener copies the form into
 * those fields, then either calls saveLocalProfile directly or sends a key request whose response
 * reaches the keys listener, which calls it. saveLocalProfile queues chained sync tasks, stores
 * any height and weight readings locally and broadcasts a local-profile update. Image capture goes
 * through CaptureActivity, and permission grants come back through onRequestPermissionsResult.
 */
package com.ixtevo.android.controlers.home;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseActivity;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.CaptureActivity;
import com.ixtevo.android.dal.DBHelperDependentProfile;
import com.ixtevo.android.dal.DBHelperHeight;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.dal.DBHelperWeight;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.DependentProfileRelation;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.Relation;
import com.ixtevo.android.models.dalranex.HeightDataModel;
import com.ixtevo.android.models.dalranex.WeightDataModel;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.AppHelper;
import com.ixtevo.android.utilities.CryptoUtil;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.InputFilterDecimalDigits;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.PermissionManagerActivity;
import com.ixtevo.android.views.common.custom.CustomRobotoEditText;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Screen for adding a new local (dependent) profile.
 */
public class AddNewLocalProfileActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used as the log tag here and in the listener classes, and as the tag of the key network
     * request.
     */
    public static final String logTag = AddNewLocalProfileActivity.class.getSimpleName();

    /**
     * Non-cancelable spinner shown by the save listener while saving; it is dismissed by the keys
     * listener or by the save listener's existing-profile branch.
     */
    public ProgressDialog progressDialog;

    public TextView saveButton;
    public FrameLayout changeImageButton;
    public CustomRobotoEditText firstNameEdit, dateOfBirthEdit, heightEdit, weightEdit, aboutEdit;
    public Spinner genderSpinner, relationSpinner;

    public DatePickerDialog datePickerDialog;
    /**
     * Formatted birth date: the date-click listener sets it to the current time, and the date-set
     * listener replaces it with the picked date shown in the field.
     */
    public String dateOfBirthText;

    /**
     * Local path of the picked thumbnail, set in onActivityResult; the keys listener overwrites it
     * with the path of the copy it stores, and a null or empty value means no photo.
     */
    public String thumbPath;

    /**
     * currentProfile is the signed-in user and becomes the primary side of the relation;
     * newProfile only carries the random sensitive id made in onCreate, which the save listener
     * uses for its database lookup and key request.
     */
    public Profile currentProfile, newProfile;
    public DBHelperLogin loginDbHelper;
    public DBHelperDependentProfile dependentProfileDbHelper;
    /**
     * Null until the date field is first tapped; if it is still null at save time with date text
     * present, the save listener falls back to the current time.
     */
    public Calendar birthCalendar;
    /**
     * Position 0 is the placeholder prompt, which the save listener treats as no gender chosen, so
     * the entries must stay in this order.
     */
    public ArrayList<String> genderOptions = new ArrayList<>();
    public List<Relation> relations;
    /**
     * Form values copied in by the save listener just before saving; the keys listener reads them
     * later, when the key response arrives.
     */
    public String profileName, aboutMe;
    public Date dateOfBirth = null;
    public int sex, relationType;
    /**
     * After the save listener's conversion, height is in meters and weight in kilograms; zero
     * means not entered, and saveLocalProfile then skips that reading.
     */
    public float height, weight;
    public GlideRoundImageView profileImageView;
    public PermissionManagerActivity permissionManager;
    /**
     * Unit settings read per user in onCreate: height "1" and weight "0" mean the values are used
     * as typed, and any other value makes the save listener convert them.
     */
    public String heightUnit, weightUnit;
    /**
     * Both spinner adapters inflate their rows with this, so it is set first in onCreate.
     */
    public LayoutInflater layoutInflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        layoutInflater = LayoutInflater.from(this);

        setContentView(R.layout.add_local_profile_new_layout);

        permissionManager = new PermissionManagerActivity(this);
        currentProfile = GlobalCache.getInstance(this).getCurrentProfile();

        // without a logged-in user there is no current profile
        if (currentProfile == null) {
            // Every later step reads currentProfile, so the method returns right after finish.
            AppHelper.restartApp(this);
            BaseFragmentDagger_MembersInjector.logError(logTag, "profile found null");
            finish();
            return;
        }

        // The equals checks below assume these settings come back non-null.
        heightUnit = AppSetting.getSettingsValue(this, currentProfile.getProfileID(), "SETTINGS_KEY_HEIGHT");
        weightUnit = AppSetting.getSettingsValue(this, currentProfile.getProfileID(), "SETTINGS_KEY_WEIGHT");

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.str_please_wait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        loginDbHelper = new DBHelperLogin(getApplicationContext());
        dependentProfileDbHelper = new DBHelperDependentProfile(getApplicationContext());

        newProfile = new Profile();
        // A fresh random sensitive id for each instance of this screen; the save listener looks it
        // up in the Profile table and sends it in the key request.
        newProfile.setSensitiveID(UUID.randomUUID().toString());

        // Loaded before the relation adapter is attached, because that adapter's getCount reads
        // this list.
        relations = BaseFragmentDagger_MembersInjector.getRelations(this);

        final TextInputLayout textInputLayoutHeight = findViewById(R.id.textInputHeight);
        final TextInputLayout textInputLayoutWeight = findViewById(R.id.textInputWeight);

        saveButton = findViewById(R.id.saveButton);
        saveButton.setOnClickListener(new AddNewLocalProfileSaveClickListener(this));

        changeImageButton = findViewById(R.id.change_image_button);
        changeImageButton.setOnClickListener(new AddNewLocalProfileImageClickListener(this));

        firstNameEdit = findViewById(R.id.first_name_et);

        dateOfBirthEdit = findViewById(R.id.date_of_birth_et);
        dateOfBirthEdit.setOnClickListener(new AddNewLocalProfileBirthDateClickListener(this));

        heightEdit = findViewById(R.id.height_et);
        heightEdit.setFilters(new InputFilter[] {new InputFilterDecimalDigits(this, 4,2)});
        // The height hint follows the unit setting: "1" shows the meter hint and anything else the
        // feet hint, matching the save listener, which divides non-"1" input by 3.2808.
        if (heightUnit.equals("1"))
            textInputLayoutHeight.setHint(getString(R.string.mycircle_profile_height_hint_meter));
        else
            textInputLayoutHeight.setHint(getString(R.string.mycircle_profile_height_hint_ft));

        weightEdit = findViewById(R.id.weight_et);
        weightEdit.setFilters(new InputFilter[] {new InputFilterDecimalDigits(this, 4,2)});
        // Weight unit "0" shows the kilogram hint and anything else the pound hint; the save
        // listener multiplies non-"0" input by 0.453592.
        if (weightUnit.equals("0"))
            textInputLayoutWeight.setHint(getString(R.string.mycircle_profile_weight_hint_kg));
        else
            textInputLayoutWeight.setHint(getString(R.string.mycircle_profile_weight_hint_lbs));

        aboutEdit = findViewById(R.id.about_et);

        profileImageView = findViewById(R.id.profile_iv);
        profileImageView.setBorder(255, Color.LTGRAY,
                UtilCommon.dpToPx(this, 2), 0);

        // Placeholder picture until onActivityResult loads a captured thumbnail.
        profileImageView.setImageBackground(R.drawable.default_profilepic);

        // genderSpinner
        genderSpinner = findViewById(R.id.gender_sp);
        relationSpinner = findViewById(R.id.relation_sp);

        // relationSpinner
        AddNewLocalProfileRelationAdapter relationAdapter = new AddNewLocalProfileRelationAdapter(this);
        relationSpinner.setAdapter(relationAdapter);

        // The adapter reads this list live, so these four entries define positions 0 to 3, which
        // the save listener maps to sex values 0 to 3.
        genderOptions.add(getResources().getString(R.string.select_str));
        genderOptions.add(getResources().getString(R.string.mycircle_gender_male));
        genderOptions.add(getResources().getString(R.string.mycircle_gender_female));
        genderOptions.add(getResources().getString(R.string.mycircle_gender_other));

        AddNewLocalProfileGenderAdapter genderAdapter = new AddNewLocalProfileGenderAdapter(this);

        genderSpinner.setAdapter(genderAdapter);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new AddNewLocalProfileBackClickListener(this));

        // mutate gives this screen its own copy of the drawable, so the color filter does not tint
        // other users of the same resource.
        Drawable upArrow = ResourcesCompat.getDrawable(getResources(),
                R.drawable.ic_action_navigation_arrow_back,
                null).mutate();
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.my_family_color),
                PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    /**
     * Both capture launchers use request code 1101, which onActivityResult checks; they differ
     * only in the ImageSource extra.
     */
    public final void launchCameraCapture() {
        Intent intent = new Intent(AddNewLocalProfileActivity.this,
                CaptureActivity.class);

        // camera source
        intent.putExtra("ImageSource", 2);

        intent.putExtra("ProfileImage", true);

        startActivityForResult(intent, 1101);
    }

    /**
     * Reached directly when storage permission is already held, or from onRequestPermissionsResult
     * after it is granted.
     */
    public final void launchGalleryCapture() {
        Intent intent = new Intent(AddNewLocalProfileActivity.this,
                CaptureActivity.class);

        // gallery source
        intent.putExtra("ImageSource", 1);

        intent.putExtra("ProfileImage", true);

        startActivityForResult(intent, 1101);
    }

    /**
     * Queues a saved dependent profile for the server and records its first height and weight
     * readings. The keys listener calls it after both local inserts succeed, and the save listener
     * calls it for a profile already stored under the sensitive id. If decrypting the key fails,
     * it logs and returns before anything is queued, stored or broadcast. Height and weight must
     * already be in meters and kilograms; values of zero or less are skipped.
     */
    public final void saveLocalProfile(Profile profile, DependentProfileRelation depRelation, float height, float weight) {

        SyncManager syncManager = SyncManager.getInstance(AddNewLocalProfileActivity.this);

        // encrypt for syncing; the key is temporarily replaced by its decrypted form
        String encKey = profile.getEncKey();

        try {
            profile.setEncKey(CryptoUtil.decryptWithPrivateKey(profile.getProfilePrivateKey(), profile.getEncKey()));
        } catch (Exception ex) {
            BaseFragmentDagger_MembersInjector.logException(logTag, ex);
            return;
        }

        // encryptProfileData runs while the decrypted key is in place; restoring encKey afterwards
        // leaves only the encrypted key on the profile object.
        profile.encryptProfileData(true);

        // now set back
        profile.setEncKey(encKey);

        // Each later task names the previous task id as its dependency, giving the chain sensitive
        // profile, then activity profile, then relation; the height and weight tasks below depend
        // on the relation task, taskId.
        long sprofTaskID = syncManager.addToSyncTable("PostAddSensitiveDependentProfile",
                profile.getSensitiveProfile().getJSon(), 1);

        long aprofTaskID = syncManager.addToSyncTableWithDependency("PostSaveActivityProfile",
                profile.getActivityProfile().getJSon(), 1,
                sprofTaskID);

        long taskId = syncManager.addToSyncTableWithDependency("PostAddDependentProfile",
                depRelation.getJSon(), 1, aprofTaskID);

        // Starts sync for the three profile tasks; the readings below call startSync again after
        // adding their own tasks.
        syncManager.startSync();

        // save height and weight locally and queue them for the server
        if (!(height <= 0)) {
            DBHelperHeight dbHelperHeight = new DBHelperHeight(getApplicationContext());
            Calendar cal = Calendar.getInstance();
            // Date and time come from one Calendar reading, so both parts describe the same
            // moment.
            String datePart = DateUtils.formatDate(cal.getTime(),
                    "Default_yyyy-MM-dd");
            String timePart = DateUtils.formatDate(cal.getTime(),
                    "HH:mm:ss");
            HeightDataModel heightDataModel = new HeightDataModel();
            heightDataModel.userId = profile.getProfileID();
            heightDataModel.date = datePart;
            heightDataModel.time = timePart;
            heightDataModel.height = height;
            // The goal is whatever getCurrentHeightGoal returns for this profile, and
            // addHeightGoal saves it again under today's date.
            heightDataModel.goal = dbHelperHeight.getCurrentHeightGoal(
                    profile.getProfileID());

            boolean successFlag = false;
            // save on local db
            successFlag =
                    dbHelperHeight.addHeight(
                            heightDataModel.id,
                            heightDataModel.userId,
                            heightDataModel.height,
                            heightDataModel.date,
                            heightDataModel.time,
                            null);

            dbHelperHeight.addHeightGoal(
                    heightDataModel.userId,
                    heightDataModel.goal,
                    datePart);

            // Only a reading that the local insert accepted is queued, and its task waits on the
            // relation task, so it runs after the profile chain.
            if (successFlag) {
                // queue the new entry for sync
                SyncManager.getInstance(getApplicationContext()).addToSyncTableWithDependency(
                        "PostUpdateHeight",
                        heightDataModel.getEventLightFromHeightDataModel().getJSon(),
                        4,
                        taskId);
                SyncManager.getInstance(getApplicationContext()).startSync();
            }
        }
        // Same steps as for height: today's date and time, the current goal, a local insert, then
        // a sync task chained to the relation task when the insert succeeds.
        if (!(weight <= 0)) {
            DBHelperWeight dbHelperWeight = new DBHelperWeight(getApplicationContext());
            Calendar cal = Calendar.getInstance();
            String datePart = DateUtils.formatDate(cal.getTime(),
                    "Default_yyyy-MM-dd");
            String timePart = DateUtils.formatDate(cal.getTime(),
                    "HH:mm:ss");
            WeightDataModel weightDataModel = new WeightDataModel();
            weightDataModel.userId = profile.getProfileID();
            weightDataModel.date = datePart;
            weightDataModel.time = timePart;
            weightDataModel.weight = weight;
            weightDataModel.goal = dbHelperWeight.getCurrentWeightGoal(
                    profile.getProfileID());

            boolean successFlag = false;
            successFlag = dbHelperWeight.addWeight(weightDataModel.id,
                    weightDataModel.userId, weightDataModel.weight, weightDataModel.date, weightDataModel.time, null);

            dbHelperWeight.addWeightGoal(
                    weightDataModel.userId,
                    weightDataModel.goal,
                    datePart);

            // queue the new entry for sync
            if (successFlag) {
                SyncManager.getInstance(getApplicationContext()).addToSyncTableWithDependency(
                        "PostUpdateWeight",
                        weightDataModel.getEventLightFromWeightDataModel().getJSon(),
                        4,
                        taskId);
                SyncManager.getInstance(getApplicationContext()).startSync();
            }
        }
        // Runs after both readings, whether or not either was stored.
        profile.addHeathTrackingDataToDB(this);

        // Sent through LocalBroadcastManager, so only receivers inside this app that are
        // registered for this action are told that a local profile changed.
        Intent intent = new Intent(
                "com.update.local.profile");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for 1101 are handled; a cancelled result or null data leaves the current
        // picture unchanged.
        if (requestCode == 1101) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String message = data.getStringExtra("Message");
                    // An empty Message extra means success, so the ThumbData path is kept for the
                    // keys listener and shown; otherwise the message appears as a toast and
                    // thumbPath is unchanged.
                    if (UtilCommon.isNullOrEmpty(message)) {
                        thumbPath = data.getStringExtra("ThumbData");

                        File file = new File(thumbPath);
                        profileImageView.setImageBackground(file);
                    } else {
                        Toast.makeText(AddNewLocalProfileActivity.this,
                                "Message:" + message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Codes 101 and 100 are the ones the capture paths pass to requestPermission; a grant
        // launches the matching capture at once, while a denial or an empty result array does
        // nothing.
        switch (requestCode) {

            case 101: {

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    launchCameraCapture();
                }
            }
            break;

            case 100: {

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    launchGalleryCapture();
                }
            }
            break;
        }
    }

    /**
     * Handles the two capture button ids with the same check-then-request flow as the image choice
     * listener; any other view id is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_capture_photo) {
            if (PermissionManagerActivity.hasPermission(
                    permissionManager.activity, Manifest.permission.CAMERA)) {
                launchCameraCapture();
            } else {
                String message = getString(R.string.perm_for_camera);
                permissionManager.requestPermission(Manifest.permission.CAMERA,
                        message, 101);
            }
        } else if (v.getId() == R.id.btn_from_gallery_photo) {
            if (PermissionManagerActivity.hasPermission(
                    permissionManager.activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                launchGalleryCapture();
            } else {
                String message = getString(R.string.perm_for_gallery);
                permissionManager.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        message, 100);
            }
        }
    }
}
