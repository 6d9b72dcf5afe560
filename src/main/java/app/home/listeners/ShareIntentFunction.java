/*
 * Kotlin function callback that starts the given share intent from the pinned feed screen.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.PinnedFeedListActivity;
import com.ixtevo.android.models.common.ShareIntent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShareIntentFunction implements Function1 {
    public final PinnedFeedListActivity activity;

    @Override
    public final Object invoke(Object p1) {
        PinnedFeedListActivity activity = this.activity;
        ShareIntent intent = (ShareIntent) p1;
        // p1 is cast to ShareIntent, so another type throws ClassCastException before anything is
        // started.
        BaseFragmentDagger_MembersInjector.startShareIntent(intent, activity);
        return Unit.INSTANCE;
    }

    public ShareIntentFunction(PinnedFeedListActivity activity) {
        this.activity = activity;
    }
}
