/*
 * Error callback for a feeling image download: the base listener handles the Volley error, then
 * the target view gets a bundled drawable instead of the image.
 */
package app.image;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.ixtevo.android.R;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;

/**
 * A failed feeling image download leaves the default feeling icon in place.
 */
public final class FeelingOutlineErrorListener extends CustomVolleyErrorListener {
    public final ImageView imageView;

    public FeelingOutlineErrorListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The base handling runs first, and the fallback icon is set after it returns.
        super.onErrorResponse(error);
        imageView.setImageResource(R.drawable.happy_normal_imo);
    }
}
