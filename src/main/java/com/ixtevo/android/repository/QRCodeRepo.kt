/*
 * Turns a profile into a QR code image. getProfileQRCode asks the branch manager for a short URL,
 * then the private extension encodes that URL into a bitmap with a fixed foreground color on
 * white. Encoding failures surface as WriterException.
 */
package com.ixtevo.android.repository

import android.graphics.Bitmap
import android.graphics.Color
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.common.QRInfo
import com.ixtevo.android.utilities.managers.BranchManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix

class QRCodeRepo(private val dispatcher: AppDispatcher, private val branchManager: BranchManager) {

    suspend fun getProfileQRCode(profile: Profile): QRInfo? {
        // Returns null without encoding when no short URL is produced, so callers must handle a
        // null QRInfo.
        val qrUrl = branchManager.generateShortUrl(profile) ?: return null
        BaseFragmentDagger_MembersInjector.logDebug("QRCodeRepo", "profile short url @ $qrUrl")

        return Color.parseColor("#007AFF").let {
            QRInfo(profile, qrUrl.encodeAsBitmap(it))
        }
    }

    /**
     * Creates the bitmap representation of the given string
     *
     * @receiver the text to be encoded
     * @param color defines the string encoding color
     *
     * */
    private fun String.encodeAsBitmap(color: Int): Bitmap {
        // generate a 400x400 QR code
        val width = 400
        val height = 400

        val result: BitMatrix
        try {
            // Null hints mean the writer's defaults are used. The loops below read the matrix's
            // own width and height rather than assuming the requested 400.
            result = MultiFormatWriter().encode(this, BarcodeFormat.QR_CODE, width, height, null)
        } catch (e: WriterException) {
            throw e
        } catch (e: Exception) {
            // Any other exception is wrapped, so callers only ever see WriterException from this
            // step.
            throw WriterException(e)
        }

        val w = result.width
        val h = result.height
        val pixels = IntArray(w * h)
        for (y in 0 until h) {
            // Row-major layout: pixel (x, y) sits at y*w + x, so with w=400, x=3, y=2 lands at
            // index 803.
            val offset = y * w
            for (x in 0 until w) {
                pixels[offset + x] = if (result.get(x, y)) color else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        // A stride of w matches the row-major order used to fill pixels.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }
}
