// Stands in for Fotoapparat 2.7's PhotoResult, the photo of the stand-in camera: a plain frame (a
// solid grey 720x960 picture, in PNG, which this host's bitmaps encode), written to the file asked
// for; the pending result ends when it is written.
package io.fotoapparat.result;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Unit;

public class PhotoResult {

    public PendingResult<Unit> saveToFile(File file) {
        Bitmap frame = Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        file.getParentFile().mkdirs(); // the app's picture folder may not be made yet
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            return new PendingResult<>(Unit.INSTANCE);
        } catch (IOException e) {
            return new PendingResult<>(null);
        }
    }
}
