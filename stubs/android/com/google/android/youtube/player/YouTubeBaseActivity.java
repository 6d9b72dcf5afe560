/*
 * Stand-in for the YouTube Android Player API (YouTubeBaseActivity), which no Maven repository
 * serves. The activity that hosts YouTubePlayerView; it adds nothing to Activity here.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
