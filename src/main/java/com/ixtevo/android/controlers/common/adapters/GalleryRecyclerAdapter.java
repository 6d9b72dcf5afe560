/*
 * Shows gallery thumbnails, each with a check box, and toggles an item's selection when its row is
 * tapped. When multiSelect is set and a selection listener is present, a tap compresses only the
 * tapped image and passes the resulting one-path list to the listener, which is cast to
 * GalleryRecyclerActivity. compressImages writes scaled JPEG copies into the app's external
 * pictures folder and returns one path per input, in input order.
 */
package com.ixtevo.android.controlers.common.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.GalleryRecyclerActivity;
import com.ixtevo.android.models.common.GalleryItem;
import com.ixtevo.android.utilities.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GalleryRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Declares no methods; the selection listener is used only through a cast, so it must be a
     * GalleryRecyclerActivity.
     */
    public interface OnGallerySelection {}

    public final List<GalleryItem> items;
    public final LayoutInflater inflater;
    public final Context context;
    public final boolean multiSelect;
    public OnGallerySelection selectionListener;

    public GalleryRecyclerAdapter(Context context, @NonNull LayoutInflater inflater, @NonNull List<GalleryItem> items, boolean multiSelect) {
        this.context = context;
        this.inflater = inflater;
        this.items = items;
        this.multiSelect = multiSelect;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        final GalleryItem item = items.get(position);

        viewHolder.bind(item);

        // A new listener is set on each bind, capturing the item and holder for the current
        // position so recycled rows act on the right item.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isSelected = !item.isSelected;
                viewHolder.checkBox.setChecked(item.isSelected);
                // The selection flips on every tap, but the activity is finished with a result
                // only in multiSelect mode with a listener set.
                if (multiSelect && selectionListener != null) {
                    ArrayList<String> tempFiles = new ArrayList<>();
                    tempFiles.add(item.sdCardPath);
                    // Only the tapped path is compressed, so the result list holds a single entry;
                    // the work runs synchronously inside the click handler.
                    ArrayList<String> compressedFiles = compressImages(tempFiles);
                    ((GalleryRecyclerActivity)selectionListener)
                            .finishWithPaths(compressedFiles);
                }
            }
        });
    }

    // Scales each image down for a 720px target and saves it as JPEG; keeps the original path on failure
    public final ArrayList<String> compressImages(ArrayList<String> mSelectedImages) {
        // A null list yields null, and an empty list yields an empty list.
        if (mSelectedImages == null)
            return null;
        ArrayList<String> files = new ArrayList<>();
        for (String path : mSelectedImages) {
            Calendar c = Calendar.getInstance();
            File root = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // The output name is the current time in milliseconds plus ".jpg", placed in the app's
            // external pictures folder.
            File outFile = new File(root, c.getTimeInMillis() + ".jpg");
            Bitmap bitmap = null;
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(outFile);
                bitmap = ImageUtils.decodeBitmap(context, path);
                int REQUIRED_SIZE = 720;
                int reqHeight = bitmap.getHeight();
                int reqWidth = bitmap.getWidth();
                int inSampleSize = ImageUtils.calculateInSampleSize(reqWidth, reqHeight, REQUIRED_SIZE, REQUIRED_SIZE);
                // Both sides are divided by the same factor, so the aspect ratio is kept: for
                // example, a 4000x3000 image with a factor of 4 becomes 1000x750.
                int w = bitmap.getWidth() / inSampleSize;
                int h = bitmap.getHeight() / inSampleSize;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, false);
                // createScaledBitmap can hand back the same bitmap, so the original is recycled
                // only when a new one was made, leaving one bitmap for the finally block.
                if (scaled != bitmap) {
                    bitmap.recycle();
                    bitmap = scaled;
                }
                // JPEG quality 85 trades some detail for a smaller file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
                out.flush();
                out.close();
                files.add(outFile.getAbsolutePath());
            } catch (Exception e) {
                // On any failure the partial output is closed and deleted and the original path is
                // used instead, so the output still has one entry per input.
                BaseFragmentDagger_MembersInjector.log("FOut", "Error: " + e.getMessage());
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
                outFile.delete();
                files.add(path);
            } finally {
                // Frees the last bitmap held, whether the write succeeded or failed.
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
        return files;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, since the adapter has a single view type.
        return new RecyclerViewHolder(
                inflater.inflate(R.layout.item_in_gallery, parent, false));
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnail;
        public final CheckBox checkBox;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imgGallery);
            checkBox = itemView.findViewById(R.id.imgSelected);
        }

        void bind(GalleryItem item) {
            Uri uri = Uri.fromFile(new File(item.sdCardPath));

            // Thumbnails are center-cropped, and the gallery drawable is shown if the file cannot
            // be loaded.
            RequestOptions options = RequestOptions.centerCropTransform();
            options = options.error(R.drawable.gallery);
            Glide.with(context).load(uri)
                    .apply(options)
                    .into(thumbnail);

            // Restores the stored selection so a recycled row does not show the previous item's
            // check state.
            checkBox.setChecked(item.isSelected);
        }
    }
}
