/*
 * Runs the screen for entering a new blood glucose reading or editing an existing one. onCreate
 * reads the intent extras, wires every control, builds the meal-period list and, in edit mode,
 * loads the stored row and fills the form from it. A text watcher keeps mgdlValue or mmolValue in
 * step with the typed number, and the unit switch converts between the two with a factor of 18,
 * using the cached fields. Saving stores the value in mg/dL, combines the chosen date and time
 * into a UTC moment, then either inserts a row or updates it. After a successful write it queues a
 * sync record and a log event, signals other screens and closes. GlucoseHelper.enabled is shared
 * static state, and the watcher, the switch, the period taps and the save handler all read it to
 * pick the unit.
 */
package com.ixtevo.android.controlers.dalranex

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.controlers.dalranex.adapters.PeriodListAdapter
import com.ixtevo.android.dal.DBHelperBloodGlucose
import com.ixtevo.android.dal.ddl.DBCommon
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.AppSetting
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.dalranex.BloodGlucoseInfo
import com.ixtevo.android.models.dalranex.Period
import com.ixtevo.android.syncutility.SyncManager
import com.ixtevo.android.utilities.AppHelper
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.GlucoseHelper
import com.ixtevo.android.utilities.InputFilterDecimalDigits
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.viewmodels.activities.BloodGlucoseViewModel
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.dalranex.custom.GlucoseCalcViewer

import app.util.CommonHelper

import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * All form state lives in these fields. The click and text listeners set up in onCreate read them
 * at the moment they fire, not when they are registered.
 */
class BloodGlucoseEntryActivity : SupportActivity() {

    /**
     * A new dialog is created on each tap of the calendar or clock button, so these hold only the
     * most recently built picker.
     */
    private lateinit var datePicker: DatePickerDialog
    private lateinit var timePicker: TimePickerDialog
    /**
     * Formatted strings kept by the pickers and by the edit load. The save handler builds its date
     * and time from dateCalendar and timeCalendar instead, so it never reads these.
     */
    private var defaultDate = ""
    private var defaultTime = ""
    private lateinit var dateText: TextView
    private lateinit var timeText: TextView
    private lateinit var carbsInput: EditText
    private lateinit var saveButton: TextView
    /**
     * The current entry in each unit. The watcher updates only the field for the active unit, and
     * 0 means no value has been entered.
     */
    private var mgdlValue = 0
    private var mmolValue = 0.0
    /**
     * Values from the most recent unit switch. A repeated switch reuses them instead of converting
     * again, so toggling back and forth returns the same number.
     */
    private var cachedMgdl = 0
    private var cachedMmol = 0.0
    private lateinit var calcViewer: GlucoseCalcViewer
    private lateinit var calcContainer: LinearLayout
    private lateinit var glucoseInput: EditText
    /**
     * Filled in onCreate in display order. An adapter position indexes this list, and .type on
     * that element gives the stored measurement context.
     */
    private lateinit var periods: ArrayList<Period>
    private lateinit var scaleTypeText: TextView
    /**
     * Set from the "fromStat" extra. When true, saving sets flags on BloodGlucoseDetailsActivity.
     */
    private var fromStatScreen = false
    /**
     * Taken from the "SourceID" extra. When it is non-empty, a successful save path also sends a
     * local broadcast that carries it.
     */
    private var sourceId = ""
    /**
     * The current profile's id, read in onCreate and used for the unit preference. The save
     * handler uses the selected profile's id instead.
     */
    private lateinit var profileId: String
    /**
     * editId can stay null in edit mode if the EDIT_BG_ID extra is missing. In that case the load
     * query finds no row and existingInfo stays null.
     */
    private var editId: String? = null
    private var isEdit = false
    /**
     * The row as it was loaded in edit mode. Save compares the new values against it to decide
     * whether anything changed.
     */
    private var existingInfo: BloodGlucoseInfo? = null


    // **************************** View Model
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * In this class, it is only used to clear the notification named by SourceID.
     */
    private lateinit var viewModel: BloodGlucoseViewModel

    private lateinit var periodList: RecyclerView
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var periodAdapter: PeriodListAdapter
    /**
     * Save takes the date from dateCalendar and the time of day from timeCalendar and combines
     * them. The two start out as the same Calendar instance, and a picker or the edit load later
     * replaces one of them.
     */
    private lateinit var dateCalendar: Calendar
    private lateinit var timeCalendar: Calendar

    private lateinit var unitSwitchButton: LinearLayout
    private lateinit var mmolLabel: CustomRobotoTextView
    private lateinit var mgdlLabel: CustomRobotoTextView
    private lateinit var carbsButton: LinearLayout
    private lateinit var tookMedsButton: LinearLayout
    private lateinit var tookInsulinButton: LinearLayout
    private lateinit var exerciseButton: LinearLayout
    private lateinit var calButton: LinearLayout
    private lateinit var timeButton: LinearLayout
    private lateinit var tookMedsImage: ImageView
    private lateinit var tookInsulinImage: ImageView
    private lateinit var exerciseImage: ImageView
    /**
     * Toggled by the three icon buttons and mirrored by their images. Save writes them as 1 or 0.
     */
    private var tookOralMeds = false
    private var tookInsulin = false
    private var exercised = false

    /**
     * Takes the calendar day from date and the hour, minute, second and millisecond from time,
     * both read in the default time zone. For example, a date of any day at 00:00 and a time of
     * 14:05:30.250 give that same day at 14:05:30.250.
     */
    fun combineDateAndTime(date: Date, time: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val time_Calendar = Calendar.getInstance()
        time_Calendar.time = time
        calendar[Calendar.HOUR_OF_DAY] = time_Calendar[Calendar.HOUR_OF_DAY]
        calendar[Calendar.MINUTE] = time_Calendar[Calendar.MINUTE]
        calendar[Calendar.SECOND] = time_Calendar[Calendar.SECOND]
        calendar[Calendar.MILLISECOND] = time_Calendar[Calendar.MILLISECOND]
        return calendar.time
    }

    /**
     * Only defers to the superclass. The toolbar's up arrow also routes here.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Order matters here. viewModelFactory must already be assigned, and each lateinit field must
     * be assigned before a listener can run. Listeners registered before tookMedsImage and the
     * other images are assigned still work, because clicks can only arrive after onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.blood_glucose_input_layout)
        // If viewModelFactory was never set, this line throws
        // UninitializedPropertyAccessException.
        viewModel = ViewModelProvider(this, viewModelFactory).get(BloodGlucoseViewModel::class.java)
        // The !! throws if the current profile has no id.
        profileId = GlobalCache.getInstance(this).currentProfile.profileID!!
        intent?.extras?.getString("SourceID")?.let {
            sourceId = it
        }
        // The screen enters edit mode only when IS_EDIT is true. The id comes from a separate
        // extra.
        if (intent.getBooleanExtra("IS_EDIT", false)) {
            isEdit = true
            if (intent.hasExtra("EDIT_BG_ID")) {
                editId = intent.extras?.getString("EDIT_BG_ID")
            }
        }

        // The cast throws ClassCastException if "fromStat" holds anything other than a Boolean.
        if(intent.extras?.get("fromStat") != null) {
            fromStatScreen = intent.extras?.get("fromStat") as Boolean
        }
        // check if we faced a notification intent
        if (intent.extras?.containsKey("SourceID") == true) {
            // When opened with a SourceID, the screen clears that notification through the view
            // model. A blank id is skipped.
            val sourceID: String? = intent.getStringExtra("SourceID")
            if (!UtilCommon.isNullOrBlank(sourceID)) {
                viewModel.clearNotification(sourceID!!)
            }
        }

        BaseFragmentDagger_MembersInjector.showViewBeforeLollipop(this, R.id.shadowLayout)

        carbsInput = findViewById(R.id.carbs_et)
        carbsButton = findViewById(R.id.carbs_button)
        // Focuses the carbs field and asks the input method to show the keyboard for it.
        carbsButton.setOnClickListener {
            carbsInput.requestFocus()
            carbsInput.isFocusableInTouchMode = true
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(carbsInput, InputMethodManager.SHOW_IMPLICIT)
        }
        saveButton = findViewById(R.id.saveButton)
        // Validation order: a positive glucose value first, then a selected meal period. Either
        // failure shows a toast and leaves the screen open.
        saveButton.setOnClickListener {
            ViewUtilities.hideSoftKeyboard(this@BloodGlucoseEntryActivity)
            if (GlobalCache.getInstance(this)
                    .selectedProfile == null
            ) {
                // Falls back to the current profile when nothing is selected, so the
                // selectedProfile read just below is not null.
                GlobalCache.getInstance(this).selectedProfile =
                    GlobalCache.getInstance(this).currentProfile
            }
            val profileId =
                GlobalCache.getInstance(this).selectedProfile.profileID

            // Always stored in mg/dL. In mmol/L mode the value is multiplied by 18 and truncated.
            // For example, 7.3 gives 131.39… and is stored as 131.
            val glucose: Int =
                if (GlucoseHelper.enabled) mgdlValue else (mmolValue.toFloat() * 18.0).toInt()
            if (glucose <= 0) {
                Toast.makeText(this@BloodGlucoseEntryActivity, resources.getString(R.string.input_glucose), Toast.LENGTH_SHORT).show()
            } else {
                val selectedPeriod = periodAdapter.selectedPosition
                if (selectedPeriod < 0) {
                    Toast.makeText(this@BloodGlucoseEntryActivity, resources.getString(R.string.glucose_select_date), Toast.LENGTH_SHORT).show()
                } else {
                    // The stored context is the period's type, not its list position.
                    val measurementContext = periods[selectedPeriod].type
                    // date
                    val dateTime = DateUtils.toUtc(combineDateAndTime(dateCalendar.time, timeCalendar.time))
                    val date = DateUtils.formatDate(dateTime, "Default_yyyy-MM-dd")
                    val time = DateUtils.formatDate(dateTime, "HH:mm:ss")
                    BaseFragmentDagger_MembersInjector.logDebug("BG add", "$date, $time")

                    // These Int copies for the database columns shadow the Boolean fields of the
                    // same names. That is why the assignments below reach the fields through
                    // this@BloodGlucoseEntryActivity.
                    val tookMeds = if (tookOralMeds) 1 else 0
                    val tookInsulin = if (tookInsulin) 1 else 0
                    val exercised = if (exercised) 1 else 0
                    // Empty text stores 0f. Any other text is trimmed and then parsed with
                    // toFloat.
                    val carbs = if (carbsInput != null && carbsInput.text.toString().isNotEmpty()) carbsInput.text.toString().trim().toFloat() else 0f
                    var bloodGlucoseInfo: BloodGlucoseInfo
                    // An edit keeps editId, so the update targets the same row. A new entry uses
                    // whatever id the no-argument constructor sets, and both the insert and the
                    // highlight use that id.
                    if (isEdit) {
                        bloodGlucoseInfo = BloodGlucoseInfo(editId)
                    } else {
                        bloodGlucoseInfo = BloodGlucoseInfo()
                    }
                    bloodGlucoseInfo.profileID = profileId
                    bloodGlucoseInfo.measurement = glucose
                    bloodGlucoseInfo.date = date
                    bloodGlucoseInfo.time = time
                    bloodGlucoseInfo.measurementContext = measurementContext
                    bloodGlucoseInfo.isTookOralMeds = tookOralMeds
                    bloodGlucoseInfo.isTookInsulin = this@BloodGlucoseEntryActivity.tookInsulin
                    bloodGlucoseInfo.isExercised = this@BloodGlucoseEntryActivity.exercised
                    bloodGlucoseInfo.amountOfCarbs = carbs
                    bloodGlucoseInfo.notes = ""
                    bloodGlucoseInfo.source = ""
                    bloodGlucoseInfo.dateTime = dateTime

                    val glucoseHelper = DBHelperBloodGlucose(this)
                    if (isEdit) {
                        // The !! throws if the edit load found no row.
                        val bloodGlucoseOld = existingInfo!!
                        // If every compared field matches the loaded record, nothing is written
                        // and the screen closes with a notice. For dateTime the full moment is
                        // compared.
                        if (bloodGlucoseInfo.profileID.equals(bloodGlucoseOld.profileID)
                            && bloodGlucoseInfo.measurement == bloodGlucoseOld.measurement
                            && bloodGlucoseInfo.measurementContext == bloodGlucoseOld.measurementContext
                            && bloodGlucoseInfo.dateTime == bloodGlucoseOld.dateTime
                            && bloodGlucoseInfo.isTookOralMeds == bloodGlucoseOld.isTookOralMeds
                            && bloodGlucoseInfo.isExercised == bloodGlucoseOld.isExercised
                            && bloodGlucoseInfo.isTookInsulin == bloodGlucoseOld.isTookInsulin
                            && bloodGlucoseInfo.amountOfCarbs == bloodGlucoseOld.amountOfCarbs
                        ) {
                            Toast.makeText(this@BloodGlucoseEntryActivity, R.string.mycircle_profile_edit_nothing_to_change, Toast.LENGTH_SHORT).show()
                            finish()
                            return@setOnClickListener
                        }
                        // Stays false if the writable database cannot be opened. In that case
                        // nothing is queued for sync, but the screen still closes below.
                        var valTest = false
                        if (glucoseHelper.openDatabase("writableDb")) {
                            try {
                                // Columns are written by name. The edit load reads them back by
                                // position, so the two must agree on the table layout.
                                val values = ContentValues()
                                values.put("BloodGlucoseID", bloodGlucoseInfo.bloodGlucoseID)
                                values.put("UserID", bloodGlucoseInfo.profileID)
                                values.put("BloodGlucoseMeasurement", bloodGlucoseInfo.measurement)
                                values.put("Date", bloodGlucoseInfo.date)
                                values.put("Time", bloodGlucoseInfo.time)
                                values.put("BloodGlucoseMeasurementContext", bloodGlucoseInfo.measurementContext)
                                values.put("BloodGlucoseTookMeds", tookMeds)
                                values.put("BloodGlucoseTookInsulin", tookInsulin)
                                values.put("BloodGlucoseExercised", exercised)
                                values.put("BloodGlucoseCarbsValue", carbs)
                                values.put("BloodGlucoseNotes", "")
                                values.put("BloodGlucoseSource", "")
                                // Returns the number of rows changed. The write counts as a
                                // success only when at least one row matched the id.
                                val result = glucoseHelper.database.update("BloodGlucose", values,
                                    "BloodGlucoseID=? ", arrayOf(bloodGlucoseInfo.bloodGlucoseID))
                                BaseFragmentDagger_MembersInjector.logDebug("BloodGlucoseDB",
                                    "UpdateBloodGlucose Successfully, result = $result")
                                valTest = result > 0
                            } catch (e: Exception) {
                                BaseFragmentDagger_MembersInjector.logDebugException("BloodGlucoseDB", e)
                                valTest = false
                            }
                        }
                        // Called whether or not the write succeeded.
                        BaseFragmentDagger_MembersInjector.toggleMyHealthDataChange(this)
                        if (valTest) {
                            // Both edits and new entries queue the same "PostUpdateBloodGlucose"
                            // action and log the same event name. isEdit is passed into the event
                            // builder.
                            val event = bloodGlucoseInfo.getEventLightFromBGInfo(isEdit)
                            SyncManager.getInstance(this).addToSyncTable(
                                "PostUpdateBloodGlucose", event.getJSon(), 4)
                            SyncManager.getInstance(this).startSync()
                            LoggerService.enqueueLog(this, CircleLog.createEvent(bloodGlucoseInfo.profileID, "BLOOD_GLUCOSE_ADDED"))
                        }

                    } else {
                        // This helper performs the insert and reports success as a Boolean. Its
                        // result gates the sync and the log event just as in the edit branch.
                        val valTest = glucoseHelper.addBloodGlucose(
                            bloodGlucoseInfo.bloodGlucoseID, bloodGlucoseInfo.profileID, bloodGlucoseInfo.measurement, bloodGlucoseInfo.date, bloodGlucoseInfo.time,
                            bloodGlucoseInfo.measurementContext, tookMeds, tookInsulin, exercised, carbs, "", "")
                        BaseFragmentDagger_MembersInjector.toggleMyHealthDataChange(this)
                         if (valTest) {
                            val event = bloodGlucoseInfo.getEventLightFromBGInfo(isEdit)
                            SyncManager.getInstance(this).addToSyncTable(
                                "PostUpdateBloodGlucose", event.getJSon(), 4)
                            SyncManager.getInstance(this).startSync()
                            LoggerService.enqueueLog(this, CircleLog.createEvent(bloodGlucoseInfo.profileID, "BLOOD_GLUCOSE_ADDED"))
                        }
                    }

                    // Leaves flags on BloodGlucoseDetailsActivity, including the saved id. These
                    // are set even if the write failed.
                    if (fromStatScreen) {
                        BloodGlucoseDetailsActivity.needsRefresh = true
                        BloodGlucoseDetailsActivity.highlightId = bloodGlucoseInfo.bloodGlucoseID
                    }
                    // A local broadcast that carries SourceID back to whoever opened the screen.
                    if (sourceId.isNotEmpty()) {
                        val intent = Intent("BloodGlucoseEntryActivity.FILTER_BG_ADDED")
                        intent.putExtra("SourceID", sourceId)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                    }
                    // Closes the screen on every path that gets past validation.
                    finish()
                }
            }
        }

        calButton = findViewById(R.id.cal_button)
        calButton.setOnClickListener {
            // Starts at dateCalendar's day. view.isShown guards against acting on a callback from
            // a dialog that is no longer visible.
            datePicker =
                DatePickerDialog(this, { view, year, month, day ->
                    if (view.isShown) {
                        // c is the current moment with only its year, month and day replaced, so
                        // it keeps the current time of day.
                        val c = Calendar.getInstance()
                        c.set(year, month, day)
                        // First the picked day (at the current time) must not be in the future.
                        // Then the day is copied into timeCalendar and checked again together with
                        // the chosen time. For example, with the clock at 10:00 and a time of
                        // 11:00 already chosen, picking today is rejected. timeCalendar keeps the
                        // copied day even when the pick is rejected.
                        if (CommonHelper.isDateBeforeNow(c.time) || c.time == Date()) {
                            timeCalendar[Calendar.YEAR] = c[Calendar.YEAR]
                            timeCalendar[Calendar.MONTH] = c[Calendar.MONTH]
                            timeCalendar[Calendar.DAY_OF_MONTH] = c[Calendar.DAY_OF_MONTH]
                            if (CommonHelper.isDateBeforeNow(timeCalendar.time) || timeCalendar.time == Date()) {
                                // dateCalendar is replaced by c, so it no longer shares an
                                // instance with timeCalendar.
                                dateCalendar = c
                                defaultDate = DateUtils.formatDate(c.time, "Default_yyyy-MM-dd")
                                val text = DateUtils.formatDate(c.time, "Locale_MMM dd, yyyy")
                                dateText.text = text
                            } else {
                                Toast.makeText(this@BloodGlucoseEntryActivity, resources.getString(R.string.glucose_select_date_properly), Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this@BloodGlucoseEntryActivity, resources.getString(R.string.glucose_select_date_properly), Toast.LENGTH_SHORT).show()
                        }
                    }
                }, dateCalendar[Calendar.YEAR], dateCalendar[Calendar.MONTH], dateCalendar[Calendar.DAY_OF_MONTH])
            datePicker.show()
        }

        tookMedsButton = findViewById(R.id.took_meds_button)
        // Each tap flips the flag and swaps the icon to match. The other two toggle buttons below
        // work the same way.
        tookMedsButton.setOnClickListener {
            if (tookOralMeds) {
                tookOralMeds = false
                tookMedsImage.setImageResource(R.drawable.took_oral_meds)
            } else {
                tookOralMeds = true
                tookMedsImage.setImageResource(R.drawable.took_oral_meds_act)
            }
        }

        timeButton = findViewById(R.id.time_button)
        timeButton.setOnClickListener {
            // Starts at timeCalendar's hour and minute, shown on a 12-hour clock.
            timePicker =
                TimePickerDialog(this, { view, hour, minute ->
                    if (view.isShown) {
                        // c is the current moment with only the hour and minute replaced.
                        val c = Calendar.getInstance()
                        c[Calendar.HOUR_OF_DAY] = hour
                        c[Calendar.MINUTE] = minute
                        // The chosen hour and minute go into a copy of dateCalendar so the full
                        // moment can be checked against now. If accepted, timeCalendar takes c,
                        // whose seconds and milliseconds are those of the moment of picking.
                        val check = dateCalendar.clone() as Calendar
                        check[Calendar.HOUR_OF_DAY] = c[Calendar.HOUR_OF_DAY]
                        check[Calendar.MINUTE] = c[Calendar.MINUTE]
                        if (CommonHelper.isDateBeforeNow(check.time) || check.time == Date()) {
                            timeCalendar = c
                            // Converts to a 12-hour label. For example, 0 becomes 12 AM, 12
                            // becomes 12 PM, 13 becomes 1 PM, and a minute of 5 becomes "05".
                            var tempHour = hour
                            var strTime = "AM"
                            if (tempHour > 12) {
                                tempHour -= 12
                                strTime = "PM"
                            } else if (tempHour == 0) {
                                tempHour += 12
                            } else if (tempHour == 12) {
                                strTime = "PM"
                            }
                            val strMinute = if (minute < 10) CommonHelper.concatStringInt("0", minute) else minute.toString()
                            val strHour = tempHour.toString()
                            val text = "$strHour:$strMinute $strTime"
                            defaultTime =  DateUtils.formatDate(c.time, "HH:mm:ss")
                            timeText.text = text

                        } else {
                            Toast.makeText(this@BloodGlucoseEntryActivity, resources.getString(R.string.glucose_select_time_properly), Toast.LENGTH_SHORT).show()
                        }
                    }
                }, timeCalendar[Calendar.HOUR_OF_DAY], timeCalendar[Calendar.MINUTE], false)
            if (!timePicker.isShowing) {
                timePicker.show()
            }
        }

        tookInsulinButton = findViewById(R.id.took_insulin_button)
        tookInsulinButton.setOnClickListener {
            if (tookInsulin) {
                tookInsulin = false
                tookInsulinImage.setImageResource(R.drawable.took_insulin)
            } else {
                tookInsulin = true
                tookInsulinImage.setImageResource(R.drawable.took_insulin_act)
            }
        }

        exerciseButton = findViewById(R.id.took_exercise_button)
        exerciseButton.setOnClickListener {
            if (exercised) {
                exercised = false
                exerciseImage.setImageResource(R.drawable.exercised)
            } else {
                exercised = true
                exerciseImage.setImageResource(R.drawable.exercised_act)
            }
        }

        // Assigned after the toggle listeners that use them, which works because clicks only
        // arrive after onCreate.
        tookMedsImage = findViewById(R.id.took_meds_image)
        tookInsulinImage = findViewById(R.id.took_insulin_image)
        exerciseImage = findViewById(R.id.took_exercise_image)

        // The gauge's container is emptied, and the numeric input layout is inflated and placed
        // into it.
        calcViewer = findViewById(R.id.glucose_calc_view)
        calcContainer = calcViewer.container
        calcContainer.removeAllViews()
        val v = layoutInflater
            .inflate(R.layout.glucose_arbitary_input_layout, null, false) as LinearLayout

        scaleTypeText = v.findViewById(R.id.scale_type_tv)
        if (GlucoseHelper.enabled) scaleTypeText.text = "mg/dL" else scaleTypeText.text = "mmol/L"
        glucoseInput = v.findViewById(R.id.glucose_input_et)
        // Recomputes the entry, the gauge and the value colour on every change to the glucose
        // text.
        glucoseInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

                // Cleared text resets both stored values to 0 and shows the gauge empty, with
                // period type 1.
                if (charSequence.toString().isEmpty()) {
                    calcViewer.updateGlucose(GlucoseHelper.enabled, 0f, 0f, 1)
                    mgdlValue = 0
                    mmolValue = 0.0
                } else if (charSequence.toString().isNotEmpty()) {
                    // Text that does not parse as a number returns early. The previous stored
                    // values then stay, and the save button colour is not refreshed.
                    var valid = true
                    val strGlucose = charSequence.toString()
                    try {
                        val num = strGlucose.toDouble()
                        BaseFragmentDagger_MembersInjector.logDebug("Numeric", num.toString())
                    } catch (nfe: NumberFormatException) {
                        valid = false
                    }
                    if (valid) {
                        // With no period selected, type 1 is used for both the gauge and the
                        // before-meal check.
                        if (periodAdapter.selectedPosition < 0) {
                            if (GlucoseHelper.enabled) {
                                // Values above 600 are cut back by rewriting the text. setText
                                // re-enters this method, so mgdlValue becomes 600 before the outer
                                // call goes on. For example, typing 700 ends with the text "600"
                                // and mgdlValue 600.
                                mgdlValue = strGlucose.toFloat().toInt()
                                if (mgdlValue > 600) {
                                    glucoseInput.setText(600.toString())
                                    glucoseInput.setSelection(glucoseInput.length())
                                }
                                calcViewer.updateGlucose(
                                    GlucoseHelper.enabled, 600f, mgdlValue.toFloat(),
                                    1
                                )
                                val level = GlucoseHelper
                                    .getGlucoseLevel(GlucoseHelper.enabled, mgdlValue.toDouble(), GlucoseHelper.isBeforeMeal(1))
                                glucoseInput.setTextColor(ContextCompat.getColor(this@BloodGlucoseEntryActivity, GlucoseHelper.getLevelColor(level)))
                            } else {
                                // The mmol/L cap works like the mg/dL cap of 600. 33.33 × 18 is
                                // about 600, so both units top out at the same reading.
                                mmolValue = strGlucose.toDouble()
                                if (mmolValue > 33.33f) {
                                    glucoseInput.setText(33.33f.toString())
                                    glucoseInput.setSelection(glucoseInput.length())
                                }
                                calcViewer.updateGlucose(GlucoseHelper.enabled, 33.33f, mmolValue.toFloat(), 1)
                                val level = GlucoseHelper
                                    .getGlucoseLevel(GlucoseHelper.enabled, mmolValue, GlucoseHelper.isBeforeMeal(1))
                                glucoseInput.setTextColor(ContextCompat.getColor(this@BloodGlucoseEntryActivity, GlucoseHelper.getLevelColor(level)))
                            }
                        } else {
                            if (GlucoseHelper.enabled) {
                                mgdlValue = strGlucose.toFloat().toInt()
                                if (mgdlValue > 600) {
                                    glucoseInput.setText(600.toString())
                                    glucoseInput.setSelection(glucoseInput.length())
                                }
                                // With a period selected, its type drives both the gauge and the
                                // before-meal check. The mmol/L branch below mirrors this with its
                                // own value and cap.
                                val type = periods[periodAdapter.selectedPosition].type
                                calcViewer.updateGlucose(GlucoseHelper.enabled, 600f, mgdlValue.toFloat(), type)
                                val level = GlucoseHelper
                                    .getGlucoseLevel(GlucoseHelper.enabled, mgdlValue.toDouble(), GlucoseHelper.isBeforeMeal(periods[periodAdapter.selectedPosition].type))
                                glucoseInput.setTextColor(ContextCompat.getColor(this@BloodGlucoseEntryActivity, GlucoseHelper.getLevelColor(level)))
                            } else {
                                mmolValue = strGlucose.toDouble()
                                if (mmolValue > 33.33f) {
                                    glucoseInput.setText(33.33f.toString())
                                    glucoseInput.setSelection(glucoseInput.length())
                                }
                                val type = periods[periodAdapter.selectedPosition].type
                                calcViewer.updateGlucose(GlucoseHelper.enabled, 33.33f, mmolValue.toFloat(), type)
                                val level = GlucoseHelper.getGlucoseLevel(GlucoseHelper.enabled, mmolValue, GlucoseHelper.isBeforeMeal(periods[periodAdapter.selectedPosition].type))
                                glucoseInput.setTextColor(ContextCompat.getColor(this@BloodGlucoseEntryActivity, GlucoseHelper.getLevelColor(level)))
                            }
                        }
                    } else return
                }
                // Reached after every valid or empty change, so the save button tracks the current
                // entry.
                updateSaveButtonColor(this@BloodGlucoseEntryActivity)
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        // Asks for the soft keyboard to be shown whenever the glucose field gains focus.
        glucoseInput.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            }
        }
        glucoseInput.requestFocus()
        calcContainer.addView(v)
        calcContainer.setGravity(Gravity.CENTER)
        calcContainer.setBackgroundColor(Color.TRANSPARENT)

        dateText = findViewById(R.id.date_tv)
        timeText = findViewById(R.id.time_tv)
        // Both calendars start as this one instance. Changing fields on one therefore changes the
        // other until a picker or the edit load replaces one of them.
        val today = Calendar.getInstance()
        dateCalendar = today
        timeCalendar = today
        defaultDate =  DateUtils.formatDate(today.time, "Default_yyyy-MM-dd")
        // The label uses a locale-dependent pattern, while defaultDate uses the fixed pattern also
        // used for storage.
        var text = DateUtils. formatDate(today.time, "Locale_MMM dd, yyyy")
        dateText.text = text
        defaultTime =  DateUtils.formatDate(today.time, "HH:mm:ss")
        text = DateUtils.formatDate(today.time, "Locale_hh:mm aa")
        timeText.text = text

        unitSwitchButton = findViewById(R.id.unit_switch_button)
        mmolLabel = findViewById(R.id.m_mol_tv)
        mgdlLabel = findViewById(R.id.mg_dl_tv)
        // The profile's unit preference sets the shared flag. mg/dL accepts whole numbers of up to
        // 3 characters. mmol/L accepts decimals of up to 5 characters, with
        // InputFilterDecimalDigits added on top.
        if (GlucoseHelper.isMgPerDlUnit(this, profileId)) {
            GlucoseHelper.enabled = true
            glucoseInput.inputType = InputType.TYPE_CLASS_NUMBER
            val fa = arrayOfNulls<InputFilter>(1)
            fa[0] = InputFilter.LengthFilter(3)
            glucoseInput.filters = fa

            mmolLabel.setTextColor(ContextCompat.getColor(this@BloodGlucoseEntryActivity, R.color.glucose_headline_font))
            mgdlLabel.setTextColor(ContextCompat.getColor(this@BloodGlucoseEntryActivity, R.color.glucose_very_high))
        } else {
            GlucoseHelper.enabled = false
            glucoseInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            val fa = arrayOfNulls<InputFilter>(2)
            fa[0] = InputFilter.LengthFilter(5)
            fa[1] = InputFilterDecimalDigits(this@BloodGlucoseEntryActivity, 3, 1)
            glucoseInput.filters = fa

            mgdlLabel.setTextColor(ContextCompat.getColor(this@BloodGlucoseEntryActivity, R.color.glucose_headline_font))
            mmolLabel.setTextColor(ContextCompat.getColor(this@BloodGlucoseEntryActivity, R.color.glucose_very_high))
        }
        // Each tap flips the unit. It converts any value already entered, saves the new preference
        // for the profile and broadcasts the change.
        unitSwitchButton.setOnClickListener {
            CommonHelper.sendBroadcastIntent("UPDATE_LIST", LocalBroadcastManager.getInstance(this))
            if (GlucoseHelper.enabled) {
                // The unit flag, input type and filters change before the setText below. setText
                // fires onTextChanged at once, and that listener parses the text in whatever unit
                // GlucoseHelper.enabled names at that moment.
                GlucoseHelper.enabled = false
                glucoseInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                mgdlLabel.setTextColor(ContextCompat.getColor(this@BloodGlucoseEntryActivity, R.color.glucose_headline_font))
                mmolLabel.setTextColor(ContextCompat.getColor(this@BloodGlucoseEntryActivity, R.color.glucose_very_high))
                val fa = arrayOfNulls<InputFilter>(2)
                fa[0] = InputFilter.LengthFilter(5)
                fa[1] = InputFilterDecimalDigits(this@BloodGlucoseEntryActivity, 3, 1)
                glucoseInput.filters = fa
                // Converts only a positive entry. The mg/dL value is converted and rounded to two
                // decimals. For example, a converted 5.5555 becomes 5.56.
                if (mgdlValue > 0) {
                    if (cachedMgdl != mgdlValue) {
                        cachedMgdl = mgdlValue
                        val floatVal = GlucoseHelper.mgToMmol(cachedMgdl)
                        val `val` = String.format(Locale.ENGLISH, "%.02f", Math.round(floatVal.toDouble() * 100.0) / 100.0)
                        cachedMmol = `val`.toDouble()
                        // setText fires the watcher, which sets mmolValue from the new text under
                        // the mmol/L unit.
                        glucoseInput.setText(String.format("%s", cachedMmol))
                    } else {
                        glucoseInput.setText(String.format("%s", cachedMmol))
                    }
                }
                scaleTypeText.text = "mmol/L"
                glucoseInput.setSelection(glucoseInput.text.length)
                // The preference is written as "1" here and as "0" in the other branch.
                AppSetting.addOrUpdateToDBAndServer(this@BloodGlucoseEntryActivity,
                    profileId, "SETTINGS_KEY_BLOODGLUCOSE", "1")
                AppHelper.broadcastUnitsUpdated(it.context, "SETTINGS_KEY_BLOODGLUCOSE")
            } else {
                GlucoseHelper.enabled = true
                glucoseInput.inputType = InputType.TYPE_CLASS_NUMBER
                val fa = arrayOfNulls<InputFilter>(1)
                fa[0] = InputFilter.LengthFilter(3)
                glucoseInput.filters = fa
                mmolLabel.setTextColor(ContextCompat.getColor(this@BloodGlucoseEntryActivity, R.color.glucose_headline_font))
                mgdlLabel.setTextColor(ContextCompat.getColor(this@BloodGlucoseEntryActivity, R.color.glucose_very_high))
                // Converts by multiplying by 18 and truncating. For example, 5.56 gives 100.08 and
                // becomes 100. If the text still reads back as cachedMmol, switching back reuses
                // cachedMgdl, so 100 mg/dL returns as 100.
                if (mmolValue > 0) {
                    if (cachedMmol != mmolValue) {
                        cachedMmol = mmolValue
                        cachedMgdl = (cachedMmol.toFloat() * 18.0).toInt()
                        glucoseInput.setText("$cachedMgdl")
                    } else {
                        glucoseInput.setText("$cachedMgdl")
                    }
                }
                scaleTypeText.text = "mg/dL"
                glucoseInput.setSelection(glucoseInput.text.length)
                AppSetting.addOrUpdateToDBAndServer(this@BloodGlucoseEntryActivity, profileId,
                    "SETTINGS_KEY_BLOODGLUCOSE", "0")
                AppHelper.broadcastUnitsUpdated(it.context, "SETTINGS_KEY_BLOODGLUCOSE")
            }
        }

        periodList = findViewById(R.id.period_list)
        // The periods are shown as a horizontal scrolling row.
        layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        periodList.setLayoutManager(layoutManager)
        periods = ArrayList()
        periods.add(Period(this, 1, R.drawable.befor_breakfast, R.drawable.befor_breakfast_act))
        periods.add(Period(this, 2, R.drawable.after_breakfast, R.drawable.after_breakfast_act))
        periods.add(Period(this, 3, R.drawable.before_lunch, R.drawable.before_lunch_act))
        periods.add(Period(this, 4, R.drawable.after_lunch, R.drawable.after_lunch_act))
        periods.add(Period(this, 5, R.drawable.before_dinner, R.drawable.before_dinner_act))
        periods.add(Period(this, 6, R.drawable.after_dinner, R.drawable.after_dinner_act))
        // Type 8 sits before type 7 in the list, so list positions and type values differ. Every
        // lookup therefore goes through periods[position].type.
        periods.add(Period(this, 8, R.drawable.after_snacks, R.drawable.after_snacks_act))
        periods.add(Period(this, 7, R.drawable.bedtime, R.drawable.bedtime_act))
        periods.add(Period(this, 9, R.drawable.random, R.drawable.random_act))
        periodAdapter = PeriodListAdapter(this, periods)
        // Reads periodAdapter.selectedPosition rather than the position argument, so it relies on
        // the adapter having updated that field before calling.
        periodAdapter.onItemClickListener = object : PeriodListAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Refresh the gauge and the value color for the newly selected meal period. The
                // gauge and value colour refresh only once a value above zero has been entered.
                // The mg/dL and mmol/L branches each use their own stored value and their own
                // gauge bound, so the two must be kept in step.
                val type = periods[periodAdapter.selectedPosition].type
                if (GlucoseHelper.enabled) {
                    if (mgdlValue > 0) {
                        calcViewer.updateGlucose(true, 600f, mgdlValue.toFloat(), type)
                        glucoseInput.setTextColor(ContextCompat.getColor(this@BloodGlucoseEntryActivity,
                            GlucoseHelper.getLevelColor(GlucoseHelper.getGlucoseLevel(true, mgdlValue.toDouble(), GlucoseHelper.isBeforeMeal(type)))))
                    }
                } else if (mmolValue > 0.0) {
                    calcViewer.updateGlucose(false, 33.33f, mmolValue.toFloat(), type)
                    glucoseInput.setTextColor(ContextCompat.getColor(this@BloodGlucoseEntryActivity,
                        GlucoseHelper.getLevelColor(GlucoseHelper.getGlucoseLevel(false, mmolValue, GlucoseHelper.isBeforeMeal(type)))))
                }
                // Runs on every tap, even when no value has been entered.
                updateSaveButtonColor(this@BloodGlucoseEntryActivity)
            }
            // Long presses are ignored.
            override fun onItemLongClick(view: View?, position: Int) {}
        }
        periodList.setAdapter(periodAdapter)

        // In edit mode the button reads as update, and the row is read directly from the
        // BloodGlucose table.
        if (isEdit) {
            saveButton.setText(R.string.str_update)
            saveButton.setTextColor(ContextCompat.getColor(this@BloodGlucoseEntryActivity, R.color.glucose_calender_panel))
            var bloodGlucose: BloodGlucoseInfo? = null
            val dbHelper = DBCommon.getInstance(this)
            val id = editId
            var db: SQLiteDatabase? = null
            try {
                // A failure to open the database is logged, leaving db null and existingInfo null.
                db = dbHelper.readableDatabase
            } catch (ex: Exception) {
                BaseFragmentDagger_MembersInjector.logDebugException("BloodGlucoseDB", ex)
            }
            if (db != null) {
                var cursor: Cursor? = null
                try {
                    // Only the first matching row is read.
                    cursor = db.rawQuery("SELECT *  FROM BloodGlucose WHERE BloodGlucoseID = ? ", arrayOf(id))
                    if (cursor != null) {
                        if (cursor.moveToNext()) {
                            bloodGlucose = BloodGlucoseInfo()
                            // Columns are read by position, so this relies on the table order id,
                            // profile, measurement, date, time, context, the three flags, carbs,
                            // notes, source.
                            bloodGlucose.bloodGlucoseID = cursor.getString(0)
                            bloodGlucose.profileID = cursor.getString(1)
                            bloodGlucose.measurement = cursor.getInt(2)
                            // Date and Time hold strings formatted on save from the value passed
                            // through DateUtils.toUtc. They are combined and passed through
                            // DateUtils.toLocal together before display.
                            val sourceDateTime = DateUtils.toLocal(combineDateAndTime(DateUtils.parseLocalized(cursor.getString(3), "Default_yyyy-MM-dd"), DateUtils.parseLocalized(cursor.getString(4), "HH:mm:ss")))
                            val sourceDateStr = DateUtils.formatDate(sourceDateTime, "Default_yyyy-MM-dd")
                            val sourceTimeStr = DateUtils.formatDate(sourceDateTime, "HH:mm:ss")
                            bloodGlucose.date = sourceDateStr
                            bloodGlucose.time = sourceTimeStr
                            bloodGlucose.measurementContext = cursor.getInt(5)
                            // Any non-zero stored flag counts as true.
                            bloodGlucose.isTookOralMeds = cursor.getInt(6) != 0
                            bloodGlucose.isTookInsulin = cursor.getInt(7) != 0
                            bloodGlucose.isExercised = cursor.getInt(8) != 0
                            bloodGlucose.amountOfCarbs = cursor.getFloat(9)
                            bloodGlucose.notes = cursor.getString(10)
                            bloodGlucose.source = cursor.getString(11)
                        }
                        BaseFragmentDagger_MembersInjector.logInfo("BloodGlucoseDB", "getBG : Successfully!")
                    }
                } catch (e: Exception) {
                    BaseFragmentDagger_MembersInjector.logDebug("BloodGlucoseDB", "Error : ${e.message}")
                } finally {
                    // The cursor is closed on both the success path and the error path.
                    if (cursor != null && !cursor.isClosed()) cursor.close()
                }
            }
            // Set even when no row was found, which leaves it null.
            existingInfo = bloodGlucose
            bloodGlucose?.let {
                // Selects the period whose type matches the stored context. If none matches, no
                // period is selected.
                for (i in periods.indices) {
                    if (periods[i].type == it.measurementContext) {
                        periods[i].isSelected = true
                        periodAdapter.selectedPosition = i
                        periodAdapter.notifyDataSetChanged()
                        break
                    }
                }
                // mg/dL shows the stored integer. mmol/L shows the converted value with one
                // decimal. setText fires the watcher after the period is selected, so the gauge
                // uses that period's type.
                val g = if (GlucoseHelper.enabled) "${it.measurement}" else String.format(Locale.ENGLISH, "%.01f", GlucoseHelper.mgToMmol(it.measurement))
                glucoseInput.setText(g)
                glucoseInput.setSelection(glucoseInput.text.toString().length)
                // Zero carbs leave the field empty.
                if (it.amountOfCarbs > 0) {
                    carbsInput.setText("${it.amountOfCarbs}")
                }
                if (it.isTookOralMeds) {
                    tookOralMeds = true
                    tookMedsImage.setImageResource(R.drawable.took_oral_meds_act)
                } else {
                    tookOralMeds = false
                    tookMedsImage.setImageResource(R.drawable.took_oral_meds)
                }
                if (it.isExercised) {
                    exercised = true
                    exerciseImage.setImageResource(R.drawable.exercised_act)
                } else {
                    exercised = false
                    exerciseImage.setImageResource(R.drawable.exercised)
                }
                if (it.isTookInsulin) {
                    tookInsulin = true
                    tookInsulinImage.setImageResource(R.drawable.took_insulin_act)
                } else {
                    tookInsulin = false
                    tookInsulinImage.setImageResource(R.drawable.took_insulin)
                }

                // The date and time strings are parsed back into fresh calendars, replacing the
                // shared instance from the defaults.
                text = DateUtils.formatDate(DateUtils.parseLocalized(it.date, "Default_yyyy-MM-dd"), "Default_yyyy-MM-dd")
                defaultDate = text
                dateCalendar = Calendar.getInstance()
                dateCalendar.time = DateUtils.parseLocalized(defaultDate, "Default_yyyy-MM-dd")
                text = DateUtils.formatDate(DateUtils.parseLocalized(it.date, "Default_yyyy-MM-dd"), "Locale_MMM dd, yyyy")
                dateText.text = text

                text = DateUtils.formatDate(DateUtils.parseLocalized(it.time, "HH:mm:ss"), "HH:mm:ss")
                defaultTime = text
                timeCalendar = Calendar.getInstance()
                timeCalendar.time = DateUtils.parseLocalized(defaultTime, "HH:mm:ss")
                val tText = DateUtils.formatDate(DateUtils.parseLocalized(it.time, "HH:mm:ss"), "Locale_hh:mm aa")
                timeText.text = tText
                // Rebuilt through DateUtils.toUtc in the same way the save handler builds its
                // value. As a result, an untouched date and time compare equal and the no-change
                // check can succeed.
                val dateTime = combineDateAndTime(dateCalendar.time, timeCalendar.time)
                it.dateTime = DateUtils.toUtc(dateTime)
            }
        }
        // Initializing Toolbar and setting it as the actionbar
        val t = findViewById<TextView>(R.id.title)
        t.text = getString(R.string.input)
        val tb = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(tb)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        // The up arrow goes through the same back handling as the system back button.
        tb.setNavigationOnClickListener { onBackPressed() }

        tb.setCameraDistance(3f)
        // The back arrow drawable is mutated before tinting, so the tint does not reach other
        // users of the same drawable. actionBar!! throws if no action bar was set.
        val homeIndicator: Drawable? = ResourcesCompat.getDrawable(resources, R.drawable.ic_action_navigation_arrow_back, null)
        if (homeIndicator != null) {
            homeIndicator.mutate()
            homeIndicator.setColorFilter(
                ContextCompat.getColor(this@BloodGlucoseEntryActivity, R.color.glucose_heading_back_color),
                PorterDuff.Mode.SRC_IN
            )
            actionBar!!.setHomeAsUpIndicator(homeIndicator)
        }
        // Hooks every non-text view under the root, so touching outside the fields hides the
        // keyboard.
        setupUI(findViewById(R.id.parent))
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Walks the view tree depth-first. Each view that is not an EditText gets a touch listener,
     * replacing any listener it already had, and each ViewGroup's children are visited in turn.
     */
    fun setupUI(view: View?) {
        if (view !is EditText) {
            view!!.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    ViewUtilities.hideSoftKeyboard(this@BloodGlucoseEntryActivity)
                    // Returning false leaves the touch unconsumed, so the view's normal click
                    // handling still runs.
                    return false
                }
            })
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

    companion object {

        private const val defaultValue = 0

        /**
         * Mirrors the save handler's checks on the active unit's value and period selection. A
         * positive value with a selected period gives the active colour. For example, a value of
         * 0.0 in mmol/L keeps the button greyed.
         */
        fun updateSaveButtonColor(activity: BloodGlucoseEntryActivity) {
            var value = false
            if (GlucoseHelper.enabled) {
                value = activity.mgdlValue > defaultValue && activity.periodAdapter.selectedPosition >= 0
            } else {
                value = activity.mmolValue > defaultValue && activity.periodAdapter.selectedPosition >= 0
            }
            if (activity.saveButton != null) {
                if (value) {
                    activity.saveButton.setTextColor(ContextCompat.getColor(activity, R.color.glucose_calender_panel))
                } else {
                    activity.saveButton.setTextColor(ContextCompat.getColor(activity, R.color.circle_care_default_text_30))
                }
            }
        }
    }
}
