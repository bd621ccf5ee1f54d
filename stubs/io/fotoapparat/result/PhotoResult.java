// Stands in for Fotoapparat 2.7's PhotoResult. No photo is taken without a camera, so nothing is
// written: the pending result ends with null.
package io.fotoapparat.result;

import java.io.File;

import kotlin.Unit;

public class PhotoResult {

    public PendingResult<Unit> saveToFile(File file) {
        return new PendingResult<>();
    }
}
