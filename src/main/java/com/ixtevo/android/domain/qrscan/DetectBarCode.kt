/*
 * Looks for an IxteVo barcode in one raw NV21 camera frame. It maps the frame's rotation in
 * degrees to the detector's rotation constant and wraps the bytes with width, height and format
 * metadata. It then runs the detector, bridging its success and failure listeners into the
 * coroutine. The result is Success with the first accepted barcode, Error with
 * Resources.NotFoundException when no barcode passes, or Error carrying the detector's own
 * exception.
 */
package com.ixtevo.android.domain.qrscan

import android.content.res.Resources
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.utilities.UtilCommon
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Finds a IxteVo barcode in one camera frame.
 */
class DetectBarCode(
    val detector: FirebaseVisionBarcodeDetector
) : UseCase<DetectParams, Results<FirebaseVisionBarcode>>() {
    override suspend fun execute(params: DetectParams) = withContext(AppDispatcher.io) {
        // Only 0, 90, 180 and 270 are mapped; any other angle, such as 45, matches no branch and
        // keeps the initial 0.
        var rotationCompensation = 0
        when (params.frameRotation) {
            0 -> rotationCompensation = FirebaseVisionImageMetadata.ROTATION_0
            90 -> rotationCompensation = FirebaseVisionImageMetadata.ROTATION_90
            180 -> rotationCompensation = FirebaseVisionImageMetadata.ROTATION_180
            270 -> {
                rotationCompensation = FirebaseVisionImageMetadata.ROTATION_270
            }

        }

        // The bytes in params.data must be NV21 and match this width and height, since the
        // metadata describes how the detector reads them.
        val metadata = FirebaseVisionImageMetadata.Builder()
            .setWidth(params.frameWidth)
            .setHeight(params.frameHeight)
            .setFormat(FirebaseVisionImageMetadata.IMAGE_FORMAT_NV21)
            .setRotation(rotationCompensation)
            .build()

        val image = FirebaseVisionImage.fromByteArray(params.data, metadata)

        // Exactly one of the two listeners resumes the continuation, turning the detector's
        // callback result into a Results value the code below can branch on.
        val results = suspendCoroutine<Results<List<FirebaseVisionBarcode>>> {
            detector.detectInImage(image)
                .addOnSuccessListener { results ->
                    it.resume(Success(results))
                }.addOnFailureListener { e ->
                    it.resume(Error(e))
                }
        }
        return@withContext when (results) {
            is Success -> {
                // Takes the first barcode with a non-blank display value that passes the
                // IxteVo check and ignores the rest.
                val code = results.data.firstOrNull {
                    !UtilCommon.isNullOrBlank(it.displayValue) && BaseFragmentDagger_MembersInjector.isIxteVoBarcode(it)
                }
                // A found barcode is logged by its display value before it is returned.
                code?.let {
                    BaseFragmentDagger_MembersInjector.logDebug("DetectBarCode", code.displayValue)
                    Success(it)
                } ?: Error(Resources.NotFoundException())
            }
            is Error -> Error(results.exception)
        }
    }
}
