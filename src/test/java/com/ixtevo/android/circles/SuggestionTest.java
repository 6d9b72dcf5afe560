package com.ixtevo.android.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.mycircle.FamActivity;
import com.ixtevo.android.controlers.mycircle.FamSuggestionActivity;
import com.ixtevo.stubserver.StubServer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A member suggests one circle member (Bob) to another (Ann) from Ann's page: Ann's feed holds the suggestion. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void memberSuggestedToAnotherReachesTheirFeed() throws Exception {
        String email = "me-" + System.nanoTime() + "@example.com";
        String ann = Circles.memberInvites(server, email, "Ann Walker", new JSONArray());
        Circles.memberInvites(server, email, "Bob Stone", new JSONArray());
        SignedInMember.signIn(server, email);
        String me = SignedInMember.profileId();
        FamSuggestionActivity suggestion = suggestPeopleToAnn();

        // the list offers Bob, whom Ann lacks
        RecyclerView list = suggestion.findViewById(R.id.recycler_view);
        View bob = Circles.rowShowing(list, "Bob Stone");
        assertEquals(1, list.getAdapter().getItemCount());
        bob.performClick();
        suggestion.findViewById(R.id.doneButton).performClick();
        SignedInMember.await(suggestion::isFinishing);

        // Ann's feed holds the suggestion card from this member
        JSONObject[] card = new JSONObject[1];
        SignedInMember.await(() -> (card[0] = suggestionIn(ann)) != null);
        assertEquals(me, card[0].getString("SourceProfileID"));
        assertEquals(12, card[0].getInt("DynamicFeedType"));
    }

    /** Bob (no photo) picked on the suggestion screen, then the Clear button: his chip and his row's check mark go. */
    @Test
    public void clearButtonDropsThePickedMembersChipAndCheck() throws Exception {
        String email = "me-" + System.nanoTime() + "@example.com";
        Circles.memberInvites(server, email, "Ann Walker", new JSONArray());
        Circles.memberInvites(server, email, "Bob Stone", new JSONArray());
        SignedInMember.signIn(server, email);

        FamSuggestionActivity suggestion = suggestPeopleToAnn();

        // Bob's row picked: his chip shows above the list and his row is checked
        RecyclerView list = suggestion.findViewById(R.id.recycler_view);
        View chips = suggestion.findViewById(R.id.chipsView);
        Circles.rowShowing(list, "Bob Stone").performClick();
        assertTrue(SignedInMember.shows(chips, "Bob Stone"));
        assertNotNull(Circles.shown(Circles.rowShowing(list, "Bob Stone"), R.id.item_check_iv));

        // the Clear button takes the chip and the check away
        View clear = suggestion.findViewById(R.id.crossButton);
        assertTrue(clear.isShown());
        clear.performClick();
        assertFalse("Bob's chip still shows after Clear", SignedInMember.shows(chips, "Bob Stone"));
        assertNull("Bob's row still checked after Clear", Circles.shown(Circles.rowShowing(list, "Bob Stone"), R.id.item_check_iv));
    }

    /** Ann's page, from her row on the circles tab; its menu button, then "Suggest people". */
    private FamSuggestionActivity suggestPeopleToAnn() {
        FamActivity page = Circles.memberPage(SignedInMember.openHome(), "Ann Walker");
        page.findViewById(R.id.fab).performClick();
        View suggest = page.findViewById(R.id.suggestPeopleLayout);
        SignedInMember.await(suggest::isShown);
        suggest.performClick();
        return (FamSuggestionActivity) Circles.start(FamSuggestionActivity.class);
    }

    private JSONObject suggestionIn(String viewer) throws Exception {
        JSONArray feeds = Circles.ask(server, "ProfileFeed/GetProfileFeeds", new JSONObject().put("ProfileID", viewer)).getJSONArray("ProfileFeedList");
        for (int i = 0; i < feeds.length(); i++) if (feeds.getJSONObject(i).optInt("ActivityType") == 99) return feeds.getJSONObject(i);
        return null;
    }
}
