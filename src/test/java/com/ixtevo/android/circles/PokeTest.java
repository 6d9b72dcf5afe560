package com.ixtevo.android.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.messaging.RemoteMessage;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.FragmentMyHealth;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.dialog.StepsPokeFamBottomSheetDialogFragment;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.services.CCFirebaseMessagingService;
import com.ixtevo.android.views.dalranex.custom.StepRankingListView;
import com.ixtevo.stubserver.StubServer;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A pokes B, a circle member with no steps today, from B's row in the health tab's step ranking;
 * B, signing in on this phone, gets the poke as a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PokeTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void pokeFromTheStepRankingReachesTheMemberAsANotification() throws Exception {
        String emailA = "a-" + System.nanoTime() + "@example.com", emailB = "b-" + System.nanoTime() + "@example.com";
        // B's account comes from Carol's invitation; B invites A, sharing steps, and A's account accepts
        String carol = Circles.memberInvites(server, emailB, "Carol Jones", new JSONArray());
        String b = Circles.ask(server, "ActivityFamProfile/GetFamProfileList", new JSONObject().put("ProfileID", carol)).getJSONArray("FamProfileList").getJSONObject(0).getString("FamID");
        String a = Circles.ask(server, "SensitivePush/SendFriendRequestWithContact", new JSONObject().put("ProfileID", b).put("FamEmail", emailA)
                .put("FamType", 8).put("FamModules", new JSONArray().put(new JSONObject().put("ModuleID", "103")))).getString("pID");
        Circles.ask(server, "ActivityFamProfile/AcceptOrRejectFriendRequest", new JSONObject().put("ProfileID", a).put("FamID", b).put("Status", 3));

        // A: the health tab's step ranking, B's row, then the sheet's challenge
        SignedInMember.signIn(server, emailA);
        GlobalCache.getInstance(app).setPrimaryProfileSelected();
        MainActivity home = SignedInMember.openHome();
        home.selectTab(1);
        FragmentMyHealth[] health = new FragmentMyHealth[1];
        SignedInMember.await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof FragmentMyHealth && f.getView() != null) health[0] = (FragmentMyHealth) f;
            return health[0] != null;
        });
        RecyclerView cards = health[0].getView().findViewById(R.id.moduleContainerRecyclerView);
        View[] row = new View[1];
        try {
            SignedInMember.await(() -> (row[0] = rankRowOf(cards, b)) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no ranking row of B; the cards show " + Circles.texts(cards));
        }
        assertTrue(row[0].isShown());
        row[0].performClick();
        StepsPokeFamBottomSheetDialogFragment[] sheet = new StepsPokeFamBottomSheetDialogFragment[1];
        SignedInMember.await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof StepsPokeFamBottomSheetDialogFragment && f.getView() != null) sheet[0] = (StepsPokeFamBottomSheetDialogFragment) f;
            return sheet[0] != null;
        });
        assertTrue(sheet[0].binding.nameTextView.isShown());
        sheet[0].binding.nameTextView.performClick();
        SignedInMember.await(() -> pending(b).length() == 1);

        // B signs in on this phone; the poke's push becomes a notification
        Circles.signOut(home);
        InviteAndAcceptTest.signUp(emailB, "Member B");
        Bundle data = new Bundle();
        data.putString("from", "ixtevo-sns");
        data.putString("default", pending(b).getJSONObject(0).toString());
        Robolectric.buildService(CCFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        SignedInMember.await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertTrue(String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)).contains(app.getString(R.string.pokes_to_walk, "Test Member")));
    }

    /** The row of the member in the step card's ranking, once laid out. */
    static View rankRowOf(RecyclerView cards, String member) {
        // the step card comes first; a short pass lays out only it
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 400);
        StepRankingListView ranking = cards.findViewById(R.id.stepRankList);
        if (ranking == null || ranking.getAdapter() == null) return null;
        StepRankingListView.StepRankingListAdapter adapter = (StepRankingListView.StepRankingListAdapter) ranking.getAdapter();
        for (int i = 0; i < adapter.items.size(); i++) {
            if (member.equalsIgnoreCase(adapter.items.get(i).getEntityID())) {
                RecyclerView.ViewHolder holder = ranking.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    private JSONArray pending(String receiver) throws Exception {
        return new JSONObject(SignedInMember.post(server, "api/SNS/GetNotAckPushNotifications", new JSONObject().put("ReceiverProfileID", receiver)
                .put("RetrievingNotificationTypes", new JSONArray().put(46)).toString())).getJSONArray("PushNotificationList");
    }
}
