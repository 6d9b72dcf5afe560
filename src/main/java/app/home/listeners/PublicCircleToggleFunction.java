/*
 * Kotlin Function1 that shows the activity's progress for true and dismisses it for false.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.PublicCircleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PublicCircleToggleFunction implements Function1<Boolean, Unit> {
    public final PublicCircleActivity activity;

    public PublicCircleToggleFunction(PublicCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Boolean show) {
        PublicCircleActivity self = activity;

        if (show)
            self.showProgress();
        else
            self.dismissProgress();

        // Unit.INSTANCE is the value Kotlin callers expect back from a function typed to return
        // Unit.
        return Unit.INSTANCE;
    }

}
