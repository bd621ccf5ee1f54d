// Stands in for Fotoapparat 2.7's CameraException: why the camera could not be used.
package io.fotoapparat.exception.camera;

public class CameraException extends RuntimeException {
    public CameraException(String message) {
        super(message);
    }
}
