/*
 * Tests ScreenshotDetector.detect against a fake media store registered under
 * MediaStore.AUTHORITY. Each call to added makes one row the newest image and notifies a change
 * under the external images URI, and the observer shows which rows become emitted paths. Of the
 * four rows, only the two in screenshot folders that are at most a few seconds old are expected;
 * disposing stops emission, and a denied storage permission ends the stream with
 * SecurityException.
 */
package screenshot.detector;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenshotDetectorTest {

    /** The device's media store: its newest image is the one in {@link #newest}. */
    public static class Images extends ContentProvider {
        /**
         * Every query returns this one row whatever the selection or sort. MatrixCursor fills
         * columns by position, so the row fits only a projection of three columns.
         */
        static Object[] newest;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(newest);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private void added(String path, long secondsAgo) {
        // The timestamp is in seconds: the current time divided by 1000, minus secondsAgo.
        Images.newest = new Object[]{"x", path, System.currentTimeMillis() / 1000 - secondsAgo};
        app.getContentResolver().notifyChange(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), null);
    }

    @Test
    public void detectEmitsNewScreenshotsOnceStorageIsGranted() {
        // Registers the fake provider before detect starts, so the detector's queries reach it.
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestObserver<String> paths = ScreenshotDetector.detect(activity).test();

        added("/sdcard/Pictures/Screenshots/Screenshot_2024.png", 2);
        added("/sdcard/DCIM/Camera/IMG_2024.jpg", 2);
        added("/sdcard/Pictures/截屏/1.png", 60);
        added("/sdcard/Pictures/截屏/2.png", 0);
        // The camera photo is left out by its folder, and the first row in the second screenshot
        // folder by its age of 60 seconds.
        paths.assertValues("/sdcard/Pictures/Screenshots/Screenshot_2024.png", "/sdcard/Pictures/截屏/2.png");

        paths.dispose();
        added("/sdcard/Pictures/Screenshots/Screenshot_late.png", 0);
        // After dispose, the late screenshot adds nothing, so the count stays at 2.
        paths.assertValueCount(2);
    }

    @Test
    public void refusedPermissionEmitsNothing() {
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestObserver<String> paths = ScreenshotDetector.detect(activity).test();

        added("/sdcard/Pictures/Screenshots/Screenshot_2024.png", 0);
        // With the permission denied, the stream fails rather than staying silent, and emits no
        // path.
        paths.assertNoValues().assertError(SecurityException.class);
    }
}
