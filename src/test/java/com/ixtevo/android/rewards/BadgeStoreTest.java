/*
 * Checks, under Robolectric against a stub server, that tapping home's floating button and then
 * the "Send regards" entry of its menu opens the badge store, which shows the server's Star and
 * Trophy items. Each test starts its own stub server and signs in against it, and stops the server
 * afterwards. menuRow searches the menu's view tree for the entry by its text.
 */
package com.ixtevo.android.rewards;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.mycircle.BadgeStoreActivity;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The badge store, opened from home's floating menu, lists the server's store items. */
@RunWith(RobolectricTestRunner.class)
public class BadgeStoreTest {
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

    @Test
    public void floatingMenuOpensTheStoreWithItsItems() {
        MainActivity home = SignedInMember.openHome();
        View feed = home.liveFeedFragment.getView();
        assertTrue(feed.findViewById(R.id.fab).isShown());
        feed.findViewById(R.id.fab).performClick();
        // A one-slot array, because the lambda can only capture effectively final locals. The
        // await condition both searches for the row and stores it.
        View[] option = new View[1];
        SignedInMember.await(() -> (option[0] = menuRow(feed.findViewById(R.id.fabOptionView), "Send regards")) != null);
        option[0].performClick();
        BadgeStoreActivity store = Home.follow(BadgeStoreActivity.class);
        View screen = store.getWindow().getDecorView();
        SignedInMember.await(() -> SignedInMember.shows(screen, "Star") && SignedInMember.shows(screen, "Trophy"));
    }

    /** The shown row of the floating menu's grid that carries the text, or null. */
    private static View menuRow(View view, String text) {
        // RecyclerView is tested before ViewGroup because a RecyclerView is also a ViewGroup.
        // Checking it first returns a grid's direct children, the rows, whole, instead of
        // descending into them and returning an inner text view.
        if (view instanceof RecyclerView) {
            RecyclerView grid = (RecyclerView) view;
            for (int i = 0; i < grid.getChildCount(); i++) if (SignedInMember.shows(grid.getChildAt(i), text)) return grid.getChildAt(i);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = menuRow(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Reached for a leaf view, or for a grid or group where no row or descendant shows the
        // text.
        return null;
    }
}
