/*
 * Wraps a DbCall in an RxJava Observable. When subscribed, the Observable runs the call on the io
 * scheduler, emits the QueryResult's value once and then completes.
 */
package com.fenvatia.library.dao;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxDaoQuery<T> implements CallDispatcher {

    @Override
    public T dispatch(final DbCall call) {

        // Nothing executes until something subscribes. The Observable itself is returned through
        // an unchecked cast to T.
        return (T) Observable.create(new ObservableOnSubscribe<QueryResult>() {
            @Override
            public void subscribe(ObservableEmitter<QueryResult> e) throws Exception {
                e.onNext(call.execute());
                e.onComplete();
            }
        }).flatMap(new Function<QueryResult, Observable<?>>() {

            @Override
            public Observable<T> apply(QueryResult t) throws Exception {
                return Observable.just((T) t.value);
            }
        }).subscribeOn(Schedulers.io());

    }
}
