/*
 * Emits the file paths of new screenshots as an RxJava stream. detect asks for read access to
 * external storage; once access is granted, each subscription registers a content observer on
 * external images. Every change re-queries the store, takes the newest row, and emits its path if
 * the path looks like a screenshot and the image was added within ten seconds. A denial produces
 * an error stream, and disposing the subscription unregisters the observer.
 */
package screenshot.detector;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

/**
 * Detect screenshot
 */

public final class ScreenshotDetector {

  private static final String TAG = "RxScreenshotDetector";

  /**
   * Newest first, so moveToFirst lands on the most recently added image.
   */
  private static final String SORT_ORDER = MediaStore.Images.Media.DATE_ADDED + " DESC";
  /**
   * Compared in seconds, the same unit as DATE_ADDED.
   */
  private static final long WINDOW_SECONDS = 10L;

  private static final String IMAGE_URI =
      MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();
  private static final String[] PROJECTION = new String[] {
      MediaStore.Images.Media.DISPLAY_NAME,
      MediaStore.Images.Media.DATA,
      MediaStore.Images.Media.DATE_ADDED
  };

  private final Activity activity;
  private final RxPermissions permissions;

  private ScreenshotDetector(Activity activity) {
    this.activity = activity;
    permissions = new RxPermissions(activity);
  }

  private static boolean isScreenshot(String fileName) {
    // Matching is case-insensitive and runs on the full path, so a folder named Screenshots
    // matches, as do two Chinese terms.
    fileName = fileName.toLowerCase();
    return fileName.contains("screenshot")
        || fileName.contains("截屏")
        || fileName.contains("截图");
  }

  private static boolean isRecent(long currentTime, long dateAdded) {
    // Added at 1000 with now at 1008 gives 8, which is recent; now at 1011 gives 11, which is not.
    // The absolute value accepts a stamp slightly ahead of now.
    long diff = Math.abs(currentTime - dateAdded);
    return diff <= WINDOW_SECONDS;
  }

  private Observable<String> queryImagesWithPermission() {
    // Each permission result is flat-mapped through PermissionGrantedMapper into
    // onPermissionResult.
    return permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
        .flatMap(PermissionGrantedMapper.create(this));
  }

  @SuppressWarnings("unused")
  public static Observable<String> detect(Activity activity) {
    ScreenshotDetector detector = new ScreenshotDetector(activity);
    return detector.queryImagesWithPermission();
  }

  private Observable<String> queryImages(Context context) {
    return Observable.create(ContentObserverSubscriber.create(this, context.getContentResolver()));
  }

  ObservableSource onPermissionResult(Boolean granted) throws Exception {
    if (granted) {
      return queryImages(activity);
    } else {
      // The subscriber receives a SecurityException through onError rather than a stream that
      // never emits.
      return Observable.error(new SecurityException("Permission not granted"));
    }
  }

  void registerObserver(final ContentResolver resolver, final ObservableEmitter emitter) throws Exception {
    final ContentObserver observer = new ContentObserver(null) {
      @Override
      public void onChange(boolean selfChange, Uri uri) {
        // log message, built but not printed
        String changeMessage = "onChange: " + selfChange + ", " + uri.toString();

        String uriStr = uri.toString();
        // Only changes under the external images URI are queried; any other change goes straight
        // to super.
        if (uriStr.startsWith(IMAGE_URI)) {
          Cursor cursor = null;
          try {
            cursor = resolver.query(uri, PROJECTION, null, null, SORT_ORDER);
            if (cursor != null && cursor.moveToFirst()) {
              String path =
                  cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
              long dateAdded =
                  cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
              // Milliseconds are divided down to seconds to match DATE_ADDED.
              long currentTime = System.currentTimeMillis() / 1000;

              // log message, built but not printed
              String pathMessage = "path: " + path + ", dateAdded: " + dateAdded + ", currentTime: "
                  + currentTime;

              if (isScreenshot(path) && isRecent(currentTime, dateAdded)) {
                emitter.onNext(path);
              }
            }
          } catch (Exception e) {
            // a failed query only skips this change
          } finally {
            if (cursor != null) {
              cursor.close();
            }
          }
        }

        super.onChange(selfChange, uri);
      }
    };

    // Passing true also delivers changes for descendant URIs, such as single image rows.
    resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    emitter.setCancellable(ObserverUnregisterer.create(resolver, observer));
  }
}
