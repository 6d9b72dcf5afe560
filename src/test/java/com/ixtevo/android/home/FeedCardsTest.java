/*
 * Robolectric tests that drive cards the stub server puts in home's live feed from start to
 * finish, plus one test that binds a member-tile row by hand. Feed cards are reached through
 * cardShowing, which polls the adapter's feeds by id prefix, pulls to refresh if needed and
 * scrolls to the card; inRow and textShowing then find the view to tap within the shown row.
 * Dialogs and screens opened by those taps are found by polling fragment managers (showing) or
 * Robolectric's queue of started activities (follow, sharedToFacebookThroughTheApp), so each step
 * waits for the previous step's asynchronous work. The share tests register the Gallery provider
 * and install share apps before home opens, and they inspect the chooser intent without launching
 * it.
 */
package com.ixtevo.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.view.ViewGroup;
import android.widget.DatePicker;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.FBShareActivity;
import com.ixtevo.android.controlers.common.share.ShareBottomSheetDialogFragment;
import com.ixtevo.android.controlers.home.FeedSearchActivity;
import com.ixtevo.android.controlers.home.FragmentSearchFeed;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.StatusShareActivityNew;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.HorizontalNoIndexFeedViewHolder;
import com.ixtevo.android.controlers.home.dialog.DialogAskQuestion;
import com.ixtevo.android.controlers.home.dialog.ShareEarnBadgeDialog;
import com.ixtevo.android.controlers.home.dialog.ShareStepRankDialog;
import com.ixtevo.android.models.dalranex.StepInformation;
import com.ixtevo.android.utilities.FeedActionHelper;
import com.ixtevo.android.utilities.StepsHelper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.models.home.ProfileFeed;
import java.io.File;
import java.io.FileNotFoundException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The cards the server makes in home's feed: a guidance question, a step rank card, a badge tile, a challenge. */
@RunWith(RobolectricTestRunner.class)
public class FeedCardsTest {
    private StubServer server;
    /**
     * The signed-in member's profile id, read after signIn; tests put it in request bodies as
     * ProfileID, EntityID or TargetProfileID.
     */
    private String me;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        SignedInMember.signIn(server);
        me = SignedInMember.profileId();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A row of member tiles (template 27): the Invite button of a member not yet in the circle hands on the invite action. */
    @Test
    public void memberTileInviteButtonActs() {
        MainActivity home = SignedInMember.openHome();
        // The row is built outside any feed adapter, with null as its second constructor argument;
        // home only supplies an inflater context and, through setActivity, the row's activity.
        HorizontalNoIndexFeedViewHolder row = new HorizontalNoIndexFeedViewHolder(LayoutInflater.from(home).inflate(R.layout.feed_scrollable_no_index, null), null);
        row.setActivity(home);
        String[] acted = new String[1];
        row.setActionListeners(new FeedActionHelper.IActionIDListeners() {
            @Override public void onFeedItemClick(View view, int actionId, int position, ProfileFeed feed) { }
            // Records the ActionID of the content that the feed's top action index points to;
            // acted is a one-element array so the anonymous class can write to it.
            @Override public void onFeedActionClick(View view, int actionId, ProfileFeed feed, int position) { acted[0] = feed.getFeedContents().get(feed.getTopAction()).Action.ActionID; }
            @Override public void onGenderSelected(int gender) { }
        });
        // The feed JSON holds one content item with tile template 27 and a FamProfileID, so the
        // row's list shows a single tile.
        row.bindFeed(ProfileFeed.setJson("{\"FeedContents\":[{\"Tittle\":{\"TitleText\":\"Ann\"},\"TittleBackground\":{\"FeedTileTemplateID\":27},\"FamInfo\":{\"FamProfileID\":\"ann-1\"}}]}"),
                new ArrayList<>(), null);
        // The row is attached to no window, so its RecyclerView is measured and laid out by hand
        // at 1080 by 600 pixels; until it is laid out it has no child views, and getChildAt(0)
        // would be null.
        row.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        row.recyclerView.layout(0, 0, 1080, 600);
        row.recyclerView.getChildAt(0).findViewById(R.id.btnAction).performClick();
        assertEquals("FA_CONNECT_PUBLIC_PROFILES", acted[0]);
    }

    /** The shown view of this id in the innermost row that shows the text. */
    static View inRow(View view, String text, int id) {
        // Children are searched before the view itself, so the deepest group that both shows the
        // text and holds a shown view of the id wins; with two rows under one list, each with a
        // tapButton, only the row showing the text answers.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = inRow(((ViewGroup) view).getChildAt(i), text, id);
                if (found != null) return found;
            }
        }
        View found = view.findViewById(id);
        // Both conditions must hold under this same view: the view with the id is shown, and the
        // text is shown somewhere in it; otherwise the answer is null.
        return found != null && found.isShown() && SignedInMember.shows(view, text) ? found : null;
    }


    /**
     * Waits for home's feed to hold the card whose ProfileFeedId starts so (pulling to refresh as a
     * member would), scrolls to it and waits for it to show the text; answers the feed's list.
     */
    private static RecyclerView cardShowing(MainActivity home, String idStart, String text) {
        // The list view comes from the live feed fragment, but the search runs over the adapter's
        // feeds, so a card that is not yet laid out is still found by its position.
        RecyclerView list = home.liveFeedFragment.getView().findViewById(R.id.feedRecyclerView);
        // -1 means not found yet; the array lets the polling lambda set it, and a found index is
        // kept across later polls.
        int[] at = {-1};
        // For the first 5 seconds (5_000 ms) the test only waits for the feed's own load; after
        // that, each poll that still finds no card triggers a refresh, unless a load is already
        // running.
        long pullAfter = System.currentTimeMillis() + 5_000;
        SignedInMember.await(() -> {
            java.util.List<ProfileFeed> feeds = home.liveFeedFragment.getFeedAdapter().feeds;
            // There is no break, so when several ids match, the last index is kept.
            for (int i = 0; i < feeds.size(); i++) if (feeds.get(i).getProfileFeedId() != null && feeds.get(i).getProfileFeedId().startsWith(idStart)) at[0] = i;
            if (at[0] < 0 && System.currentTimeMillis() > pullAfter && !home.liveFeedFragment.isLoading()) home.liveFeedFragment.onRefresh();
            return at[0] >= 0;
        });
        // Scrolling makes the card one of the laid-out children, which shows and inRow can search;
        // cards off screen have no views.
        list.scrollToPosition(at[0]);
        try {
            SignedInMember.await(() -> SignedInMember.shows(list, text));
        } catch (AssertionError e) {
            // On timeout, the error is replaced by one naming the card's id, view type, position
            // and JSON, which tells a card that loaded without the text apart from a card that
            // never came.
            ProfileFeed feed = home.liveFeedFragment.getFeedAdapter().feeds.get(at[0]);
            throw new AssertionError("card " + feed.getProfileFeedId() + " of type " + list.getAdapter().getItemViewType(at[0]) + " at " + at[0] + " shows no '" + text + "': " + feed.getJson());
        }
        return list;
    }

    @Test
    public void birthdayAnsweredOnTheGuidanceTileIsKeptOnTheServer() throws Exception {
        MainActivity home = SignedInMember.openHome();
        // the member told their gender on joining, so the server asks for the birthday
        View list = SignedInMember.feedShowing(home, "When is your birthday?");
        inRow(list, "When is your birthday?", R.id.tapButton).performClick();
        // The question dialog is added to the live feed fragment's child fragment manager under
        // DialogAskQuestion.TAG; the wait covers the tap's asynchronous transaction.
        SignedInMember.await(() -> home.liveFeedFragment.getChildFragmentManager().findFragmentByTag(DialogAskQuestion.TAG) != null);
        DialogAskQuestion question = (DialogAskQuestion) home.liveFeedFragment.getChildFragmentManager().findFragmentByTag(DialogAskQuestion.TAG);
        // Views are looked up in the dialog window's decor view, because the dialog is not part of
        // home's view tree.
        View dialog = question.getDialog().getWindow().getDecorView();
        ((DatePicker) dialog.findViewById(R.id.dPicker)).updateDate(1984, 4, 17);
        dialog.findViewById(R.id.btnAction).performClick();
        // DatePicker months count from 0, so updateDate(1984, 4, 17) means 17 May 1984, and the
        // server's profile must come to hold "1984-05-17".
        SignedInMember.await(() -> SignedInMember.post(server, "api/Profile/GetAActivityProfileByActivityProfileId",
                "{\"ProfileID\":\"" + me + "\"}").contains("1984-05-17"));
        // the next guidance tile takes its place
        home.liveFeedFragment.onRefresh();
        SignedInMember.feedShowing(home, "Set yourself a daily step goal");
        // Saving the birthday must leave the profile's "Sex":1 in place.
        assertTrue(SignedInMember.post(server, "api/Profile/GetAActivityProfileByActivityProfileId", "{\"ProfileID\":\"" + me + "\"}").contains("\"Sex\":1"));
    }

    /** Whether a fragment of this type is added to the home's live feed or to home. */
    private static boolean showing(MainActivity home, Class<?> type) {
        // The share dialogs in this file are found in the live feed fragment's parent manager;
        // home's own manager is searched too, so the check holds wherever the fragment is added.
        for (Fragment f : home.liveFeedFragment.getParentFragmentManager().getFragments()) if (type.isInstance(f)) return true;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return true;
        return false;
    }

    @Test
    public void stepRankCardAndBadgeTileShareTheirPicturesThroughTheAppsChooser() throws Exception {
        // today's steps, as the step service uploads them, and a badge a friend gives
        uploadTodaysSteps();
        // friend-1 gets AddProfileActivityPoints twice before issuing badge-star to the member;
        // the member's feed then carries a card whose id starts with "badge-".
        for (int i = 0; i < 2; i++) SignedInMember.post(server, "api/ActivityTrackingController/AddProfileActivityPoints", "{\"ProfileID\":\"friend-1\"}");
        SignedInMember.post(server, "api/ActivityTrackingController/IssueBadgeToPeople",
                "{\"ID\":\"badge-star\",\"IssuerID\":\"friend-1\",\"ProfileID\":\"" + me + "\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // the phone's gallery, and two apps that share pictures
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        installShareApp("com.facebook.katana");
        installShareApp("com.whatsapp");

        MainActivity home = SignedInMember.openHome();
        // shareStepRankCard leaves the share dialog open and answers the list, which is searched
        // again for the badge card.
        View list = shareStepRankCard(home);
        assertTrue(sharedToFacebookThroughTheApp(home));
        // The badge card may lie further down, so cardShowing scrolls to it before inRow looks for
        // its shareLayout.
        cardShowing(home, "badge-", "You earned the Star badge");
        inRow(list, "You earned the Star badge", R.id.shareLayout).performClick();
        SignedInMember.await(() -> showing(home, ShareEarnBadgeDialog.class));
        // sharedToFacebookThroughTheApp drains earlier started activities first, so the chooser
        // from the rank card share cannot count for the badge.
        assertTrue(sharedToFacebookThroughTheApp(home));
    }

    /** Today's steps (5400), as the step service uploads them; the server then ranks them on home's feed. */
    private void uploadTodaysSteps() throws Exception {
        // A StepInformation for the member dated now, set to 5400 steps and sent through syncSteps
        // as the step service would send it.
        StepInformation steps = new StepInformation(me, new Date());
        steps.setSteps(5400);
        StepsHelper.syncSteps(RuntimeEnvironment.getApplication(), steps);
        // The upload runs asynchronously; the wait lasts until the server's events for the member
        // contain 5400, so home opens only after the steps it ranks are on the server.
        SignedInMember.await(() -> SignedInMember.post(server, "api/Search/GetAllEvents", "{\"EntityID\":\"" + me + "\"}").contains("5400"));
    }

    /** Taps the share button on home's step rank card and waits for the card's picture dialog; answers the feed's list. */
    private static View shareStepRankCard(MainActivity home) {
        // The rank card is matched by the daily_fat_burn string, its title, and by an id starting
        // with "rank-".
        String rankTitle = home.getString(R.string.daily_fat_burn);
        View list = cardShowing(home, "rank-", rankTitle);
        // The share button is the one inside the row that shows that title.
        inRow(list, rankTitle, R.id.shareButton).performClick();
        SignedInMember.await(() -> showing(home, ShareStepRankDialog.class));
        return list;
    }

    @Test
    public void stepRankShareClosedWithBackBeforeItsPictureIsTakenLeavesHomeOpen() throws Exception {
        // Same setup as the sharing test, but with no share apps and no badge, since the share
        // sheet must never open here.
        uploadTodaysSteps();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        MainActivity home = SignedInMember.openHome();
        View list = shareStepRankCard(home);
        ShareStepRankDialog shown = null;
        // The dialog is found in the live feed fragment's parent manager; if there are several,
        // the last is kept.
        for (Fragment f : home.liveFeedFragment.getParentFragmentManager().getFragments()) if (f instanceof ShareStepRankDialog) shown = (ShareStepRankDialog) f;
        // the member presses Back while the card's picture is still to be taken (a second after it opens)
        android.app.Dialog dialog = shown.getDialog();
        assertTrue(dialog.isShowing());
        // A full Back press is a key-down then a key-up, both sent to the dialog itself rather
        // than to home.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        SignedInMember.await(() -> !showing(home, ShareStepRankDialog.class));
        // the second passes: the app goes on, home with its step rank card, and no share sheet comes up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the clock has moved on, three things must hold: home is not finishing, the rank
        // card still shows its title, and no share sheet is added.
        assertFalse(home.isFinishing());
        assertTrue(SignedInMember.shows(list, home.getString(R.string.daily_fat_burn)));
        assertFalse(showing(home, ShareBottomSheetDialogFragment.class));
    }

    /** The phone's gallery: each picture saved is a file of its own. */
    public static class Gallery extends ContentProvider {
        /**
         * setupContentProvider registers this class under MediaStore.AUTHORITY, so the app's media
         * inserts and file opens land here.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * The answer is the given URI with System.nanoTime() appended as its id, so two saves get
         * different ids.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, System.nanoTime()); }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Maps a URI to the cache-directory file named by its last segment plus ".jpg": an id
            // of 123 gives 123.jpg; the mode string is converted with parseMode.
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), uri.getLastPathSegment() + ".jpg"), ParcelFileDescriptor.parseMode(mode));
        }
        /**
         * Queries answer null, delete and update report one row changed, and every URI's type is
         * image/jpeg.
         */
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 1; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 1; }
    }

    /** Installs on the phone an app whose activity takes a shared picture. */
    private static void installShareApp(String packageName) throws Exception {
        // The activity is named by adding ".ShareActivity" to the package name: "a.b" gives
        // a.b.ShareActivity.
        ComponentName share = new ComponentName(packageName, packageName + ".ShareActivity");
        ShadowPackageManager phone = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        phone.addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/*");
        // Implicit intents passed to startActivity only match filters that include
        // CATEGORY_DEFAULT, so without it the app would not be offered.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        phone.addIntentFilterForActivity(share, filter);
    }

    /**
     * Taps More on the share sheet the card's picture opened; answers whether the chooser handed on
     * offers the app's own Facebook share (FBShareActivity) of that picture among its first choices.
     */
    private static boolean sharedToFacebookThroughTheApp(MainActivity home) {
        View[] more = {null};
        SignedInMember.await(() -> {
            // Each poll scans the parent manager for a share sheet whose view exists and takes its
            // moreImageView; the wait ends once that view is shown.
            for (Fragment f : home.liveFeedFragment.getParentFragmentManager().getFragments())
                if (f instanceof ShareBottomSheetDialogFragment && f.getView() != null) more[0] = f.getView().findViewById(R.id.moreImageView);
            return more[0] != null && more[0].isShown();
        });
        // Drains Robolectric's queue of started activities, so the next intent read is the one the
        // More tap starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        more[0].performClick();
        Intent[] chooser = {null};
        // The assignment inside the condition keeps the intent that ends the wait.
        SignedInMember.await(() -> (chooser[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The More tap must start a chooser, not an app directly.
        assertTrue(Intent.ACTION_CHOOSER.equals(chooser[0].getAction()));
        Parcelable[] first = chooser[0].getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        for (Parcelable p : first) {
            Intent i = (Intent) p;
            // A match needs an initial intent whose component class is FBShareActivity and which
            // carries a picture as EXTRA_STREAM; other initial intents are passed over.
            if (FBShareActivity.class.getName().equals(i.getComponent().getClassName()) && i.getParcelableExtra(Intent.EXTRA_STREAM) != null) return true;
        }
        return false;
    }

    /** The shown text view in the tree whose text contains this text. */
    private static TextView textShowing(View view, String text) {
        // The view itself is tested before its children, so the first matching TextView in
        // depth-first order is returned, an outer one before an inner one, unlike inRow.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textShowing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Starts the next started activity of this type, passing over others. */
    private static <T extends android.app.Activity> T follow(Class<T> type) {
        Intent[] next = new Intent[1];
        SignedInMember.await(() -> {
            Intent i;
            // Each poll drains the queue; intents for other activities are consumed and not seen
            // again.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                if (type.getName().equals(i.getComponent().getClassName())) return (next[0] = i) != null;
            return false;
        });
        // The caught intent is given to buildActivity, and setup runs create, start and resume, in
        // place of the launch the system would make.
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    @Test
    public void challengeIsJoinedWithAPostFromItsHashtagSearch() throws Exception {
        MainActivity home = SignedInMember.openHome();
        // The card's id starts with "challenge-morning-walk_"; the ReferenceID sent at the end is
        // the part before the underscore.
        View list = cardShowing(home, "challenge-morning-walk_", "New challenge: Morning Walk");
        // the member taps the challenge's hashtag in its announcement
        TextView announcement = textShowing(list, "#morningwalk");
        Spanned text = (Spanned) announcement.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // Of the announcement's clickable spans, only the one covering exactly "#morningwalk"
            // is clicked; that click starts FeedSearchActivity.
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals("#morningwalk")) span.onClick(announcement);
        }
        FeedSearchActivity search = follow(FeedSearchActivity.class);
        FragmentSearchFeed found = null;
        // If there are several FragmentSearchFeed instances, the last is kept; its fab is the join
        // button, tapped once it is shown.
        for (Fragment f : search.getSupportFragmentManager().getFragments()) if (f instanceof FragmentSearchFeed) found = (FragmentSearchFeed) f;
        View join = found.getView().findViewById(R.id.fab);
        SignedInMember.await(join::isShown);
        join.performClick();

        StatusShareActivityNew share = follow(StatusShareActivityNew.class);
        // The fab tap starts StatusShareActivityNew; awaitPostBox holds the test until that
        // screen's post box can take text.
        SignedInMember.awaitPostBox(share);
        ((EditText) share.getShareStatusFragment().binding.recycler.findViewById(R.id.statusEditText)).setText("Out by the river at six");
        // btnNext moves from the text step to circle selection, whose fragment appears
        // asynchronously.
        share.getShareStatusFragment().binding.btnNext.performClick();
        SignedInMember.await(() -> {
            // Each poll taps btnPost while the circle fragment and its button are shown, and the
            // wait ends when the share activity finishes after posting.
            if (share.getSelectCircleFragment() != null && share.getSelectCircleFragment().binding.btnPost.isShown()) share.getSelectCircleFragment().binding.btnPost.performClick();
            return share.isFinishing();
        });
        // the server counts the member in: a second post to the challenge is refused as already joined
        SignedInMember.await(() -> SignedInMember.post(server, "api/ProfileFeed/GetChallengeParticipationInfo",
                "{\"TargetProfileID\":\"" + me + "\",\"ReferenceID\":\"challenge-morning-walk\"}").contains("\"ResponseCode\":64"));
    }
}
