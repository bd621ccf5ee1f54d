// Stands in for Fotoapparat 2.7, a camera device library, with a stand-in camera that has no
// sensor: it starts (and switches lenses) without error, its preview stays an empty frame, and its
// shutter gives a plain frame (a solid grey picture, PhotoResult) as the photo.
package io.fotoapparat;

import android.content.Context;

import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.error.CameraErrorListener;
import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.view.CameraView;

public class Fotoapparat {
    private LensPosition lensPosition;
    private CameraConfiguration configuration;

    private Fotoapparat(Builder builder) {
        lensPosition = builder.lensPosition;
        configuration = CameraConfiguration.builder().flash(builder.flash).build();
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    public void start() {
    }

    public void stop() {
    }

    public void updateConfiguration(CameraConfiguration configuration) {
        this.configuration = configuration;
    }

    public void switchTo(LensPosition lensPosition, CameraConfiguration configuration) {
        this.lensPosition = lensPosition;
        this.configuration = configuration;
    }

    public PhotoResult takePicture() {
        return new PhotoResult();
    }

    public static class Builder {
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
