/*
 * Wraps DanmuApi requests for listing, posting, deleting, hiding, reporting and liking danmu and
 * for reading comments, sending the logged-in user's id or null when logged out. Query methods
 * return Observables that unwrap the response's data field by cast; action methods subscribe
 * themselves through HttpErrorObserver and report the outcome to a ResultCallback. saveDanmu first
 * reads recent weight charts from WeightDb on the io scheduler, optionally waits for DanmuManager
 * to refresh its list, then posts the text with the weight figures and fills the returned object
 * with locally known values.
 */
package com.calmedor.weightrecord.repository

import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.common.http.DanmuApi
import com.calmedor.weightrecord.common.http.HttpErrorObserver
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.db.WeightDb
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.sign.DanmuManager
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.fenvatia.library.util.ResultCallback

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class DanmuRepository : BaseRepository() {

    companion object {
        /**
         * Page size sent with the user, liked and comment list requests.
         */
        val pageSize = 20
    }

    // 获取发表的的弹幕列表
    fun listMyDanmus(): Observable<List<DanmuResponse>> {
        // This query passes objectType 2 and no page, while the other queries pass 1. It sets no
        // schedulers, so the caller must choose threads.
        val userId = if (UserAccountManager.getInstance().isLogin) UserAccountManager.getInstance().userId else null
        // The data!! assertion throws when the response has no data, and that throw reaches the
        // subscriber as onError; the cast to a list is unchecked.
        return getApi(DanmuApi::class.java).getDanmuList(userId, objectType = 2)
                .map { t ->
                    t.data!! as List<DanmuResponse>
                }
    }

    /** 获取用户的弹幕列表
     * @param page 页码
     */
    fun listUserDanmus(page: Int): Observable<List<DanmuResponse>> {
        // When logged out, no request is made: the subscriber receives one empty list and then
        // completion.
        if (!UserAccountManager.getInstance().isLogin) {
            return Observable.just(ArrayList())
        }
        val userId = UserAccountManager.getInstance().userId
        return getApi(DanmuApi::class.java).getUserDanmuList(page, pageSize, userId, objectType = 1)
                .map { t ->
                    t.data!! as List<DanmuResponse>
                }
    }

    /** 获取喜欢的弹幕列表
     * @param page 页码
     */
    fun listLikedDanmus(page: Int): Observable<List<DanmuResponse>> {
        if (!UserAccountManager.getInstance().isLogin) {
            return Observable.just(ArrayList())
        }
        val userId = UserAccountManager.getInstance().userId
        // Same flow as listUserDanmus, but against the liked-list endpoint.
        return getApi(DanmuApi::class.java).getLikedDanmuList(page, pageSize, userId, objectType = 1)
                .map { t ->
                    t.data!! as List<DanmuResponse>
                }
    }

    /**
     * 保存弹幕，附带最近一次体重及与上一次的体重差
     */
    fun saveDanmu(text: String, key: Long?, isEdit: Boolean, needRefreshData: Boolean, asyncListener: ResultCallback<Boolean>) {
        val userId: Int? = if (UserAccountManager.getInstance().isLogin) {
            UserAccountManager.getInstance().userId
        } else {
            null
        }

        // Day count, timestamp in seconds and trend direction are captured once, so the values
        // posted and the values copied into the response are the same.
        val recordDay = SignCardManager.getInstance(MainApplication.mContext).signDayCount
        val createTime = System.currentTimeMillis() / 1000
        val targetType = UserAccountManager.getInstance().trendDirection
        // Written inside flatMap before the save request is built and read later in onNext, so
        // onNext sees the values that were posted.
        var weight: Float? = null
        var weightChange: Float? = null
        Observable.create<List<WeightChart>> { emitter ->
            val chartLists = WeightDb.getInstance(MainApplication.mContext).recentCharts
            // With a refresh, the charts are emitted only once requestDanmuList calls done; its
            // list is ignored, and if done is never called nothing is saved.
            if (needRefreshData) {
                DanmuManager.getInstance(MainApplication.mContext).requestDanmuList(object : ResultCallback<List<DanmuResponse>?> {
                    override fun done(t: List<DanmuResponse>?) {
                        emitter.onNext(chartLists)
                    }

                })
            } else {
                emitter.onNext(chartLists)
            }
        }.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).flatMap {
            // Example: charts weighing 60.5 then 61.0 give weight 60.5 and weightChange -0.5; one
            // chart leaves weightChange null; no charts leave both null.
            if (it.size > 0) {
                weight = it[0].weight
            }

            if (it.size > 1) {
                weightChange = it[0].weight - it[1].weight
            }

            getApi(DanmuApi::class.java).saveDanmu(createTime, key, recordDay, text, targetType, userId, weight, weightChange)
                    .map { t ->
                        t.data!! as DanmuResponse
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }.subscribe(object : HttpErrorObserver<DanmuResponse>(MainApplication.mContext) {
            // Overwrites the server's object with the current user's profile and the values sent,
            // so the entry DanmuManager holds matches what was posted, starting with zero likes
            // and likeStatus 2.
            override fun onNext(t: DanmuResponse) {
                super.onNext(t)
                val currentUser = UserAccountManager.getInstance().currentUser
                t.year = currentUser.year
                t.sex = currentUser.sex
                t.userid = currentUser.userId
                t.weightChange = weightChange
                t.targetType = targetType
                t.recordDay = recordDay
                t.weight = weight
                t.text = text
                // Parses the seconds value as text into an Int, which succeeds only while it fits
                // in Int range.
                t.createTime = createTime.toString().toInt()
                t.likeCount = 0
                t.likeStatus = 2
                // Only new posts are added to DanmuManager; for edits, the object is filled in but
                // not added.
                if (!isEdit) {
                    DanmuManager.getInstance(MainApplication.mContext).addDanmu(t)
                }
                asyncListener.done(true)
            }

            // Any failure, whether reading charts, the request or the data cast, reports false.
            override fun onError(e: Throwable) {
                super.onError(e)
                asyncListener.done(false)
            }
        })
    }

    /**
     * 删除弹幕
     */
    fun deleteDanmu(danmuId: Long?, asyncListener: ResultCallback<Boolean>) {
        val userId = if (UserAccountManager.getInstance().isLogin) UserAccountManager.getInstance().userId else null
        // Calls the shieldDanmu endpoint. The mapped result-not-null flag is ignored, because
        // every onNext reports true.
        getApi(DanmuApi::class.java).shieldDanmu(danmuId, userId)
                .map { t ->
                    t.result != null
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : HttpErrorObserver<Boolean>(MainApplication.mContext) {
                    override fun onNext(t: Boolean) {
                        super.onNext(t)
                        asyncListener.done(true)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        asyncListener.done(false)
                    }
                })
    }

    /**
     * 删除弹幕
     */
    fun hideDanmu(danmuId: Long?, asyncListener: ResultCallback<Boolean>) {
        val userId = if (UserAccountManager.getInstance().isLogin) UserAccountManager.getInstance().userId else null
        // Calls the deleteDanmu endpoint with null for its second argument; as above, any emitted
        // value counts as success.
        getApi(DanmuApi::class.java).deleteDanmu(danmuId, null, userId)
                .map { t ->
                    t.result != null
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : HttpErrorObserver<Boolean>(MainApplication.mContext) {
                    override fun onNext(t: Boolean) {
                        super.onNext(t)
                        asyncListener.done(true)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        asyncListener.done(false)
                    }
                })
    }

    /**
     * 删除弹幕评论
     */
    fun fetchCommentStatus(commentId: Int, asyncListener: ResultCallback<Int?>) {
        val userId = if (UserAccountManager.getInstance().isLogin) UserAccountManager.getInstance().userId else null
        // Calls the deleteComment endpoint and reports the commentStatus from the returned data. A
        // null data fails the cast, and so does any other error, giving -1.
        getApi(DanmuApi::class.java).deleteComment(commentId, userId)
                .map { t ->
                    val danmuResponse: DanmuResponse = t.data as DanmuResponse
                    danmuResponse.commentStatus
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : HttpErrorObserver<Int>(MainApplication.mContext) {
                    override fun onNext(t: Int) {
                        super.onNext(t)
                        asyncListener.done(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        asyncListener.done(-1)
                    }
                })
    }

    /**
     * 举报弹幕评论
     */
    fun reportDanmu(commentId: Int?, postId: Int?, reportUserId: Int?, status: Int?,
                    reason: String, asyncListener: ResultCallback<Boolean>) {
        val userId = if (UserAccountManager.getInstance().isLogin) UserAccountManager.getInstance().userId else null
        // Non-positive ids are sent as null: 0 or -3 become null, 15 stays 15, and null stays
        // null.
        val reporterId = if (reportUserId != null && reportUserId <= 0)  null else reportUserId
        getApi(DanmuApi::class.java).reportPost(commentId, postId, reporterId, reason, status, userId)
                .map { t ->
                    t.result != null
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : HttpErrorObserver<Boolean>(MainApplication.mContext) {
                    override fun onNext(t: Boolean) {
                        super.onNext(t)
                        asyncListener.done(true)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        asyncListener.done(false)
                    }
                })
    }

    /**
     * 获取单条弹幕
     */
    fun getDanmu(id: Long): Observable<DanmuResponse> {
        val userId = if (UserAccountManager.getInstance().isLogin) UserAccountManager.getInstance().userId else null
        // Unlike the list queries above, this query sets its own schedulers, so subscribers
        // receive the item on the main thread.
        return getApi(DanmuApi::class.java).getDanmu(id, userId, objectType = 1)
                .map { t ->
                    t.data!! as DanmuResponse
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取弹幕评论列表
     */
    fun listComments(lastId: Int, danmuId: Long): Observable<List<DanmuResponse.Comment>> {
        val userId = if (UserAccountManager.getInstance().isLogin) UserAccountManager.getInstance().userId else null
        // lastId acts as a paging cursor, with pageSize comments asked for after it.
        return getApi(DanmuApi::class.java).getCommentList(danmuId, lastId, pageSize, userId, objectType = 1)
                .map { t ->
                    t.data!! as List<DanmuResponse.Comment>
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun likeDanmu(isLike: Boolean, danmuId: Long?, asyncListener: ResultCallback<Boolean>) {
        val userId = if (UserAccountManager.getInstance().isLogin) UserAccountManager.getInstance().userId else null
        // The flag is inverted for the API: liking sends 0 and unliking sends 1.
        val likeStatus = if (!isLike) 1 else 0
        getApi(DanmuApi::class.java).likeDanmu(userId, likeStatus, danmuId)
                .map { t ->
                    t.result != null
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : HttpErrorObserver<Boolean>(MainApplication.mContext) {
                    override fun onNext(t: Boolean) {
                        super.onNext(t)
                        // Reports true for any emitted value, whatever the mapped flag; only
                        // onError reports false.
                        asyncListener.done(true)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        asyncListener.done(false)
                    }
                })
    }

}
