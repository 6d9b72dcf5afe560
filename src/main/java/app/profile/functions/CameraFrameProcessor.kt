package app.profile.functions

import com.ixtevo.android.controlers.home.qrScan.ProfileQRCodeScannerFragment
import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.frame.FrameProcessor
import kotlinx.coroutines.launch

class CameraFrameProcessor(private val fragment: ProfileQRCodeScannerFragment) : FrameProcessor {

    /**
     * Called for each frame captured by the camera; hands the frame to the view model
     * for barcode detection.
     *
     * @param frame the captured frame
     */
    override fun process(frame: Frame) {
        // Frames that arrive while viewModel is null are dropped.
        fragment.viewModel?.let {viewModel ->
            val frameSize = frame.size

            val frameRotation = frame.rotation

            val frameData = frame.getData<ByteArray>().copyOf()

            // Size, rotation and data are read before launching, so the coroutine never touches
            // the Frame after process returns. Each frame starts its own coroutine.
            viewModel.viewModelScope.launch {
                viewModel.detect(frameSize, frameRotation, frameData)
            }
        }
    }
}
