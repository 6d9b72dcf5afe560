/*
 * Wraps a VolleyError and takes httpCode from its response status, or 0 when there is no response.
 */
package com.ixtevo.android.models.common

import com.android.volley.VolleyError

class NetworkException(error: VolleyError, val httpCode: Int = error.networkResponse?.statusCode ?: 0) : Exception(error.toString())
