/*
 * On click, hides the public circle's top panel and then shows the group disclaimer through the
 * activity's support fragment manager.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.PublicCircleActivity;
import com.ixtevo.android.controlers.home.dialog.GroupDialog;

public final class PublicCircleGroupClickListener implements View.OnClickListener {
    public final PublicCircleActivity activity;

    public PublicCircleGroupClickListener(PublicCircleActivity publicCircleActivity) {
        this.activity = publicCircleActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PublicCircleActivity publicCircleActivity = this.activity;
        publicCircleActivity.hideTopPanel();
        // Both steps run on every click, so repeated taps reach showDisclaimer each time.
        GroupDialog.showDisclaimer(publicCircleActivity, publicCircleActivity.getSupportFragmentManager());
    }
}
