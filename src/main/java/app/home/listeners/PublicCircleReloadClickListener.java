/*
 * Click handler whose only effect is hiding the activity's feed header. Unlike
 * PublicCircleRefreshClickListener3, it does not run any feed option.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.PublicCircleActivity;

public final class PublicCircleReloadClickListener implements View.OnClickListener {
    public final PublicCircleActivity activity;

    public PublicCircleReloadClickListener(PublicCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideFeedHeader();
    }

}
