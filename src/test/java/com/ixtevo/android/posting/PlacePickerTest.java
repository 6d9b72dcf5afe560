/*
 * Tests the place picker library as the share screen uses it: venue search against the stub
 * server, the confirm dialog, the result handed back to the share screen, and the marker drop
 * animation. start points the picker's base URL at this test's stub server. stop shuts the server
 * and stops the global Koin context, so the next test's picker is set up against its own server.
 * The tests start PlacePickerActivity themselves with request 1546 and pass its result back
 * through receiveResult. find locates views by type among the top-level views of the activity's
 * layout.
 */
package com.ixtevo.android.posting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import androidx.fragment.app.DialogFragment;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import com.cyleto.pingplacepicker.PingPlacePicker;
import com.cyleto.pingplacepicker.helper.DropMarkerRunnable;
import com.cyleto.pingplacepicker.models.LocationModel;
import com.cyleto.pingplacepicker.ui.picker.PlacePickerActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.StatusShareActivityNew;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.stubserver.StubServer;
import java.lang.reflect.Proxy;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A place added to a status with the place picker's venue search; the posted status shows it in the feed. */
@RunWith(RobolectricTestRunner.class)
public class PlacePickerTest {
    /**
     * Stub API server, one per test; its address changes between tests.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        SignedInMember.signIn(server);
        // The picker's requests go to the stub server's api/ path; this must be set before any
        // picker is built.
        PingPlacePicker.INSTANCE.setBaseUrl(server.getUrl() + "api/");
    }

    @After
    public void stop() {
        server.stop();
        // the picker's Koin keeps this server's address; the next case has a server of its own
        org.koin.core.context.GlobalContext.INSTANCE.stop();
    }

    @Test
    public void pickedPlaceIsPostedWithTheStatus() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity home = Posting.homeWithPost(server, "v0", "Hello from the park");
        home.liveFeedFragment.getView().findViewById(R.id.btnPost).performClick();
        StatusShareActivityNew share = Robolectric.buildActivity(StatusShareActivityNew.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        SignedInMember.awaitPostBox(share);
        ((EditText) share.getShareStatusFragment().binding.recycler.findViewById(R.id.statusEditText)).setText("Reading day");

        // the location button sets the picker up; Robolectric has no Play Services, so the share
        // screen's own picker request (request 1546) is started here as the button does with them
        share.getShareStatusFragment().binding.location.performClick();
        // Carries the client id and secret taken from the picker singleton.
        Intent pick = new Intent(share, PlacePickerActivity.class).putExtra("ClientID", PingPlacePicker.INSTANCE.getClientId())
                .putExtra("ClientSecret", PingPlacePicker.INSTANCE.getClientSecret());
        // Registering the start on the share screen lets receiveResult later deliver under the
        // same request code.
        share.startActivityForResult(pick, 1546);
        PlacePickerActivity picker = Robolectric.buildActivity(PlacePickerActivity.class, pick).setup().get();
        ListView list = find(picker, ListView.class);
        EditText query = find(picker, EditText.class);
        query.setText("library");
        // Fires the search action as the keyboard's search key would; the stub server supplies the
        // venues.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SignedInMember.await(() -> list.getCount() > 0);
        // The first venue found for "library" must be City Library.
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("City Library"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Tapping a venue shows a DialogFragment tagged ValleRel; its positive button confirms the
        // choice and finishes the picker with RESULT_OK.
        SignedInMember.await(() -> picker.getSupportFragmentManager().findFragmentByTag("ValleRel") != null);
        AlertDialog confirm = (AlertDialog) ((DialogFragment) picker.getSupportFragmentManager().findFragmentByTag("ValleRel")).getDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedInMember.await(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Delivers the picker's result to the share screen against the original pick intent.
        shadowOf(share).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        share.getShareStatusFragment().binding.btnNext.performClick();
        SignedInMember.await(() -> share.getSelectCircleFragment() != null && share.getSelectCircleFragment().getItemGroups().size() > 1);
        share.getSelectCircleFragment().binding.btnPost.performClick();
        SignedInMember.await(share::isFinishing);
        String me = GlobalCache.getInstance(app).getCurrentProfile().getProfileID();
        // Counts FeedType 2 entries in the member's feed. Splitting on the marker with limit -1
        // gives one more piece than matches, even when one ends the text, so a length of 3 means
        // two entries.
        SignedInMember.await(() -> SignedInMember.post(server, "api/ProfileFeed/GetProfileFeeds", "{\"ProfileID\":\"" + me + "\"}")
                .split("\"FeedType\":2", -1).length == 3);
        // Finishes once the feed shows both the status text and the venue name anywhere in it.
        SignedInMember.await(() -> {
            if (SignedInMember.shows(Posting.feed(home), "Reading day") && SignedInMember.shows(Posting.feed(home), "City Library")) return true;
            // the feed drops a pull while a load still runs, so the member pulls again
            if (!home.liveFeedFragment.isLoading()) home.liveFeedFragment.onRefresh();
            return false;
        });
    }

    @Test
    public void placeAtZeroZeroIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity home = Posting.homeWithPost(server, "v1", "Hello again");
        home.liveFeedFragment.getView().findViewById(R.id.btnPost).performClick();
        StatusShareActivityNew share = Robolectric.buildActivity(StatusShareActivityNew.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // No credentials are needed here: no picker is built, and only the returned result is
        // tested.
        Intent pick = new Intent(share, PlacePickerActivity.class);
        share.startActivityForResult(pick, 1546);
        // a picked place with no position is not taken as the status's place
        shadowOf(share).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("extra_place", new LocationModel("Nowhere", 0.0, 0.0)));
        SignedInMember.await(() -> true);
        // The refusal shows this toast, and the share list must not show the place name.
        assertEquals("Couldn't find the place", ShadowToast.getTextOfLatestToast());
        assertFalse(SignedInMember.shows(share.getShareStatusFragment().binding.recycler, "Nowhere"));
    }

    /** The confirm dialog still shows its venue after the picker is turned, and its OK hands the venue back. */
    @Test
    public void confirmDialogOutlivesATurn() throws Exception {
        MainActivity home = Posting.homeWithPost(server, "v2", "Hello from the hall");
        home.liveFeedFragment.getView().findViewById(R.id.btnPost).performClick();
        StatusShareActivityNew share = Robolectric.buildActivity(StatusShareActivityNew.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        SignedInMember.awaitPostBox(share);
        share.getShareStatusFragment().binding.location.performClick();
        Intent pick = new Intent(share, PlacePickerActivity.class).putExtra("ClientID", PingPlacePicker.INSTANCE.getClientId())
                .putExtra("ClientSecret", PingPlacePicker.INSTANCE.getClientSecret());
        // The controller is kept so the same picker can be recreated, as on a rotation.
        ActivityController<PlacePickerActivity> controller = Robolectric.buildActivity(PlacePickerActivity.class, pick).setup();
        ListView list = find(controller.get(), ListView.class);
        EditText query = find(controller.get(), EditText.class);
        query.setText("library");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SignedInMember.await(() -> list.getCount() > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        SignedInMember.await(() -> controller.get().getSupportFragmentManager().findFragmentByTag("ValleRel") != null);
        // recreate destroys the activity and rebuilds it from saved state; the dialog is found
        // again under the same tag in the new instance, whose result is the one read.
        PlacePickerActivity turned = controller.recreate().get();
        SignedInMember.await(() -> turned.getSupportFragmentManager().findFragmentByTag("ValleRel") != null);
        AlertDialog confirm = (AlertDialog) ((DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("ValleRel")).getDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedInMember.await(turned::isFinishing);
        // The result's extra_place holds the LocationModel, whose address must start with the
        // venue name.
        LocationModel place = shadowOf(turned).getResultIntent().getParcelableExtra("extra_place");
        assertTrue(place.getAddress().startsWith("City Library"));
    }

    /** A marker dropped from one position to another lands on the second once the drop's time is up. */
    @Test
    public void droppedMarkerLandsOnItsEndPosition() throws Exception {
        LatLng[] at = new LatLng[1];
        // The delegate interface type is read by reflection from Marker's first constructor, so a
        // dynamic proxy can implement it.
        Class<?> delegate = Marker.class.getConstructors()[0].getParameterTypes()[0];
        // The proxy keeps the last setPosition argument and returns null for every call.
        Object recorder = Proxy.newProxyInstance(delegate.getClassLoader(), new Class<?>[]{delegate}, (proxy, method, args) -> {
            if (method.getName().equals("setPosition")) at[0] = (LatLng) args[0];
            return null;
        });
        Marker marker = (Marker) Marker.class.getConstructors()[0].newInstance(recorder);
        LatLng start = new LatLng(51.6, -0.1), end = new LatLng(51.5, -0.1);
        // The drop began 1000 ms ago and lasts 500 ms, so the elapsed time already exceeds the
        // duration; one run is expected to set the end position.
        new DropMarkerRunnable(SystemClock.uptimeMillis() - 1000, new LinearOutSlowInInterpolator(), 500, start, end, marker,
                new Handler(Looper.getMainLooper())).run();
        assertEquals(end, at[0]);
    }

    /**
     * Looks only at the direct children of the first view under android.R.id.content and returns
     * the first of the wanted type; a view nested deeper is not found, and the test fails.
     */
    private static <T> T find(Activity activity, Class<T> type) {
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) if (type.isInstance(root.getChildAt(i))) return type.cast(root.getChildAt(i));
        throw new AssertionError("no " + type.getSimpleName());
    }
}
