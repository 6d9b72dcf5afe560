/*
 * Stand-in for com.google.firebase:firebase-ml-vision (FirebaseVisionBarcodeDetector), which
 * Maven Central does not serve. Decodes QR codes with ZXing (com.google.zxing:core); an image
 * without a readable QR code gives an empty list. Other formats are not detected here.
 */
package com.google.firebase.ml.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class FirebaseVisionBarcodeDetector {

    private final FirebaseVisionBarcodeDetectorOptions options;

    public FirebaseVisionBarcodeDetector(FirebaseVisionBarcodeDetectorOptions options) {
        this.options = options;
    }

    public Task<List<FirebaseVisionBarcode>> detectInImage(FirebaseVisionImage image) {
        List<FirebaseVisionBarcode> barcodes = new ArrayList<>();
        if (options.detects(FirebaseVisionBarcode.FORMAT_QR_CODE)) {
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            try {
                barcodes.add(new FirebaseVisionBarcode(decode(image.getLuminanceSource(), hints)));
            } catch (ReaderException e) {
                // no readable QR code in this image
            }
        }
        return Tasks.forResult(barcodes);
    }

    /** ZXing holds nothing native, so closing has nothing to release. */
    public void close() throws java.io.IOException {
    }

    /**
     * ZXing's finder misses some clean codes (a picture of the code alone); those are read at another
     * quarter turn, as a camera reads a code any way up, or else as the whole picture.
     */
    private static String decode(LuminanceSource source, Map<DecodeHintType, Object> hints) throws ReaderException {
        LuminanceSource turned = source;
        for (int turn = 0; turn < 4; turn++) {
            try {
                return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(turned)), hints).getText();
            } catch (ReaderException e) {
                turned = quarterTurn(turned);
            }
        }
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
    }

    private static LuminanceSource quarterTurn(LuminanceSource source) {
        int w = source.getWidth(), h = source.getHeight();
        byte[] in = source.getMatrix(), out = new byte[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) out[x * h + h - 1 - y] = in[y * w + x];
        }
        return new PlanarYUVLuminanceSource(out, h, w, 0, 0, h, w, false);
    }
}
