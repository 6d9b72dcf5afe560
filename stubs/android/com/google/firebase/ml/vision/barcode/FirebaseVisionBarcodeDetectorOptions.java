/*
 * Stand-in for com.google.firebase:firebase-ml-vision (FirebaseVisionBarcodeDetectorOptions),
 * which Maven Central does not serve. The barcode formats a detector looks for.
 */
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcodeDetectorOptions {

    private final int formats;

    private FirebaseVisionBarcodeDetectorOptions(int formats) {
        this.formats = formats;
    }

    /**
     * Without setBarcodeFormats nothing is detected here, unlike Firebase, whose default finds all
     * formats.
     */
    boolean detects(int format) {
        return (formats & format) != 0;
    }

    public static class Builder {
        private int formats;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            formats = format;
            for (int other : moreFormats) {
                formats |= other;
            }
            return this;
        }

        public FirebaseVisionBarcodeDetectorOptions build() {
            return new FirebaseVisionBarcodeDetectorOptions(formats);
        }
    }
}
