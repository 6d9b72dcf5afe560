/*
 * Supplies a shared callback for the feed helper's click-done event; onDone ignores both the view
 * and the int argument and changes nothing.
 */
package app.feelings.dialog;

import android.view.View;

import com.ixtevo.android.controlers.home.dialog.ShareEarnBadgeDialog;
import com.ixtevo.android.utilities.FeedHelper;

public final class ShareBadgeClickListener implements FeedHelper.OnClickDone {
    public static final ShareBadgeClickListener INSTANCE = new ShareBadgeClickListener();

    @Override
    public final void onDone(View view, int i) {
    }
}
