/*
 * Kotlin function object that passes a ShareIntent to startShareIntent, together with the held
 * step-rank preview activity.
 */
package app.feed.callbacks;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.StepRankPreviewActivity;
import com.ixtevo.android.models.common.ShareIntent;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StepRankShareIntentCallback implements Function1<ShareIntent, Unit> {

    public final StepRankPreviewActivity activity;

    public StepRankShareIntentCallback(final StepRankPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(ShareIntent shareIntent) {
        final StepRankPreviewActivity stepRankPreviewActivity = activity;
        // Throws a NullPointerException when the callback was built without an activity, before
        // any share starts.
        Objects.requireNonNull(stepRankPreviewActivity);
        BaseFragmentDagger_MembersInjector.startShareIntent(shareIntent, stepRankPreviewActivity);
        // A Function1 with a Unit result must return Unit.INSTANCE rather than null.
        return Unit.INSTANCE;
    }
}
