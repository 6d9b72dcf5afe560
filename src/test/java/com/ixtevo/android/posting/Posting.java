package com.ixtevo.android.posting;

import android.view.View;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.stubserver.StubServer;

/** Test helper of the posting tests: home from the launcher, with another member's public post in its feed. */
final class Posting {
    private Posting() {
    }

    /** Stores Ann's public post with this id and text on the server, opens home and waits for the feed to show it. */
    static MainActivity homeWithPost(StubServer server, String id, String text) throws Exception {
        SignedInMember.post(server, "api/ProfileStatus/SaveProfileStatus", "{\"ProfileStatusID\":\"" + id + "\",\"ProfileID\":\"other-" + id
                + "\",\"sharingType\":5,\"StatusText\":\"" + text + "\","
                + "\"SourceProfileInfo\":{\"ID\":\"other-" + id + "\",\"Type\":2,\"Name\":\"Ann Walker\"}}");
        MainActivity home = SignedInMember.openHome();
        SignedInMember.feedShowing(home, text);
        return home;
    }

    static View feed(MainActivity home) {
        return home.liveFeedFragment.getView().findViewById(R.id.feedRecyclerView);
    }

    /** The feelings and comments the server keeps on a post. */
    static String feelingsOf(StubServer server, String id) throws Exception {
        return SignedInMember.post(server, "api/Feelings/GetFeelings", "{\"EntityID\":\"" + id + "\"}");
    }
}
