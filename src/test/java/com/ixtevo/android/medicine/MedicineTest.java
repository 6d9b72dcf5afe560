package com.ixtevo.android.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RemoteViewsService;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.medicine.AddMedicineActivity;
import com.ixtevo.android.controlers.medicine.CalenderMedicationActivity;
import com.ixtevo.android.controlers.medicine.FragmentScheduledMedicationSectionList;
import com.ixtevo.android.controlers.medicine.FragmentScheduleDose;
import com.ixtevo.android.controlers.medicine.MedicationAlarmActivity;
import com.ixtevo.android.controlers.medicine.MedicationCalendarViewActivity;
import com.ixtevo.android.controlers.medicine.MedicationDetailsMultipleActivity;
import com.ixtevo.android.controlers.medicine.MedicationEditActivity;
import com.ixtevo.android.controlers.medicine.MedicationListActivity;
import com.ixtevo.android.controlers.medicine.MedicationScheduleActivity;
import com.ixtevo.android.controlers.medicine.MedicationTypeActivity;
import com.ixtevo.android.controlers.medicine.MedicineNameFragment;
import com.ixtevo.android.controlers.medicine.ScheduleMedListActivity;
import com.ixtevo.android.dal.DBHelperTallaVo;
import com.ixtevo.android.models.medicine.Medication;
import com.ixtevo.android.models.medicine.MedicationDataModel;
import com.ixtevo.android.models.medicine.MedicationTakenStatus;
import com.ixtevo.android.receivers.MedicationAlarmReceiver;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.views.medicine.custom.M2MedCalendarView;
import com.ixtevo.android.widgets.medicine.MedWidgetService;
import com.ixtevo.stubserver.StubServer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Medicines: a twice-a-day medicine added through the schedule wizard shows in the calendar's day list and in the widget,
 * one tap on its dose there takes it once, its alarm fires and the dose taken there is kept, closing the alarm reports the
 * missed dose; a schedule with no dose is refused; a monthly schedule for a count of months shows its last dose's date as
 * end date in the medicine list.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicineTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private CalenderMedicationActivity calendar;
    private MedicationScheduleActivity schedule;
    private AddMedicineActivity add;
    private Intent scheduleIntent;

    @Before
    public void signIn() throws Exception {
        server = StubServer.start(0);
        SignedInMember.signIn(server);
        while (shadowOf(app).getNextStartedActivity() != null) { }
    }

    @After
    public void stop() {
        server.stop();
        // the startup provider and WorkManager keep their instances in statics, which outlive the test's application
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
    }

    /** From the medicine calendar's add button to the add screen, which opens the schedule wizard for result. */
    private void openAdd() {
        calendar = Robolectric.buildActivity(CalenderMedicationActivity.class).setup().get();
        TextView range = calendar.findViewById(R.id.dateRangeTv);
        await(() -> range.getText().length() > 0);
        tap(calendar.findViewById(R.id.addMedBtn));
        add = Robolectric.buildActivity(AddMedicineActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        scheduleIntent = shadowOf(add).getNextStartedActivityForResult().intent;
    }

    /** Through the schedule wizard's name step to its interval list (Daily, Weekly, Monthly, …). */
    private ListView openIntervalStep(String name) {
        openAdd();
        schedule = Robolectric.buildActivity(MedicationScheduleActivity.class, scheduleIntent).setup().get();
        idle();
        MedicineNameFragment names = schedule.scheduleFragment.medicineNameFragment;
        names.binding.nameEditText.setText(name);
        idle();
        names.binding.searchLayout.performClick(); // the typed name as a new medicine
        idle();
        tap(schedule.nextButton); // no appearance chosen
        return schedule.scheduleFragment.scheduleTypeFragment.getListView();
    }

    /** From the medicine calendar's add button through the schedule wizard up to the dose step. */
    private void openDoseStep(String name) {
        ListView types = openIntervalStep(name);
        types.getAdapter().getView(0, null, types).performClick(); // daily
        idle();
        assertEquals(15, schedule.scheduleFragment.currentStep);
    }

    /** Adds a daily medicine taken at the given half-hour slots (0 = 12:00 AM … 47 = 11:30 PM), continuous. */
    private Medication addMedicine(String name, int... slots) {
        openDoseStep(name);
        return saveSchedule(name, null, slots);
    }

    /**
     * On the dose step: picks the half-hour slots, keeps today as the start, types the duration count (continuous when
     * null) and saves.
     */
    private Medication saveSchedule(String name, String count, int... slots) {
        FragmentScheduleDose dose = schedule.scheduleFragment.doseFragment;
        for (int slot : slots) dose.adapter.getView(slot, null, dose.scheduleListView).performClick();
        tap(schedule.nextButton); // to the start date
        tap(schedule.nextButton); // to the duration
        View duration = schedule.scheduleFragment.durationFragment.getView();
        if (count == null) {
            duration.findViewById(R.id.positiveButton).performClick();
        } else {
            EditText field = duration.findViewById(R.id.scoreNumberEditText);
            tap(field); // typing is enabled on a tap
            field.setText(count);
        }
        tap(schedule.nextButton);
        assertTrue(schedule.isFinishing());
        shadowOf(add).receiveResult(scheduleIntent, shadowOf(schedule).getResultCode(), shadowOf(schedule).getResultIntent());
        idle();
        assertEquals(app.getString(R.string.str_medication_saved), ShadowToast.getTextOfLatestToast());
        DBHelperTallaVo db = new DBHelperTallaVo(app);
        db.loadMedicationsInMemory(add.medication.userID);
        for (Medication m : DBHelperTallaVo.medicationsInMemory) if (m.medicine.getBrandName().equals(name)) return m;
        throw new AssertionError(name + " not stored");
    }

    @Test
    public void scheduleWithNoDoseStaysOnTheDoseStep() {
        openDoseStep("Ibuprofen");
        tap(schedule.nextButton);
        assertEquals(app.getString(R.string.str_set_time_schedule_dose), ShadowToast.getTextOfLatestToast());
        assertEquals(15, schedule.scheduleFragment.currentStep);
        assertTrue(!schedule.isFinishing());
    }

    /** The dates offered once the named medicine's interval step picks monthly. */
    private ListView monthlyDates(String name) {
        ListView types = openIntervalStep(name);
        types.getAdapter().getView(2, null, types).performClick(); // monthly
        idle();
        return schedule.scheduleFragment.scheduleTypeFragment.monthListFragment.getListView();
    }

    /** The monthly interval offers the 31st, and the 31st picked there is kept as the schedule's date. */
    @Test
    public void monthlyScheduleOffersThe31st() {
        ListView dates = monthlyDates("Iron");
        View last = dates.getAdapter().getView(dates.getAdapter().getCount() - 1, null, dates);
        assertEquals("last date offered", "31", ((TextView) last.findViewById(R.id.txt_scheduleType)).getText().toString());
        last.performClick();
        tap(schedule.nextButton);
        assertEquals(15, schedule.scheduleFragment.currentStep);
        assertEquals(Arrays.asList(31), schedule.scheduleFragment.schedule.scheduledDateOrDays);
    }

    /**
     * A medicine taken monthly on the 1st for 12 months shows, in the medicine list, its 12th dose's date as end date: the
     * next 1st (today when it is the 1st) and 11 months on.
     */
    @Test
    public void monthlyScheduleEndsOnItsLastDose() {
        ListView dates = monthlyDates("Iron");
        View first = dates.getAdapter().getView(0, null, dates);
        assertEquals("1", ((TextView) first.findViewById(R.id.txt_scheduleType)).getText().toString());
        first.performClick();
        tap(schedule.nextButton);
        saveSchedule("Iron", "12", 16);
        tap(calendar.findViewById(R.id.medicationListImageButton));
        MedicationListActivity list = Robolectric.buildActivity(MedicationListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView sections = ((FragmentScheduledMedicationSectionList) list.pages[0]).recyclerView;
        await(() -> sections.getChildCount() > 0);
        tap(sections.getChildAt(0));
        ScheduleMedListActivity iron = Robolectric.buildActivity(ScheduleMedListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Calendar last = Calendar.getInstance();
        if (last.get(Calendar.DAY_OF_MONTH) > 1) last.add(Calendar.MONTH, 1);
        last.set(Calendar.DAY_OF_MONTH, 1);
        last.add(Calendar.MONTH, 11);
        View screen = iron.getWindow().getDecorView();
        await(() -> texts(screen, R.id.endDateTv).length() > 0);
        assertEquals(DateUtils.formatLocalized(last.getTime(), "Locale_MMM dd, yyyy") + "\n", texts(screen, R.id.endDateTv));
    }

    /**
     * On the edit screen of a saved medicine, opened from its alarm's dose details, picking a type, going back to the types
     * from the centre and picking another keeps the medicine's colour, and the update stores it.
     */
    @Test
    public void secondTypePickKeepsTheColour() {
        Medication med = addMedicine("Zinc", 16, 40);
        MedicationAlarmActivity alarm = fireFirstAlarm(med);
        RecyclerView cards = alarm.findViewById(R.id.alarmListView);
        tap(((ViewGroup) cards.getChildAt(0).findViewById(R.id.medicationContainer)).getChildAt(0)); // the dose's details
        MedicationDetailsMultipleActivity details = Robolectric.buildActivity(MedicationDetailsMultipleActivity.class,
                shadowOf(alarm).getNextStartedActivityForResult().intent).setup().get();
        tap(details.findViewById(R.id.optionButton)); // its menu shows Edit
        MenuItem edit = details.m_optionMenu.getMenu().getItem(0);
        assertEquals(app.getString(R.string.edit), edit.getTitle().toString());
        details.m_optionMenu.getMenu().performIdentifierAction(edit.getItemId(), 0);
        MedicationEditActivity editor = Robolectric.buildActivity(MedicationEditActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        tap(editor.findViewById(R.id.med_appearanceLayout));
        Intent opened = shadowOf(editor).getNextStartedActivityForResult().intent;
        MedicationTypeActivity appearance = Robolectric.buildActivity(MedicationTypeActivity.class, opened).setup().get();
        await(() -> appearance.container.getChildCount() > 0); // the type ring is laid out after a moment
        tap(appearance.container.getChildAt(0)); // a type, then the colour ring shows
        tap(appearance.medicineIcon); // back to the types
        tap(appearance.container.getChildAt(2)); // another type, Pill
        tap(appearance.backButton);
        assertTrue(appearance.isFinishing());
        shadowOf(editor).receiveResult(opened, shadowOf(appearance).getResultCode(), shadowOf(appearance).getResultIntent());
        assertEquals("111_02_03", editor.medicineType.medicineTypeID);
        tap(editor.findViewById(R.id.saveButton));
        assertTrue(editor.isFinishing());
        Medication stored = new DBHelperTallaVo(app).getMedication(med.medicationID);
        assertEquals("111_02_03", stored.medicineType.medicineTypeID);
        assertEquals("colour kept", med.medicationColor.toUpperCase(Locale.ROOT), stored.medicationColor); // the type screen writes capitals
    }

    @Test
    public void addedMedicineShowsInTheCalendarDay() {
        addMedicine("Vitamin", 16, 40);
        View screen = calendar.getWindow().getDecorView();
        await(() -> texts(screen, R.id.medNameTextView).contains("Vitamin"));
    }

    /** One tap on a dose's toggle in the calendar's day takes it once: the day keeps one taken record of it. */
    @Test
    public void oneTapTakesTheDoseOnce() {
        Medication med = addMedicine("Aspirin", 16, 40);
        View screen = calendar.getWindow().getDecorView();
        await(() -> texts(screen, R.id.medNameTextView).contains("Aspirin"));
        tap(doseToggle(screen, "Aspirin"));
        DBHelperTallaVo db = new DBHelperTallaVo(app);
        String today = DateUtils.formatLocalized(new Date(), "Default_yyyy-MM-dd");
        // the dose is saved and sent to the server as the member's taken log
        await(() -> !db.getTakenStatuses(today).isEmpty() && SignedInMember.post(server, "api/Search/GetAllEvents",
                "{\"EntityID\":\"" + med.userID + "\",\"EventTypeID\":\"f386c900-9a3a-45af-9132-d65f3b0994t5\"}").contains(med.medicationID));
        assertEquals("taken records of the day", 1, db.getTakenStatuses(today).size());
    }

    /** In the month calendar, a dose of one medicine taken today leaves another medicine's passed dose of today shown as missed. */
    @Test
    public void takenDoseKeepsAnotherMedicinesMissedMark() {
        addMedicine("Aspirin", 0);
        addMedicine("Zinc", 0);
        View screen = calendar.getWindow().getDecorView();
        await(() -> texts(screen, R.id.medNameTextView).contains("Aspirin"));
        tap(doseToggle(screen, "Aspirin"));
        String day = DateUtils.formatLocalized(new Date(), "Default_yyyy-MM-dd");
        await(() -> !new DBHelperTallaVo(app).getTakenStatuses(day).isEmpty());
        M2MedCalendarView month = Robolectric.buildActivity(MedicationCalendarViewActivity.class).setup().get().calendarView;
        List<M2MedCalendarView.CalendarData> days = ((M2MedCalendarView.MonthGridAdapter) month.gridView.getAdapter()).days;
        int today = 0;
        while (days.get(today).date == null || !DateUtils.isSameDayAsCalendar(Calendar.getInstance(), days.get(today).date)) today++;
        int cell = today;
        // the day's dots show once its medicines are found: the tablet below, the missed mark above
        await(() -> month.gridView.getChildAt(cell) != null
                && ((ViewGroup) month.gridView.getChildAt(cell)).getChildAt(1).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, ((ViewGroup) month.gridView.getChildAt(cell)).getChildAt(2).getVisibility());
    }

    /** The daily alarm set on saving fires, the worker opens the alarm screen, and taking the dose there is kept. */
    @Test
    public void alarmFiresAndTheTakenDoseIsKept() {
        MedicationAlarmActivity alarm = fireFirstAlarm(addMedicine("Aspirin", 16, 40));
        RecyclerView cards = alarm.findViewById(R.id.alarmListView);
        assertTrue(texts(cards, R.id.medNameTv).contains("Aspirin"));
        tap(cards.getChildAt(0).findViewById(R.id.takeAllButton));
        MedicationDataModel dose = alarm.dataModels.get(0);
        assertEquals(MedicationTakenStatus.MTS_TAKEN, new DBHelperTallaVo(app)
                .getTakenStatus(alarm.selectedDate, dose.medication.medicationID, dose.selectedDetail.detailID).takenStatus);
    }

    /** Closing a ringing alarm with the dose still open reports it to the server as missed. */
    @Test
    public void closingTheAlarmReportsTheMissedDose() {
        Medication med = addMedicine("Insulin", 16, 40);
        fireFirstAlarm(med).onBackPressed();
        await(() -> SignedInMember.post(server, "api/TimeLine/GetLatestTimeLineLogsDynamic", "{\"ProfileID\":\"" + med.userID + "\"}").contains(med.medicationID));
    }

    /** Fires the earliest alarm the medicine's schedule set, through ShadowAlarmManager, and opens the screen the worker starts. */
    private MedicationAlarmActivity fireFirstAlarm(Medication med) {
        // on a phone the app runs in the process named after its package, whose start creates the startup provider that sets
        // up WorkManager; Robolectric names no process and creates no provider
        app.getApplicationInfo().processName = app.getPackageName();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> set = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if (MedicationAlarmReceiver.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) set.add(a);
        }
        assertEquals(med.medicationSchedule.scheduleDetailses.size(), set.size());
        while (shadowOf(app).getNextStartedActivity() != null) { }
        alarms.fireAlarm(set.get(0));
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(MedicationAlarmActivity.class, started[0]).setup().get();
    }

    /** An as-needed dose taken on the details screen of another day is stamped with that day, not today. */
    @Test
    public void asNeededDoseOnAnotherDayKeepsThatDay() {
        MedicationDataModel model = new MedicationDataModel();
        model.medication = addMedicine("Antacid", 16);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = DateUtils.formatLocalized(day.getTime(), "Default_yyyy-MM-dd");
        MedicationDetailsMultipleActivity details = Robolectric.buildActivity(MedicationDetailsMultipleActivity.class,
                MedicationDetailsMultipleActivity.newDetailsIntent(app, new ArrayList<>(Arrays.asList(model)), "", yesterday, false, true, false)).setup().get();
        tap(details.findViewById(R.id.takeButton));
        MedicationTakenStatus taken = new DBHelperTallaVo(app).getTakenStatuses(yesterday).get(0);
        assertEquals(yesterday, DateUtils.formatLocalized(taken.takenTime, "Default_yyyy-MM-dd"));
    }

    /** Closing the wizard right after its type step opens, before the type ring is built, leaves nothing to crash. */
    @Test
    public void closingTheWizardOnTheTypeStepAtOnce() {
        openAdd();
        ActivityController<MedicationScheduleActivity> wizard = Robolectric.buildActivity(MedicationScheduleActivity.class, scheduleIntent).setup();
        idle();
        MedicineNameFragment names = wizard.get().scheduleFragment.medicineNameFragment;
        names.binding.nameEditText.setText("Ibuprofen");
        idle();
        names.binding.searchLayout.performClick(); // the typed name as a new medicine, then the type step
        wizard.get().getSupportFragmentManager().executePendingTransactions(); // the step shows, its ring not yet built
        assertEquals(11, wizard.get().scheduleFragment.currentStep);
        wizard.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void widgetListsTheDaysDoses() {
        addMedicine("Vitamin", 16, 40);
        Intent intent = new Intent(app, MedWidgetService.class);
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(MedWidgetService.class).onGetViewFactory(intent);
        rows.onDataSetChanged();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            shown.append(texts(rows.getViewAt(i).apply(app, new android.widget.FrameLayout(app)), R.id.medName));
        }
        assertEquals(3, shown.toString().split("Vitamin", -1).length);
    }

    private static String texts(View view, int id) {
        StringBuilder out = new StringBuilder();
        if (view.getId() == id && view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return out.toString();
    }

    /** The take toggle of the first shown dose row of the named medicine. */
    private static View doseToggle(View view, String name) {
        if (view.getId() == R.id.medNameTextView && view.isShown() && name.equals(((TextView) view).getText().toString())) {
            return ((View) view.getParent().getParent()).findViewById(R.id.checkedTextView);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View toggle = doseToggle(((ViewGroup) view).getChildAt(i), name);
                if (toggle != null) return toggle;
            }
        }
        return null;
    }

    private static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // past the single-tap guard
        v.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(Callable<Boolean> condition) {
        SignedInMember.await(condition);
    }
}
