/*
 * Adapts a bitmap share to the link callback. The bitmap, context and intent listener are fixed at
 * construction, and nothing happens until onLinkCreated runs.
 */
package app.sharing.link.listeners;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixtevo.android.utilities.GoExternalHelper;
import com.ixtevo.android.utilities.ImageUtils;

/**
 * Once the app link exists, stores the bitmap in the gallery and shares it as UriShareLinkListener
 * does.
 */
public final class BitmapShareLinkListener implements GoExternalHelper.OnLinkCreatedListener {

    public final Context context;
    public final Bitmap bitmap;
    public final GoExternalHelper.OnIntentCreatedListener listener;

    public BitmapShareLinkListener(Context context, Bitmap bitmap, GoExternalHelper.OnIntentCreatedListener listener) {
        this.context = context;
        this.bitmap = bitmap;
        this.listener = listener;
    }

    @Override
    public void onLinkCreated(String link) {
        // The gallery insert waits until the link exists. Its uri is handed on as is, with the
        // same intent listener, to a fresh UriShareLinkListener for each link.
        new UriShareLinkListener(context, ImageUtils.insertBitmapToGallery(context, bitmap), listener).onLinkCreated(link);
    }
}
