/*
 * Stand-in for android-gif-drawable's GifDrawable (its decoder is native and cannot load on the
 * JVM host). It shows the wrapped still image; start() plays one loop, which ends at once and
 * tells the animation listeners, stop() and seekTo() hold the position.
 */
package pl.droidsonroids.gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each start() posts one main-looper task that, unless stop() runs first, gives the listeners
 * (copied first) the next loop number, 0 then 1, leaving isRunning() true; seekTo only stores a
 * value nothing reads, unlike the library.
 */
public class GifDrawable extends Drawable implements Animatable {
    private final Drawable frame;
    private final List<AnimationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private int position;
    private int loop;

    public GifDrawable(Drawable frame) {
        this.frame = frame;
    }

    @Override
    public void start() {
        running = true;
        handler.post(() -> {
            if (running) {
                int finished = loop++;
                for (AnimationListener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationCompleted(finished);
                }
            }
        });
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public void seekTo(int position) {
        this.position = position;
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void draw(Canvas canvas) {
        frame.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        frame.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return frame.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        frame.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        frame.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return frame.getOpacity();
    }
}
