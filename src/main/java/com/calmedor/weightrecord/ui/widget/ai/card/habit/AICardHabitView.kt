/*
 * A LinearLayout card shows one recognized habit check-in (RecognitionHabitCard) and lets the user
 * record or undo it for the card's day. bindCard stores the card and loads the habit setting, then
 * fills the adapter and bottom text, and signs automatically when the card's status asks for it.
 * startSign applies its guards and hands off to saveHabit. saveHabit builds a UserHabitBean, new
 * or merged with the day's cached record, persists it on the io scheduler and updates the
 * UserHabitDataManager cache only on success. signedTimestamps keeps the entry timestamps this
 * card wrote, so undo and the EventBus-driven refresh can find exactly those entries.
 */
package com.calmedor.weightrecord.ui.widget.ai.card.habit

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.HabitCardItem
import com.calmedor.weightrecord.common.bean.RecognitionHabitCard
import com.calmedor.weightrecord.common.bean.UserHabitBean
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean
import com.calmedor.weightrecord.common.bean.UserHabitWaterBean
import com.calmedor.weightrecord.databinding.LayoutAiChatCardHabitBinding
import com.calmedor.weightrecord.db.BodyGirth
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.model.UserHabitModel
import com.calmedor.weightrecord.ui.ai.adapter.AIChatCardHabitAdapter
import com.calmedor.weightrecord.ui.ai.component.AIComponentManager
import com.calmedor.weightrecord.ui.habit.HabitCalendarActivity
import com.calmedor.weightrecord.ui.habit.UserHabitDataManager
import com.calmedor.weightrecord.ui.habit.component.HabitTools
import com.calmedor.weightrecord.ui.widget.ai.card.AICardRecordView
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.FontUtils
import com.calmedor.weightrecord.util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 识别卡片-打卡类
 */
@SuppressLint("ClickableViewAccessibility")
class AICardHabitView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LifecycleOwner {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this card during
     * construction, before the init block runs.
     */
    private val binding: LayoutAiChatCardHabitBinding =
        LayoutAiChatCardHabitBinding.inflate(LayoutInflater.from(context), this, true)

    /** 生命周期 */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /** 适配器 */
    private val habitAdapter by lazy { AIChatCardHabitAdapter() }

    /** 数据 */
    private val habitModel by lazy { UserHabitModel() }

    /** 打卡控件 */
    private var recordView: AICardRecordView? = null

    /** 识别结果 */
    private var habitCard: RecognitionHabitCard? = null

    /** 卡片日期（秒） */
    private var dateSeconds: Long? = null

    /** 当前打卡配置 */
    private var habitSetting: UserHabitSettingBean? = null

    /** 已打卡数据 */
    private var signedHabit: UserHabitBean? = null

    /** 卡片日期当天该类型的打卡数据 */
    private var pendingHabit: UserHabitBean? = null

    /** 本次打卡写入的记录时间戳 */
    private val signedTimestamps = mutableSetOf<Long>()

    /** 打卡保存进行中 */
    private var isSaving = false

    /**
     * The id comes first because AIComponentManager tracks the current card by this id. The
     * lifecycle starts INITIALIZED and is moved only by window attach and detach.
     */
    init {
        // Each instance gets its own generated id, so setCurrent and isCurrent can tell several
        // habit cards in one chat apart.
        id = View.generateViewId()
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
        initPlaceholder()
        setupAdapter()
        initExtras()
        setupValueTypeface()
    }


    /**
     * LifecycleOwner backed by the registry. Its state is driven only from onAttachedToWindow
     * (STARTED) and onDetachedFromWindow (DESTROYED).
     */
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    private fun initPlaceholder() {

    }

    /** 适配器 */
    private fun setupAdapter() {
        // Tapping the item marks this card as current before opening the calendar page.
        // onHabitChanged reacts only while isCurrent(id) holds, so changes made there can come
        // back to this card.
        habitAdapter.setOnItemClickListener { _, _, _ ->
            // 进入打卡日历页
            AIComponentManager.getInstance().setCurrent(id, true)
            // The card type is passed as is and may be null.
            HabitCalendarActivity.toActivity(context, habitCard?.type)
        }
        binding.recyclerView.adapter = habitAdapter
    }

    /** 数值字体 */
    private fun setupValueTypeface() {
        binding.tvCardHabitValue1.typeface = FontUtils.loadHqFont(context)
    }

    private fun initExtras() {
    }

    /** 更新底部数值 */
    @SuppressLint("SetTextI18n")
    private fun updateValueText() {
        // With no card or no type the method returns quietly and leaves the text unchanged.
        val card = habitCard ?: return
        val habitType = card.type ?: return
        val habitData = UserHabitDataManager.getInstance()
        // pendingHabit is reloaded here from the cache for the card's type and dateNum, using 0
        // when dateNum is missing. startSign, removeSignedEntries and isSignedEmpty all read this
        // field, so it must be refreshed before they run.
        pendingHabit = habitData.getUserHabitByTypeAndNum(habitType, card.dateNum ?: 0)
        val isToday = DateUtils.isSameDay(card.date, Date())
        val isThisWeek = DateUtils.isSameWeek(card.date, Date())
        val isWeekly = HabitTools.isWeekly(habitSetting)
        val isDaily = HabitTools.isDaily(habitSetting)
        // A null or missing value makes parseArray yield null, and the type-1 branch then shows a
        // total of 0.
        val waterList = JSON.parseArray(pendingHabit?.value, UserHabitWaterBean::class.java)
        val targetValue = habitSetting?.targetCount

        when (habitType) {
            0 -> {
            }

            1 -> {
                // 喝水：总量 / 目标量
                binding.tvCardHabitValue1.show()
                // Example: entries of 200 and 300 give "500 " followed by "/<target>ml".
                val waterTotal = if (waterList != null) UserHabitWaterBean.getAmountTotal(waterList) else 0
                binding.tvCardHabitValue1.text = "$waterTotal "
                binding.tvCardHabitValue2.text = "/${HabitTools.getTargetDrinkValue()}ml"
            }

            else -> {
                // Records for this type around the card's date, read through size() and valueAt().
                // They feed the weekly and non-daily counts below.
                val data = habitData.getHabitsByDate(habitType, card.date)
                // In the weekly mode the loop adds one per stored entry, so weekCount ends equal
                // to data.size(). It is shown against targetCount.
                if (isWeekly) {
                    var weekCount = 0
                    for (i in 0 until data.size()) {
                        data.keyAt(i)
                        data.valueAt(i)
                        weekCount++
                    }
                    val msg = if (isThisWeek) "本周" else "该周"
                    binding.tvCardHabitValue2.text =
                        context.getString(
                            R.string.ai_card_sign_05,
                            msg,
                            weekCount.toString(),
                            targetValue.toString()
                        )
                } else if (isDaily) {
                    // 计数型记一次，其余按当天记录数
                    val dayCount = if (isCountHabit()) (if (pendingHabit != null) 1 else 0) else HabitTools.countOf(pendingHabit)
                    // "Today" wording is used only when the card's date is the current day.
                    val msg = if (isToday) "今天" else "该天"
                    binding.tvCardHabitValue2.text =
                        context.getString(
                            R.string.ai_card_sign_04,
                            msg,
                            dayCount.toString(),
                            targetValue.toString()
                        )
                } else {
                    // 周次数（计数型 = 打卡天数，按次型 = 当周次数总和）
                    var count = 0
                    // Count-type habits contribute one per stored entry. The others sum countOf
                    // over the entries, so two entries with counts 2 and 3 show 5.
                    if (isCountHabit()) {
                        count = data.size()
                    } else {
                        for (i in 0 until data.size()) {
                            count += HabitTools.countOf(data.valueAt(i))
                        }
                    }
                    val msg = if (isThisWeek) "本周" else "该周"
                    binding.tvCardHabitValue2.text =
                        context.getString(R.string.ai_card_sign_03, msg, count.toString())
                }
            }
        }
    }

    /** 更新适配器数据 */
    private fun updateHabitAdapter() {
        // The adapter always receives a single-item list built from the current setting and card
        // name.
        val habitCardItem = HabitCardItem()
        habitCardItem.userHabitSettingBean = habitSetting
        habitCardItem.name = habitCard?.name

        when (habitCard?.type) {
            0 -> {
                // 仅展示名称
            }

            1 -> {
                // 喝水量
                habitCardItem.value = habitCard?.habitValue?.waterValue?.toString()
            }

            // Types 6 and 7 show the scene and the status joined by a full-width colon.
            6, 7 -> {
                // 场景：状态
                val sceneName = habitCard?.habitValue?.sceneName
                val statusName = habitCard?.habitValue?.statusName
                habitCardItem.value = "$sceneName：$statusName"
            }

            else -> {
                // The count appears only when it is above 1. For example, count 3 shows "3", while
                // a count of 1 or none shows the name alone.
                if ((habitCard?.habitValue?.count ?: 0) > 1) {
                    habitCardItem.value = habitCard?.habitValue?.count?.toString()
                }
            }
        }

        habitAdapter.setHabitData(listOf(habitCardItem))
        // Calling updateValueText here also refreshes pendingHabit, which bindCard relies on
        // before startSign.
        updateValueText()
    }

    /** 保存打卡 */
    private fun saveHabit(animation: Boolean, sameUerHabitBean: UserHabitBean?) {
        // The recording state is shown before either short-circuit, so the control always moves on
        // to recorded or to the async result.
        recordView?.showRecording(animation)
        // 计数型已有当天数据，直接视为已打卡
        if (isCountHabit() && sameUerHabitBean != null) {
            isSaving = false
            signedHabit = sameUerHabitBean
            recordView?.showRecorded()
            return
        }
        // 已有相同场景、状态的记录，不重复添加
        if (sameUerHabitBean != null && isSameHabitSigned(sameUerHabitBean)) {
            isSaving = false
            signedHabit = sameUerHabitBean
            recordView?.showRecorded()
            return
        }
        // 新建或追加记录后保存
        val userHabitBean = buildHabitBean(sameUerHabitBean)
        val habitData = UserHabitDataManager.getInstance()
        // The cache is updated only after the asynchronous save succeeds. The observer then switches
        // the record view and refreshes the text from the cache.
        habitModel.updateHabit(userHabitBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SaveHabitObserver(userHabitBean))
    }

    /** 当天数据中是否已有与卡片相同场景、状态的记录 */
    private fun isSameHabitSigned(sameUerHabitBean: UserHabitBean): Boolean {
        // Returns false at the first missing piece: no habitValue, no scene name, no status name,
        // or a scene name that CardTypeUtils.codeOf does not map. A false result lets saveHabit go
        // on and write a new entry.
        val cardStatus = habitCard?.habitValue ?: return false
        val cardSceneName = cardStatus.sceneName ?: return false
        val cardStatusName = cardStatus.statusName ?: return false
        val habitSceneCode = CardTypeUtils.codeOf(cardSceneName) ?: return false
        val statusCode = HabitTools.statusCode(context, sameUerHabitBean.type, cardStatusName)
        val list = if (sameUerHabitBean.value != null)
            JSON.parseArray(sameUerHabitBean.value, UserHabitWaterBean::class.java)
        else null
        // A match needs both the scene code and the status code to be equal. A null value is
        // treated as an empty list.
        val find = (list ?: ArrayList()).find { it.scene == habitSceneCode && it.status == statusCode }
        return find != null
    }

    /** 开启打卡 */
    private fun startSign(animation: Boolean) {
        // The guards run in order: a missing type, then a future date, then a save already in
        // flight. Each of the first two shows a toast.
        if (habitCard?.type == null) {
            ToastUtils.showToast(context.getString(R.string.ai_card_sign_02))
            return
        }

        val dateNum = habitCard?.dateNum ?: 0
        // Example: a card dated tomorrow has a dateNum above today's day number, so it only shows
        // the toast and nothing is written.
        if (dateNum > DateUtils.dayNumber(Date())) {
            ToastUtils.showToast(context.getString(R.string.ai_card_sign_06))
            return
        }
        // isSaving is set before any delay or async work, so repeated taps during a pending save
        // are ignored. Every path through saveHabit and its observer clears it again.
        if (isSaving) return
        isSaving = true

        // 动画
        if (pendingHabit != null) {
            // When a day record already exists, the save is posted with a 300 ms delay if
            // animated, or 0 ms otherwise. pendingHabit is read when the runnable runs, not when
            // it is posted.
            postDelayed(
                {
                    saveHabit(animation, pendingHabit)
                },
                if (animation) 300L else 0L
            )
        } else {
            saveHabit(animation, null)
        }
    }

    /** 构建打卡数据 */
    private fun buildHabitBean(sameUerHabitBean: UserHabitBean?): UserHabitBean {
        // This time is in seconds. It becomes each entry's createTime, which removeSignedEntries
        // and isSignedEmpty later match against signedTimestamps.
        val sysTime = System.currentTimeMillis() / 1000
        // Clearing the set leaves it holding only the timestamps of this build, so an undo removes
        // only the latest save's entries.
        signedTimestamps.clear()
        signedTimestamps.add(sysTime)

        if (sameUerHabitBean == null) {
            // 数据库无该类型当前日记录, 新建
            val userHabitBean = UserHabitBean()
            // The !! throws if the card has no dateNum or type. startSign already rejects a null
            // type.
            userHabitBean.datenum = habitCard?.dateNum!!
            userHabitBean.type = habitCard?.type!!
            userHabitBean.count = 0
            userHabitBean.isSync = 1
            // afterthought is 0 when the record is for today and 1 for an earlier day; future days
            // were already rejected.
            userHabitBean.afterthought = if (userHabitBean.datenum == DateUtils.dayNumber(Date())) 0 else 1
            userHabitBean.setCreateTimestamp(System.currentTimeMillis())
            userHabitBean.eventTime = sysTime.toInt()
            userHabitBean.name = habitCard?.name
            userHabitBean.userId = UserAccountManager.getInstance().getUserId()

            // 重置上次保存状态
            userHabitBean.status = 0

            when (userHabitBean.type) {
                0 -> {
                }

                1 -> {
                    // 喝水：卡片水量，缺省 200
                    userHabitBean.targetValue = HabitTools.defaultTargetValue()
                    // The card's amount is used, or 200 when absent. It is stored as a one-entry
                    // JSON list stamped with sysTime.
                    val amount = habitCard?.habitValue?.waterValue ?: 200
                    val waterList = mutableListOf<UserHabitWaterBean>()
                    waterList.add(UserHabitWaterBean(amount, sysTime))
                    userHabitBean.value = JSON.toJSONString(waterList)
                }

                3, 4, 5 -> {
                    // 计数型
                    userHabitBean.count = 1
                }

                6, 7 -> {
                    // 场景 + 状态，空值取默认
                    val isMood = userHabitBean.type == 7
                    val cardSceneName = habitCard?.habitValue?.sceneName
                    val cardStatusName = habitCard?.habitValue?.statusName
                    // Default status names are used when the card carries none. The scene code
                    // below likewise falls back per isMood when codeOf gives null.
                    val statusName = cardStatusName ?: if (isMood) "适中" else "七分饱"
                    val habitSceneCode = CardTypeUtils.codeOf(cardSceneName)
                        ?: if (isMood) 2002 else 1001
                    userHabitBean.value = HabitTools.buildValue(
                        userHabitBean,
                        habitSceneCode,
                        HabitTools.statusCode(context, userHabitBean.type, statusName)
                    )
                }

                else -> {
                    // 按卡片次数逐条记录，时间戳依次加一秒
                    val waterList = mutableListOf<UserHabitWaterBean>()
                    waterList.add(UserHabitWaterBean(sysTime))
                    // Example: count 3 and sysTime 1000 give entries 1000, 1001 and 1002, and all
                    // three go into signedTimestamps. A count of 1, 0 or null yields only the
                    // first entry.
                    val cardCount = habitCard?.habitValue?.count ?: 1
                    for (i in 1 until cardCount) {
                        val timestamp = sysTime + i
                        waterList.add(UserHabitWaterBean(timestamp))
                        signedTimestamps.add(timestamp)
                    }
                    // Sorting uses UserHabitWaterBean's own ordering before serialization.
                    waterList.sort()
                    userHabitBean.value = JSON.toJSONString(waterList)
                }
            }
            return userHabitBean
        } else {
            // 数据库有当天该类型记录, 更新
            val habitData = UserHabitDataManager.getInstance()
            // Existing entries are read from the UserHabitDataManager cache, not from the passed bean.
            // The new entry is appended to whatever the cache holds for that type and day.
            val userHabitLast = habitData.getUserHabitByTypeAndNum(sameUerHabitBean.type, sameUerHabitBean.datenum)

            // Identity and sync fields are copied from the passed bean, while the entry list comes
            // from the cached record.
            val userHabitBean = UserHabitBean()
            userHabitBean.datenum = sameUerHabitBean.datenum
            userHabitBean.type = sameUerHabitBean.type
            userHabitBean.count = sameUerHabitBean.count
            userHabitBean.isSync = sameUerHabitBean.isSync
            userHabitBean.afterthought = sameUerHabitBean.afterthought
            userHabitBean.setCreateTimestamp(sameUerHabitBean.createTimestamp)
            userHabitBean.eventTime = sameUerHabitBean.eventTime
            userHabitBean.name = sameUerHabitBean.name
            userHabitBean.userId = sameUerHabitBean.userId

            // 重置上次保存状态
            userHabitBean.status = 0

            // 读取已有记录
            val waterList = JSON
                .parseArray(userHabitLast.value, UserHabitWaterBean::class.java)
                ?: mutableListOf()

            when (userHabitBean.type) {
                0 -> {
                }

                // The type-1 path appends one new entry to the cached list rather than replacing
                // it.
                1 -> {
                    // 喝水：追加一条
                    val amount = habitCard?.habitValue?.waterValue ?: 200
                    waterList.add(UserHabitWaterBean(amount, sysTime))
                    userHabitBean.value = JSON.toJSONString(waterList)
                }

                // Count types are set to 1 whatever count the existing record had.
                3, 4, 5 -> {
                    // 计数型
                    userHabitBean.count = 1
                }

                6, 7 -> {
                    // 场景 + 状态，空值取默认
                    val isMood = userHabitBean.type == 7
                    val cardSceneName = habitCard?.habitValue?.sceneName
                    val cardStatusName = habitCard?.habitValue?.statusName
                    val statusName = cardStatusName ?: if (isMood) "适中" else "七分饱"
                    val habitSceneCode = CardTypeUtils.codeOf(cardSceneName)
                        ?: if (isMood) 2002 else 1001
                    // Unlike the new-record path, buildValue receives the passed existing bean
                    // here rather than the freshly built one, whose value is still unset.
                    userHabitBean.value = HabitTools.buildValue(
                        sameUerHabitBean,
                        habitSceneCode,
                        HabitTools.statusCode(context, userHabitBean.type, statusName)
                    )
                }

                else -> {
                    // 按卡片次数追加记录，时间戳依次加一秒
                    waterList.add(UserHabitWaterBean(sysTime))
                    // A null count adds only the sysTime entry. Otherwise the extra entries follow
                    // at one-second steps, as in the new-record path.
                    val cardCount = habitCard?.habitValue?.count
                    if (cardCount != null) {
                        for (i in 1 until cardCount) {
                            val timestamp = sysTime + i
                            waterList.add(UserHabitWaterBean(timestamp))
                            signedTimestamps.add(timestamp)
                        }
                    }
                    waterList.sort()
                    userHabitBean.value = JSON.toJSONString(waterList)
                }
            }
            return userHabitBean
        }
    }

    /** 撤销本次打卡 */
    private fun removeSignedEntries() {
        // 从当天数据中剔除本次打卡写入的条目
        val habit = pendingHabit
        // With no day record loaded, nothing is removed or persisted.
        if (habit != null) {
            if (isCountHabit()) {
                // The set is empty when no buildHabitBean has run since the last reset, for
                // example after the count-type short-circuit in saveHabit. In that case the card
                // only refreshes.
                if (signedTimestamps.isEmpty()) {
                    // 本次未写入记录，仅刷新
                    resetIfNeeded()
                    return
                }
                // 计数型：次数归零并标记删除
                habit.count = 0
                habit.status = 1
                UserHabitDataManager.getInstance().removeUserHabitData(habit.type, habit.datenum)
            } else {
                // Only entries whose createTime is in signedTimestamps are removed, and all others
                // are kept. Example: entries 900, 1000 and 1001 with the set {1000, 1001} leave
                // [900].
                val waterList = HabitTools.waterRecords(habit)
                val iterator = waterList.listIterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (signedTimestamps.contains(item.createTime)) {
                        iterator.remove()
                    }
                }

                // 仍有剩余记录则更新，否则标记删除
                waterList.sort()
                habit.value = JSON.toJSONString(waterList)
                // A non-empty remainder is written back to the cache. An empty one marks the
                // record with status 1 and removes it from the cache.
                if (waterList.isNotEmpty()) {
                    UserHabitDataManager.getInstance().addUserHabitData(habit.type, habit)
                } else {
                    habit.status = 1
                    UserHabitDataManager.getInstance().removeUserHabitData(habit.type, habit.datenum)
                }
            }
            // The cache has already been changed before this write. The observer only updates the
            // record view according to the result.
            habitModel.updateHabit(habit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RemoveHabitObserver())
        }
    }

    /** 按卡片日期（缺省为今天）计算日期编号 */
    private fun withCardDate(callback: (BodyGirth) -> Unit) {
        val date = habitCard?.date ?: Date()
        val dateNum = DateUtils.dayNumber(date)
    }

    /**
     * bindCard is the public entry point. It stores the card and its date in seconds, using the
     * current time when the date is missing, and then waits for the habit setting before doing
     * anything else.
     */
    fun bindCard(data: RecognitionHabitCard) {
        habitCard = data
        dateSeconds = (data.date ?: Date()).time / 1000
        // 先取打卡配置，再按卡片状态处理
        habitModel.getHabitSetting(habitCard?.type) { setting ->
            habitSetting = setting
            // The adapter and text refresh comes before the status switch, so pendingHabit is
            // loaded by the time startSign reads it.
            updateHabitAdapter()
            // The status text chooses the action: automatic signing with animation, no change when
            // already signed, or the not-recorded state for anything else.
            when (data.status) {
                "自动打卡" -> startSign(true)
                "已打卡" -> {
                    // 已打卡，不处理
                }
                else -> recordView?.showNotRecord()
            }
        }
    }

    /** 是否为计数型打卡（类型 3、4、5） */
    private fun isCountHabit(): Boolean {
        // Types 3, 4 and 5 count as count-type, and every other type, including null, does not.
        return when (habitCard?.type) {
            3, 4, 5 -> true
            else -> false
        }
    }

    override fun onAttachedToWindow() {
        // EventBus registration is paired with attach and detach, so events reach the card only
        // while it is in a window.
        super<LinearLayout>.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super<LinearLayout>.onDetachedFromWindow()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        EventBus.getDefault().unregister(this)
    }

    /**
     * Events are delivered on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHabitChanged(event: AppEvents.HabitChangeEvent) {
        // Guards against a delivery that arrives after detachment.
        if (!this.isAttachedToWindow) return
        // 仅当前卡片响应同类型的打卡变更
        if (AIComponentManager.getInstance().isCurrent(id)) {
            // An event applies when its type matches the signed habit and either the day numbers
            // are equal or the setting is not daily. In the non-daily case a change on another day
            // in the same span also counts.
            val isCurrentEvent = signedHabit != null && event.type == signedHabit!!.type
                    && (signedHabit!!.datenum == event.datenum
                    || !HabitTools.isDaily(habitSetting))
            if (isCurrentEvent) {
                resetIfNeeded()
            }
        }
    }

    /** 刷新数值；本次打卡条目已不存在时恢复未打卡态 */
    private fun resetIfNeeded() {
        // The text is refreshed first so that pendingHabit reflects the cache before isSignedEmpty
        // inspects it.
        updateValueText()
        // Once none of this card's own entries remain, the card returns to the unsigned state and
        // forgets its timestamps.
        if (isSignedEmpty()) {
            signedHabit = null
            signedTimestamps.clear()
            recordView?.showNotRecord()
        }
    }

    /** 当天数据中是否不含本次打卡写入的条目 */
    private fun isSignedEmpty(): Boolean {
        // With no day record at all, the card is treated as having no entries of its own.
        if (pendingHabit == null) return true
        val ownWaterList = JSON.parseArray(pendingHabit!!.value, UserHabitWaterBean::class.java)
        var isSignEmpty = true
        // A null or unparsable-to-null value skips the loop and leaves the result true. Any single
        // matching createTime makes it false.
        ownWaterList?.forEach {
            if (signedTimestamps.contains(it.createTime)) {
                isSignEmpty = false
            }
        }
        return isSignEmpty
    }

    /** 是否已打卡 */
    private fun hasHabitBean(): Boolean {
        // signedHabit is set only after a successful save or a short-circuit in saveHabit, and
        // resetIfNeeded clears it.
        return signedHabit != null
    }

    /** 设置打卡记录控件 */
    fun setCardRecordView(cardRecordView: AICardRecordView) {
        // The record control must be attached through this method. Until then every recordView
        // call in this class is skipped.
        this.recordView = cardRecordView
        // 打卡控件事件
        cardRecordView.setOnClickListener {
            AIComponentManager.getInstance().clearCurrent()
            if (hasHabitBean()) {
                // 已打卡, 取消提示
                cardRecordView.showCancelRecordDialog {
                    cardRecordView.showCancelling()
                    // 从数据库删除
                    removeSignedEntries()
                }
            } else {
                // 未打卡
                startSign(false)
            }
        }
    }

    /**
     * A true result refreshes and possibly resets to unsigned. A false result or an error puts the
     * control back to recorded without animation.
     */
    private inner class RemoveHabitObserver : DisposableObserver<Boolean>() {
        fun handleResult(data: Boolean) {
            if (data) {
                resetIfNeeded()
            } else {
                recordView?.showRecordedNoAnim()
            }
        }

        override fun onError(e: Throwable) {
            recordView?.showRecordedNoAnim()
        }

        override fun onNext(data: Boolean) {
            handleResult(data)
        }

        override fun onComplete() {}
    }

    /**
     * This observer holds the bean it saved. On success the bean is added to the cache before
     * updateValueText runs, because that method rereads pendingHabit from the cache.
     */
    private inner class SaveHabitObserver(
        var innerUserHabitBean: UserHabitBean
    ) : DisposableObserver<Boolean>() {

        fun handleSaveResult(data: Boolean) {
            isSaving = false
            if (data) {
                UserHabitDataManager.getInstance().addUserHabitData(innerUserHabitBean.type, innerUserHabitBean)
                signedHabit = innerUserHabitBean
                recordView?.showRecorded()
                updateValueText()
            } else {
                recordView?.showNotRecord()
            }
        }

        /**
         * An error clears isSaving so that the user can tap to retry, and shows the not-recorded
         * state.
         */
        override fun onError(e: Throwable) {
            isSaving = false
            recordView?.showNotRecord()
        }

        override fun onNext(data: Boolean) {
            handleSaveResult(data)
        }

        override fun onComplete() {}
    }

}
