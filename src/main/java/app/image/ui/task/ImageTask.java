package app.image.ui.task;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.ixtevo.android.controlers.home.dialog.GroupDialog;

/**
 * Posted to the main thread by JoinGroupRequestObserver once a request to join a public group has
 * succeeded: shows the group disclaimer, as the other join paths (CorporateConnectObserver,
 * GroupJoinResultObserver) do. Skipped when the activity is already going away.
 */
public final class ImageTask implements Runnable {
    public final Activity activity;
    public final FragmentManager fragmentManager;

    public ImageTask(Activity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void run() {
        if (activity == null || fragmentManager == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        GroupDialog.showDisclaimer(activity, fragmentManager);
    }
}
