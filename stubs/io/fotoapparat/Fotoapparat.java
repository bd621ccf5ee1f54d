// Stands in for Fotoapparat 2.7, a camera device library. There is no camera here: the camera
// screen opens, and starting the camera (or switching lenses) tells the error callback that no
// camera is available; taking a picture gives no photo.
package io.fotoapparat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.error.CameraErrorListener;
import io.fotoapparat.exception.camera.CameraException;
import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.view.CameraView;

public class Fotoapparat {
    private final CameraErrorListener errorListener;
    private LensPosition lensPosition;
    private CameraConfiguration configuration;

    private Fotoapparat(Builder builder) {
        errorListener = builder.errorListener;
        lensPosition = builder.lensPosition;
        configuration = CameraConfiguration.builder().flash(builder.flash).build();
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    public void start() {
        reportNoCamera();
    }

    public void stop() {
    }

    public void updateConfiguration(CameraConfiguration configuration) {
        this.configuration = configuration;
    }

    public void switchTo(LensPosition lensPosition, CameraConfiguration configuration) {
        this.lensPosition = lensPosition;
        this.configuration = configuration;
        reportNoCamera();
    }

    public PhotoResult takePicture() {
        return new PhotoResult();
    }

    private void reportNoCamera() {
        if (errorListener == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                errorListener.onError(new CameraException("No camera available (" + lensPosition + ")")));
    }

    public static class Builder {
        private CameraErrorListener errorListener;
        private LensPosition lensPosition = LensPosition.BACK;
        private Flash flash = Flash.OFF;

        public Builder previewScaleType(ScaleType scaleType) {
            return this;
        }

        public Builder lensPosition(LensPosition lensPosition) {
            this.lensPosition = lensPosition;
            return this;
        }

        public Builder flash(Flash flash) {
            this.flash = flash;
            return this;
        }

        public Builder cameraErrorCallback(CameraErrorListener listener) {
            errorListener = listener;
            return this;
        }

        public Builder into(CameraView view) {
            return this;
        }

        public Fotoapparat build() {
            return new Fotoapparat(this);
        }
    }
}
