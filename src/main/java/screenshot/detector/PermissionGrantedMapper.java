/*
 * Turns the Boolean permission result from RxPermissions into the detector's next stream;
 * queryImagesWithPermission uses it as its flatMap function.
 */
package screenshot.detector;

import io.reactivex.functions.Function;

final class PermissionGrantedMapper implements Function {
  private final ScreenshotDetector detector;

  private PermissionGrantedMapper(ScreenshotDetector detector) {
    this.detector = detector;
  }

  public static Function create(ScreenshotDetector detector) {
    return new PermissionGrantedMapper(detector);
  }

  @Override public Object apply(Object granted) throws Exception {
    return detector.onPermissionResult((Boolean) granted);
  }
}
