/*
 * Click handler for the public circle screen whose only action is to call the activity's
 * hideTopPanel, whatever view was tapped.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.PublicCircleActivity;

public final class PublicCircleButtonClickListener implements View.OnClickListener {

    public final PublicCircleActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.hideTopPanel();
    }

    public PublicCircleButtonClickListener(PublicCircleActivity publicCircleActivity) {
        this.activity = publicCircleActivity;
    }
}
