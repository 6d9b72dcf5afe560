/*
 * Robolectric tests of a circle member's page, run against a local stub server. start() creates
 * Ann on the server as a member who invites the future signed-in member and shares two modules,
 * then signs that member in; stop() shuts the server down after each test. Most tests first post
 * the data they need, open Ann's page through home's circles tab with openPage, and poll the
 * window with SignedInMember.await until the expected text shows. Two tests build
 * TimeLineLogAdapter directly from hand-made logs to check decryption and badge binding without
 * the page. famType reads the stored relation back from the server.
 */
package com.ixtevo.android.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Point;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.mycircle.EditFamActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.mycircle.FamActivity;
import com.ixtevo.android.controlers.mycircle.adapters.OpenMapClickListener;
import com.ixtevo.android.controlers.mycircle.adapters.TimeLineLogAdapter;
import com.ixtevo.android.controlers.mycircle.dialog.RelationChangeDialog;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.SourceProfile;
import com.ixtevo.android.models.mycircle.TimeLineLog;
import com.ixtevo.android.utilities.CryptoUtil;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.stubserver.StubServer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * A circle member's page, opened from the member's row on the circles tab: the member's name in
 * the window, the member's posts on the timeline, the readings the member shares on the health
 * tab; and a relation changed on its edit screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberPageTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Profile IDs set in start(): ann is created before the sign-in, so her invitation is already
     * on the server when the member signs in.
     */
    private String me, ann;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        // The nanoTime suffix keeps each test's address distinct on the server.
        String email = "me-" + System.nanoTime() + "@example.com";
        // Ann shares her blood pressure and her sleep with this member
        ann = Circles.memberInvites(server, email, "Ann Walker", new JSONArray().put(new JSONObject().put("ModuleID", "101"))
                .put(new JSONObject().put("ModuleID", "109")));
        SignedInMember.signIn(server, email);
        me = SignedInMember.profileId();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void pageShowsTheMembersNamePostsAndSharedReadings() throws Exception {
        // Ann's status post, shared with me through ShareWith; its text is what the timeline check
        // waits for.
        SignedInMember.post(server, "api/ProfileStatus/SaveProfileStatus", new JSONObject().put("ProfileStatusID", "ann-1").put("ProfileID", ann)
                .put("sharingType", 2).put("ShareWith", me).put("StatusText", "Picnic at noon").toString());
        // A reading of 128 over 84 with pulse 71; only 128 and 84 are checked on the health tab.
        JSONArray reading = new JSONArray().put(attribute("Systolic", "128")).put(attribute("Diastolic", "84")).put(attribute("Pulse", "71"));
        // The event date is formatted with an English locale so the timestamp string does not
        // follow the JVM's default locale.
        SignedInMember.post(server, "api/Event/SaveEventLight", new JSONObject().put("EventID", "bp-1").put("EntityID", ann)
                .put("EventTypeID", "b3a15a42-e975-4c21-907a-f82cdfce2887").put("Attributes", reading)
                .put("EventDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH).format(new Date())).toString());

        FamActivity page = openPage();
        View screen = page.getWindow().getDecorView();
        SignedInMember.await(() -> SignedInMember.shows(screen, "Ann Walker"));
        // on a phone's screen, the name and the tabs are laid out inside the window
        View name = page.findViewById(R.id.name), tabs = page.findViewById(R.id.slidingTabLayout);
        // The decor view is measured and laid out as a 1080 by 1920 screen so that heights and
        // window positions are real numbers when read.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        assertTrue(name.getHeight() > 0 && tabs.getHeight() > 0);
        // bottomOf adds the tabs' top in the window to their height: a top of 600 and a height of
        // 150 give 750, which must not pass the 1920 screen edge.
        assertTrue(bottomOf(tabs) <= 1920);
        SignedInMember.await(() -> SignedInMember.shows(screen, "Picnic at noon"));

        // The tab layout's first child holds the tab views, and index 1 is the second tab, the
        // health tab; a change in tab order breaks this lookup.
        View healthTab = ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(1);
        assertTrue(healthTab.isShown());
        healthTab.performClick();
        // Both numbers of Ann's reading must appear after the tab switch, showing her shared event
        // reached her health tab.
        SignedInMember.await(() -> SignedInMember.shows(screen, "128") && SignedInMember.shows(screen, "84"));
    }

    @Test
    public void healthTabOfAMemberWithNoReadingsYetShowsHerSleepCard() throws Exception {
        FamActivity page = openPage();
        View screen = page.getWindow().getDecorView();
        SignedInMember.await(() -> SignedInMember.shows(screen, "Ann Walker"));
        View healthTab = ((ViewGroup) ((ViewGroup) page.findViewById(R.id.slidingTabLayout)).getChildAt(0)).getChildAt(1);
        assertTrue(healthTab.isShown());
        healthTab.performClick();
        // Measure and layout are repeated on each poll, so a card added after an earlier pass is
        // laid out too before the check.
        SignedInMember.await(() -> {
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            return SignedInMember.shows(screen, app.getString(R.string.no_sleep_data_text));
        });
    }

    @Test
    public void mapOfAPlaceOpensAtItsPointOnAPhoneWithCommaDecimals() throws Exception {
        FamActivity page = openPage();
        // The adapter exists only once the timeline fragment has loaded, so the holder is created
        // only after both are non-null.
        SignedInMember.await(() -> page.getTimelineFragment() != null && page.getTimelineFragment().getTimelineAdapter() != null);
        RecyclerView timeline = page.getTimelineFragment().getRecyclerView();
        // the timeline's holder of a post (view type 1), which OpenMapClickListener opens the map from
        TimeLineLogAdapter.StatusViewHolder holder = (TimeLineLogAdapter.StatusViewHolder) page.getTimelineFragment().getTimelineAdapter().onCreateViewHolder(timeline, 1);
        holder.setLocationStr("Green Park");
        TimeLineLog place = new TimeLineLog();
        place.Latitude = 51.5072;
        place.Longitude = -0.1276;
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma; the default is switched only around the
        // click and restored in finally so later tests keep the original locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            new OpenMapClickListener(holder, place).onClick(holder.itemView);
        } finally {
            Locale.setDefault(locale);
        }
        // The expected URI pins locale-free formatting: 51.5072 prints as 51.507200 and -0.1276 as
        // -0.127600, both with dots, the comma between them in the query is encoded as %2C and the
        // space in the place name as %20.
        assertEquals("geo:51.507200,-0.127600?q=51.507200%2C-0.127600(Green%20Park)",
                shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void relationChangedOnTheEditScreenIsKeptOnTheServer() throws Exception {
        FamActivity page = openPage();
        // the menu's Edit item (FamActivity builds its menu only after an "onNewFamConnected" broadcast)
        page.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        EditFamActivity edit = (EditFamActivity) Circles.start(EditFamActivity.class);
        edit.findViewById(R.id.editButton).performClick();
        RelationChangeDialog[] dialog = new RelationChangeDialog[1];
        SignedInMember.await(() -> (dialog[0] = relationDialog(edit)) != null && dialog[0].relationListView != null);
        RecyclerView list = dialog[0].relationListView;
        int other = -1;
        // Keeps the last relation whose ID differs from 8; its type is read before the click so it
        // can be compared with the server afterwards.
        for (int i = 0; i < dialog[0].relations.size(); i++) if (dialog[0].relations.get(i).getRelationID() != 8) other = i;
        int pick = other;
        int type = dialog[0].relations.get(pick).getRelationID();
        View[] row = new View[1];
        SignedInMember.await(() -> {
            // The list gets 8000 pixels of height so the picked row is laid out even far down;
            // findViewHolderForAdapterPosition gives null for positions not laid out, and the poll
            // retries.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 8000);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pick);
            return holder != null && (row[0] = holder.itemView) != null;
        });
        row[0].performClick();
        edit.findViewById(R.id.updateButton).performClick();
        // The edit screen finishing marks the update as done before the server is queried.
        SignedInMember.await(edit::isFinishing);
        // famType reads me's entry for ann from the server's list, so the check covers the stored
        // relation rather than the screen.
        assertEquals(type, famType(me, ann));
    }

    @Test
    public void timelineBuiltWithAnEncryptedSharedPostShowsItDecrypted() throws Exception {
        // Home is opened so the adapter has an activity and the cached current profile holds the
        // member's keys.
        MainActivity home = SignedInMember.openHome();
        Profile profile = GlobalCache.getInstance(app).getCurrentProfile();
        byte[] key = CryptoUtil.generateAesKey();
        TimeLineLog log = new TimeLineLog();
        log.ActivityType = 1;
        // The AES key is wrapped with the member's public RSA key, and the text is encrypted with
        // that key in Base64, as a shared encrypted post carries it.
        log.StatusEncKey = CryptoUtil.encryptRsa(profile.getProfilePublicKey(), key);
        log.ActivityText = CryptoUtil.encryptAes(Base64.encodeToString(key, Base64.NO_WRAP), "Picnic at noon");
        log.setSourceProfileInfo(new SourceProfile.Builder().setId(ann).setName("Ann Walker").build());
        new TimeLineLogAdapter(home, home.getSupportFragmentManager(), new ArrayList<>(Collections.singletonList(log)), null, null, me,
                null, new Point(1080, 1920), new FeedHelper(home));
        // No view is bound; the assertion holds only if the adapter's constructor decrypts
        // ActivityText in place on the log it is given.
        assertEquals("Picnic at noon", log.ActivityText);
    }

    @Test
    public void badgeDownloadedAfterItsRowIsReboundToAnotherLogStaysOffThatRow() throws Exception {
        MainActivity home = SignedInMember.openHome();
        // One template for both logs: %s adds an image list to the badge log and nothing to the
        // plain one, so they differ only in having a badge image.
        String tile = "{\"ActivityType\":100,\"FeedContents\":[{\"FamInfo\":{\"FamProfileID\":\"" + ann + "\"},"
                + "\"TittleBackground\":{\"FeedTileTemplateID\":18%s}}]}";
        TimeLineLog badge = TimeLineLog.setJSon(String.format(tile, ",\"ImageResourceList\":[{\"ResourceImage\":\"avatars/2.png\",\"ImageWidth\":100,\"ImageHeight\":100}]"));
        TimeLineLog plain = TimeLineLog.setJSon(String.format(tile, ""));
        TimeLineLogAdapter adapter = new TimeLineLogAdapter(home, home.getSupportFragmentManager(), new ArrayList<>(java.util.Arrays.asList(badge, plain)),
                null, null, me, null, new Point(1080, 1920), new FeedHelper(home));
        android.widget.FrameLayout parent = new android.widget.FrameLayout(home);
        // Two holders of view type 118 stand for a row on screen and a row that gets recycled.
        TimeLineLogAdapter.DynamicTimeLineLogNineteen shown = (TimeLineLogAdapter.DynamicTimeLineLogNineteen) adapter.onCreateViewHolder(parent, 118);
        TimeLineLogAdapter.DynamicTimeLineLogNineteen recycled = (TimeLineLogAdapter.DynamicTimeLineLogNineteen) adapter.onCreateViewHolder(parent, 118);
        adapter.onBindViewHolder(shown, 0);
        // Both holders start the same badge download for log 0; rebinding recycled to log 1, which
        // has no image, must keep the late result off it.
        adapter.onBindViewHolder(recycled, 0);
        // scrolled: the row is bound to the next log before its download finishes
        adapter.onBindViewHolder(recycled, 1);
        long[] arrived = {0};
        // The wait ends at once if the recycled row ever gets a bitmap, otherwise 2000 ms after
        // the shown row's bitmap arrives, leaving time for the recycled row's own download to land
        // too.
        SignedInMember.await(() -> {
            if (arrived[0] == 0 && shown.getBadgeView().getDrawable() instanceof android.graphics.drawable.BitmapDrawable) arrived[0] = System.currentTimeMillis();
            return recycled.getBadgeView().getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                    || arrived[0] > 0 && System.currentTimeMillis() - arrived[0] > 2000;
        });
        assertTrue(!(recycled.getBadgeView().getDrawable() instanceof android.graphics.drawable.BitmapDrawable));
    }

    /** Ann's page, as her row on home's circles tab opens it. */
    private FamActivity openPage() {
        return Circles.memberPage(SignedInMember.openHome(), "Ann Walker");
    }

    static RelationChangeDialog relationDialog(EditFamActivity edit) {
        // The dialog is a platform android.app.Fragment, so it is looked up in getFragmentManager
        // rather than the support manager; null means not shown yet, and the caller's await
        // retries.
        for (android.app.Fragment f : edit.getFragmentManager().getFragments()) if (f instanceof RelationChangeDialog) return (RelationChangeDialog) f;
        return null;
    }

    private static int bottomOf(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight();
    }

    private static JSONObject attribute(String name, String value) throws Exception {
        return new JSONObject().put("Name", name).put("Value", value);
    }

    private int famType(String owner, String fam) throws Exception {
        JSONArray list = Circles.ask(server, "ActivityFamProfile/GetFamProfileList", new JSONObject().put("ProfileID", owner)).getJSONArray("FamProfileList");
        // Answers -1 when owner's list has no entry for fam.
        for (int i = 0; i < list.length(); i++) if (fam.equals(list.getJSONObject(i).getString("FamID"))) return list.getJSONObject(i).getInt("FamType");
        return -1;
    }
}
