/*
 * Keeps body-girth records, contrast photos and weight tags in the local database and sends some
 * girth changes to the server. Most methods start from a DAO observable and flatMap its result
 * either into a constant true or into a BodyGirthApi call. saveGirth, saveGirthRx and updateGirth
 * skip that call when the current user id is 1. saveRecord joins the local-only girth and photo
 * steps with zip. uploadUnsyncedGirths sends every unsynced girth in one JSON request and, on a
 * zero result code, marks the sent rows with a raw update. Some methods fix io and main-thread
 * schedulers; the others leave threading to the subscriber.
 */
package com.calmedor.weightrecord.repository;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.http.BodyGirthApi;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.BodyGirthDao;
import com.calmedor.weightrecord.db.ContrastPhotoBean;
import com.calmedor.weightrecord.db.ContrastPhotoDao;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.db.WeightTagDao;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.util.ResourceUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GirthRepository extends BaseRepository {
    /**
     * Runs on its own with no result returned. It deletes the girth locally and then, unless the
     * user id is 1, asks the server to delete the record with the same createTime and datenum.
     * onNext posts a TimeAnimEvent for the record's createTime whether the result is true or
     * false, and any error shows a toast on the main thread.
     */
    public void saveGirth(BodyGirth bodyGirth) {
        // The user id is read once, when the method is called, and is captured by the flatMap
        // function.
        int userId = UserAccountManager.getInstance().getUserId();
        getDao(MainApplication.mContext, BodyGirthDao.class)
                .deleteBodyGirth(bodyGirth)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean user) throws Exception {
                        if (userId == 1) {
                            return Observable.just(true);
                        }
                        // The remote answer counts as success only when its result object is
                        // non-null; the result code is not checked here.
                        return getApi(BodyGirthApi.class).deleteBodyGirth(userId,bodyGirth.getCreateTime(),bodyGirth.getDatenum(),1).map(new Function<HttpResponse, Boolean>() {
                            @Override
                            public Boolean apply(HttpResponse httpResponse) throws Exception {
                                if (httpResponse.getResult() != null) {
                                    return true;
                                }
                                return false;
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        EventBus.getDefault().post(new EventModels.TimeAnimEvent(bodyGirth.getCreateTime()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MainApplication.mContext,ResourceUtil.getString(com.calmedor.weightrecord.R.string.something_wrong),Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs the same delete chain as saveGirth but returns it unsubscribed, so the caller handles
     * the outcome. Nothing runs until subscription, but the user id is already fixed when this
     * method is called.
     */
    public Observable<Boolean> saveGirthRx(BodyGirth bodyGirth) {
        int userId = UserAccountManager.getInstance().getUserId();
        return getDao(MainApplication.mContext, BodyGirthDao.class)
                .deleteBodyGirth(bodyGirth)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean user) throws Exception {
                        if (userId == 1) {
                            return Observable.just(true);
                        }
                        return getApi(BodyGirthApi.class).deleteBodyGirth(userId,bodyGirth.getCreateTime(),bodyGirth.getDatenum(),1).map(new Function<HttpResponse, Boolean>() {
                            @Override
                            public Boolean apply(HttpResponse httpResponse) throws Exception {
                                if (httpResponse.getResult() != null) {
                                    return true;
                                }
                                return false;
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Deletes the girth from the local database only. Each DAO emission is replaced by true, while
     * a DAO error still reaches the subscriber.
     */
    public Observable<Boolean> deleteGirthLocal(BodyGirth bodyGirth) {
        return getDao(MainApplication.mContext, BodyGirthDao.class)
                .deleteBodyGirth(bodyGirth)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean user) throws Exception {
                        return Observable.just(true);
                    }
                });
    }
    /**
     * Removes the contrast photo from the local database only, with no server call, and turns each
     * DAO emission into true.
     */
    public Observable<Boolean> deletePhotoRemote(ContrastPhotoBean contrastPhotoBean) {
        return getDao(MainApplication.mContext, ContrastPhotoDao.class)
                .deleteContrastPhoto(contrastPhotoBean)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean user) throws Exception {
                        return Observable.just(true);
                    }
                });
    }

    /**
     * Updates the girth locally and then, unless the user id is 1, sends every measurement to the
     * edit endpoint. The request also carries createTime, the afterthought flag, datenum and the
     * caller's isSync. Success means a non-null result object, and results are delivered on the
     * main thread.
     */
    public Observable<Boolean> updateGirth(BodyGirth bodyGirth, int isSync) {
        int userId = UserAccountManager.getInstance().getUserId();
        return getDao(MainApplication.mContext, BodyGirthDao.class)
                .updateBodyGirth(bodyGirth)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean user) throws Exception {
                        if(userId == 1){
                            return Observable.just(true);
                        }
                        return getApi(BodyGirthApi.class).editBodyGirth(userId,bodyGirth.getCreateTime(),bodyGirth.getIsAfterthought(),
                                bodyGirth.getDatenum(),bodyGirth.getBust(),bodyGirth.getWaist(),bodyGirth.getHipline(),bodyGirth.getUpperGirth(),bodyGirth.getThighGirth(),bodyGirth.getCalfGirth(),
                                isSync,3).map(new Function<HttpResponse, Boolean>() {
                            @Override
                            public Boolean apply(HttpResponse httpResponse) throws Exception {
                                if (httpResponse.getResult() != null) {
                                    return true;
                                }
                                return false;
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 操作类型：0 不处理，1 新增，2 修改，其余为删除
    public Observable<Boolean> saveRecord(BodyGirth bodyGirth, ContrastPhotoBean bean, int girthAction, int photoAction) {
        Observable<Boolean> girthFlowable = null;
        Observable<Boolean> photoFlowable = null;
        if(girthAction == 0){
            girthFlowable = Observable.just(true);
        }else {
            if(girthAction == 1){
                girthFlowable = insertGirthLocal(bodyGirth);
            }else if(girthAction == 2){
                girthFlowable = updateGirthLocal(bodyGirth);
            }else {
                girthFlowable = deleteGirthLocal(bodyGirth);
            }
        }

        if(photoAction == 0){
            photoFlowable = Observable.just(true);
        }else {
            if(photoAction == 1){
                photoFlowable = insertPhotoLocal(bean);
            }else if(photoAction == 2){
                photoFlowable = updatePhotoLocal(bean);
            }else {
                photoFlowable = deletePhotoRemote(bean);
            }
        }

        if(photoFlowable != null && girthFlowable !=null){
            // zip takes one value from each side and emits their logical AND, with the photo
            // result first. The local helpers map every DAO emission to true, so in practice the
            // stream emits true or fails with an error from either DAO. Because the no-op branch
            // uses a single just(true), zip emits at most one value.
            return Observable.zip(photoFlowable, girthFlowable, new BiFunction<Boolean, Boolean, Boolean>() {
                @Override
                public Boolean apply(Boolean t1, Boolean t2) throws Exception {
                    return (t1 && t2);
                }
            });
        }else {
            return Observable.just(false);
        }
    }

    /**
     * Updates the girth locally only and maps every DAO emission to true.
     */
    public Observable<Boolean> updateGirthLocal(BodyGirth bodyGirth) {
        return getDao(MainApplication.mContext, BodyGirthDao.class)
                .updateBodyGirth(bodyGirth)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean user) throws Exception {
                            return Observable.just(true);
                        }
                });
    }

    /**
     * Updates the contrast photo locally only and maps every DAO emission to true.
     */
    public Observable<Boolean> updatePhotoLocal(ContrastPhotoBean contrastPhotoBean) {
        return getDao(MainApplication.mContext, ContrastPhotoDao.class)
                .updateContrastPhoto(contrastPhotoBean)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean user) throws Exception {
                            return Observable.just(true);
                        }
                });
    }

    /**
     * Loads the current user's tags. The map comes after observeOn(mainThread), so the fallback
     * parsing below runs on the main thread.
     */
    public Observable<List<WeightTag>> loadWeightTags() {
        int userId = UserAccountManager.getInstance().getUserId();
        return getDao(MainApplication.mContext, WeightTagDao.class)
                .queryAllWeightTags(userId).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<WeightTag>, List<WeightTag>>() {
                    @Override
                    public List<WeightTag> apply(List<WeightTag> weightTags) throws Exception {
                        // When the database returns null or no tags, a fixed list of eight default
                        // tags, with tagIds 72 to 79, is parsed from the embedded JSON instead.
                        if(weightTags == null || weightTags.size() == 0){
                            List<WeightTag> tags = new ArrayList<>();
                            try {
                                tags = JSON.parseArray("[{\"createtime\":1569785005000,\"isdefault\":1,\"name\":\"起床空腹\",\"rank\":1009,\"status\":1,\"tagId\":72},{\"createtime\":1569785012000,\"isdefault\":1,\"name\":\"早餐前\",\"rank\":1008,\"status\":1,\"tagId\":73},{\"createtime\":1569785024000,\"isdefault\":1,\"name\":\"早餐后\",\"rank\":1007,\"status\":1,\"tagId\":74},{\"createtime\":1569785033000,\"isdefault\":1,\"name\":\"午餐前\",\"rank\":1006,\"status\":1,\"tagId\":75},{\"createtime\":1569785044000,\"isdefault\":1,\"name\":\"午餐后\",\"rank\":1005,\"status\":1,\"tagId\":76},{\"createtime\":1569785055000,\"isdefault\":1,\"name\":\"晚餐前\",\"rank\":1004,\"status\":1,\"tagId\":77},{\"createtime\":1569785065000,\"isdefault\":1,\"name\":\"晚餐后\",\"rank\":1003,\"status\":1,\"tagId\":78},{\"createtime\":1569785080000,\"isdefault\":1,\"name\":\"睡觉前\",\"rank\":1002,\"status\":1,\"tagId\":79}]",WeightTag.class);
                            }catch (Exception e){

                            }
                            // If parsing throws, the exception is swallowed and tags stays the
                            // empty list created above, so the caller gets an empty list rather
                            // than an error.
                            return tags;
                        }else {
                            return weightTags;
                        }
                    }
                });
    }

    /**
     * Inserts the girth into the local database and always maps the DAO emission to true. If the
     * user is logged in, it also starts uploadUnsyncedGirths as a separate subscription whose
     * outcome does not affect this stream.
     */
    public Observable<Boolean> deleteGirthSynced(BodyGirth bodyGirth) {
        return getDao(MainApplication.mContext, BodyGirthDao.class)
                .insertBodyGirth(bodyGirth)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean user) throws Exception {
                        if(UserAccountManager.getInstance().isLogin()){
                            // The upload starts only once this stream is subscribed and the insert
                            // has emitted. The upload reads the user id again by itself.
                            uploadUnsyncedGirths();
                        }
                        return Observable.just(true);
                    }
                });
    }

    /**
     * Inserts the girth locally only and replaces the DAO result with true.
     */
    public Observable<Boolean> insertGirthLocal(BodyGirth bodyGirth) {
        return getDao(MainApplication.mContext, BodyGirthDao.class)
                .insertBodyGirth(bodyGirth)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean user) throws Exception {
                        return Observable.just(true);
                    }
                });
    }

    /**
     * Inserts the contrast photo locally only and replaces the DAO result with true.
     */
    public Observable<Boolean> insertPhotoLocal(ContrastPhotoBean contrastPhotoBean) {
        return getDao(MainApplication.mContext, ContrastPhotoDao.class)
                .insertContrastPhoto(contrastPhotoBean)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean user) throws Exception {
                        return Observable.just(true);
                    }
                });
    }

    /**
     * Uploads all of the current user's unsynced girths in one request and marks them on success.
     * It subscribes by itself on io and ignores results and errors, so callers get neither a value
     * nor a Disposable.
     */
    public void uploadUnsyncedGirths(){
        final int userId = UserAccountManager.getInstance().getUserId();
        // Holds the local ids of the rows put into the upload. It is shared with the doOnNext
        // step, which binds these ids as the update parameters, so the ids must be collected
        // before that step runs; the operator order ensures this.
        final List<String> sentIds = new ArrayList<>();
        // An anonymous BaseRepository subclass supplies getDao here and getApi below.
        new BaseRepository() {}
                .getDao(MainApplication.mContext, BodyGirthDao.class)
                .queryUnsyncedBodyGirths(userId)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<List<BodyGirth>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<BodyGirth> data) throws Exception {
                        // With nothing to upload, the stream emits true with no network call and
                        // sentIds stays empty.
                        if(data.size() == 0){
                            return Observable.just(true);
                        }
                        int size = data.size();
                        List<Object> dataList = new ArrayList<>();
                        for(int i=0;i<size;i++){
                            BodyGirth bodyGirth = data.get(i);
                            sentIds.add(String.valueOf(bodyGirth.getLocalId()));
                            // Each row is converted with toUploadData, and the whole list is
                            // serialized into one JSON array string. Three rows therefore go out
                            // in a single request.
                            Object map = bodyGirth.toUploadData();
                            dataList.add(map);
                        }
                        String postData = JSON.toJSONString(dataList);
                        return new BaseRepository(){}.getApi(BodyGirthApi.class).saveBodyGirth(postData,1).map(new Function<HttpResponse, Boolean>() {
                            @Override
                            public Boolean apply(HttpResponse bodyHttpResponse) throws Exception {
                                // Unlike the other remote calls in this class, success here also
                                // needs a result code of 0.
                                if (bodyHttpResponse.getResult() != null && bodyHttpResponse.getResult().getCode() == 0) {
                                    return true;
                                }
                                return false;
                            }
                        });
                    }
                }).doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Runs after every emitted value, but only true marks the rows sent as synced.
                        // A SQLException here is ignored.
                        if (!aBoolean) {
                            return;
                        }
                        try {
                            // One "?" placeholder is generated for each sent id, so three ids give
                            // "in (?,?,?)", and the ids are bound as string arguments. The c_09 =
                            // 0 condition limits the update to rows whose c_09 is still 0, which
                            // it sets to 1.
                            WeightDatabase.getInstance(MainApplication.mContext).getDao2(BodyGirth.class).executeRaw("update table_05 set c_09 = 1 where c_09 = 0 and c_01 in (" + TextUtils.join(",", Collections.nCopies(sentIds.size(), "?")) + ")", sentIds.toArray(new String[0]));
                        } catch (SQLException e) {
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .subscribe(new DisposableObserver<Boolean>() {

                    @Override
                    public void onNext(Boolean result) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
