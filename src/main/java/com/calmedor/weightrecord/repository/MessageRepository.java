/*
 * Reports the signed-in user's messages of one type as read and reduces the raw response to a
 * Boolean Observable.
 */
package com.calmedor.weightrecord.repository;

import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.common.http.MessageService;
import com.calmedor.weightrecord.login.UserAccountManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 消息状态
 */
public class MessageRepository extends BaseRepository {

    /**
     * Marks the user's messages of one kind read; true when the server accepted it.
     */
    public Observable<Boolean> updateMessageStatus(int type) {
        // The request runs on the IO scheduler. Because observeOn comes before map, both the check
        // and the subscriber run on the main thread.
        return getApi(MessageService.class)
                .read(UserAccountManager.getInstance().getUserId(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<HttpResponse, Boolean>() {
                    @Override
                    public Boolean apply(HttpResponse response) throws Exception {
                        // A null result or any code other than 0 maps to false. A failed request
                        // reaches onError rather than false.
                        return response.getResult() != null && response.getResult().getCode() == 0;
                    }
                });
    }
}
