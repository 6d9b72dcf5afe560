/*
 * Stores a bitmap loaded by Volley as a feed image file under the given file name, then shows it
 * in the target view.
 */
package com.ixtevo.android.controlers.mycircle.adapters

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.widget.ImageView

import com.android.volley.Response
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.AppFileManager

/**
 * The *volley* image loader listener.
 */
class ImageLoadedListener(private val adapter: TimeLineLogAdapter, private val fileName: String, private val imageView: ImageView) : Response.Listener<Bitmap> {
    override fun onResponse(response: Bitmap) {
        val filePath = ImageUtils.saveBitmap(response, AppFileManager.getInstance(adapter.activity).getFeedImageFile(fileName))
        // The view changes only when saving returns a non-blank path. Its background colour is
        // cleared, and the bitmap shown is decoded from the saved file rather than taken from the
        // response.
        if (!UtilCommon.isNullOrBlank(filePath)) {
            imageView.setBackgroundColor(Color.TRANSPARENT)
            imageView.setImageBitmap(BitmapFactory.decodeFile(filePath))
        }
    }
}
