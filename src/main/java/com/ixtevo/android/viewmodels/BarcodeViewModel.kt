/*
 * Runs camera frames through a Firebase ML Vision QR-code detector on the Default dispatcher and
 * publishes each newly read code as a one-shot LiveData event. A frame goes from detect into
 * DetectParams and then DetectBarCode. A Success result leads to a post and an Error result to a
 * log line. One detector serves every call and is closed in onCleared.
 */
package com.ixtevo.android.viewmodels

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixtevo.android.controlers.BaseViewModel
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Success
import com.ixtevo.android.domain.qrscan.DetectBarCode
import com.ixtevo.android.domain.qrscan.DetectParams
import com.ixtevo.android.utilities.ControlledRunner
import com.ixtevo.android.utilities.event.SingleEvent
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions
import com.otaliastudios.cameraview.size.Size
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BarcodeViewModel : BaseViewModel() {

	/**
	 * Only QR codes are requested, since the spread empty array adds no further formats.
	 */
	private val options = FirebaseVisionBarcodeDetectorOptions.Builder()
		.setBarcodeFormats(
			FirebaseVisionBarcode.FORMAT_QR_CODE,
			*intArrayOf()
		)
		.build()

	private val detector = FirebaseVision.getInstance().getVisionBarcodeDetector(options)

	private val runner = ControlledRunner<Any>()

	private val detectBarCode = DetectBarCode(detector)

	val barcodeEvent = MutableLiveData<SingleEvent<String>>()

	fun detect(size: Size, rotation: Int, data: ByteArray) {
		viewModelScope.launch {
			withContext(Dispatchers.Default) {
				// Joins a detection that is still running instead of starting another one
				runner.joinPreviousOrRun {
					val detectParams =
						DetectParams(
							rotation,
							data,
							size.width,
							size.height
						)
					when (val result = detectBarCode.execute(detectParams)) {
						is Success -> {
							// A detected barcode without a display value posts nothing.
							val value = result.data.displayValue ?: return@joinPreviousOrRun Unit
							// Comparing with the last posted content skips repeats, so a code held
							// in view posts one event; postValue sets value later on the main
							// thread, so a just-posted value may not yet be seen here.
							if (barcodeEvent.value?.content != value)
								barcodeEvent.postValue(SingleEvent(value))
						}
						is Error -> {
							// A Resources.NotFoundException is not logged, and any other exception
							// is logged at debug level.
							if (result.exception !is Resources.NotFoundException)
								Log.d("BarcodeViewModel", result.exception.toString())
						}
					}
				}
			}
		}
	}

	override fun onCleared() {
		detector.close()
		super.onCleared()
	}
}
