/*
 * Second step of the default-tag chain, run after the upload. When isLoginModel is true it fetches
 * the user's default tags from the server and hands them to TagListSaveFunction to store;
 * otherwise it emits true. The Boolean it receives isn't used.
 */
package com.calmedor.weightrecord.repository;

import com.calmedor.weightrecord.login.UserAccountManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

class SyncAfterSaveFunction implements Function<Boolean, ObservableSource<Boolean>>{

    final DefaultTagResponseHandler handler;

    SyncAfterSaveFunction(DefaultTagResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
        if(handler.isLoginModel){
            return handler.apiService.getDefaultTagsSync(UserAccountManager.getInstance().getUserId()).flatMap(new TagListSaveFunction(this)).subscribeOn(Schedulers.io());
        }else{
            return Observable.just(true);
        }
    }
}
