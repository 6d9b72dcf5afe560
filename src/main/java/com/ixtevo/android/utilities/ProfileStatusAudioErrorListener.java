package com.ixtevo.android.utilities;

import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;
import com.ixtevo.android.views.common.custom.SoundViewer;

/**
 * Restores the audio viewer after a failed download, so the same controls work for another
 * attempt.
 */
public final class ProfileStatusAudioErrorListener extends CustomVolleyErrorListener {

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        // After the base handling, the busy tag is cleared and the spinner is hidden. The
        // viewer becomes clickable again.
        super.onErrorResponse(volleyerror);
        viewer.setTag(Boolean.valueOf(false));
        progressBar.setVisibility(View.GONE);
        viewer.setClickable(true);
    }
    public final ProgressBar progressBar;
    public final SoundViewer viewer;

    public ProfileStatusAudioErrorListener(SoundViewer soundviewer, ProgressBar progressbar) {
        super();
        viewer = soundviewer;
        progressBar = progressbar;
    }
}
