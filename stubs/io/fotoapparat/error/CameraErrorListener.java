// Stands in for Fotoapparat 2.7's CameraErrorListener: told when the camera fails.
package io.fotoapparat.error;

import io.fotoapparat.exception.camera.CameraException;

public interface CameraErrorListener {
    void onError(CameraException e);
}
