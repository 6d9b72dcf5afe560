package com.ixtevo.android.controlers.mycircle.adapters

import com.android.volley.VolleyError
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener

/**
 * Error listener that only applies the default handling.
 */
class AdapterErrorListener(adapter: TimeLineLogAdapter) : CustomVolleyErrorListener() {
    /**
     * Only the inherited error handling runs; the adapter is not updated here.
     */
    override fun onErrorResponse(error: VolleyError) {
        super.onErrorResponse(error)
    }
}
