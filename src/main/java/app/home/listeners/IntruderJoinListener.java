/*
 * When the feed fragment asks for a join prompt, shows a short snackbar on the activity's root
 * layout. Its join action is handled by a PublicCircleRefreshClickListener bound to the same
 * activity.
 */
package app.home.listeners;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.PublicCircleActivity;
import com.ixtevo.android.controlers.home.PublicCircleFeedFragment;
import com.google.android.material.snackbar.Snackbar;

public final class IntruderJoinListener implements PublicCircleFeedFragment.IntruderListener {
    public final PublicCircleActivity activity;

    public IntruderJoinListener(PublicCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showJoinPrompt() {
        PublicCircleActivity self = activity;

        Snackbar snackbar = Snackbar.make(self.binding.rootLayout,
                self.getString(R.string.str_tap_to_join)
                , Snackbar.LENGTH_SHORT);
        // A new action listener is created for each prompt that is shown.
        snackbar.setAction(self.getString(R.string.str_join),
                new PublicCircleRefreshClickListener(self));
        snackbar.show();
    }

}
