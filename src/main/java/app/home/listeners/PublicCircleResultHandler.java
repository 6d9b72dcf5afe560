/*
 * A Kotlin Function1 callback that calls onLeftSuccess on the public circle activity only when the
 * Results value is a Success, and ignores any other result. It returns Unit.INSTANCE, which a
 * Kotlin function returning Unit needs.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.PublicCircleActivity;
import com.ixtevo.android.domain.Results;
import com.ixtevo.android.domain.Success;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PublicCircleResultHandler implements Function1<Object, Unit> {
    public final PublicCircleActivity activity;

    @Override
    public final Unit invoke(Object obj) {
        PublicCircleActivity activity = this.activity;
        // A null argument passes the cast but fails the instanceof test, so it is ignored as well.
        Results results = (Results) obj;
        Objects.requireNonNull(activity);
        if (results instanceof Success) {
            activity.onLeftSuccess();
        }
        return Unit.INSTANCE;
    }

    public PublicCircleResultHandler(PublicCircleActivity activity) {
        this.activity = activity;
    }
}
