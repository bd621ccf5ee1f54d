/*
 * Stores and syncs diet and exercise check-in cards. Methods pair a remote call made through
 * getService(DietSignApi.class) with local storage: ORMLite DAOs, the SignCardDao wrapper, and
 * preference-backed caches such as AccountPrefs, AppPreferences and DietUnitCache. Results come
 * back as RxJava Observables or through a ResultCallback. Cards go to the server first and are
 * then written locally with the server id copied onto the same object. Whole-card uploads and
 * edits also refresh the per-user custom food or exercise records that track recently used units.
 * Downloads keep the last sync moment in AppPreferences as epoch seconds, and unit lists are
 * merged with DietUnitCache so that cached entries come before server entries.
 */
package com.calmedor.weightrecord.repository;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.dao.Dao;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.DietCollectionRequest;
import com.calmedor.weightrecord.common.SearchDietResponse;
import com.calmedor.weightrecord.common.SignCardResponse;
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker;
import com.calmedor.weightrecord.common.bean.BBsPost;
import com.calmedor.weightrecord.common.bean.DietUnitConfigResponse;
import com.calmedor.weightrecord.common.bean.ExerciseDetail;
import com.calmedor.weightrecord.common.bean.ExerciseUnit;
import com.calmedor.weightrecord.common.bean.Food;
import com.calmedor.weightrecord.common.bean.FoodDetail;
import com.calmedor.weightrecord.common.bean.HotFood;
import com.calmedor.weightrecord.common.bean.MeasureItem;
import com.calmedor.weightrecord.common.bean.NewFoodDetail;
import com.calmedor.weightrecord.common.bean.NewFoodUnit;
import com.calmedor.weightrecord.common.http.DietSignApi;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.DietPlanDbManager;
import com.calmedor.weightrecord.db.DietUnitCache;
import com.calmedor.weightrecord.db.SearchHistoryCache;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.SignCardDao;
import com.calmedor.weightrecord.db.UserIdFilterQuery;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.calmedor.weightrecord.db.table.CustomExerciseDetail;
import com.calmedor.weightrecord.db.table.CustomFoodDetail;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean;
import com.calmedor.weightrecord.ui.sign.SignDetailManager;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.SignCardFormatter;
import com.calmedor.weightrecord.util.StringUtils;
import com.fenvatia.library.util.NumberUtils;
import com.fenvatia.library.util.ResultCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ren.yale.android.retrofitcachelibrx2.transformer.CacheTransformer;

/**
 * Has no fields of its own. Most methods read the current user id from UserAccountManager when the
 * method is called, not when the returned Observable is subscribed, so the account is fixed at
 * call time. syncCustomFoods, syncCustomExercises and fetchNewFoodDetail take the id as a
 * parameter instead, and the food and exercise record helpers read it inside their loops.
 */
public class SignCardRepository extends BaseRepository {
    /**
     * Searches foods or exercises on the server and, when a keyword is given, puts the local
     * search history for that keyword ahead of the server hits. The type selects the history:
     * exercise types read entry history, and every other type reads food history. No observeOn is
     * applied, so the mapping and the emission stay on the io scheduler.
     */
    public Observable<SearchDietResponse> searchDiet(final String world, final String keyword, final int type) {
        int userId = UserAccountManager.getInstance().getUserId();
        return getService(DietSignApi.class)
                .searchDiet(type, keyword, userId, world)
                .subscribeOn(Schedulers.io())
                .map(new Function<HttpResponse<SearchDietResponse>, SearchDietResponse>() {
                    @Override
                    public SearchDietResponse apply(HttpResponse<SearchDietResponse> searchDietResponseHttpResponse) throws Exception {
                        // With a null keyword the server data passes through untouched, because
                        // the history lookup needs the keyword.
                        if (keyword != null) {
                            if (searchDietResponseHttpResponse != null && searchDietResponseHttpResponse.getData() != null && searchDietResponseHttpResponse.getData().getItems() != null) {
                                List<SearchDietResponse.Item> items = searchDietResponseHttpResponse.getData().getItems();
                                List<SearchDietResponse.Item> dbList;
                                if (SignCardFormatter.instance.isExerciseType(type)) {
                                    dbList = SearchHistoryCache.getEntryHistory(keyword);
                                } else {
                                    dbList = SearchHistoryCache.getFoodHistory(keyword);
                                }

                                // Every history entry keeps its place, and each server item whose
                                // name matches no history entry is appended. Example: history
                                // [rice, egg] and server [egg, milk] give [rice, egg, milk].
                                // dbSize is read before anything is appended, so only the original
                                // history entries are compared.
                                if (dbList != null) {
                                    int size = items.size();
                                    int dbSize = dbList.size();
                                    for (int i = 0; i < size; i++) {
                                        boolean finded = false;
                                        for (int j = 0; j < dbSize; j++) {
                                            if (dbList.get(j).getName().equals(items.get(i).getName())) {
                                                finded = true;
                                            }
                                        }
                                        if (!finded) {
                                            dbList.add(items.get(i));
                                        }
                                    }
                                    // The merged list, which is the list object returned by
                                    // SearchHistoryCache, replaces the server items inside the
                                    // response data.
                                    searchDietResponseHttpResponse.getData().setItems(dbList);
                                }
                            }

                        }

                        return searchDietResponseHttpResponse.getData();
                    }
                });
    }

    /**
     * Loads food data for a card type and delivers only the unwrapped payload, on the main thread.
     */
    public Observable<Food> fetchFood(final String world, final int cardType) {
        int userId = UserAccountManager.getInstance().getUserId();
        return getService(DietSignApi.class)
                .getFood(cardType, userId, world)
                .subscribeOn(Schedulers.io())
                .map(new Function<HttpResponse<Food>, Food>() {
                    @Override
                    public Food apply(HttpResponse<Food> foodHttpResponse) throws Exception {
                        return foodHttpResponse.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other fetches, the caller supplies userId here. The trailing constant 2 is passed
     * to the API as it stands.
     */
    public Observable<NewFoodDetail> fetchNewFoodDetail(final Integer foodType, final String world, final Integer foodId, int userId) {
        return getService(DietSignApi.class)
                .getFoodDetail(foodId, world, foodType, userId, 2)
                .subscribeOn(Schedulers.io())
                .map(new Function<HttpResponse<NewFoodDetail>, NewFoodDetail>() {
                    @Override
                    public NewFoodDetail apply(HttpResponse<NewFoodDetail> foodHttpResponse) throws Exception {
                        return foodHttpResponse.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Requests the hot food list with the fixed arguments 3 and 1 and unwraps the payload. It
     * yields null when the response or its data is missing.
     */
    public Observable<List<HotFood>> fetchHotFoods() {
        return getService(DietSignApi.class)
                .getHotFoods(3, 1)
                .subscribeOn(Schedulers.io())
                .map(new Function<HttpResponse<List<HotFood>>, List<HotFood>>() {
                    @Override
                    public List<HotFood> apply(HttpResponse<List<HotFood>> listHttpResponse) throws Exception {
                        if (listHttpResponse != null && listHttpResponse.getData() != null) {
                            return listHttpResponse.getData();
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Builds the unit and quantifier lists for one food or exercise name. Cached history from
     * DietUnitCache comes first, followed by the entries from item that the cache lacks. A null
     * item is replaced by an empty one named world, so the result can come from the cache alone.
     * When a cached object exists it is reused as the result, and item's own lists lose every
     * entry that matched the cache.
     */
    public SearchDietResponse.UnitItem mergeUnitItem(SearchDietResponse.UnitItem item, String world,
                                               int mSignType) {
        if (item == null) {
            item = new SearchDietResponse.UnitItem();
            item.setName(world);
        }
        SearchDietResponse.UnitItem dbItem = DietUnitCache.getHistoryUnit(item.getName(), mSignType);
        List<SearchDietResponse.Unit> units;
        if (dbItem != null && dbItem.getUnits() != null) {
            units = dbItem.getUnits();
        } else {
            units = new ArrayList<>();
        }

        // For each cached unit, the first item unit with the same name is removed from item, so
        // the addAll below cannot repeat it. Example: cached [bowl, cup] and item [cup, gram]
        // leave item with [gram], and units becomes [bowl, cup, gram]. The size is re-read for
        // every cached unit because removals shrink the list.
        for (int i = 0; i < units.size(); i++) {
            int size = item.getUnits() == null ? 0 : item.getUnits().size();
            for (int j = 0; j < size; j++) {
                if (item.getUnits().get(j).getName().equals(units.get(i).getName())) {
                    item.getUnits().remove(j);
                    break;
                }
            }
        }
        if (item.getUnits() != null) {
            units.addAll(item.getUnits());
        }
        List<SearchDietResponse.Quantifier> quantifiers;
        if (dbItem != null && dbItem.getQuantifiers() != null) {
            quantifiers = dbItem.getQuantifiers();
        } else {
            quantifiers = new ArrayList<>();
        }

        // Quantifiers follow the same rule, keyed by unit_text: the cached order is kept and only
        // new server quantifiers are appended after it.
        for (int i = 0; i < quantifiers.size(); i++) {
            int size = item.getQuantifiers() == null ? 0 : item.getQuantifiers().size();
            for (int j = 0; j < size; j++) {
                if (item.getQuantifiers().get(j).getUnit_text().equals(quantifiers.get(i).getUnit_text())) {
                    item.getQuantifiers().remove(j);
                    break;
                }
            }
        }
        if (item.getQuantifiers() != null) {
            quantifiers.addAll(item.getQuantifiers());
        }

        // When dbItem exists, the object handed out by DietUnitCache now holds the merged lists.
        // Nothing is written back to the cache in this method.
        SearchDietResponse.UnitItem newItem = dbItem;
        if (newItem == null) {
            newItem = new SearchDietResponse.UnitItem();
        }
        // The name comes from item, which is world when the caller passed null.
        newItem.setName(item.getName());
        newItem.setUnits(units);
        newItem.setQuantifiers(quantifiers);
        return newItem;
    }


    /**
     * Downloads the sign-question configuration only while AccountPrefs holds no value for it, and
     * stores a non-null payload there. After one success, later calls send no request. The call is
     * fire-and-forget: its result is ignored and errors are only printed.
     */
    public void fetchAndSaveDietConfig() {
        if (StringUtils.isNullOrEmpty(AccountPrefs.getSignQuestion())) {
            getService(DietSignApi.class)
                    .getSignQuestion("1")
                    .subscribeOn(Schedulers.io())
                    .map(new Function<HttpResponse<String>, Boolean>() {
                        @Override
                        public Boolean apply(HttpResponse<String> stringHttpResponse) throws Exception {
                            // A missing payload maps to false and leaves the preference empty, so
                            // the next call requests it again.
                            if (stringHttpResponse != null && stringHttpResponse.getData() != null) {
                                AccountPrefs.setSignQuestion(stringHttpResponse.getData());
                                return true;
                            }
                            return false;
                        }
                    }).subscribe(new DisposableObserver<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {

                }
            });
        }


    }

    /**
     * Fetches the unit configuration for the given version and stores the whole payload as one
     * JSON string in DietUnitCache.
     */
    public Observable<Boolean> syncDietUnitConfig(int version) {
        int userId = UserAccountManager.getInstance().getUserId();
        return getService(DietSignApi.class).getDietUnitConfig(userId, version)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<HttpResponse<DietUnitConfigResponse>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResponse<DietUnitConfigResponse> res) throws Exception {
                        if (res != null && res.getData() != null) {
                            DietUnitCache.saveUnitConfig(JSON.toJSONString(res.getData()));
                        }
                        // Emits true even when the payload is missing, so true only means a
                        // response arrived. Failures of the call itself still arrive as errors.
                        return Observable.just(true);
                    }
                });
    }

    /**
     * Copies the user's custom exercises from the server into the local CustomExerciseDetail
     * table. Rows that already exist are updated and the others are created.
     */
    public Observable<Boolean> syncCustomExercises(int userId) {
        return getService(DietSignApi.class).getCustomExercises(userId, 1)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<HttpResponse<List<CustomExerciseDetail>>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(
                            HttpResponse<List<CustomExerciseDetail>> res) throws Exception {
                        // Only a zero result code leads to local writes. Any other code skips them
                        // and still emits true.
                        if (res.getResult().getCode() == 0) {
                            List<CustomExerciseDetail> list = res.getData();
                            if (list == null || list.size() == 0) {
                                return Observable.just(true);
                            }
                            Dao<CustomExerciseDetail, Integer> dao =
                                    WeightDatabase.getInstance(MainApplication.mContext)
                                            .getDao2(CustomExerciseDetail.class);
                            for (int i = 0; i < list.size(); i++) {
                                CustomExerciseDetail customExerciseDetail = list.get(i);

                                // A local row matches when column c_03 equals the server exercise
                                // id and c_02 equals the user id. Only the first match is used.
                                List<CustomExerciseDetail> results = dao.queryBuilder()
                                        .where()
                                        .eq("c_03", customExerciseDetail.getExerciseId())
                                        .and()
                                        .eq("c_02", userId)
                                        .query();
                                if (results != null && results.size() > 0) {
                                    // The existing row's local id is carried onto the server
                                    // object before dao.update writes it. Without a match the
                                    // object is created as a new row.
                                    customExerciseDetail.setLocalId(results.get(0).getLocalId());
                                    dao.update(customExerciseDetail);
                                } else {
                                    dao.create(customExerciseDetail);
                                }
                            }
                        }
                        // Every path that does not throw ends in true. A database exception thrown
                        // in the loop reaches the subscriber as an error instead, and the rows
                        // written before it stay.
                        return Observable.just(true);
                    }
                });
    }

    /**
     * Same flow as syncCustomExercises, for custom foods. Rows are matched on c_03 against the
     * food id and c_02 against the user id, updated in place when found and created otherwise.
     */
    public Observable<Boolean> syncCustomFoods(int userId) {
        return getService(DietSignApi.class)
                .getCustomFoods(userId, 1)
                .subscribeOn(Schedulers.io())
                .flatMap(
                        new Function<HttpResponse<List<CustomFoodDetail>>, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(HttpResponse<List<CustomFoodDetail>> res) throws Exception {
                                if (res.getResult().getCode() == 0) {
                                    List<CustomFoodDetail> list = res.getData();
                                    if (list == null || list.size() == 0) {
                                        return Observable.just(true);
                                    }
                                    Dao<CustomFoodDetail, Integer> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(CustomFoodDetail.class);
                                    for (int i = 0; i < list.size(); i++) {
                                        CustomFoodDetail customFoodDetail = list.get(i);

                                        List<CustomFoodDetail> results =
                                                dao.queryBuilder()
                                                        .where()
                                                        .eq("c_03", customFoodDetail.getFoodId())
                                                        .and()
                                                        .eq("c_02", userId)
                                                        .query();
                                        if (results != null && results.size() > 0) {
                                            customFoodDetail.setLocalId(results.get(0).getLocalId());
                                            String result = "update:" + dao.update(customFoodDetail);
                                        } else {
                                            String result = "create:" + dao.create(customFoodDetail);
                                        }
                                    }
                                }
                                return Observable.just(true);
                            }
                        });
    }

    /**
     * Runs both custom syncs for the current user and joins them with zip, which emits once after
     * each source has emitted. The combined value and any error are discarded. If one sync fails,
     * zip ends with that error, but rows the other sync already wrote stay in the database.
     */
    public void syncAllCustomDetails() {
        final int userId = UserAccountManager.getInstance().getUserId();
        Observable.zip(
                        syncCustomFoods(userId),
                        syncCustomExercises(userId),
                        new BiFunction<Boolean, Boolean, Boolean>() {
                            @Override
                            public Boolean apply(Boolean aBoolean, Boolean aBoolean2) throws Exception {
                                return aBoolean && aBoolean2;
                            }
                        })
                .subscribe(
                        new DisposableObserver<Object>() {
                            @Override
                            public void onNext(Object o) {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
    }

    /**
     * Downloads the user's sign cards with 0 as the first argument; downloadSignCards passes the
     * stored sign time there instead. Each card is inserted only if it is not already stored. The
     * callback receives true when nothing came back or the inserts finished, and false when the
     * request or the store fails. For user id 1 it returns at once and never calls the callback.
     */
    public void downloadSignCardsIfMissing(final ResultCallback<Boolean> callback) {
        final int userId = UserAccountManager.getInstance().getUserId();
        if (userId == 1) {
            return;
        }
        getService(DietSignApi.class)
                .getSignCards(0, userId, 5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new DisposableObserver<HttpResponse<List<SignCard>>>() {
                            @Override
                            public void onNext(final HttpResponse<List<SignCard>> listHttpResponse) {
                                // The pending-transfer flag is cleared as soon as any response
                                // arrives, before the cards are stored.
                                AppPreferences.clearNeedTransferSign();
                                final List<SignCard> data = listHttpResponse.getData();

                                // When cards arrive, the current time in epoch seconds becomes the
                                // stored sign time, which downloadSignCards sends on its next
                                // request.
                                final int count = data.size();
                                if (count > 0) {
                                    AppPreferences.setSignTime((int) (System.currentTimeMillis() / 1000));
                                }
                                // An empty result counts as success here. With a null callback the
                                // code falls through, and the store loop runs zero times.
                                if (count == 0 && callback != null) {
                                    callback.done(true);
                                    return;
                                }
                                // The database writes move to the io scheduler in a separate
                                // Observable, because this onNext runs on the main thread due to
                                // the observeOn above.
                                Observable.create(
                                        new ObservableOnSubscribe<Boolean>() {
                                            @Override
                                            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                                Dao<SignCard, Integer> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(SignCard.class);
                                                for (int i = 0; i < count; i++) {
                                                    SignCard signCard = data.get(i);
                                                    // Null and an empty JSON array are both stored as
                                                    // null, for foods and for exercises, so local rows
                                                    // have a single form for no entries.
                                                    if (signCard.getFoods() == null || signCard.getFoods().equals("[]")) {
                                                        signCard.setFoods(null);
                                                    }
                                                    if (signCard.getExercises() == null
                                                            || signCard.getExercises().equals("[]")) {
                                                        signCard.setExercises(null);
                                                    }
                                                    // createIfNotExists leaves an existing row with the
                                                    // same id unchanged. An exception for one card is
                                                    // swallowed so the remaining cards are still stored.
                                                    try {
                                                        dao.createIfNotExists(signCard);
                                                    } catch (Exception ignored) {
                                                    }
                                                }
                                                // Emits true once after the loop. The emitter is
                                                // never completed, so only onNext matters to the
                                                // observer below.
                                                emitter.onNext(true);
                                            }
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                                new DisposableObserver<Boolean>() {
                                                    @Override
                                                    public void onNext(Boolean aBoolean) {
                                                        // The callback is skipped when the application
                                                        // context is null.
                                                        if (MainApplication.mContext != null && callback != null) {
                                                            callback.done(true);
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        if (callback != null) {
                                                            callback.done(false);
                                                        }
                                                    }

                                                    @Override
                                                    public void onComplete() {
                                                    }
                                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (callback != null) {
                                    callback.done(false);
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
    }

    /**
     * Fetches cards using the stored sign time as the first argument and upserts them. A card
     * whose createTime finds a local row through UserIdFilterQuery updates that row; otherwise it
     * is created. An empty result gives the callback false, whereas downloadSignCardsIfMissing
     * reports true for empty. For user id 1 it returns at once and never calls the callback.
     */
    public void downloadSignCards(final ResultCallback<Boolean> callback) {
        final int userId = UserAccountManager.getInstance().getUserId();
        if (userId == 1) {
            return;
        }
        // This chain has no observeOn, so onNext runs on the io thread, including the empty-result
        // callback. Only the store step below switches to the main thread for its callbacks.
        getService(DietSignApi.class)
                .getSignCards(AppPreferences.getSignTime(), userId, 5)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new DisposableObserver<HttpResponse<List<SignCard>>>() {
                            @Override
                            public void onNext(final HttpResponse<List<SignCard>> listHttpResponse) {
                                AppPreferences.clearNeedTransferSign();
                                final List<SignCard> data = listHttpResponse.getData();

                                // The new sign time is written before the store runs, so a store
                                // failure still moves forward the time sent on the next request.
                                final int count = data.size();
                                if (count > 0) {
                                    AppPreferences.setSignTime((int) (System.currentTimeMillis() / 1000));
                                }
                                if (count == 0 && callback != null) {
                                    callback.done(false);
                                    return;
                                }
                                Observable.create(
                                        new ObservableOnSubscribe<Boolean>() {
                                            @Override
                                            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                                Dao<SignCard, Integer> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(SignCard.class);
                                                for (int i = 0; i < count; i++) {
                                                    SignCard signCard = data.get(i);
                                                    if (signCard.getFoods() == null || signCard.getFoods().equals("[]")) {
                                                        signCard.setFoods(null);
                                                    }
                                                    if (signCard.getExercises() == null
                                                            || signCard.getExercises().equals("[]")) {
                                                        signCard.setExercises(null);
                                                    }
                                                    // Existing rows are looked up by the card's
                                                    // createTime. dao.update is then applied with the
                                                    // first match's local id, so an existing card is
                                                    // rewritten instead of added a second time.
                                                    List<SignCard> results =
                                                            new UserIdFilterQuery(
                                                                    MainApplication.mContext,
                                                                    UserIdFilterQuery.ACTION_QUERY_USER,
                                                                    new Object[]{signCard.getCreateTime()})
                                                                    .queryList(SignCard.class);
                                                    if (results == null || results.size() == 0) {
                                                        dao.create(signCard);
                                                    } else if (data != null && results.size() > 0) {
                                                        signCard.setLocalId(results.get(0).getLocalId());
                                                        dao.update(signCard);
                                                    }
                                                }
                                                // Database exceptions are not caught here, unlike in
                                                // downloadSignCardsIfMissing. The first failure ends
                                                // the loop and reaches onError, so cards after it
                                                // are not stored.
                                                emitter.onNext(true);
                                            }
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                                new DisposableObserver<Boolean>() {
                                                    @Override
                                                    public void onNext(Boolean aBoolean) {
                                                        if (MainApplication.mContext != null && callback != null) {
                                                            callback.done(true);
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        String err = "onError " + e;
                                                        if (callback != null) {
                                                            callback.done(false);
                                                        }
                                                    }

                                                    @Override
                                                    public void onComplete() {
                                                    }
                                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (callback != null) {
                                    callback.done(false);
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
    }

    /**
     * Renames matching local cards of the current user. Rows whose c_03 equals the first fixed
     * name, c_04 equals 2005 and c_08 equals the user id get the second fixed name and are updated
     * one at a time. The callback must not be null: it receives true after the loop and false on
     * any database error. User id 1 returns early and never calls the callback.
     */
    public void renameMorningExerciseCards(ResultCallback<Boolean> callback) {
        final int userId = UserAccountManager.getInstance().getUserId();
        if (userId == 1) {
            return;
        }
        Observable.<Boolean>create(
                emitter -> {
                    Dao<SignCard, Integer> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(SignCard.class);
                    List<SignCard> list =
                            dao.queryBuilder()
                                    .where()
                                    .eq("c_03", "上午运动")
                                    .and()
                                    .eq("c_04", 2005)
                                    .and()
                                    .eq("c_08", userId)
                                    .query();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            SignCard signCard = list.get(i);
                            signCard.setCardName("晚上运动");
                            dao.update(signCard);
                        }
                    }
                    // True is emitted even when no rows matched, so the callback cannot tell
                    // whether anything was renamed.
                    emitter.onNext(true);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new DisposableObserver<Boolean>() {
                            @Override
                            public void onNext(@org.jetbrains.annotations.NotNull Boolean aBoolean) {
                                // The callback is invoked without a null check, unlike in the
                                // download methods.
                                callback.done(aBoolean);
                            }

                            @Override
                            public void onError(@org.jetbrains.annotations.NotNull Throwable e) {
                                callback.done(false);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
    }

    /**
     * Marks every card as not synced and updates each one through SignCardDao. The per-card update
     * Observables are joined with combineLatest. The joined stream emits once every update has
     * produced a value, and again on any later value, each time forwarding the last card's update
     * result.
     */
    public Observable<Boolean> saveSignCardsBatch(List<SignCard> list) {
        int count = list.size();
        Observable[] observables = new Observable[count];
        for (int i = 0; i < count; i++) {
            SignCard signCard = list.get(i);
            // The cards in the list are written as passed, so setSync(false) also changes the
            // caller's objects.
            signCard.setSync(false);
            observables[i] = getDao(MainApplication.mContext, SignCardDao.class).update(signCard);
        }
        return Observable.combineLatest(
                observables,
                new Function<Object[], Object>() {
                    @Override
                    public Object apply(Object[] objects) throws Exception {
                        if (objects != null) {
                            // Only the last element of the latest-values array is forwarded, so
                            // the other updates' results are not reported.
                            return objects[objects.length - 1];
                        }
                        return Observable.just(false);
                    }
                });
    }

    /**
     * Sends the card's fields to the server and copies the returned server id onto the same
     * object. It then records the current epoch seconds as the sign time, inserts the card through
     * SignCardDao and emits that object. No scheduler is set, so the request runs on the thread
     * the caller subscribes on. The user id comes from the card, not from UserAccountManager.
     */
    public Observable<SignCard> createSignCard(final SignCard signCard) {
        return getService(DietSignApi.class)
                .createSignCard(
                        signCard.getCardName(),
                        signCard.getCardType(),
                        signCard.getCreateTime(),
                        signCard.getEventTime(),
                        signCard.getText(),
                        signCard.getLabels(),
                        signCard.getUserId() + "",
                        signCard.getUserSignCardQuestions(),
                        2)
                .flatMap(
                        new Function<HttpResponse<SignCard>, ObservableSource<SignCard>>() {
                            @Override
                            public ObservableSource<SignCard> apply(HttpResponse<SignCard> signCardHttpResponse) throws Exception {
                                // When the response has no data, the card keeps its previous id
                                // but is still inserted locally.
                                if (signCardHttpResponse.getData() != null) {
                                    signCard.setId(signCardHttpResponse.getData().getId());
                                }
                                SignCardDao signCardDao =
                                        getDao(MainApplication.mContext, SignCardDao.class);
                                // Each successful create resets the stored sign time to now, the
                                // value downloadSignCards sends on its next request.
                                AppPreferences.setSignTime((int) (System.currentTimeMillis() / 1000));
                                return signCardDao
                                        .insert(signCard)
                                        .map(
                                                new Function<Boolean, SignCard>() {
                                                    @Override
                                                    public SignCard apply(Boolean aBoolean) throws Exception {
                                                        return signCard;
                                                    }
                                                });
                            }
                        });
    }


    /**
     * Reports a record analytics event only when the card's event time falls on today. The event
     * time is held in seconds and multiplied by 1000 to get milliseconds. The properties are
     * cardType plus, when postBase is a non-empty JSON object, punchType, syncBBS and syncGroup
     * read from it as BBsPost.
     */
    private void trackSignCardEvent(SignCard signCard) {
        Map<String, String> properties = new HashMap<>();

        if (DateUtil.isSameDay(new Date(), new Date(signCard.getEventTime() * 1000L))) {
            properties.put("cardType", String.valueOf(signCard.getCardType()));
            String postBase = signCard.getPostBase();
            if (!StringUtils.isEmptyJsonObject(postBase)) {
                BBsPost bBsPost = JSON.parseObject(postBase, BBsPost.class);
                if (bBsPost.getPunchType() != null) {
                    properties.put("punchType", String.valueOf(bBsPost.getPunchType()));
                }

                if (bBsPost.getSyncBBS() != null) {
                    // Sync flags are reduced to 1 or 0. A stored 1 stays 1, any other non-null
                    // value such as 2 is reported as 0, and a null flag leaves the property out.
                    Integer syncBBS = (bBsPost.getSyncBBS() == 1) ? 1 : 0;
                    properties.put("syncBBS", String.valueOf(syncBBS));
                }
                if (bBsPost.getSyncGroup() != null) {
                    Integer syncGroup = (bBsPost.getSyncGroup() == 1) ? 1 : 0;
                    properties.put("syncGroup", String.valueOf(syncGroup));
                }
            }
            // The event is sent with whatever properties were collected, so a card without
            // postBase still reports cardType alone.
            AnalyticsTracker.INSTANCE.trackEvent("record", properties);
        }

    }

    /**
     * Uploads the whole card as built by toUploadSignCard and copies the server id and postBase
     * back. It then sets the sign time, tracks the event, inserts locally and refreshes the custom
     * food or exercise records the card uses. The refresh runs inside map after the insert emits,
     * so a database exception there turns the result into an error even though the card is already
     * stored.
     */
    public Observable<SignCard> postSignCard(final SignCard signCard) {
        return getService(DietSignApi.class)
                .uploadSignCard(
                        UserAccountManager.getInstance().getUserId() + "",
                        signCard.toUploadSignCard(),
                        4)
                .flatMap(
                        new Function<HttpResponse<SignCard>, ObservableSource<SignCard>>() {
                            @Override
                            public ObservableSource<SignCard> apply(HttpResponse<SignCard> signCardHttpResponse) throws Exception {
                                if (signCardHttpResponse.getData() != null) {
                                    signCard.setId(signCardHttpResponse.getData().getId());
                                    // postBase is taken from the server response, so the analytics
                                    // call below reads the flags the server returned.
                                    signCard.setPostBase(signCardHttpResponse.getData().getPostBase());
                                }
                                SignCardDao signCardDao =
                                        getDao(MainApplication.mContext, SignCardDao.class);
                                AppPreferences.setSignTime((int) (System.currentTimeMillis() / 1000));
                                trackSignCardEvent(signCard);
                                return signCardDao
                                        .insert(signCard)
                                        .map(
                                                new Function<Boolean, SignCard>() {
                                                    @Override
                                                    public SignCard apply(Boolean aBoolean) throws Exception {
                                                        // The card type picks at most one branch.
                                                        // Non-exercise cards with a non-empty foods array
                                                        // update food records, exercise cards with a
                                                        // non-empty exercises array update exercise records,
                                                        // and any other card skips both.
                                                        if (!SignCardFormatter.instance.isExerciseType(
                                                                signCard.getCardType())
                                                                && !StringUtils.isEmptyJsonArray(
                                                                signCard.getFoods())) {
                                                            List<SignCard.UserSignCardFood> list =
                                                                    JSON.parseArray(
                                                                            signCard.getFoods(),
                                                                            SignCard.UserSignCardFood.class);
                                                            syncFoodRecords(list);
                                                        } else if (SignCardFormatter.instance.isExerciseType(
                                                                signCard.getCardType())
                                                                && !StringUtils.isEmptyJsonArray(
                                                                signCard.getExercises())) {
                                                            List<SignCard.UserSignCardExercise> list =
                                                                    JSON.parseArray(
                                                                            signCard.getExercises(),
                                                                            SignCard.UserSignCardExercise.class);
                                                            syncExerciseRecords(list);
                                                        }
                                                        return signCard;
                                                    }
                                                });
                            }
                        });
    }

    /**
     * Reports a diet collection action with the request's fields and the current user id. It maps
     * to true whenever the response carries a result object, without checking its code, and stays
     * on the io thread.
     */
    public Observable<Boolean> collectDiet(DietCollectionRequest request) {
        final int userId = UserAccountManager.getInstance().getUserId();

        return getService(DietSignApi.class).collectDiet(request.getBhv_time(), request.getBhv_type(), request.getCardType(), request.getItem_id(), request.getRn(), request.getTrace_info(), userId)
                .subscribeOn(Schedulers.io())
                .map(new Function<HttpResponse, Boolean>() {
                    @Override
                    public Boolean apply(HttpResponse httpResponse) throws Exception {
                        return httpResponse.getResult() != null;
                    }
                });
    }

    /**
     * Sends a JSON string for the card type. True means only that the response had a result
     * object; its contents are not checked.
     */
    public Observable<Boolean> submitSignCardJson(int cardType, String doubleJson) {
        final int userId = UserAccountManager.getInstance().getUserId();
        return getService(DietSignApi.class)
                .submitDietJson(cardType, doubleJson, userId)
                .subscribeOn(Schedulers.io())
                .map(new Function<HttpResponse, Boolean>() {
                    @Override
                    public Boolean apply(HttpResponse httpResponse) throws Exception {
                        return httpResponse.getResult() != null;
                    }
                });
    }

    /**
     * Copies count, ids, unit text, unit category and weight from the card entry into a used-unit
     * record, stamped with the given time and the current user id.
     */
    @org.jetbrains.annotations.NotNull
    private NewFoodUnit buildFoodUnit(int time, SignCard.UserSignCardFood food) {
        NewFoodUnit newFoodUnit = new NewFoodUnit();
        newFoodUnit.setLastTime(time);
        newFoodUnit.setCount(food.getCount());
        newFoodUnit.setFoodId(food.getFoodId());
        newFoodUnit.setFoodType(food.getFoodType());
        newFoodUnit.setUnitText(food.getUnit());
        newFoodUnit.setUnitCategory(food.getUnitCategory());
        newFoodUnit.setWeight(food.getWeight());
        newFoodUnit.setUserId(UserAccountManager.getInstance().getUserId());
        return newFoodUnit;
    }

    /**
     * Keeps the user's custom food records in step with a saved card. For each food entry it finds
     * the record by name, refreshes the matching used unit or adds a new one, and writes the
     * record back. A food with no record is copied from SignDetailManager's food details when
     * present and skipped otherwise. Every timestamp in one call is the same currentTime in epoch
     * seconds, and any SQLException propagates to the calling stream.
     */
    private void syncFoodRecords(List<SignCard.UserSignCardFood> userSignCardFoodList)
            throws SQLException {
        int currentTime = (int) (System.currentTimeMillis() / 1000);
        Dao<CustomFoodDetail, Integer> foodDetailIntegerDao =
                WeightDatabase.getInstance(MainApplication.mContext).getDao2(CustomFoodDetail.class);
        for (int i = 0; i < userSignCardFoodList.size(); i++) {
            SignCard.UserSignCardFood food = userSignCardFoodList.get(i);

            // A record matches when column c_04 equals the food name and c_02 equals the current
            // user id. Only the first match is changed.
            List<CustomFoodDetail> foodDetails =
                    foodDetailIntegerDao
                            .queryBuilder()
                            .where()
                            .eq("c_04", food.getFoodName())
                            .and()
                            .eq("c_02", UserAccountManager.getInstance().getUserId())
                            .query();
            if (foodDetails != null && foodDetails.size() > 0) {
                CustomFoodDetail detail = foodDetails.get(0);
                // 已使用过的记录，直接更新时间的同时，跟新单位的时间
                List<NewFoodUnit> newFoodUnitList = null;
                // Used units are stored as a JSON array string. An empty array goes to the else
                // branch, which starts a fresh list with one entry.
                if (!StringUtils.isEmptyJsonArray(detail.getUsedFoodUnits())) {
                    newFoodUnitList =
                            JSON.parseArray(detail.getUsedFoodUnits(), NewFoodUnit.class);
                    if (newFoodUnitList == null) {
                        newFoodUnitList = new ArrayList<>();
                    }

                    // A used unit matches when both count and unit text are equal. Example: stored
                    // [{100, g}] with a card entry of 100 g only refreshes that entry's lastTime.
                    // An entry of 200 g is inserted at index 0, giving [{200, g}, {100, g}]. A
                    // matched entry keeps its position in the list.
                    boolean needAdd = true;
                    for (NewFoodUnit foodUnit : newFoodUnitList) {
                        if (foodUnit.getCount().equals(food.getCount())
                                && foodUnit.getUnitText().equals(food.getUnit())) {
                            foodUnit.setLastTime(currentTime);
                            needAdd = false;
                            break;
                        }
                    }
                    if (needAdd) {
                        newFoodUnitList.add(0, buildFoodUnit(currentTime, food));
                    }
                    detail.setUsedFoodUnits(JSON.toJSONString(newFoodUnitList));
                } else {
                    newFoodUnitList = new ArrayList<>();
                    newFoodUnitList.add(0, buildFoodUnit(currentTime, food));
                    detail.setUsedFoodUnits(JSON.toJSONString(newFoodUnitList));
                }

                // The record's own lastTime is set to the same currentTime before the row is
                // written back.
                detail.setLastTime(currentTime);
                foodDetailIntegerDao.update(detail);
            } else {
                // 本地没有记录的食物，直接在数据库中存一条
                HashMap<String, FoodDetail> hashMap =
                        SignDetailManager.Companion.getInstanceLazy().getFoodDetails();
                FoodDetail value = hashMap.get(food.getFoodName());
                if (value == null) {
                    continue;
                }
                CustomFoodDetail detail = new CustomFoodDetail();
                detail.setCalory(value.getCalory());
                // Fat, protein and carbohydrate arrive as strings and are parsed with
                // NumberUtils.parseFloat. A null source value stays null instead of becoming a
                // number.
                detail.setFat(
                        value.getFat() != null ? Float.valueOf(NumberUtils.parseFloat(value.getFat())) : null);
                detail.setProtein(
                        value.getProtein() != null
                                ? Float.valueOf(NumberUtils.parseFloat(value.getProtein()))
                                : null);
                detail.setCarbohydrate(
                        value.getCarbohydrate() != null
                                ? Float.valueOf(NumberUtils.parseFloat(value.getCarbohydrate()))
                                : null);
                detail.setHealthLight(value.getHealthLight());
                detail.setKetogenicLight(value.getKetogenicLight());
                detail.setFoodId(value.getFoodId());
                detail.setName(value.getName());
                detail.setUserId(UserAccountManager.getInstance().getUserId());
                // Records created on this path get food type 1 and a used-unit list holding only
                // this card's unit.
                detail.setFoodType(1);
                detail.setLastTime(currentTime);
                detail.setUnit(value.getUnit());
                detail.setRecentUnit(JSON.toJSONString(value.getRecentUnit()));

                List<NewFoodUnit> newFoodUnitList = new ArrayList<>();
                newFoodUnitList.add(0, buildFoodUnit(currentTime, food));
                detail.setUsedFoodUnits(JSON.toJSONString(newFoodUnitList));

                foodDetailIntegerDao.create(detail);
            }
        }
    }

    /**
     * Copies count, id, unit text, minutes and multiple from the card entry into a used-unit
     * record with the given time. The exercise type fills both exerciseType and type. Unlike
     * buildFoodUnit, no user id is set.
     */
    @org.jetbrains.annotations.NotNull
    private ExerciseUnit buildExerciseUnit(int time, SignCard.UserSignCardExercise exercise) {
        ExerciseUnit exerciseUnit = new ExerciseUnit();
        exerciseUnit.setLastTime(time);
        exerciseUnit.setCount(exercise.getCount());
        exerciseUnit.setExerciseId(exercise.getExerciseId());
        exerciseUnit.setExerciseType(exercise.getExerciseType());
        exerciseUnit.setUnitText(exercise.getUnit());
        exerciseUnit.setMinute(exercise.getMinute());
        exerciseUnit.setMultiple(exercise.getMultiple());
        exerciseUnit.setType(exercise.getExerciseType());
        return exerciseUnit;
    }

    /**
     * Exercise counterpart of syncFoodRecords. It looks up the record by c_04 against the exercise
     * name and c_02 against the current user id, refreshes or prepends the used unit keyed by
     * count and unit text, and stamps lastTime. Names with no record are copied from
     * SignDetailManager's exercise details or skipped.
     */
    private void syncExerciseRecords(List<SignCard.UserSignCardExercise> cardExerciseList)
            throws SQLException {
        int currentTime = (int) (System.currentTimeMillis() / 1000);
        Dao<CustomExerciseDetail, Integer> exerciseDetailIntegerDao =
                WeightDatabase.getInstance(MainApplication.mContext).getDao2(CustomExerciseDetail.class);
        for (int i = 0; i < cardExerciseList.size(); i++) {
            SignCard.UserSignCardExercise signCard = cardExerciseList.get(i);

            List<CustomExerciseDetail> query =
                    exerciseDetailIntegerDao
                            .queryBuilder()
                            .where()
                            .eq("c_04", signCard.getExerciseName())
                            .and()
                            .eq("c_02", UserAccountManager.getInstance().getUserId())
                            .query();
            if (query != null && query.size() > 0) {
                CustomExerciseDetail detail = query.get(0);
                // 已使用过的记录，直接更新时间的同时，跟新单位的时间
                List<ExerciseUnit> exerciseUnitList = null;
                // The parsed list is used directly. The matching rule and the insert-at-front rule
                // are the same as for foods.
                if (!StringUtils.isEmptyJsonArray(detail.getUsedExerciseUnits())) {
                    exerciseUnitList =
                            JSON.parseArray(detail.getUsedExerciseUnits(), ExerciseUnit.class);
                    boolean needAdd = true;
                    for (ExerciseUnit unit : exerciseUnitList) {
                        if (unit.getCount().equals(signCard.getCount())
                                && unit.getUnitText().equals(signCard.getUnit())) {
                            unit.setLastTime(currentTime);
                            needAdd = false;
                            break;
                        }
                    }
                    if (needAdd) {
                        exerciseUnitList.add(0, buildExerciseUnit(currentTime, signCard));
                    }
                    detail.setUsedExerciseUnits(JSON.toJSONString(exerciseUnitList));
                } else {
                    exerciseUnitList = new ArrayList<>();
                    exerciseUnitList.add(0, buildExerciseUnit(currentTime, signCard));
                    detail.setUsedExerciseUnits(JSON.toJSONString(exerciseUnitList));
                }

                detail.setLastTime(currentTime);
                exerciseDetailIntegerDao.update(detail);
            } else {
                // 本地没有记录的运动，直接在本地存一条
                HashMap<String, ExerciseDetail> hashMap =
                        SignDetailManager.Companion.getInstanceLazy().getExerciseDetails();
                ExerciseDetail value = hashMap.get(signCard.getExerciseName());
                if (value == null) {
                    continue;
                }
                // A new record takes calorie, ids, exercise type, unit type, unit, name, MET
                // values and the recent-unit JSON from the cached detail, together with the
                // current user id.
                CustomExerciseDetail detail = new CustomExerciseDetail();
                detail.setCalory(value.getCalory());
                detail.setExerciseId(value.getExerciseId());
                detail.setExerciseType(value.getExerciseType());
                detail.setUnitType(value.getUnitType());
                detail.setUnit(value.getUnit());
                detail.setUserId(UserAccountManager.getInstance().getUserId());
                detail.setName(value.getName());
                detail.setLastTime(currentTime);
                detail.setMet(value.getMet());
                detail.setMetId(value.getMetId());
                detail.setRecentUnit(JSON.toJSONString(value.getRecentUnit()));

                List<ExerciseUnit> exerciseUnitList = new ArrayList<>();
                exerciseUnitList.add(0, buildExerciseUnit(currentTime, signCard));
                detail.setUsedExerciseUnits(JSON.toJSONString(exerciseUnitList));

                exerciseDetailIntegerDao.create(detail);
            }
        }
    }

    /**
     * Deletes the card on the server by its server id, then deletes the local row by localId. When
     * the local delete emits, a statistics rebuild is scheduled through AnalysisStatistics. The
     * server response is not checked, and the Observable emits true whatever the local result is;
     * local failures are only printed.
     */
    public Observable<Boolean> deleteSignCard(final int id, final int localId, int cardType) {
        return getService(DietSignApi.class)
                .deleteSignCard(id + "", cardType, UserAccountManager.getInstance().getUserId(), 3)
                .subscribeOn(Schedulers.io())
                .flatMap(
                        new Function<HttpResponse, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(HttpResponse httpResponse) throws Exception {
                                // The placeholder card carries only localId; all its other fields
                                // stay at their defaults.
                                SignCard deleteSignCard = new SignCard();
                                deleteSignCard.setLocalId(localId);
                                final SignCardDao signCardDao =
                                        getDao(MainApplication.mContext, SignCardDao.class);
                                signCardDao
                                        .delete(deleteSignCard)
                                        .subscribe(
                                                new DisposableObserver<Boolean>() {
                                                    @Override
                                                    public void onNext(Boolean aBoolean) {
                                                        new AnalysisStatistics().rebuildStatisticsDelayed();
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        e.printStackTrace();
                                                    }

                                                    @Override
                                                    public void onComplete() {
                                                    }
                                                });

                                return Observable.just(true);
                            }
                        });
    }

    /**
     * Deletes the given cards from local storage only, with no server call. The per-card delete
     * Observables are joined as in saveSignCardsBatch, so the last card's delete result is
     * forwarded once all deletes have emitted.
     */
    public Observable<Boolean> deleteSignCards(List<SignCard> list) {
        final SignCardDao signCardDao = getDao(MainApplication.mContext, SignCardDao.class);
        int count = list.size();
        Observable[] results = new Observable[count];
        for (int i = 0; i < count; i++) {
            SignCard deleteSignCard = list.get(i);
            results[i] = signCardDao.delete(deleteSignCard);
        }
        return Observable.combineLatest(
                results,
                new Function<Object[], Object>() {
                    @Override
                    public Object apply(Object[] objects) throws Exception {
                        if (objects != null) {
                            return objects[objects.length - 1];
                        }
                        return Observable.just(false);
                    }
                });
    }

    /**
     * Asks the server to check a food name for the current user and delivers the answer on the
     * main thread. True means only that the response carried a result object.
     */
    public Observable<Boolean> verifyFoodName(String name) {
        final int userId = UserAccountManager.getInstance().getUserId();

        return getService(DietSignApi.class)
                .checkFoodName(name, userId)
                .subscribeOn(Schedulers.io())
                .map(
                        new Function<HttpResponse, Boolean>() {
                            @Override
                            public Boolean apply(HttpResponse httpResponse) throws Exception {
                                return httpResponse.getResult() != null;
                            }
                        })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches the unit item for a name and type. As a side effect it merges the item with the
     * cached history and saves the merged item with DietUnitCache.saveHistoryUnitText. The merge
     * works like mergeUnitItem: cached units and quantifiers keep their order, and only new server
     * entries are appended.
     */
    public Observable<SearchDietResponse.UnitItem> fetchUnitItem(final String name, final int type) {
        final int userId = UserAccountManager.getInstance().getUserId();

        return getService(DietSignApi.class)
                .getUnitItem(type, name, userId)
                .compose(CacheTransformer.emptyTransformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<HttpResponse<SearchDietResponse.UnitItem>, SearchDietResponse.UnitItem>() {
                    @Override
                    public SearchDietResponse.UnitItem apply(HttpResponse<SearchDietResponse.UnitItem> listHttpResponse) throws Exception {
                        return listHttpResponse.getData();
                    }
                })
                .doOnNext(
                        new Consumer<SearchDietResponse.UnitItem>() {
                            @Override
                            public void accept(SearchDietResponse.UnitItem unitItemBean)
                                    throws Exception {
                                // The subscriber receives the server object after this step has
                                // run. Units and quantifiers whose names are already cached have
                                // been removed from it.
                                SearchDietResponse.UnitItem dbItem = DietUnitCache.getHistoryUnit(name, type);
                                List<SearchDietResponse.Unit> units;
                                if (dbItem != null && dbItem.getUnits() != null) {
                                    units = dbItem.getUnits();
                                } else {
                                    units = new ArrayList<>();
                                }

                                for (int i = 0; i < units.size(); i++) {
                                    int size = unitItemBean.getUnits() == null ? 0 : unitItemBean.getUnits().size();
                                    for (int j = 0; j < size; j++) {
                                        if (unitItemBean.getUnits().get(j).getName().equals(units.get(i).getName())) {
                                            unitItemBean.getUnits().remove(j);
                                            break;
                                        }
                                    }
                                }
                                if (unitItemBean.getUnits() != null) {
                                    units.addAll(unitItemBean.getUnits());
                                }
                                List<SearchDietResponse.Quantifier> quantifiers;
                                if (dbItem != null && dbItem.getQuantifiers() != null) {
                                    quantifiers = dbItem.getQuantifiers();
                                } else {
                                    quantifiers = new ArrayList<>();
                                }

                                for (int i = 0; i < quantifiers.size(); i++) {
                                    int size = unitItemBean.getQuantifiers() == null ? 0 : unitItemBean.getQuantifiers().size();
                                    for (int j = 0; j < size; j++) {
                                        if (unitItemBean.getQuantifiers().get(j)
                                                .getUnit_text()
                                                .equals(quantifiers.get(i).getUnit_text())) {
                                            unitItemBean.getQuantifiers().remove(j);
                                            break;
                                        }
                                    }
                                }
                                if (unitItemBean.getQuantifiers() != null) {
                                    quantifiers.addAll(unitItemBean.getQuantifiers());
                                }

                                SearchDietResponse.UnitItem newItem = dbItem;
                                if (newItem == null) {
                                    newItem = new SearchDietResponse.UnitItem();
                                }
                                newItem.setName(unitItemBean.getName());
                                newItem.setUnits(units);
                                newItem.setQuantifiers(quantifiers);

                                // The cache key is the requested name, while the merged item
                                // carries the name the server returned.
                                DietUnitCache.saveHistoryUnitText(name, JSON.toJSONString(newItem), type);
                            }
                        });
    }

    /**
     * 查询饮食计划
     */
    public Observable<DietPlanBean> loadDietPlan(final int targetTime) {
        // Reads the plan for the target date on the io thread and emits the first stored match.
        // When none is stored, it emits a default with a fixed plan name, activity model 1, and
        // the current user's sex, year and height. Emits one value and never completes.
        return Observable.create(
                        new ObservableOnSubscribe<DietPlanBean>() {
                            @Override
                            public void subscribe(ObservableEmitter<DietPlanBean> emitter) throws Exception {
                                List<DietPlanBean> results =
                                        new DietPlanDbManager(MainApplication.mContext)
                                                .filterByTargetDate(targetTime)
                                                .queryList(DietPlanBean.class);
                                // Only the first row is used when several plans match the date.
                                if (results != null && results.size() > 0) {
                                    emitter.onNext(results.get(0));
                                } else {
                                    DietPlanBean privatePlanBean = new DietPlanBean();
                                    privatePlanBean.setPlanName("均衡饮食");
                                    privatePlanBean.setActivityModel(1);
                                    privatePlanBean.setSex(
                                            UserAccountManager.getInstance().getCurrentUser().getSex());
                                    privatePlanBean.setYear(
                                            UserAccountManager.getInstance().getCurrentUser().getYear());
                                    privatePlanBean.setHeight(
                                            UserAccountManager.getInstance().getCurrentUser().getHeight());
                                    emitter.onNext(privatePlanBean);
                                }
                            }
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the edited fields, with coverId and the card's server id as strings, and copies any id
     * the server returns. It then records the sign time, updates the local row and emits the same
     * card object. Like createSignCard, it sets no scheduler.
     */
    public Observable<SignCard> updateSignCard(final SignCard signCard, final int coverId) {
        return getService(DietSignApi.class)
                .updateSignCard(
                        signCard.getCardName(),
                        signCard.getCardType(),
                        coverId + "",
                        signCard.getEventTime(),
                        signCard.getId() + "",
                        signCard.getText(),
                        signCard.getLabels(),
                        signCard.getUserId() + "",
                        signCard.getUserSignCardQuestions(),
                        2)
                .flatMap(
                        new Function<HttpResponse<SignCard>, ObservableSource<SignCard>>() {
                            @Override
                            public ObservableSource<SignCard> apply(HttpResponse<SignCard> signCardHttpResponse)
                                    throws Exception {
                                if (signCardHttpResponse.getData() != null) {
                                    signCard.setId(signCardHttpResponse.getData().getId());
                                }
                                SignCardDao signCardDao = getDao(MainApplication.mContext, SignCardDao.class);
                                AppPreferences.setSignTime((int) (System.currentTimeMillis() / 1000));
                                return signCardDao
                                        .update(signCard)
                                        .map(
                                                new Function<Boolean, SignCard>() {
                                                    @Override
                                                    public SignCard apply(Boolean aBoolean) throws Exception {
                                                        return signCard;
                                                    }
                                                });
                            }
                        });
    }

    /**
     * Update counterpart of postSignCard. The whole card goes up via toUploadSignCard, the server
     * id and postBase come back, and the local row is updated instead of inserted. Custom food or
     * exercise records are refreshed the same way, and no analytics event is sent.
     */
    public Observable<SignCard> putSignCard(final SignCard signCard) {
        return getService(DietSignApi.class)
                .updateUploadedSignCard(
                        UserAccountManager.getInstance().getUserId() + "",
                        signCard.toUploadSignCard(),
                        4)
                .flatMap(
                        new Function<HttpResponse<SignCard>, ObservableSource<SignCard>>() {
                            @Override
                            public ObservableSource<SignCard> apply(HttpResponse<SignCard> signCardHttpResponse) throws Exception {
                                if (signCardHttpResponse.getData() != null) {
                                    signCard.setId(signCardHttpResponse.getData().getId());
                                    signCard.setPostBase(signCardHttpResponse.getData().getPostBase());
                                }
                                SignCardDao signCardDao =
                                        getDao(MainApplication.mContext, SignCardDao.class);
                                AppPreferences.setSignTime((int) (System.currentTimeMillis() / 1000));
                                return signCardDao
                                        .update(signCard)
                                        .map(
                                                new Function<Boolean, SignCard>() {
                                                    @Override
                                                    public SignCard apply(Boolean aBoolean) throws Exception {

                                                        if (!SignCardFormatter.instance.isExerciseType(
                                                                signCard.getCardType())
                                                                && !StringUtils.isEmptyJsonArray(
                                                                signCard.getFoods())) {
                                                            List<SignCard.UserSignCardFood> list =
                                                                    JSON.parseArray(
                                                                            signCard.getFoods(),
                                                                            SignCard.UserSignCardFood.class);
                                                            syncFoodRecords(list);
                                                        } else if (SignCardFormatter.instance.isExerciseType(
                                                                signCard.getCardType())
                                                                && !StringUtils.isEmptyJsonArray(signCard.getExercises())) {
                                                            List<SignCard.UserSignCardExercise> list =
                                                                    JSON.parseArray(
                                                                            signCard.getExercises(),
                                                                            SignCard.UserSignCardExercise.class);
                                                            syncExerciseRecords(list);
                                                        }
                                                        return signCard;
                                                    }
                                                });
                            }
                        });
    }

    /**
     * Returns the sign-question configuration parsed as a list of SignCardResponse. When nothing
     * is cached, it starts fetchAndSaveDietConfig and returns null. The value is read before that
     * call, so an empty cache always gives null, and a later call sees the data once the download
     * has been saved.
     */
    public List<SignCardResponse> loadCachedSignCards() {
        String signQuestion = AccountPrefs.getSignQuestion();
        if (StringUtils.isNullOrEmpty(signQuestion)) {
            fetchAndSaveDietConfig();
        }
        if (!StringUtils.isNullOrEmpty(signQuestion)) {
            return JSON.parseArray(signQuestion, SignCardResponse.class);
        }
        return null;
    }

    /**
     * Merges item with the cache first. If the merged item already has quantifiers, it is emitted
     * at once and fetchUnitItem refreshes the cache in the background. Otherwise the caller waits
     * for fetchUnitItem and receives the server item.
     */
    public Observable<SearchDietResponse.UnitItem> resolveUnitItem(SearchDietResponse.UnitItem item, String world, int type) {
        return Observable.create(new ObservableOnSubscribe<SearchDietResponse.UnitItem>() {
                    @Override
                    public void subscribe(ObservableEmitter<SearchDietResponse.UnitItem> e) throws Exception {
                        // No scheduler is set on this create, so mergeUnitItem reads DietUnitCache
                        // on whichever thread subscribes.
                        e.onNext(mergeUnitItem(item, world, type));
                    }
                })
                .flatMap(new Function<SearchDietResponse.UnitItem, ObservableSource<SearchDietResponse.UnitItem>>() {
                    @Override
                    public ObservableSource<SearchDietResponse.UnitItem> apply(SearchDietResponse.UnitItem unitItem) throws Exception {
                        // The background refresh's result is discarded and its errors are only
                        // printed. It exists so the cache is up to date on the next lookup.
                        if (unitItem.getQuantifiers() != null && unitItem.getQuantifiers().size() > 0) {
                            fetchUnitItem(world, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<SearchDietResponse.UnitItem>() {
                                @Override
                                public void onNext(SearchDietResponse.UnitItem unitItem) {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                            return Observable.just(unitItem);
                        }
                        return fetchUnitItem(world, type);
                    }
                });
    }


    /**
     * Queries local cards through UserIdFilterQuery with dayTime as its only argument and emits
     * the list once without completing. No scheduler is set, so the query runs on the subscribing
     * thread.
     */
    public Observable<List<SignCard>> getLocalSignCards(final long dayTime) {
        return Observable.create(new ObservableOnSubscribe<List<SignCard>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SignCard>> e) throws Exception {
                List<SignCard> signCards =
                        new UserIdFilterQuery(MainApplication.mContext, UserIdFilterQuery.ACTION_QUERY_USER, new Object[]{dayTime})
                                .queryList(SignCard.class);
                e.onNext(signCards);
            }
        });
    }

    /**
     * Downloads the user's measure items and saves each one under its name with
     * DietUnitCache.saveHistoryUnit. This is fire-and-forget: the result and any error are
     * ignored.
     */
    public void refreshDietBeans() {
        int userId = UserAccountManager.getInstance().getUserId();
        getService(DietSignApi.class)
                .getMeasureItems(userId)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<HttpResponse<List<MeasureItem>>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResponse<List<MeasureItem>> listHttpResponse) throws Exception {
                        if (listHttpResponse != null && listHttpResponse.getData() != null) {
                            List<MeasureItem> measureItems = listHttpResponse.getData();
                            int size = measureItems.size();
                            for (int i = 0; i < size; i++) {
                                MeasureItem measureItem = measureItems.get(i);
                                DietUnitCache.saveHistoryUnit(measureItem.getName(), measureItem);
                            }
                        }
                        return Observable.just(true);
                    }
                }).subscribe(new DisposableObserver<Boolean>() {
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

    /**
     * Records a unit the user just picked. q goes to the front of item's quantifiers with earlier
     * copies removed, and a unit named after q's unit goes to the front of the units list. The
     * item is then saved as JSON with DietUnitCache.saveUserUnit under item's name.
     */
    public void saveQuantifier(SearchDietResponse.Quantifier q, String world, SearchDietResponse.UnitItem item,
                               int cardType) {

        // A null q, or one with an empty unit, returns without changes. A null item is replaced by
        // a new one named world.
        if (q == null || StringUtils.isNullOrEmpty(q.getUnit())) {
            return;
        }
        if (item == null) {
            item = new SearchDietResponse.UnitItem();
            item.setName(world);
        }
        List<SearchDietResponse.Quantifier> quantifiers = item.getQuantifiers();
        int size = quantifiers == null ? 0 : quantifiers.size();

        // Walking from the end lets entries be removed without skipping any. Quantifiers with an
        // empty unit are dropped, and so is any with q's unit and a count equal as a float.
        // Example: [(g,100), (bowl,1), (g,50)] with q (g,100) becomes [(bowl,1), (g,50)], and q is
        // then inserted at index 0. A null count on either side keeps the entry.
        for (int i = size - 1; i >= 0; i--) {
            if (StringUtils.isNullOrEmpty(quantifiers.get(i).getUnit())) {
                quantifiers.remove(i);
            } else {
                if (quantifiers.get(i).getUnit().equals(q.getUnit())
                        && quantifiers.get(i).getCount() != null
                        && q.getCount() != null
                        && quantifiers.get(i).getCount().floatValue() == q.getCount().floatValue()) {
                    quantifiers.remove(i);
                }
            }
        }
        if (quantifiers == null) {
            quantifiers = new ArrayList<>();
        }
        quantifiers.add(0, q);
        if (quantifiers.size() > 0) {
            item.setQuantifiers(quantifiers);
        }

        // Only the first unit whose name equals q's unit is removed, so the fresh entry added
        // below does not sit next to that earlier one.
        List<SearchDietResponse.Unit> units = item.getUnits();
        size = units == null ? 0 : units.size();
        for (int i = 0; i < size; i++) {
            SearchDietResponse.Unit unit = units.get(i);
            if (unit.getName().equals(q.getUnit())) {
                units.remove(i);
                break;
            }
        }

        SearchDietResponse.Unit unit = new SearchDietResponse.Unit();
        // The new unit always gets quantifier 1, whatever q's count is.
        unit.setQuantifier(1);
        unit.setName(q.getUnit());
        if (units == null) {
            units = new ArrayList<>();
        }
        units.add(0, unit);
        item.setUnits(units);
        // The save stores the whole item, including the quantifiers and units rearranged above, as
        // one JSON string under item's name and the card type.
        DietUnitCache.saveUserUnit(item.getName(), JSON.toJSONString(item), cardType);

    }

    /**
     * Sends a new unit name for a food or exercise. The last argument is 1 for exercise card types
     * and 0 otherwise. The map returns true for every response, so only failures of the call
     * itself reach the subscriber as errors.
     */
    public Observable<Boolean> uploadDietUnit(final String foodName, final String newUnit, int cardType) {
        final int userId = UserAccountManager.getInstance().getUserId();

        return getService(DietSignApi.class).uploadDietUnit(newUnit, foodName, userId,
                        SignCardFormatter.instance.isExerciseType(cardType) ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .map(new Function<HttpResponse, Boolean>() {
                    @Override
                    public Boolean apply(HttpResponse httpResponse) throws Exception {
                        return true;
                    }
                });
    }
}
