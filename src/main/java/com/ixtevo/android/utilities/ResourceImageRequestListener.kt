/*
 * Glide listener that passes the load outcome to an optional callback. It calls the callback with
 * false on failure and with true once the drawable is ready.
 */
package com.ixtevo.android.utilities

import android.graphics.drawable.Drawable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ResourceImageRequestListener(val callback: ((Boolean) -> Any)?) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        callback?.invoke(false)
        // Returning false lets Glide carry on as usual, so the target still gets the image or the
        // error drawable.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        callback?.invoke(true)
        return false
    }

}
