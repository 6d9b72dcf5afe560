/*
 * Click handler whose only effect is hiding the public circle activity's top panel.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.PublicCircleActivity;

public final class PublicCircleRetryClickListener implements View.OnClickListener {
    public final PublicCircleActivity activity;

    public PublicCircleRetryClickListener(PublicCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideTopPanel();
    }
    
}
