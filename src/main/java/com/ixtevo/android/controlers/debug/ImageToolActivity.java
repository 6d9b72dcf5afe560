/*
 * Screen that re-encodes a bitmap as JPEG at the quality picked on a seek bar and previews the
 * saved file. onCreate fills the gallery send layout's adapter with gallery items fetched in
 * "DESC" order and registers the seek bar. Each progress change cancels any running Process task
 * and starts a new one. A finished task stores its file path in imagePath, which showInfoClicked
 * passes to ImagePropertyDialog.
 */
package com.ixtevo.android.controlers.debug;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.controlers.common.dialog.ImagePropertyDialog;
import com.ixtevo.android.controlers.mycircle.adapters.ImageGalleryAdapter;
import com.ixtevo.android.databinding.ActivityImageToolBinding;
import com.ixtevo.android.models.common.GalleryItem;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.views.common.custom.GalleryImageSendLayout;

import java.io.File;
import java.util.List;

public class ImageToolActivity extends SupportActivity implements GalleryImageSendLayout.ImageSendClickListener, SeekBar.OnSeekBarChangeListener {

    public ActivityImageToolBinding binding;
    public String imagePath;
    public String originalPath;
    public Bitmap bitmap;
    /**
     * Holds the newest encoding task; it is replaced on every seek bar change, so only the latest
     * quality's result reaches the preview.
     */
    public Process processTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_tool);
        binding.gallerySendLayout.setImageSendListener(this);
        GalleryImageSendLayout sendLayout = binding.gallerySendLayout;
        ImageGalleryAdapter adapter = sendLayout.adapter;
        List<GalleryItem> items = ImageUtils.getGalleryItems(sendLayout.getContext(), "DESC");
        // The list is assigned directly to the adapter, so notifyDataSetChanged is required for
        // the gallery to redraw.
        adapter.items = items;
        adapter.notifyDataSetChanged();
        binding.seekBarTextView.setText("0");
        ((SeekBar) findViewById(R.id.qualitySeekBar)).setOnSeekBarChangeListener(this);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        binding.seekBarTextView.setText(String.valueOf(progress));
        // fromUser is not checked, so programmatic progress changes also start an encoding.
        startProcessing(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    public void showInfoClicked(View view) {
        ImagePropertyDialog fragment = new ImagePropertyDialog();
        Bundle arg = new Bundle();
        // The dialog has to read this same key; imagePath stays null until the first task
        // finishes.
        arg.putString("com.ixteVo.ImagePropertyDialog.imagePath", imagePath);
        fragment.setArguments(arg);
        fragment.show(getSupportFragmentManager(), "fs");
    }

    /**
     * Dragging from 10 to 12 fires progress 11 and then 12: the task for 11 is cancelled and only
     * the JPEG for 12 is shown.
     */
    public void startProcessing(int progress) {
        if (processTask == null) {
            processTask = new Process(this, bitmap);
        } else {
            // A cancelled AsyncTask skips onPostExecute, so stale results are dropped. Because an
            // AsyncTask can execute only once, a fresh instance is built.
            processTask.cancel(true);
            processTask = new Process(this, bitmap);
        }
        processTask.execute(progress);
    }

    public class Process extends AsyncTask<Integer, String, String> {

        public Context context;
        public Bitmap bitmap;

        public Process(Context context, Bitmap bitmap) {
            this.context = context;
            this.bitmap = bitmap;
        }

        @Override
        public String doInBackground(Integer... integers) {
            // Cancellation is checked only before saving starts; once the save is under way it
            // runs to the end.
            if (isCancelled()) {
                return null;
            } else {
                // integers[0] is the seek bar progress used as the JPEG quality; the last
                // argument, 1, is passed through unchanged.
                return ImageUtils.saveBitmapAsJpeg(context, bitmap, integers[0], 1);
            }
        }

        @Override
        public void onPostExecute(String imagePath) {
            super.onPostExecute(imagePath);
            // A null path comes from a cancelled or failed run, and the previous preview stays on
            // screen.
            if (imagePath == null) return;

            // Writes the outer activity's field so that showInfoClicked sees the latest saved
            // file.
            ImageToolActivity.this.imagePath = imagePath;

            RequestBuilder builder = Glide.with(context).asDrawable();
            // set the saved file as the request's model
            builder.load(new File(imagePath));
            builder.into(binding.mainImageView);
        }
    }

}
