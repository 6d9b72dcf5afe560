package com.ixtevo.android.health;

import static com.ixtevo.android.SignedInMember.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupMenu;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog;
import com.ixtevo.android.controlers.dalranex.ExerciseActivity;
import com.ixtevo.android.controlers.dalranex.SleepActivity;
import com.ixtevo.android.controlers.dalranex.WeightActivity;
import com.ixtevo.android.controlers.dalranex.adapters.ActivityViewAdapter;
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
import org.robolectric.shadows.ShadowPopupMenu;

/** Weight, sleep and exercise: two entries from the entry screen, listed, sent to the server, one deleted. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLogsTest {
    StubServer server;
    String profileId;
    Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        profileId = HealthTestSupport.signIn(server);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void weightInTheMembersUnit() {
        // + steps 1 lb (the member's unit) from the last weight; kept in kg
        Intent entry = WeightActivity.createIntent(app, false, null);
        float first = addEntry(entry, WeightActivity.class, 3, false);
        float second = addEntry(entry, WeightActivity.class, 5, false);
        RecyclerView list = listOf(entry, WeightActivity.class, "WeightViewItem", 2);
        serverEvents("e848154b-78ab-429b-bc92-4719ed1dcf16", 2);
        layout(list);
        java.util.Set<String> shown = new java.util.HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            android.widget.TextView amount = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.weightTextView);
            if (amount != null) shown.add(amount.getText().toString());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(String.valueOf(Math.round(first)), String.valueOf(Math.round(second)))), shown);
        deleteFirst(list, "WeightViewItem", "e848154b-78ab-429b-bc92-4719ed1dcf16");
    }

    @Test
    public void sleepInHours() {
        // 8 h by default; + steps half an hour
        Intent entry = SleepActivity.createIntent(app, false, null);
        addEntry(entry, SleepActivity.class, 1, true);
        addEntry(entry, SleepActivity.class, 0, true);
        RecyclerView list = listOf(entry, SleepActivity.class, "SleepViewItem", 2);
        serverEvents("6d745c4f-fc64-41fe-8843-b088e792953a", 2);
        deleteFirst(list, "SleepViewItem", "6d745c4f-fc64-41fe-8843-b088e792953a");
    }

    @Test
    public void exerciseInMinutes() {
        Intent entry = ExerciseActivity.createIntent(app, false, null);
        addEntry(entry, ExerciseActivity.class, 30, true);
        addEntry(entry, ExerciseActivity.class, 45, true);
        RecyclerView list = listOf(entry, ExerciseActivity.class, "ExerciseViewItem", 2);
        serverEvents("bf94c51d-040a-4417-b685-c943bc478bb1", 2);
        deleteFirst(list, "ExerciseViewItem", "bf94c51d-040a-4417-b685-c943bc478bb1");
    }

    /** Opens the log, taps its add row, taps + and a type if asked, saves, and closes the log. */
    float addEntry(Intent entry, Class<? extends AppCompatActivity> type, int plusTaps, boolean pickType) {
        ActivityController<? extends AppCompatActivity> screen = Robolectric.buildActivity(type, entry).setup();
        AppCompatActivity log = screen.get();
        RecyclerView rows = log.findViewById(R.id.listView);
        await(() -> rows.getAdapter().getItemCount() > 0);
        layout(rows);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (rows.getAdapter().getItemViewType(i) == 2) rows.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        CustomUnitView unit = log.findViewById(R.id.customUnitView);
        RecyclerView types = log.findViewById(R.id.selectionView);
        // the form is filled once its view data arrives: the unit (weight) or the types (sleep, exercise)
        await(() -> pickType ? types.getAdapter().getItemCount() > 0 : unit.getUnitType() != 0);
        for (int i = 0; i < plusTaps; i++) unit.secondButton.performClick();
        if (pickType) {
            layout(types);
            types.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        float amount = unit.getAmount();
        log.findViewById(R.id.savefloatingActionButton).performClick();
        // saved: back on the list
        await(() -> log.findViewById(R.id.customUnitView) == null);
        screen.pause().stop().destroy();
        return amount;
    }

    /** Opens the log afresh (what a restart reads) and waits for its rows of the given kind. */
    RecyclerView listOf(Intent entry, Class<? extends AppCompatActivity> type, String kind, int rows) {
        RecyclerView list = Robolectric.buildActivity(type, entry).setup().get().findViewById(R.id.listView);
        await(() -> rows(list, kind) == rows);
        return list;
    }

    /** Deletes the first row through its menu and the confirm dialog; the server drops it too. */
    void deleteFirst(RecyclerView list, String kind, String eventType) {
        layout(list);
        for (int i = 0; ; i++) {
            if (list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.moreImageView) != null) {
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.moreImageView).performClick();
                break;
            }
        }
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(154));
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : ((AppCompatActivity) list.getContext()).getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomConfirmDialog) ((CustomConfirmDialog) f).yesButton.performClick();
        }
        await(() -> rows(list, kind) == 1);
        serverEvents(eventType, 1);
    }

    JsonObject serverEvents(String eventType, int count) {
        await(() -> HealthTestSupport.serverEvents(server, profileId, eventType).size() == count);
        return HealthTestSupport.serverEvents(server, profileId, eventType).get(0).getAsJsonObject();
    }

    static String attribute(JsonObject event, String name) {
        for (com.google.gson.JsonElement a : event.getAsJsonArray("Attributes")) {
            if (name.equals(a.getAsJsonObject().get("Name").getAsString())) return a.getAsJsonObject().get("Value").getAsString();
        }
        return null;
    }

    static int rows(RecyclerView list, String kind) {
        int n = 0;
        for (Object item : ((ActivityViewAdapter) list.getAdapter()).getItems()) {
            if (item.getClass().getSimpleName().equals(kind)) n++;
        }
        return n;
    }

    static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
    }
}
