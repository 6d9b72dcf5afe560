/*
 * Kotlin function callback for joining a public circle. Only a Success result reaches the
 * activity's onJoinedSuccess.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.PublicCircleActivity;
import com.ixtevo.android.domain.Results;
import com.ixtevo.android.domain.Success;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PublicCircleResultsFunction implements Function1<Object, Unit> {
    public final PublicCircleActivity activity;

    @Override
    public final Unit invoke(Object p1) {
        PublicCircleActivity activity = this.activity;
        Results results = (Results) p1;
        // Results that are not Success, and null (instanceof is false for null), are ignored
        // without any notice.
        if (results instanceof Success) {
            activity.onJoinedSuccess();
        }
        // Unit.INSTANCE is the required return value for a Kotlin Function1 that returns Unit.
        return Unit.INSTANCE;
    }

    public PublicCircleResultsFunction(PublicCircleActivity activity) {
        this.activity = activity;
    }
}
