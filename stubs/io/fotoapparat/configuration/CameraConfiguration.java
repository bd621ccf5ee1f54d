// Stands in for Fotoapparat 2.7's CameraConfiguration: the settings (here the flash) to apply to
// the camera.
package io.fotoapparat.configuration;

import io.fotoapparat.parameter.Flash;

public class CameraConfiguration {
    public final Flash flash;

    private CameraConfiguration(Flash flash) {
        this.flash = flash;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Flash flash = Flash.OFF;

        public Builder flash(Flash flash) {
            this.flash = flash;
            return this;
        }

        public CameraConfiguration build() {
            return new CameraConfiguration(flash);
        }
    }
}
