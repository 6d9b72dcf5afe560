/*
 * Checks the first-start language flow without a server. With the launch count reset, the launcher
 * hands over to the language picker. The test clicks the row whose holder's language code is "es".
 * It then expects the launcher again, now showing Spanish text and using a Spanish locale.
 */
package com.ixtevo.android.signin;

import static com.ixtevo.android.SignedInMember.await;
import static com.ixtevo.android.SignedInMember.follow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtevo.android.controlers.home.AnimatedAppLanguageAppStartActivity;
import com.ixtevo.android.controlers.home.AnimatedLoginActivity;
import java.time.Duration;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** On the first start the language picker opens; choosing a language restarts the app in it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    public void choosingSpanishRestartsIntoSpanish() {
        // The count lives on the companion object, so it must be zeroed before the launcher
        // activity is built for the picker to open.
        AnimatedLoginActivity.Companion.setLaunchCount(0);   // a fresh process
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(AnimatedLoginActivity.class, launch).setup();
        AnimatedAppLanguageAppStartActivity picker =
                (AnimatedAppLanguageAppStartActivity) follow(AnimatedAppLanguageAppStartActivity.class);
        RecyclerView list = picker.binding.languageRecyclerView;
        // Only rows already laid out are searched by the loop, so the wait needs at least one
        // child; a language row not yet laid out would not be clicked.
        await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if ("es".equals(((AnimatedAppLanguageAppStartActivity.LanguagePickerAdapter.LanguageItem) holder).languageItem.code)) {
                holder.itemView.performClick();
            }
        }
        // the app restarts through its launcher: the join screen now speaks Spanish
        AnimatedLoginActivity join = (AnimatedLoginActivity) follow(AnimatedLoginActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Español", join.binding.topBar.getText().toString());
        assertEquals("es", join.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
