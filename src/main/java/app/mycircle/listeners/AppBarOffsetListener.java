/*
 * Maps the app bar's vertical offset to three scroll states and reports one to MyProfileActivity's
 * state listener only when it differs from getScrollState(). Nothing is reported while the
 * listener is null.
 */
package app.mycircle.listeners;

import com.ixtevo.android.controlers.mycircle.MyProfileActivity;
import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final MyProfileActivity activity;
    public AppBarOffsetListener(MyProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 reports state 2 and raises the detail container. An offset whose magnitude
        // reaches getTotalScrollRange reports state 1 and raises the toolbar. Math.abs is needed
        // because offsets grow negative as the bar collapses. Example: with a range of 300, -300
        // is collapsed and -120 reports state 0 without reordering any views.
        if (verticalOffset == 0) { // Fully Expanded
            if (this.activity.getStateChangeListener() != null) {
                if (this.activity.getScrollState() != 2) {
                    this.activity.getStateChangeListener().onStateChanged(2);
                    this.activity.binding.detailContainer.bringToFront();

                }
            }

        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) { // Fully Collapsed
            if (this.activity.getStateChangeListener() != null) {
                if (this.activity.getScrollState() != 1) {
                    this.activity.getStateChangeListener().onStateChanged(1);
                    this.activity.binding.toolbar.bringToFront();
                }
            }
        } else { // In Between
            if (this.activity.getStateChangeListener() != null) {
                if (this.activity.getScrollState() != 0) {
                    this.activity.getStateChangeListener().onStateChanged(0);
                }
            }
        }

    }
}
