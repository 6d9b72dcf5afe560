/*
 * Back button handler for AddCircleActivity that hides the keyboard before running the activity's
 * back handling.
 */
package app.mycircle.listeners;

import android.view.View;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.mycircle.AddCircleActivity;
import com.ixtevo.android.utilities.ViewUtilities;

public final class AddCircleBackClickListener implements View.OnClickListener {
    public final AddCircleActivity activity;

    public AddCircleBackClickListener(AddCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            ViewUtilities.hideKeyboard(activity);
            activity.onBackPressed();
        } catch (IllegalStateException e) {
            // An IllegalStateException from either step is logged as a warning under the
            // activity's log tag, so it does not crash the click.
            BaseFragmentDagger_MembersInjector.logWarn(AddCircleActivity.Companion.getLOG_TAG(), e.getMessage());
        }
    }
}
