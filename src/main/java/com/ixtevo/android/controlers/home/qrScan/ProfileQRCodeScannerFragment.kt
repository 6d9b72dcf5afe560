/*
 * Scans QR codes from live camera preview frames or from a picture chosen in the gallery, and
 * passes the first code's raw text to the host through ProfileQRCodeScannerListener. One detector,
 * built in the initializer for the QR format only, serves both paths and is closed in onDestroy.
 * The camera view is wired in onViewCreated, opened in onResume, closed in onPause and torn down
 * in onDestroyView, so frames reach the detector only between resume and pause. Picking from the
 * gallery first checks storage read permission. If it is missing, the fragment requests it and
 * calls openGallery again once it is granted.
 */
package com.ixtevo.android.controlers.home.qrScan

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger
import com.ixtevo.android.controlers.common.GalleryActivity
import com.ixtevo.android.utilities.event.SingleEventObserver
import com.ixtevo.android.utilities.managers.BranchManager
import com.ixtevo.android.utilities.managers.PermissionManagerActivity
import com.ixtevo.android.utilities.managers.PermissionManagerFragment
import com.ixtevo.android.controlers.logDebug
import com.ixtevo.android.viewmodels.BarcodeViewModel
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.frame.FrameProcessor
import java.io.IOException

class ProfileQRCodeScannerFragment : BaseFragmentDagger() {

    companion object {
        val TAG: String = ProfileQRCodeScannerFragment::class.java.simpleName
    }

    /**
     * Set in onAttach when the host implements the interface and cleared in onDetach; every use is
     * a safe call, so results that arrive while detached are dropped.
     */
    internal var listener: ProfileQRCodeScannerListener? = null

    // Runs barcode detection on every camera preview frame
    private val frameProcessor: FrameProcessor = FrameProcessor { frame ->
        val metadata = FirebaseVisionImageMetadata.Builder()
                .setWidth(frame.size.width)
                .setHeight(frame.size.height)
                .setFormat(FirebaseVisionImageMetadata.IMAGE_FORMAT_NV21)
                .setRotation(frame.rotation / 90)
                .build()
        // The metadata above gives rotation in quarter turns, so a frame rotated 270 degrees
        // becomes 3. The frame bytes are copied so the image does not depend on the frame's buffer
        // once this callback returns, because detection finishes asynchronously.
        val image = FirebaseVisionImage.fromByteArray(frame.getData<ByteArray>().copyOf(), metadata)
        // Only the first detected barcode is used, and frames without a code or without a raw
        // value end here. Every frame is processed, so later frames showing the same code call the
        // listener again.
        detector.detectInImage(image).addOnSuccessListener { barcodes ->
            barcodes.firstOrNull()?.rawValue?.let { listener?.onProfileUrlScanned(it) }
        }
    }
    /**
     * Built once in init and restricted to QR_CODE.
     */
    private val options: FirebaseVisionBarcodeDetectorOptions
    /**
     * Shared by the frame processor and the gallery path, and closed in onDestroy.
     */
    private val detector: FirebaseVisionBarcodeDetector
    /**
     * Created in onViewCreated; its barcodeEvent is forwarded to the listener the same way as a
     * scanned code.
     */
    var viewModel: BarcodeViewModel? = null
    /**
     * Created in onCreate, before the gallery button that calls openGallery exists.
     */
    private lateinit var permissionManager: PermissionManagerFragment

    init {
        val options = FirebaseVisionBarcode.FORMAT_QR_CODE
        this.options = FirebaseVisionBarcodeDetectorOptions.Builder().setBarcodeFormats(options).build()
        this.detector = FirebaseVision.getInstance().getVisionBarcodeDetector(this.options)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionManager = PermissionManagerFragment(this)

        val branchManager = BranchManager.getInstance(context as Context)
        MutableLiveData<Any>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile_qr_code_scanner, container, false)
    }

    /**
     * The frame processor is removed before the camera view is destroyed, so this view sends no
     * further frames to the detector.
     */
    override fun onDestroyView() {
        val cameraView = requireView().findViewById<CameraView>(R.id.cameraView)!!
        cameraView.removeFrameProcessor(frameProcessor)
        cameraView.destroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        try {
            // A failure to close the detector is only printed.
            detector.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onPause() {
        // Paired with onResume, which opens the camera again.
        requireView().findViewById<CameraView>(R.id.cameraView)!!.close()
        super.onPause()
    }


    /**
     * Starts GalleryActivity with request code 101 when storage can be read. Otherwise it requests
     * the permission with code 100, and onRequestPermissionsResult matches that code to call this
     * method again.
     */
    internal fun openGallery() {
        val context = requireContext()
        if (PermissionManagerActivity.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE))
            startActivityForResult(Intent(context, GalleryActivity::class.java),
                    101)
        else {
            val message = getString(R.string.perm_for_gallery)
            permissionManager.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    message, 100)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 101 is handled, and resultCode is not read; a missing or empty URI list
        // does nothing.
        when (requestCode) {
            101 -> {
                val resultUris = data?.getParcelableArrayListExtra<Uri>(GalleryActivity.EXTRA_DATA_URI)
                if (resultUris?.isNotEmpty() == true) {
                    // Only the first selected picture is scanned.
                    val uri = resultUris[0]
                    var image: FirebaseVisionImage? = null
                    try {
                        // If the file can't be read, the exception is printed and image stays
                        // null, which skips detection below.
                        image = FirebaseVisionImage.fromFilePath(requireContext(), uri)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    if (image != null) {
                        // Same handling as the frame processor: the first barcode's raw value goes
                        // to the listener, and failures are only printed.
                        detector.detectInImage(image).addOnSuccessListener { barcodes ->
                            barcodes.firstOrNull()?.rawValue?.let { listener?.onProfileUrlScanned(it) }
                        }
                                .addOnFailureListener { e ->
                                    e.printStackTrace()
                                }
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // A denial, or an empty result from an interrupted request, leaves the gallery
            // unopened.
            100 -> if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<CameraView>(R.id.cameraView)!!.open()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment.
        viewModel = ViewModelProvider(this).get(BarcodeViewModel::class.java)
        requireView().findViewById<CustomRobotoTextView>(R.id.scanPhotosbutton)!!
                .setOnClickListener { openGallery() }
        requireView().findViewById<CustomRobotoTextView>(R.id.myQrCodeButton)!!
                .setOnClickListener { listener?.showMyQrCode() }

        // Each barcodeEvent value is passed through SingleEventObserver and sent to the listener
        // as a profile URL.
        viewModel!!.barcodeEvent.observe(this, SingleEventObserver<String> {
            listener?.onProfileUrlScanned(it)
            logDebug(TAG, "called")
        })

        val cameraView = requireView().findViewById<CameraView>(R.id.cameraView)!!
        // The frame processor added below stays attached until onDestroyView removes it.
        cameraView.setLifecycleOwner(this)
        cameraView.playSounds = false
        cameraView.addFrameProcessor(frameProcessor)
    }

    /**
     * Both attach overloads set the listener only when the host implements
     * ProfileQRCodeScannerListener; otherwise it stays null and scans are dropped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ProfileQRCodeScannerListener) {
            listener = context
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is ProfileQRCodeScannerListener) {
            listener = activity
        }
    }


}
