/*
 * Reads and writes the user's tags through ORMLite and WeightTagDao, and mirrors changes to the
 * server through ApiService. Each write method returns a cold Observable: its database work runs
 * on subscribe, and then, unless the user id is 1, it calls the matching endpoint.
 * syncDefaultTags' chain caches the default tags as JSON through SpUtils. mergeDefaults folds
 * those defaults into the user's list for both the reactive getTagsWithDefaults and the blocking
 * getAllTags. addTag and the default-tag chain share syncTagsToServer, which uploads rows and then
 * marks them as sent.
 */
package com.calmedor.weightrecord.repository;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.http.ApiService;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.db.WeightTagDao;
import com.calmedor.weightrecord.login.UserAccountManager;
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

/**
 * Keeps tag rows in the local database and on the server. A local row is matched by the pair (c_07
 * = type, c_03 = tag name) for the current user only, so saving the same pair again
 * updates that row instead of adding a second one.
 */
public class WeightTagRepository extends BaseRepository {

    /**
     * Upserts the tag on subscribe. For any user but 1 it then calls saveUserTag and emits whether
     * the response carried a result; user 1 gets true with no server call. The user id is read
     * once, when this method is called.
     */
    public Observable<Boolean> saveTag(WeightTag weightTag){
        int userId = UserAccountManager.getInstance().getUserId();
        // mergeDefaults keeps only user tags with status 1, so a tag saved with 2 is left out of
        // that merged list while still hiding a default of the same name.
        weightTag.setStatus(2);
        weightTag.setUserId(userId);
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                WeightDatabase weightDatabase = WeightDatabase.getInstance(MainApplication.mContext);
                Dao<WeightTag, Integer> weightTagDao = weightDatabase.getDao2(WeightTag.class);
                QueryBuilder<WeightTag, Integer> queryBuilder = weightTagDao.queryBuilder();
                Where<WeightTag, Integer> where = queryBuilder.where();
                where.eq("c_07", weightTag.getType()).and().eq("c_03", weightTag.getTagName())
                        .and().eq(WeightTag.C_USER_ID, userId);
                List<WeightTag> list = weightTagDao.query(where.prepare());
                // On a match, the first row's id is copied onto the tag so that update overwrites
                // that row; with no match, create inserts a new row.
                if(list != null && list.size() > 0){
                    weightTag.setId(list.get(0).getId());
                    weightTagDao.update(weightTag);
                }else{
                    weightTagDao.create(weightTag);
                }
                emitter.onNext(true);
            }
        }).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                if(userId == 1){
                    return Observable.just(true);
                }
                return getApi(ApiService.class).saveUserTag(userId, weightTag.getType(), weightTag.getTagName()).map(new Function<HttpResponse, Boolean>() {
                    @Override
                    public Boolean apply(HttpResponse httpResponse) throws Exception {
                        // Success means getResult is non-null; the result's content isn't checked.
                        return httpResponse.getResult()!=null;
                    }
                });

            }
        });
    }

    /**
     * The merge runs on the thread where loadLocalTags delivers, which is the main thread.
     */
    public Observable<List<WeightTag>> getTagsWithDefaults(){
        return loadLocalTags().flatMap(mergeDefaults());
    }

    /**
     * getTagsWithDefaults at once, for callers that take the list directly: the user's tags read
     * on this thread, merged with the defaults the same way (the local tags alone when no
     * defaults are cached yet).
     */
    public List<WeightTag> getAllTags(){
        // Starts empty so that a failed query, which is only printed, still leaves a list to
        // merge.
        List<WeightTag> local = new ArrayList<>();
        try {
            Dao<WeightTag, Integer> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(WeightTag.class);
            // Sorted by rank descending, then id ascending, for the current user only.
            local = dao.queryBuilder().orderBy(WeightTag.C_RANK, false).orderBy(WeightTag.C_ID, true)
                    .where().eq(WeightTag.C_USER_ID, UserAccountManager.getInstance().getUserId()).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // mergeDefaults edits its list in place, so it gets a copy and local stays unmerged
            // for the fallback. Since mergeDefaults returns Observable.just, blockingFirst returns
            // at once. If the JSON parse or the merge throws, the unmerged local list is returned.
            return Observable.wrap(mergeDefaults().apply(new ArrayList<>(local))).blockingFirst();
        } catch (Exception e) {
            return local;
        }
    }

    /**
     * Combines the passed list with the defaults cached under KEY_DEFAULT_TAG, changing that list
     * in place and emitting it. Example: user tags [A status 1, B status 2] and defaults [A, C,
     * B]. A and B each remove their same-named default, leaving [C]. B is then dropped for its
     * status, so the result is [A, C].
     */
    private Function<List<WeightTag>, ObservableSource<List<WeightTag>>> mergeDefaults(){
        return new Function<List<WeightTag>, ObservableSource<List<WeightTag>>>() {
            @Override
            public ObservableSource<List<WeightTag>> apply(List<WeightTag> weightTags) throws Exception {
                String weightTagsJson = SpUtils.getString("KEY_DEFAULT_TAG");
                List<WeightTag> defaultTags = JSON.parseArray(weightTagsJson, WeightTag.class);
                // With nothing cached, no defaults are added, but the user's tags are still
                // filtered by status.
                if (defaultTags == null) {
                    defaultTags = new ArrayList<>();
                }
                // Holds the number of user tags, counted before any removal; both loops below use
                // it as their bound.
                int defaultTagsLength = weightTags.size();
                for(int i=0;i<defaultTagsLength;i++){
                    WeightTag temp = weightTags.get(i);
                    // Each user tag removes at most one default, the last one whose name is equal
                    // by equals.
                    for(int j=defaultTags.size()-1;j>=0;j--){
                        if(defaultTags.get(j).getTagName().equals(temp.getTagName())){
                            defaultTags.remove(j);
                            break;
                        }
                    }
                }
                // Walks backward so that removals don't shift indices not yet visited.
                for(int i = defaultTagsLength -1;i >=0 ;i--){
                    if(weightTags.get(i).getStatus() != 1){
                        weightTags.remove(i);
                    }
                }
                // The remaining defaults go after the kept user tags, in their cached order.
                weightTags.addAll(defaultTags);
                return Observable.just(weightTags);
            }
        };
    }

    public Observable<List<WeightTag>> getTags(){
        return getTagsWithDefaults();
    }

    public Observable<List<WeightTag>> loadLocalTags(){
        int userId = UserAccountManager.getInstance().getUserId();
        // Delivers the current user's tags from WeightTagDao on the main thread.
        return getDao(MainApplication.mContext, WeightTagDao.class).queryAllWeightTags(userId).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 保存标签，用户id不为1时在后台上传本地标签
     */
    public Observable<Integer> addTag(WeightTag weightTag){
        // Read at call time only to decide on the background upload; the upsert below matches on
        // the user id already set on the tag.
        final int userId = UserAccountManager.getInstance().getUserId();
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                WeightDatabase weightDatabase = WeightDatabase.getInstance(MainApplication.mContext);
                Dao<WeightTag, Integer> weightTagDao = weightDatabase.getDao2(WeightTag.class);
                QueryBuilder<WeightTag, Integer> queryBuilder = weightTagDao.queryBuilder();
                Where<WeightTag, Integer> where = queryBuilder.where();
                where.eq("c_07", weightTag.getType()).and().eq("c_03", weightTag.getTagName())
                        .and().eq(WeightTag.C_USER_ID, weightTag.getUserId());
                List<WeightTag> list = weightTagDao.query(where.prepare());
                if(list != null && list.size() > 0){
                    weightTag.setId(list.get(0).getId());
                    weightTagDao.update(weightTag);
                }else{
                    weightTagDao.create(weightTag);
                }
                emitter.onNext(1);
            }
        }).doOnNext(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // The upload is subscribed on its own and its result and errors are ignored, so 1
                // is emitted whether or not it succeeds.
                if(userId != 1){
                    syncTagsToServer().subscribeOn(Schedulers.io()).subscribe(new DisposableObserver<Boolean>() {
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

    /**
     * Fetches the defaults changed since the stored time and passes the response to
     * DefaultTagResponseHandler to cache and follow up.
     */
    public Observable<Boolean> syncDefaultTags(boolean isLoginModel){
        WeightTagDao weightTagDao = getDao(MainApplication.mContext, WeightTagDao.class);
        ApiService apiService = getApi(ApiService.class);
        int    weightTagUpdateTime   = SpUtils.getInt("KEY_DEFAULT_TAG_UPDATE_TIME");
        return apiService.fetchDefaultTags(weightTagUpdateTime).flatMap(new DefaultTagResponseHandler(this, isLoginModel, apiService, weightTagDao));
    }

    /**
     * Upserts each tag for the current user with status 1, running one lookup per tag and opening
     * the database with the given context. The passed tags are changed: their user id, their
     * status and, on a match, their id.
     */
    public Observable<Boolean> saveTags(final Context context, final List<WeightTag> weightTags){
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                WeightDatabase weightDatabase = WeightDatabase.getInstance(context);
                Dao<WeightTag, Integer> weightTagDao = weightDatabase.getDao2(WeightTag.class);
                int length = weightTags.size();
                for(int i=0;i<length;i++){
                    WeightTag temp = weightTags.get(i);
                    temp.setUserId(UserAccountManager.getInstance().getUserId());
                    temp.setStatus(1);
                    QueryBuilder<WeightTag, Integer> queryBuilder = weightTagDao.queryBuilder();
                    Where<WeightTag, Integer> where = queryBuilder.where();
                    where.eq("c_07", temp.getType()).and().eq("c_03", temp.getTagName())
                            .and().eq(WeightTag.C_USER_ID, temp.getUserId());
                    List<WeightTag> list = weightTagDao.query(where.prepare());
                    if(list != null && list.size() > 0){
                        temp.setId(list.get(0).getId());
                        weightTagDao.update(temp);
                    }else{
                        weightTagDao.create(temp);
                    }
                }
                emitter.onNext(true);
            }
        });
    }

    /**
     * Uploads the tags that queryDefaultWeightTags returns for this user as one JSON string, then
     * emits true. An empty local list skips the upload and still ends in true. The work runs on
     * io, and the result arrives on the main thread.
     */
    public Observable<Boolean> syncTagsToServer(){
        int userId = UserAccountManager.getInstance().getUserId();
        WeightTagDao weightTagDao = getDao(MainApplication.mContext, WeightTagDao.class);
        ApiService apiService = getApi(ApiService.class);
        return weightTagDao.queryDefaultWeightTags(userId).flatMap(new Function<List<WeightTag>, ObservableSource<List<WeightTag>>>() {
            @Override
            public ObservableSource<List<WeightTag>> apply(List<WeightTag> weightTags) throws Exception {
                if(weightTags.size()>0){
                    return apiService.uploadTags(userId,JSON.toJSONString(weightTags)).map(new Function<HttpResponse<List<WeightTag>>, List<WeightTag>>() {
                        @Override
                        public List<WeightTag> apply(HttpResponse<List<WeightTag>> listHttpResponse) throws Exception {
                            // Only the data list is passed on, and its size decides whether the
                            // rows are marked as sent.
                            return listHttpResponse.getData();
                        }
                    });
                }else{
                    return Observable.just(new ArrayList<>());
                }
            }
        }).flatMap(new Function<List<WeightTag>, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(List<WeightTag> weightTags) throws Exception {
                if(weightTags.size()>0){
                    WeightDatabase weightDatabase = WeightDatabase.getInstance(MainApplication.mContext);
                    Dao<WeightTag, Integer> tagDao = weightDatabase.getDao2(WeightTag.class);
                    // c_08 becomes 1 on the rows of user 1 and of this user, the ones the upload
                    // reads; another account's unsent rows stay unsent. It runs only when the
                    // server returns a non-empty list.
                    String withExample = "update table_02 set c_08 = 1 where c_04 = 1 or c_04 = ?";
                    tagDao.executeRaw(withExample, String.valueOf(userId));
                }
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Removes one tag of the user here, then on the server (not for the local user 1); emits whether
     * the server took it.
     */
    public Observable<Boolean> deleteTag(final WeightTag weightTag) {
        final int userId = UserAccountManager.getInstance().getUserId();
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                Dao<WeightTag, Integer> weightTagDao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(WeightTag.class);
                com.j256.ormlite.stmt.DeleteBuilder<WeightTag, Integer> deleteBuilder = weightTagDao.deleteBuilder();
                // Deletes every row matching the type, name and current user; if no row matches,
                // true is still emitted.
                deleteBuilder.where().eq(WeightTag.C_TYPE, weightTag.getType()).and().eq(WeightTag.C_TAG_NAME, weightTag.getTagName())
                        .and().eq(WeightTag.C_USER_ID, userId);
                deleteBuilder.delete();
                emitter.onNext(true);
            }
        }).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                if (userId == 1) {
                    return Observable.just(true);
                }
                return getApi(ApiService.class).deleteUserTag(userId, weightTag.getType(), weightTag.getTagName()).map(new Function<HttpResponse, Boolean>() {
                    @Override
                    public Boolean apply(HttpResponse httpResponse) throws Exception {
                        return httpResponse.getResult() != null;
                    }
                });
            }
        });
    }

    /**
     * Stores the tags' new ranks here, sends their order to the server (not for the local user 1)
     * and emits the user's stored tags.
     */
    public Observable<List<WeightTag>> updateTags(final List<WeightTag> weightTags) {
        final int userId = UserAccountManager.getInstance().getUserId();
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                Dao<WeightTag, Integer> weightTagDao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(WeightTag.class);
                for (WeightTag weightTag : weightTags) {
                    // Dao.update writes each tag's fields to the row with its id, so every tag
                    // needs the id of an existing row.
                    weightTagDao.update(weightTag);
                }
                emitter.onNext(true);
            }
        }).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                if (userId == 1) {
                    return Observable.just(true);
                }
                return getApi(ApiService.class).sortUserTags(userId, JSON.toJSONString(weightTags)).map(new Function<HttpResponse, Boolean>() {
                    @Override
                    public Boolean apply(HttpResponse httpResponse) throws Exception {
                        return httpResponse.getResult() != null;
                    }
                });
            }
        }).flatMap(new Function<Boolean, ObservableSource<List<WeightTag>>>() {
            @Override
            public ObservableSource<List<WeightTag>> apply(Boolean aBoolean) throws Exception {
                // The server's answer is dropped here and the stored tags are emitted either way;
                // only an error from sortUserTags stops the chain.
                return getDao(MainApplication.mContext, WeightTagDao.class).queryAllWeightTags(userId);
            }
        });
    }
}
