/*
 * The whole row is built in code inside a rounded border. The first togglePlayback creates a
 * MediaPlayer for soundPath and prepares it synchronously; later calls pause or resume that same
 * player. stopPlayback releases the player and resets the row, and it runs on completion, on a new
 * path, on a failed start and on detach. While a player is playing, progressUpdater reposts itself
 * on the main handler every 200 ms, and each run sets the playing time and the PlayedGraph
 * fraction from the player position measured against totalTime. The color setters store their
 * color but apply it at once only while the view is in the matching state.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;

import java.util.Locale;

/**
 * Player row of an audio status: mic icon, play/pause button, a graph of the part played, the
 * playing time, the total time and a remove (cross) button. setSoundPath names the file and
 * togglePlayback starts, pauses or resumes it; the owner calls it from its click listener on this
 * view. Times show as m:ss.
 */
public class SoundViewer extends LinearLayout {

    /**
     * Told when the cross button is tapped.
     */
    public interface SoundViewerCrossButtonListener {
        /**
         * Called from the cross button's click listener, so it runs on the UI thread.
         */
        void onCrossButtonClicked();
    }

    public final ImageView micImageView;
    public final ImageView playButton;
    public final GradientDrawable playButtonBackground;
    public final PlayedGraph graph;
    public final TextView playingTimeTextView;
    public final TextView totalTimeTextView;
    public final ImageView crossButton;
    public final GradientDrawable border;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposting stops once the player is null or not playing, so after a pause one last run shows
     * the paused position and the chain ends.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                handler.postDelayed(this, 200);
            }
        }
    };

    /**
     * Null when nothing is loaded; otherwise it is a prepared player, either playing or paused.
     */
    public MediaPlayer mediaPlayer;
    public String soundPath;
    /**
     * In milliseconds; it is the denominator of the graph fraction and stays 0 until a duration is
     * known.
     */
    public long totalTime;
    /**
     * Applied to the playing time when playback starts; the after-stop color is applied by
     * stopPlayback.
     */
    public int playingTimeColor = Color.DKGRAY;
    public int playingTimeColorAfterStop = Color.DKGRAY;
    /**
     * Field initializers run before the constructor body, so the play button stroke starts light
     * gray.
     */
    public int playButtonStrokeColor = Color.LTGRAY;
    public SoundViewerCrossButtonListener crossButtonListener;

    public SoundViewer(Context context) {
        this(context, null);
    }

    public SoundViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        final int padding = dp(6);
        setPadding(padding, padding, padding, padding);

        border = new GradientDrawable();
        border.setCornerRadius(dp(20));
        border.setStroke(dp(1), Color.LTGRAY);
        setBackground(border);

        micImageView = new ImageView(context);
        micImageView.setImageResource(android.R.drawable.ic_btn_speak_now);
        addView(micImageView, new LayoutParams(dp(24), dp(24)));

        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButtonBackground = new GradientDrawable();
        playButtonBackground.setShape(GradientDrawable.OVAL);
        playButtonBackground.setStroke(dp(2), playButtonStrokeColor);
        playButton.setBackground(playButtonBackground);
        playButton.setPadding(dp(4), dp(4), dp(4), dp(4));
        addView(playButton, new LayoutParams(dp(36), dp(36)));

        graph = new PlayedGraph(context);
        // Width 0 with weight 1 lets the graph fill the space between the play button and the two
        // times.
        final LayoutParams graphParams = new LayoutParams(0, dp(24), 1f);
        graphParams.setMargins(dp(8), 0, dp(8), 0);
        addView(graph, graphParams);

        playingTimeTextView = new TextView(context);
        playingTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(playingTimeTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        totalTimeTextView = new TextView(context);
        totalTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        totalTimeTextView.setPadding(dp(4), 0, dp(4), 0);
        addView(totalTimeTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        crossButton = new ImageView(context);
        crossButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        crossButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on the cross does nothing.
                if (crossButtonListener != null) {
                    crossButtonListener.onCrossButtonClicked();
                }
            }
        });
        addView(crossButton, new LayoutParams(dp(24), dp(24)));

        // Both times start at 0:00.
        setTotalTimeToTotalTimeTextView(0);
    }

    public int dp(int value) {
        // The cast truncates, e.g. 6 dp at density 1.5 gives 9 px, and 1 dp at 0.75 gives 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Leftover milliseconds are dropped and minutes are not capped: 83,500 ms shows "1:23" and
     * 3,723,000 ms shows "62:03".
     */
    public static String formatTime(long millis) {
        final long seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Names the file to play. A different file stops the one playing.
     */
    public void setSoundPath(String path) {
        // A non-null path equal to the current one returns early, keeping a paused player and its
        // position; a null path always stops playback.
        if (path != null && path.equals(soundPath)) {
            return;
        }
        stopPlayback();
        soundPath = path;
    }

    /**
     * Starts the file from the beginning, or pauses or resumes it.
     */
    public void togglePlayback() {
        // An existing player is toggled rather than restarted, so resuming continues from the
        // paused position.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playButton.setImageResource(android.R.drawable.ic_media_play);
            } else {
                mediaPlayer.start();
                playButton.setImageResource(android.R.drawable.ic_media_pause);
                // Posting again restarts the progress chain, which ended when the pause made
                // isPlaying false.
                handler.post(progressUpdater);
            }
            return;
        }
        if (soundPath == null) {
            return;
        }
        try {
            // Execution gets here only while the field is null, that is, before the first start or
            // after stopPlayback.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(soundPath);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releasing on completion means the next toggle starts the file from the
                    // beginning with a new player.
                    stopPlayback();
                }
            });
            // prepare() blocks the calling thread until the file is ready, and the duration read
            // next is only valid after it.
            mediaPlayer.prepare();
            // getDuration gives milliseconds, which become both the total-time text and the graph
            // denominator.
            setTotalTimeToTotalTimeTextView(mediaPlayer.getDuration());
            mediaPlayer.start();
            playButton.setImageResource(android.R.drawable.ic_media_pause);
            playingTimeTextView.setTextColor(playingTimeColor);
            handler.post(progressUpdater);
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logException("SoundViewer", e);
            stopPlayback();
        }
    }

    /**
     * Releases the player and shows the row as not played.
     */
    public void stopPlayback() {
        // Removing pending runs first ends the progress chain before the player goes away.
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Null is what the other methods read as "no player".
            mediaPlayer = null;
        }
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playingTimeTextView.setTextColor(playingTimeColorAfterStop);
        // The playing time and graph go back to zero, but the total time keeps the last duration.
        playingTimeTextView.setText(formatTime(0));
        graph.setFraction(0f);
    }

    public void updateProgress() {
        if (mediaPlayer == null) {
            return;
        }
        final int position = mediaPlayer.getCurrentPosition();
        playingTimeTextView.setText(formatTime(position));
        // E.g. 30,000 ms into a 120,000 ms sound gives 0.25; min caps a position past the end at
        // 1, and an unknown total gives 0.
        graph.setFraction(totalTime > 0 ? Math.min(1f, position / (float) totalTime) : 0f);
    }

    /**
     * The length of the sound in milliseconds.
     */
    public void setTotalTimeToTotalTimeTextView(long millis) {
        totalTime = millis;
        totalTimeTextView.setText(formatTime(millis));
        // The playing time is reset only when no player exists, so a live time is not overwritten.
        if (mediaPlayer == null) {
            playingTimeTextView.setText(formatTime(0));
        }
    }

    public void setMicImageViewVisibility(int visibility) {
        micImageView.setVisibility(visibility);
    }

    public void setCrossButtonVisibility(int visibility) {
        crossButton.setVisibility(visibility);
    }

    public void setCrossButtonClickListener(SoundViewerCrossButtonListener listener) {
        crossButtonListener = listener;
    }

    public void setCrossButtonColor(int color) {
        crossButton.setColorFilter(color);
    }

    public void setMicImageColor(int color) {
        micImageView.setColorFilter(color);
    }

    public void setPlayButtonImageColor(int color) {
        playButton.setColorFilter(color);
    }

    public void setPlayButtonImageStrokeColor(int color) {
        playButtonStrokeColor = color;
        // The stroke keeps the 2 dp width set in the constructor.
        playButtonBackground.setStroke(dp(2), color);
    }

    public void setSoundVisualizerGraphColor(int color) {
        // Paint.setColor also sets the alpha, which onDraw reads to derive the faint track.
        graph.paint.setColor(color);
        graph.invalidate();
    }

    public void setTotalTimeTextViewColor(int color) {
        totalTimeTextView.setTextColor(color);
    }

    public void setPlayingTimeTextViewColor(int color) {
        playingTimeColor = color;
        // While no player exists the color waits until playback next starts.
        if (mediaPlayer != null) {
            playingTimeTextView.setTextColor(color);
        }
    }

    public void setPlayingTimeColorAfterStop(int color) {
        playingTimeColorAfterStop = color;
        // While a player exists the color waits until the next stop.
        if (mediaPlayer == null) {
            playingTimeTextView.setTextColor(color);
        }
    }

    /**
     * The rounded border behind the row; null shows none.
     */
    public void setBorderBackground(Drawable drawable) {
        // This replaces the drawable the constructor set, while the border field still holds the
        // old one.
        setBackground(drawable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releasing on detach stops audio from continuing after the view leaves the window.
        stopPlayback();
    }

    /**
     * A line across the view, drawn faint and then solid over the part already played.
     */
    public static class PlayedGraph extends View {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Set from updateProgress and stopPlayback, always between 0 and 1.
         */
        public float fraction;

        public PlayedGraph(Context context) {
            super(context);
            paint.setColor(Color.GRAY);
            // Round caps stick out half a stroke past each end, so the lines are inset by one
            // stroke width.
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        public void setFraction(float fraction) {
            this.fraction = fraction;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            final float y = getHeight() / 2f;
            // E.g. a height of 24 px puts the line at y 12 with a 4 px stroke.
            final float stroke = getHeight() / 6f;
            final int alpha = paint.getAlpha();
            paint.setStrokeWidth(stroke);
            // The full track is drawn at a third of the paint's alpha, e.g. 255 becomes 85.
            paint.setAlpha(alpha / 3);
            canvas.drawLine(stroke, y, getWidth() - stroke, y, paint);
            // Restoring the alpha keeps the played part solid, and the next draw derives the faint
            // track from the same value.
            paint.setAlpha(alpha);
            // E.g. width 200, stroke 4 and fraction 0.25 end the solid line at 4 + 192 × 0.25 =
            // 52.
            canvas.drawLine(stroke, y, stroke + (getWidth() - 2 * stroke) * fraction, y, paint);
        }
    }
}
