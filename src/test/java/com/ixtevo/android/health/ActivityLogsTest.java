/*
 * Drives the weight, sleep and exercise cards on MainActivity's Health tab. addEntry taps a card's
 * add button, fills and saves the entry screen, returns to the tab and waits for the card's
 * last-entry message. openLog taps the card's header and waits for the log's rows, and deleteFirst
 * removes one row through its popup menu and confirm dialog. Each step is checked on screen and on
 * the stub server, whose stored events serverEvents counts by profile and event type. Screens are
 * built by hand from the intents Robolectric records, with home paused and resumed around each
 * one.
 */
package com.ixtevo.android.health;

import static com.ixtevo.android.SignedInMember.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.common.adapters.viewHolders.ExerciseViewHolder;
import com.ixtevo.android.controlers.common.adapters.viewHolders.SleepViewHolder;
import com.ixtevo.android.controlers.common.adapters.viewHolders.WeightViewHolder;
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog;
import com.ixtevo.android.controlers.dalranex.ExerciseActivity;
import com.ixtevo.android.controlers.dalranex.SleepActivity;
import com.ixtevo.android.controlers.dalranex.WeightActivity;
import com.ixtevo.android.controlers.dalranex.adapters.ActivityViewAdapter;
import com.ixtevo.android.controlers.home.FragmentMyHealth;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.views.common.custom.CustomUnitView;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * Weight, sleep and exercise from their cards on home's Health tab: two entries from the card's add
 * button, shown on the card, listed in the log the card opens, sent to the server, one deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ActivityLogsTest {
    StubServer server;
    String profileId;
    Application app;
    /**
     * The controller is kept so addEntry can pause and resume home around each entry screen.
     */
    ActivityController<MainActivity> home;
    FragmentMyHealth health;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        SignedInMember.signIn(server);
        profileId = SignedInMember.profileId();
        app = RuntimeEnvironment.getApplication();
        home = HealthTestSupport.openHome();
        health = HealthTestSupport.openHealthTab(home.get());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void weightInTheMembersUnit() {
        // + steps 1 lb (the member's unit) from the last weight; kept in kg
        float first = addEntry(home, health, WeightViewHolder.class, WeightActivity.class, 3, false);
        float second = addEntry(home, health, WeightViewHolder.class, WeightActivity.class, 5, false);
        RecyclerView list = openLog(WeightViewHolder.class, R.id.moduleWeightHeaderLayout, WeightActivity.class, "WeightViewItem", 2);
        // The server must hold exactly two events of the given type for this profile.
        serverEvents("e848154b-78ab-429b-bc92-4719ed1dcf16", 2);
        // Gives the list a size so its view holders exist; findViewHolderForAdapterPosition
        // answers null for positions that were never laid out.
        layout(list);
        java.util.Set<String> shown = new java.util.HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            android.widget.TextView amount = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.weightTextView);
            // Rows of other kinds have no weightTextView and are skipped.
            if (amount != null) shown.add(amount.getText().toString());
        }
        // The log shows rounded whole numbers, so each saved amount is passed through Math.round;
        // sets are compared because the order of rows is not checked.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(String.valueOf(Math.round(first)), String.valueOf(Math.round(second)))), shown);
        deleteFirst(list, "WeightViewItem", "e848154b-78ab-429b-bc92-4719ed1dcf16");
    }

    @Test
    public void sleepInHours() {
        // 8 h by default; + steps half an hour
        addEntry(home, health, SleepViewHolder.class, SleepActivity.class, 1, true);
        addEntry(home, health, SleepViewHolder.class, SleepActivity.class, 0, true);
        RecyclerView list = openLog(SleepViewHolder.class, R.id.moduleSleepHeaderLayout, SleepActivity.class, "SleepViewItem", 2);
        serverEvents("6d745c4f-fc64-41fe-8843-b088e792953a", 2);
        deleteFirst(list, "SleepViewItem", "6d745c4f-fc64-41fe-8843-b088e792953a");
    }

    @Test
    public void exerciseInMinutes() {
        // The amounts are not compared here; only that two rows reach the log and the server.
        addEntry(home, health, ExerciseViewHolder.class, ExerciseActivity.class, 30, true);
        addEntry(home, health, ExerciseViewHolder.class, ExerciseActivity.class, 45, true);
        RecyclerView list = openLog(ExerciseViewHolder.class, R.id.moduleExerciseHeaderLayout, ExerciseActivity.class, "ExerciseViewItem", 2);
        serverEvents("bf94c51d-040a-4417-b685-c943bc478bb1", 2);
        deleteFirst(list, "ExerciseViewItem", "bf94c51d-040a-4417-b685-c943bc478bb1");
    }

    /**
     * Taps the card's add button, taps + and a type if asked, saves and goes back to the tab, whose
     * card then shows the entry and no "No ... data" beside it.
     */
    static float addEntry(ActivityController<MainActivity> home, FragmentMyHealth health, Class<? extends RecyclerView.ViewHolder> card, Class<? extends AppCompatActivity> type, int plusTaps, boolean pickType) {
        View add = HealthTestSupport.scrollTo(health, card).itemView.findViewById(R.id.addButton);
        assertTrue(add.isShown());
        add.performClick();
        // Paused as it would be when the entry screen covers it; it is resumed once the entry is
        // saved.
        home.pause();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric records the started activity instead of running it, so the entry screen is
        // built below from that intent.
        Intent entry = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), entry.getComponent().getClassName());
        ActivityController<? extends AppCompatActivity> screen = Robolectric.buildActivity(type, entry).setup();
        AppCompatActivity log = screen.get();
        CustomUnitView unit = log.findViewById(R.id.customUnitView);
        RecyclerView types = log.findViewById(R.id.selectionView);
        // the form is filled once its view data arrives: the unit (weight) or the types (sleep, exercise)
        await(() -> pickType ? types.getAdapter().getItemCount() > 0 : unit.getUnitType() != 0);
        // Each tap on secondButton, the + button, steps the amount once.
        for (int i = 0; i < plusTaps; i++) unit.secondButton.performClick();
        if (pickType) {
            layout(types);
            types.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        // Read just before saving; this is the amount the caller compares with what the log shows.
        float amount = unit.getAmount();
        log.findViewById(R.id.savefloatingActionButton).performClick();
        // Saving either finishes the screen or removes the form's view; either ends the wait.
        await(() -> log.isFinishing() || log.findViewById(R.id.customUnitView) == null);
        // Lifecycle order when leaving a screen: the entry screen pauses, home resumes, then the
        // entry screen stops and is destroyed.
        screen.pause();
        home.resume(); // back on the tab
        screen.stop().destroy();
        // The arrays let the wait's lambda hand the last views it saw to the error message below.
        android.widget.TextView[] message = new android.widget.TextView[1];
        View[] noData = new View[1];
        try {
            await(() -> {
                View shown = HealthTestSupport.scrollTo(health, card).itemView;
                message[0] = shown.findViewById(R.id.messageTextView);
                noData[0] = shown.findViewById(R.id.noActivityDataTv);
                return message[0].isShown() && !noData[0].isShown() && message[0].getText().toString().equals(app.getString(R.string.last_entry));
            });
        } catch (AssertionError e) {
            // Rethrown with what the card showed at the last poll, since the bare "timed out" says
            // nothing about it.
            throw new AssertionError("the card shows \"" + message[0].getText() + "\" (" + message[0].isShown() + "), no data shown: " + noData[0].isShown(), e);
        }
        return amount;
    }

    /** Taps the card's header, which opens its log, and waits for its rows of the given kind. */
    RecyclerView openLog(Class<? extends RecyclerView.ViewHolder> card, int header, Class<? extends AppCompatActivity> type, String kind, int rows) {
        View title = HealthTestSupport.scrollTo(health, card).itemView.findViewById(header);
        assertTrue(title.isShown());
        title.performClick();
        RecyclerView list = HealthTestSupport.next(type).findViewById(R.id.listView);
        // Counts only rows of the given class name, because the list holds items of other kinds
        // too.
        await(() -> rows(list, kind) == rows);
        return list;
    }

    /** Deletes the first row through its menu and the confirm dialog; the server drops it too. */
    void deleteFirst(RecyclerView list, String kind, String eventType) {
        layout(list);
        // Rows of other kinds have no moreImageView, so the first row that has one is the first
        // entry.
        for (int i = 0; ; i++) {
            if (list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.moreImageView) != null) {
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.moreImageView).performClick();
                break;
            }
        }
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The menu's listener is called directly with the item found by id, rather than clicking
        // inside the popup.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(154));
        // Idling lets the menu action add the confirm dialog before the fragments are scanned for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : ((AppCompatActivity) list.getContext()).getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomConfirmDialog) ((CustomConfirmDialog) f).yesButton.performClick();
        }
        // Exactly one row of the kind must remain locally, and then one event of the type on the
        // server.
        await(() -> rows(list, kind) == 1);
        serverEvents(eventType, 1);
    }

    /**
     * Waits until the server holds exactly count events of the type for this profile, then returns
     * the first of them.
     */
    JsonObject serverEvents(String eventType, int count) {
        await(() -> HealthTestSupport.serverEvents(server, profileId, eventType).size() == count);
        return HealthTestSupport.serverEvents(server, profileId, eventType).get(0).getAsJsonObject();
    }

    /**
     * Finds the entry whose Name matches in the event's Attributes array and answers its Value as
     * a string, or null when no entry matches.
     */
    static String attribute(JsonObject event, String name) {
        for (com.google.gson.JsonElement a : event.getAsJsonArray("Attributes")) {
            if (name.equals(a.getAsJsonObject().get("Name").getAsString())) return a.getAsJsonObject().get("Value").getAsString();
        }
        return null;
    }

    /**
     * Counts adapter items whose class simple name equals kind, for example WeightViewItem.
     */
    static int rows(RecyclerView list, String kind) {
        int n = 0;
        for (Object item : ((ActivityViewAdapter) list.getAdapter()).getItems()) {
            if (item.getClass().getSimpleName().equals(kind)) n++;
        }
        return n;
    }

    static void layout(RecyclerView list) {
        // Measuring with 0 specs (UNSPECIFIED), then laying out at 1080 by 4000 px, makes the
        // RecyclerView bind a holder for each row it can fit.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
    }
}
