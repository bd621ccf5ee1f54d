/*
 * Reads and writes the current user's body girth records and weight tags through DAOs from the
 * repository manager, and mirrors changes to the server through BodyGirthService. Saving inserts
 * the record locally and, for a logged-in user, starts uploadBodyGirth. That method sends every
 * unsynced record in one JSON batch and then marks the sent rows synced with a raw update. Edit
 * and delete change the local store first and then call the server, unless the current user id is
 * 1. Each method reads the user id from UserInfoCache when it runs, so every query is scoped to
 * whoever is signed in at that moment.
 */
package com.calmedor.weightrecord.model;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.http.BodyGirthService;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.BodyGirthDao;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.db.WeightTagDao;
import com.calmedor.weightrecord.login.UserInfoCache;
import com.calmedor.weightrecord.util.ResourceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>描述：体围Model层</p>
 */
public class BodyGirthModel extends BaseModel{

    public Observable<List<WeightTag>> queryAllTag() {
        //查询数据库 没有数据则 使用默认数据
        int userId = UserInfoCache.getInstance().getCurrentUID();
       return getDatabase(MainApplication.mContext, WeightTagDao.class)
                .queryAllWeightTags(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<WeightTag>, List<WeightTag>>() {
                    @Override
                    public List<WeightTag> apply(List<WeightTag> weightTags) throws Exception {
                        // A null or empty result falls back to the fixed tag list parsed below. A
                        // non-empty result is passed through unchanged, so stored tags and default
                        // tags are never merged.
                        if(weightTags == null || weightTags.size() == 0) {
                            //使用默认数据
                            List<WeightTag> defaultTagList = new ArrayList<>();
                            try {
                                String defaultData = "[{\"createtime\":1569785005000,\"isdefault\":1,\"name\":\"起床空腹\",\"rank\":1009,\"status\":1,\"tagId\":72},{\"createtime\":1569785012000,\"isdefault\":1,\"name\":\"早餐前\",\"rank\":1008,\"status\":1,\"tagId\":73},{\"createtime\":1569785024000,\"isdefault\":1,\"name\":\"早餐后\",\"rank\":1007,\"status\":1,\"tagId\":74},{\"createtime\":1569785033000,\"isdefault\":1,\"name\":\"午餐前\",\"rank\":1006,\"status\":1,\"tagId\":75},{\"createtime\":1569785044000,\"isdefault\":1,\"name\":\"午餐后\",\"rank\":1005,\"status\":1,\"tagId\":76},{\"createtime\":1569785055000,\"isdefault\":1,\"name\":\"晚餐前\",\"rank\":1004,\"status\":1,\"tagId\":77},{\"createtime\":1569785065000,\"isdefault\":1,\"name\":\"晚餐后\",\"rank\":1003,\"status\":1,\"tagId\":78},{\"createtime\":1569785080000,\"isdefault\":1,\"name\":\"睡觉前\",\"rank\":1002,\"status\":1,\"tagId\":79}]";
                                // If parsing throws, the exception is dropped and the empty list
                                // created above is returned.
                                defaultTagList = JSON.parseArray(defaultData,WeightTag.class);
                            } catch (Exception e) {

                            }
                            return defaultTagList;
                        }
                        return weightTags;
                    }
                });
    }

    /**
     * Emits the signed-in user's girth records of that day, observed on the main thread.
     */
    public Observable<List<BodyGirth>> queryBodyGirth(int dateNum) {
        int userId = UserInfoCache.getInstance().getCurrentUID();
        return getDatabase(MainApplication.mContext, BodyGirthDao.class)
                .queryBodyGirthByDate(userId, dateNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits what the insert reported. After a successful insert for a logged-in user the
     * upload starts in its own subscription, and its outcome never reaches this caller.
     */
    public Observable<Boolean> saveBodyGirth(BodyGirth bodyGirth) {
        return getDatabase(MainApplication.mContext, BodyGirthDao.class)
                .insertBodyGirth(bodyGirth)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        // A failed insert short-circuits to false, and no upload is attempted.
                        if(!aBoolean) {
                            return Observable.just(false);
                        }
                        if(UserInfoCache.getInstance().isLogin()) {
                            uploadBodyGirth();
                        }
                        return Observable.just(true);
                    }
                });
    }

    /**
     * 上传 未上传的数据
     */
    public void uploadBodyGirth() {
        // An anonymous BaseModel built with the default constructor, so the DAO lookup goes
        // through the shared RetrofitManager instance.
        BaseModel baseModel = new BaseModel() {};
        final int userId = UserInfoCache.getInstance().getCurrentUID();
        // Filled in flatMap with the local ids of the batch being sent and read back in doOnNext,
        // so the update always sees exactly the ids of this call's request. The list is created
        // per call, so separate uploads do not share ids.
        final List<String> sentIds = new ArrayList<>();

        baseModel.getDatabase(MainApplication.mContext, BodyGirthDao.class)
                .queryUnsyncedBodyGirths(userId)
                .subscribeOn(Schedulers.io()).flatMap(new Function<List<BodyGirth>, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(List<BodyGirth> goalDataList) throws Exception {
                // With nothing unsynced, true is emitted without any network call.
                if(goalDataList.size() == 0) {
                    return Observable.just(true);
                }

                int size = goalDataList.size();

                List<Object> uploadBodyGirthList = new ArrayList<>();
                for (int i = 0 ; i < size ; i ++) {
                    sentIds.add(String.valueOf(goalDataList.get(i).getLocalId()));
                    uploadBodyGirthList.add(goalDataList.get(i).toUploadData());
                }

                // All unsynced records go in a single request, as one JSON array of their upload
                // forms.
                final String data = JSON.toJSONString(uploadBodyGirthList);
                BaseModel baseMode2 = new BaseModel() {
                };
                return baseMode2.getRetrofitService(BodyGirthService.class)
                        .save(data)
                        .map(new Function<HttpResponse, Boolean>() {
                            @Override
                            public Boolean apply(HttpResponse httpResponse) throws Exception {
                                // Success needs a result object whose code is 0. A missing result
                                // or any other code leaves the rows unmarked.
                                return httpResponse.getResult() != null && httpResponse.getResult().getCode() == 0;
                            }
                        });
            }
        }).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // 上传失败时保留未同步状态
                if (!aBoolean) {
                    return;
                }
                try {
                    // 将本次上传的体围数据标记为已同步
                    String sql = "update table_05 set c_09 = 1 where c_09 = 0 and c_01 in (" + TextUtils.join(",", Collections.nCopies(sentIds.size(), "?")) + ")";
                    // An SQLException here is ignored, so the failure is reported to nobody.
                    WeightDatabase.getInstance(MainApplication.mContext).getDao(BodyGirth.class).executeRaw(sql, sentIds.toArray(new String[0]));
                } catch (SQLException e) {
                }

            }
        }).observeOn(Schedulers.io())
                .subscribe(new DisposableObserver<Boolean>() {

                    // The subscriber ignores every signal, including errors, so the outcome of an
                    // upload is never surfaced.
                    @Override
                    public void onNext(Boolean isSuccess) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public Observable<Boolean> edit(BodyGirth bodyGirth) {
        int userId = UserInfoCache.getInstance().getCurrentUID();
        // The Boolean from the local update is not consulted. A signed-in user's server call is
        // made whether or not the local update succeeded.
        return getDatabase(MainApplication.mContext, BodyGirthDao.class)
                .updateBodyGirth(bodyGirth)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean b) throws Exception {
                        //未登录(游客id为1) 无需修改网络
                        if(userId == 1) {
                            return Observable.just(true);
                        }
                        // Sends every girth field along with createTime. The emitted Boolean is
                        // true whenever the response carries a result object, whatever its code.
                        return getRetrofitService(BodyGirthService.class)
                                .edit(userId,bodyGirth.getCreateTime(),bodyGirth.getIsAfterthought(),bodyGirth.getDatenum(),bodyGirth.getBust(),bodyGirth.getWaist(),bodyGirth.getHipline(),
                                        bodyGirth.getUpperGirth(),bodyGirth.getThighGirth(),bodyGirth.getCalfGirth())
                                .map(new Function<HttpResponse, Boolean>() {
                                    @Override
                                    public Boolean apply(HttpResponse httpResponse) throws Exception {
                                        return httpResponse.getResult() != null;
                                    }
                                });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public void del(BodyGirth bodyGirth) {
        int userId = UserInfoCache.getInstance().getCurrentUID();
        // Unlike the other methods, this one subscribes itself and reports through EventBus or a
        // toast instead of returning an observable.
        getDatabase(MainApplication.mContext, BodyGirthDao.class).deleteBodyGirth(bodyGirth)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean b) throws Exception {
                        //未登录(游客id为1) 无需修改网络
                        if(userId == 1) {
                            return Observable.just(true);
                        }
                        return getRetrofitService(BodyGirthService.class)
                                .del(userId,bodyGirth.getCreateTime())
                                .map(new Function<HttpResponse, Boolean>() {
                                    @Override
                                    public Boolean apply(HttpResponse httpResponse) throws Exception {
                                        return httpResponse.getResult() != null;
                                    }
                                });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                // Runs once the local delete and any server call have emitted, even when the
                // emitted value is false, and posts the deleted record's createTime on the default
                // EventBus.
                EventBus.getDefault().post(new EventModels.TimeAnimEvent(bodyGirth.getCreateTime()));
            }

            @Override
            public void onError(Throwable e) {
                // An error from either the local delete or the server call shows a generic long
                // toast built on the application context.
                Toast toast = Toast.makeText(MainApplication.mContext, ResourceUtils.getString(R.string.something_wrong),Toast.LENGTH_LONG);
                toast.show();
                VdsAgent.showToast(toast);
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
