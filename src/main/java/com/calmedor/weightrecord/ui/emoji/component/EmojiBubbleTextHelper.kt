/*
 * Keeps one bubble text per day in a map keyed by a date number, mirrored as JSON in shared
 * preferences under a single key. It is created once through the holder object, and its init block
 * fills the map from storage. fetchBubbleText returns a cached text that is less than a day old.
 * Otherwise requestBubbleText asks AiRepository on the IO dispatcher, stores any non-empty answer
 * through addBubbleText on Main, and then hands the result to the caller on Main. requestBean
 * wraps that lookup and turns the text into a prioritised bean.
 */
package com.calmedor.weightrecord.ui.emoji.component

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.common.bean.EmojiBubbleTextBean
import com.calmedor.weightrecord.common.bean.EmojiTriggerEnum
import com.calmedor.weightrecord.mvvm.logic.repository.AiRepository
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.SpUtils
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmojiBubbleTextHelper {
	private val tag = "EmojiBubbleTextHelper"
	private val storageKey = "KEY_EMOJI_BUBBLE_DATA"
	private val appName = "体重"
	/**
	 * The key is a day's date number. Each value holds the text and its startTime in epoch
	 * seconds, which fetchBubbleText uses to judge its age.
	 */
	private val bubbles = mutableMapOf<Int, EmojiBubbleTextBean>()
	/// 回调
	private var callback: ((String?) -> Unit)? = null

	init {
		reloadBubbles()
	}

	/// 获取时区偏移小时数
	private fun timeZoneOffsetHours(): Int {
		// Integer division truncates toward zero, so an offset of +5:30 is sent as 5. The offset
		// is taken at the current instant, so it includes daylight saving.
		return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 60 * 1000)
	}

	/// 加载表情气泡
	private fun loadBubbles() {
		val jsonStr = SpUtils.getString(storageKey)
		if (jsonStr.isNullOrEmpty()) {
			return
		}
		// An empty or absent stored string leaves the map as cleared by reloadBubbles.
		val map = JSON.parseObject(jsonStr, MutableMap::class.java)
		map?.forEach { (key, value) ->
			val bean = JSON.parseObject(JSON.toJSONString(value), EmojiBubbleTextBean::class.java)
			bubbles[key as Int] = bean
		}
	}

	/// 保存表情气泡
	private fun saveBubbles() {
		val jsonStr = JSON.toJSONString(bubbles)
		SpUtils.putString(storageKey, jsonStr)
	}

	/// 添加气泡文本
	fun addBubbleText(dateNum: Int, bubbleText: String) {
		val bean = EmojiBubbleTextBean().apply {
			// Seconds, not milliseconds, to match the 24-hour check in fetchBubbleText.
			startTime = Calendar.getInstance().time.time / 1000
			this.bubbleText = bubbleText
		}
		bubbles[dateNum] = bean
		saveBubbles()
	}

	/// 删除所有气泡
	fun clearBubbles() {
		if (bubbles.isEmpty()) {
			return
		}
		bubbles.clear()
		saveBubbles()
	}

	/// 清除当天至周日的气泡
	fun clearBubblesToWeek(dateNum: Int) {
		if (bubbles.isEmpty()) {
			return
		}
		val currentCalendar = Calendar.getInstance().apply {
			time = DateUtils.toDate(dateNum)
		}
		val endCalendar = Calendar.getInstance().apply {
			time = DateUtils.toDate(dateNum)
			// With Monday as the week start, setting SUNDAY moves to the end of this week. For a
			// Wednesday, the loop visits Wednesday through Sunday, five days, because the date
			// numbers grow with the date.
			firstDayOfWeek = Calendar.MONDAY
			set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
		}
		val endDateNum = DateUtils.toDateNum(endCalendar.time)
		var hasRemove = false
		var currentDateNum = DateUtils.toDateNum(currentCalendar.time)
		// 循环 currentCalendar 从当前日期到周日
		while (currentDateNum <= endDateNum) {
			if (bubbles.containsKey(currentDateNum)) {
				hasRemove = true
				bubbles.remove(currentDateNum)
			}
			currentCalendar.add(Calendar.DATE, 1)
			currentDateNum = DateUtils.toDateNum(currentCalendar.time)
		}
		// Storage is rewritten only when a key was actually removed.
		if (hasRemove) {
			saveBubbles()
		}
	}

	/// 获取气泡文本
	fun fetchBubbleText(userId: Int, dateNum: Int, callback: ((String?) -> Unit)? = null) {
		val bean = bubbles[dateNum]
		if (bean?.startTime != null) {
			val startTime = bean.startTime
			val currentTime = Calendar.getInstance().time.time / 1000
			// 60 * 60 * 24 is 86400 seconds. An entry stored 90000 seconds ago is dropped from the
			// map and fetched again.
			if (currentTime - startTime!! < 60 * 60 * 24) {
				callback?.invoke(bean.bubbleText)
			} else {
				bubbles.remove(dateNum)
				requestBubbleText(userId, dateNum, callback)
			}
		} else {
			requestBubbleText(userId, dateNum, callback)
		}
	}

	/// 重新加载本地缓存
	fun reloadBubbles() {
		// Clearing first makes the stored JSON replace the map rather than merge into it.
		bubbles.clear()
		loadBubbles()
	}

	// 请求气泡文本
	fun requestBubbleText(userId: Int, dateNum: Int, callback: ((String?) -> Unit)? = null) {
		// Each request answers its own callback.
		this.callback = callback
		try {
			CoroutineScope(Dispatchers.Main).launch {
				val bubbleText = withContext(Dispatchers.IO) {
					var bubbleText: String? = null
					try {
						val response = AiRepository.getEmojiBubbleText(userId, appName, dateNum, timeZoneOffsetHours())
						// A non-zero code or any thrown exception leaves bubbleText null. An empty
						// string from the server is passed to the callback but is not cached.
						if (response.result.code == 0) {
							val data = response.data
							if (!data.isNullOrEmpty()) {
								// This switches back to Main so the map is written on the same
								// thread that delivers the result.
								withContext(Dispatchers.Main) { addBubbleText(dateNum, data) }
							}
							bubbleText = data
						}
					} catch (e: Exception) {
					}
					return@withContext bubbleText
				}
				callback?.invoke(bubbleText)
				this@EmojiBubbleTextHelper.callback = null
			}
		} catch (e: Exception) {
			callback?.invoke(null)
			this.callback = null
		}
	}

	/** The helper itself (callers write EmojiBubbleTextHelper.instance.get(), as for AppStateHolder). */
	fun get(): EmojiBubbleTextHelper = this

	/**
	 * The bean the home pet plays for a trigger (a tap, a start, a record …): its trigger (equal
	 * triggers queue once), a priority (record events 2, other actions 1, starts and config 0) and
	 * the day's bubble text (fetchBubbleText: cached for a day, else asked of the server). The
	 * animation is left empty: the player fills in the emoji set's default animation. date is the
	 * day as text ("yyyy-MM-dd" or "yyyyMMdd"); an unreadable one means today.
	 */
	fun requestBean(trigger: EmojiTriggerEnum?, userId: Int, date: String, callback: (EmojiBubbleTextBean) -> Unit) {
		val digits = date.filter { it.isDigit() }
		// Text with fewer than eight digits, or digits that do not parse, falls back to today's
		// date number.
		val dateNum = (if (digits.length >= 8) digits.take(8).toIntOrNull() else null)
			?: DateUtils.getDateNum(Calendar.getInstance().time)
		fetchBubbleText(userId, dateNum) { text ->
			callback(EmojiBubbleTextBean().apply {
				this.trigger = trigger?.event
				priority = when {
					trigger == null -> 0
					trigger.isRecord() -> 2
					trigger == EmojiTriggerEnum.TYPE_CLICK || trigger.isAction() -> 1
					else -> 0
				}
				// This is the bean's creation time in seconds, not the cached entry's time.
				startTime = Calendar.getInstance().timeInMillis / 1000
				bubbleText = text
			})
		}
	}

	companion object {
		val instance: EmojiBubbleTextHelper
			get() = SingletonHolder.helper
	}

	/**
	 * The helper is built on first access to this holder, so init runs at most once per process.
	 */
	private object SingletonHolder {
		val helper = EmojiBubbleTextHelper()
	}
}
