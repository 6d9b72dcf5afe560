/*
 * Stand-in for the YouTube Android Player API (YouTubePlayer), which no Maven repository serves.
 * Only the player members the project's screen uses; the listener interfaces declare only what
 * the project implements.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void setShowFullscreenButton(boolean show);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    int getFullscreenControlFlags();

    void setFullscreenControlFlags(int flags);

    void loadVideo(String videoId, int timeMillis);

    void loadPlaylist(String playlistId, int startIndex, int timeMillis);

    void release();

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlayerStateChangeListener {
    }
}
