/*
 * Tidies the current user's body-girth table by collapsing records that share a datenum, and
 * copies contrast photos from the server into the local database. removeDuplicateGirths and
 * mergeGirths each query all girths and scan them once to fill lists shared with later flatMap
 * stages. They then delete the surplus rows through deleteGirths, and mergeGirths also writes the
 * combined values back through updateGirths. On every emission both methods set SharedPreferences
 * flags and reload the sign-card items. syncContrastPhotos updates or creates each fetched photo,
 * matching it by its date number.
 */
package com.calmedor.weightrecord.repository;

import com.j256.ormlite.dao.Dao;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.http.ContrastApi;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.BodyGirthDao;
import com.calmedor.weightrecord.db.ContrastPhotoBean;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.util.SpUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeDataMerger extends BaseRepository {
    /**
     * 清理围度表里同一天的重复数据，每天只保留第一条
     */
    public void removeDuplicateGirths(int userId) {
        // Filled by the first flatMap and read by the second, so these stages must stay in this
        // order. A new list is created on each call.
        List <BodyGirth> toDelete = new ArrayList<>();
        getDao(MainApplication.mContext, BodyGirthDao.class)
                .queryAllBodyGirths(userId)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<List<BodyGirth>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<BodyGirth> girthList) throws Exception {
                        // With fewer than two records there is nothing to remove, and false is
                        // passed on to the subscriber.
                        if (girthList == null || girthList.size() <= 1) {
                            return Observable.just(false);
                        }
                        String s = girthList.toString();
                        List<BodyGirth> tempList = new ArrayList<>();
                        // Records are grouped into runs of consecutive entries with the same
                        // datenum, so the query's ordering decides what counts as a duplicate. Two
                        // records from the same day that are separated by another day end up in
                        // different runs.
                        int currentDate = 0;
                        for(BodyGirth bodyGirth : girthList){
                            int tempDate = bodyGirth.getDatenum();
                            if(tempDate != currentDate){
                                // When a run ends, its first record is kept and the rest are
                                // queued for deletion. For example, datenums 5, 5, 5, 6 give runs
                                // [5,5,5] and [6]: the second and third day-5 records are deleted
                                // and day 6 is untouched.
                                if(tempList.size() > 0){
                                    tempList.remove(0);
                                    if(tempList.size() > 0){
                                        toDelete.addAll(tempList);
                                    }
                                    tempList.clear();
                                }
                                currentDate = tempDate;
                            }
                            tempList.add(bodyGirth);
                        }
                        // Flushes the last run, which the loop never closes because no later
                        // datenum follows it.
                        if(tempList.size() > 0){
                            tempList.remove(0);
                            if(tempList.size() > 0){
                                toDelete.addAll(tempList);
                            }
                            tempList.clear();
                        }
                        String s1 = "deleteList" + toDelete.toString();
                        return Observable.just(true);
                    }
                }).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean success) throws Exception {
                        if(success){
                            if(toDelete.size() > 0){
                                // deleteGirths is only ever given a non-empty list here.
                                return deleteGirths(toDelete);
                            }else {
                                return Observable.just(true);
                            }
                        }else {
                            return Observable.just(false);
                        }
                    }
                })
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // The flag is written on every emission, including the false emitted for
                        // fewer than two records. Errors skip it.
                        SpUtils.putBoolean("KEY_HOME_MERGE_BODY_GIRTH_V1", true);
                        SignCardManager.getInstance(MainApplication.mContext).loadItems(null);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    } /**
     * 删除重复的表单数据
     */
    public Observable<Boolean> deleteGirths(List<BodyGirth> dataList) {
        // Builds one delete observable per record and joins them with combineLatest, which first
        // emits once every delete has emitted. The emitted value is the latest result of the last
        // record's delete, not an AND of all results. With an empty list combineLatest completes
        // without emitting, so the callers shown pass only non-empty lists.
        BodyGirthDao dao = getDao(MainApplication.mContext, BodyGirthDao.class);
        Observable<Boolean> [] observables = new Observable[dataList.size()];
        int index = 0;
        for(int i=0;i<dataList.size();i++){
            BodyGirth bodyGirth = dataList.get(i);
            observables[index] = dao.deleteBodyGirth(bodyGirth);
            index++;
        }

        return (Observable) Observable.combineLatest(
                observables,
                new Function<Object[], Object>() {
                    @Override
                    public Object apply(Object[] objects) throws Exception {
                        if(objects != null){
                            // For example, deletes that emit true, true, false yield false, while
                            // true, false, true yield true.
                            return objects[objects.length -1];
                        }else {
                            return Observable.just(false);
                        }
                    }
                }
        );
    }

    /**
     * 合并围度表里同一天的重复数据
     */
    public void mergeGirths(int userId) {
        // Both lists are filled by the scan stage and consumed later, deletions first and updates
        // second.
        List <BodyGirth> toDelete = new ArrayList<>();
        List <BodyGirth> toUpdate = new ArrayList<>();
        getDao(MainApplication.mContext, BodyGirthDao.class)
                .queryAllBodyGirths(userId)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<List<BodyGirth>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<BodyGirth> girthList) throws Exception {
                        if (girthList == null || girthList.size() <= 1) {
                            return Observable.just(false);
                        }
                        String s = girthList.toString();
                        List<BodyGirth> tempList = new ArrayList<>();
                        int currentDate = 0;
                        // Per-run accumulators holding the first non-zero value of each
                        // measurement in the current run; 0 means none has been found yet.
                        float waist = 0;
                        float bust = 0;
                        float hipline = 0;
                        float upperGirth = 0;
                        float thighGirth = 0;
                        float calfGirth = 0;
                        for(BodyGirth bodyGirth : girthList){
                            int tempDate = bodyGirth.getDatenum();
                            if(tempDate != currentDate){
                                if(tempList.size() > 0){
                                    // The run's first record is kept. Each of its measurements is
                                    // replaced by the accumulated value, or by null when no record
                                    // in the run had a non-zero value, so a 0 stored on that
                                    // record becomes null.
                                    BodyGirth mainGirth = tempList.remove(0);
                                    mainGirth.setWaist(waist ==0?null:waist);
                                    mainGirth.setBust(bust ==0?null:bust);
                                    mainGirth.setHipline(hipline ==0?null:hipline);
                                    mainGirth.setThighGirth(thighGirth ==0?null:thighGirth);
                                    mainGirth.setCalfGirth(calfGirth ==0?null:calfGirth);
                                    mainGirth.setUpperGirth(upperGirth ==0?null:upperGirth);
                                    toUpdate.add(mainGirth);
                                    if(tempList.size() > 0){
                                        toDelete.addAll(tempList);
                                    }
                                    tempList.clear();
                                    // The accumulators are reset so one day's values cannot carry
                                    // over into the next run.
                                    waist = 0;
                                    bust = 0;
                                    hipline = 0;
                                    upperGirth = 0;
                                    thighGirth = 0;
                                    calfGirth = 0;
                                }
                                currentDate = tempDate;
                            }
                            tempList.add(bodyGirth);
                            // Only the first non-null, non-zero value in list order is kept. For
                            // example, a day with records (bust null, waist 70) and (bust 90,
                            // waist 72) keeps the first record with bust 90 and waist 70 and
                            // deletes the second.
                            if(bust == 0 && bodyGirth.getBust() != null && bodyGirth.getBust() != 0){
                                bust = bodyGirth.getBust();
                            }
                            if(waist == 0 && bodyGirth.getWaist() != null && bodyGirth.getWaist() !=0){
                                waist = bodyGirth.getWaist();
                            }
                            if(hipline == 0 && bodyGirth.getHipline() != null && bodyGirth.getHipline() !=0){
                                hipline = bodyGirth.getHipline();
                            }
                            if(upperGirth == 0 && bodyGirth.getUpperGirth() != null && bodyGirth.getUpperGirth() !=0){
                                upperGirth = bodyGirth.getUpperGirth();
                            }
                            if(thighGirth == 0 && bodyGirth.getThighGirth() != null && bodyGirth.getThighGirth() !=0){
                                thighGirth = bodyGirth.getThighGirth();
                            }
                            if(calfGirth == 0 && bodyGirth.getCalfGirth() != null && bodyGirth.getCalfGirth() !=0){
                                calfGirth = bodyGirth.getCalfGirth();
                            }
                        }
                        // Flushes the last run in the same way, since no later datenum closes it
                        // inside the loop.
                        if(tempList.size() > 0){
                            BodyGirth mainGirth = tempList.remove(0);
                            mainGirth.setWaist(waist ==0?null:waist);
                            mainGirth.setBust(bust ==0?null:bust);
                            mainGirth.setHipline(hipline ==0?null:hipline);
                            mainGirth.setThighGirth(thighGirth ==0?null:thighGirth);
                            mainGirth.setCalfGirth(calfGirth ==0?null:calfGirth);
                            mainGirth.setUpperGirth(upperGirth ==0?null:upperGirth);
                            toUpdate.add(mainGirth);
                            if(tempList.size() > 0){
                                toDelete.addAll(tempList);
                            }
                            tempList.clear();
                        }

                        String s1 = "updateList" + toUpdate.toString();

                        String s2 = "deleteList" + toDelete.toString();

                        return Observable.just(true);
                    }
                }).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean success) throws Exception {
                        // A false from the scan skips the deletion and is passed on.
                        if(success){
                            if(toDelete.size() > 0){
                                return deleteGirths(toDelete);
                            }else {
                                return Observable.just(true);
                            }
                        }else {
                            return Observable.just(false);
                        }
                    }
                }).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean success) throws Exception {
                        // The update runs only when the previous stage emitted true, which for
                        // deletions is the result of the last record's delete; otherwise false is
                        // passed on.
                        if(success){
                            if(toUpdate.size() > 0){
                                return updateGirths(toUpdate);
                            }else {
                                return Observable.just(true);
                            }
                        }else {
                            return Observable.just(false);
                        }
                    }
                })
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // Both flags are set on any emission, false included. The V1 key is the
                        // same one removeDuplicateGirths sets.
                        SpUtils.putBoolean("KEY_HOME_MERGE_BODY_GIRTH", true);
                        SpUtils.putBoolean("KEY_HOME_MERGE_BODY_GIRTH_V1", true);
                        SignCardManager.getInstance(MainApplication.mContext).loadItems(null);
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
     * Sets isSync to 0 on each record before its update, then joins the updates like deleteGirths
     * does, emitting the result of the last record's update once all have emitted.
     */
    public Observable<Boolean> updateGirths(List<BodyGirth> dataList) {
        Observable<Boolean> [] observables = new Observable[dataList.size()];
        int index = 0;
        for(int i=0;i<dataList.size();i++){
            BodyGirth bodyGirth = dataList.get(i);
            bodyGirth.setIsSync(0);
            observables[index] = getDao(MainApplication.mContext, BodyGirthDao.class).updateBodyGirth(bodyGirth);
            index++;
        }

        return (Observable) Observable.combineLatest(
                observables,
                new Function<Object[], Object>() {
                    @Override
                    public Object apply(Object[] objects) throws Exception {
                        if(objects != null){
                            return objects[objects.length -1];
                        }else {
                            return Observable.just(false);
                        }
                    }
                }
        );
    }

    /**
     * Fetches the user's contrast photos from the server and stores each one locally, matching it
     * by comparing the c_09 column with the photo's dateNum. Database failures inside flatMap
     * surface as an error on the returned stream.
     */
    public Observable<Boolean> syncContrastPhotos(){
        return getApi(ContrastApi.class).listContrastPhoto(UserAccountManager.getInstance().getUserId(), 1)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<HttpResponse<List<ContrastPhotoBean>>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResponse<List<ContrastPhotoBean>> response) throws Exception {
                        // A non-zero code skips storing but still emits true, so the emitted value
                        // does not show whether anything was stored.
                        if(response.getResult().getCode() == 0){
                            List<ContrastPhotoBean> photoList = response.getData();
                            if(photoList == null || photoList.size() == 0){
                                return Observable.just(true);
                            }
                            Dao dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(ContrastPhotoBean.class);
                            for(int i=0;i<photoList.size();i++){
                                ContrastPhotoBean photo = photoList.get(i);
                                // Only the first local match is used: the server photo takes that
                                // row's id, so update overwrites the row instead of adding a new
                                // one. Any further matches are left as they are.
                                List<ContrastPhotoBean> databasePhotos = dao.queryForEq("c_09", photo.getDateNum());
                                if(databasePhotos != null && databasePhotos.size()>0){
                                    ContrastPhotoBean localPhoto = databasePhotos.get(0);
                                    photo.setId(localPhoto.getId());
                                    dao.update(photo);
                                }else {
                                    dao.create(photo);
                                }
                            }
                            // The flag is set only when the code is 0 and at least one photo was
                            // processed, since an empty list returns before reaching it.
                            SpUtils.putBoolean("KEY_HOME_CONTRAST", true);
                        }
                        return Observable.just(true);
                    }
                });
    }
}
