/*
 * Adds nothing to CustomVolleyErrorListener, and internal limits its use to this module.
 */
package com.ixtevo.android.controlers.common

import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener

internal class ResourceImageErrorListener : CustomVolleyErrorListener()
