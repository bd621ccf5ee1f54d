/*
 * Keeps one process-wide cache of the danmu list from DanmuModel and routes send, like, shield,
 * report and delete requests through DanmuModel callbacks, removing the affected entry from the
 * cache where needed. getNewData runs the list request on the io scheduler and delivers it on the
 * main thread. While one request is in flight, later getData or getNewData listeners wait in
 * lstener and receive that request's list, or null on error. getData answers from the cache once
 * it exists. The entry with id -1 is split off into firstDanmu, which feeds firstDanmuText. Like,
 * shield and report show a WarmTipDialog on the top activity instead of calling the model when the
 * user is not logged in.
 */
package com.calmedor.weightrecord.ui.sign

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.calmedor.weightrecord.common.EventbusIds.OnDanmuCommentEvent
import com.calmedor.weightrecord.common.EventbusIds.OnDanmuPlayStatusEvent
import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserInfoCache
import com.calmedor.weightrecord.model.DanmuModel
import com.calmedor.weightrecord.mvvm.logic.model.CommentBean
import com.calmedor.weightrecord.ui.base.UiInstance
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.fenvatia.library.util.AsyncListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * 弹幕游数据获取类
 */
class DanmuDataManager private constructor(c: Context) {
    var danmuPlayStatus: Int = 0 // 弹幕暂停状态

    /**
     * While true, getData and getNewData queue their listeners in lstener and no second request
     * starts; the queue is flushed and cleared when the load succeeds or fails.
     */
    private var isLoading = false
    /**
     * Listeners waiting for the in-flight load, called in arrival order after the direct listener
     * and then cleared.
     */
    private val lstener = ArrayList<AsyncListener<List<DanmuResponse>>>()

    /**
     * Null until the first successful load, so getData starts a load while it is null; listeners
     * receive this same list object, so later removals here also change what they hold.
     */
    private var danmuList: MutableList<DanmuResponse>? = null

    /**
     * The application context is kept so the singleton does not hold on to an activity.
     */
    private val context: Context = c.applicationContext

    /**
     * Set in onNext from the entry with id -1; a later load without such an entry leaves the
     * previous value in place.
     */
    var firstDanmu: DanmuResponse? = null
        private set

    /**
     * 获取开始弹幕
     */
    val firstDanmuText: String?
        get() {
            if (firstDanmu != null && firstDanmu!!.text != null) {
                // Every match of the regex s% is replaced by the formatted weight change plus the
                // unit name for the user's unit; the text is returned unchanged when weightChange
                // is null, and null when firstDanmu or its text is null.
                return if (firstDanmu!!.weightChange != null) {
                    firstDanmu!!.text!!.replace("s%".toRegex(), ViewUtil.showWeightByUnitFloat(firstDanmu!!.weightChange!!) + EnumWeightUnit.get(UserInfoCache.getInstance().userUnit).getName())
                } else {
                    firstDanmu!!.text
                }
            }
            return null
        }

    /**
     * 设置播放状态
     *
     * @param action
     */
    fun setPlayStatus(action: Int) {
        danmuPlayStatus = action
    }

    /**
     * 发送弹幕
     *
     * @param text
     */
    fun sendDanmu(delay: Int, text: String, key: Long?, isEdit: Boolean, needRefreshDanmu: Boolean) {
        // The play event is posted only when needRefreshDanmu is true, and it is posted whatever
        // Boolean the save callback reports.
        DanmuModel().saveDanmu(text, key, isEdit, needRefreshDanmu, object : AsyncListener<Boolean> {
            override fun done(data: Boolean?) {
                // 开启播放弹幕
                if (needRefreshDanmu) {
                    val onDanmuPlayStatusEvent = OnDanmuPlayStatusEvent(OnDanmuPlayStatusEvent.ACTION_PLAY)
                    onDanmuPlayStatusEvent.delay = delay
                    EventBus.getDefault().post(onDanmuPlayStatusEvent)
                }
            }
        })
    }

    /**
     * 添加自己的弹幕
     *
     * @param danmu
     */
    fun addMyDanmu(danmu: DanmuResponse) {
        // Inserted at index 0 so the user's own danmu comes first; if no list has loaded yet, the
        // call does nothing.
        if (danmuList != null) {
            danmuList!!.add(0, danmu)
        }
    }

    /**
     * 屏蔽弹幕
     *
     * @param danmu
     */
    fun shieldDanmu(danmu: DanmuResponse?, a: AsyncListener<Boolean>) {
        // Without login the dialog is shown and the method returns without calling a, so the
        // caller gets no callback.
        if (!UserInfoCache.getInstance().isLogin()) {
            showLoginDialog()
            return
        }
        DanmuModel().shieldDanmu(danmu?.id, object : AsyncListener<Boolean>{
            override fun done(b: Boolean?) {
                if (danmuList != null) {
                    // Removes only the first entry with a matching id, and the break is needed
                    // because removing during a for-each and then iterating again would throw
                    // ConcurrentModificationException.
                    for (d in danmuList!!) {
                        if (d.id == danmu?.id) {
                            danmuList?.remove(d)
                            break
                        }
                    }
                }
                // The listener is called after the local removal, which happens whatever b
                // reports.
                a.done(b)

            }

        })
    }

    /**
     * 举报弹幕
     *
     * @param danmuResponse
     */
    fun reportDanmu(commentId: Int?, status: Int, reason: String, danmuResponse: DanmuResponse?, asyncListener: AsyncListener<Boolean>) {
        // Same login guard as shieldDanmu: asyncListener is never called when the user is not
        // logged in.
        if (!UserInfoCache.getInstance().isLogin()) {
            showLoginDialog()
            return
        }
        DanmuModel().reportDanmu(commentId, status, reason, danmuResponse, object : AsyncListener<Boolean> {
            override fun done(data: Boolean?) {

                if (danmuList != null) {
                    // Same single-entry removal as in shieldDanmu, done before asyncListener runs
                    // and whatever data reports.
                    for (d in danmuList!!) {
                        if (d.id == danmuResponse?.id) {
                            danmuList?.remove(d)
                            break
                        }
                    }
                }
                asyncListener.done(data)
            }

        })
    }

    /**
     * Shows a WarmTipDialog with argument "type" set to 23 on the top activity; nothing is shown
     * when there is no top activity, and the cast requires that activity to be an
     * AppCompatActivity.
     */
    fun showLoginDialog() {
        val warmTipDialog = WarmTipDialog()
        val bundle = Bundle()
        bundle.putInt("type", 23)
        warmTipDialog.setArguments(bundle)
        if (UiInstance.getInstance().topActivity != null)
            warmTipDialog.show((UiInstance.getInstance().topActivity as AppCompatActivity)
                .supportFragmentManager, "WarmTipDialog")
    }

    /**
     * 点赞|取消点赞
     *
     * @param danmu
     */
    fun likeDanmu(danmu: DanmuResponse, a: AsyncListener<Boolean>) {
        if (!UserInfoCache.getInstance().isLogin()) {
            showLoginDialog()
            return
        }
        // likeStatus 1 counts as liked: null or any other value makes this call a like, and 1
        // makes it an unlike.
        var isLike = danmu.likeStatus == null || danmu.likeStatus != 1
        DanmuModel().like(isLike, danmu.id, object : AsyncListener<Boolean> {
            override fun done(data: Boolean?) {
                // The local state changes on callback whatever data reports: a like sets status 1
                // and adds one to the count, and an unlike sets status 2 and subtracts one with a
                // floor of 0, so 0 stays 0 and a null count stays null.
                if (isLike) {
                    danmu.likeStatus = 1
                    danmu.likeCount = if (danmu.likeCount != null) danmu.likeCount!! + 1 else null
                } else {
                    danmu.likeStatus = 2
                    danmu.likeCount = if (danmu.likeCount != null) Math.max(0, danmu.likeCount!! - 1) else null
                }
                a.done(data)
            }

        })
    }

    /**
     * 删除自己的弹幕
     *
     * @param danmu
     */
    fun deleteDanmu(danmu: DanmuResponse?, a: AsyncListener<Boolean>) {
        // No login check and no change to danmuList; the model's result is passed straight
        // through.
        DanmuModel().deleteDanmu(danmu?.id, object : AsyncListener<Boolean>{
            override fun done(b: Boolean?) {
                a.done(b)
            }

        })
    }

    /**
     * 删除弹幕评论
     *
     * @param danmu
     */
    fun deleteComment(id: Long, danmu: DanmuResponse.Comment?, a: AsyncListener<Int>) {
        // The !! throws NullPointerException before any request when danmu or its id is null;
        // after the callback, an OnDanmuCommentEvent carrying true, id and the comment is posted.
        DanmuModel().deleteComment(danmu?.id!!, object : AsyncListener<Int>{
            override fun done(integer: Int?) {
                a.done(integer)
                EventBus.getDefault().post(OnDanmuCommentEvent(true, id, danmu))
            }

        })
    }

    /**
     * 删除回复
     *
     */
    fun deleteComment(id: Long, danmu: CommentBean?, a: AsyncListener<Int>) {
        // Same delete request as the overload above, for a CommentBean reply, but no event is
        // posted.
        DanmuModel().deleteComment(danmu?.id!!, object : AsyncListener<Int>{
            override fun done(integer: Int?) {
                a.done(integer)

            }

        })
    }

    /**
     * 获取数据
     *
     * @param lastDanmuId
     * @param asyncListener
     */
    fun getData(lastDanmuId: Long, asyncListener: AsyncListener<List<DanmuResponse>>?) {
        // While loading, a non-null listener is queued and a null one is dropped; with no cache
        // this defers to getNewData, and otherwise it answers at once with the cached list.
        if (isLoading) {
            if (asyncListener != null) {
                Log.d("action11", "getData isLoading " + isLoading + " -------")
                lstener.add(asyncListener)
            }
            return
        }
        if (danmuList == null) {
            getNewData(asyncListener)
            return
        }
        asyncListener?.done(danmuList)
    }

    /**
     * 更新数据
     *
     * @param asyncListener
     */
    fun getNewData(asyncListener: AsyncListener<List<DanmuResponse>>?) {

        Log.d("action11", "isLoading " + isLoading + " ------- " + lstener.size)

        // While a load is in flight the listener passed here is queued for that load.
        if (isLoading) {
            if (asyncListener != null) {
                lstener.add(asyncListener)
            }
            return
        }
        // Set before subscribing so calls that arrive before the result are queued instead of
        // starting a second request.
        isLoading = true

        DanmuModel().list()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<List<DanmuResponse>>() {
                override fun onNext(responseList: List<DanmuResponse>) {
                    // The cast requires the emitted list to be mutable, because the -1 entry is
                    // removed from it in place.
                    danmuList = responseList as MutableList<DanmuResponse>
                    for (d in danmuList!!) {
                        // The loop stops at the first entry with id -1, so at most one entry is
                        // moved into firstDanmu.
                        if (d.id != null && d.id == -1L) {
                            firstDanmu = d
                            danmuList!!.remove(d)
                            break
                        }
                    }
                    // Cleared before any listener runs, so a listener that calls getNewData starts
                    // a new load instead of being queued.
                    isLoading = false
                    Log.d("action11", "222 " + lstener.size)
                    if (asyncListener != null) {
                        asyncListener.done(danmuList)
                    }
                    for (a in lstener) {
                        Log.d("action11", "llll $a")
                        a.done(danmuList)
                    }
                    lstener.clear()
                }

                // The direct listener and all queued listeners get null here.
                override fun onError(throwable: Throwable) {
                    isLoading = false
                    asyncListener?.done(null)
                    // The queue is copied and cleared before callbacks run, so a listener that
                    // queues again for a new load is neither iterated nor cleared here.
                    val queued = ArrayList(lstener)
                    lstener.clear()
                    for (a in queued) {
                        a.done(null)
                    }

                    Log.d("action11", "ee $throwable")

                    throwable.printStackTrace()
                }

                override fun onComplete() {

                }
            })
    }

    companion object {

        /**
         * Volatile together with the locked recheck in getInstance builds only one instance even
         * when threads race on the first call.
         */
        @Volatile
        private var instance: DanmuDataManager? = null

        /**
         * 获取实例
         */
        fun getInstance(c: Context): DanmuDataManager {
            // Only the context from the first call is kept, as its application context, and later
            // arguments are ignored.
            if (instance == null) {
                synchronized(DanmuDataManager::class) {
                    if (instance == null) {
                        instance = DanmuDataManager(c)
                    }
                }
            }
            return instance!!
        }
    }
}
