/*
 * Runs when the Play services Task it is attached to is canceled. It logs a subscribing problem
 * under the health settings activity's tag, then calls showGoogleFitUses on the activity it was
 * given at construction.
 */
package app.dalranex;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.dalranex.MyHealthSettingsActivity;
import com.google.android.gms.tasks.OnCanceledListener;

import java.util.Objects;

public final class HealthSettingsCanceledListener implements OnCanceledListener {

    public final MyHealthSettingsActivity activity;

    public HealthSettingsCanceledListener(MyHealthSettingsActivity myHealthSettingsActivity) {
        this.activity = myHealthSettingsActivity;
    }

    @Override
    public final void onCanceled() {
        MyHealthSettingsActivity myHealthSettingsActivity = this.activity;
        // Throws NullPointerException before logging if the listener was built with a null
        // activity.
        Objects.requireNonNull(myHealthSettingsActivity);
        BaseFragmentDagger_MembersInjector.logInfo(MyHealthSettingsActivity.TAG, "There was a problem subscribing.");
        myHealthSettingsActivity.showGoogleFitUses();
    }
}
