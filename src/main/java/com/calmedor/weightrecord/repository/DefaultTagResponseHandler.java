/*
 * Handles the server's default-tag response as the first step of a chain. It caches a non-empty
 * list as JSON under KEY_DEFAULT_TAG and stamps the fetch time. For a logged-in user it then
 * uploads local tags through the repository and continues with SyncAfterSaveFunction. The later
 * steps read isLoginModel, apiService and weightTagDao through the handler they hold, so these
 * fields are their shared state.
 */
package com.calmedor.weightrecord.repository;

import com.alibaba.fastjson.JSON;
import com.calmedor.weightrecord.common.http.ApiService;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.db.WeightTagDao;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.util.SpUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

class DefaultTagResponseHandler implements Function<HttpResponse<List<WeightTag>>, ObservableSource<Boolean>>{
    final WeightTagRepository repository;
    final boolean isLoginModel;
    final ApiService apiService;
    final WeightTagDao weightTagDao;

    DefaultTagResponseHandler(WeightTagRepository repository, boolean isLoginModel, ApiService apiService, WeightTagDao weightTagDao) {
        this.repository = repository;
        this.isLoginModel = isLoginModel;
        this.apiService = apiService;
        this.weightTagDao = weightTagDao;
    }

    @Override
    public ObservableSource<Boolean> apply(HttpResponse<List<WeightTag>> listHttpResponse) throws Exception {
        // A null or empty list keeps the previously cached JSON, so mergeDefaults goes on using
        // the older defaults.
        if(listHttpResponse.getData() != null && listHttpResponse.getData().size()>0){
            SpUtils.putString("KEY_DEFAULT_TAG", JSON.toJSONString(listHttpResponse.getData()));
        }
        // Stamped in seconds even when the response is empty; syncDefaultTags sends this value
        // with its next fetch.
        SpUtils.putInt("KEY_DEFAULT_TAG_UPDATE_TIME",(int)(System.currentTimeMillis() / 1000));
        if(UserAccountManager.getInstance().isLogin()){
            return repository.syncTagsToServer().flatMap(new SyncAfterSaveFunction(this)).subscribeOn(Schedulers.io());
        }else{
            return Observable.just(true);
        }
    }
}
