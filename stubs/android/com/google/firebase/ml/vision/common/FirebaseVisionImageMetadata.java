/*
 * Stand-in for com.google.firebase:firebase-ml-vision (FirebaseVisionImageMetadata), which Maven
 * Central does not serve. Size, format and rotation of a camera frame.
 */
package com.google.firebase.ml.vision.common;

public class FirebaseVisionImageMetadata {

    public static final int IMAGE_FORMAT_NV21 = 17;

    public static final int ROTATION_0 = 0;
    public static final int ROTATION_90 = 1;
    public static final int ROTATION_180 = 2;
    public static final int ROTATION_270 = 3;

    final int width;
    final int height;

    private FirebaseVisionImageMetadata(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static class Builder {
        private int width;
        private int height;
        private int format = IMAGE_FORMAT_NV21;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFormat(int format) {
            this.format = format;
            return this;
        }

        public Builder setRotation(int rotation) {
            // QR codes are read in any orientation, so the rotation is not needed here.
            return this;
        }

        public FirebaseVisionImageMetadata build() {
            if (width <= 0 || height <= 0 || format != IMAGE_FORMAT_NV21) {
                throw new IllegalArgumentException("Only NV21 frames with a positive size are supported");
            }
            return new FirebaseVisionImageMetadata(width, height);
        }
    }
}
