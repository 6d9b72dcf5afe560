/*
 * Adapts a Kotlin Function1 so each ShareIntent is handed, together with FamTimelineFragment, to
 * BaseFragmentDagger_MembersInjector.handleShareIntent.
 */
package app.mycircle.listeners;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.mycircle.FamTimelineFragment;
import com.ixtevo.android.models.common.ShareIntent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShareIntentHandler implements Function1<ShareIntent, Unit> {
    public final FamTimelineFragment fragment;
    public ShareIntentHandler(FamTimelineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(ShareIntent shareIntent) {
        BaseFragmentDagger_MembersInjector.handleShareIntent(shareIntent, this.fragment);
        // Kotlin callers of a Function1<ShareIntent, Unit> expect a Unit value back, so the shared
        // Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }
}
