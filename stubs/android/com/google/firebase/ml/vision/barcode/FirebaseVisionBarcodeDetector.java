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
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(image.getLuminanceSource()));
            try {
                barcodes.add(new FirebaseVisionBarcode(decode(bitmap, hints)));
            } catch (ReaderException e) {
                // no readable QR code in this image
            }
        }
        return Tasks.forResult(barcodes);
    }

    /** ZXing's finder misses some clean codes (a picture of the code alone); those are read as the whole picture. */
    private static String decode(BinaryBitmap bitmap, Map<DecodeHintType, Object> hints) throws ReaderException {
        try {
            return new QRCodeReader().decode(bitmap, hints).getText();
        } catch (ReaderException e) {
            hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
            return new QRCodeReader().decode(bitmap, hints).getText();
        }
    }
}
