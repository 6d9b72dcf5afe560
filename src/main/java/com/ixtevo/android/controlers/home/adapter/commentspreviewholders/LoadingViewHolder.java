/*
 * Holds a loading row with a Lottie animation view found by the id lottieAnim. The animation
 * starts when the holder is created, but the view starts hidden, so whoever shows the row must
 * make it visible.
 */
package com.ixtevo.android.controlers.home.adapter.commentspreviewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtevo.android.R;

public class LoadingViewHolder extends RecyclerView.ViewHolder {

    public LottieAnimationView animationView;

    public LoadingViewHolder(View itemView) {

        super(itemView);
        this.animationView = itemView.findViewById(R.id.lottieAnim);
        // Playback starts once, at creation, and the view is then hidden; nothing in this class
        // shows it again.
        animationView.playAnimation();
        animationView.setVisibility(View.GONE);
    }

}
