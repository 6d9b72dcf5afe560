package app.home.listeners;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.PublicCircleActivity;
import com.ixtevo.android.controlers.home.PublicCircleActivity$2;

public final class PublicCircleAnimateClickListener implements View.OnClickListener {
    public final PublicCircleActivity activity;

    @Override
    public final void onClick(View view) {
        PublicCircleActivity activity = this.activity;
        // The flag is set and the overlay root shown before the panel animates in, with a 200 ms
        // eased top_in. PublicCircleActivity$2 gets the animation callbacks.
        activity.isOverlayShown = true;
        activity.binding.topOverlay.overlayRoot.setVisibility(View.VISIBLE);
        Animation topInAnimation = AnimationUtils.loadAnimation(activity, R.anim.top_in);
        topInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        topInAnimation.setDuration(200L);
        topInAnimation.setAnimationListener(new PublicCircleActivity$2(activity));
        activity.binding.topOverlay.overlayPanel.startAnimation(topInAnimation);
    }

    public PublicCircleAnimateClickListener(PublicCircleActivity activity) {
        this.activity = activity;
    }
}
