package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.PublicCircleActivity;

public final class PublicCircleClickListener implements View.OnClickListener {
    public final PublicCircleActivity circleActivity;
    @Override
    public final void onClick(View view) {
        PublicCircleActivity circleActivity = this.circleActivity;
        // Membership is requested only from status 0; the join state is refreshed on every click
        // regardless.
        if (circleActivity.membershipStatus == 0) {
            circleActivity.viewModel.requestMembership(2, circleActivity.circleId);
        }
        circleActivity.updateJoinState();
    }

    public PublicCircleClickListener(PublicCircleActivity circleActivity) {
        this.circleActivity = circleActivity;
    }
}
