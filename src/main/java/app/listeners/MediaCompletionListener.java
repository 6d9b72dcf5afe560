/*
 * Stops the alert sound on the alert-type screen when the media player finishes playing a clip.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.ixtevo.android.controlers.medicine.MedicationAlertTypeActivity;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MedicationAlertTypeActivity activity;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // A player set to loop never reports completion, so this only runs for clips that play
        // once.
        activity.stopSound();
    }

    public MediaCompletionListener(MedicationAlertTypeActivity medicationAlertTypeActivity) {
        activity = medicationAlertTypeActivity;
    }
}
