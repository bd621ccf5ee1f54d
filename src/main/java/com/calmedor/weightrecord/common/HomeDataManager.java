package com.calmedor.weightrecord.common;

import com.calmedor.weightrecord.common.bean.ActivityResponse;
import com.calmedor.weightrecord.common.bean.BannerEntryResponse;
import com.calmedor.weightrecord.common.bean.HomeBannerEntry;
import com.calmedor.weightrecord.common.bean.MainPopupResponse;
import com.calmedor.weightrecord.common.bean.WeekReportEntryResponse;
import com.calmedor.weightrecord.common.event.CommonEvent;
import com.calmedor.weightrecord.common.http.ApiService;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.common.http.HttpService;
import com.calmedor.weightrecord.login.UserInfoCache;
import com.fenvatia.library.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The home's shared data: the week-report entries of the user (android/config/getEntryInfo.json),
 * the operation banners (android/banner/home.json) and the running activity. Callbacks added with
 * addCallback hear once, with the entries, when the current load ends (at once when the entries are
 * already there); each load's end is also posted as CommonEvent(12).
 */
public class HomeDataManager {
    /** The entry location of the week report; the settings guide picture is "setting_guide". */
    private static final String LOCATION_WEEK_REPORT = "week_report";
    private static final String LOCATION_SETTING_GUIDE = "setting_guide";

    private static volatile HomeDataManager instance;

    private final List<ResultCallback> callbacks = new ArrayList<>();
    private List<WeekReportEntryResponse> reportEntries;
    private boolean loading;
    private int loadGeneration;
    private HomeBannerEntry bannerEntry;
    private ActivityResponse activityResponse;

    public static HomeDataManager getInstance() {
        if (instance == null) {
            synchronized (HomeDataManager.class) {
                if (instance == null) {
                    instance = new HomeDataManager();
                }
            }
        }
        return instance;
    }

    /** Hears once, with the entries, when they are loaded; starts a load when none runs. */
    public synchronized void addCallback(ResultCallback callback) {
        if (reportEntries != null && !loading) {
            callback.done(reportEntries);
            return;
        }
        callbacks.add(callback);
        if (!loading) {
            loadWeekReports();
        }
    }

    /** Loads the entries again (the Me page's 刷新周报, after each change of the user's data) and hears when that load ends. */
    public synchronized void requestWeekReportEntry(ResultCallback callback) {
        callbacks.add(callback);
        if (!loading) {
            loadWeekReports();
        }
    }

    /** Forgets what was loaded (a new user, a deleted report) and loads the entries again. */
    public synchronized void reload() {
        reportEntries = null;
        bannerEntry = null;
        activityResponse = null;
        loadWeekReports();
    }

    public synchronized void loadWeekReports() {
        loading = true;
        final int generation = ++loadGeneration;
        Integer userId = UserInfoCache.getInstance().isLogin() ? UserInfoCache.getInstance().getCurrentUID() : null;
        RetrofitManager.getInstance().obtainRetrofitService(HttpService.class)
                .getAppEntry(userId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<HttpResponse<List<WeekReportEntryResponse>>>() {
                    @Override
                    public void onNext(HttpResponse<List<WeekReportEntryResponse>> response) {
                        List<WeekReportEntryResponse> data = response.getData();
                        synchronized (HomeDataManager.this) {
                            if (generation == loadGeneration) {
                                finishLoad(data == null ? new ArrayList<>() : data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        synchronized (HomeDataManager.this) {
                            if (generation == loadGeneration) {
                                finishLoad(reportEntries == null ? new ArrayList<>() : reportEntries);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void finishLoad(List<WeekReportEntryResponse> entries) {
        List<ResultCallback> waiting;
        synchronized (this) {
            reportEntries = entries;
            loading = false;
            waiting = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (ResultCallback callback : waiting) {
            callback.done(entries);
        }
        new CommonEvent(12).post(); // loaded: the report list and the Me screen's entry show them again
    }

    /**
     * The banners of one location ("home", "mine", "bbs" …), or null when none could be had.
     * Without forceRefresh the banners already loaded are used.
     */
    public void loadBanners(ResultCallback<List<BannerEntryResponse>> callback, boolean forceRefresh, String location) {
        if (bannerEntry != null && !forceRefresh) {
            callback.done(bannersAt(bannerEntry, location));
            return;
        }
        String version = bannerEntry == null ? null : bannerEntry.getVersion();
        RetrofitManager.getInstance().obtainRetrofitService(ApiService.class)
                .getHomeBanner(UserInfoCache.getInstance().getCurrentUID(), version, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<HttpResponse<HomeBannerEntry>>() {
                    @Override
                    public void onNext(HttpResponse<HomeBannerEntry> response) {
                        HomeBannerEntry entry = response.getData();
                        // Status 1: the version asked for is current, the banners loaded stay.
                        if (entry != null && (entry.getStatus() != 1 || bannerEntry == null)) {
                            bannerEntry = entry;
                        }
                        callback.done(bannersAt(bannerEntry, location));
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.done(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private static List<BannerEntryResponse> bannersAt(HomeBannerEntry entry, String location) {
        if (entry == null || entry.getList() == null) {
            return null;
        }
        List<BannerEntryResponse> list = new ArrayList<>();
        for (BannerEntryResponse banner : entry.getList()) {
            if (banner != null && (location == null || location.equals(banner.getLocation()))) {
                list.add(banner);
            }
        }
        return list;
    }

    /** The week reports, newest first; null until loaded. */
    public List<WeekReportEntryResponse> getReportEntries() {
        return reportEntries;
    }

    public List<WeekReportEntryResponse> getWeekReportEntries() {
        return reportEntries;
    }

    /** The date number of the newest week report, or null. */
    public Integer getWeekReportId() {
        if (reportEntries == null) return null;
        for (WeekReportEntryResponse entry : reportEntries) {
            if (entry.getLocation() == null || LOCATION_WEEK_REPORT.equals(entry.getLocation())) {
                return entry.getDatenum();
            }
        }
        return null;
    }

    /** The guide picture of the settings screen among the entries, or null. */
    public MainPopupResponse getSettingUserGuidePopup() {
        if (reportEntries == null) return null;
        for (WeekReportEntryResponse entry : reportEntries) {
            if (LOCATION_SETTING_GUIDE.equals(entry.getLocation())) {
                return entry;
            }
        }
        return null;
    }

    /** The running activity; the entry list carries none, so there is none. */
    public ActivityResponse getActivityResponse() {
        return activityResponse;
    }

    /** Forgets the unread counts of the user who left. */
    public void resetUnreadCount() {
        AppMessageHelper.getInstance().clear();
    }

    /** Marks the new-fan messages read. */
    public void clearFollowUnread() {
        AppMessageHelper.getInstance().readFansMessage();
    }
}
