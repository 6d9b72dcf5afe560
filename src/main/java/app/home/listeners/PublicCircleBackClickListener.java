/*
 * Forwards a click on any view to the public circle activity's onBackPressed, so the view acts
 * like the system back key.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.PublicCircleActivity;

public final class PublicCircleBackClickListener implements View.OnClickListener {
    public final PublicCircleActivity activity;

    public PublicCircleBackClickListener(PublicCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
