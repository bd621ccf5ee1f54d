/*
 * Wraps a DBCall in a cold RxJava Observable. The call's request() runs only when something
 * subscribes, on the io scheduler, and the stream emits the Result's result field cast to T.
 */
package com.fenvatia.library.db;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxJavaAdapter<T> implements DBManagerAdapter {
    @Override
    public T aapt(final DBCall dbCall) {
        // Emits exactly one Result and then completes. An exception from request() ends the stream
        // with an error rather than a value.
        return (T) Observable.create(new ObservableOnSubscribe<Result>() {
            @Override
            public void subscribe(ObservableEmitter<Result> emitter) throws Exception {
                emitter.onNext(dbCall.request());
                emitter.onComplete();
            }
        }).flatMap(new Function<Result, Observable<?>>() {
            @Override
            public Observable<T> apply(Result result) throws Exception {
                return Observable.just((T)result.result);
            }
        }).subscribeOn(Schedulers.io());
    }
}
