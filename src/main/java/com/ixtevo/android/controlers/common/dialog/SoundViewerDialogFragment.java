/*
 * Records audio while a full-screen dialog is in the foreground. onResume starts recording through
 * SoundManager and animates a RoundSoundLevelViewer; onPause stops both and decides whether the
 * take counts. A take is reported to SoundViewerDialogFragmentListener only when recording started
 * and at least resumeDelayMs passed before the pause, and shorter takes produce a tap-and-hold
 * toast instead. The handler, delayRunnable and the delayElapsed and recording flags are the state
 * shared between those two callbacks, and the flags are reset on each resume.
 */
package com.ixtevo.android.controlers.common.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.SoundManager;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.views.mycircle.custom.RoundSoundLevelViewer;

import java.util.ArrayList;

public class SoundViewerDialogFragment extends DialogFragment implements RoundSoundLevelViewer.TimeUpListener {


    /**
     * Passed to the viewer in onCreateView, so changing it afterwards does not reach the viewer.
     */
    public long recordDurationMs = 60 * 1000;//60sec
    /**
     * Minimum time between resume and pause for a recording to be reported.
     */
    public long resumeDelayMs = 1000;//1sec

    /**
     * Set by delayRunnable once resumeDelayMs has passed after onResume, and reset to false on
     * every resume.
     */
    public boolean delayElapsed = false;
    /**
     * True only after SoundManager.setRecording(true) succeeded in the current resume.
     */
    public boolean recording = false;
    public RoundSoundLevelViewer soundLevelViewer;
    public SoundManager soundManager;
    public SoundViewerDialogFragmentListener listener;
    public int recorderColor;
    private Handler delayHandler;
    private final Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            delayElapsed = true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        soundManager = new SoundManager(getActivity());
        // A Handler built with no looper argument posts to the looper of the creating thread, here
        // the main thread from onCreate.
        delayHandler = new Handler();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // sets a semi-transparent window background
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_semitranparent);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sound_viewer_dialog, container, false);

        soundLevelViewer = (RoundSoundLevelViewer) v.findViewById(R.id.roundSoundLevelViewer);

        // The viewer shares this fragment's SoundManager, a link that onResume checks before
        // animating; recorderColor must be set before the view is created.
        soundLevelViewer.soundManager = soundManager;
        soundLevelViewer.timeUpListener = this;
        soundLevelViewer.setRecordDuration(recordDurationMs);
        soundLevelViewer.setRecorderColor(recorderColor);
        return v;
    }

    @Override
    public void onPause() {
        // Removing the pending runnable stops a late run from flipping delayElapsed after the
        // pause.
        delayHandler.removeCallbacks(delayRunnable);
        // stop the level animation and reset the recorder view
        ValueAnimator pulseAnimator = soundLevelViewer.pulseAnimator;
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        ValueAnimator timerAnimator = soundLevelViewer.timerAnimator;
        if (timerAnimator != null) {
            timerAnimator.cancel();
        }
        ArrayList<Integer> soundLevels = soundLevelViewer.soundLevels;
        if (soundLevels != null) {
            soundLevels.clear();
            // Removes any pending levelUpdater run from the viewer's handler, the updates that
            // onResume started with levelUpdater.run().
            soundLevelViewer.handler.removeCallbacks(soundLevelViewer.levelUpdater);
            soundLevelViewer.invalidate();
        }
        String resultPath = null;
        soundLevelViewer.setBackground(null);
        soundLevelViewer.setImageResource(R.drawable.recorder);
        // Recording stops before the result path is chosen below.
        soundManager.setRecording(false);
        if (listener != null) {
            // Three cases: recording with the delay elapsed reports the path of the message audio
            // file named soundManager.fileName; recording too early shows tap_and_hold and reports
            // nothing; not recording, as after a failed start, does nothing. Example: a pause 400
            // ms after resume with the default 1000 ms delay gives the toast. None of this runs
            // without a listener.
            if (delayElapsed && recording) {
                resultPath = AppFileManager.getInstance(soundManager.context)
                        .getMessageAudioFile(soundManager.fileName).getAbsoluteFile().toString();
            } else if (recording && !delayElapsed) {
                Toast.makeText(getActivity(), R.string.tap_and_hold,
                        Toast.LENGTH_SHORT).show();
            }

            if (resultPath != null) {
                listener.onRecordingSaved(resultPath);
            }
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean started = soundManager.setRecording(true);
        // Flags are reset before the start check so values from an earlier resume can't leak into
        // the next onPause; after a failed start recording stays false and onPause stays silent.
        delayElapsed = false;
        recording = false;
        if (!started) {
            Toast.makeText(getActivity(), R.string.mic_already_used,
                    Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }
        recording = true;
        if (soundLevelViewer.soundManager == null) {
            BaseFragmentDagger_MembersInjector.logDebug("Tag", "Error: Sound Manager is not linked with graph");
        } else {
            soundLevelViewer.setImageBitmap(null);
            soundLevelViewer.setBackgroundResource(R.drawable.semi_bg);
            soundLevelViewer.levelUpdater.run();
            float[] pulseRange = new float[2];
            float radius = soundLevelViewer.radius;
            // The pulse swings 20 either side of 1.5 times the radius: radius 100 gives center 150
            // and a range of 130 to 170, reversed forever, with a redraw on every update.
            float center = radius / 2.0F + radius;
            pulseRange[0] = center - 20.0F;
            pulseRange[1] = center + 20.0F;
            soundLevelViewer.pulseAnimator = ValueAnimator.ofFloat(pulseRange);
            soundLevelViewer.pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
            soundLevelViewer.pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
            soundLevelViewer.pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    soundLevelViewer.invalidate();
                }
            });
            soundLevelViewer.pulseAnimator.start();
            soundLevelViewer.timerAnimator.start();
        }
        // Posted last, so delayElapsed turns true resumeDelayMs after setup finishes; this line
        // isn't reached when the start failed.
        delayHandler.postDelayed(delayRunnable, resumeDelayMs);
    }

    /**
     * Receives the absolute path of the saved audio file.
     */
    public interface SoundViewerDialogFragmentListener {
        void onRecordingSaved(String audioLocalPath);
    }

}
