/*
 * Share callbacks for ShareProfileQrCodeDialog: completion gets the captured bitmap, and
 * cancellation gets only the result code.
 */
package com.ixtevo.android.controlers.home.dialog

import android.graphics.Bitmap

interface ShareProcessCompletionListener {

	fun onShareCompleted(resultCode: Int, shareBitmap: Bitmap)
	fun onShareCancelled(resultCode: Int)
}
