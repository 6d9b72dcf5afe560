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
import com.google.zxing.Result;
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
                Result result = new QRCodeReader().decode(
                        new BinaryBitmap(new HybridBinarizer(image.getLuminanceSource())), hints);
                barcodes.add(new FirebaseVisionBarcode(result.getText()));
            } catch (ReaderException e) {
                // no readable QR code in this image
            }
        }
        return Tasks.forResult(barcodes);
    }
}
