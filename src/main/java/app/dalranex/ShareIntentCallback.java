/*
 * Kotlin Function1 callback that receives a ShareIntent and launches it from the activity ranking
 * screen through launchShareIntent. It returns Unit.INSTANCE, as a Unit-returning Kotlin lambda
 * requires, and an argument that is not a ShareIntent fails the cast.
 */
package app.dalranex;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.dalranex.ActivityRankingActivity;
import com.ixtevo.android.models.common.ShareIntent;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShareIntentCallback implements Function1 {

    public final ActivityRankingActivity activity;

    public ShareIntentCallback(ActivityRankingActivity activityRankingActivity) {
        this.activity = activityRankingActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        ActivityRankingActivity activityRankingActivity = this.activity;
        ShareIntent shareIntent = (ShareIntent) obj;
        // Throws NullPointerException before the launch if the listener was built with a null
        // activity.
        Objects.requireNonNull(activityRankingActivity);
        BaseFragmentDagger_MembersInjector.launchShareIntent(shareIntent, activityRankingActivity);
        return Unit.INSTANCE;
    }
}
