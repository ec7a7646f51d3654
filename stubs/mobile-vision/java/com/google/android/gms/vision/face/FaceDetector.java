package com.google.android.gms.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.nio.ByteBuffer;

/**
 * Stand-in for Mobile Vision's FaceDetector, which no registry here serves. It finds faces with the
 * platform's android.media.FaceDetector: a frame given as NV21 bytes is turned into a grey bitmap
 * from its luma plane first. Face ids count up from 0 in the order found.
 */
public class FaceDetector {
    public static final int NO_LANDMARKS = 0;
    public static final int NO_CLASSIFICATIONS = 0;
    public static final int FAST_MODE = 0;
    private static final int MAX_FACES = 10;

    private final float minFaceSize;
    private boolean released;

    FaceDetector(float minFaceSize) {
        this.minFaceSize = minFaceSize;
    }

    public boolean isOperational() {
        return !released;
    }

    public SparseArray<Face> detect(Frame frame) {
        if (released) {
            throw new RuntimeException("Cannot use detector after release()");
        }
        Bitmap bitmap = frame.getBitmap();
        if (bitmap == null) {
            bitmap = fromLuma(frame.getGrayscaleImageData(), frame.getMetadata().getWidth(), frame.getMetadata().getHeight());
        }
        // The platform detector needs RGB_565 and an even width.
        int width = bitmap.getWidth() - (bitmap.getWidth() % 2);
        Bitmap rgb = Bitmap.createBitmap(width, bitmap.getHeight(), Bitmap.Config.RGB_565);
        new android.graphics.Canvas(rgb).drawBitmap(bitmap, 0, 0, null);
        android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
        int count = new android.media.FaceDetector(rgb.getWidth(), rgb.getHeight(), MAX_FACES).findFaces(rgb, found);
        SparseArray<Face> faces = new SparseArray<>();
        for (int i = 0; i < count; i++) {
            PointF mid = new PointF();
            found[i].getMidPoint(mid);
            // The box is taken as two eye distances wide and high around the point between the eyes.
            float size = found[i].eyesDistance() * 2;
            if (minFaceSize > 0 && size < minFaceSize * rgb.getWidth()) {
                continue;
            }
            faces.append(faces.size(), new Face(faces.size(), new PointF(mid.x - size / 2, mid.y - size / 2), size, size));
        }
        return faces;
    }

    public void release() {
        released = true;
    }

    private static Bitmap fromLuma(ByteBuffer data, int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int y = data.get(i) & 0xFF;
            pixels[i] = 0xFF000000 | (y << 16) | (y << 8) | y;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public static class Builder {
        private float minFaceSize = -1f;

        public Builder(Context context) {
        }

        public Builder setTrackingEnabled(boolean trackingEnabled) {
            return this;
        }

        public Builder setLandmarkType(int landmarkType) {
            return this;
        }

        public Builder setClassificationType(int classificationType) {
            return this;
        }

        public Builder setMode(int mode) {
            return this;
        }

        public Builder setProminentFaceOnly(boolean prominentFaceOnly) {
            return this;
        }

        public Builder setMinFaceSize(float proportionalMinFaceSize) {
            this.minFaceSize = proportionalMinFaceSize;
            return this;
        }

        public FaceDetector build() {
            return new FaceDetector(minFaceSize);
        }
    }
}
