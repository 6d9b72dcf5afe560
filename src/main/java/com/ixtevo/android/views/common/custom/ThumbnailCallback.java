/*
 * Receives the result of a thumbnail API call for a CollageViewer: an error is only logged, while
 * a String payload is handed to ProcessPhotoAsync together with the viewer's handler, context and
 * position, and then run by posting it on that worker's own handler.
 */
package com.ixtevo.android.views.common.custom;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.ApiCallHelper.ApiEvents;
import com.ixtevo.android.utilities.BackgroundWorkerExtended;
import com.ixtevo.android.utilities.BackgroundWorkerExtendedRunnable;
import com.ixtevo.android.utilities.workerthreads.ProcessPhotoAsync;

public class ThumbnailCallback extends ApiEvents {
    public final CollageViewer viewer;
    public final int position;

    public ThumbnailCallback(CollageViewer viewer, int position, String imageName) {
        this.viewer = viewer;
        this.position = position;
    }

    @Override
    public void onError(String methodWorker, Exception error) {
        BaseFragmentDagger_MembersInjector.logError(CollageViewer.TAG, "method url: api/ProfileStatusContent/GetAProfileStatusThumbContent :: Error: " + methodWorker);
    }

    @Override
    public void onSuccess(Object data) {
        // The payload must be a String; any other type throws ClassCastException here.
        String imageData = (String)data;

        BackgroundWorkerExtended processPhotoAsync = new ProcessPhotoAsync(
                position, viewer.handler, viewer.getContext(),
                2, -1);

        processPhotoAsync.input = imageData;
        processPhotoAsync.workerHandler.post(new BackgroundWorkerExtendedRunnable(processPhotoAsync));
    }
}
