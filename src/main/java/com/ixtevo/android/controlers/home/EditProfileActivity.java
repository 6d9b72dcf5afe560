/*
 * Lets the user edit one stored profile's name, sex, birth date, height, weight, about text, photo
 * and, for profiles whose type is not 2, its relation; it then saves the changes locally and
 * queues them for sync. onCreate loads the profile named by the ProfileToWorkOn extra, fills the
 * form and keeps each loaded value in an original* field. validateInput reads the form back into
 * working fields, compares them with those originals and returns a status code that both the save
 * button and onBackPressed act on. Photos come through the chooser dialog or buttons, permission
 * requests and CaptureActivity, whose result sets photoPath and photoChanged. Saving blanks the
 * name, sex and birth date it did not change, converts height and weight to metres and kilograms
 * when feet or pounds are set, writes new height and weight records, broadcasts local update
 * intents and finishes.
 */
package com.ixtevo.android.controlers.home;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseActivity;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.CaptureActivity;
import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew;
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog;
import com.ixtevo.android.controlers.home.dialog.ProfileImageChooseDialog;
import com.ixtevo.android.dal.DBHelperDependentProfile;
import com.ixtevo.android.dal.DBHelperHeight;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.dal.DBHelperWeight;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.DependentProfileRelation;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.Relation;
import com.ixtevo.android.models.dalranex.HeightDataModel;
import com.ixtevo.android.models.dalranex.WeightDataModel;
import com.ixtevo.android.models.mycircle.TimeLineLog;
import com.ixtevo.android.models.mycircle.TimeLineLogs;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.AppHelper;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.managers.PermissionManagerActivity;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;
import com.ixtevo.android.widgets.medicine.MedWidgetsConstants;
import com.google.android.material.textfield.TextInputLayout;

import app.util.CommonHelper;
import app.home.listeners.BirthdayPickerClickListener;
import app.home.listeners.EditProfileBackClickListener;
import app.home.listeners.EditProfileClickListener2;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Also acts as the click listener for the capture-photo and from-gallery buttons through onClick.
 * The change-image area, the date field and the toolbar back arrow use separate listener classes
 * built with this activity.
 */
public class EditProfileActivity extends BaseActivity implements View.OnClickListener {

    public ImageView camIcon;
    /**
     * Spinner labels for positions 0 to 2, filled in onCreate once a profile is loaded; their
     * order must match mapGenderIndex.
     */
    public ArrayList<String> genderItems = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * Created in onCreate before any listener is wired. Both photo paths read its context to check
     * permissions and call it to request them, with code 100 for storage and 101 for the camera.
     */
    public PermissionManagerActivity permissionManager;
    public Spinner genderSpinner;
    public Spinner relationSpinner;
    public LinearLayout relationLayout;
    /**
     * Backs the relation spinner adapter. Spinner positions index into this list, and a position
     * is turned into a relation id only at save time.
     */
    public List<Relation> relations;
    public static final String logTag = EditProfileActivity.class.getSimpleName();
    public EditText nameEt;
    public EditText dobEt;
    public TextInputLayout heightLayout;
    public TextInputLayout weightLayout;
    public EditText heightEt;
    public EditText weightEt;
    public EditText aboutEt;
    public GlideRoundImageView profileImage;
    public FrameLayout changeImageButton;

    public TextView saveButton;
    /**
     * Read from the CameraMode extra. When true, the photo chooser dialog opens as soon as the
     * views are set up.
     */
    public boolean cameraMode = false;

    /**
     * Path from the ThumbData extra of a CaptureActivity result; on save it is replaced by the
     * absolute path of the copy made for the profile.
     */
    public String photoPath;
    /**
     * Set only by a successful capture result. It counts as a change in validateInput and drives
     * the photo copy, the image-changed result and broadcast, and the photo timeline entry.
     */
    public boolean photoChanged;

    public Profile profile;
    public DBHelperLogin loginDbHelper;

    /**
     * True when the loaded birth date has baseCalendar's year, meaning no real date. The date
     * field is then left empty, so validateInput keeps originalDob.
     */
    public boolean dobIsDefault = false;
    public String dobText = "";
    /**
     * January 1 of year 1 at the current time of day. It is formatted as the stored value when the
     * profile has no birth date, and its year marks a date as unset.
     */
    public Calendar baseCalendar;
    /**
     * Calendar that validateInput formats for a set date; for an unset birth date it starts on
     * January 1, thirty years before the current year.
     */
    public Calendar dobCalendar;
    public String aboutText;
    public float heightValue;
    public float weightValue;
    public String nameInput;
    public int selectedSex;

    public DatePickerDialog datePicker;
    /**
     * Birth date formatted with the storage pattern at load time. validateInput uses it as the
     * fallback for an empty field and as the comparison base, and an equal value makes the save
     * send no birth date.
     */
    public String originalDob = "";
    public float originalHeight;
    public float originalWeight;
    public String originalName;
    public int originalSex;
    public String originalAbout;
    /**
     * Height and weight parsed back from the text put into the fields, so untouched fields compare
     * equal with what validateInput parses. They stay 0 when there is no history, which equals the
     * 0 an empty field gives.
     */
    public float originalHeightDisplay;
    public float originalWeightDisplay;
    public String dobDisplayText;

    /**
     * Read from the logged-in profile's settings, not the edited one's. For height, "1" means
     * metres and any other value feet; for weight, "0" means kilograms and any other value pounds.
     */
    public String heightUnitSetting;
    public String weightUnitSetting;
    /**
     * Blocks a second save while one is running. It is cleared when validation stops the save or
     * when the about update throws; a completed save finishes the activity without clearing it.
     */
    public boolean saveInProgress = false;
    /**
     * selectedRelation and originalRelation hold spinner positions while editing, and
     * selectedRelation is overwritten with a relation id during save. relationIndex starts as the
     * position of relation id 1.
     */
    public int selectedRelation;
    public int originalRelation;
    public int relationIndex;
    public DependentProfileRelation dependentRelation;
    public DBHelperDependentProfile dependentDbHelper;
    public DBHelperHeight heightDbHelper;
    public DBHelperWeight weightDbHelper;
    /**
     * Extra key put on the activity result when a saved edit changed the photo. It is built from
     * the class's simple name, so renaming the class changes the key.
     */
    public static final String profileImageChangedAction = CommonHelper.concatTwoStrings(logTag, ".profile_image_changed");

    /**
     * Starts the editor for the given profile id; true for cameraMode opens the image chooser at
     * once. A null cameraMode leaves the flag false, because onCreate skips an extra whose value
     * is null.
     */
    public static void launch(Context context, String profileId, Boolean cameraMode) {
        Intent intent = new Intent(context, EditProfileActivity.class);
        intent.putExtra("ProfileToWorkOn", profileId);
        intent.putExtra("CameraMode", cameraMode);
        context.startActivity(intent);
    }

    /**
     * A null or blank value on either side counts as an empty string. For example, a null
     * originalAbout against an empty aboutText gives false. It reads aboutText, which only
     * validateInput fills, so it must be called after validateInput.
     */
    public final boolean isAboutChanged() {
        String old = originalAbout;
        if (UtilCommon.isNullOrBlank(old))
            old = "";
        String newAbout = aboutText;
        if (UtilCommon.isNullOrBlank(newAbout))
            newAbout = "";
        return !old.equals(newAbout);
    }

    /**
     * Queues a log event for the edited profile only for the three names listed; any other name
     * does nothing. Failures, including those from a null profile, are logged and swallowed, so
     * logging never interrupts editing or saving.
     */
    public final void logProfileEdit(String event) {
        try {
            switch (event) {
                case "PROFILE_INFO_EDITED":
                    LoggerService.enqueueLog(this, CircleLog.createEvent(profile.getProfileID(), "PROFILE_INFO_EDITED"));
                    break;
                case "PROFILE_INFO_DOB_EDITED":
                    LoggerService.enqueueLog(this, CircleLog.createEvent(profile.getProfileID(), "PROFILE_INFO_DOB_EDITED"));
                    break;
                case "PROFILE_INFO_PHOTO_EDITED":
                    LoggerService.enqueueLog(this, CircleLog.createEvent(profile.getProfileID(), "PROFILE_INFO_PHOTO_EDITED"));
                    break;
            }
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logError(logTag, e.toString());
        }
    }

    public final void setupRelationSpinner() {
        BaseAdapter adapterRelation = new BaseAdapter() {

            @Override
            public int getCount() {
                return relations.size();
            }

            @Override
            public Object getItem(int position) {
                return relations.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup viewGroup) {
                // Each row is inflated from the shared item layout and shows the relation's name.
                view = inflater.inflate(R.layout.gender_item, viewGroup, false);
                TextView txt = view.findViewById(R.id.txt);
                txt.setText(relations.get(position).getRelationName());
                return view;
            }
        };

        relationSpinner.setAdapter(adapterRelation);

        // Only a loaded dependent relation moves the selection. A stored relation of 0 keeps the
        // onCreate default, the position of relation id 1. Both selectedRelation and
        // originalRelation get the same position, so an untouched spinner compares equal in
        // validateInput.
        if (dependentRelation != null) {
            if (dependentRelation.getRelation() != 0) {
                relationIndex = BaseFragmentDagger_MembersInjector.indexOfRelation(relations, dependentRelation.getRelation());
            }
            selectedRelation = relationIndex;
            originalRelation = relationIndex;
            relationSpinner.setSelection(relationIndex);
        }
    }

    /**
     * Returns a status code: 158 for sex position 0, 146 for an empty trimmed name, 412 for a
     * height that does not parse, 153 for a weight that does not parse, 154 for a weight over the
     * limit, 311 when nothing differs from the originals and 103 when something does. Checks run
     * in that order and the first failure returns before later fields are read. onBackPressed also
     * calls it, so anything added here runs on every back press too.
     */
    public final int validateInput() {

        nameInput = nameEt.getText().toString().trim();

        selectedSex = mapGenderIndex(genderSpinner.getSelectedItemPosition());

        if (selectedSex == 0) {
            return 158;
        } else if (nameInput.isEmpty()) {
            return 146;
        } else {
            // An empty date field reuses originalDob and so compares as unchanged. Otherwise
            // dobCalendar is formatted with the same pattern as originalDob, so the two strings
            // compare directly.
            if (dobEt.getText().toString().isEmpty()) {
                dobText = originalDob;
            } else {
                dobText = DateUtils.formatLocalized(dobCalendar.getTime(), "Default_yyyy-MM-dd HH:mm:ss");
            }

            // Height is only checked for being a number; there is no range limit. An empty field
            // becomes 0.
            if (!heightEt.getText().toString().isEmpty()) {
                try {
                    heightValue = Float.parseFloat(heightEt.getText().toString());
                } catch (NumberFormatException e) {
                    BaseFragmentDagger_MembersInjector.logWarn(logTag, e.getMessage());
                    return 412;
                }
            } else {
                heightValue = 0.0f;
            }

            if (!weightEt.getText().toString().isEmpty()) {
                try {
                    float weight = Float.parseFloat(weightEt.getText().toString());
                    boolean isOverWeight;
                    // The limit is 600 for kilograms, or floor(600 / 0.453592) = floor(1322.77) =
                    // 1322 for pounds. So 1322 lbs passes and 1322.5 lbs returns 154.
                    if ("0".equals(weightUnitSetting))
                        isOverWeight = weight > 600;    //KG
                    else
                        isOverWeight = weight > Math.floor(600 / 0.453592);   //LBS

                    if (isOverWeight)
                        return 154;
                    else
                        weightValue = weight;

                } catch (NumberFormatException e) {
                    BaseFragmentDagger_MembersInjector.logWarn(logTag, e.getMessage());
                    return 153;
                }
            } else {
                weightValue = 0.0f;
            }

            // Debug output of each loaded display value beside the value just parsed.
            BaseFragmentDagger_MembersInjector.logDebug("h", CommonHelper.startBuilderWithString("").append(originalHeightDisplay).append(", ").append(heightValue).toString());
            BaseFragmentDagger_MembersInjector.logDebug("w", originalWeightDisplay + ", " + weightValue);

            // Trimmed so that trailing spaces alone do not count as a change; isAboutChanged reads
            // this value later.
            aboutText = aboutEt.getText().toString().trim();

            boolean isChanged = false;

            // For type 2 the spinner row is hidden, and selectedRelation keeps the value set by
            // setupRelationSpinner.
            if (profile.getProfileType() != 2) {
                selectedRelation = relationSpinner.getSelectedItemPosition();
            }

            // The floats are compared with != on values parsed from text in the same way. Retyping
            // 5.91 as 5.910 still compares equal, while 5.9 against 5.91 is a change. originalName
            // and originalAbout are never null here, because onCreate turns null into "".
            if (photoChanged ||
                    !originalName.equals(nameInput) ||
                    originalSex != selectedSex ||
                    !originalDob.equals(dobText) ||
                    originalHeightDisplay != heightValue ||
                    originalWeightDisplay != weightValue ||
                    !originalAbout.equals(aboutText) ||
                    originalRelation != selectedRelation)
                isChanged = true;

            if (!isChanged)
                return 311; // nothing to save.
            else return 103;

        }
    }

    /**
     * Opens CaptureActivity for a cropped profile image with ImageSource 2. The gallery launcher
     * differs only in ImageSource 1, and both use request code 1001, which onActivityResult
     * handles the same way.
     */
    public final void launchCameraCapture() {
        Intent captureIntent = new Intent(this, CaptureActivity.class);
        captureIntent.putExtra("ImageSource", 2);
        captureIntent.putExtra("ProfileImage", true);
        captureIntent.putExtra("RequestNecessaryCrop", true);
        startActivityForResult(captureIntent, 1001);
    }

    /**
     * Gallery counterpart of the camera launcher, with the same extras apart from the source and
     * the same request code.
     */
    public final void launchGalleryCapture() {
        Intent captureIntent = new Intent(this, CaptureActivity.class);
        captureIntent.putExtra("ImageSource", 1);
        captureIntent.putExtra("ProfileImage", true);
        captureIntent.putExtra("RequestNecessaryCrop", true);
        startActivityForResult(captureIntent, 1001);
    }

    /**
     * Each choice launches capture at once when the permission is granted, or else requests it
     * with code 101 for the camera or 100 for storage. onRequestPermissionsResult then launches
     * after a grant.
     */
    public final void showImageChooser() {
        ProfileImageChooseDialog customDialog = new ProfileImageChooseDialog();
        customDialog.listener = new ProfileImageChooseDialog.ButtonClickListener() {
            @Override
            public void onCaptureClick() {
                if (PermissionManagerActivity.isGranted(permissionManager.context, Manifest.permission.CAMERA)) {
                    launchCameraCapture();
                } else {
                    permissionManager.requestPermission(Manifest.permission.CAMERA, getString(R.string.perm_for_camera), 101);
                }
            }

            @Override
            public void onGalleryClick() {
                if (PermissionManagerActivity.isGranted(permissionManager.context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    launchGalleryCapture();
                } else {
                    permissionManager.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.perm_for_gallery), 100);
                }
            }
        };
        customDialog.setCancelable(true);
        customDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled result or null data leaves the photo as it was. A non-blank Message extra is
        // shown only as a toast; otherwise the ThumbData path becomes the new photo. The
        // photo-edited event is logged here when the image is picked, even if the edit is later
        // discarded or the save fails.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK && data != null) {
                final String message = data.getStringExtra("Message");
                if (UtilCommon.isNullOrBlank(message)) {
                    photoPath = data.getStringExtra("ThumbData");
                    photoChanged = true;
                    final File image = new File(photoPath);
                    profileImage.setImageBackground(image);
                    logProfileEdit("PROFILE_INFO_PHOTO_EDITED");
                } else {
                    Toast.makeText(EditProfileActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Only status 103 asks for confirmation. Status 311 and any validation failure, such as an
     * empty name, leave at once without a prompt. Confirming finishes without saving, and the
     * negative button only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        int isChanged = validateInput();
        if (isChanged == 103) {
            //changes found
            CustomConfirmDialog customDialog = new CustomConfirmDialog();
            CustomBaseDialogNew.ButtonListener buttonListener = new CustomBaseDialogNew.ButtonListener() {
                @Override
                public void onPositiveClick() {
                    ViewUtilities.hideKeyboard(EditProfileActivity.this);
                    finish();
                }

                @Override
                public void onNegativeClick() {

                }
            };

            String title = getString(R.string.mycircle_profile_edit_discard_header);
            String msg = getString(R.string.mycircle_profile_edit_discard);
            String yesBtnText = getString(R.string.str_yes);
            String noBtnText = getString(R.string.str_no);
            customDialog.buttonListener = buttonListener;
            customDialog.title = title;
            customDialog.description = msg;
            customDialog.yesText = yesBtnText;
            customDialog.noText = noBtnText;
            customDialog.themeType = 1;
            // Not cancelable, so the dialog closes only through one of its two buttons.
            customDialog.setCancelable(false);
            customDialog.show(getSupportFragmentManager(), null);
        } else {
            ViewUtilities.hideKeyboard(this);
            super.onBackPressed();
        }

    }

    /**
     * Applies the same grant-or-request rule as the chooser dialog to the two photo buttons; any
     * other view id is ignored.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_capture_photo) {
            if (PermissionManagerActivity.isGranted(permissionManager.context, Manifest.permission.CAMERA)) {
                launchCameraCapture();
            } else {
                permissionManager.requestPermission(Manifest.permission.CAMERA, getString(R.string.perm_for_camera), 101);
            }
        } else if (v.getId() == R.id.btn_from_gallery_photo) {
            if (PermissionManagerActivity.isGranted(permissionManager.context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                launchGalleryCapture();
            } else {
                permissionManager.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.perm_for_gallery), 100);
            }
        }
    }

    /**
     * Order matters here. The logged-in profile and unit settings come first, then the profile
     * from the intent, then the views and listeners, and last the original* values that
     * validateInput compares against. Returning early when a profile is missing skips building the
     * form at all.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(this);

        Profile currentProfile = GlobalCache.getInstance(this).getCurrentProfile();
        if (currentProfile == null) {
            // Without a logged-in profile, setup stops here and the app restarts at login.
            AppHelper.restartToLogin(this);
            finish();
            return;
        }
        String currentProfileId = currentProfile.getProfileID();

        // Because the units come from the logged-in profile, editing another profile still
        // displays and converts in the viewer's units.
        heightUnitSetting = AppSetting.getSettingsValue(this, currentProfileId, "SETTINGS_KEY_HEIGHT");
        weightUnitSetting = AppSetting.getSettingsValue(this, currentProfileId, "SETTINGS_KEY_WEIGHT");

        this.setContentView(R.layout.edit_profile_new_layout);

        relations = BaseFragmentDagger_MembersInjector.getRelations(this);
        // Default relation position; setupRelationSpinner replaces it when a dependent relation
        // with a non-zero id was loaded.
        relationIndex = BaseFragmentDagger_MembersInjector.indexOfRelation(relations, 1);

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().get("ProfileToWorkOn") != null) {
                String profileToWorkOn = (String) getIntent().getExtras().get("ProfileToWorkOn");
                loginDbHelper = new DBHelperLogin(getApplicationContext());

                try {
                    // A failed lookup is only logged and leaves profile null, which the next check
                    // turns into finishing the activity.
                    profile = loginDbHelper.findProfile(profileToWorkOn);
                } catch (Exception ex) {
                    BaseFragmentDagger_MembersInjector.logWarnException(logTag, ex);
                }
                if (profile != null) {
                    // Only profiles whose type is not 2 load a dependent relation. For type 2,
                    // dependentRelation stays null, so the relation spinner gets no preset
                    // selection.
                    if (profile.getProfileType() != 2) {
                        dependentDbHelper = new DBHelperDependentProfile(getApplicationContext());
                        try {
                            dependentRelation = dependentDbHelper.getDependentProfileRelation(profileToWorkOn);
                        } catch (Exception ex) {
                            BaseFragmentDagger_MembersInjector.logWarnException(logTag, ex);
                        }
                    }
                } else {
                    BaseFragmentDagger_MembersInjector.logWarn(logTag, "profile not found");
                    finish();
                    return;
                }
            }

            if (getIntent().getExtras().get("CameraMode") != null) {
                // getBoolean is reached only when the extra is non-null, so a null Boolean from
                // launch leaves cameraMode false.
                cameraMode = getIntent().getExtras().getBoolean("CameraMode");
            }
        }

        permissionManager = new PermissionManagerActivity(this);

        heightLayout = findViewById(R.id.textInputHeight);
        weightLayout = findViewById(R.id.textInputWeight);
        saveButton = findViewById(R.id.saveButton);
        // The saveInProgress check lets only one save run at a time. Widgets are updated after
        // every tap, including taps the guard ignores.
        saveButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View view) {
                if (!saveInProgress) {
                    saveInProgress = true;

                    ViewUtilities.hideKeyboard(EditProfileActivity.this);
                    //input validation followed by saving if validation is successful
                    boolean isOkToSaveData = true;
                    // Each status other than 103 shows its own message; 311 shows the
                    // nothing-to-change toast and finishes. Statuses 153 and 154 show the same
                    // weight message.
                    int isDataValue = validateInput();
                    if (isDataValue == 103) {
                        isOkToSaveData = true;
                    } else if (isDataValue == 311) {
                        isOkToSaveData = false;
                        Toast.makeText(EditProfileActivity.this.getApplicationContext(), EditProfileActivity.this.getResources().getString(R.string.mycircle_profile_edit_nothing_to_change), Toast.LENGTH_SHORT).show();
                        EditProfileActivity.this.finish();
                    } else if (isDataValue == 412) {
                        isOkToSaveData = false;
                        CommonHelper.showValidationMessage(EditProfileActivity.this, R.string.valid_number_height_sug, EditProfileActivity.this, Toast.LENGTH_LONG);
                    } else if (isDataValue == 153) {
                        isOkToSaveData = false;
                        CommonHelper.showValidationMessage(EditProfileActivity.this, R.string.valid_number_weight_sug, EditProfileActivity.this, Toast.LENGTH_LONG);
                    } else if (isDataValue == 146) {
                        isOkToSaveData = false;
                        CommonHelper.showValidationMessage(EditProfileActivity.this, R.string.mycircle_profile_edit_no_first_name, EditProfileActivity.this, Toast.LENGTH_LONG);
                    } else if (isDataValue == 158) {
                        isOkToSaveData = false;
                        CommonHelper.showValidationMessage(EditProfileActivity.this, R.string.mycircle_profile_add_gender, EditProfileActivity.this, Toast.LENGTH_LONG);
                    } else if (isDataValue == 154) {
                        isOkToSaveData = false;
                        CommonHelper.showValidationMessage(EditProfileActivity.this, R.string.valid_number_weight_sug, EditProfileActivity.this, Toast.LENGTH_LONG);
                    }

                    if (isOkToSaveData) {
                        // Built from the loaded profile's JSON; phone, email, Twitter and Facebook
                        // ids and photo id are then set to empty strings on it before the changed
                        // fields are applied.
                        Profile editedProfile = Profile.getProfileFromJson(EditProfileActivity.this.profile.getJSon());

                        editedProfile.setPhone("");
                        editedProfile.setEmail("");
                        editedProfile.setTwitterID("");
                        editedProfile.setFBID("");
                        editedProfile.setPhotoID("");
                        editedProfile.setName(nameInput);
                        editedProfile.setSex(selectedSex);
                        editedProfile.setDOB(DateUtils.parseLocalized(dobText, "Default_yyyy-MM-dd HH:mm:ss"));
                        editedProfile.setAboutMe(aboutText);

                        // A name counts as edited when it goes from blank to non-blank, or when it
                        // differs from a non-blank original. For example, "Ann" kept as "Ann" is
                        // sent as "", so the name timeline entry below is added only for an edited
                        // name.
                        boolean firstNameEdited = (UtilCommon.isNullOrBlank(profile.getName()) && !UtilCommon.isNullOrBlank(editedProfile.getName())) ||
                                (!UtilCommon.isNullOrBlank(profile.getName()) && !profile.getName().equals(editedProfile.getName()));
                        if (!firstNameEdited) {
                            editedProfile.setName("");
                        }

                        // An unchanged sex is sent as 0, so only a changed sex carries a non-zero
                        // value.
                        boolean sexEdited = (profile.getSex() != editedProfile.getSex());
                        if (!sexEdited) {
                            editedProfile.setSex(0);
                        }

                        // an unchanged date of birth is not sent
                        if (dobText.equals(originalDob)) {
                            editedProfile.setDOB(null);

                        }

                        // The picked image is copied into storage for this profile, and the copy's
                        // absolute path replaces photoPath before it is set on the edited profile.
                        if (photoChanged) {
                            if (!UtilCommon.isNullOrBlank(photoPath)) {
                                File photo = AppFileManager.getInstance(EditProfileActivity.this).copyProfileImage(profile.getProfileID(), photoPath);
                                photoPath = photo.getAbsolutePath();
                                editedProfile.setProfilePhoto(photoPath);
                            }
                        }
                        // Taken from the loaded profile because the relation branch below depends
                        // on it.
                        editedProfile.setProfileType(profile.getProfileType());
                        if (editedProfile.getProfileType() != 2) {
                            // Here selectedRelation becomes a relation id taken from the list, and
                            // the dependent record is rewritten and synced only when the selected
                            // position differs from originalRelation.
                            relationIndex = relationSpinner.getSelectedItemPosition();
                            selectedRelation = BaseFragmentDagger_MembersInjector.getRelationIdAt(relations, relationIndex);
                            if (dependentRelation != null) {
                                if (relationIndex != originalRelation) {
                                    dependentRelation.setRelation(selectedRelation);
                                    if (dependentDbHelper == null)
                                        dependentDbHelper = new DBHelperDependentProfile(EditProfileActivity.this);
                                    try {
                                        long res = dependentDbHelper.updateDependentProfileRelation(dependentRelation);
                                        if (res > 0) {
                                            SyncManager syncManager = SyncManager.getInstance(getApplicationContext());
                                            syncManager.addToSyncTable("PostUpdateDependentProfile", dependentRelation.getJSon(), 1);
                                            syncManager.startSync();
                                        }
                                    } catch (Exception e) {
                                        BaseFragmentDagger_MembersInjector.logDebugException(logTag, e);
                                    }
                                }
                            }

                        }


                        // Already set when onCreate found the profile; the null check only covers
                        // a helper that was never created.
                        if (loginDbHelper == null)
                            loginDbHelper = new DBHelperLogin(EditProfileActivity.this);

                        // the edited about text is passed only when it changed, otherwise the stored one
                        long updateAboutResult;
                        try {
                            // If this throws, the save stops, the guard is cleared and the
                            // activity stays open, so neither height nor weight is written.
                            updateAboutResult = loginDbHelper.updateAboutMe(editedProfile, (isAboutChanged() ? aboutText : originalAbout));

                        } catch (Exception ex) {
                            BaseFragmentDagger_MembersInjector.logDebugException(logTag, ex);
                            saveInProgress = false;
                            MedWidgetsConstants.updateWidgets(EditProfileActivity.this);
                            return;
                        }
                        // The profile sync, photo result and timeline entries need a positive
                        // update result. Height, weight, the broadcasts and finishing below run
                        // either way.
                        if (updateAboutResult > 0) {
                            // The loaded profile's RSA keys are set on the edited profile before
                            // it is serialized for sync.
                            editedProfile.setRsaKeys(profile.getRsaKeys());

                            if (photoChanged) {
                                // With a new photo, the activity result carries
                                // profileImageChangedAction set to true and a local broadcast
                                // carries the profile id and new path. When the edited profile is
                                // the logged-in one, the live feed's profileUpdated flag is also
                                // set.
                                Intent data = new Intent();

                                data.putExtra(profileImageChangedAction, true);

                                setResult(Activity.RESULT_OK, data);

                                Intent profileIntent = new Intent("com.update.profile.image");
                                profileIntent.putExtra("ProfileID", editedProfile.getProfileID());
                                profileIntent.putExtra("PhotoPath", editedProfile.getProfilePhoto());
                                LocalBroadcastManager.getInstance(EditProfileActivity.this).sendBroadcast(profileIntent);


                                String loggedInProfileId = GlobalCache.getInstance(EditProfileActivity.this).getCurrentProfile().getProfileID();
                                if (editedProfile.getProfileID().equals(loggedInProfileId)) {
                                    FragmentLiveFeed.profileUpdated = true;
                                }
                            } else {
                                // Without a new photo, the photo path goes out empty.
                                editedProfile.setProfilePhoto("");
                            }

                            editedProfile.setMemberName(editedProfile.getName());
                            editedProfile.setMemberPhoto(editedProfile.getProfilePhoto());

                            SyncManager syncManager = SyncManager.getInstance(getApplicationContext());
                            // The sensitive update is queued first, and the regular update is
                            // queued with a dependency on its id; the timeline notice in turn
                            // depends on the regular update's id.
                            long upem = syncManager.addToSyncTable("PostUpdateSensitiveProfile", editedProfile.getJSon(), 1);
                            long up = syncManager.addToSyncTableWithDependency("PostUpdateProfile", editedProfile.getJSon(), 1, upem);

                            // Entries are 14 for a new photo, 15 for an edited name (the name is
                            // blank otherwise) and 27 for changed about text. They are queued only
                            // for profile type 2, and only when at least one was added.
                            TimeLineLogs timeLineLogs = new TimeLineLogs();
                            timeLineLogs.TimeLineLogList = new ArrayList<>();

                            if (photoChanged) {
                                TimeLineLog profilePhoto = new TimeLineLog();
                                profilePhoto.SourceProfileID = editedProfile.getProfileID();
                                profilePhoto.ActivityType = 14;
                                timeLineLogs.TimeLineLogList.add(profilePhoto);
                            }

                            if (!UtilCommon.isNullOrBlank(editedProfile.getName())) {
                                TimeLineLog profileInfo = new TimeLineLog();
                                profileInfo.SourceProfileID = editedProfile.getProfileID();
                                profileInfo.ActivityType = 15;
                                timeLineLogs.TimeLineLogList.add(profileInfo);
                            }

                            if (EditProfileActivity.this.isAboutChanged()) {
                                TimeLineLog profileAboutMe = new TimeLineLog();
                                profileAboutMe.SourceProfileID = editedProfile.getProfileID();
                                profileAboutMe.ActivityType = 27;
                                timeLineLogs.TimeLineLogList.add(profileAboutMe);
                            }
                            if (EditProfileActivity.this.profile.getProfileType() == 2) {
                                if (timeLineLogs.TimeLineLogList != null) {
                                    if (timeLineLogs.TimeLineLogList.size() > 0) {
                                        syncManager.addToSyncTableWithDependency("PostNotifyTimeLineChange", timeLineLogs.getJSon(), 1, up);
                                    }
                                }
                            }
                            // Starts sync once all profile entries are queued.
                            syncManager.startSync();
                        }

                        // Must be computed before the conversion below, which overwrites
                        // heightValue.
                        boolean heightChanged = originalHeightDisplay != heightValue;
                        if (!heightUnitSetting.equals("1")) { //if unit is ft, convert to m
                            // Example: 5.91 ft / 3.2808 = 1.8014 m, so the record holds metres
                            // whatever unit is displayed.
                            heightValue /= 3.2808f;
                        }


                        // Compared with the displayed value, not the stored metres. A differing
                        // value adds a new record dated now and re-adds the current goal with
                        // today's date.
                        if (heightChanged) {
                            // Date and time come from one Calendar instance, so both describe the
                            // same moment.
                            Calendar calendar = Calendar.getInstance();
                            String dateSaved = DateUtils.formatLocalized(calendar.getTime(), "Default_yyyy-MM-dd");
                            String timeSaved = DateUtils.formatLocalized(calendar.getTime(), "HH:mm:ss");


                            HeightDataModel model = new HeightDataModel();
                            model.userId = EditProfileActivity.this.profile.getProfileID();
                            model.date = dateSaved;
                            model.time = timeSaved;
                            model.height = heightValue;
                            model.goal = heightDbHelper.getCurrentHeightGoal(EditProfileActivity.this.profile.getProfileID());

                            // Only a successful insert queues a PostUpdateHeight sync entry; the
                            // goal is re-added whether the insert succeeded or not.
                            boolean result = heightDbHelper.addHeight(model.id, model.userId, model.height, model.date, model.time, null);
                            heightDbHelper.addHeightGoal(model.userId, model.goal, dateSaved);
                            if (result) {
                                String strEvent = model.getEventLightFromHeightDataModel().getJSon();
                                SyncManager.getInstance(getApplicationContext()).addToSyncTable("PostUpdateHeight", strEvent, 4);
                                SyncManager.getInstance(getApplicationContext()).startSync();
                            }

                        }

                        // Computed before the pound conversion below, for the same reason as
                        // heightChanged.
                        boolean weightChanged = originalWeightDisplay != weightValue;
                        //if unit is LBS, convert to KG
                        if (!weightUnitSetting.equals("0")) {
                            // Example: 154.32 lbs * 0.453592 = 69.998 kg.
                            weightValue *= 0.453592f;
                        }


                        // Compared with the displayed value, not the stored kilograms. A differing
                        // value adds a new record dated now and re-adds the current goal with
                        // today's date.
                        if (weightChanged) {
                            Calendar calendar = Calendar.getInstance();
                            String dateSaved = DateUtils.formatLocalized(calendar.getTime(), "Default_yyyy-MM-dd");
                            String timeSaved = DateUtils.formatLocalized(calendar.getTime(), "HH:mm:ss");


                            WeightDataModel model = new WeightDataModel();
                            model.userId = EditProfileActivity.this.profile.getProfileID();
                            model.date = dateSaved;
                            model.time = timeSaved;
                            model.weight = weightValue;
                            model.goal = weightDbHelper.getCurrentWeightGoal(EditProfileActivity.this.profile.getProfileID());

                            // As with height, a failed insert skips the PostUpdateWeight sync
                            // entry, but the goal is still re-added.
                            boolean result = weightDbHelper.addWeight(model.id, model.userId, model.weight, model.date, model.time, null);
                            weightDbHelper.addWeightGoal(model.userId, model.goal, dateSaved);
                            if (result) {
                                String strEvent = model.getEventLightFromWeightDataModel().getJSon();
                                SyncManager.getInstance(getApplicationContext()).addToSyncTable("PostUpdateWeight", strEvent, 4);
                                SyncManager.getInstance(getApplicationContext()).startSync();
                            }

                        }


                        // This broadcast and the notification one below are sent after any save
                        // that gets this far, whether or not the profile update result was
                        // positive.
                        Intent intent = new Intent("com.update.local.profile");
                        LocalBroadcastManager.getInstance(EditProfileActivity.this).sendBroadcast(intent);


                        Intent intentNotification = new Intent("com.noti.update");
                        LocalBroadcastManager.getInstance(EditProfileActivity.this).sendBroadcast(intentNotification);


                        // Logs the general edit event and finishes with saveInProgress still set,
                        // so no second save can start before the activity closes.
                        logProfileEdit("PROFILE_INFO_EDITED");
                        EditProfileActivity.this.finish();
                    } else {
                        saveInProgress = false;
                    }
                }
                MedWidgetsConstants.updateWidgets(EditProfileActivity.this);
            }
        });

        changeImageButton = findViewById(R.id.change_image_button);
        changeImageButton.setOnClickListener(new EditProfileClickListener2(this));

        camIcon = findViewById(R.id.cam_icon);

        nameEt = findViewById(R.id.first_name_et);
        dobEt = findViewById(R.id.date_of_birth_et);
        dobEt.setOnClickListener(new BirthdayPickerClickListener(EditProfileActivity.this));

        heightEt = findViewById(R.id.height_et);

        // A height unit of "1" shows the metre hint; any other value shows the feet hint.
        if (heightUnitSetting.equals("1")) {
            heightLayout.setHint(this.getString(R.string.mycircle_profile_height_hint_meter));
        } else {
            heightLayout.setHint(this.getString(R.string.mycircle_profile_height_hint_ft));
        }

        heightEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Keeps at most two digits after the first dot by dropping the last character and
            // moving the cursor to the end. For example, typing 5.123 becomes 5.12. The setText
            // re-enters this watcher, which then finds two decimals and leaves the text alone.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String userinput = s.toString();
                if (userinput.contains(".")) {
                    String previous_input = userinput.substring(userinput.indexOf(".") + 1);
                    if (previous_input.length() > 2) {
                        heightEt.setText(userinput.substring(0, userinput.length() - 1));
                        heightEt.setSelection(heightEt.getText().length());
                    }
                }
            }

            // Text longer than six characters is cut to its first five; for example, 1234567
            // becomes 12345. This setText also re-enters the watcher, and five characters stop the
            // cut.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 6) {
                    String strLimit = s.toString();
                    strLimit = strLimit.substring(0, 5);
                    heightEt.setText(strLimit);
                }
            }

        });

        weightEt = findViewById(R.id.weight_et);
        if (weightUnitSetting.equals("0")) {
            weightLayout.setHint(this.getString(R.string.mycircle_profile_weight_hint_kg));
        } else {
            weightLayout.setHint(this.getString(R.string.mycircle_profile_weight_hint_lbs));
        }
        // Same two-decimal and length limits as the height field.
        weightEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String userinput = s.toString();
                if (userinput.contains(".")) {
                    String previous_input = userinput.substring(userinput.indexOf(".") + 1);
                    if (previous_input.length() > 2) {
                        weightEt.setText(userinput.substring(0, userinput.length() - 1));
                        weightEt.setSelection(weightEt.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 6) {
                    String strLimit = s.toString();
                    strLimit = strLimit.substring(0, 5);
                    weightEt.setText(strLimit);
                }
            }

        });

        aboutEt = findViewById(R.id.about_et);
        profileImage = findViewById(R.id.profile_iv);
        profileImage.setBorder(255, Color.LTGRAY, UtilCommon.toPixels(this, 2f), 0);

        genderSpinner = findViewById(R.id.gender_sp);
        relationSpinner = findViewById(R.id.relation_sp);
        relationLayout = findViewById(R.id.relationLayout);

        // Both branches set up the relation spinner; type 2 only hides its row, so the spinner
        // still gets an adapter.
        if (profile.getProfileType() == 2) {
            relationLayout.setVisibility(View.GONE);
            setupRelationSpinner();
        } else {
            relationLayout.setVisibility(View.VISIBLE);
            setupRelationSpinner();
        }

        // Opened only after every view and the permission manager exist, because the dialog's
        // choices use them.
        if (cameraMode)
            showImageChooser();

        if (profile != null) {
            // baseCalendar keeps the current time of day and changes only day, month and year.
            baseCalendar = Calendar.getInstance();
            baseCalendar.set(Calendar.DATE, 1);
            baseCalendar.set(Calendar.MONTH, Calendar.JANUARY);
            baseCalendar.set(Calendar.YEAR, 1);

            // A stored photo path is shown directly; otherwise a drawable built from the profile
            // name is shown.
            if (!UtilCommon.isNullOrBlank(profile.getProfilePhoto())) {
                final File photo = new File(profile.getProfilePhoto());
                profileImage.setImageBackground(photo);
            } else {
                Drawable textDrawable = ImageUtils.createTextDrawable(this, profile.getName(), Constants.LOCAL_PROFILE_COLOR);
                profileImage.setImageBackground(textDrawable);
            }


            // A null name becomes "" so that validateInput can call equals on originalName.
            if (profile.getName() != null) {
                originalName = profile.getName();
                nameEt.setText(CommonHelper.startBuilderWithString("").append(originalName).toString());
                nameEt.setSelection(nameEt.getText().toString().length());
            } else
                originalName = "";

            // Positions 0, 1 and 2 map through mapGenderIndex to sex 0, 1 and 2, so the order of
            // these three adds must stay as it is.
            genderItems.add(getResources().getString(R.string.contact_info_date_str));
            genderItems.add(getResources().getString(R.string.mycircle_gender_male));
            genderItems.add(getResources().getString(R.string.mycircle_gender_female));


            BaseAdapter adapter = new BaseAdapter() {

                @Override
                public int getCount() {
                    return genderItems.size();
                }

                @Override
                public Object getItem(int position) {
                    return genderItems.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View view, ViewGroup viewGroup) {
                    view = inflater.inflate(R.layout.gender_item, viewGroup, false);
                    TextView txt = view.findViewById(R.id.txt);
                    txt.setText(genderItems.get(position));
                    return view;
                }
            };

            genderSpinner.setAdapter(adapter);


            // A stored sex other than 1 or 2 selects position 0, so saving then fails with 158
            // until a sex is chosen.
            if (profile.getSex() == 1) {
                genderSpinner.setSelection(1);   //male is at index 1 in spinner
            } else if (profile.getSex() == 2) {
                genderSpinner.setSelection(2);   //female is at index 2 in spinner
            } else {
                genderSpinner.setSelection(0);   //DOB notified as default at index 0
            }

            // Mapped the same way as selectedSex in validateInput, so both compare on one scale.
            originalSex = mapGenderIndex(genderSpinner.getSelectedItemPosition());

            // A missing birth date is stored as baseCalendar formatted, so originalDob is never
            // empty and matches validateInput's fallback for an empty field.
            if (profile.getDOB() == null) {
                originalDob = DateUtils.formatLocalized(baseCalendar.getTime(), "Default_yyyy-MM-dd HH:mm:ss");
                dobCalendar = baseCalendar;
            } else {
                originalDob = DateUtils.formatLocalized(profile.getDOB(), "Default_yyyy-MM-dd HH:mm:ss");
                Date date = profile.getDOB();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                dobCalendar = calendar;
            }

            // A year equal to baseCalendar's year 1 marks an unset date, whether it came from a
            // null date or a stored year-1 date. The picker calendar then starts on January 1,
            // thirty years before the current year.
            if (dobCalendar.get(Calendar.YEAR) == baseCalendar.get(Calendar.YEAR)) {
                dobIsDefault = true;
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.DATE, 1);
                calendar.set(Calendar.MONTH, Calendar.JANUARY);
                calendar.add(Calendar.YEAR, -30);
                dobCalendar = calendar;
            }

            heightDbHelper = new DBHelperHeight(getApplicationContext());
            // Only the first entry of the returned history is used as the current height.
            ArrayList<HeightDataModel> result = (ArrayList<HeightDataModel>) heightDbHelper.getHeightHistory(profile.getProfileID(), 1);
            if (!result.isEmpty()) {
                originalHeight = result.get(0).height;


                // Example: a stored 1.80 m shown in feet is 1.80 * 3.2808 = 5.90544, formatted as
                // 5.91. The English locale keeps a dot as decimal separator so Float.parseFloat
                // can read it back.
                if (!heightUnitSetting.equals("1")) { //if height unit is ft, display in ft
                    float heightFT = originalHeight * 3.2808f;
                    String displayHeight = String.format(Locale.ENGLISH, "%.02f", heightFT);
                    heightEt.setText(CommonHelper.startBuilderWithString("").append(displayHeight).toString());

                } else { // if height unit is meter , display in meter
                    heightEt.setText(CommonHelper.startBuilderWithString("").append(String.format(Locale.ENGLISH,"%.02f", originalHeight)).toString());
                }

                try {
                    // Parsing the displayed text, rather than keeping the computed float, makes
                    // validateInput's comparison exact: 5.91 parses to the same float both times.
                    // A failed parse leaves the display value at 0.
                    originalHeightDisplay = Float.parseFloat(heightEt.getText().toString());

                } catch (NumberFormatException e) {
                    BaseFragmentDagger_MembersInjector.logWarn(logTag, e.getMessage());
                }

            } else
                originalHeight = 0.0f;

            weightDbHelper = new DBHelperWeight(getApplicationContext());

            // Only the first entry of the returned weights is used as the current weight.
            ArrayList<WeightDataModel> resultWeight = (ArrayList<WeightDataModel>) weightDbHelper.getWeights(profile.getProfileID(), 1);
            if (!resultWeight.isEmpty()) {
                originalWeight = resultWeight.get(0).weight;


                // Example: 70 kg / 0.453592 = 154.32 lbs shown.
                if (!weightUnitSetting.equals("0")) { //if weight unit is lbs display in lbs
                    float weightLBS = originalWeight / 0.453592f;
                    String displayweight = String.format(Locale.ENGLISH, "%.02f", weightLBS);
                    weightEt.setText(displayweight);

                } else { //if weight unit is kg, display in kg
                    weightEt.setText(String.format(Locale.ENGLISH, "%.02f", originalWeight));
                }

                try {
                    // Parsed from the shown text for the same exact comparison as height.
                    originalWeightDisplay = Float.parseFloat(weightEt.getText().toString());

                } catch (NumberFormatException e) {
                    BaseFragmentDagger_MembersInjector.logWarn(logTag, e.getMessage());
                }

            } else
                originalWeight = 0.0f;


            // A null about text becomes "" so that validateInput can call equals on originalAbout.
            if (profile.getAboutMe() != null) {
                originalAbout = profile.getAboutMe();
                aboutEt.setText(CommonHelper.startBuilderWithString("").append(originalAbout).toString());
            } else
                originalAbout = "";

        }

        // dobDisplayText keeps the storage-pattern form of dobCalendar. The field shows the
        // localized form, or stays empty for an unset date so validateInput falls back to
        // originalDob.
        dobDisplayText = DateUtils.formatLocalized(dobCalendar.getTime(), "Default_yyyy-MM-dd HH:mm:ss");
        if (!dobIsDefault)
            dobEt.setText(DateUtils.formatLocalized(dobCalendar.getTime(), "Locale_MMM dd, yyyy"));
        else
            dobEt.setText("");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new EditProfileBackClickListener(EditProfileActivity.this));
        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_navigation_arrow_back, null);
        if (upArrow != null) {
            // mutate() gives this drawable its own state, so the colour filter does not tint other
            // uses of the same resource.
            upArrow.mutate().setColorFilter(ContextCompat.getColor(this, R.color.my_family_color), PorterDuff.Mode.SRC_IN);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A denied or empty result launches nothing; tapping again starts a new check and request.
        switch (requestCode) {
            case 100: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchGalleryCapture();
                }
                break;
            }
            case 101: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCameraCapture();
                }
                break;
            }
        }
    }

    /**
     * Positions 0 to 2 map to the same number and any other position maps to 3. validateInput
     * rejects 0, and onCreate uses the same mapping for originalSex.
     */
    public final int mapGenderIndex(int position) {
        if (position == 0) { //DOB is selected as gender
            return 0;
        } else if (position == 1) {
            return 1;
        } else if (position == 2) {
            return 2;
        }

        return 3;
    }


}
