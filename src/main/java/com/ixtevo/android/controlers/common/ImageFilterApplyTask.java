/*
 * Applies one filter off the main thread. onPreExecute shows the progress bar. doInBackground
 * copies the crop, or the original when there is no crop, and stores the filter's output in the
 * activity's editedBitmap. onPostExecute hides the bar and puts that bitmap into whichever of the
 * placeholder or the cropper view is visible.
 */
package com.ixtevo.android.controlers.common;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * Applies the filter tapped in the thumbnail strip to a copy of the crop (or of the full image)
 * and shows the result; FilterThumbAdapter keeps it as the activity's filterTask.
 */
public final class ImageFilterApplyTask extends AsyncTask<Void, Void, Void> {

    public final ImageFilterActivity activity;
    public final Filter filter;

    public ImageFilterApplyTask(ImageFilterActivity activity, Filter filter) {
        this.activity = activity;
        this.filter = filter;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        activity.imageProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public Void doInBackground(Void... params) {
        Bitmap fullBitmap;
        if (activity.croppedBitmap != null) {
            // The copy is a separate, mutable bitmap, so the filter never writes into
            // croppedBitmap or originalBitmap, and a later filter starts again from the unfiltered
            // source.
            fullBitmap = activity.croppedBitmap.copy(activity.croppedBitmap.getConfig(), true);
        } else {
            fullBitmap = activity.originalBitmap.copy(activity.originalBitmap.getConfig(), true);
        }
        activity.editedBitmap = filter.processFilter(fullBitmap);
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        activity.imageProgressBar.setVisibility(View.GONE);
        if (activity.placeholderView.getVisibility() == View.VISIBLE) {
            activity.placeholderView.setImageBitmap(activity.editedBitmap);
        } else {
            activity.cropperView.setImageBitmap(activity.editedBitmap);
        }
    }
}
