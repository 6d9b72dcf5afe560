/*
 * Drives the public group page under Robolectric against a stub server that is started before each
 * test and stopped after it. Each test signs in and reaches a group page from the home screen, by
 * a circles tab row, a feed post's image or a direct start. It then checks both the views and the
 * server's own record, which serverStatus reads by asking the server's group list again. The
 * helpers fnf and rowOf find the circles fragment and a group's row by polling, since both appear
 * only after asynchronous loading.
 */
package com.ixtevo.android.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.PublicCircleActivity;
import com.ixtevo.android.controlers.mycircle.FnfFragment;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.stubserver.StubServer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A member opens a public group from the circles tab, joins it on its page, then leaves it. */
@RunWith(RobolectricTestRunner.class)
public class PublicGroupTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        // Each test gets its own server instance, and stop tears it down after the test.
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void memberJoinsAndLeavesAPublicGroup() throws Exception {
        SignedInMember.signIn(server);
        // The signed-in member's profile id, needed to ask the server for this member's status in
        // the group.
        String me = GlobalCache.getInstance(app).getCurrentProfile().getProfileID();
        MainActivity home = SignedInMember.openHome();

        // the circles tab lists the server's public groups; a tap on a group opens its page
        home.binding.pager.setCurrentItem(2);
        // Relies on fnf returning a fragment whose view exists; otherwise getView would be null
        // here.
        RecyclerView list = fnf(home).getView().findViewById(R.id.fnfRecyclerView);
        // A one-element array, so the polling lambda, which may only capture effectively final
        // locals, can hand the found row out.
        View[] row = new View[1];
        // the row is tapped as soon as it is laid out: a later list refresh detaches it
        SignedInMember.await(() -> (row[0] = rowOf(list, "Walking Club")) != null);
        row[0].performClick();
        PublicCircleActivity group = (PublicCircleActivity) Circles.start(PublicCircleActivity.class);
        // The group id is read off the page, so serverStatus checks the same group the tap opened.
        String groupId = group.getCircleId();
        assertEquals(View.VISIBLE, group.binding.joinButton.getVisibility());

        group.binding.joinButton.performClick();
        // Joining goes through the server, so the test polls until the page reports it joined
        // before reading the server's record.
        SignedInMember.await(group::isJoined);
        // 3 is the Status the server's group list gives this member once the join is stored;
        // serverStatus gives -1 if the group is missing from the list.
        assertEquals(3, serverStatus(me, groupId));
        assertEquals(View.GONE, group.binding.joinButton.getVisibility());

        // the options panel now offers to leave
        group.binding.optionLayToolbar.performClick();
        assertEquals(View.VISIBLE, group.binding.optionsBinding.leaveDialogBtn.getVisibility());
        group.binding.optionsBinding.leaveDialogBtn.performClick();
        SignedInMember.await(() -> !group.isJoined());
        // After leaving, the server reports Status 0 for the member and the join button shows
        // again.
        assertEquals(0, serverStatus(me, groupId));
        assertEquals(View.VISIBLE, group.binding.joinButton.getVisibility());
    }

    /** A group's post in the live feed opens the group's page, which the member has not joined and has not stored. */
    @Test
    public void groupNotJoinedOpensFromItsPostInTheFeed() throws Exception {
        SignedInMember.signIn(server);
        String me = SignedInMember.profileId();
        // The first group of the server's public list is the one the post is made for; its id and
        // name go into the post's JSON.
        JSONArray groups = Circles.ask(server, "Profile/GetPublicGroupsChannels", new JSONObject().put("ProfileID", me)).getJSONArray("ProfileList");
        String groupId = groups.getJSONObject(0).getString("ProfileID");
        String name = groups.getJSONObject(0).getString("Name");
        // Saves a post whose profile and source are both the group, so its feed card belongs to
        // the group; the name is the one the page is later expected to show.
        SignedInMember.post(server, "api/ProfileStatus/SaveProfileStatus", "{\"ProfileStatusID\":\"g1\",\"ProfileID\":\"" + groupId
                + "\",\"sharingType\":5,\"StatusText\":\"Ten thousand steps today\",\"SourceProfileInfo\":{\"ID\":\"" + groupId
                + "\",\"Type\":5,\"Name\":\"" + name + "\"}}");
        MainActivity home = SignedInMember.openHome();
        RecyclerView feed = home.liveFeedFragment.getView().findViewById(R.id.feedRecyclerView);
        View[] card = new View[1];
        // Scans the feed's attached rows on each poll, because the card appears only once the feed
        // has loaded it.
        SignedInMember.await(() -> {
            for (int i = 0; i < feed.getChildCount(); i++) if (SignedInMember.shows(feed.getChildAt(i), "Ten thousand steps")) card[0] = feed.getChildAt(i);
            return card[0] != null;
        });
        // The card's profile image is the tap target that opens the posting group's page.
        card[0].findViewById(R.id.profileImg).performClick();

        PublicCircleActivity group = (PublicCircleActivity) Circles.start(PublicCircleActivity.class);
        // The page opened is the group that made the post, though the member has not joined it.
        assertEquals(groupId, group.getCircleId());
        // the page fetches the group and its posts from the server
        SignedInMember.await(() -> group.binding.circleName.getText().toString().contains(name));
        RecyclerView posts = group.feedFragment.getView().findViewById(R.id.recyclerView);
        SignedInMember.await(() -> {
            // The list is measured and laid out at a fixed 1080 by 4000 pixels on every poll, so
            // rows bound after the posts arrive become children that shows can see.
            posts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            posts.layout(0, 0, 1080, 4000);
            return SignedInMember.shows(posts, "Ten thousand steps");
        });
        group.binding.joinButton.performClick();
        SignedInMember.await(group::isJoined);
        // Joining from a page reached through the feed stores the same Status 3 as joining from
        // the circles tab.
        assertEquals(3, serverStatus(me, groupId));
    }

    /** The member's own group post, still kept on the device without its server id, is shown once the sync looks at it again. */
    @Test
    public void ownGroupPostStaysShownWhenTheOfflineSyncRuns() throws Exception {
        SignedInMember.signIn(server);
        String me = SignedInMember.profileId();
        JSONObject first = Circles.ask(server, "Profile/GetPublicGroupsChannels", new JSONObject().put("ProfileID", me)).getJSONArray("ProfileList").getJSONObject(0);
        String groupId = first.getString("ProfileID");
        // Two posts with the local ids g1 and g2 are saved for the group, so the page holds more
        // than one post while the sync runs.
        for (String[] post : new String[][] {{"g1", "Morning walk"}, {"g2", "Evening run"}}) {
            SignedInMember.post(server, "api/ProfileStatus/SaveProfileStatus", "{\"ProfileStatusID\":\"" + post[0] + "\",\"ProfileID\":\"" + groupId
                    + "\",\"sharingType\":5,\"StatusText\":\"" + post[1] + "\",\"SourceProfileInfo\":{\"ID\":\"" + groupId
                    + "\",\"Type\":5,\"Name\":\"" + first.getString("Name") + "\"}}");
        }
        MainActivity home = SignedInMember.openHome();
        PublicCircleActivity.start(home, groupId, -1);
        PublicCircleActivity group = (PublicCircleActivity) Circles.start(PublicCircleActivity.class);
        RecyclerView posts = group.feedFragment.getView().findViewById(R.id.recyclerView);
        // Waits until the laid-out list shows both posts, so the final check starts from a known
        // state.
        SignedInMember.await(() -> Circles.layOut(posts) != null && SignedInMember.shows(posts, "Morning walk") && SignedInMember.shows(posts, "Evening run"));

        // the device still keeps its copy of the top post as it was sent, before the server gave it an id
        ProfileFeed kept = ProfileFeed.setJson(group.feedFragment.getFeedAdapter().feeds.get(0).getJson());
        kept.setProfileFeedId(null);
        // Stores the copy under the group post preference, keyed by its timeline log id, where the
        // sync started below finds it.
        AppSettingDefaultValue.LanguageValueEnum.putStringPreference(app, "ProfileStatusGroup", kept.getTimeLineLogID(), kept.getJson());
        // The broadcast starts the offline sync; the next line waits until the stored entry is
        // empty, which shows the sync has handled the copy.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("OfflineFeedSync"));
        SignedInMember.await(() -> AppSettingDefaultValue.LanguageValueEnum.getStringPreference(app, "ProfileStatusGroup", kept.getTimeLineLogID(), "").isEmpty());
        SignedInMember.await(() -> true);
        // Lays the list out again, so shows sees the rows as they are after the sync.
        Circles.layOut(posts);
        assertTrue(SignedInMember.shows(posts, "Morning walk") && SignedInMember.shows(posts, "Evening run"));
    }

    static FnfFragment fnf(MainActivity home) {
        // Polls the activity's fragments until an FnfFragment with a created view exists; if
        // several match, the last one listed wins.
        FnfFragment[] found = new FnfFragment[1];
        SignedInMember.await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof FnfFragment && f.getView() != null) found[0] = (FnfFragment) f;
            return found[0] != null;
        });
        return found[0];
    }

    static View rowOf(RecyclerView list, String name) {
        // Measuring and laying out at 1080 by 4000 makes the RecyclerView attach rows; without a
        // layout it has no children to loop over.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are matched through their tag, a FriendFamilyViewItem whose fam profile carries
            // the name; rows with another tag or no fam profile are skipped.
            Object tag = list.getChildAt(i).getTag();
            if (tag instanceof FriendFamilyViewItem && ((FriendFamilyViewItem) tag).getFamProfile() != null
                    && name.equals(((FriendFamilyViewItem) tag).getFamProfile().getFamName())) return list.getChildAt(i);
        }
        // Null until a matching row is laid out, which keeps the caller's await polling.
        return null;
    }

    /** The caller's Status in the group, as the server's group list tells it. */
    int serverStatus(String me, String groupId) throws Exception {
        // Asks the server afresh on every call, so the value reflects the latest join or leave.
        JSONArray groups = Circles.ask(server, "Profile/GetPublicGroupsChannels", new JSONObject().put("ProfileID", me)).getJSONArray("ProfileList");
        // The first entry whose ProfileID equals the group id decides; -1 means the group is
        // absent, which fails any assertEquals against a real Status.
        for (int i = 0; i < groups.length(); i++) if (groupId.equals(groups.getJSONObject(i).getString("ProfileID"))) return groups.getJSONObject(i).getInt("Status");
        return -1;
    }
}
