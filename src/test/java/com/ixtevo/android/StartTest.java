/*
 * Checks what a fresh install shows on launch. It resolves the launcher intent and builds that
 * login activity from it. It then advances the main looper five seconds and checks that the join
 * screen's two entries, their labels and the policy text are shown. Last, it checks that the
 * language picker was the first activity started.
 */
package com.ixtevo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.ixtevo.android.controlers.home.AnimatedAppLanguageAppStartActivity;
import com.ixtevo.android.controlers.home.AnimatedLoginActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallShowsJoinScreenAndOpensLanguagePicker() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry as Robolectric's package
        // manager resolves it, so asserting its component fixes which screen a fresh install opens
        // first.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(AnimatedLoginActivity.class.getName(), launch.getComponent().getClassName());

        // Building from the real launch intent gives the activity the same action and categories
        // as a launcher tap; setup() runs create, start and resume.
        AnimatedLoginActivity activity = Robolectric.buildActivity(AnimatedLoginActivity.class, launch).setup().get();
        // Robolectric's paused main looper runs delayed messages only when idled, so without this
        // five-second advance the visibility checks below would run before any delayed step of the
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // the join screen: the email and Google buttons are revealed after the intro animation
        assertEquals(View.VISIBLE, activity.binding.emailArea.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.gmailArea.getVisibility());
        // once the buttons have grown, their labels show again
        assertTrue(activity.binding.gmailLoginTv.isShown());
        assertTrue(activity.binding.emailLoginTv.isShown());
        assertTrue(activity.binding.policyTextView.isShown());

        // no language chosen yet: the first-run picker opens
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AnimatedAppLanguageAppStartActivity.class.getName(), next.getComponent().getClassName());
    }
}
