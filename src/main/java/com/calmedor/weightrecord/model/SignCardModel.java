/*
 * Wraps the sign-card (打卡) and diet-search server calls in RxJava Observables and keeps local
 * copies in step with the server. Writes to records (addSign, editSign, delSign) first call the
 * Retrofit SignService, then mirror the change into the local SignCardDao. addSign and editSign
 * also stamp a last-sync time in UserSettingSharePreference, which syncUserSign passes to
 * listUserCard before upserting the returned cards by create time. Diet search and unit lookups
 * merge server lists with items kept in DietSearchSharePreference and DietSharePreference,
 * dropping duplicates by name or unit text. Most chains subscribe on the io scheduler; some move
 * results to the main thread, and others leave that to the caller.
 */
package com.calmedor.weightrecord.model;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.dao.Dao;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.DietCollectionRequest;
import com.calmedor.weightrecord.common.SearchDietResponse;
import com.calmedor.weightrecord.common.SignCardResponse;
import com.calmedor.weightrecord.common.bean.DietUnitConfigResponse;
import com.calmedor.weightrecord.common.bean.Food;
import com.calmedor.weightrecord.common.bean.HotFood;
import com.calmedor.weightrecord.common.bean.NewFoodDetail;
import com.calmedor.weightrecord.common.bean.MeasureItem;
import com.calmedor.weightrecord.common.datareport.GrowingIoReport;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.common.http.SignService;
import com.calmedor.weightrecord.db.AccountSurfacePreference;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.calmedor.weightrecord.db.DietSearchSharePreference;
import com.calmedor.weightrecord.db.DietSharePreference;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.SignCardDao;
import com.calmedor.weightrecord.db.SignCardDbManager;
import com.calmedor.weightrecord.db.UserSettingSharePreference;
import com.calmedor.weightrecord.login.UserInfoCache;
import com.calmedor.weightrecord.util.DateUtils;
import com.calmedor.weightrecord.util.StringUtils;
import com.fenvatia.library.util.AsyncListener;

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
import java.util.Date;
import java.util.List;

import ren.yale.android.retrofitcachelibrx2.transformer.CacheTransformer;

/**
 * <p>Describe: 打卡model</p>
 */

public class SignCardModel extends BaseModel {
    /**
     * Creates the card on the server, then inserts it locally. The emitted SignCard is the same
     * instance that was passed in, with its server id filled in when the response carries data. No
     * subscribeOn is applied here, so the network call runs on whatever scheduler the caller
     * chooses.
     */
    public Observable<SignCard> addSign(final SignCard signCard) {

        return getRetrofitService(SignService.class)
                .addSign(signCard.getCardName(), signCard.getCardType(), signCard.getCreateTime(), signCard.getEventTime(), signCard.getText(),
                        signCard.getLabels(), signCard.getUserId() + "", signCard.getUserSignCardQuestions(), 2)
                .flatMap(new Function<HttpResponse<SignCard>, ObservableSource<SignCard>>() {
                    @Override
                    public ObservableSource<SignCard> apply(HttpResponse<SignCard> signCardHttpResponse) throws Exception {
                        // A response with null data keeps whatever id the card already had, and
                        // the local insert then goes ahead with that id.
                        if (signCardHttpResponse.getData() != null) {
                            signCard.setId(signCardHttpResponse.getData().getId());
                        }
                        SignCardDao signCardDao = getDatabase(MainApplication.mContext, SignCardDao.class);
                        // Stores the current time as whole seconds since the epoch, cast to int,
                        // as the last sign-card sync stamp; syncUserSign sends this value to
                        // listUserCard.
                        UserSettingSharePreference.saveUserSyncSignCard((int) (System.currentTimeMillis() / 1000L));

                        // The analytics report runs synchronously before the local insert is
                        // subscribed, so it is sent even if the insert later fails.
                        reportGIO(signCard);

                        // The Boolean from insert is not used; the map only turns the chain back
                        // into the card itself.
                        return signCardDao.insert(signCard).map(new Function<Boolean, SignCard>() {
                            @Override
                            public SignCard apply(Boolean aBoolean) throws Exception {
                                return signCard;
                            }
                        });
                    }
                });
    }

    /**
     * 打卡成功上报
     */
    private void reportGIO(SignCard item) {
        // Only cards whose event time falls on today's calendar day are reported; event time is in
        // seconds, hence the *1000 to milliseconds. For example, a breakfast card back-dated to
        // yesterday sends nothing.
        if (DateUtils.isSameDay(new Date(), new Date(item.getEventTime() * 1000L))) {
            String eventAlias;
            // Card types other than the four listed get an empty alias, which the check below
            // filters out, so nothing is reported for them.
            switch (item.getCardType()) {
                case 1001:
                    eventAlias = "breakfast_save";
                    break;
                case 1002:
                    eventAlias = "lunch_save";
                    break;
                case 1003:
                    eventAlias = "dinner_save";
                    break;
                case 2001:
                    eventAlias = "exercise_save";
                    break;
                default:
                    eventAlias = "";
                    break;
            }
            if (StringUtils.isNotNullOrEmpty(eventAlias)) {
                GrowingIoReport.INSTANCE.reportTrackNew(eventAlias);
            }
        }
    }

    /**
     * Sends the edited card together with its id and oldCardType, both passed as strings, then
     * updates the local row. It emits the same card instance it was given.
     */
    public Observable<SignCard> editSign(final SignCard signCard, int oldCardType) {

        return getRetrofitService(SignService.class)
                .editSign(signCard.getCardName(), signCard.getCardType(), oldCardType + "", signCard.getEventTime(), signCard.getId() + "",
                        signCard.getText(), signCard.getLabels(), signCard.getUserId() + "", signCard.getUserSignCardQuestions(), 2)
                .flatMap(new Function<HttpResponse<SignCard>, ObservableSource<SignCard>>() {
                    @Override
                    public ObservableSource<SignCard> apply(HttpResponse<SignCard> signCardHttpResponse) throws Exception {
                        // As in addSign, a response with null data leaves the current id in place.
                        if (signCardHttpResponse.getData() != null) {
                            signCard.setId(signCardHttpResponse.getData().getId());
                        }
                        SignCardDao signCardDao = getDatabase(MainApplication.mContext, SignCardDao.class);
                        // Moves the sync stamp forward just as addSign does, before the local
                        // update runs.
                        UserSettingSharePreference.saveUserSyncSignCard((int) (System.currentTimeMillis() / 1000L));
                        return signCardDao.update(signCard).map(new Function<Boolean, SignCard>() {
                            @Override
                            public SignCard apply(Boolean aBoolean) throws Exception {
                                return signCard;
                            }
                        });
                    }
                });
    }

    /**
     * Returns the question list cached as a JSON string. When nothing is cached, it starts a
     * background fetch and returns null at once, so callers must handle null and ask again later
     * to get data.
     */
    public List<SignCardResponse> getSignQuestion() {
        String question = AccountSurfacePreference.getSignQuestion();
        if (StringUtils.isNullOrEmpty(question)) {
            // The fetch is fire-and-forget: its result only reaches the preference, never this
            // call's return value.
            syncSignQuestion();
            return null;
        }
        // fastjson parses the cached JSON array into SignCardResponse objects.
        return JSON.parseArray(question, SignCardResponse.class);
    }

    /**
     * Fetches all questions and stores the raw data string in AccountSurfacePreference, which
     * getSignQuestion reads. The subscription is not kept, so it cannot be cancelled, and errors
     * are only printed.
     */
    public void syncSignQuestion() {

        getRetrofitService(SignService.class)
                .getAllQuestion("1")
                .subscribeOn(Schedulers.io())
                .map(new Function<HttpResponse<String>, Boolean>() {
                    @Override
                    public Boolean apply(HttpResponse<String> stringHttpResponse) throws Exception {
                        // Only a non-null response with non-null data overwrites the cache; in any
                        // other case the previously cached value stays.
                        if (stringHttpResponse != null && stringHttpResponse.getData() != null) {
                            AccountSurfacePreference.saveSignQuestion(stringHttpResponse.getData());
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

    /**
     * Pulls the user's cards from the server using the stored sync stamp and upserts each one into
     * the local table, matched by create time. It then reports through asyncListener: true after
     * the local writes, false when no cards came back or on any error.
     */
    public void syncUserSign(final AsyncListener<Boolean> asyncListener) {
        int userId = UserInfoCache.getInstance().getCurrentUID();
        // When the current UID is 1, the method returns without any request and without calling
        // the listener.
        if (userId == 1) return;
        // The first argument is the sync stamp last saved by addSign, editSign or this method.
        getRetrofitService(SignService.class)
                .listUserCard(UserSettingSharePreference.getUserSyncSignCard(), userId, 4)
                .subscribeOn(Schedulers.io())
                .subscribe(new DisposableObserver<HttpResponse<List<SignCard>>>() {
                    @Override
                    public void onNext(HttpResponse<List<SignCard>> listHttpResponse) {
                        // The transfer flag is saved as soon as any response arrives, before the
                        // list is checked.
                        UserSettingSharePreference.saveNeedTransfer();

                        // Null data is treated like an empty list.
                        final List<SignCard> signCards = listHttpResponse.getData() != null ? listHttpResponse.getData() : new ArrayList<SignCard>();
                        final int length = signCards.size();
                        if (length > 0) {
                            // The stamp only moves forward when cards were returned, so an empty
                            // reply leaves the next request starting from the same stamp.
                            UserSettingSharePreference.saveUserSyncSignCard((int) (System.currentTimeMillis() / 1000L));
                        }
                        // With an empty list and a listener, this reports false and stops. With no
                        // listener, execution falls through to the loop below, which then runs
                        // zero times.
                        if (length == 0) {
                            if (asyncListener != null) {
                                asyncListener.done(false);
                                return;
                            }
                        }

                        // The database work runs in a second Observable on the io scheduler, and
                        // its result is delivered on the main thread.
                        Observable.create(new ObservableOnSubscribe<Boolean>() {
                            @Override
                            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                // This is the raw ORMLite Dao, whose create and update run
                                // synchronously inside the loop.
                                Dao<SignCard, Integer> mDao = WeightDatabase.getInstance(MainApplication.mContext).getDao(SignCard.class);

                                for (int i = 0; i < length; i++) {
                                    SignCard sign = signCards.get(i);
                                    // Looks up local rows that share the server card's create
                                    // time; create time is the key that pairs server and local
                                    // cards.
                                    SignCardDbManager mSignCardDbManager = new SignCardDbManager(MainApplication.mContext, SignCardDbManager.ACTION_QUREY_BY_CREATE_TIME, sign.getCreateTime());
                                    List<SignCard> signcards = mSignCardDbManager.query(SignCard.class);
                                    if (signcards == null || signcards.size() == 0) {
                                        // With no local match, the server card is inserted as a
                                        // new row.
                                        mDao.create(sign);
                                    } else {
                                        if (signCards != null) {
                                            if (signcards != null && signcards.size() > 0) {
                                                // With a match, the first local row's localId is
                                                // copied onto the server card so the update targets
                                                // that row. For example, local row 7 and a server
                                                // card with the same create time result in an update
                                                // of row 7 rather than a second row.
                                                sign.setLocalId(signcards.get(0).getLocalId());
                                                mDao.update(sign);
                                            }
                                        }
                                    }
                                }
                                // Emits one item and never completes; the observer acts only in
                                // onNext.
                                emitter.onNext(true);
                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DisposableObserver<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        // The listener is called only while the application
                                        // context is still set.
                                        if (MainApplication.mContext != null) {
                                            if (asyncListener != null)
                                                asyncListener.done(true);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.d("action111", "onError " + e);
                                        if (asyncListener != null)
                                            asyncListener.done(false);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed network call reports false to the listener.
                        if (asyncListener != null)
                            asyncListener.done(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Wraps a local lookup of cards by create time. It sets no scheduler of its own, so the query
     * runs on the subscriber's thread, and it emits one list without completing. If the query
     * returns null, the RxJava 2 emitter turns that into an error instead of an item.
     */
    public Observable<List<SignCard>> queryByCreateTime(final long createTime) {
        return Observable.create(new ObservableOnSubscribe<List<SignCard>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SignCard>> emitter) throws Exception {
                SignCardDbManager mSignCardDbManager = new SignCardDbManager(MainApplication.mContext, SignCardDbManager.ACTION_QUREY_BY_CREATE_TIME, createTime);
                List<SignCard> signcards = mSignCardDbManager.query(SignCard.class);

                emitter.onNext(signcards);
            }
        });
    }

    /**
     * Deletes the card on the server by signId, then deletes the local row whose localId is id. It
     * emits true once the server call succeeds, without waiting for the local delete.
     */
    public Observable<Boolean> delSign(int signId, final int id) {

        return getRetrofitService(SignService.class)
                .delSign(signId + "")
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResponse signCardHttpResponse) throws Exception {

                        // A blank SignCard that carries only the localId is what is passed to
                        // delete.
                        SignCard signCard = new SignCard();
                        signCard.setLocalId(id);
                        SignCardDao signCardDao = getDatabase(MainApplication.mContext, SignCardDao.class);
                        signCardDao.delete(signCard).subscribe(new DisposableObserver<Boolean>() {

                            @Override
                            public void onNext(Boolean aBoolean) {
                                // Once the local delete emits, NameAnalysisModel refreshes its
                                // data.
                                new NameAnalysisModel().refreshData();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                        // Emitted whatever the response body says and whatever the local delete
                        // does; a failing server call still reaches the caller as an error.
                        return Observable.just(true);
                    }
                });
    }

    /**
     * Searches foods or exercises by keyword. When quatifiers is given and locally saved items
     * exist, the result lists the saved items first and then the server items whose names are not
     * already saved.
     */
    public Observable<SearchDietResponse> search(final String keyword, final String quatifiers, final int userSignType) {
        int userId = UserInfoCache.getInstance().getCurrentUID();
        return getRetrofitService(SignService.class)
                .searchDiet(userSignType, quatifiers, userId, keyword)
                .subscribeOn(Schedulers.io())
                .map(new Function<HttpResponse<SearchDietResponse>, SearchDietResponse>() {
                    @Override
                    public SearchDietResponse apply(HttpResponse<SearchDietResponse> searchDietResponseHttpResponse) throws Exception {
                        // With quatifiers null, or no items in the response, the server data
                        // passes through unchanged.
                        if (quatifiers != null && searchDietResponseHttpResponse != null && searchDietResponseHttpResponse.getData() != null
                                && searchDietResponseHttpResponse.getData().getItems() != null) {
                            List<SearchDietResponse.Item> items = searchDietResponseHttpResponse.getData().getItems();
                            List<SearchDietResponse.Item> savedItems;
                            // Card type 2001 reads the exercise store and every other type reads
                            // the food store; the same value 2001 selects the exercise alias in
                            // reportGIO.
                            if (userSignType == 2001) {
                                savedItems = DietSearchSharePreference.getQuantifiersExercise(quatifiers);
                            } else
                                savedItems = DietSearchSharePreference.getQuantifiersFood(quatifiers);
                            if (savedItems != null) {
                                int length = items.size();
                                int localLength = savedItems.size();
                                // Matching is by exact name, comparing every pair. For example,
                                // saved [rice, egg] and server [egg, milk] give [rice, egg, milk],
                                // and the saved egg entry is the one kept.
                                for (int i = 0; i < length; i++) {
                                    boolean isExist = false;
                                    for (int j = 0; j < localLength; j++) {
                                        if (savedItems.get(j).getName().equals(items.get(i).getName())) {
                                            isExist = true;
                                        }
                                    }
                                    // Items are appended to savedItems itself, so the list
                                    // returned by the preference is the one placed in the
                                    // response.
                                    if (!isExist)
                                        savedItems.add(items.get(i));
                                }
                                searchDietResponseHttpResponse.getData().setItems(savedItems);
                            }

                        }
                        return searchDietResponseHttpResponse.getData();
                    }
                });

    }


    /**
     * Unwraps the food data from the response and delivers it on the main thread. In RxJava 2, a
     * null data field ends the stream with an error, because map may not return null.
     */
    public Observable<Food> searchFoodByName(String names, final int cardType) {
        int userId = UserInfoCache.getInstance().getCurrentUID();
        return getRetrofitService(SignService.class)
                .searchFoodDiet(cardType, userId, names)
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
     * Fetches detail for the given id, with the fixed second argument 4, and delivers the
     * unwrapped data on the main thread.
     */
    public Observable<NewFoodDetail> searchFoodDetailByName(String id) {
        return getRetrofitService(SignService.class)
                .searchFoodDetail(id, 4)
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
     * Success means the response's result field is non-null; the data field is not read.
     */
    public Observable<Boolean> feedBackForFood(String name) {
        int userId = UserInfoCache.getInstance().getCurrentUID();

        return getRetrofitService(SignService.class)
                .feedBack(name, userId)
                .subscribeOn(Schedulers.io())
                .map(new Function<HttpResponse, Boolean>() {
                    @Override
                    public Boolean apply(HttpResponse signCardHttpResponse) throws Exception {
                        return signCardHttpResponse.getResult() != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Uses the same success test as feedBackForFood. There is no observeOn, so the caller chooses
     * the delivery thread.
     */
    public Observable<Boolean> batchCollection(int cardType, String id) {
        int userId = UserInfoCache.getInstance().getCurrentUID();

        return getRetrofitService(SignService.class)
                .batchCollection(cardType, id, userId)
                .subscribeOn(Schedulers.io())
                .map(new Function<HttpResponse, Boolean>() {
                    @Override
                    public Boolean apply(HttpResponse signCardHttpResponse) throws Exception {
                        return signCardHttpResponse.getResult() != null;
                    }
                });
    }

    /**
     * Spreads the DietCollectionRequest fields into separate request parameters plus the current
     * user id; success means a non-null result.
     */
    public Observable<Boolean> collection(DietCollectionRequest request) {
        int userId = UserInfoCache.getInstance().getCurrentUID();

        return getRetrofitService(SignService.class)
                .collection(request.getBhv_time(), request.getBhv_type(), request.getCardType(), request.getItem_id(), request.getRn(), request.getTrace_info(), userId)
                .subscribeOn(Schedulers.io())
                .map(new Function<HttpResponse, Boolean>() {
                    @Override
                    public Boolean apply(HttpResponse signCardHttpResponse) throws Exception {
                        return signCardHttpResponse.getResult() != null;
                    }
                });
    }

    /**
     * Downloads the server's unit list and calls saveServerUnitItem once per unit, keyed by its
     * name. Errors are ignored and the subscription is not kept.
     */
    public void queryUnit() {
        int userId = UserInfoCache.getInstance().getCurrentUID();
        getRetrofitService(SignService.class)
                .queryUnit(userId)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<HttpResponse<List<MeasureItem>>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResponse<List<MeasureItem>> listHttpResponse) throws Exception {
                        if (listHttpResponse != null && listHttpResponse.getData() != null) {
                            List<MeasureItem> list = listHttpResponse.getData();
                            int length = list.size();
                            for (int i = 0; i < length; i++) {
                                MeasureItem unit = list.get(i);
                                DietSharePreference.saveServerUnitItem(unit.getName(), unit);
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
     * 网络加载食物信息
     */
    public Observable<SearchDietResponse.UnitItem> getUnit(final SearchDietResponse.UnitItem unitItem, final String name, final int mSignType) {
        // Builds a merged unit item from local storage straight away through syncGetUnit. If that
        // item has no quantifiers, the stream waits for the server lookup; otherwise it emits the
        // local result at once and refreshes from the server in the background.
        return Observable.create(new ObservableOnSubscribe<SearchDietResponse.UnitItem>() {
            @Override
            public void subscribe(ObservableEmitter<SearchDietResponse.UnitItem> emitter) throws Exception {
                SearchDietResponse.UnitItem resultItem = syncGetUnit(unitItem, name, mSignType);
                emitter.onNext(resultItem);
            }
        }).flatMap(new Function<SearchDietResponse.UnitItem, ObservableSource<SearchDietResponse.UnitItem>>() {
            @Override
            public ObservableSource<SearchDietResponse.UnitItem> apply(SearchDietResponse.UnitItem item) throws Exception {
                // With no local quantifiers, the server's item replaces the local one in the
                // stream.
                if (item.getQuantifiers() == null || item.getQuantifiers().size() <= 0) {
                    return getFoodUnit(name, mSignType);
                } else {
                    // In the background refresh, getFoodUnit's doOnNext writes the merged data to
                    // DietSharePreference so a later call sees it. The emitted value itself is
                    // ignored.
                    getFoodUnit(name, mSignType)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DisposableObserver<SearchDietResponse.UnitItem>() {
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
                }
                // Only reached when local quantifiers exist.
                return Observable.just(item);
            }
        });
    }

    /**
     * Merges the given unitItem with the item stored locally under its name. Local units and
     * quantifiers come first, followed by those from unitItem that are not already present by unit
     * name or unit text. The argument's own lists are changed in place as duplicates are removed
     * from them.
     */
    public SearchDietResponse.UnitItem syncGetUnit(SearchDietResponse.UnitItem unitItem, final String name, final int mSignType) {

        // A null unitItem becomes an empty one named name, so the result is just the stored data.
        if (unitItem == null) {
            unitItem = new SearchDietResponse.UnitItem();
            unitItem.setName(name);
        }
        //查找本地 存储的unit表
        SearchDietResponse.UnitItem localUnitItem = DietSharePreference.getUnitItem(unitItem.getName(), mSignType);
        List<SearchDietResponse.Unit> units;
        if (localUnitItem != null && localUnitItem.getUnits() != null) {
            units = localUnitItem.getUnits();
        } else {
            units = new ArrayList<>();
        }
        //重複去除
        for (int i = 0; i < units.size(); i++) {
            // For each local unit, removes at most one unit with the same name from unitItem. For
            // example, local [bowl] and incoming [bowl, cup] leave incoming [cup], so the merged
            // list is [bowl, cup].
            int length = unitItem.getUnits() == null ? 0 : unitItem.getUnits().size();
            for (int j = 0; j < length; j++) {
                SearchDietResponse.Unit unit = unitItem.getUnits().get(j);
                if (unit.getName().equals(units.get(i).getName())) {
                    unitItem.getUnits().remove(j);
                    break;
                }
            }
        }
        if (unitItem.getUnits() != null) {
            // Local entries keep their place at the front of the merged list.
            units.addAll(unitItem.getUnits());
        }
        List<SearchDietResponse.Quantifier> quantifiers;
        if (localUnitItem != null && localUnitItem.getQuantifiers() != null) {
            quantifiers = localUnitItem.getQuantifiers();
        } else {
            quantifiers = new ArrayList<>();
        }
        for (int i = 0; i < quantifiers.size(); i++) {
            int length = unitItem.getQuantifiers() == null ? 0 : unitItem.getQuantifiers().size();
            for (int j = 0; j < length; j++) {
                SearchDietResponse.Quantifier quantifier = unitItem.getQuantifiers().get(j);
                // Quantifiers match on unit_text alone; count is not compared.
                if (quantifier.getUnit_text().equals(quantifiers.get(i).getUnit_text())) {
                    unitItem.getQuantifiers().remove(j);
                    break;
                }
            }
        }
        if (unitItem.getQuantifiers() != null) {
            quantifiers.addAll(unitItem.getQuantifiers());
        }
        // Returns the stored item, or a new one, with the merged lists. Nothing is written back
        // here, unlike in getFoodUnit.
        if (localUnitItem == null)
            localUnitItem = new SearchDietResponse.UnitItem();
        localUnitItem.setName(unitItem.getName());
        localUnitItem.setUnits(units);
        localUnitItem.setQuantifiers(quantifiers);
        return localUnitItem;
    }


    /**
     * Fetches units for a name from the server through CacheTransformer.emptyTransformer and
     * merges them into the local store as a side effect. The item emitted is the server's own
     * object, with entries already stored locally removed by doOnNext, not the merged item.
     */
    public Observable<SearchDietResponse.UnitItem> getFoodUnit(final String name, final int mSignType) {
        int userId = UserInfoCache.getInstance().getCurrentUID();

        return getRetrofitService(SignService.class)
                .queryUnitByName(mSignType, name, userId)
                .compose(CacheTransformer.<HttpResponse<SearchDietResponse.UnitItem>>emptyTransformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<HttpResponse<SearchDietResponse.UnitItem>, SearchDietResponse.UnitItem>() {
                    @Override
                    public SearchDietResponse.UnitItem apply(HttpResponse<SearchDietResponse.UnitItem> unitItemHttpResponse) throws Exception {
                        // Null data ends the stream with an error under RxJava 2's map rules.
                        return unitItemHttpResponse.getData();
                    }
                }).doOnNext(new Consumer<SearchDietResponse.UnitItem>() {
                    @Override
                    public void accept(SearchDietResponse.UnitItem unitItem) throws Exception {
                        //查找本地 存储的unit表
                        SearchDietResponse.UnitItem localUnitItem = DietSharePreference.getUnitItem(name, mSignType);
                        List<SearchDietResponse.Unit> units;
                        if (localUnitItem != null && localUnitItem.getUnits() != null) {
                            units = localUnitItem.getUnits();
                        } else {
                            units = new ArrayList<>();
                        }
                        //重複去除
                        for (int i = 0; i < units.size(); i++) {
                            int length = unitItem.getUnits() == null ? 0 : unitItem.getUnits().size();
                            for (int j = 0; j < length; j++) {
                                SearchDietResponse.Unit unit = unitItem.getUnits().get(j);
                                if (unit.getName().equals(units.get(i).getName())) {
                                    unitItem.getUnits().remove(j);
                                    break;
                                }
                            }
                        }
                        if (unitItem.getUnits() != null) {
                            units.addAll(unitItem.getUnits());
                        }
                        List<SearchDietResponse.Quantifier> quantifiers;
                        if (localUnitItem != null && localUnitItem.getQuantifiers() != null) {
                            quantifiers = localUnitItem.getQuantifiers();
                        } else {
                            quantifiers = new ArrayList<>();
                        }
                        for (int i = 0; i < quantifiers.size(); i++) {
                            int length = unitItem.getQuantifiers() == null ? 0 : unitItem.getQuantifiers().size();
                            for (int j = 0; j < length; j++) {
                                SearchDietResponse.Quantifier quantifier = unitItem.getQuantifiers().get(j);
                                if (quantifier.getUnit_text().equals(quantifiers.get(i).getUnit_text())) {
                                    unitItem.getQuantifiers().remove(j);
                                    break;
                                }
                            }
                        }
                        if (unitItem.getQuantifiers() != null) {
                            quantifiers.addAll(unitItem.getQuantifiers());
                        }
                        if (localUnitItem == null)
                            localUnitItem = new SearchDietResponse.UnitItem();
                        localUnitItem.setName(unitItem.getName());
                        localUnitItem.setUnits(units);
                        localUnitItem.setQuantifiers(quantifiers);
                        // The merge is saved through saveUnitItemLocal, keyed by the requested
                        // name and sign type, even when the server item carries a different name.
                        DietSharePreference.saveUnitItemLocal(name, JSON.toJSONString(localUnitItem), mSignType);
                    }
                });

    }


    /**
     * Stores the server's unit configuration as JSON and emits true even when the response has no
     * data; only a failed call emits an error.
     */
    public Observable<Boolean> syncUnitConfig(int cardType) {
        int userId = UserInfoCache.getInstance().getCurrentUID();

        return getRetrofitService(SignService.class)
                .listUnitConfig(userId, cardType)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<HttpResponse<DietUnitConfigResponse>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResponse<DietUnitConfigResponse> dietUnitConfigResponseHttpResponse) throws Exception {
                        if (dietUnitConfigResponseHttpResponse != null && dietUnitConfigResponseHttpResponse.getData() != null) {
                            DietSharePreference.saveUnitConfig(JSON.toJSONString(dietUnitConfigResponseHttpResponse.getData()));
                        }
                        return Observable.just(true);
                    }
                });
    }


    /**
     * Makes the chosen quantifier the most recent one for the food. It goes to the front of the
     * quantifier list, its unit goes to the front of the unit list with quantifier 1, and the item
     * is saved as JSON. A null quantifier, or one with an empty unit, is ignored.
     */
    public void saveFoodUnit(SearchDietResponse.Quantifier quantifier, String name, SearchDietResponse.UnitItem unitItem, int mSignType) {
        if (quantifier == null) return;
        if (StringUtils.isNullOrEmpty(quantifier.getUnit())) return;
        if (unitItem == null) {
            unitItem = new SearchDietResponse.UnitItem();
            unitItem.setName(name);
        }
        List<SearchDietResponse.Quantifier> quantifiers = unitItem.getQuantifiers();
        //剔除unit为空的记录，以及与新记录单位和数量相同的记录
        int length = quantifiers == null ? 0 : quantifiers.size();
        // Walks backwards so that removing index i does not shift entries still to be checked. It
        // drops entries with no unit and entries that equal the new one by unit and float count.
        // For example, existing [2 bowl, 1 cup] and new 2 bowl leaves [1 cup], which then becomes
        // [2 bowl, 1 cup].
        for (int i = length - 1; i >= 0; i--) {
            if (StringUtils.isNullOrEmpty(quantifiers.get(i).getUnit())) {
                quantifiers.remove(i);
            } else if (quantifiers.get(i).getUnit().equals(quantifier.getUnit()) && quantifiers.get(i).getCount() != null
                    && quantifier.getCount() != null && quantifiers.get(i).getCount().floatValue() == quantifier.getCount().floatValue()) {
                quantifiers.remove(i);
            }
        }
        if (quantifiers == null) {
            quantifiers = new ArrayList<>();
        }
        // The new quantifier always lands at index 0.
        quantifiers.add(0, quantifier);
        if (quantifiers.size() > 0) {
            unitItem.setQuantifiers(quantifiers);
        }
        List<SearchDietResponse.Unit> units = unitItem.getUnits();
        length = units == null ? 0 : units.size();
        // Removes only the first unit with the same name before re-adding it at the front, so the
        // chosen unit moves to the top without being duplicated.
        for (int i = 0; i < length; i++) {
            if (units.get(i).getName().equals(quantifier.getUnit())) {
                units.remove(i);
                break;
            }
        }
        SearchDietResponse.Unit unit = new SearchDietResponse.Unit();
        unit.setQuantifier(1);
        unit.setName(quantifier.getUnit());
        if (units == null) {
            units = new ArrayList<>();
        }
        units.add(0, unit);
        unitItem.setUnits(units);
        // Saved under unitItem's own name, which equals name only when unitItem was null on entry.
        // This uses saveUnitItem, not the saveUnitItemLocal call made by getFoodUnit.
        DietSharePreference.saveUnitItem(unitItem.getName(), JSON.toJSONString(unitItem), mSignType);
    }


    /**
     * Saves a custom unit on the server, sending flag 1 for card type 2001 and 0 for any other
     * type. Any successful response maps to true.
     */
    public Observable<Boolean> saveUnit(String name, String unit, int cardType) {
        int userId = UserInfoCache.getInstance().getCurrentUID();

        return getRetrofitService(SignService.class)
                .saveUnit(unit, name, userId, cardType == 2001 ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .map(new Function<HttpResponse, Boolean>() {
                    @Override
                    public Boolean apply(HttpResponse signCardHttpResponse) throws Exception {
                        return true;
                    }
                });
    }


    /**
     * Fetches the hot-food list with the fixed arguments 3 and 1. Missing data is replaced by an
     * empty list, so main-thread subscribers never receive null.
     */
    public Observable<List<HotFood>> searchHotFood() {
        return getRetrofitService(SignService.class)
                .searchHotFood(3, 1)
                .subscribeOn(Schedulers.io())
                .map(new Function<HttpResponse<List<HotFood>>, List<HotFood>>() {
                    @Override
                    public List<HotFood> apply(HttpResponse<List<HotFood>> listHttpResponse) throws Exception {
                        if (listHttpResponse != null && listHttpResponse.getData() != null) {
                            return listHttpResponse.getData();
                        }
                        return new ArrayList<HotFood>();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

    }
}
