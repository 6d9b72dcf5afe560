/*
 * Runs home's Health tab on a 360dp-by-800dp screen, the size the placement checks below are
 * measured against, with a stub server and a signed-in member set up per case. One case reads the
 * tab's cards, one waits for the first-time coach mark and checks where its title and picture sit,
 * and one taps the step card through to the steps screen.
 */
package com.ixtevo.android.health;

import static com.ixtevo.android.SignedInMember.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.common.adapters.viewHolders.MedicationViewHolder;
import com.ixtevo.android.controlers.common.adapters.viewHolders.StepsHolder;
import com.ixtevo.android.controlers.home.FragmentMyHealth;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.ftulibrary.FTUView;
import com.ixtevo.stubserver.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home's Health tab on a phone-sized screen: its cards, its first-time coach mark, its step card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HealthTabTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        SignedInMember.signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tabListsItsCardsWithTheMedicineCard() {
        FragmentMyHealth health = HealthTestSupport.openHealthTab(SignedInMember.openHome());
        // card only answers holders already on screen, so the step card must be visible without
        // scrolling. The medicine card may lie further down, so scrollTo steps through adapter
        // positions until it appears.
        assertNotNull(HealthTestSupport.card(health, StepsHolder.class));
        assertNotNull(HealthTestSupport.scrollTo(health, MedicationViewHolder.class));
    }

    @Test
    public void coachMarkShowsItsTextAndPictureBesideTheAddButton() {
        MainActivity home = SignedInMember.openHome();
        FragmentMyHealth health = HealthTestSupport.openHealthTab(home);
        String text = home.getString(R.string.add_activity_ftu_title);
        // The coach mark's view stays null until the manager builds it, so the condition checks
        // that first and then looks for the add-activity title inside it.
        await(() -> home.ftuManager.ftuView != null && SignedInMember.shows(home.ftuManager.ftuView, text));
        FTUView mark = home.ftuManager.ftuView;
        View title = mark.findViewById(R.id.titleText);
        int[] at = new int[2];
        title.getLocationOnScreen(at);
        int[] button = new int[2];
        health.getBinding().fabHealth.getLocationOnScreen(button);
        // on the screen, above the add button
        assertTrue(at[0] >= 0 && at[0] + title.getWidth() <= mark.getWidth());
        // The title's top must lie less than a third of the mark's height above the button's top,
        // and its bottom no lower than that top. With the button at y 700 and a mark 300 high, the
        // title must start below 600 and end by 700.
        assertTrue(at[1] > button[1] - mark.getHeight() / 3 && at[1] + title.getHeight() <= button[1]);
        ImageView picture = mark.findViewById(R.id.avater);
        // The picture is awaited before its drawable is read; its location then overwrites at,
        // which is reused from the title.
        await(picture::isShown);
        assertNotNull(picture.getDrawable());
        picture.getLocationOnScreen(at);
        assertTrue(at[1] >= 0);
    }

    @Test
    public void stepCardOpensTheStepsScreen() {
        assertNotNull(HealthTestSupport.openStepsFromTheTab());
    }
}
