package com.calmedor.weightrecord.common

import com.calmedor.weightrecord.common.bean.UnreadMessageCount
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.common.http.MessageService
import com.calmedor.weightrecord.login.UserInfoCache
import com.fenvatia.library.util.ResultCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * The user's unread messages (android/message/unreadCount.json): the last answer is kept and told
 * to the message centre (AppMessageEvent); reading a kind of messages (android/message/read.d:
 * 11 comments, 12 likes, 13 fans, 14 group) asks again.
 */
class AppMessageHelper private constructor() {

    companion object {
        private const val TYPE_COMMENT = 11
        private const val TYPE_LIKE = 12
        private const val TYPE_FANS = 13
        private const val TYPE_GROUP = 14

        private val instance = AppMessageHelper()

        @JvmStatic
        fun getInstance(): AppMessageHelper = instance

        /** The unread counts, which this helper keeps. */
        @JvmStatic
        fun getTotalUnreadCount(): AppMessageHelper = instance

        @get:JvmName("totalUnreadCount")
        val totalUnreadCount: AppMessageHelper
            get() = instance
    }

    private var unread: UnreadMessageCount? = null

    /** The last unread answer, with the newest system notice, or null before the first. */
    fun getUnreadMessageBean(): UnreadMessageCount? = unread

    /**
     * The unread counts: the kept ones unless forceRefresh or none are kept yet; null when they
     * could not be had.
     */
    fun getUnreadMessageCount(callback: ResultCallback<UnreadMessageCount?>, forceRefresh: Boolean) {
        val kept = unread
        if (kept != null && !forceRefresh) {
            callback.done(kept)
            return
        }
        fetch(callback)
    }

    fun refreshMessage() = fetch(null)

    fun refreshUnread() = fetch(null)

    fun updateUnreadCount() = fetch(null)

    fun readCommentMessage() = read(TYPE_COMMENT)

    fun readLikeMessage() = read(TYPE_LIKE)

    fun readFansMessage() = read(TYPE_FANS)

    fun readGroupMessage() = read(TYPE_GROUP)

    /** Forgets the kept counts (the user changed). */
    fun clear() {
        unread = null
    }

    private fun service(): MessageService =
        RetrofitManager.getInstance().obtainRetrofitService(MessageService::class.java)

    private fun fetch(callback: ResultCallback<UnreadMessageCount?>?) {
        if (!UserInfoCache.getInstance().isLogin) {
            callback?.done(null)
            return
        }
        service().getUnreadCount(UserInfoCache.getInstance().currentUID, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<HttpResponse<UnreadMessageCount>>() {
                override fun onNext(response: HttpResponse<UnreadMessageCount>) {
                    response.data?.let { unread = it }
                    callback?.done(response.data)
                    // The message centre reloads its list and badges on the new counts.
                    EventBus.getDefault().post(AppEvents.MessageEvents.AppMessageEvent())
                }

                override fun onError(e: Throwable) {
                    callback?.done(null)
                }

                override fun onComplete() {}
            })
    }

    private fun read(type: Int) {
        if (!UserInfoCache.getInstance().isLogin) return
        service().read(UserInfoCache.getInstance().currentUID, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(Observable.empty())
            .subscribe { fetch(null) }
    }
}
