/*
 * Click handler that hides the feed header on the public circle screen. The clicked view is not
 * used.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.PublicCircleActivity;

public final class PublicCircleClickListener3 implements View.OnClickListener {
    public final PublicCircleActivity activity;

    public PublicCircleClickListener3(PublicCircleActivity publicCircleActivity) {
        this.activity = publicCircleActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.hideFeedHeader();
    }
}
