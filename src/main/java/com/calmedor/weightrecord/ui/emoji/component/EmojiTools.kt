/*
 * Gathers helpers for the user's emoji set: fetching a recommended or dynamic set through
 * EmojiRepository, writing the saved result to SettingDao under the user id, then posting
 * HomeRefreshEvent on the main thread. It also checks whether a limited-free set is still in its
 * free period and whether the histogram shows emojis, and loads emoji images with Glide. Activity
 * data is cached in SpUtils as a JSON string plus a save time in seconds. getAdoptData only
 * returns data saved by saveAdoptData in the last two days, and clearAdoptCache removes both keys.
 */
package com.calmedor.weightrecord.ui.emoji.component

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.MainApplication
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.text.TextUtils
import android.widget.ImageView
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.calmedor.weightrecord.common.AppEvents.HomeRefreshEvent
import com.calmedor.weightrecord.common.SignedImageUrl
import com.calmedor.weightrecord.common.UserConfigHelper
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.common.bean.EmojiImageLoadBean
import com.calmedor.weightrecord.common.bean.EmojiSettingBean
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.mvvm.logic.model.OpActivityData
import com.calmedor.weightrecord.mvvm.logic.repository.EmojiRepository
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.SpUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.util.Date

object EmojiTools {

    /**
     * 更新推荐表情，结果通过listener回调
     */
    fun updateRecommendEmojiData(listener: ((success: Boolean) -> Unit)? = null) {
        // The user id is read once on the calling thread, and the recommend and save requests both
        // use this value.
        val userId = UserAccountManager.getInstance().userId
        // The coroutine runs on Main so the event post and listener run on the main thread, and
        // only the requests and the DAO write switch to IO.
        CoroutineScope(Dispatchers.Main).launch {
            val success = withContext(Dispatchers.IO) {
                try {
                    // 获取推荐表情列表
                    val result = EmojiRepository.getRecommendEmoji(userId)
                    if (result.result.code != 0) return@withContext false
                    // Only a non-custom entry with id 8 is taken. A null list or no such entry
                    // returns false without any save request.
                    val bean = result.data?.find { !it.isCustomEmoji() && it.id == 8 }
                        ?: return@withContext false
                    // 保存推荐表情
                    val saveResult = EmojiRepository.saveRecommendEmoji(userId, bean)
                    // A nonzero code from either request gives false and leaves SettingDao
                    // untouched. Any exception thrown in these steps is caught below and also
                    // gives false.
                    if (saveResult.result.code == 0) {
                        SettingDao.saveEmojiSetting(
                            UserAccountManager.getInstance().userId,
                            saveResult.data
                        )
                        true
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            // The refresh event is posted only on success, while the listener gets both outcomes.
            if (success) {
                EventBus.getDefault().post(HomeRefreshEvent())
            }
            listener?.invoke(success)
        }
    }

    /**
     * Whether the user's emoji set is a dynamic one: its set among the server's sets has a first
     * animation.
     */
    fun isEnchantedEmoji(): Boolean {
        // With no saved setting for this user, the set counts as not dynamic.
        val emojiSet = SettingDao.getEmojiSetting(UserAccountManager.getInstance().userId) ?: return false
        return !UserConfigHelper.getInstance().getEmojiSettingList()
            ?.firstOrNull { it.id == emojiSet.id }?.baseAnimation?.firstAnimation.isNullOrEmpty()
    }

    /**
     * Switches the user to a dynamic emoji set (the own set's dynamic form, else the first server
     * set with a first animation) and saves it as updateRecommendEmojiData does; callback runs on
     * the main thread once it is saved.
     */
    fun switchDynamicEmoji(callback: () -> Unit) {
        val userId = UserAccountManager.getInstance().userId
        UserConfigHelper.getInstance().loadEmojiSettings { list ->
            val dynamicSets = list?.filter { !it.baseAnimation?.firstAnimation.isNullOrEmpty() }
            val current = SettingDao.getEmojiSetting(userId)
            // The user's own set is preferred when it is dynamic. For example, if the current id
            // is 3 and set 3 has no first animation, the first dynamic set in list order is used
            // instead.
            val bean = dynamicSets?.firstOrNull { it.id == current?.id } ?: dynamicSets?.firstOrNull()
                ?: return@loadEmojiSettings
            CoroutineScope(Dispatchers.Main).launch {
                val saved = withContext(Dispatchers.IO) {
                    try {
                        val result = EmojiRepository.saveRecommendEmoji(userId, bean)
                        if (result.result.code == 0) SettingDao.saveEmojiSetting(userId, result.data)
                        result.result.code == 0
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                }
                // Unlike updateRecommendEmojiData, a failed save or an exception is silent:
                // neither the event nor the callback fires.
                if (saved) {
                    EventBus.getDefault().post(HomeRefreshEvent())
                    callback()
                }
            }
        }
    }

    /**
     * 限免表情是否仍在免费期内
     */
    fun isFreeValid(bean: EmojiSettingBean? = null): Boolean {
        // A null bean or one that is not limit-free always returns false.
        if (bean != null && bean.isLimitFree()) {
            val startTime = SpUtils.getLimitFreeStartTime(bean)
            // A stored start time of zero or below counts as still within the free period.
            if (startTime <= 0) return true
            // The start time is in seconds and is moved to the start of its day in milliseconds,
            // plus (freeDay + 1) days minus one second. For example, with freeDay 3 the set stays
            // free until the last second of the fourth calendar day, counting the start day.
            if (DateUtils.getStartOfDay(startTime * 1000) + ((bean.freeDay + 1) * 24 * 3600 - 1) * 1000L < System.currentTimeMillis()) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * 是否在柱状图上显示表情
     */
    fun shouldShowHistogramEmoji(): Boolean {
        // Without a setting for the user, no histogram emoji is shown.
        val bean =
            SettingDao.getSetting(UserAccountManager.getInstance().userId) ?: return false
        // showHistogramEmoji must be 1. Then an unset bubble value means shown, and a set one must
        // equal 2, the value bubbleIndex shares with unset as index 0.
        if (bean.showHistogramEmoji == 1) {
            if (bean.showHistogramEmojiBubble != null) return bean.showHistogramEmojiBubble?.toInt() == 2
            else return true
        }
        return false
    }

    // 通用的方法,用来加载表情
    fun loadEmojiImage(imageView: ImageView, imageRes: Int, url: String? = null, alpha: Float?=null) {
        // Both Glide paths round corners to 5 dp. The resource fallback below is shown without
        // rounding.
        val radius = ViewUtil.dpToPx(5f)
        // imageRes is the Glide placeholder while a URL or path loads, and it is the image itself
        // when url is null or empty.
        if (!TextUtils.isEmpty(url)) {
            // Both http and https URLs load through SignedImageUrl and are fully disk-cached.
            // Anything else is read as a local path.
            if (url!!.startsWith("http")) {
                // 从网络加载
                Glide.with(imageView).load(SignedImageUrl(url)).apply(RequestOptions.bitmapTransform(
                    RoundedCorners(radius)).clone()).diskCacheStrategy(
                    DiskCacheStrategy.ALL).placeholder(imageRes).into(imageView)
            } else {
                // 从本地加载，url是文件路径
                Glide.with(imageView).load(url).apply(RequestOptions.bitmapTransform(
                    RoundedCorners(radius)).clone()).placeholder(imageRes).into(imageView)
            }
        } else {
            // 直接加载资源文件
            imageView.setImageResource(imageRes)
        }
        // 透明度为0时按不透明处理
        imageView.alpha = if (alpha == 0f) 1f else alpha ?: 1f
    }

    /** = loadEmojiImage (EmojiCustomDialogFragment's name). */
    fun showEmoji(imageView: ImageView, imageRes: Int, url: String? = null, alpha: Float? = null) =
        loadEmojiImage(imageView, imageRes, url, alpha)

    /** = loadEmojiImage (EmojiPreviewActivity's name; the image is a URL or a file path). */
    fun loadEmoji(imageView: ImageView, imageRes: Int, url: String? = null, alpha: Float? = null) =
        loadEmojiImage(imageView, imageRes, url, alpha)

    /**
     * The list position of the weight-chart bubble setting (SettingBean.showHistogramEmojiBubble):
     * 1 -> 1, 0 -> 2, anything else (2, unset) -> 0, as EmojiManagerActivity maps it.
     */
    fun bubbleIndex(value: Int?): Int = when (value) {
        1 -> 1
        0 -> 2
        else -> 0
    }

    /** The label of the bubble setting (emoji_bubble_setting at bubbleIndex), "" past the list. */
    fun bubbleText(value: Int?): String {
        val labels = MainApplication.mContext.resources.getStringArray(R.array.emoji_bubble_setting)
        return labels.getOrElse(bubbleIndex(value)) { "" }
    }

    /**
     * Unpacks the bean's resource, URL and alpha into loadEmojiImage, so the same URL, path and
     * alpha rules apply.
     */
    fun loadWeightEmoji(imageView: ImageView, emojiImageLoadBean: EmojiImageLoadBean){
        loadEmojiImage(imageView, emojiImageLoadBean.weightEmojiRes, emojiImageLoadBean.weightEmojiUrl, emojiImageLoadBean.weightEmojiAlpha)
    }

    /**
     * 本地缓存活动数据
     */
    fun saveAdoptData(data: OpActivityData) {
        // Both keys are needed: getAdoptData reads the time first and parses the JSON only while
        // it is fresh.
        SpUtils.putString("KEY_SIGN_EMOJI_ADOPT", JSON.toJSONString(data))
        SpUtils.putLong("KEY_SIGN_EMOJI_ADOPT_TIME", Date().time / 1000)
    }

    /** = saveAdoptData (SignFinishStatusFirstActivity's name). */
    fun saveOpActivityData(data: OpActivityData) = saveAdoptData(data)

    /**
     * 清除本地缓存活动数据
     */
    fun clearAdoptCache(){
        // After both removals, getAdoptData returns null until the next save.
        SpUtils.remove("KEY_SIGN_EMOJI_ADOPT")
        SpUtils.remove("KEY_SIGN_EMOJI_ADOPT_TIME")
    }

    /**
     * 读取本地活动数据
     * @return 空说明没有 或者 已经超过两天
     */
    fun getAdoptData(): OpActivityData? {
        try {
            // A missing time reads as -1 and fails the time > 0 check.
            val time = SpUtils.getLong("KEY_SIGN_EMOJI_ADOPT_TIME", -1L)
            val current = Date().time / 1000
            // The window is 172800 seconds. For example, data saved at t is returned at t + 172799
            // and is null at t + 172800. Stale entries stay stored until clearAdoptCache.
            if (time > 0 && current - time < 2 * 24 * 3600) {
                val data = SpUtils.getString("KEY_SIGN_EMOJI_ADOPT")
                if (!TextUtils.isEmpty(data)) {
                    // A malformed string throws, and the catch below turns that into a null
                    // result.
                    return JSON.parseObject(data, OpActivityData::class.java)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
