package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.PublicCircleActivity;

/**
 * Click handler that only collapses the activity's top panel; it does not navigate back.
 */
public final class PublicCircleBackClickListener2 implements View.OnClickListener {
    public final PublicCircleActivity activity;

    @Override
    public final void onClick(View view) {
        PublicCircleActivity activity = this.activity;
        activity.hideTopPanel();
    }

    public PublicCircleBackClickListener2(PublicCircleActivity activity) {
        this.activity = activity;
    }
}
