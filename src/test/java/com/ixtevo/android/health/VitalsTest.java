/*
 * Tests blood pressure and blood glucose as a member reaches them from their cards on home's
 * Health tab, each test with its own stub server and signed-in member. openFromItsCard opens a
 * card's screen. addPressure and addGlucose fill and save an entry screen, then pause and resume
 * the log so it reloads. statisticsTab turns the glucose details to its statistics page. The tests
 * combine these to check log counts, uploaded server events, averages, saved times and the toast
 * shown when the chart is tapped. The two time-edit tests are skipped at the one minute of the day
 * where their edit could not work.
 */
package com.ixtevo.android.health;

import static com.ixtevo.android.SignedInMember.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.common.adapters.viewHolders.BloodGlucoseHolder;
import com.ixtevo.android.controlers.common.adapters.viewHolders.BloodPressureHolder;
import com.ixtevo.android.controlers.dalranex.BloodGlucoseDetailsActivity;
import com.ixtevo.android.controlers.dalranex.BloodGlucoseEntryActivity;
import com.ixtevo.android.controlers.dalranex.BloodPressureActivity;
import com.ixtevo.android.controlers.dalranex.BloodPressureEntryActivity;
import com.ixtevo.android.controlers.dalranex.GlucoseStatisticsFragment;
import com.ixtevo.android.controlers.home.FragmentMyHealth;
import com.ixtevo.android.views.common.chartlibrary.component.BPChartBody;
import com.ixtevo.stubserver.StubServer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Blood pressure and glucose, from their cards on home's Health tab: readings from their entry screens, in the log, its statistics and on the server. */
@RunWith(RobolectricTestRunner.class)
public class VitalsTest {
    /**
     * Event type ids that serverEvents filters by, one for pressure readings and one for glucose
     * readings.
     */
    static final String BP_EVENT = "b3a15a42-e975-4c21-907a-f82cdfce2887";
    static final String GLUCOSE_EVENT = "3c691549-8069-4d19-9a91-84ee7c6a10fd";
    StubServer server;
    String profileId;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        SignedInMember.signIn(server);
        // The signed-in member's profile id keys every server lookup below.
        profileId = SignedInMember.profileId();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void twoBloodPressureReadingsReachTheLogAndServer() {
        ActivityController<BloodPressureActivity> screen = openFromItsCard(BloodPressureHolder.class, BloodPressureActivity.class);
        BloodPressureActivity log = screen.get();
        addPressure(screen, "120", "80");
        addPressure(screen, "135", "85");
        // Each accepted save adds one row to the log, so two saves give two items.
        assertEquals(2, log.adapter.getItemCount());
        // Uploads may land after the save returns, so the server count is polled until both
        // readings are there.
        await(() -> HealthTestSupport.serverEvents(server, profileId, BP_EVENT).size() == 2);
    }

    @Test
    public void outOfRangePressureIsRefused() {
        BloodPressureActivity log = openFromItsCard(BloodPressureHolder.class, BloodPressureActivity.class).get();
        // The entry screen is opened directly rather than through addPressure, because
        // addPressure's isFinishing check would fail on a refused save.
        log.findViewById(R.id.addBPLayout).performClick();
        BloodPressureEntryActivity entry = HealthTestSupport.next(BloodPressureEntryActivity.class);
        ((EditText) entry.findViewById(R.id.systolic_et)).setText("250");
        ((EditText) entry.findViewById(R.id.diastolic_et)).setText("80");
        entry.findViewById(R.id.saveButton).performClick();
        // A systolic of 250 is refused with the input prompt toast. The entry screen stays open
        // and nothing reaches the log.
        assertEquals(entry.getString(R.string.input_blood_pressure), ShadowToast.getTextOfLatestToast());
        assertTrue(!entry.isFinishing());
        assertEquals(0, log.adapter.getItemCount());
    }

    @Test
    public void twoGlucoseReadingsShowInLogbookAndStatistics() {
        ActivityController<BloodGlucoseDetailsActivity> screen = openFromItsCard(BloodGlucoseHolder.class, BloodGlucoseDetailsActivity.class);
        BloodGlucoseDetailsActivity details = screen.get();
        addGlucose(screen, "110");
        addGlucose(screen, "130");
        RecyclerView logbook = details.findViewById(R.id.glucose_logbook_lv);
        // Two saves give two logbook rows.
        assertEquals(2, logbook.getAdapter().getItemCount());
        await(() -> HealthTestSupport.serverEvents(server, profileId, GLUCOSE_EVENT).size() == 2);

        // The average is polled because the fragment fills it in after the tab is shown. 110 and
        // 130 average to 120.
        GlucoseStatisticsFragment shown = statisticsTab(details);
        await(() -> "120".equals(shown.overallAvgTv.getText().toString()));
    }

    @Test
    public void anAverageBetweenTwoValuesIsRoundedUp() {
        ActivityController<BloodGlucoseDetailsActivity> screen = openFromItsCard(BloodGlucoseHolder.class, BloodGlucoseDetailsActivity.class);
        addGlucose(screen, "110");
        addGlucose(screen, "111");
        await(() -> HealthTestSupport.serverEvents(server, profileId, GLUCOSE_EVENT).size() == 2);
        GlucoseStatisticsFragment shown = statisticsTab(screen.get());
        // Waits until both readings are loaded, so the average is read from two values and not
        // from a partial load.
        await(() -> shown.readings != null && shown.readings.size() == 2);
        assertEquals("111", shown.overallAvgTv.getText().toString()); // 110.5, rounded up
    }

    @Test
    public void changingOnlyTheTimeOfAReadingIsSaved() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        org.junit.Assume.assumeTrue(now.get(java.util.Calendar.HOUR_OF_DAY) + now.get(java.util.Calendar.MINUTE) > 0); // 00:00 is then earlier today
        ActivityController<BloodGlucoseDetailsActivity> screen = openFromItsCard(BloodGlucoseHolder.class, BloodGlucoseDetailsActivity.class);
        addGlucose(screen, "110");
        RecyclerView logbook = screen.get().findViewById(R.id.glucose_logbook_lv);
        // Lays out the logbook so its first row is bound and its option button can be tapped.
        logbook.measure(0, 0);
        logbook.layout(0, 0, 1080, 4000);
        // The row's option button opens a popup menu, and the menu's listener is then called
        // directly with the Edit item.
        logbook.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.option).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1)); // Edit

        BloodGlucoseEntryActivity entry = HealthTestSupport.next(BloodGlucoseEntryActivity.class);
        // Only the time is changed here; the value and the period stay as they were saved.
        entry.findViewById(R.id.time_button).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Once 00:00 itself is excluded, midnight today is always before now, so the picker
        // accepts it.
        picker.updateTime(0, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        entry.findViewById(R.id.saveButton).performClick();
        // The edit was accepted, so the entry screen finishes.
        assertTrue(entry.isFinishing());
        screen.pause().resume(); // back on the logbook
        shadowOf(Looper.getMainLooper()).idle();
        // Laid out again so the reloaded row is rebound before its time is read.
        logbook.layout(0, 0, 1080, 4000);
        TextView time = logbook.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.log_time_tv);
        // 00:00 as shown on the 12-hour clock.
        assertEquals("12:00 AM", time.getText().toString());
    }

    @Test
    public void aRefusedFutureTimeIsNotSaved() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        org.junit.Assume.assumeTrue(now.get(java.util.Calendar.HOUR_OF_DAY) * 60 + now.get(java.util.Calendar.MINUTE) < 23 * 60 + 59); // 23:59 is then still to come
        ActivityController<BloodGlucoseDetailsActivity> screen = openFromItsCard(BloodGlucoseHolder.class, BloodGlucoseDetailsActivity.class);
        screen.get().findViewById(R.id.new_glucose_button).performClick();
        BloodGlucoseEntryActivity entry = HealthTestSupport.next(BloodGlucoseEntryActivity.class);
        ((TextView) entry.findViewById(R.id.glucose_input_et)).setText("110");
        // The same value and first meal period that addGlucose would set, but here the save
        // follows a refused time change.
        RecyclerView periods = entry.findViewById(R.id.period_list);
        periods.measure(0, 0);
        periods.layout(0, 0, 1080, 400);
        periods.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The default time the entry screen shows. The saved reading must still carry it after the
        // refusal.
        String shownTime = ((TextView) entry.findViewById(R.id.time_tv)).getText().toString();
        entry.findViewById(R.id.time_button).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Under the assumption above, 23:59 is still ahead, so it is a future time and is refused
        // with a toast.
        picker.updateTime(23, 59);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(entry.getString(R.string.glucose_select_time_properly), ShadowToast.getTextOfLatestToast());
        // Saving after the refusal stores the reading with the time that was shown before the
        // picker opened.
        entry.findViewById(R.id.saveButton).performClick();
        screen.pause().resume(); // back on the logbook
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView logbook = screen.get().findViewById(R.id.glucose_logbook_lv);
        logbook.measure(0, 0);
        logbook.layout(0, 0, 1080, 4000);
        TextView time = logbook.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.log_time_tv);
        // The logbook row shows the default time, so the refused 23:59 never replaced it.
        assertEquals(shownTime, time.getText().toString());
    }

    @Test
    public void tappingAReadingOnTheCardsChartShowsItAndItsDay() {
        // One reading of 120 over 80 is saved first, then home is opened again so the card's chart
        // draws it.
        addPressure(openFromItsCard(BloodPressureHolder.class, BloodPressureActivity.class), "120", "80");
        // Taken right after the save, it gives the day the toast should name.
        Date taken = new Date();
        FragmentMyHealth health = HealthTestSupport.openHealthTab(SignedInMember.openHome());
        BloodPressureHolder card = (BloodPressureHolder) HealthTestSupport.scrollTo(health, BloodPressureHolder.class);
        // The chart body is the first child of the card chart's container.
        BPChartBody chart = (BPChartBody) card.bpChart.chartContainer.getChildAt(0);
        assertTrue(chart.isShown());
        // its frame, on a canvas of the chart's size as the phone's display list gives it
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        // the newest reading stands on the first of the chart's seven days, from 80 up to 120 on its
        // 0-200 scale: the member taps it in the middle, at 100
        int[] at = new int[2];
        // Window coordinates are needed because the touch is sent to the root view, which places
        // it by its position in the window.
        chart.getLocationInWindow(at);
        // One seventh of the plot width past its left edge. For example, with left 70 and right
        // 770 the seventh is 100, so x is 170 past the chart's window origin.
        float x = at[0] + chart.left + (chart.right - chart.left) / 7;
        // Halfway between the plot's bottom and top. For example, with top 0 and bottom 400, y is
        // 200 below the chart's window origin.
        float y = at[1] + chart.bottom - (chart.bottom - chart.top) / 2;
        View screen = chart.getRootView();
        // A down and then an up at the same point, 100 ms apart, give the chart a tap that goes
        // through normal dispatch.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x, y, 0));
        // The toast carries systolic/diastolic and the reading's day, written as an English month
        // abbreviation and a two-digit day.
        assertEquals("120/80\nDate: " + new SimpleDateFormat("MMM dd", Locale.ENGLISH).format(taken), ShadowToast.getTextOfLatestToast());
    }

    /** Opens home's Health tab and taps the card, which opens its screen. */
    static <T extends android.app.Activity> ActivityController<T> openFromItsCard(Class<? extends RecyclerView.ViewHolder> card, Class<T> screen) {
        FragmentMyHealth health = HealthTestSupport.openHealthTab(SignedInMember.openHome());
        // scrollTo brings the card's holder into view, so its item view can be clicked.
        HealthTestSupport.scrollTo(health, card).itemView.performClick();
        // Answers the controller of the screen the click started, so callers can pause and resume
        // it.
        return HealthTestSupport.nextScreen(screen);
    }

    /** Turns the details screen to its statistics tab and answers the tab shown. */
    static GlucoseStatisticsFragment statisticsTab(BloodGlucoseDetailsActivity details) {
        // Page 1 is the statistics page. Idling lets the pager attach its fragment before the
        // fragment list is searched.
        details.viewPager.setCurrentItem(1);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        GlucoseStatisticsFragment stats = null;
        // Keeps the last GlucoseStatisticsFragment found, and answers null if the pager has not
        // added one.
        for (androidx.fragment.app.Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f instanceof GlucoseStatisticsFragment) stats = (GlucoseStatisticsFragment) f;
        }
        return stats;
    }

    /**
     * Adds one blood pressure reading through the entry screen, with pulse fixed at 70, and checks
     * that the save was accepted by seeing the screen finish. Pausing and resuming the log then
     * stands in for returning to it. Idling runs what the resume posts, so the new reading is
     * listed before the method returns.
     */
    void addPressure(ActivityController<BloodPressureActivity> screen, String systolic, String diastolic) {
        screen.get().findViewById(R.id.addBPLayout).performClick();
        BloodPressureEntryActivity entry = HealthTestSupport.next(BloodPressureEntryActivity.class);
        ((EditText) entry.findViewById(R.id.systolic_et)).setText(systolic);
        ((EditText) entry.findViewById(R.id.diastolic_et)).setText(diastolic);
        ((EditText) entry.findViewById(R.id.pulse_et)).setText("70");
        entry.findViewById(R.id.saveButton).performClick();
        assertTrue(entry.isFinishing());
        screen.pause().resume(); // back on the log
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Adds one glucose reading through the entry screen with the first meal period chosen, and
     * checks that the save finished the screen. The logbook is then paused, resumed and idled as
     * in addPressure so it lists the reading.
     */
    void addGlucose(ActivityController<BloodGlucoseDetailsActivity> screen, String value) {
        screen.get().findViewById(R.id.new_glucose_button).performClick();
        BloodGlucoseEntryActivity entry = HealthTestSupport.next(BloodGlucoseEntryActivity.class);
        ((TextView) entry.findViewById(R.id.glucose_input_et)).setText(value);
        // the first meal period (before breakfast)
        RecyclerView periods = entry.findViewById(R.id.period_list);
        // The period list needs a size before its first row is bound and can be clicked.
        periods.measure(0, 0);
        periods.layout(0, 0, 1080, 400);
        periods.findViewHolderForAdapterPosition(0).itemView.performClick();
        entry.findViewById(R.id.saveButton).performClick();
        assertTrue(entry.isFinishing());
        screen.pause().resume(); // back on the logbook
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
