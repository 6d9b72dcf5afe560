/*
 * Runs the add-medication screen. It builds a new Medication for the selected profile and a daily
 * MedicationSchedule that starts now or on a date passed in the intent, then opens the schedule
 * screen at once. Child screens return name, appearance, schedule, alert sound and image through
 * onActivityResult, while instructions and fams are picked in lists. The medication and schedule
 * fields are the shared state that each result handler updates. A valid schedule result or the
 * save button runs saveMedication, which validates via validateSchedule, fills the medication from
 * the views, stores and syncs it, schedules alarms when needed and closes the screen. Leaving
 * without saving asks for confirmation once a medicine is chosen.
 */
package com.ixtevo.android.controlers.medicine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.ixtevo.android.controlers.medicine.adapters.FamAdapter;
import com.ixtevo.android.controlers.medicine.adapters.MedInstructionAdapter;
import com.ixtevo.android.controlers.medicine.dialog.MedWidgetPromoterDialog;
import com.ixtevo.android.controlers.medicine.dialog.MedicineImageDialog;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.dal.DBHelperTallaVo;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.medicine.Fam;
import com.ixtevo.android.models.medicine.MedAlertSound;
import com.ixtevo.android.models.medicine.Medication;
import com.ixtevo.android.models.medicine.MedicationInstruction;
import com.ixtevo.android.models.medicine.MedicationSchedule;
import com.ixtevo.android.models.medicine.Medicine;
import com.ixtevo.android.models.medicine.MedicineType;
import com.ixtevo.android.models.medicine.ScheduleType;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.FileUtils;
import com.ixtevo.android.utilities.MedUtils;
import com.ixtevo.android.utilities.MedicineBoxAPIHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.MedAlarmManager;
import com.ixtevo.android.utilities.managers.PermissionManagerActivity;
import com.ixtevo.android.views.common.custom.CustomIncreaseDecreaseView;
import com.ixtevo.android.views.common.custom.CustomSwitch;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;
import com.ixtevo.android.widgets.medicine.MedWidgetsConstants;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Implements View.OnClickListener for the name, appearance and schedule rows registered in
 * onCreate, and CustomSwitch.CheckedChangedListenerNew for the refill and alert switches; both
 * callbacks dispatch on the view ID.
 */
public class AddMedicineActivity extends BaseActivity implements View.OnClickListener, CustomSwitch.CheckedChangedListenerNew {

    public TextView saveButton;
    public ImageView medImageView;

    public List<MedicationInstruction> instructionList;
    public List<Fam> famList;

    public CustomSwitch refillSwitch;
    public LinearLayout refillLayout;
    public CustomIncreaseDecreaseView refillCounter;
    public CustomSwitch alertSwitch;
    public RelativeLayout soundLayout;

    public TextView soundNameText;

    /**
     * Hex colour string applied to the medicine icon as a multiply filter through
     * Color.parseColor; it is sent to the appearance screen and replaced by the colour that screen
     * or the schedule screen returns.
     */
    public String medicationColor = "#dddddd";
    /**
     * Sent to the alert type screen as the current choice; request 1021 replaces it, and a blank
     * returned value falls back to this same ID.
     */
    public String alertSoundId = "111_11_01"; // Default Medication Alert Sound ID
    /**
     * Read from the "IsWithDate" extra; when true the schedule starts on the date in withDateValue
     * instead of the current moment.
     */
    public boolean isWithDate;
    /**
     * Date string from the "WithDate" extra, parsed by DateUtils.parseLocalized with the
     * "Default_yyyy-MM-dd" pattern key; it is only read when isWithDate is true.
     */
    public String withDateValue;

    /**
     * Draft being built: result handlers fill in medicine, sound and image as they arrive, and
     * saveMedication copies the remaining form values into it just before storing it.
     */
    public Medication medication;
    /**
     * Sent to the schedule screen and replaced outright by the object that screen returns under
     * request code 1685.
     */
    public MedicationSchedule schedule;

    /**
     * Copied into each new schedule's medicationID; nothing in this class changes it from the
     * empty string.
     */
    public String medicationId = "";
    /**
     * Set by openScheduleScreen; validateSchedule shows its schedule error snackbar only when this
     * is true. Because onCreate opens the schedule screen straight away, it is already true before
     * any validation runs.
     */
    public boolean scheduleChanged = false;
    /**
     * Null until an appearance or schedule result supplies a type; saveMedication substitutes a
     * default capsule type when it is still null at save time.
     */
    public MedicineType medicineType = null;

    public TextView scheduleText;

    public EditText noteEditText;
    public EditText doctorEditText;
    public DBHelperTallaVo tallaVoDb;
    public LinearLayout alertCardLayout;
    public LinearLayout famLayout;
    public TextView medicineNameText;
    public PermissionManagerActivity permissionManager;
    public MedicineImageDialog imageDialog;
    public ImageView cameraIcon;
    public TextView cameraText;
    public Button changeImageButton;
    public RelativeLayout camLayout;
    public LinearLayout crossButtonLayout;
    public FrameLayout changeImageLayout;
    public ImageView medicineImage;
    public LinearLayout mainContent;
    /**
     * Path of the image file returned by CaptureActivity; the file is deleted when the image is
     * removed or when the user confirms leaving without saving. Empty means nothing has been
     * captured.
     */
    public String imagePath = "";
    public View summaryLayout;
    public static final String TAG = AddMedicineActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every later step reads the selected profile ID, so without a profile the activity closes
        // before inflating its layout.
        if (GlobalCache.getInstance(this).getSelectedProfile() == null) {
            BaseFragmentDagger_MembersInjector.logDebug(TAG, "Application profile is not set.");
            finish();
            return;
        }

        setContentView(R.layout.activity_medication_add);
        BaseFragmentDagger_MembersInjector.showViewBeforeLollipop(this, R.id.shadowLayout);

        Intent intent = getIntent();
        // The caller can preset the schedule start date through these two extras; without them the
        // schedule starts now.
        isWithDate = intent.getBooleanExtra("IsWithDate", false);
        withDateValue = intent.getStringExtra("WithDate");

        // The medication belongs to the selected profile; this user ID is later used for the API
        // call and the MEDICINE_ADDED log event.
        medication = new Medication();
        medication.userID = GlobalCache.getInstance(this).getSelectedProfile().getProfileID();

        schedule = new MedicationSchedule();
        // A random UUID gives the new schedule its own ID before it is ever stored.
        schedule.scheduleID = UUID.randomUUID().toString();
        schedule.medicationID = medicationId;
        schedule.scheduleType = ScheduleType.SCHEDULE_TYPE_DAILY;

        // With IsWithDate false or absent, the start date is the current moment; otherwise the
        // supplied string is parsed as a date.
        if (isWithDate) {
            schedule.startDate = DateUtils.parseLocalized(withDateValue, "Default_yyyy-MM-dd");
        } else {
            schedule.startDate = new Date();
        }
        // The schedule screen is launched before the views below are bound; its result arrives
        // later through onActivityResult with request code 1685, and the true flag sends the
        // current medicine, type and colour along with the schedule.
        openScheduleScreen(-1, true);
        permissionManager = new PermissionManagerActivity(this);
        tallaVoDb = new DBHelperTallaVo(this);

        // Fams of the selected profile are kept only when dbFam.hasModule returns true for that
        // fam, the profile and the key "111"; famList is what FamAdapter shows and where
        // saveMedication reads fam selections from.
        List<Fam> fams = tallaVoDb.getFamProfiles(GlobalCache.getInstance(this).getSelectedProfile().getProfileID());
        DBHelperFam dbFam = new DBHelperFam(this);

        famList = new ArrayList<>();

        for (Fam fam : fams) {
            if (dbFam.hasModule(fam.getFamID(), GlobalCache.getInstance(this).getSelectedProfile().getProfileID(), "111"))
                famList.add(fam);
        }
        // MedInstructionAdapter is given this same list, and saveMedication later keeps only the
        // entries whose isSelected flag is set.
        instructionList = BaseFragmentDagger_MembersInjector.getMedicationInstructions(this);

        BaseFragmentDagger_MembersInjector.clearInstructionSelection(instructionList);
        TextView summaryText;
        LinearLayout additionalViewLayout;
        summaryText = findViewById(R.id.summaryText);
        summaryLayout = findViewById(R.id.summaryLayout);
        additionalViewLayout = findViewById(R.id.additionalViewLayout);
        saveButton = findViewById(R.id.saveButton);

        // Tapping save runs the same validate-and-store path that a valid schedule result
        // triggers.
        saveButton.setOnClickListener(view -> saveMedication());

        mainContent = findViewById(R.id.main_content);

        LinearLayout medicineNameLayout = findViewById(R.id.medicineName_app);
        medicineNameLayout.setOnClickListener(this);
        medicineNameLayout.setEnabled(true);

        LinearLayout appearanceLayout = findViewById(R.id.med_appearanceLayout);
        appearanceLayout.setOnClickListener(this);

        LinearLayout scheduleLayout = findViewById(R.id.addScheduleLayout);
        scheduleLayout.setOnClickListener(this);

        medImageView = findViewById(R.id.medImageView);
        // Until an appearance is chosen, the icon shows the tablet drawable multiplied with a
        // near-white filter.
        medImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tablet_25));
        medImageView.setColorFilter(Color.parseColor("#f9f9f9"), PorterDuff.Mode.MULTIPLY);

        refillSwitch = findViewById(R.id.refillSwitchButton);
        refillSwitch.setOnText(getString(R.string.str_on));
        refillSwitch.setOffText(getString(R.string.str_off));
        // Refill starts off and alerts start on; onCheckedChanged2 shows or hides the matching
        // detail layouts whenever either switch changes.
        refillSwitch.setIsChecked(false);
        refillSwitch.setCheckedChangeListenerNew(this);
        refillLayout = findViewById(R.id.refillLayout);

        alertSwitch = findViewById(R.id.alertSwitchButton);
        alertSwitch.setOnText(getString(R.string.str_on));
        alertSwitch.setOffText(getString(R.string.str_off));
        alertSwitch.setIsChecked(true);
        alertSwitch.setCheckedChangeListenerNew(this);

        soundLayout = findViewById(R.id.soundLayout);
        // Opens the alert type screen with the current sound ID; the chosen sound comes back under
        // request code 1021.
        soundLayout.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                Intent intent = new Intent(AddMedicineActivity.this, MedicationAlertTypeActivity.class);
                intent.putExtra("SelectedAlertID", alertSoundId);
                startActivityForResult(intent, 1021);
            }
        });
        soundNameText = findViewById(R.id.sound_name);

        refillCounter = findViewById(R.id.increaseDecreaseView);
        // The counter value becomes medication.currentStalk on save, and a value of zero with
        // refill switched on fails validation.
        refillCounter.setMaxFractionDigit(1);

        // Instruction recyclerview layout manager and animator
        RecyclerView instructionsRecyclerView = findViewById(R.id.instructionRecyclerView);

        // Instruction and fam lists both scroll horizontally, each with its own layout manager.
        LinearLayoutManager instructionsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        instructionsRecyclerView.setLayoutManager(instructionsLayoutManager);
        instructionsRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Instruction adapter
        MedInstructionAdapter instructionAdapter = new MedInstructionAdapter(this, instructionList);
        instructionsRecyclerView.setAdapter(instructionAdapter);

        // Fam recyclerview layout manager and animator
        RecyclerView famRecyclerView = findViewById(R.id.famRecyclerView);

        LinearLayoutManager famLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        famRecyclerView.setLayoutManager(famLayoutManager);
        famRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Fam adapter
        FamAdapter famAdapter = new FamAdapter(this, famList);
        famRecyclerView.setAdapter(famAdapter);

        // Hides the fam list when no fam passed the module check above; onResume separately
        // decides whether the whole fam section is visible.
        if (famList == null || famList.size() == 0) {
            famRecyclerView.setVisibility(View.GONE);
        }


        famLayout = findViewById(R.id.selectFamLayout);
        scheduleText = findViewById(R.id.txtSelectedSchedule);
        medicineNameText = findViewById(R.id.medicineNameAutoTxtView);

        noteEditText = findViewById(R.id.noteEditText);
        doctorEditText = findViewById(R.id.doctorDescriptionEditText);

        alertCardLayout = findViewById(R.id.alertCardView);

        medicineImage = findViewById(R.id.medicine_image);

        camLayout = findViewById(R.id.cam_imageview);
        // Both the camera placeholder and the change button open the same camera or gallery
        // chooser.
        camLayout.setOnClickListener(view -> showImageSourceDialog());
        cameraIcon = findViewById(R.id.camera_icon);
        cameraText = findViewById(R.id.camera_text);

        changeImageButton = findViewById(R.id.change_image_button);
        changeImageButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                showImageSourceDialog();
            }
        });
        changeImageLayout = findViewById(R.id.change_image_layout);

        crossButtonLayout = findViewById(R.id.crossButton);
        // Removing the image clears the preview and the medication's image field, deletes the file
        // at imagePath when one is set, and brings back the camera placeholder in place of the
        // remove and change controls.
        crossButtonLayout.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                medicineImage.setImageDrawable(null);
                medication.medicationImage = "";
                if (!UtilCommon.isNullOrBlank(imagePath)) {
                    FileUtils.deleteFile(imagePath);
                }
                changeImageLayout.setVisibility(View.GONE);
                crossButtonLayout.setVisibility(View.GONE);
                cameraIcon.setVisibility(View.VISIBLE);
                cameraText.setVisibility(View.VISIBLE);
            }
        });

        TextView titleTextView = findViewById(R.id.title);
        titleTextView.setText(getString(R.string.str_add_medication));
        saveButton.setText(getString(R.string.save));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.phr_heading_text));
        // mutate() gives this drawable its own state, so the colour filter does not tint other
        // uses of the same resource.
        Drawable backArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_navigation_arrow_back, null);
        if (backArrow != null) {
            backArrow.mutate();
            backArrow.setColorFilter(ContextCompat.getColor(this, R.color.circle_care_default_text), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(backArrow);
        }

        // A fresh schedule with a new random ID is built again here; a later result for request
        // code 1685 replaces it with the object the schedule screen returns.
        schedule = new MedicationSchedule();
        schedule.scheduleID = UUID.randomUUID().toString();
        schedule.medicationID = medicationId;
        schedule.scheduleType = ScheduleType.SCHEDULE_TYPE_DAILY;

        if (isWithDate) {
            schedule.startDate = DateUtils.parseLocalized(withDateValue, "Default_yyyy-MM-dd");
        } else {
            schedule.startDate = new Date();
        }

        // Shows the name of the default alert sound; the label keeps its layout text when no sound
        // matches the ID.
        MedAlertSound alertSound = tallaVoDb.getMedicationSound(alertSoundId);
        if (alertSound != null) {
            soundNameText.setText(alertSound.getName());
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the appearance picker with the current colour and type; the result arrives under
        // request code 1452 and may carry BackFlag or AddMedicine to chain to another screen.
        if (v.getId() == R.id.med_appearanceLayout) {
            Intent appearance = new Intent(this, MedicationTypeActivity.class);
            appearance.putExtra("SelectedColor", medicationColor);
            appearance.putExtra("MedicineType", medicineType);
            appearance.putExtra("AddMedicine", false);
            startActivityForResult(appearance, 1452);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else if (v.getId() == R.id.addScheduleLayout) {
            // -1 means no validation action code, and false leaves medicine, type and colour out
            // of the intent.
            openScheduleScreen(-1, false);
        } else if (v.getId() == R.id.medicineName_app) {
            // Passes the current medicine, if any, as SelectedMedicine; the picker's answer
            // arrives under request code 1554.
            Intent intent = new Intent(this, MedicineNameSelectionActivity.class);
            intent.putExtra("CurrentRequest", 1554);
            if (medication != null) {
                intent.putExtra("SelectedMedicine", medication.medicine);
            }
            startActivityForResult(intent, 1554);
        }
    }


    /**
     * Only the refill and alert switches register this listener; each toggles its own detail
     * layout between VISIBLE and GONE.
     */
    @Override
    public void onCheckedChanged2(View switchView, boolean isChecked) {
        if (switchView.getId() == R.id.refillSwitchButton) {
            if (isChecked) {
                refillLayout.setVisibility(View.VISIBLE);
            } else {
                refillLayout.setVisibility(View.GONE);
            }
        } else if (switchView.getId() == R.id.alertSwitchButton) {
            if (isChecked) {
                soundLayout.setVisibility(View.VISIBLE);
            } else {
                soundLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dispatches child results on request code: 1452 appearance, 1554 medicine name, 1685
     * schedule, 1021 alert sound and 101 image capture. RESULT_OK updates the draft,
     * RESULT_CANCELED only navigates onward or closes this screen, and other result codes are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1452) {
                // The type's resource ID becomes the icon and the colour becomes its multiply
                // filter; both reach the medication object only at save time.
                medicationColor = data.getStringExtra("SelectedColor");
                medicineType = (MedicineType) data.getSerializableExtra("MedicineType");
                medImageView.clearColorFilter();
                medImageView.setImageResource(medicineType.medicineTypeResourceID);
                medImageView.setColorFilter(Color.parseColor(medicationColor), PorterDuff.Mode.MULTIPLY);
                final boolean backFlag = data.getBooleanExtra("BackFlag", false);
                final boolean addMedicine = data.getBooleanExtra("AddMedicine", false);
                // BackFlag reopens the name picker in re-create mode; otherwise AddMedicine moves
                // forward to the schedule screen in add mode. With neither flag set nothing
                // further happens.
                if (backFlag) {
                    openMedicineNameSelection(true);
                } else if (addMedicine) {
                    openScheduleScreen(-1, true);
                }

            } else if (requestCode == 1554) {
                Medicine med = (Medicine) data.getSerializableExtra("SelectedMedicine");
                // Without a returned medicine the whole add screen closes.
                if (med == null) {
                    finish();
                    return;
                }
                medication.medicine = med;
                // After a name is chosen the flow moves on to the schedule screen in add mode.
                medicineNameText.setText(Medicine.getFormattedBrandName(med.getBrandName()));
                openScheduleScreen(-1, true);
            } else if (requestCode == 1685) {
                // The returned schedule replaces the current one outright, even when the extra is
                // missing and the value is null.
                schedule = (MedicationSchedule) data.getSerializableExtra("MedicationSchedule");

                // In add mode the schedule screen also returns medicine, type and colour; each
                // non-null value is copied into the medication and the icon, while the
                // medicineType and medicationColor fields take the returned value even when it is
                // null.
                boolean isAddMedication = data.getBooleanExtra("MedicationAdd", false);
                if (isAddMedication) {
                    medicineType = (MedicineType) data.getSerializableExtra("MedicationType");
                    medicationColor = (String) data.getSerializableExtra("MedicationColor");
                    Medicine medicine = (Medicine) data.getSerializableExtra("Medicine");

                    if (medicine != null) {
                        medication.medicine = medicine;
                        medicineNameText.setText(Medicine.getFormattedBrandName(medicine.getBrandName()));
                    }
                    if (medicineType != null) {
                        medication.medicineType = medicineType;
                        medImageView.setImageResource(medicineType.medicineTypeResourceID);
                    }
                    if (medicationColor != null) {
                        medication.medicationColor = medicationColor;
                        medImageView.clearColorFilter();
                        medImageView.setColorFilter(Color.parseColor(medicationColor), PorterDuff.Mode.MULTIPLY);
                    }
                }

                boolean isScheduleValid = false;

                if (schedule != null) {
                    // Schedule type 0 leaves the schedule label unchanged.
                    if (schedule.scheduleType != 0)
                        scheduleText.setText(ScheduleType.getAssociateNameOfType(this, schedule.scheduleType));
                }

                if (schedule != null) {
                    isScheduleValid = validateSchedule(schedule);
                }

                // A valid schedule is saved straight away. The cache reload runs only after
                // saveMedication returns, so the first-time check inside it sees the cache as it
                // was before this reload; the home widgets are refreshed afterwards.
                if (isScheduleValid) {
                    saveMedication();
                    tallaVoDb.loadMedicationsInMemory(GlobalCache.getInstance(this).getSelectedProfile().getProfileID());
                    MedWidgetsConstants.updateWidgets(this);
                }
            } else if (requestCode == 1021) {
                // A blank ID falls back to the default sound, and the choice is written to the
                // medication immediately rather than at save time.
                String alertId = data.getStringExtra("SelectedAlertID");
                if (!UtilCommon.isNullOrBlank(alertId)) {
                    alertSoundId = alertId;
                } else {
                    alertSoundId = "111_11_01";//Default Alert Sound Id
                }
                medication.alertSoundID = alertSoundId;
                MedAlertSound sound = tallaVoDb.getMedicationSound(medication.alertSoundID);
                if (sound != null) {
                    soundNameText.setText(sound.getName());
                }
            } else if (requestCode == 101) {
                // CaptureActivity reports failure through a non-blank Message extra and success
                // through the file path in the Data extra.
                if (data != null) {
                    String msg = data.getStringExtra("Message");

                    if (UtilCommon.isNullOrBlank(msg)) {
                        imagePath = data.getStringExtra("Data");

                        medication.medicationImage = imagePath;
                        // Glide loads the file asynchronously into the preview, and the camera
                        // placeholder is swapped for the remove and change controls.
                        Glide.with(this)
                                .asDrawable()
                                .load(new File(imagePath))
                                .into(medicineImage);
                        crossButtonLayout.setVisibility(View.VISIBLE);
                        changeImageLayout.setVisibility(View.VISIBLE);
                        cameraIcon.setVisibility(View.GONE);
                        cameraText.setVisibility(View.GONE);
                    } else {
                        Log.e("EngagedCare", "image capture :" + msg);
                    }
                    // The chooser dialog is closed whether the capture succeeded or failed.
                    if (imageDialog != null) {
                        imageDialog.dismiss();
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == 1554) {
                // Cancelling the name picker with no medicine yet closes this screen; once a
                // medicine exists it closes only when the picker sets the ReCreate extra.
                if (medication.medicine == null) {
                    finish();
                } else {
                    boolean isReCreate = data.getBooleanExtra("ReCreate", false);
                    if (isReCreate) {
                        finish();
                    }
                }
            } else if (requestCode == 1685) {
                // The schedule screen can ask for this screen to close through
                // SCH_TRANSITION_STATE; otherwise the draft stays open.
                boolean isRestartActivity = data.getBooleanExtra("SCH_TRANSITION_STATE", false);
                if (isRestartActivity) {
                    finish();
                }
            } else if (requestCode == 1452) {
                // Cancelling the appearance picker follows the same BackFlag and AddMedicine
                // chaining as a successful result, without changing colour or type.
                final boolean backFlag = data.getBooleanExtra("BackFlag", false);
                final boolean addMedicine = data.getBooleanExtra("AddMedicine", false);
                if (backFlag) {
                    openMedicineNameSelection(true);
                } else if (addMedicine) {
                    openScheduleScreen(-1, true);
                }
            }
        }
    }

    /**
     * Checks the form in order and stops at the first problem: medicine name, then schedule rules,
     * then refill; returns true only when all pass. For example, a non-daily schedule with dose
     * times but no chosen dates or days fails with action 3492, a non-continuous schedule with
     * zero events fails with 7534, no dose times fails with 3216, and an as-needed schedule skips
     * straight to the refill check.
     */
    public final boolean validateSchedule(MedicationSchedule schedule) {
        String errorMessage;
        int actionResID;
        // The name is read from the label that the name and schedule results fill in, not from the
        // medication object.
        String medicineName = medicineNameText.getText().toString();
        if (UtilCommon.isNullOrBlank(medicineName)) {
            Snackbar.make(mainContent, getString(R.string.t_give_medicine_name), Snackbar.LENGTH_LONG).show();
            return false;
        }
        // Schedule rules apply only to types other than as-needed: scheduleDetailses must be
        // non-empty, and every non-daily type also needs at least one entry in
        // scheduledDateOrDays.
        if (schedule.scheduleType != ScheduleType.SCHEDULE_TYPE_AS_NEEDED) {
            if (schedule.scheduleDetailses != null && schedule.scheduleDetailses.size() > 0) {
                if (schedule.scheduleType != ScheduleType.SCHEDULE_TYPE_DAILY
                        && (schedule.scheduledDateOrDays == null || schedule.scheduledDateOrDays.size() <= 0)) {
                    errorMessage = getString(R.string.t_set_date_days);
                    actionResID = 3492;
                } else if (schedule.isContinuous == false && schedule.numberOfEventToSchedule == 0) {
                    errorMessage = getString(R.string.t_set_num_schedule);
                    actionResID = 7534;
                } else {
                    errorMessage = null;
                    actionResID = -1;
                }
            } else {
                errorMessage = getString(R.string.str_set_time_schedule_dose);
                actionResID = 3216;
            }
        } else {
            errorMessage = null;
            actionResID = -1;
        }
        // The indefinite snackbar's Set action passes the action code to openScheduleScreen as its
        // MedicationAlert extra; when scheduleChanged is false the check still fails, just without
        // a message.
        if (errorMessage != null) {
            if (scheduleChanged) {
                Snackbar snack = Snackbar.make(mainContent, errorMessage, Snackbar.LENGTH_INDEFINITE);
                snack.setAction(getString(R.string.set), view -> openScheduleScreen(actionResID, false));
                snack.show();
            }
            return false;
        }
        // With refill on, a counter of exactly 0 blocks saving; any positive amount passes.
        if (refillSwitch.checked && refillCounter.getScoreNumber() == 0f) {
            Snackbar.make(mainContent, getString(R.string.t_set_refill), Snackbar.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Does nothing further when validation fails. Otherwise copies the form into medication,
     * computes start and end times, and either stores it at once or, when MedUtils.isEndOfMonthDue
     * says so, asks for confirmation and stores it only on Save. Both store paths insert locally,
     * schedule alarms when needed, call MedicineBoxAPIHelper, log MEDICINE_ADDED, broadcast
     * MedListUpdateFlag and close the screen.
     */
    public final void saveMedication() {
        boolean isSaved = false;
        boolean isValid = validateSchedule(schedule);

        if (isValid) {
            medication.medicationColor = medicationColor;
            // Falls back to a default capsule type with the tablet drawable when no appearance was
            // picked.
            if (medicineType == null) {
                medicineType = BaseFragmentDagger_MembersInjector.getMedicineType("111_02_02", "Capsule", R.drawable.tablet_25);
            }
            medication.medicineType = medicineType;
            ArrayList<MedicationInstruction> selectedInstructions =
                    new ArrayList<MedicationInstruction>();
            // Only instructions whose isSelected flag is set are attached, in list order.
            List<MedicationInstruction> tempInstructions = instructionList;
            for (int i = 0; i < tempInstructions.size(); i++) {
                MedicationInstruction medicationInstruction = tempInstructions.get(i);
                if (medicationInstruction.isSelected) {
                    selectedInstructions.add(medicationInstruction);
                }
            }

            medication.medicationInstructions = selectedInstructions;

            // Notes and doctor text are trimmed, so whitespace-only input is stored as an empty
            // string.
            medication.notes = noteEditText.getText().toString().trim();
            medication.doctorPrescribed = doctorEditText.getText().toString().trim();

            // The refill counter value is stored whether or not refill notifications are switched
            // on.
            medication.isRefillNotificationOn = refillSwitch.checked;

            medication.currentStalk = refillCounter.getScoreNumber();

            medication.isAlertOn = alertSwitch.checked;
            medication.medicationSchedule = schedule;

            // As-needed schedules get no fam IDs and no computed start or end times.
            if (schedule.scheduleType != ScheduleType.SCHEDULE_TYPE_AS_NEEDED) {
                //Save the Famaily ids to which medication will be share
                ArrayList<String> famsIdsToNotify = new ArrayList<String>();

                List<Fam> tempFams = famList;
                for (int i = 0; i < tempFams.size(); i++) {
                    Fam tempFam = tempFams.get(i);
                    if (tempFam.isSelected()) {
                        famsIdsToNotify.add(tempFam.getFamID());
                    }
                }

                medication.famIDsToNotify = famsIdsToNotify;

                // The start time is derived from the schedule by MedUtils; endDate and endDateTime
                // both come from getScheduleEndDate and stay null when it returns null.
                medication.medicationSchedule.startDateTime = MedUtils.getScheduleStartTime(medication.medicationSchedule, false, false).getTime();
                Calendar cal = MedUtils.getScheduleEndDate(medication.medicationSchedule);
                medication.medicationSchedule.endDate = cal != null ? cal.getTime() : null;

                Calendar cal2 = MedUtils.getScheduleEndDate(medication.medicationSchedule);
                medication.medicationSchedule.endDateTime = cal2 != null ? cal2.getTime() : null;
            }

            boolean isEndOfMonthDue = false;

            // The month-end check uses the schedule with its computed start and end; as-needed
            // schedules never reach the confirmation dialog.
            if (medication.medicationSchedule.scheduleType != ScheduleType.SCHEDULE_TYPE_AS_NEEDED) {
                Calendar startDateTime = MedUtils.getScheduleStartTime(medication.medicationSchedule, false, false);
                Calendar endDate = MedUtils.getScheduleEndDate(medication.medicationSchedule);

                isEndOfMonthDue = MedUtils.isEndOfMonthDue(schedule, startDateTime, endDate);
            }

            // The confirmation path stores the medication inside onPositiveClick and does its own
            // broadcast, toast and close there, so isSaved stays false and the block at the end is
            // skipped.
            if (isEndOfMonthDue) {
                CustomConfirmDialog confirmDialog = new CustomConfirmDialog();
                confirmDialog.buttonListener = new CustomBaseDialogNew.ButtonListener() {
                    @Override
                    public void onPositiveClick() {
                        tallaVoDb.insertMedication(GlobalCache.getInstance(AddMedicineActivity.this).getSelectedProfile().getProfileID(), medication);
                        if (medication.isAlertOn && medication.medicationSchedule.scheduleType != ScheduleType.SCHEDULE_TYPE_AS_NEEDED) {
                            // Schedule Future Alarms
                            MedAlarmManager medAlarmManager = new MedAlarmManager();
                            medAlarmManager.scheduleDailyAlarms(AddMedicineActivity.this, medication);
                        }
                        MedicineBoxAPIHelper.saveMedicationEntity(medication.userID, medication, false);
                        LoggerService.enqueueLog(AddMedicineActivity.this, CircleLog.createEvent(medication.userID, "MEDICINE_ADDED"));

                        LocalBroadcastManager.getInstance(AddMedicineActivity.this).sendBroadcast(new Intent("MedListUpdateFlag"));

                        Toast.makeText(AddMedicineActivity.this, getString(R.string.str_medication_saved), Toast.LENGTH_SHORT).show();
                        // An empty in-memory medication cache counts as the first medication: the
                        // widget promoter dialog is shown and the screen closes only when it is
                        // dismissed. A null cache skips the dialog.
                        ArrayList<Medication> cachedMedications = DBHelperTallaVo.medicationsInMemory;
                        boolean isFirstTimeAdded = cachedMedications != null && cachedMedications.size() == 0;
                        if (isFirstTimeAdded) {
                            MedWidgetPromoterDialog promoterDialog = new MedWidgetPromoterDialog();
                            promoterDialog.dismissListener = () -> {
                                setResult(RESULT_OK);
                                finish();
                                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                            };
                            promoterDialog.setCancelable(false);
                            promoterDialog.show(getSupportFragmentManager(), null);
                        } else {
                            setResult(RESULT_OK);
                            finish();
                            overridePendingTransition(R.anim.left_in, R.anim.right_out);
                        }
                    }

                    // Cancel only closes the dialog; the draft stays on screen unsaved.
                    @Override
                    public void onNegativeClick() {

                    }
                };
                confirmDialog.title = getString(R.string.dialog_confirm);
                confirmDialog.description = getString(R.string.leap_year_dialog);
                confirmDialog.yesText = getString(R.string.save);
                confirmDialog.noText = getString(R.string.str_cancel);
                confirmDialog.themeType = 2;
                confirmDialog.setCancelable(false);
                confirmDialog.show(getSupportFragmentManager(), null);
            } else {

                // Direct path: the medication is stored under the selected profile, then alarms
                // are scheduled only when alerts are on and the type is not as-needed.
                tallaVoDb.insertMedication(GlobalCache.getInstance(this).getSelectedProfile().getProfileID(), medication);
                if (medication.isAlertOn && medication.medicationSchedule.scheduleType != ScheduleType.SCHEDULE_TYPE_AS_NEEDED) {
                    // Schedule Future Alarms
                    MedAlarmManager medAlarmManager = new MedAlarmManager();
                    medAlarmManager.scheduleDailyAlarms(this, medication);
                }

                MedicineBoxAPIHelper.saveMedicationEntity(medication.userID, medication, false);
                isSaved = true;

                LoggerService.enqueueLog(this, CircleLog.createEvent(medication.userID, "MEDICINE_ADDED"));

            }
        }
        // Only the direct store path above sets isSaved, so this closing block runs once per
        // successful direct save.
        if (isSaved && isValid) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("MedListUpdateFlag"));
            Toast.makeText(AddMedicineActivity.this, getString(R.string.str_medication_saved), Toast.LENGTH_SHORT).show();
            ArrayList<Medication> cachedMedications = DBHelperTallaVo.medicationsInMemory;
            boolean isFirstTimeAdded = cachedMedications != null && cachedMedications.size() == 0;
            if (isFirstTimeAdded) {
                MedWidgetPromoterDialog promoterDialog = new MedWidgetPromoterDialog();
                promoterDialog.dismissListener = () -> {
                    setResult(RESULT_OK);
                    finish();
                    overridePendingTransition(R.anim.left_in, R.anim.right_out);
                };
                promoterDialog.setCancelable(false);
                promoterDialog.show(getSupportFragmentManager(), null);
            } else {
                setResult(RESULT_OK);
                finish();
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
            }
        }
    }


    /**
     * Launches the schedule screen with the current schedule and an alert code, -1 for none or one
     * of validateSchedule's action codes; add mode also sends type, colour and medicine. Setting
     * scheduleChanged lets later validation errors show, and the result returns under request code
     * 1685.
     */
    public final void openScheduleScreen(int alertType, boolean isAddMedication) {
        scheduleChanged = true;
        Intent medicationScheduleIntent = new Intent(this, MedicationScheduleActivity.class);
        medicationScheduleIntent.putExtra("MedicationSchedule", schedule);
        medicationScheduleIntent.putExtra("MedicationAlert", alertType);
        if (isAddMedication) {
            medicationScheduleIntent.putExtra("MedicationAdd", true);
            medicationScheduleIntent.putExtra("MedicationType", medicineType);
            medicationScheduleIntent.putExtra("MedicationColor", medicationColor);
            medicationScheduleIntent.putExtra("Medicine", medication.medicine);
        }
        startActivityForResult(medicationScheduleIntent, 1685);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Opens the medicine name picker under request code 1554 with AddMedicine set; re-create mode
     * adds the ReCreate flag and the current medicine and plays the backward slide animation.
     */
    public final void openMedicineNameSelection(boolean isReCreate) {

        Intent intent = new Intent(this, MedicineNameSelectionActivity.class);
        intent.putExtra("CurrentRequest", 1554);
        intent.putExtra("AddMedicine", true);
        if (isReCreate) {
            intent.putExtra("ReCreate", true);
            if (medication.medicine != null) {
                intent.putExtra("SelectedMedicine", medication.medicine);
            }
        }
        startActivityForResult(intent, 1554);
        if (isReCreate) {
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
    }

    /**
     * Once a medicine is chosen, leaving asks for confirmation and on Yes deletes any captured
     * image file before closing; with no medicine the screen closes at once, and with a null
     * medication back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (medication != null) {
            if (medication.medicine != null) {
                CustomConfirmDialog confirmDialog = new CustomConfirmDialog();
                confirmDialog.buttonListener = new CustomBaseDialogNew.ButtonListener() {
                    @Override
                    public void onPositiveClick() {
                        if (!UtilCommon.isNullOrBlank(imagePath)) {
                            FileUtils.deleteFile(imagePath);
                        }
                        finish();
                        overridePendingTransition(R.anim.left_in, R.anim.right_out);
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
                confirmDialog.setCancelable(false);
                confirmDialog.show(getSupportFragmentManager(), null);
            } else {
                finish();
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
            }
        }
    }

    /**
     * Shows the camera or gallery chooser. Each button starts CaptureActivity under request code
     * 101 when its permission is already held, with ImageSource 2 for camera and 1 for gallery,
     * and otherwise requests the permission with code 121 or 127 so onRequestPermissionsResult can
     * resume the launch.
     */
    public final void showImageSourceDialog() {
        imageDialog = new MedicineImageDialog();
        imageDialog.buttonClickListener = new MedicineImageDialog.ButtonClickListener() {
            @Override
            public void onCaptureClicked() {
                if (PermissionManagerActivity.hasPermission(permissionManager.activity, Manifest.permission.CAMERA)) {
                    Intent intent = new Intent(AddMedicineActivity.this, CaptureActivity.class);
                    intent.putExtra("ImageSource", 2);
                    startActivityForResult(intent, 101);
                } else {
                    permissionManager.requestPermission(
                            Manifest.permission.CAMERA,
                            getString(R.string.perm_for_camera),
                            121
                    );
                }
            }

            @Override
            public void onGalleryClicked() {

                if (PermissionManagerActivity.hasPermission(permissionManager.activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Intent intent = new Intent(AddMedicineActivity.this, CaptureActivity.class);
                    intent.putExtra("ImageSource", 1);
                    startActivityForResult(intent, 101);
                } else {
                    permissionManager.requestPermission(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            getString(R.string.perm_for_gallery),
                            127
                    );
                }
            }
        };
        imageDialog.setCancelable(true);
        imageDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Resumes the capture launch that waited on a permission; a denied or empty grant result
     * launches nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);

        if (requestCode == 121) {
            if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, CaptureActivity.class);
                intent.putExtra("ImageSource", 2);
                startActivityForResult(intent, 101);
            }
        } else if (requestCode == 127) {
            if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, CaptureActivity.class);
                intent.putExtra("ImageSource", 1);
                startActivityForResult(intent, 101);
            }
        }
    }

    /**
     * Runs on every return from a child screen, so the fam and alert sections follow the latest
     * schedule type. The fam section shows only when the selected profile is also the current one
     * and at least one fam is listed.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Compares the selected and current profile IDs from GlobalCache.
        boolean isProfileSame = (GlobalCache.getInstance(this).getSelectedProfile().getProfileID()).equals(GlobalCache.getInstance(this).getCurrentProfile().getProfileID());


        if (schedule.scheduleType == ScheduleType.SCHEDULE_TYPE_AS_NEEDED) {
            // Family and alert options are hidden for schedule type 5
            famLayout.setVisibility(View.GONE);
            alertCardLayout.setVisibility(View.GONE);
        } else {
            if (isProfileSame) {
                if (famList.size() == 0) {
                    famLayout.setVisibility(View.GONE);
                } else {
                    famLayout.setVisibility(View.VISIBLE);
                }
            } else {
                famLayout.setVisibility(View.GONE);
            }
            alertCardLayout.setVisibility(View.VISIBLE);
        }
    }
}
