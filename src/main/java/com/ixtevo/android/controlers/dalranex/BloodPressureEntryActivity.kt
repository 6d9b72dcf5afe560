/*
 * Takes a reading, shows systolic and diastolic on a gauge as they are typed, writes the reading
 * to the local BloodPressure table and queues it for sync. onCreate reads the intent, wires the
 * app.dalranex listeners to this activity, and fills the fields from the stored row when editing,
 * or from the current time otherwise. Those listeners change the public calendars and dialogs.
 * submitEntry later joins the day of dateCalendar with the time of timeCalendar, stores the result
 * in UTC, and updates or inserts the row. It then marks the readings screen, broadcasts for a
 * SourceID and finishes.
 */
package com.ixtevo.android.controlers.dalranex

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.dalranex.BloodPressureBackClickListener
import app.dalranex.BloodPressureDateClickListener
import app.dalranex.BloodPressureDiastolicClickListener
import app.dalranex.BloodPressureDoneClickListener
import app.dalranex.BloodPressureEditorActionListener
import app.dalranex.BloodPressureFocusListener
import app.dalranex.BloodPressureSystolicClickListener
import app.dalranex.BloodPressureTimeClickListener
import app.dalranex.BloodPressureTouchListener
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.dal.DBHelperBloodPressure
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.dalranex.BloodPressureInfo
import com.ixtevo.android.syncutility.SyncManager
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.viewmodels.activities.BloodPressureViewModel
import com.ixtevo.android.views.dalranex.custom.BloodPressureCalcViewer
import java.util.Calendar
import javax.inject.Inject

/**
 * Entry of one blood pressure reading (systolic, diastolic, pulse) with the day and time it was
 * taken. Opened with IsEdit_TAG and Edit_ID_TAG it changes that reading instead of adding one.
 */
class BloodPressureEntryActivity : SupportActivity() {

    /**
     * Must be injected before onCreate runs, since onCreate builds the view model from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: BloodPressureViewModel

    // The listeners in app.dalranex read and replace these.
    var dateCalendar: Calendar? = null
    var timeCalendar: Calendar? = null
    var datePickerDialog: DatePickerDialog? = null
    var timePickerDialog: TimePickerDialog? = null
    var dateText: String? = null
    var timeText: String? = null
    var dateTextView: TextView? = null
    var timeTextView: TextView? = null

    private lateinit var systolicInput: EditText
    private lateinit var diastolicInput: EditText
    private lateinit var pulseInput: EditText
    /**
     * Non-null only when the screen was opened with IsEdit_TAG true; submitEntry treats any
     * non-null value as edit mode.
     */
    private var editId: String? = null
    private var sourceId: String? = null
    private var fromDetails = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.blood_pressure_input_layout)
        viewModel = ViewModelProvider(this, viewModelFactory).get(BloodPressureViewModel::class.java)
        fromDetails = intent.getBooleanExtra("fromDetails", false)
        if (intent.getBooleanExtra("IsEdit_TAG", false)) {
            editId = intent.getStringExtra("Edit_ID_TAG")
        }
        // A notification that asked for this reading is cleared once the screen opens.
        sourceId = intent.getStringExtra("SourceID")
        if (!UtilCommon.isNullOrBlank(sourceId)) {
            viewModel.clearNotification(sourceId!!)
        }

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(BloodPressureBackClickListener(this))
        findViewById<View>(R.id.parent).setOnTouchListener(BloodPressureTouchListener(this))
        val calcViewer = findViewById<BloodPressureCalcViewer>(R.id.pressure_calc_view)
        systolicInput = findViewById(R.id.systolic_et)
        diastolicInput = findViewById(R.id.diastolic_et)
        pulseInput = findViewById(R.id.pulse_et)
        systolicInput.setOnClickListener(BloodPressureSystolicClickListener(this))
        systolicInput.onFocusChangeListener = BloodPressureFocusListener(this)
        diastolicInput.setOnClickListener(BloodPressureDiastolicClickListener(this))
        pulseInput.setOnEditorActionListener(BloodPressureEditorActionListener(this))
        // The gauge follows the typed values; a value that is not a number counts as 0.
        systolicInput.doAfterTextChanged {
            // Example: typing "12a" makes toIntOrNull return null, so the gauge shows 0 until the
            // text is a whole number again.
            calcViewer.setSystolicReading(BloodPressureInfo.BLOOD_PRESSURE_MAX_VALUE.toFloat(), (it.toString().toIntOrNull() ?: 0).toFloat())
        }
        diastolicInput.doAfterTextChanged {
            calcViewer.setDiastolicReading(BloodPressureInfo.BLOOD_PRESSURE_MAX_VALUE.toFloat(), (it.toString().toIntOrNull() ?: 0).toFloat())
        }
        findViewById<View>(R.id.saveButton).setOnClickListener(BloodPressureDoneClickListener(this))
        findViewById<View>(R.id.cal_button).setOnClickListener(BloodPressureDateClickListener(this))
        findViewById<View>(R.id.time_button).setOnClickListener(BloodPressureTimeClickListener(this))
        dateTextView = findViewById(R.id.date_tv)
        timeTextView = findViewById(R.id.time_tv)

        // An edited reading starts from its stored values and time, a new one from now.
        val taken = Calendar.getInstance()
        // loadReading gives null for an unknown id or a database that would not open. The fields
        // then stay empty and the time stays at now, but editId stays set, so submitEntry still
        // updates by that id.
        val stored = editId?.let { loadReading(it) }
        if (stored != null) {
            systolicInput.setText(stored.systolic.toString())
            diastolicInput.setText(stored.diastolic.toString())
            pulseInput.setText(stored.pulse.toString())
            // The stored date and time strings are joined, parsed and turned to local time for
            // display; if parsing fails, taken keeps the current time.
            DateUtils.parseLocalized(stored.date + " " + stored.time, "Default_yyyy-MM-dd HH:mm:ss")?.let {
                taken.time = DateUtils.toLocal(it)
            }
        }
        // Separate clones, so a picker changing one calendar never moves the other.
        dateCalendar = taken.clone() as Calendar
        timeCalendar = taken.clone() as Calendar
        // dateText and timeText keep fixed machine formats, while the text views show localized
        // ones. For a reading at 14:05, an English locale shows "02:05 PM" but timeText holds
        // "14:05:00".
        dateText = DateUtils.formatLocalized(taken.time, "Default_yyyy-MM-dd")
        timeText = DateUtils.formatLocalized(taken.time, "HH:mm:ss")
        dateTextView!!.text = DateUtils.formatLocalized(taken.time, "Locale_MMM dd, yyyy")
        timeTextView!!.text = DateUtils.formatLocalized(taken.time, "Locale_hh:mm a")
    }

    /**
     * The stored reading with this id (date and time as stored, in UTC), or null.
     */
    private fun loadReading(id: String): BloodPressureInfo? {
        val helper = DBHelperBloodPressure(this)
        // Returns null without querying when the database cannot be opened for reading.
        if (!helper.openDatabase("readableDB")) return null
        var info: BloodPressureInfo? = null
        try {
            // use closes the cursor even when reading a column throws.
            helper.database.rawQuery("SELECT Systolic , Diastolic , Pulse , Date , Time FROM BloodPressure WHERE BloodPressureId = ?", arrayOf(id)).use { cursor ->
                if (cursor.moveToNext()) {
                    info = BloodPressureInfo(id)
                    info!!.systolic = cursor.getInt(0)
                    info!!.diastolic = cursor.getInt(1)
                    info!!.pulse = cursor.getInt(2)
                    info!!.date = cursor.getString(3)
                    info!!.time = cursor.getString(4)
                }
            }
        } catch (e: Exception) {
            // A failure after the row was found returns an info that is only partly filled; the
            // exception is logged, not rethrown.
            BaseFragmentDagger_MembersInjector.logWarnException(TAG, e)
        }
        return info
    }

    /**
     * Saves the reading under the selected profile (the current one when none is selected),
     * queues it for sync and closes the screen. Systolic and diastolic must be 1 to 200.
     */
    fun submitEntry() {
        // Blank or non-numeric input becomes 0, so an empty systolic or diastolic field fails the
        // range check below. Pulse has no check and is saved as 0.
        val systolic = systolicInput.text.toString().trim().toIntOrNull() ?: 0
        val diastolic = diastolicInput.text.toString().trim().toIntOrNull() ?: 0
        val pulse = pulseInput.text.toString().trim().toIntOrNull() ?: 0
        val max = BloodPressureInfo.BLOOD_PRESSURE_MAX_VALUE
        // Both ends of the range are inclusive: 1 and max pass, while 0 and max + 1 fail. A
        // failing value returns before anything is written and leaves the screen open.
        if (systolic !in 1..max || diastolic !in 1..max) {
            Toast.makeText(this, R.string.input_blood_pressure, Toast.LENGTH_SHORT).show()
            return
        }
        val globalCache = GlobalCache.getInstance(this)
        val profile = globalCache.selectedProfile ?: globalCache.currentProfile

        // The day comes from dateCalendar and the time of day from timeCalendar.
        val taken = dateCalendar!!.clone() as Calendar
        // Example: day D from dateCalendar and 09:15:30 from timeCalendar give D at 09:15:30 local
        // time, which toUtc then converts.
        taken.set(Calendar.HOUR_OF_DAY, timeCalendar!!.get(Calendar.HOUR_OF_DAY))
        taken.set(Calendar.MINUTE, timeCalendar!!.get(Calendar.MINUTE))
        taken.set(Calendar.SECOND, timeCalendar!!.get(Calendar.SECOND))

        val isEdit = editId != null
        // An edit keeps the existing id. A new reading uses whatever id BloodPressureInfo()
        // assigns, and that same id is inserted, synced and used for highlighting.
        val info = if (isEdit) BloodPressureInfo(editId) else BloodPressureInfo()
        info.userID = profile.profileID
        info.systolic = systolic
        info.diastolic = diastolic
        info.pulse = pulse
        info.dateTime = DateUtils.toUtc(taken.time)
        // info.date and info.time, the values written to the table, are both derived from the UTC
        // dateTime.
        info.setDateAndTimeByTotalTime(info.dateTime)

        val helper = DBHelperBloodPressure(this)
        // An update counts as saved only when at least one row changed, so a missing id or a
        // database that will not open gives false. For a new reading, saved is the insert's
        // result.
        val saved = if (isEdit) {
            var updated = false
            if (helper.openDatabase("writableDb")) {
                try {
                    val values = ContentValues()
                    values.put("Systolic", systolic)
                    values.put("Diastolic", diastolic)
                    values.put("Pulse", pulse)
                    values.put("Date", info.date)
                    values.put("Time", info.time)
                    updated = helper.database.update("BloodPressure", values, "BloodPressureId=? ", arrayOf(info.id)) > 0
                } catch (e: Exception) {
                    BaseFragmentDagger_MembersInjector.logDebugException(TAG, e)
                }
            }
            updated
        } else {
            helper.addBloodPressure(info.id, info.userID, systolic, diastolic, pulse, null, info.date, info.time, null, null, null, null)
        }
        // Runs whether or not the save succeeded.
        BaseFragmentDagger_MembersInjector.toggleMyHealthDataChange(this)
        // Queueing for sync, starting the sync and logging the event happen only after a
        // successful write.
        if (saved) {
            SyncManager.getInstance(this).addToSyncTable("PostUpdateBloodPressure", info.getEventLightFromBPInfo(isEdit).getJSon(), 4)
            SyncManager.getInstance(this).startSync()
            LoggerService.enqueueLog(this, CircleLog.createEvent(info.userID, "BLOOD_PRESSURE_ADDED"))
        }
        // The readings screen reloads and marks this reading when it shows again.
        if (fromDetails) {
            BloodPressureActivity.needsRefresh = true
            BloodPressureActivity.highlightId = info.id
        }
        // Only a screen opened with a SourceID broadcasts, and the broadcast carries that id. It
        // stays within this app through LocalBroadcastManager and is sent even when saving failed.
        if (!UtilCommon.isNullOrBlank(sourceId)) {
            val added = Intent("BloodPressureEntryActivity.FILTER_BP_ADDED")
            added.putExtra("SourceID", sourceId)
            LocalBroadcastManager.getInstance(this).sendBroadcast(added)
        }
        // Reached on every path past the range check, including a failed save.
        finish()
    }

    companion object {
        val TAG: String = BloodPressureEntryActivity::class.java.simpleName
    }
}
