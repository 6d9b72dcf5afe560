/*
 * Holds a player's status as one of four int codes, starting at NOT_PLAYED_YET.
 */
package com.ixtevo.android.models.common;

public class YoutubePlayerState {
    public static final int NOT_PLAYED_YET = 0;
    public static final int PLAYING = 1;
    public static final int VIDEO_FEED_BACK = 2;
    public static final int RESUME_PLAY = 3;
    public int status = NOT_PLAYED_YET;
}
