/*
 * Stand-in for com.google.firebase:firebase-ml-vision (FirebaseVisionBarcode), which Maven
 * Central does not serve. One decoded barcode; its display value is the decoded text.
 */
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcode {

    public static final int FORMAT_QR_CODE = 256;

    private final String rawValue;

    FirebaseVisionBarcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }

    public String getDisplayValue() {
        return rawValue;
    }
}
