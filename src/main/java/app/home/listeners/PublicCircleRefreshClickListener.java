/*
 * Refetches the circle profile when the public circle refresh control is clicked.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.PublicCircleActivity;

public final class PublicCircleRefreshClickListener implements View.OnClickListener {
    public final PublicCircleActivity activity;

    @Override
    public final void onClick(View view) {
        activity.fetchCircleProfile();
    }

    public PublicCircleRefreshClickListener(PublicCircleActivity activity) {
        this.activity = activity;
    }
}
