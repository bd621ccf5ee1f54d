/*
 * Adapts ScreenshotDetector to RxJava's Observable.create. Each subscription has the detector
 * register a fresh content observer that pushes matches into that subscription's emitter.
 */
package screenshot.detector;

import android.content.ContentResolver;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class ContentObserverSubscriber implements ObservableOnSubscribe {
  private final ScreenshotDetector detector;
  private final ContentResolver resolver;

  private ContentObserverSubscriber(ScreenshotDetector detector, ContentResolver resolver) {
    this.detector = detector;
    this.resolver = resolver;
  }

  public static ObservableOnSubscribe create(ScreenshotDetector detector, ContentResolver resolver) {
    return new ContentObserverSubscriber(detector, resolver);
  }

  /**
   * Runs once per subscriber, so two subscribers register two separate observers.
   */
  @Override public void subscribe(ObservableEmitter emitter) throws Exception {
    detector.registerObserver(resolver, emitter);
  }
}
