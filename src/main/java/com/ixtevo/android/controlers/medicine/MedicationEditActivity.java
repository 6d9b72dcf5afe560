/*
 * Screen that either creates a medication or edits an existing one, for the selected profile.
 * onCreate reads the intent extras, builds the form and loads any stored medication into it. In
 * add mode the name row, then the schedule row, then the extra options are revealed by one-shot
 * animations, and each animation opens the next picker screen. Picker results return through
 * onActivityResult, which writes the shared fields (medicationColor, medicineType, alertSoundId,
 * schedule, editedSchedule) and rechecks the form through updateSaveButtonState and
 * validateMedication. In edit mode onBackPressed compares the form with a serialized copy taken at
 * load. saveMedication closes the old record at a cutoff and inserts a replacement under a new ID,
 * after confirmScheduleChange has asked the user to confirm.
 */
package com.ixtevo.android.controlers.medicine;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseActivity;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.CaptureActivity;
import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew;
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog;
import com.ixtevo.android.controlers.home.AppSettingsMedDBActivity;
import com.ixtevo.android.controlers.medicine.adapters.FamAdapter;
import com.ixtevo.android.controlers.medicine.adapters.MedInstructionAdapter;
import com.ixtevo.android.controlers.medicine.dialog.MedDBDownloadDialog;
import com.ixtevo.android.controlers.medicine.dialog.MedScheduleModifyDialog;
import com.ixtevo.android.controlers.medicine.dialog.MedicineImageDialog;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.dal.DBHelperTallaVo;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.medicine.Fam;
import com.ixtevo.android.models.medicine.MedAlertSound;
import com.ixtevo.android.models.medicine.Medication;
import com.ixtevo.android.models.medicine.MedicationDataModel;
import com.ixtevo.android.models.medicine.MedicationInstruction;
import com.ixtevo.android.models.medicine.MedicationSchedule;
import com.ixtevo.android.models.medicine.MedicationTakenStatus;
import com.ixtevo.android.models.medicine.Medicine;
import com.ixtevo.android.models.medicine.MedicineType;
import com.ixtevo.android.models.medicine.ScheduleType;
import com.ixtevo.android.models.notification.NotificationMedication;
import com.ixtevo.android.notificationutility.NotificationData;
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.FileUtils;
import com.ixtevo.android.utilities.MedUtils;
import com.ixtevo.android.utilities.MedicineBoxAPIHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.MedAlarmManager;
import com.ixtevo.android.utilities.managers.PermissionManagerActivity;
import com.ixtevo.android.views.common.custom.CustomIncreaseDecreaseView;
import com.ixtevo.android.views.common.custom.CustomSwitch;
import com.google.android.material.snackbar.Snackbar;

import app.util.CommonHelper;
import app.listeners.EditImageClickListener;
import app.listeners.DoseRemoveListener;
import app.listeners.SaveMedicationListener;
import app.listeners.BackPressListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/**
 * Handles taps on the appearance, schedule and name rows through onClick, and toggles of the
 * refill and alert switches through onCheckedChanged2.
 */
public class MedicationEditActivity
        extends BaseActivity
        implements View.OnClickListener, CustomSwitch.CheckedChangedListenerNew {

    /**
     * Compared against the Fam list size to decide whether the Fam section is hidden.
     */
    public static final int
            ZERO_VALUE = 0;
    /**
     * Looked up once in onCreate. The visibility of medicineNameLayout, addScheduleLayout and
     * additionalViewLayout drives the staged reveal in add mode.
     */
    public LinearLayout addScheduleLayout, medicineNameLayout, appearanceLayout, mainContentLayout,
            additionalViewLayout, refillLayout, crossButton, selectFamLayout, alertCardLayout;
    public ImageView medicationTypeImageView, medicineImageView, cameraIcon;
    public TextView scheduleTypeText, medicineNameText, saveButton, cameraText, soundNameText;
    public CustomSwitch refillSwitch, alertSwitch;
    public EditText notesEditText, doctorEditText;
    public Button changeImageButton;
    public FrameLayout changeImageLayout;
    public RelativeLayout camLayout, soundLayout;
    public DBHelperTallaVo tallaVoHelper;
    public PermissionManagerActivity permissionManager;
    public List<Fam> famList;
    public List<MedicationInstruction> instructionList;
    public MedInstructionAdapter instructionAdapter;
    public FamAdapter famAdapter;
    /**
     * Record the form writes into through applyFormToMedication. In edit mode it is loaded by ID;
     * in add mode it is a new Medication owned by the selected profile.
     */
    public Medication medication;
    /**
     * Copy taken in edit mode before any change, used by onBackPressed as the baseline. It stays
     * null when the serialization round trip fails.
     */
    public Medication originalMedication;
    /**
     * schedule is the baseline: the stored schedule in edit mode, or the latest picker result in
     * add mode. editedSchedule holds the latest picker result in edit mode only, so the baseline
     * is kept for comparison.
     */
    public MedicationSchedule schedule, editedSchedule;
    /**
     * fromDetails and editDate come from the intent and are forwarded to the schedule screen.
     * scheduleChanged holds the result of MedUtils.schedulesDiffer for the last schedule returned
     * in edit mode.
     */
    public boolean editMode, fromDetails, scheduleChanged;
    public CustomIncreaseDecreaseView increaseDecreaseView;
    /**
     * yyyy-MM-dd text that saveMedication and confirmScheduleChange parse as the point from which
     * the edit applies.
     */
    public String editDate;
    /**
     * Path of an image captured in this session. It stays empty until a capture result arrives, so
     * the discard dialog deletes only files made here.
     */
    public String imagePath = "";
    /**
     * One-shot guards for the add-mode chain. Each makes sure its reveal animation, and the screen
     * opened when that animation ends, run only once.
     */
    public boolean colorAnimationStarted = false,
            nameAnimationShown = false, scheduleAnimationShown = false;
    public MedicineImageDialog medicineImageDialog;
    /**
     * alertSoundId starts at the same fallback that onActivityResult uses for a blank sound
     * result. originalAlertSoundId is filled only in edit mode.
     */
    public String originalAlertSoundId, medicationColor = "#dddddd", alertSoundId = "111_11_01";
    /**
     * Stays null until a type is loaded or picked; applyFormToMedication substitutes a default
     * type if it is still null.
     */
    public MedicineType medicineType = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later lookup keys on the selected profile's ID, so without one the screen closes
        // before inflating anything.
        if (GlobalCache.getInstance(this).getSelectedProfile() == null) {
            BaseFragmentDagger_MembersInjector.logDebug("MedicationEditActivity",
                    "Application profile is not set.");
            finish();
            return;
        }
        setContentView(R.layout.activity_medication_add);
        BaseFragmentDagger_MembersInjector.showViewBeforeLollipop(this, R.id.shadowLayout);
        permissionManager = new PermissionManagerActivity(this);
        tallaVoHelper = new DBHelperTallaVo(this);
        // Keeps only the Fam profiles for which DBHelperFam.hasModule reports module "111" for the
        // selected profile. These are the only ones listed as notification targets.
        List<Fam> fams = tallaVoHelper.getFamProfiles(GlobalCache.getInstance(this).getSelectedProfile().getProfileID());
        DBHelperFam dbHelperFam = new DBHelperFam(this);
        famList = new ArrayList<>();
        for (Fam fam : fams) {
            if (dbHelperFam.hasModule(fam.getFamID(), GlobalCache.getInstance(this).getSelectedProfile().getProfileID(),
                    "111")) {
                famList.add(fam);
            }
        }
        additionalViewLayout = findViewById(R.id.additionalViewLayout);
        saveButton = findViewById(R.id.saveButton);
        saveButton.setOnClickListener(new SaveMedicationListener(this));
        // Clearing the selection first means add mode starts with no instruction marked. Edit mode
        // marks the stored ones again further down.
        instructionList = BaseFragmentDagger_MembersInjector.getMedicationInstructions(this);
        BaseFragmentDagger_MembersInjector.clearInstructionSelection(instructionList);
        String medID = getIntent().getStringExtra("medicationmodule.MedicationEditActivity.MEDICATION_ID");
        editMode = getIntent().getBooleanExtra("medicationmodule.MedicationEditActivity.EDIT_MODE", false);
        // When the screen is opened with a date, the default schedule starts on that date instead
        // of today.
        boolean isFromCalendar = getIntent().getBooleanExtra("IsWithDate", false);
        String withDate = getIntent().getStringExtra("WithDate");
        if (editMode) {
            fromDetails = getIntent().getBooleanExtra(
                    "medicationmodule.MedicationEditActivity.EDIT_MODE.FromDetails", false);
            editDate = getIntent().getStringExtra("medicationmodule.MedicationEditActivity.EDIT_MODE.EditDate");
            medication = tallaVoHelper.getMedication(medID);
            // Edit mode starts with the save button in its active colour. Add mode gets that
            // colour only once updateSaveButtonState finds the form valid.
            saveButton.setTextColor(ContextCompat.getColor(this, R.color.primary_med));
            // Deep copy through serialization, used to detect unsaved changes
            Object copy;
            try {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                new ObjectOutputStream(outputStream).writeObject(medication);
                ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
                copy = new ObjectInputStream(inputStream).readObject();
            } catch (Exception e) {
                e.printStackTrace();
                copy = null;
            }
            // ObjectOutputStream needs the whole Medication graph to be Serializable. Any
            // exception leaves originalMedication null.
            originalMedication = (Medication) copy;
        } else {
            medication = new Medication();
            // A new record belongs to the selected profile, which may differ from the current one.
            // onResume compares the two profiles.
            medication.userID = GlobalCache.getInstance(this).getSelectedProfile().getProfileID();
        }
        mainContentLayout = findViewById(R.id.main_content);
        medicineNameLayout = findViewById(R.id.medicineName_app);
        medicineNameLayout.setOnClickListener(this);
        // Disabling the row blocks onClick from opening the name picker, so an existing medication
        // keeps its medicine.
        if (editMode)
            medicineNameLayout.setEnabled(false);
        else
            medicineNameLayout.setEnabled(true);
        appearanceLayout = findViewById(R.id.med_appearanceLayout);
        appearanceLayout.setOnClickListener(this);
        addScheduleLayout = findViewById(R.id.addScheduleLayout);
        addScheduleLayout.setOnClickListener(this);
        medicationTypeImageView = findViewById(R.id.medImageView);
        // Placeholder tablet icon with a near-white multiply tint, shown until a type and colour
        // are known.
        medicationTypeImageView.setImageBitmap(BitmapFactory.decodeResource(this.getResources(),
                R.drawable.tablet_25));
        medicationTypeImageView.setColorFilter(Color.parseColor("#f9f9f9"), PorterDuff.Mode.MULTIPLY);
        refillSwitch = findViewById(R.id.refillSwitchButton);
        refillSwitch.setOnText(getString(R.string.str_on));
        refillSwitch.setOffText(getString(R.string.str_off));
        // Refill starts off and alerts start on. Edit mode overrides both below from the stored
        // flags.
        refillSwitch.setIsChecked(false);
        refillSwitch.setCheckedChangeListenerNew(this);
        refillLayout = findViewById(R.id.refillLayout);
        alertSwitch = findViewById(R.id.alertSwitchButton);
        alertSwitch.setOnText(getString(R.string.str_on));
        alertSwitch.setOffText(getString(R.string.str_off));
        alertSwitch.setIsChecked(true);
        alertSwitch.setCheckedChangeListenerNew(this);
        soundLayout = findViewById(R.id.soundLayout);
        soundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MedicationEditActivity.this, MedicationAlertTypeActivity.class);
                // The chosen sound returns under request 1021 and is read in onActivityResult.
                startActivityForResult(intent, 1021);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
        soundNameText = findViewById(R.id.sound_name);
        increaseDecreaseView = findViewById(R.id.increaseDecreaseView);
        // Lets the stock counter hold one decimal place.
        increaseDecreaseView.setMaxFractionDigit(1);
        LinearLayoutManager instructionLayoutManager
                = new LinearLayoutManager(MedicationEditActivity.this, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView instructionRecyclerView = findViewById(R.id.instructionRecyclerView);
        instructionRecyclerView.setLayoutManager(instructionLayoutManager);
        instructionRecyclerView.setItemAnimator(new DefaultItemAnimator());
        instructionAdapter = new MedInstructionAdapter(MedicationEditActivity.this, instructionList);
        instructionRecyclerView.setAdapter(instructionAdapter);
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(MedicationEditActivity.this, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView famRecyclerView = findViewById(R.id.famRecyclerView);
        famRecyclerView.setLayoutManager(horizontalLayoutManager);
        famRecyclerView.setItemAnimator(new DefaultItemAnimator());
        famAdapter = new FamAdapter(MedicationEditActivity.this, famList);
        famRecyclerView.setAdapter(famAdapter);
        // An empty Fam list hides the horizontal picker, and onResume also hides the surrounding
        // section.
        if (famList == null || famList.size() == ZERO_VALUE) {
            famRecyclerView.setVisibility(View.GONE);
        }
        selectFamLayout = findViewById(R.id.selectFamLayout);
        medicineNameText = findViewById(R.id.medicineNameAutoTxtView);
        scheduleTypeText = findViewById(R.id.txtSelectedSchedule);
        notesEditText = findViewById(R.id.noteEditText);
        doctorEditText = findViewById(R.id.doctorDescriptionEditText);
        alertCardLayout = findViewById(R.id.alertCardView);
        medicineImageView = findViewById(R.id.medicine_image);
        camLayout = findViewById(R.id.cam_imageview);
        camLayout.setOnClickListener(new EditImageClickListener(this));
        cameraIcon = findViewById(R.id.camera_icon);
        cameraText = findViewById(R.id.camera_text);
        changeImageButton = findViewById(R.id.change_image_button);
        changeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MedicationEditActivity.this, CaptureActivity.class);
                // The new image comes back under request 101, the same request the image dialog
                // uses.
                startActivityForResult(intent, 101);
            }
        });
        changeImageLayout = findViewById(R.id.change_image_layout);
        crossButton = findViewById(R.id.crossButton);
        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the confirmation shown when leaving with unsaved changes; a yes deletes
                // any image captured here and closes the screen.
                showDiscardDialog();
            }
        });
        if (editMode && medication != null) {
            // A stored image path gets the same view state as a fresh capture in onActivityResult:
            // the image with change and remove controls, and the camera hint hidden.
            if (!UtilCommon.isNullOrBlank(medication.medicationImage)) {
                Glide.with(MedicationEditActivity.this)
                        .load(new File(medication.medicationImage))
                        .into(medicineImageView);
                crossButton.setVisibility(View.VISIBLE);
                changeImageLayout.setVisibility(View.VISIBLE);
                cameraIcon.setVisibility(View.GONE);
                cameraText.setVisibility(View.GONE);
            }
        }
        TextView titleTextView = findViewById(R.id.title);
        if (!editMode) {
            titleTextView.setText(getString(R.string.str_add_medication));
            saveButton.setText(getString(R.string.save));
        } else {
            titleTextView.setText(getString(R.string.str_modify_medication));
            saveButton.setText(getString(R.string.str_update));
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new BackPressListener(this));
        toolbar.setTitleTextColor(androidx.core.content.ContextCompat.getColor(
                MedicationEditActivity.this, R.color.phr_heading_text));
        Drawable drawable = ResourcesCompat.getDrawable(getResources(),
                R.drawable.ic_action_navigation_arrow_back, null);
        if (drawable != null) {
            // mutate gives this drawable its own state, so the tint does not spread to other uses
            // of the same resource.
            drawable.mutate();
            drawable.setColorFilter(androidx.core.content.ContextCompat.getColor(MedicationEditActivity.this,
                    R.color.circle_care_default_text),
                    PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
        }
        // Default schedule for add mode: a random ID, no medication ID yet, daily type, starting
        // on the calendar date or now. Edit mode replaces it with the stored schedule.
        schedule = new MedicationSchedule();
        schedule.scheduleID = UUID.randomUUID().toString();
        schedule.medicationID = "";
        schedule.scheduleType = ScheduleType.SCHEDULE_TYPE_DAILY;
        if (isFromCalendar)
            schedule.startDate = DateUtils.parseLocalized(withDate, "Default_yyyy-MM-dd");
        else
            schedule.startDate = new Date();
        if (editMode) {
            medicationColor = medication.medicationColor;
            alertSoundId = medication.alertSoundID;
            originalAlertSoundId = alertSoundId;
            medicineType = medication.medicineType;
            schedule = medication.medicationSchedule;
            CommonHelper.setMedicineBrandName(medication.medicine, medicineNameText);
            medicineNameText.setOnClickListener(null);
            // This local lookup only picks the icon resource; the medicineType field keeps the
            // stored type object.
            MedicineType medicineType = BaseFragmentDagger_MembersInjector.findMedicineType(
                    medication.medicineType.medicineTypeID);
            if (medicineType != null) {
                medicationTypeImageView.setImageResource(medicineType.medicineTypeResourceID);
            }
            medicationTypeImageView.setColorFilter(Color.parseColor(medication.medicationColor),
                    PorterDuff.Mode.MULTIPLY);
            scheduleTypeText.setText(ScheduleType.getAssociateNameOfType(this, schedule.scheduleType));
            ArrayList<MedicationInstruction> instructionArrayList = medication.medicationInstructions;
            if (instructionArrayList != null) {
                // Marks each catalogue instruction whose ID matches a stored one. The inner loop
                // stops at the first match, so a duplicate stored ID has no further effect.
                for (int i = 0; i < instructionList.size(); i++) {
                    MedicationInstruction instruction = instructionList.get(i);
                    for (int j = 0; j < instructionArrayList.size(); j++) {
                        MedicationInstruction insSelected = instructionArrayList.get(j);
                        if (instruction.instructionID.equals(insSelected.instructionID)) {
                            instruction.isSelected = true;
                            break;
                        }
                    }
                }
            }
            instructionAdapter.notifyDataSetChanged();
            List<String> famIDs = medication.famIDsToNotify;
            if (famIDs != null) {
                // Same matching as for instructions: a Fam whose ID appears in the stored notify
                // list is preselected.
                for (int i = 0; i < famList.size(); i++) {
                    Fam fam = famList.get(i);
                    for (int j = 0; j < famIDs.size(); j++) {
                        String famID = famIDs.get(j);
                        if (fam.getFamID().equals(famID)) {
                            fam.setIsSelected(true);
                            break;
                        }
                    }
                }
            }
            famAdapter.notifyDataSetChanged();
            notesEditText.setText(medication.notes);
            doctorEditText.setText(medication.doctorPrescribed);
            // The stored stock count is shown only when refill was on; otherwise the counter keeps
            // its default.
            if (medication.isRefillNotificationOn) {
                refillSwitch.setIsChecked(true);
                increaseDecreaseView.setScoreNumber(String.valueOf(medication.currentStalk));
            }
            if (!medication.isAlertOn) {
                alertSwitch.setIsChecked(false);
            }
        } else {
            // Add mode hides these three sections so the animation chain can reveal them one at a
            // time.
            medicineNameLayout.setVisibility(View.GONE);
            addScheduleLayout.setVisibility(View.GONE);
            additionalViewLayout.setVisibility(View.GONE);
            // The country setting for the medicine database decides whether the download offer can
            // appear before name selection.
            List<AppSetting> appSettingList =
                    AppSetting.getUsersAppSettingListBySettingsKey(this,
                            GlobalCache.getInstance(this).getCurrentProfile().getProfileID(),
                            "SETTINGS_KEY_MEDICINE_DB_COUNTRY");
            if (appSettingList == null || appSettingList.isEmpty()) {
                // The dialog is shown when this preference reads true, which is also the value
                // used when it is unset.
                boolean dontShowDialog = AppSettingDefaultValue.LanguageValueEnum.
                        getBooleanPreference(this, "SettingsPrefs",
                                "dontShowDownloadDialog", true);
                if (dontShowDialog) {
                    MedDBDownloadDialog dialog = new MedDBDownloadDialog();
                    dialog.setCancelable(true);
                    // Dismissing continues to name selection. Confirming opens the database
                    // settings with FullDownload set and closes this screen, so the chain does not
                    // start.
                    dialog.actionListener = new MedDBDownloadDialog.OnDialogActionListerner() {
                        @Override
                        public void onDismissed() {
                            animateToNameSelection();
                        }

                        @Override
                        public void onConfirmed() {
                            Intent dataConfirmationIntent = new Intent(MedicationEditActivity.this,
                                    AppSettingsMedDBActivity.class);
                            dataConfirmationIntent.putExtra("FullDownload", true);
                            startActivity(dataConfirmationIntent);
                            finish();
                        }
                    };
                    dialog.show(getSupportFragmentManager(), null);
                } else {
                    animateToNameSelection();
                }
            } else {
                animateToNameSelection();
            }
        }
        // Shows the label of the current sound: the default in add mode, the stored one in edit
        // mode. An unknown ID leaves the label as laid out.
        MedAlertSound medAlertSound = tallaVoHelper.getMedicationSound(alertSoundId);
        if (medAlertSound != null) {
            soundNameText.setText(medAlertSound.getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Fam section is offered only when the selected profile is also the current profile
        // and at least one Fam qualifies.
        boolean fromCurrentProfile = GlobalCache.getInstance(this).getSelectedProfile().getProfileID().
                equals(GlobalCache.getInstance(this).getCurrentProfile().getProfileID());
        // The schedule that decides visibility is schedule in add mode; in edit mode it is
        // editedSchedule once a schedule has come back, otherwise schedule. An as-needed schedule
        // hides both the Fam and alert sections.
        if (!editMode) {
            if (schedule.scheduleType == ScheduleType.SCHEDULE_TYPE_AS_NEEDED) {
                selectFamLayout.setVisibility(View.GONE);
                alertCardLayout.setVisibility(View.GONE);
            } else {
                if (fromCurrentProfile) {
                    if (famList.size() == 0)
                        selectFamLayout.setVisibility(View.GONE);
                    else
                        selectFamLayout.setVisibility(View.VISIBLE);
                } else {
                    selectFamLayout.setVisibility(View.GONE);
                }
                alertCardLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (editedSchedule == null) {
                if (schedule.scheduleType == ScheduleType.SCHEDULE_TYPE_AS_NEEDED) {
                    selectFamLayout.setVisibility(View.GONE);
                    alertCardLayout.setVisibility(View.GONE);
                } else {
                    if (fromCurrentProfile) {
                        if (famList.size() == 0)
                            selectFamLayout.setVisibility(View.GONE);
                        else
                            selectFamLayout.setVisibility(View.VISIBLE);
                    } else {
                        selectFamLayout.setVisibility(View.GONE);
                    }
                    alertCardLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (editedSchedule.scheduleType == ScheduleType.SCHEDULE_TYPE_AS_NEEDED) {
                    selectFamLayout.setVisibility(View.GONE);
                    alertCardLayout.setVisibility(View.GONE);
                } else {
                    if (fromCurrentProfile) {
                        if (famList.size() == ZERO_VALUE)
                            selectFamLayout.setVisibility(View.GONE);
                        else
                            selectFamLayout.setVisibility(View.VISIBLE);
                    } else {
                        selectFamLayout.setVisibility(View.GONE);
                    }
                    alertCardLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Picks the schedule to check. In add mode that is schedule. In edit mode it is editedSchedule
     * when scheduleChanged is set, otherwise editedSchedule if present, else schedule. For
     * example, a schedule returned unchanged sets scheduleChanged to false, and editedSchedule is
     * still the one checked.
     */
    public final void updateSaveButtonState() {
        boolean isValid = false;

        if (!editMode) {
            if (schedule != null)
                isValid = validateMedication(schedule);
        } else {
            if (scheduleChanged) {
                if (editedSchedule != null)
                    isValid = validateMedication(editedSchedule);
            } else {
                if (schedule != null) {
                    MedicationSchedule scheduleToValidate
                            = editedSchedule != null ? editedSchedule : schedule;
                    isValid = validateMedication(scheduleToValidate);
                }
            }
        }

        // Only a passing check changes the button. A failure leaves its enabled state and colour
        // as they were.
        if (isValid) {
            saveButton.setEnabled(true);
            saveButton.setTextColor(
                    ContextCompat.getColor(this, R.color.primary_med));
        }
    }


    /**
     * Runs three checks in order: medicine name, schedule, refill stock. The first failure shows
     * its message and returns false, so a later problem is reported only after the earlier ones
     * are cleared.
     */
    public final boolean validateMedication(MedicationSchedule tSchedule) {
        if (UtilCommon.isNullOrBlank(medicineNameText.getText().toString())) {
            Snackbar.make(mainContentLayout, getString(R.string.t_give_medicine_name),
                    Snackbar.LENGTH_LONG).show();
            return false;
        }

        String errorMessage = getScheduleErrorMessage(tSchedule);
        int errorCode = getScheduleErrorCode(tSchedule);

        if (errorMessage != null) {
            // In add mode the schedule message is held back until the name step has run. This
            // keeps the picker chain from being met with an error before the schedule has been
            // set.
            boolean showSnackbar = editMode || nameAnimationShown;
            if (showSnackbar) {
                Snackbar snackbar = Snackbar.make(mainContentLayout, errorMessage,
                        Snackbar.LENGTH_INDEFINITE);
                // The snackbar stays until dismissed. Its action hands the matching error code to
                // DoseRemoveListener.
                snackbar.setAction(
                        getString(R.string.set),
                        new DoseRemoveListener(this, errorCode)
                );
                snackbar.show();
            }
            return false;
        }

        // Refill reminders need a stock above zero. For example, the switch on with the counter at
        // 0 fails even when every other field is valid.
        if (refillSwitch.checked && increaseDecreaseView.getScoreNumber() == 0) {
            Snackbar.make(mainContentLayout,
                    getString(R.string.t_set_refill), Snackbar.LENGTH_LONG).show();
            return false;
        }

        return true;
    }


    /**
     * As-needed schedules always pass. Any other type needs at least one dose entry; every type
     * except daily also needs chosen dates or days; a non-continuous schedule also needs a nonzero
     * event count. For example, a weekly schedule with one dose time but no days returns the date
     * or days message.
     */
    public final String getScheduleErrorMessage(MedicationSchedule schedule) {
        if (schedule.scheduleType != ScheduleType.SCHEDULE_TYPE_AS_NEEDED) {
            if (schedule.scheduleDetailses == null || schedule.scheduleDetailses.size() <= 0) {
                return getString(R.string.str_set_time_schedule_dose);
            }
            if (schedule.scheduleType != ScheduleType.SCHEDULE_TYPE_DAILY) {
                if (schedule.scheduledDateOrDays == null || schedule.scheduledDateOrDays.size() <= 0) {
                    return getString(R.string.t_set_date_days);
                }
            }
            if (!schedule.isContinuous && schedule.numberOfEventToSchedule == 0) {
                return getString(R.string.t_set_num_schedule);
            }
        }
        return null;
    }

    /**
     * Walks the same branches in the same order as getScheduleErrorMessage, so each message pairs
     * with one code, and -1 pairs with null. A change to one method must be mirrored in the other.
     */
    public final int getScheduleErrorCode(MedicationSchedule schedule) {
        if (schedule.scheduleType != ScheduleType.SCHEDULE_TYPE_AS_NEEDED) {
            if (schedule.scheduleDetailses == null || schedule.scheduleDetailses.size() <= 0) {
                return 3216;
            }
            if (schedule.scheduleType != ScheduleType.SCHEDULE_TYPE_DAILY) {
                if (schedule.scheduledDateOrDays == null || schedule.scheduledDateOrDays.size() <= 0) {
                    return 3492;
                }
            }
            if (!schedule.isContinuous && schedule.numberOfEventToSchedule == 0) {
                return 7534;
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        if (medication != null) {
            if (editMode) {
                // The form is written into medication first, so the comparison below sees what the
                // user sees now.
                applyFormToMedication(medication.medicationSchedule.isScheduleChanged);
                ArrayList<MedicationInstruction> origInstructions = originalMedication.medicationInstructions;
                ArrayList<MedicationInstruction> updInstructions = getSelectedInstructions(instructionList);
                // Comparing as sets ignores order. It relies on MedicationInstruction equality,
                // because the two lists hold different object instances.
                boolean sameInstructionList = new HashSet<>(origInstructions).
                        equals(new HashSet<>(updInstructions));
                List<String> updFams = getSelectedFamIds(famList);
                // Drops an empty-string ID from the baseline before comparing, so a blank stored
                // entry does not count as a change.
                originalMedication.famIDsToNotify.remove("");
                boolean sameFamIDList = new HashSet<>(originalMedication.famIDsToNotify).
                        equals(new HashSet<>(updFams));
                // The colour and sound are read from the activity fields, the rest from the
                // updated medication. A schedule change counts through the scheduleChanged flag
                // and through the type, event count and continuity compared directly.
                boolean isSame = medicationColor.equals(originalMedication.medicationColor) &&
                        medication.medicationImage.equals(originalMedication.medicationImage) &&
                        medicineType.medicineTypeID.equals(originalMedication.medicineType.medicineTypeID) &&
                        medication.currentStalk == originalMedication.currentStalk &&
                        medication.notes.equals(originalMedication.notes) &&
                        medication.doctorPrescribed.equals(originalMedication.doctorPrescribed) &&
                        sameInstructionList &&
                        sameFamIDList &&
                        medication.isAlertOn == originalMedication.isAlertOn &&
                        alertSoundId.equals(originalMedication.alertSoundID) &&
                        medication.isRefillNotificationOn == originalMedication.isRefillNotificationOn &&
                        medication.medicationSchedule.scheduleType == originalMedication.medicationSchedule.scheduleType &&
                        !scheduleChanged &&
                        medication.medicationSchedule.numberOfEventToSchedule == originalMedication.medicationSchedule.numberOfEventToSchedule &&
                        medication.medicationSchedule.isContinuous == originalMedication.medicationSchedule.isContinuous;
                if (!isSame) {
                    showDiscardDialog();
                } else {
                    finish();
                    overridePendingTransition(R.anim.left_in, R.anim.right_out);
                }
            } else {
                // In add mode the confirmation appears once a medicine has been picked; before
                // that, back closes the screen at once.
                if (medication.medicine != null) {
                    showDiscardDialog();
                } else {
                    finish();
                    overridePendingTransition(R.anim.left_in, R.anim.right_out);
                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        // The type picker receives the current colour and type so it opens preselected, and
        // answers under request 1452.
        if (view.getId() == R.id.med_appearanceLayout) {
            Intent medicationTypeIntent = new Intent(this, MedicationTypeActivity.class);
            medicationTypeIntent.putExtra("SelectedColor", medicationColor);
            medicationTypeIntent.putExtra("MedicineType", medicineType);
            startActivityForResult(medicationTypeIntent, 1452);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else if (view.getId() == R.id.addScheduleLayout) {
            // -1 is forwarded to the schedule screen as MedicationAlert.
            openScheduleScreen(-1);
        } else if (view.getId() == R.id.medicineName_app) {
            Intent intent = new Intent(MedicationEditActivity.this, MedicineNameSelectionActivity.class);
            intent.putExtra("CurrentRequest", 1554);
            if (medication != null) {
                // Passes the current medicine so the name picker can show it; the result returns
                // under 1554.
                intent.putExtra("SelectedMedicine", medication.medicine);
            }
            startActivityForResult(intent, 1554);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch here needs RESULT_OK. Request 1262 is reached only when its result is not
        // RESULT_OK, and then it resumes name selection in add mode.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1452) {
                medicationColor = data.getStringExtra("SelectedColor");
                medicineType = (MedicineType) data.getSerializableExtra("MedicineType");
                // The old filter is cleared before the new icon is set, and the new colour is then
                // applied as a multiply tint.
                medicationTypeImageView.clearColorFilter();
                medicationTypeImageView.setImageResource(medicineType.medicineTypeResourceID);
                medicationTypeImageView.setColorFilter(Color.parseColor(medicationColor), PorterDuff.Mode.MULTIPLY);
                updateSaveButtonState();
            } else if (requestCode == 1685) {
                MedicationSchedule selectedSchedule = (MedicationSchedule) data.getSerializableExtra("MedicationSchedule");
                // In edit mode schedule is kept as the baseline and the result goes to
                // editedSchedule, so scheduleChanged compares the two. A type of 0 leaves the
                // label unchanged.
                editedSchedule = selectedSchedule;
                if (editMode) {
                    scheduleChanged = MedUtils.schedulesDiffer(schedule, editedSchedule);
                    if (editedSchedule != null) {
                        if (editedSchedule.scheduleType != 0)
                            scheduleTypeText.setText(ScheduleType.getAssociateNameOfType(
                                    this, editedSchedule.scheduleType));
                    }
                } else {
                    // In add mode the result simply replaces schedule, and no baseline is kept.
                    schedule = selectedSchedule;
                    if (schedule != null) {
                        if (schedule.scheduleType != 0)
                            scheduleTypeText.setText(ScheduleType.getAssociateNameOfType(
                                    this, schedule.scheduleType));
                    }
                    // On the first return in add mode the extra options are revealed. When the
                    // animation ends the type picker opens, which makes the chain name, then
                    // schedule, then appearance.
                    if (!editMode && !scheduleAnimationShown) {
                        scheduleAnimationShown = true;
                        Animation animScaleDown = AnimationUtils.loadAnimation(
                                this, R.anim.add_med_scale_up);
                        animScaleDown.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                Intent medicationTypeIntent = new Intent(
                                        MedicationEditActivity.this, MedicationTypeActivity.class);
                                medicationTypeIntent.putExtra("SelectedColor", medicationColor);
                                medicationTypeIntent.putExtra("MedicineType", medicineType);
                                startActivityForResult(medicationTypeIntent, 1452);
                                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        additionalViewLayout.setVisibility(View.VISIBLE);
                        additionalViewLayout.startAnimation(animScaleDown);
                    }
                }
                updateSaveButtonState();
            } else if (requestCode == 1554) {
                // A null medicine clears the label, which makes validateMedication fail on the
                // blank name.
                medication.medicine = (Medicine) data.getSerializableExtra("SelectedMedicine");
                if (medication.medicine != null) {
                    CommonHelper.setMedicineBrandName(medication.medicine, medicineNameText);
                } else {
                    medicineNameText.setText("");
                }
                updateSaveButtonState();
                // On the first name result in add mode the schedule row is revealed, and the
                // schedule screen opens with the current schedule when the animation ends.
                if (!editMode && !nameAnimationShown) {
                    nameAnimationShown = true;
                    Animation animScaleDown = AnimationUtils.loadAnimation(
                            this, R.anim.add_med_scale_up);
                    animScaleDown.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Intent intent = new Intent(MedicationEditActivity.this, MedicationScheduleActivity.class);
                            intent.putExtra("MedicationSchedule", schedule);
                            intent.putExtra("MedicationEditMode", editMode);
                            startActivityForResult(intent, 1685);
                            overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    addScheduleLayout.setVisibility(View.VISIBLE);
                    addScheduleLayout.startAnimation(animScaleDown);
                }
            } else if (requestCode == 1021) {
                String alertID = data.getStringExtra("SelectedAlertID");
                if (!UtilCommon.isNullOrBlank(alertID)) {
                    // A blank result falls back to the default sound. The value is also written
                    // straight to medication, so the sound is kept even though
                    // applyFormToMedication does not set it.
                    alertSoundId = alertID;
                } else {
                    alertSoundId = "111_11_01";
                }
                medication.alertSoundID = alertSoundId;
                MedAlertSound medAlertSound = tallaVoHelper.getMedicationSound(medication.alertSoundID);
                if (medAlertSound != null) {
                    soundNameText.setText(medAlertSound.getName());
                }
            } else if (requestCode == 101 && data != null) {
                // A blank Message extra marks success, and the image path is then read from Data;
                // otherwise the message is only logged.
                if (UtilCommon.isNullOrBlank(data.getStringExtra("Message"))) {
                    imagePath = data.getStringExtra("Data");
                    medication.medicationImage = imagePath;
                    Glide.with(MedicationEditActivity.this)
                            .load(new File(imagePath))
                            .into(medicineImageView);
                    crossButton.setVisibility(View.VISIBLE);
                    changeImageLayout.setVisibility(View.VISIBLE);
                    cameraIcon.setVisibility(View.GONE);
                    cameraText.setVisibility(View.GONE);
                } else {
                    CommonHelper.logConcatTwoStrings("image capture :",
                            data.getStringExtra("Message"), "ExampleApp");
                }
            }
        } else if (requestCode == 1262) {
            if (!editMode) {
                animateToNameSelection();
            }
        }
        // The base class sees the result after this screen has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCheckedChanged2(View view, boolean isChecked) {
        // Only visibility changes here; the checked state is read later through the switches'
        // checked fields.
        if (view.getId() == R.id.refillSwitchButton) {
            if (isChecked) {
                refillLayout.setVisibility(View.VISIBLE);
            } else {
                refillLayout.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.alertSwitchButton) {
            if (isChecked) {
                soundLayout.setVisibility(View.VISIBLE);
            } else {
                soundLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Splits the medication at a cutoff. The current record is closed there, its pending
     * notifications are removed, and a new record with a fresh ID and referenceID set to the old
     * ID is inserted from the form and the given schedule.
     */
    public static void saveMedication(MedicationEditActivity medicationEditActivity, MedicationSchedule schedule, MedAlarmManager medAlarmManager) {
        Calendar calendar = Calendar.getInstance();
        Date date = DateUtils.parseLocalized(medicationEditActivity.editDate, "Default_yyyy-MM-dd");
        List<Date> list = new ArrayList<>();
        DBCommon.initialize(medicationEditActivity);
        // Collects the scheduled dates of the current schedule that fall at or before editDate.
        for (Date scheduledDate : MedUtils.getScheduledDates(
                medicationEditActivity.medication.medicationSchedule)) {
            if (date.getTime() >= scheduledDate.getTime()) {
                list.add(scheduledDate);
            }
        }
        // The cutoff is one second after a date taken from the end of that list by
        // CommonHelper.getElementFromEnd. With no such date it is editDate with its time cleared
        // by DateUtils.clearTime.
        if (!list.isEmpty()) {
            calendar.setTime(CommonHelper.getElementFromEnd(list, 1));
            calendar.add(Calendar.SECOND, 1);
        } else {
            calendar.setTime(DateUtils.parseLocalized(
                    medicationEditActivity.editDate, "Default_yyyy-MM-dd"));
            DateUtils.clearTime(calendar);
        }
        medicationEditActivity.medication.modifiedDateTime = Calendar.getInstance().getTime();
        // The same cutoff is used for the removal time and the end time of the old record.
        medicationEditActivity.medication.removedDate = calendar.getTime();
        medicationEditActivity.medication.medicationSchedule.endDateTime = calendar.getTime();
        // The old record is stored as non-continuous so it stops at the cutoff. The saved flag is
        // restored on the schedule object before the new record is built.
        boolean changeContinuesFlag = medicationEditActivity.medication.medicationSchedule.isContinuous;
        if (medicationEditActivity.medication.medicationSchedule.isContinuous) {
            medicationEditActivity.medication.medicationSchedule.isContinuous = false;
            medicationEditActivity.tallaVoHelper.updateIsContinuous(
                    medicationEditActivity.medication.medicationID, false);
        }
        BaseFragmentDagger_MembersInjector.logDebug("date",
                CommonHelper.startBuilderWithString("remove - ")
                        .append(DateUtils.formatLocalized(medicationEditActivity.medication.removedDate,
                                "Default_yyyy-MM-dd HH:mm:ss")).toString());

        DBHelperTallaVo tallaVoHelper = medicationEditActivity.tallaVoHelper;
        String medicationID = medicationEditActivity.medication.medicationID;
        Date removedDate = medicationEditActivity.medication.removedDate;
        // Writes MedRemovedDateTime and then EndDateTime on the row of the old ID, each in its own
        // update. A failed open skips a write, and an exception is only logged.
        if (tallaVoHelper.openDatabase("Writable")) {
            try {
                ContentValues values = new ContentValues();
                values.put("MedRemovedDateTime", DateUtils.formatLocalized(removedDate, "Default_yyyy-MM-dd HH:mm:ss:sss"));
                tallaVoHelper.database.update("Medication", values, "MedicationID=?", new String[]{medicationID});
                BaseFragmentDagger_MembersInjector.logDebug("DBHelperMedBox",
                        "medication removed at @" + DateUtils.formatLocalized(removedDate, "Default_yyyy-MM-dd HH:mm:ss:sss"));
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logException("DBHelperMedBox", e);
            }
        }
        Date endDateTime = medicationEditActivity.medication.medicationSchedule.endDateTime;
        if (tallaVoHelper.openDatabase("Writable")) {
            try {
                ContentValues values = new ContentValues();
                values.put("EndDateTime", DateUtils.formatLocalized(endDateTime, "Default_yyyy-MM-dd HH:mm:ss:sss"));
                tallaVoHelper.database.update("Medication", values, "MedicationID=?", new String[]{medicationID});
                BaseFragmentDagger_MembersInjector.logDebug("DBHelperMedBox",
                        "medication removed at @" + DateUtils.formatLocalized(endDateTime, "Default_yyyy-MM-dd HH:mm:ss:sss"));
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logException("DBHelperMedBox", e);
            }
        }
        // The old record is sent with true here; the new one is sent with false after insertion.
        MedicineBoxAPIHelper.saveMedicationEntity(medicationEditActivity.medication.userID,
                medicationEditActivity.medication, true);

        Medication tempMedication = medicationEditActivity.medication;
        // Both names refer to the same object. The notification loops run before its ID is
        // replaced, so they match the old ID, while the alarm check at the end reads the new
        // record's values.
        Medication medication = tempMedication;
        NotificationManagerIxteVo mNotificationManagerIxteVo = NotificationManagerIxteVo.
                getInstance(medicationEditActivity);

        // Type 100 notifications that list this medication at all are cancelled and cleared in
        // full.
        ArrayList<NotificationData> removeAllMedNoti
                = mNotificationManagerIxteVo.getNotificationsByType(100);
        ArrayList<NotificationData> foundOneMedNoties =
                new ArrayList<>();
        for (NotificationData data : removeAllMedNoti) {
            NotificationMedication notificationMedication = new NotificationMedication();
            notificationMedication.setJSon(data.content);
            if (notificationMedication.medicationDataModelList != null) {
                for (MedicationDataModel med : notificationMedication.medicationDataModelList) {
                    if (medication.medicationID.equals(med.medication.medicationID)) {
                        foundOneMedNoties.add(data);
                    }
                }
            }
        }
        mNotificationManagerIxteVo.cancelSystemNotifications(foundOneMedNoties);
        mNotificationManagerIxteVo.clearNotifications(foundOneMedNoties);

        // In type 99 notifications only this medication's entries are taken out. For example, one
        // listing three medications of which one matches is rewritten with two entries and
        // updated; one where all three match is cancelled and cleared. A list with no entries
        // matches its size of zero and is removed too.
        ArrayList<NotificationData> notificationsByType =
                mNotificationManagerIxteVo.getNotificationsByType(99);
        ArrayList<NotificationData> removeAllMedNotiAll
                = new ArrayList<>();
        for (NotificationData data : notificationsByType) {
            NotificationMedication notificationMedication = new NotificationMedication();
            notificationMedication.setJSon(data.content);
            List<MedicationDataModel> removeMedNoti = new ArrayList<>();
            if (notificationMedication.medicationDataModelList != null) {
                for (MedicationDataModel med : notificationMedication.medicationDataModelList) {
                    if (medication.medicationID.equals(med.medication.medicationID)) {
                        removeMedNoti.add(med);
                    }
                }
                boolean deleteNotComplete = false;
                if (removeMedNoti.size() == notificationMedication.medicationDataModelList.size()) {
                    removeAllMedNotiAll.add(data);
                    deleteNotComplete = true;
                }
                if (!deleteNotComplete) {
                    if (!removeMedNoti.isEmpty()) {
                        notificationMedication.medicationDataModelList.removeAll(removeMedNoti);
                        data.content = notificationMedication.getJSon();
                        mNotificationManagerIxteVo.updateNotification(data, false);
                    }
                }
            }
        }
        mNotificationManagerIxteVo.cancelSystemNotifications(removeAllMedNotiAll);
        mNotificationManagerIxteVo.clearNotifications(removeAllMedNotiAll);

        // From here on the same object becomes the new record: a new ID, no removal date, active,
        // with the old ID kept as referenceID.
        medicationEditActivity.schedule = schedule;
        medicationEditActivity.medication.referenceID = medicationEditActivity.medication.medicationID;
        medicationEditActivity.medication.medicationID = UUID.randomUUID().toString();
        medicationEditActivity.medication.removedDate = null;
        medicationEditActivity.medication.isActive = true;
        medicationEditActivity.medication.isAlertOn = true;
        medicationEditActivity.medication.modifiedDateTime = Calendar.getInstance().getTime();
        if (changeContinuesFlag)
            medicationEditActivity.medication.medicationSchedule.isContinuous = true;
        // Copies the form in and computes start and end dates from the given schedule. It also
        // replaces isAlertOn with the alert switch state.
        medicationEditActivity.applyFormToMedication(true);
        medicationEditActivity.tallaVoHelper.insertMedication(
                GlobalCache.getInstance(medicationEditActivity).getSelectedProfile().getProfileID(),
                medicationEditActivity.medication);
        // Alarms are scheduled only when alerts are on and the schedule is not as-needed, since
        // as-needed doses have no fixed times.
        if (medication.isAlertOn && medication.medicationSchedule.scheduleType != ScheduleType.SCHEDULE_TYPE_AS_NEEDED) {
            medAlarmManager.scheduleDailyAlarms(medicationEditActivity, medication);
        }

        MedicineBoxAPIHelper.saveMedicationEntity(medicationEditActivity.medication.userID,
                medicationEditActivity.medication, false);
        // Sends a local broadcast with action MedListUpdateFlag after the new record is stored.
        Intent intent = new Intent("MedListUpdateFlag");
        LocalBroadcastManager.getInstance(medicationEditActivity).sendBroadcast(intent);

        Toast.makeText(medicationEditActivity,
                medicationEditActivity.getString(R.string.str_medication_saved), Toast.LENGTH_SHORT).show();
        // Returns RESULT_OK to the caller and closes with the slide-back animation.
        medicationEditActivity.setResult(RESULT_OK);
        medicationEditActivity.finish();
        medicationEditActivity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }


    /**
     * Returns the IDs of selected Fam entries in list order, or an empty list when none is
     * selected.
     */
    public final ArrayList<String> getSelectedFamIds(List<Fam> items) {
        ArrayList<String> selectedFamIDList = new ArrayList<String>();
        for (int i = 0; i < items.size(); i++) {
            Fam fam = items.get(i);
            if (fam.isSelected()) {
                selectedFamIDList.add(fam.getFamID());
            }
        }
        return selectedFamIDList;
    }

    /**
     * Returns the selected instruction objects themselves, in catalogue order, so later changes to
     * them show in both lists.
     */
    public final ArrayList<MedicationInstruction> getSelectedInstructions(List<MedicationInstruction> items) {
        ArrayList<MedicationInstruction> selectedIns = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            MedicationInstruction instruction = items.get(i);
            if (instruction.isSelected) {
                selectedIns.add(instruction);
            }
        }
        return selectedIns;
    }

    /**
     * In edit mode the most recent edited schedule is passed when one exists, so reopening
     * continues from the last change rather than the stored schedule.
     */
    public final void openScheduleScreen(int position) {
        Intent intent = new Intent(MedicationEditActivity.this, MedicationScheduleActivity.class);
        if (!editMode) {
            intent.putExtra("MedicationSchedule", schedule);
        } else {
            if (editedSchedule == null) {
                intent.putExtra("MedicationSchedule", schedule);
            } else {
                intent.putExtra("MedicationSchedule", editedSchedule);
            }
            intent.putExtra("medicationmodule.MedicationEditActivity.EDIT_MODE.FromDetails", fromDetails);
            intent.putExtra("medicationmodule.MedicationEditActivity.EDIT_MODE.EditDate", editDate);
        }
        intent.putExtra("MedicationEditMode", editMode);
        intent.putExtra("MedicationAlert", position);
        startActivityForResult(intent, 1685);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Several paths call this: the download dialog, the add-mode branches of onCreate, and request
     * 1262. The flag makes sure the name row animates and the picker opens only once.
     */
    public final void animateToNameSelection() {
        if (colorAnimationStarted)
            return;
        colorAnimationStarted = true;
        Animation animScaleDown = AnimationUtils.loadAnimation(this, R.anim.add_med_scale_up);
        animScaleDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intent intent = new Intent(MedicationEditActivity.this, MedicineNameSelectionActivity.class);
                intent.putExtra("CurrentRequest", 1554);
                if (medication != null) {
                    intent.putExtra("SelectedMedicine", medication.medicine);
                }
                startActivityForResult(intent, 1554);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        medicineNameLayout.setVisibility(View.VISIBLE);
        medicineNameLayout.startAnimation(animScaleDown);
    }

    public final void applyFormToMedication(boolean useStartFromSchedule) {
        medication.medicationColor = medicationColor;
        // A missing type is replaced by a default Capsule type with the tablet icon, and the field
        // keeps it for later calls.
        if (medicineType == null) {
            medicineType = BaseFragmentDagger_MembersInjector.createMedicineType("111_02_02",
                    "Capsule", R.drawable.tablet_25);
        }
        medication.medicineType = medicineType;
        medication.medicationInstructions = getSelectedInstructions(instructionList);
        medication.notes = notesEditText.getText().toString().trim();
        medication.doctorPrescribed = doctorEditText.getText().toString().trim();
        medication.isRefillNotificationOn = refillSwitch.checked;
        medication.currentStalk = increaseDecreaseView.getScoreNumber();
        medication.isAlertOn = alertSwitch.checked;
        // The record always takes the schedule field, not editedSchedule.
        medication.medicationSchedule = schedule;
        // For as-needed schedules the notify list and computed dates are left as they were.
        if (medication.medicationSchedule.scheduleType != ScheduleType.SCHEDULE_TYPE_AS_NEEDED) {
            medication.famIDsToNotify = getSelectedFamIds(famList);
            // The start time comes from MedUtils using the edit mode and the useStartFromSchedule
            // flag; the end date and end time are both filled from getScheduleEndDate, or null
            // when it returns null.
            Calendar firstDate = MedUtils.getScheduleStartTime(medication.medicationSchedule, editMode, useStartFromSchedule);
            medication.medicationSchedule.startDateTime = firstDate.getTime();
            Calendar lastDate = MedUtils.getScheduleEndDate(medication.medicationSchedule);
            medication.medicationSchedule.endDate = lastDate != null ? lastDate.getTime() : null;
            Calendar lastDate1 = MedUtils.getScheduleEndDate(medication.medicationSchedule);
            medication.medicationSchedule.endDateTime = lastDate1 != null ? lastDate1.getTime() : null;
        }
    }

    public final void showDiscardDialog() {
        CustomConfirmDialog confirmDialog = new CustomConfirmDialog();
        confirmDialog.buttonListener = new CustomBaseDialogNew.ButtonListener() {
            @Override
            public void onPositiveClick() {
                // imagePath is set only by a capture result, so a stored image from an existing
                // record is never deleted here.
                if (!UtilCommon.isNullOrBlank(imagePath))
                    FileUtils.deleteFile(imagePath);
                MedicationEditActivity.this.finish();
                MedicationEditActivity.this.overridePendingTransition(R.anim.left_in, R.anim.right_out);
            }

            @Override
            public void onNegativeClick() {
            }
        };
        confirmDialog.title = getString(R.string.dialog_confirm);
        confirmDialog.description = getString(R.string.str_go_back_without_med_save);
        confirmDialog.yesText = getString(R.string.str_yes);
        confirmDialog.noText = getString(R.string.str_no);
        confirmDialog.themeType = 2;
        // Not cancelable, so the user has to choose yes or no.
        confirmDialog.setCancelable(false);
        confirmDialog.show(getSupportFragmentManager(), null);
    }

    public final void showImageDialog() {
        medicineImageDialog = new MedicineImageDialog();
        medicineImageDialog.buttonClickListener = new MedicineImageDialog.ButtonClickListener() {
            @Override
            public void onCaptureClicked() {
                // The dialog is closed before the permission check, so the capture screen or the
                // permission prompt shows on its own.
                if (medicineImageDialog != null) {
                    medicineImageDialog.dismiss();
                }
                if (PermissionManagerActivity.hasPermission(permissionManager.activity,
                        Manifest.permission.CAMERA)) {
                    Intent intent = new Intent(MedicationEditActivity.this, CaptureActivity.class);
                    // ImageSource 2 goes with the capture button and 1 with the gallery button.
                    // The result comes back under 101 either way.
                    intent.putExtra("ImageSource", 2);
                    startActivityForResult(intent, 101);
                } else {
                    // Without permission the request goes out with code 121, or 127 for the
                    // gallery, and onRequestPermissionsResult continues from there.
                    permissionManager.requestPermission(Manifest.permission.CAMERA,
                            getString(R.string.perm_for_camera),
                            121);
                }
            }

            @Override
            public void onGalleryClicked() {
                if (medicineImageDialog != null) {
                    medicineImageDialog.dismiss();
                }
                if (PermissionManagerActivity.hasPermission(permissionManager.activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Intent intent = new Intent(MedicationEditActivity.this, CaptureActivity.class);
                    intent.putExtra("ImageSource", 1);
                    startActivityForResult(intent, 101);
                } else {
                    permissionManager.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                            getString(R.string.perm_for_gallery), 127);
                }
            }
        };
        medicineImageDialog.setCancelable(true);
        medicineImageDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant starts the same capture launch that the dialog would have started. A denial or
        // an empty result array does nothing.
        switch (requestCode) {
            case 121:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MedicationEditActivity.this, CaptureActivity.class);
                    intent.putExtra("ImageSource", 2);
                    startActivityForResult(intent, 101);
                }
                break;
            case 127:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MedicationEditActivity.this, CaptureActivity.class);
                    intent.putExtra("ImageSource", 1);
                    startActivityForResult(intent, 101);
                }
                break;
        }
    }

    public final void confirmScheduleChange(Medication medication, final MedicationSchedule schedule, final MedAlarmManager medAlarmManager) {
        boolean taken = false;
        int takenCount = 0;
        // Taken doses are counted only for scheduled types when editDate lies before now. Each day
        // from editDate to now is paired with each dose slot, and a record counts when it is not
        // demo data and its status is not MTS_NONE. For example, three such records give
        // takenCount 3.
        if (medication.medicationSchedule.scheduleType != ScheduleType.SCHEDULE_TYPE_AS_NEEDED && CommonHelper.isDateBeforeNow(DateUtils.parseLocalized(editDate, "Default_yyyy-MM-dd"))) {
            for (Date date : DateUtils.getDatesBetween(DateUtils.parseLocalized(editDate, "Default_yyyy-MM-dd"), new Date())) {
                for (MedicationSchedule.ScheduleDetails details : medication.medicationSchedule.scheduleDetailses) {
                    MedicationTakenStatus medicationTakenStatus = tallaVoHelper.getTakenStatus(DateUtils.formatLocalized(date, "Default_yyyy-MM-dd"), medication.medicationID, details.detailID);
                    if (!medicationTakenStatus.isDemoData && medicationTakenStatus.takenStatus != MedicationTakenStatus.MTS_NONE) {
                        takenCount++;
                        taken = true;
                    }
                }
            }
        }
        if (taken) {
            String konText = "";
            // Turns the count into the text that goes into the message, together with the new
            // start date.
            konText = CommonHelper.concatStringInt(konText, takenCount);
            String scheduleModifyStartMessage = getString(R.string.dialog_med_modify_start, new Object[]{DateUtils.formatLocalized(schedule.startDate, "Locale_MMM dd, yyyy"), konText});
            MedScheduleModifyDialog medScheduleModifyDialog = new MedScheduleModifyDialog();
            medScheduleModifyDialog.proceedListener = new MedScheduleModifyDialog.ModificationProceedListener() {
                public void proceed() {
                    // Proceeding saves with the new schedule; dismissing leaves the form open and
                    // unchanged.
                    MedicationEditActivity.saveMedication(MedicationEditActivity.this, schedule, medAlarmManager);
                }

                public void dismiss() {
                }
            };
            medScheduleModifyDialog.message = scheduleModifyStartMessage;
            medScheduleModifyDialog.setCancelable(true);
            medScheduleModifyDialog.show(getSupportFragmentManager(), null);
            // Returning here makes sure only one of the two dialogs is shown.
            return;
        }
        // The message names the start date as today, tomorrow or yesterday when it matches, and
        // otherwise as a formatted date.
        String dialogMessage = getString(R.string.dialog_med_modification_new, new Object[]{DateUtils.isToday(schedule.startDate) ? getString(R.string.str_today) : DateUtils.isTomorrow(schedule.startDate) ? getString(R.string.str_tomorrow) : DateUtils.isYesterday(schedule.startDate) ? getString(R.string.str_yesterday) : DateUtils.formatLocalized(schedule.startDate, "Locale_MMM dd, yyyy")});
        CustomConfirmDialog confirmDialog = new CustomConfirmDialog();
        confirmDialog.buttonListener = new CustomBaseDialogNew.ButtonListener() {
            @Override
            public void onPositiveClick() {
                // A yes saves through saveMedication, which closes this screen; a no keeps the
                // form open.
                MedicationEditActivity.saveMedication(MedicationEditActivity.this, schedule, medAlarmManager);
            }

            @Override
            public void onNegativeClick() {
            }
        };
        confirmDialog.title = getString(R.string.dialog_confirm);
        confirmDialog.description = dialogMessage;
        confirmDialog.yesText = getString(R.string.str_yes);
        confirmDialog.noText = getString(R.string.str_no);
        confirmDialog.themeType = 2;
        confirmDialog.setCancelable(false);
        confirmDialog.show(getSupportFragmentManager(), null);
    }
}
