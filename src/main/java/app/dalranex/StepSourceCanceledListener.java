/*
 * Runs when the step source selection screen's Play services Task is canceled. It logs a
 * subscribing problem, shows a short try-again toast and hides the first-connection progress bar
 * so the screen leaves its loading state. No connection or alarm state is changed.
 */
package app.dalranex;

import android.view.View;
import android.widget.Toast;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.dalranex.StepSourceSelectionActivity;
import com.google.android.gms.tasks.OnCanceledListener;

import java.util.Objects;

public final class StepSourceCanceledListener implements OnCanceledListener {

    public final StepSourceSelectionActivity activity;

    public StepSourceCanceledListener(StepSourceSelectionActivity stepSourceSelectionActivity) {
        this.activity = stepSourceSelectionActivity;
    }

    @Override
    public final void onCanceled() {
        StepSourceSelectionActivity stepSourceSelectionActivity = this.activity;
        Objects.requireNonNull(stepSourceSelectionActivity);
        BaseFragmentDagger_MembersInjector.logInfo(StepSourceSelectionActivity.TAG, "There was a problem subscribing.");
        // The message comes from a string resource, so it follows the device's locale.
        Toast.makeText(stepSourceSelectionActivity, R.string.str_something_occurred_try_again, Toast.LENGTH_SHORT).show();
        // GONE removes the progress view from the layout.
        stepSourceSelectionActivity.binding.firstConnectionBinding.progressBar.setVisibility(View.GONE);
    }
}
