/*
 * Base binding type for the YouTube screen, holding the root LinearLayout and the
 * YouTubePlayerView so screen code can reach the player directly. The constructor only forwards
 * the binding arguments and stores both views.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.youtube.player.YouTubePlayerView;

public abstract class ActivityYoutubeBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final YouTubePlayerView youtubePlayer;

  public ActivityYoutubeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, YouTubePlayerView youtubePlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.youtubePlayer = youtubePlayer;
  }
}
