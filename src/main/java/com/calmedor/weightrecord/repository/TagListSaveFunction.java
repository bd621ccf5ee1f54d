/*
 * Final step of the default-tag chain: sets status 1 and sync 1 on each tag the server returned,
 * then inserts them through the DAO reached via syncFunction.handler and emits whatever that
 * insert emits.
 */
package com.calmedor.weightrecord.repository;

import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.db.WeightTag;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

class TagListSaveFunction implements Function<HttpResponse<List<WeightTag>>, ObservableSource<Boolean>>{

    final SyncAfterSaveFunction syncFunction;

    TagListSaveFunction(SyncAfterSaveFunction syncFunction) {
        this.syncFunction = syncFunction;
    }

    @Override
    public ObservableSource<Boolean> apply(HttpResponse<List<WeightTag>> listHttpResponse) throws Exception {
        int listSize = listHttpResponse.getData().size();
        for(int i=0;i<listSize;i++){
            WeightTag temp = listHttpResponse.getData().get(i);
            // Status 1 is the only status mergeDefaults keeps, so these tags show up in the merged
            // list.
            temp.setStatus(1);
            temp.setSync(1);
        }
        return syncFunction.handler.weightTagDao.insertWeightTags( listHttpResponse.getData());
    }
}
