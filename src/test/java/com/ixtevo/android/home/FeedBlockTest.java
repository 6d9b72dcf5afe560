/*
 * Robolectric test of blocking a post's author from the options panel of a card in home's feed
 * while the stub server is unreachable. Before each test, start launches the server and signs a
 * member in; after each test, stop shuts it down. The test opens the block confirmation and stops
 * the server before confirming. It then waits for the "try again" toast and checks that the card
 * has left the list.
 */
package com.ixtevo.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Blocking an author from a card's options panel, when the server cannot be reached: the code says so. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FeedBlockTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        SignedInMember.signIn(server);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens home showing the texts; returns its live feed list. */

    @Test
    public void blockThatTheServerCannotTakeSaysSo() throws Exception {
        // A public post by someone else, so its options panel offers blocking.
        HomeFeedTest.seedPublicPost(server, "s7", "Hill run");
        MainActivity home = SignedInMember.openHome();
        RecyclerView list = SignedInMember.feedShowing(home, "Hill run");
        FeedSearchTest.card(list, "Hill run").findViewById(R.id.btnOption).performClick();
        // The block button must be visible once the card's options panel opens.
        assertEquals(View.VISIBLE, home.binding.blockDialogBtn.getVisibility());
        home.binding.blockDialogBtn.performClick();
        // The server is stopped after the confirmation is asked for but before Yes is pressed, so
        // only the block request itself meets a dead server.
        server.stop();
        // Idling the main looper lets the confirmation dialog's fragment transaction commit, so it
        // can be found among home's fragments.
        shadowOf(getMainLooper()).idle();
        CustomConfirmDialog dialog = null;
        // Keeps the last CustomConfirmDialog among home's fragments.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof CustomConfirmDialog) dialog = (CustomConfirmDialog) f;
        dialog.yesButton.performClick();
        // The failure is shown as the str_something_occurred_try_again toast; the wait ends once
        // that is the latest toast.
        SignedInMember.await(() -> home.getString(R.string.str_something_occurred_try_again).equals(ShadowToast.getTextOfLatestToast()));
        // Even though the request failed, the blocked author's card must no longer show in the
        // list.
        assertFalse(SignedInMember.shows(list, "Hill run"));
    }
}
