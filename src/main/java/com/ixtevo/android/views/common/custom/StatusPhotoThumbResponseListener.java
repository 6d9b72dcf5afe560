package com.ixtevo.android.views.common.custom;

import com.android.volley.Response;
import com.ixtevo.android.utilities.BackgroundWorkerExtendedRunnable;
import com.ixtevo.android.utilities.workerthreads.ProcessPhotoAsync;

/**
 * Receives the small thumbnail of a StatusPhotoImageView's content and saves it on a worker
 * thread; the view hears MESSAGE_THUMB_SAVED with the adapter position once the file is written.
 */
public class StatusPhotoThumbResponseListener implements Response.Listener<String> {
    public final StatusPhotoImageView view;
    public final int position;

    public StatusPhotoThumbResponseListener(StatusPhotoImageView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void onResponse(String response) {
        // Image size type 3 is the small thumbnail.
        ProcessPhotoAsync worker = new ProcessPhotoAsync(StatusPhotoImageView.MESSAGE_THUMB_SAVED,
                view.handler, view.getContext(), 3, position);
        worker.input = response;
        worker.workerHandler.post(new BackgroundWorkerExtendedRunnable(worker));
    }
}
