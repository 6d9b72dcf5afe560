/*
 * Handles a failed link-image request by running the default Volley error handling, then clearing
 * the holder's URL image and hiding it.
 */
package com.ixtevo.android.controlers.mycircle.adapters

import android.view.View

import com.android.volley.VolleyError
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener

class LinkImageErrorListener(private val holder: TimeLineLogAdapter.StatusViewHolder) : CustomVolleyErrorListener() {
    override fun onErrorResponse(error: VolleyError?) {
        super.onErrorResponse(error)
        holder.urlImage.setImageBitmap(null)
        holder.urlImage.visibility = View.GONE
    }
}
