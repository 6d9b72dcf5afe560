package app.home.listeners;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.PublicCircleActivity;
import com.ixtevo.android.controlers.home.PublicCircleOptionsShowListener;

public final class PublicCircleAnimateClickListener implements View.OnClickListener {
    public final PublicCircleActivity activity;

    @Override
    public final void onClick(View view) {
        PublicCircleActivity activity = this.activity;
        // The flag is set and the overlay root shown before the panel animates in, with a 200 ms
        // eased top_in. PublicCircleOptionsShowListener gets the animation callbacks.
        activity.isOverlayShown = true;
        activity.binding.optionsBinding.rootLayout.setVisibility(View.VISIBLE);
        Animation topInAnimation = AnimationUtils.loadAnimation(activity, R.anim.top_in);
        topInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        topInAnimation.setDuration(200L);
        topInAnimation.setAnimationListener(new PublicCircleOptionsShowListener(activity));
        activity.binding.optionsBinding.groupOptions.startAnimation(topInAnimation);
    }

    public PublicCircleAnimateClickListener(PublicCircleActivity activity) {
        this.activity = activity;
    }
}
