package com.ixtevo.android.health;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtevo.android.R;
import com.ixtevo.android.SignedInMember;
import com.ixtevo.android.controlers.common.adapters.viewHolders.StepsHolder;
import com.ixtevo.android.controlers.dalranex.StepsActivity;
import com.ixtevo.android.controlers.home.AnimatedLoginActivity;
import com.ixtevo.android.controlers.home.FragmentMyHealth;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.stubserver.StubServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Signs a member in, as the health tab has them (own profile selected), and reads the server's event log. */
public final class HealthTestSupport {
    private HealthTestSupport() {
    }

    /** Signs a member in and selects their profile the way the health tab does; answers its id. */
    static String signIn(StubServer server) {
        SignedInMember.signIn(server);
        GlobalCache cache = GlobalCache.getInstance(RuntimeEnvironment.getApplication());
        cache.setPrimaryProfileSelected();
        return cache.getCurrentProfile().getProfileID();
    }

    /** As SignedInMember.openHome, answering the screen's controller, so a test can leave and come back to it. */
    static ActivityController<MainActivity> openHome() {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        Robolectric.buildActivity(AnimatedLoginActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).create();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null && !MainActivity.class.getName().equals(next.getComponent().getClassName())) { }
        if (next == null) throw new AssertionError("the launcher did not open home");
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /** Taps home's Health tab, as a member does, and answers its page once it lists its cards. */
    public static FragmentMyHealth openHealthTab(MainActivity home) {
        ViewGroup tabs = home.binding.tabLayout;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (SignedInMember.shows(tabs.getChildAt(i), home.getString(R.string.tab_health_title))) tabs.getChildAt(i).performClick();
        }
        FragmentMyHealth health = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof FragmentMyHealth) health = (FragmentMyHealth) f;
        FragmentMyHealth page = health;
        SignedInMember.await(() -> page.isVisible() && page.getBinding().moduleContainerRecyclerView.getChildCount() > 0);
        return page;
    }

    /** The shown card of the tab held by a holder of the given type, or null. */
    public static RecyclerView.ViewHolder card(FragmentMyHealth health, Class<? extends RecyclerView.ViewHolder> type) {
        RecyclerView cards = health.getBinding().moduleContainerRecyclerView;
        for (int i = 0; i < cards.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = cards.getChildViewHolder(cards.getChildAt(i));
            if (type.isInstance(holder) && holder.itemView.isShown()) return holder;
        }
        return null;
    }

    /** Scrolls the tab's list to the card of the given type, as a member does, and answers it. */
    public static RecyclerView.ViewHolder scrollTo(FragmentMyHealth health, Class<? extends RecyclerView.ViewHolder> type) {
        RecyclerView cards = health.getBinding().moduleContainerRecyclerView;
        for (int i = 0; card(health, type) == null && i < cards.getAdapter().getItemCount(); i++) {
            cards.scrollToPosition(i);
            SignedInMember.await(() -> !cards.isLayoutRequested());
        }
        return card(health, type);
    }

    /** Starts the activity the app just asked for. */
    static <T extends Activity> T next(Class<T> type) {
        return nextScreen(type).get();
    }

    /** As next, answering the screen's controller. */
    static <T extends Activity> ActivityController<T> nextScreen(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " but got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Opens home from the launcher, taps its Health tab and the step card; answers the steps screen.*/
    static StepsActivity openStepsFromTheTab() {
        FragmentMyHealth health = openHealthTab(SignedInMember.openHome());
        View card = card(health, StepsHolder.class).itemView;
        card.performClick();
        return next(StepsActivity.class);
    }

    /** The server's events of this member of the given type, through api/Search/GetAllEvents. */
    static JsonArray serverEvents(StubServer server, String profileId, String eventTypeId) {
        try {
            JsonObject q = new JsonObject();
            q.addProperty("EntityID", profileId);
            q.addProperty("EventTypeID", eventTypeId);
            return JsonParser.parseString(SignedInMember.post(server, "api/Search/GetAllEvents", q.toString())).getAsJsonObject().getAsJsonArray("LightEventList");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
