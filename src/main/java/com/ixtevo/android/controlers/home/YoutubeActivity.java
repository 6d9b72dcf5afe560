/*
 * Plays a single YouTube video or playlist, opened through launch with an ID and a type. onCreate
 * reads both extras, starts player initialization with the API key and locks the screen to
 * portrait. Once the player is ready, type 1 loads a video and any other type loads a playlist.
 * Tapping the root layout goes back, and onDestroy releases the player.
 */
package com.ixtevo.android.controlers.home;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.home.listeners.YoutubeOpenListener;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.databinding.ActivityYoutubeBinding;
import com.ixtevo.android.models.common.Constants;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YoutubeActivity extends YouTubeFailureRecoveryActivity implements View.OnClickListener,
    YouTubePlayer.PlayerStateChangeListener {

    public static final String TAG2 = YoutubeActivity.class.getSimpleName();

    public ActivityYoutubeBinding binding;
    public YouTubePlayer player;
    public String videoId;
    /**
     * Defaults to 1 when the extra is missing, so callers that omit it get single-video playback.
     */
    public int type;

    public static void launch(Activity activity, String videoId, int type, ActivityOptions options) {
        Intent intent = new Intent(activity, YoutubeActivity.class);
        intent.putExtra("videoID", videoId);
        intent.putExtra("type", type);
        // Transition options are only used on Lollipop and later. If the system rejects the
        // options bundle with IllegalArgumentException, the activity is started again without
        // them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && options != null) {
            try {
                activity.startActivity(intent, options.toBundle());
            } catch (IllegalArgumentException e) {
                activity.startActivity(intent);
            }
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
        boolean wasRestored) {
        this.player = player;
        player.setShowFullscreenButton(false);
        this.player.setPlayerStateChangeListener(this);
        int flags = this.player.getFullscreenControlFlags();
        // ORs 4 into the player's current flags, keeping any flags it already had.
        flags = flags | 4;
        this.player.setFullscreenControlFlags(flags);
        // A restored player resumes what it was showing, so a video or playlist is only loaded on
        // a fresh start.
        if (!wasRestored) {
            if(type == 1) {
                player.loadVideo(videoId, 0);
            } else {
                // For any type other than 1, videoId holds a playlist ID, and playback starts at
                // its first entry from time zero.
                player.loadPlaylist(videoId, 0, 0);
            }
        }
    }

    @Override
    public YouTubePlayer.Provider getPlayerProvider() {
        // Used by the base class to retry initialization after the recovery screen.
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    @Override
    public void showInitializationError(YouTubeInitializationResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.youtube_player_warning);
        builder.setCancelable(false);
        builder.setTitle(R.string.str_warning);

        // The dialog is not cancelable, so the OK button and its YoutubeOpenListener are the only
        // way out of it.
        builder.setPositiveButton(this.getString(R.string.ok), new YoutubeOpenListener(this));
        builder.show();
    }

    @Override
    public void onClick(View view) {
        // An IllegalStateException thrown while going back is logged as a warning instead of
        // crashing the activity.
        try {
            onBackPressed();
        } catch (IllegalStateException exception) {
            BaseFragmentDagger_MembersInjector.logWarnException(TAG2, exception);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (ActivityYoutubeBinding) DataBindingUtil.setContentView(this,
            R.layout.activity_youtube);

        videoId = getIntent().getStringExtra("videoID");
        type = getIntent().getIntExtra("type", 1);
        YouTubePlayerView youTubePlayerView = binding.youtubePlayer;
        String developerKey = Constants.GOOGLE_API_KEY;
        youTubePlayerView.initialize(developerKey, this);
        YoutubeActivity.this.setRequestedOrientation(
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.rootLayout.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // The null check covers a player that never finished initializing, and clearing the field
        // drops the released reference.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
