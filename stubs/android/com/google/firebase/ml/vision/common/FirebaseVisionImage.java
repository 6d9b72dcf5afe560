/*
 * Stand-in for com.google.firebase:firebase-ml-vision (FirebaseVisionImage), which Maven Central
 * does not serve. Keeps an image as ZXing luminance data: the Y plane of an NV21 frame, or the
 * pixels of a decoded picture file.
 */
package com.google.firebase.ml.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds only greyscale luminance for ZXing, unlike Firebase's colour image: fromByteArray takes
 * the first width×height bytes of the frame, and fromFilePath doubles the sample size until the
 * longer side is at most 2048 (5000 wide gives 4, decoding 1250 wide).
 */
public class FirebaseVisionImage {

    private static final int MAX_SIDE = 2048;

    private final LuminanceSource luminanceSource;

    private FirebaseVisionImage(LuminanceSource luminanceSource) {
        this.luminanceSource = luminanceSource;
    }

    public static FirebaseVisionImage fromByteArray(byte[] data, FirebaseVisionImageMetadata metadata) {
        return new FirebaseVisionImage(new PlanarYUVLuminanceSource(data, metadata.width, metadata.height,
                0, 0, metadata.width, metadata.height, false));
    }

    public static FirebaseVisionImage fromFilePath(Context context, Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(context, uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = open(context, uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode an image from " + uri);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new FirebaseVisionImage(new RGBLuminanceSource(width, height, pixels));
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }

    public LuminanceSource getLuminanceSource() {
        return luminanceSource;
    }
}
