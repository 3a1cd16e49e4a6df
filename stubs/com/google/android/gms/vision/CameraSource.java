// Stand-in for Play services' CameraSource: no camera; while started, pictures shown with showToCamera go to its detector.
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraSource {
    public static final int CAMERA_FACING_BACK = 0;

    private static final List<CameraSource> STARTED = new ArrayList<>();

    private final Detector<?> detector;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    public static class Builder {
        private final Detector<?> detector;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            return this;
        }

        public Builder setAutoFocusEnabled(boolean enabled) {
            return this;
        }

        public Builder setFacing(int facing) {
            return this;
        }

        public Builder setRequestedFps(float fps) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }

    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        if (!STARTED.contains(this)) {
            STARTED.add(this);
        }
        return this;
    }

    public void stop() {
        STARTED.remove(this);
    }

    public void release() {
        stop();
        detector.release();
    }

    /** Holds a picture up to every started camera: each one's detector looks at it. */
    public static void showToCamera(Bitmap picture) {
        for (CameraSource source : new ArrayList<>(STARTED)) {
            source.detector.receiveFrame(picture);
        }
    }
}
