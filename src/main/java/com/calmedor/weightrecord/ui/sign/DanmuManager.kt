/*
 * Keeps one app-wide manager that loads the user's danmu list once, caches it and sends danmu
 * actions (delete, hide, like, send, report, comment delete) to DanmuRepository. Loading is
 * single-flight: while a request runs, callers' callbacks are queued and all are answered together
 * when it ends, with the list or with null on error. The cached list is changed in place by later
 * deletes and adds, and the entry with id -1 is taken out of it and kept apart as firstDanmu.
 * Deleting a danmu, liking, and reporting need a logged-in user; otherwise a warm-tip dialog is
 * shown and the callback is never called.
 */
package com.calmedor.weightrecord.ui.sign

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.CommentBean
import com.calmedor.weightrecord.repository.DanmuRepository
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.fenvatia.library.util.ResultCallback

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import kotlin.math.max

class DanmuManager private constructor(context: Context) {
    var status = 0
    private var danmuList: MutableList<DanmuResponse>? = null
    /**
     * Holds the application context, taken in init, so the singleton does not keep an Activity
     * alive.
     */
    private val context: Context
    /**
     * Set only when a response has an entry with id -1, and keeps its earlier value if a later
     * response has none.
     */
    var firstDanmu: DanmuResponse? = null
        private set
    /**
     * True from the start of a request until onNext or onError runs; onComplete does not reset it.
     */
    private var isLoading = false

    /**
     * Callbacks from calls made while a request is in flight; emptied after each load finishes.
     */
    private val pendingCallbacks = java.util.ArrayList<ResultCallback<List<DanmuResponse>?>>()

    init {
        this.context = context.applicationContext
    }

    fun setDanmuStatus(status: Int) {
        this.status = status
    }


    /**
     * While a request is in flight, non-null listeners are queued and answered when it finishes,
     * with null if it fails.
     * Once the list is cached, they are answered at once from the cache.
     */
    fun fetchDanmuList(lastDanmuId: Long, asyncListener: ResultCallback<List<DanmuResponse>?>?) {
        if (isLoading) {
            if (asyncListener != null) {
                pendingCallbacks.add(asyncListener)
            }

            return
        }
        // An empty cached list still counts as cached; only a null list starts a request.
        if (danmuList == null) {
            requestDanmuList(asyncListener)
        } else {
            asyncListener?.done(danmuList)
        }
    }

    fun requestDanmuList(callback: ResultCallback<List<DanmuResponse>?>?) {
        // A second direct call during loading queues its callback for that load.
        if (isLoading) {
            if (callback != null) {
                pendingCallbacks.add(callback)
            }
            return
        }
        isLoading = true
        DanmuRepository()
            .listMyDanmus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.observers.DisposableObserver<List<DanmuResponse>>() {
                override fun onNext(danmuResponses: List<DanmuResponse>) {
                    // The received list becomes the cache itself, so later removals and addDanmu
                    // change this same object.
                    danmuList = danmuResponses as MutableList<DanmuResponse>
                    for (danmuResponse in danmuList!!) {
                        // Only the first entry with id -1 is moved out; the break right after
                        // remove stops the for-each before its iterator is used on the changed
                        // list.
                        if (danmuResponse.id ?: 0 == -1L) {
                            firstDanmu = danmuResponse
                            danmuList!!.remove(danmuResponse)
                            break
                        }
                    }
                    // Cleared before any callback runs, so a callback that fetches again is
                    // answered from the new cache instead of being queued.
                    this@DanmuManager.isLoading = false
                    if (callback != null) {
                        callback.done(danmuList)
                    }
                    for (danmuResponseResultCallback in pendingCallbacks) {
                        danmuResponseResultCallback.done(danmuList)
                    }
                    pendingCallbacks.clear()
                }

                override fun onError(e: Throwable) {
                    this@DanmuManager.isLoading = false
                    callback?.done(null)
                    // The queue is copied and cleared before answering, so the loop walks a list
                    // that callbacks cannot change.
                    val pending = java.util.ArrayList(pendingCallbacks)
                    pendingCallbacks.clear()
                    for (pendingCallback in pending) {
                        pendingCallback.done(null)
                    }
                    e.printStackTrace()
                }
                override fun onComplete() {

                }
            })
    }

    val firstDanmuText: String?
        get() = formatDanmuText(firstDanmu)

    /**
     * Returns null when there is no danmu or no text, the text unchanged when weightChange is
     * null, and otherwise the text with each "s%" replaced by the formatted weight change followed
     * by the name of the user's weight unit.
     */
    fun formatDanmuText(danmuResponse: DanmuResponse?): String? {
        return if (danmuResponse?.text != null) if (danmuResponse.weightChange != null) danmuResponse.text!!.replace(
            "s%".toRegex(),
            ViewUtil.formatWeightForDisplay(danmuResponse.weightChange!!) + EnumWeightUnit.get(
                UserAccountManager.getInstance().weightUnit
            ).getName()
        ) else danmuResponse.text else null
    }


    fun addDanmu(danmuResponse: DanmuResponse) {
        // New danmus go to the front; before the list has been cached this does nothing.
        danmuList?.add(0, danmuResponse)
    }

    fun showWarmTip() {
        val warmTipDialog = WarmTipDialog()
        val bundle = Bundle()
        bundle.putInt("type", 23)
        warmTipDialog.setArguments(bundle)
        // With no top activity the dialog is built but never shown; the top activity must be an
        // AppCompatActivity or the cast throws.
        if (UiManager.getInstance().topActivity == null) {
            return
        }
        warmTipDialog.show(
            (UiManager.getInstance().topActivity as AppCompatActivity).supportFragmentManager,
            "WarmTipDialog"
        )
    }

    /**
     * 删除弹幕
     *
     * @param danmuResponse
     */
    fun deleteDanmu(danmuResponse: DanmuResponse?, callback: ResultCallback<Boolean>) {
        if (!UserAccountManager.getInstance().isLogin()) {
            showWarmTip()
            return
        }
        val repository = DanmuRepository()
        // When the repository answers, the first cached entry with the same id is removed whatever
        // value it reports, then the value is passed on.
        repository.deleteDanmu(danmuResponse?.id) {
            danmuList?.let {
                for (danmu in it) {
                    if (danmu.id == danmuResponse?.id) {
                        danmuList?.remove(danmu)
                        break
                    }
                }
            }

            callback.done(it)
        }
    }

    /**
     * 收起/隐藏弹幕
     *
     * @param danmuResponse
     * @param callback
     */
    fun hideDanmu(danmuResponse: DanmuResponse?, callback: ResultCallback<Boolean>) {
        // Unlike delete and like, this needs no login and leaves the cached list untouched.
        val repository = DanmuRepository()
        repository.hideDanmu(danmuResponse?.id) {
            callback.done(it)
        }
    }


    /**
     * 点赞/取消点赞
     *
     * @param danmuResponse
     */
    fun toggleLike(danmuResponse: DanmuResponse, callback: ResultCallback<Boolean>) {
        if (!UserAccountManager.getInstance().isLogin()) {
            showWarmTip()
            return
        }
        // likeStatus 1 means liked, so any other value, null included, makes this a like.
        val isLike = danmuResponse.likeStatus != 1
        val repository = DanmuRepository()
        repository.likeDanmu(isLike, danmuResponse.id) {
            // After the repository answers, the local object is updated whatever it reports: like
            // sets status 1 and count+1, unlike sets status 2 and count-1 floored at 0, so a count
            // of 0 stays 0 and a null count stays null.
            if (isLike) {
                danmuResponse.likeStatus = 1
                danmuResponse.likeCount = danmuResponse.likeCount?.plus(1)
            } else {
                danmuResponse.likeStatus = 2
                danmuResponse.likeCount =
                    danmuResponse.likeCount?.let { value -> max(0, value - 1) }
            }
            callback.done(it)
        }

    }

    /**
     * 发表或编辑弹幕，需要刷新时发出刷新事件
     */
    fun sendDanmu(delay: Int, text: String, key: Long?, isEdit: Boolean, needRefreshDanmu: Boolean) {
        val repository = DanmuRepository()
        // needRefreshDanmu goes to the repository too; only when it is true does a refresh event
        // carrying the delay get posted after the save answers.
        repository.saveDanmu(text, key, isEdit, needRefreshDanmu) {
            if (needRefreshDanmu) {
                val event = EventModels.DanmuRefreshEvent(EventModels.DanmuRefreshEvent.TYPE_REFRESH)
                event.delay = delay
                EventBus.getDefault().post(event)
            }
        }
    }

    /**
     * 举报评论
     *
     * @param postId
     * @param commentsPid
     * @param status
     * @param reason
     * @param asyncListener
     */
    fun reportComment(
        postId: Int?,
        commentsPid: Int?,
        targetId: Int?,
        status: Int?,
        reason: String,
        asyncListener: ResultCallback<Boolean>
    ) {
        if (!UserAccountManager.getInstance().isLogin()) {
            showWarmTip()
            return
        }
        val repository = DanmuRepository()
        // The repository takes commentsPid before postId, the reverse of this method's parameter
        // order.
        repository.reportDanmu(commentsPid, postId, targetId, status, reason) {
            asyncListener.done(it)
        }
    }

    /**
     * 删除评论
     *
     * @param danmuId
     * @param comment
     */
    fun deleteComment(
        danmuId: Long,
        comment: DanmuResponse.Comment?,
        callback: ResultCallback<Int>
    ) {
        val repository = DanmuRepository()
        // comment and its id must be non-null, or the !! throws before any request is made; the
        // DanmuEvent is posted after the callback has run.
        repository.fetchCommentStatus(comment?.id!!) {
            callback.done(it)
            EventBus.getDefault().post(EventModels.DanmuEvent(true, danmuId, comment))
        }
    }

    /**
     * 删除评论
     *
     * @param danmuId
     * @param comment
     */
    fun deleteCommentBean(
        danmuId: Long,
        comment: CommentBean?,
        callback: ResultCallback<Int>
    ) {
        val repository = DanmuRepository()
        // Same request as deleteComment but posts no DanmuEvent.
        repository.fetchCommentStatus(comment?.id!!) {
            callback.done(it)
        }
    }

    companion object {
        @Volatile
        private var instance: DanmuManager? = null

        /**
         * Double-checked locking on the volatile field creates the instance once; only the first
         * caller's context is used.
         */
        fun getInstance(c: Context): DanmuManager {
            if (instance == null) {
                synchronized(DanmuManager::class) {
                    if (instance == null) {
                        instance = DanmuManager(c)
                    }
                }
            }
            return instance!!
        }
    }
}
