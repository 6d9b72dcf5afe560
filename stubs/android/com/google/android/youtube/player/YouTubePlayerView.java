/*
 * Stand-in for the YouTube Android Player API (YouTubePlayerView), which no Maven repository
 * serves. The real view binds to the YouTube app's player service, which this stand-in cannot
 * do: initialize reports SERVICE_MISSING when the YouTube app is not installed (with or without a
 * developer key) and, when it is, refuses an empty key and reports ERROR_CONNECTING_TO_SERVICE.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        YouTubeInitializationResult result;
        try {
            getContext().getPackageManager().getPackageInfo(YOUTUBE_PACKAGE, 0);
            // the key is checked only where there is a service to hand it to
            if (TextUtils.isEmpty(developerKey)) {
                throw new IllegalArgumentException("Developer key cannot be null or empty");
            }
            result = YouTubeInitializationResult.ERROR_CONNECTING_TO_SERVICE;
        } catch (PackageManager.NameNotFoundException e) {
            result = YouTubeInitializationResult.SERVICE_MISSING;
        }
        final YouTubeInitializationResult failure = result;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationFailure(YouTubePlayerView.this, failure);
            }
        });
    }
}
