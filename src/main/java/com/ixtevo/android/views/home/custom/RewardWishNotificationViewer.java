package com.ixtevo.android.views.home.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtevo.android.R;

/**
 * Wish list button of the reward page: the wish icon with a badge counting the wished rewards.
 */
public class RewardWishNotificationViewer extends M2NotificationViewer {

    public RewardWishNotificationViewer(Context context) {
        super(context);
        setImageResource(R.drawable.wish_button_normal);
    }

    public RewardWishNotificationViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.wish_button_normal);
    }

    public RewardWishNotificationViewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(R.drawable.wish_button_normal);
    }

    /**
     * The stored wish count; counts past Integer.MAX_VALUE show as that.
     */
    public void setNotificationCount(long count) {
        setNotificationCount((int) Math.min(count, Integer.MAX_VALUE));
    }
}
