/*
 * Pairs a ContentResolver with one ContentObserver, so that cancelling an RxJava subscription
 * unregisters that observer.
 */
package screenshot.detector;

import android.content.ContentResolver;
import android.database.ContentObserver;

import io.reactivex.functions.Cancellable;

final class ObserverUnregisterer implements Cancellable {
  private final ContentResolver resolver;
  private final ContentObserver observer;

  private ObserverUnregisterer(ContentResolver resolver, ContentObserver observer) {
    this.resolver = resolver;
    this.observer = observer;
  }

  public static Cancellable create(ContentResolver resolver, ContentObserver observer) {
    return new ObserverUnregisterer(resolver, observer);
  }

  /**
   * The emitter invokes this on dispose or termination, which stops onChange from reaching a
   * finished emitter.
   */
  @Override public void cancel() throws Exception {
    resolver.unregisterContentObserver(observer);
  }
}
