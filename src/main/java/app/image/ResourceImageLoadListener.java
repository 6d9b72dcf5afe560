/*
 * Success callback for a resource image download: the bitmap is written to a file through
 * ImageUtils, and if a path comes back Glide loads that file into the image view.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixtevo.android.R;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;

import java.io.File;

/**
 * Saves the downloaded resource image to localPath, then shows that file the same way a cached
 * file is shown.
 */
public final class ResourceImageLoadListener implements Response.Listener<Bitmap> {
    public final File localPath;
    public final ImageView imageView;
    public final Context context;

    public ResourceImageLoadListener(File localPath, ImageView imageView, Context context) {
        this.localPath = localPath;
        this.imageView = imageView;
        this.context = context;
    }

    @Override
    public final void onResponse(Bitmap response) {
        String savedPath = ImageUtils.saveBitmap(response, localPath);
        // A blank saved path means nothing was written, and a null context leaves Glide nothing to
        // bind to, so in both cases the view stays as it was.
        if (UtilCommon.isNullOrBlank(savedPath) || context == null) {
            return;
        }
        // The background is cleared before loading, so it shows behind neither the loaded image
        // nor the placeholder.
        imageView.setBackgroundColor(Color.TRANSPARENT);
        try {
            // If the file cannot be decoded, the placeholder drawable is shown instead; any
            // exception Glide throws here is dropped.
            Glide.with(context)
                    .load(Uri.fromFile(new File(savedPath)))
                    .apply(new RequestOptions().error(R.drawable.photo_placeholder).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(imageView);
        } catch (Exception e) {
            // ignore
        }
    }
}
