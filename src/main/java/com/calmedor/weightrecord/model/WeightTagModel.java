/*
 * Keeps per-user weight tags in a local ORMLite table and reconciles them with a remote service
 * and with a JSON list of default tags held in SharedPreferences. Saves and deletes upsert a row
 * found by type, tag name and user id. Deletes keep the row with status 2 instead of removing it.
 * mergeWeightTag combines active database tags with the cached defaults for display. syncWeightTag
 * refreshes that cache, pushes unsent rows through uploadNotSyncTag and, with isLoginModel, pulls
 * the user's server tags into the table. A current uid of 1 skips the network steps in saveTag and
 * delTag.
 */
package com.calmedor.weightrecord.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.common.http.HttpService;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.db.WeightTagDao;
import com.calmedor.weightrecord.login.UserInfoCache;
import com.calmedor.weightrecord.util.SpUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WeightTagModel extends BaseModel {

    /**
     * Returns the list merged by mergeWeightTag rather than the raw table rows.
     */
    public Observable<List<WeightTag>> queryAllTag() {
        return mergeWeightTag();
    }

    public Observable<List<WeightTag>> queryDBAllTag() {
        // The uid is read when this method is called, not when the result is subscribed.
        int target = UserInfoCache.getInstance().getCurrentUID();
        // Results are delivered on the main thread, so operators chained after this, such as the
        // merge in mergeWeightTag, also run there.
        return getDatabase(MainApplication.mContext, WeightTagDao.class).queryAllWeightTags(target).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Writes each tag with the current user id and status 1. A row of that user with the same type
     * and tag name keeps its id, so it is overwritten instead of duplicated. Each passed tag is
     * changed in place.
     */
    public Observable<Boolean> updateUseTime(Context context, List<WeightTag> list) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                Dao<WeightTag, Integer> dao = WeightDatabase.getInstance(context).getDao(WeightTag.class);
                for (int i = 0, size = list.size(); i < size; i++) {
                    WeightTag tag = list.get(i);
                    tag.setUserId(UserInfoCache.getInstance().getCurrentUID());
                    tag.setStatus(1);
                    // Each tag runs its own lookup and then an update or create, with no
                    // surrounding transaction, so a failure part way leaves the earlier tags
                    // written.
                    PreparedQuery<WeightTag> pre = dao.queryBuilder().where().eq("c_07", tag.getType()).and().eq("c_03", tag.getTagName()).and().eq(WeightTag.C_USER_ID, tag.getUserId()).prepare();

                    List<WeightTag> dbDatas = dao.query(pre);
                    if (dbDatas != null && dbDatas.size() > 0) {
                        tag.setId(dbDatas.get(0).getId());
                        dao.update(tag);
                    } else {
                        dao.create(tag);
                    }
                }
                // Emits a single true after the loop and never calls onComplete; an exception
                // thrown by the DAO reaches the subscriber as onError instead.
                e.onNext(true);
            }
        });
    }

    /**
     * Upserts the tag as passed, without setting its user id or status, and emits 1 once it is
     * written.
     */
    public Observable<Integer> saveTag(WeightTag tag) {
        // Captured at call time, so the upload decision in doOnNext uses the uid that was current
        // when saveTag was called.
        int userId = UserInfoCache.getInstance().getCurrentUID();
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                Dao<WeightTag, Integer> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao(WeightTag.class);
                // The lookup uses the user id already on the tag; a match copies that row's id
                // onto the tag so update overwrites the row.
                PreparedQuery<WeightTag> pre = dao.queryBuilder().where().eq("c_07", tag.getType()).and().eq("c_03", tag.getTagName()).and().eq(WeightTag.C_USER_ID, tag.getUserId()).prepare();
                List<WeightTag> dbDatas = dao.query(pre);
                if (dbDatas != null && dbDatas.size() > 0) {
                    tag.setId(dbDatas.get(0).getId());
                    dao.update(tag);
                } else {
                    dao.create(tag);
                }
                e.onNext(1);
            }
        }).doOnNext(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // For any uid other than 1, pushes unsent tags in a separate fire-and-forget
                // subscription on the io scheduler; its result and errors are ignored and do not
                // change the emitted value.
                if (userId != 1) {
                    uploadNotSyncTag().subscribeOn(Schedulers.io()).subscribe(new DisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {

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
        });
    }

    public Observable<Boolean> delTag(WeightTag tag) {
        int userId = UserInfoCache.getInstance().getCurrentUID();
        // The tag is changed here, when delTag is called, even if the returned Observable is never
        // subscribed.
        tag.setStatus(2);
        tag.setUserId(userId);
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                Dao<WeightTag, Integer> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao(WeightTag.class);
                PreparedQuery<WeightTag> pre = dao.queryBuilder().where().eq("c_07", tag.getType()).and().eq("c_03", tag.getTagName()).and().eq(WeightTag.C_USER_ID, tag.getUserId()).prepare();

                List<WeightTag> dbDatas = dao.query(pre);
                if (dbDatas != null && dbDatas.size() > 0) {
                    tag.setId(dbDatas.get(0).getId());
                    // The row stays with status 2 rather than being removed, which lets
                    // mergeWeightTag hide it and also drop the default tag with the same name.
                    dao.update(tag);
                } else {
                    dao.create(tag);
                }
                e.onNext(true);
            }
        }).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {


                // With uid 1 only the local write happens and true is emitted.
                if (userId == 1) {
                    return Observable.just(true);
                } else {
                    return getRetrofitService(HttpService.class).delTag(userId, tag.getType(), tag.getTagName()).map(new Function<HttpResponse, Boolean>() {
                        @Override
                        public Boolean apply(HttpResponse stringHttpResponse) throws Exception {
                            // Any non-null result counts as success; errors from the server call
                            // propagate as onError.
                            return stringHttpResponse.getResult() != null ? true : false;
                        }
                    });
                }


            }
        });
    }


    /**
     * Runs on the main thread because queryDBAllTag observes there, and it changes the list
     * emitted by the DAO in place.
     */
    public Observable<List<WeightTag>> mergeWeightTag() {

        return queryDBAllTag().flatMap(new Function<List<WeightTag>, ObservableSource<List<WeightTag>>>() {
            @Override
            public ObservableSource<List<WeightTag>> apply(List<WeightTag> dbWeightTagList) throws Exception {
                String defaultTagCache = SpUtils.getString("KEY_DEFAULT_TAG");
                // A null parse result is replaced by an empty list, so the merge goes on with
                // database tags only.
                List<WeightTag> catchList = JSON.parseArray(defaultTagCache, WeightTag.class);
                if (catchList == null) {
                    catchList = new ArrayList<WeightTag>();
                }

                // Every database tag, whatever its status, removes at most one cached default with
                // the same name; matching compares names only, not types.
                for (int index = 0, size = dbWeightTagList.size(); index < size; index++) {
                    WeightTag dbWeightTag = dbWeightTagList.get(index);
                    for (int catchIndex = catchList.size() - 1; catchIndex >= 0; catchIndex--) {
                        if (catchList.get(catchIndex).getTagName().equals(dbWeightTag.getTagName())) {
                            catchList.remove(catchIndex);
                            break;
                        }
                    }

                }

                // Walks backwards so removals don't shift unvisited indexes. Example: database [A
                // status 1, B status 2] and defaults [A, B, C] leave defaults [C] after the first
                // loop and database [A] here, so the result is [A, C].
                for (int i = dbWeightTagList.size() - 1; i >= 0; i--) {
                    if (dbWeightTagList.get(i).getStatus() != 1) {
                        dbWeightTagList.remove(i);
                    }
                }

                // Defaults are appended after the user's own tags.
                dbWeightTagList.addAll(catchList);
                return Observable.just(dbWeightTagList);
            }
        });

    }

    /**
     * Reads the rows that queryDefaultWeightTags returns for this uid and sends them as one JSON
     * array through addList. Rows are marked only when the server's data list is non-empty.
     */
    public Observable<Boolean> uploadNotSyncTag() {
        int userId = UserInfoCache.getInstance().getCurrentUID();
        WeightTagDao weightTagDao = getDatabase(MainApplication.mContext, WeightTagDao.class);
        HttpService httpService = getRetrofitService(HttpService.class);
        return weightTagDao.queryDefaultWeightTags(userId).flatMap(new Function<List<WeightTag>, ObservableSource<List<WeightTag>>>() {
            @Override
            public ObservableSource<List<WeightTag>> apply(List<WeightTag> weightTags) throws Exception {


                // An empty local list skips the request and passes an empty list on, which also
                // skips the update below.
                if (weightTags.size() > 0) {
                    String jsonStr = JSON.toJSONString(weightTags);
                    return httpService.addList(userId, jsonStr).map(new Function<HttpResponse<List<WeightTag>>, List<WeightTag>>() {
                        @Override
                        public List<WeightTag> apply(HttpResponse<List<WeightTag>> listHttpResponse) throws Exception {
                            return listHttpResponse.getData();
                        }
                    });
                } else {
                    return Observable.just(new ArrayList<WeightTag>());
                }


            }
        }).flatMap(new Function<List<WeightTag>, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(List<WeightTag> weightTags) throws Exception {
                if (weightTags.size() > 0) {
                    // Mark the local tags as synced
                    Dao<WeightTag, Integer> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao(WeightTag.class);
                    // This sets c_08 on the rows of user 1 and of this user, the ones the upload
                    // reads; another account's unsent rows stay unsent.
                    dao.executeRaw("update table_02 set c_08 = 1 where c_04 = 1 or c_04 = ?", String.valueOf(userId));
                }
                // Emits true whether or not anything was sent; the whole chain is subscribed on io
                // and delivers on the main thread.
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Refreshes the default tag cache first; for a logged-in user it then uploads unsent tags, and
     * with isLoginModel it also downloads the user's tags into the table.
     */
    public Observable<Boolean> syncWeightTag(final boolean isLoginModel) {
        final WeightTagDao weightTagDao = getDatabase(MainApplication.mContext, WeightTagDao.class);
        final HttpService httpService = getRetrofitService(HttpService.class);

        // Passes the seconds timestamp that the previous run of this method stored.
        int updateTime = SpUtils.getInt("KEY_DEFAULT_TAG_UPDATE_TIME");
        // The outer chain sets no subscribeOn, so the caller's scheduler decides where the config
        // request is subscribed.
        return httpService.listLabelConfigure(updateTime).flatMap(new Function<HttpResponse<List<WeightTag>>, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(HttpResponse<List<WeightTag>> defaultWeightTagList) throws Exception {
                // A null or empty data list leaves the previous cache untouched.
                if (defaultWeightTagList.getData() != null && defaultWeightTagList.getData().size() > 0) {
                    String json = JSON.toJSONString(defaultWeightTagList.getData());
                    SpUtils.putString("KEY_DEFAULT_TAG", json);
                }
                // Updated after every successful response, even when no defaults came back, as
                // seconds since the epoch cast to int.
                SpUtils.putInt("KEY_DEFAULT_TAG_UPDATE_TIME", (int) (System.currentTimeMillis() / 1000));

                if (UserInfoCache.getInstance().isLogin()) {
                    // The upload runs first, so local unsent tags reach the server before the
                    // user's list is fetched.
                    return uploadNotSyncTag().flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                            if (isLoginModel) {
                                return httpService.listUserLabel(UserInfoCache.getInstance().getCurrentUID()).flatMap(new Function<HttpResponse<List<WeightTag>>, ObservableSource<Boolean>>() {
                                    @Override
                                    public ObservableSource<Boolean> apply(HttpResponse<List<WeightTag>> weightTagHttpResponse) throws Exception {
                                        // Each downloaded tag is set to status 1, which
                                        // mergeWeightTag keeps, and sync 1 before insertWeightTags
                                        // writes the list.
                                        for (int i = 0, size = weightTagHttpResponse.getData().size(); i < size; i++) {
                                            WeightTag weightTag = weightTagHttpResponse.getData().get(i);
                                            weightTag.setStatus(1);
                                            weightTag.setSync(1);
                                        }
                                        return weightTagDao.insertWeightTags(weightTagHttpResponse.getData());
                                    }
                                }).subscribeOn(Schedulers.io());
                            } else {
                                return Observable.just(true);
                            }
                        }
                    }).subscribeOn(Schedulers.io());

                } else {
                    return Observable.just(true);
                }
            }
        });
    }


}
