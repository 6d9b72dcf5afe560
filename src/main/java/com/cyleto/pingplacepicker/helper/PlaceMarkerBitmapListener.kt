/*
 * A Glide request listener that captures the loaded drawable into a shared Ref.ObjectRef instead
 * of letting the request's target receive it.
 */
package com.cyleto.pingplacepicker.helper

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.jvm.internal.Ref

/**
 * Request listener used for the map marker icon request. It stores the loaded
 * drawable in [drawableRef].
 */
class PlaceMarkerBitmapListener(private val drawableRef: Ref.ObjectRef<Drawable>) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // Returning true marks the failure as handled, so the target is not told; drawableRef
        // keeps its previous element.
        return true
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        if (resource != null) {
            // Returning true keeps Glide from handing the drawable to the target, so the caller
            // reads it from drawableRef.
            drawableRef.element = resource
            return true
        }
        // A null resource returns false, which leaves delivery to the target as usual.
        return false
    }
}
