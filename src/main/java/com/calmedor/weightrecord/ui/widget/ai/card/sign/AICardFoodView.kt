/*
 * Shows a recognized food card as a sign card, with its food list, its calorie total and a summary
 * against the day's calorie target, and records or cancels the sign through an external record
 * view. The view is its own LifecycleOwner: init attaches LiveData observers to a
 * SignFoodViewModel, and attach and detach move the lifecycle between STARTED and CREATED while
 * registering with EventBus. A save runs saveSignCard, then doSignCard, then the result observer,
 * which calls setSignCard and posts SignCardUpdatedEvent. A delete runs delSignCard, then the
 * delete observer, which calls clearSignCard and posts SignCardRefreshEvent. EventBus handlers
 * keep signCard in step with changes made elsewhere, filtered by the view id registered as owner
 * in AIComponentManager.
 */
package com.calmedor.weightrecord.ui.widget.ai.card.sign

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.common.bean.RecognitionFoodExerciseCard
import com.calmedor.weightrecord.databinding.LayoutAiChatCardFoodExerciseBinding
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.ui.ai.adapter.AIChatCardFoodAdapter
import com.calmedor.weightrecord.ui.ai.component.AIComponentManager
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.sign.activity.NewFoodSignActivity
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.widget.ai.card.AICardHeaderView
import com.calmedor.weightrecord.ui.widget.ai.card.AICardRecordView
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.ResourceUtils
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.FontUtils
import com.calmedor.weightrecord.util.tools.DateTimeUtil
import com.calmedor.weightrecord.util.tools.SignTipHelper
import com.calmedor.weightrecord.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import kotlin.math.roundToInt

@SuppressLint("ClickableViewAccessibility")
class AICardFoodView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LifecycleOwner {

    /**
     * Inflated in init and attached to this layout, so every setup step after it can use it.
     */
    private var binding: LayoutAiChatCardFoodExerciseBinding

    /**
     * Header and record view live outside this layout and stay null until setCardRecordView runs;
     * until then every call on them is skipped.
     */
    private var headerView: AICardHeaderView? = null
    private var recordView: AICardRecordView? = null

    /**
     * The recognized card being shown; its signCard is the card to save and its toFinish and
     * cardType steer display and saving.
     */
    private var exerciseCard: RecognitionFoodExerciseCard? = null
    /**
     * The card's day in epoch seconds, set by bindRecognitionCard; the later !! reads assume that
     * bind has already run.
     */
    private var dateTime: Long? = null
    /**
     * The sign card currently recorded for this view; null means not recorded, and the record
     * click uses that to choose between deleting and saving.
     */
    private var signCard: SignCard? = null

    /**
     * True when the last save overwrote an existing card of the same day and type; sent along in
     * SignCardUpdatedEvent.
     */
    private var cardSaved = false

    // Animation values
    private var caloryValue = 0
    /**
     * Per-card calorie share of the daily target, which is the starting value of the calorie
     * animation.
     */
    private var targetValue = 0
    /**
     * Recorded calories minus targetValue; negative when under the share.
     */
    private var diffValue = 0

    /**
     * Lets this view observe LiveData without a fragment; its state follows window attachment.
     */
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    // Lazy delegates
    private val foodAdapter by lazy { AIChatCardFoodAdapter() }
    /**
     * First used in init through initViewModel, so it is created there.
     */
    private val signViewModel by lazy { SignFoodViewModel() }

    init {
        binding = LayoutAiChatCardFoodExerciseBinding.inflate(LayoutInflater.from(context), this, true)
        // A generated id is the key passed to AIComponentManager setOwner and isOwner.
        id = generateViewId()
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED

        initPlaceholder()
        setupFoodList()
        // Observers registered while INITIALIZED get no values until onAttachedToWindow moves the
        // state to STARTED.
        initViewModel()
        setupViews()
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /**
     * Wires the external views; a record click deletes the recorded card after confirmation, or
     * otherwise starts a manual sign that may ask to replace an existing card.
     */
    fun setCardRecordView(cardHeaderView: AICardHeaderView, cardRecordView: AICardRecordView) {
        this.headerView = cardHeaderView
        this.recordView = cardRecordView

        cardRecordView.setOnClickListener {
            AIComponentManager.getCurrentComponent().resetState()
            if (hasSignCard()) {
                cardRecordView.showCancelRecordDialog {
                    cardRecordView.showCancelling()
                    // signCard is read when the dialog is confirmed, not when the click happened.
                    signViewModel.delSignCard(signCard!!)
                }
            } else {
                checkSignStatus(false)
            }
        }

        cardHeaderView.showMoreListener = {
            binding.llSignMore.visibility = if (it) VISIBLE else GONE
        }
    }

    /**
     * Stores the card, converts its date (now if missing) to seconds, fills content, then picks a
     * display mode from toFinish and status.
     */
    fun bindRecognitionCard(data: RecognitionFoodExerciseCard) {
        exerciseCard = data
        val date = data.date ?: Date()
        dateTime = date.time / 1000

        // Must run before startAnimations, because updateCalorySummary fills the values the
        // animations use.
        updateContent()
        // toFinish 1 is a read-only mode: no bottom bar, no record control, and the summary
        // figures animate.
        when (exerciseCard?.toFinish == 1) {
            true  -> {
                binding.bottomContainer.gone()
                recordView?.gone()
                startAnimations()
            }
            false -> {
                when (data.status) {
                    "自动打卡" -> checkSignStatus(true)
                    "已打卡" -> {
                        signCard = data.signCard
                        // toFinish 2 shows the recorded state without animation; other values play
                        // the recording and then the recorded transition.
                        when (exerciseCard?.toFinish == 2) {
                            true  -> recordView?.showRecordedNoAnim()
                            false -> {
                                recordView?.showRecording(true)
                                recordView?.showRecorded()
                            }
                        }
                    }
                    else   -> recordView?.showNotRecord()
                }
            }
        }
    }

    /**
     * The calorie value and food list come from this view's signCard; a null card shows 0 and,
     * when the parse gives null, an empty list. Items are editable unless toFinish is 1.
     */
    private fun updateContent() {
        exerciseCard?.apply {
            headerView?.showFoodCard(date, isFood, cardType, toFinish != 1)
            binding.tvCardCalorieValue.text = (signCard?.calory ?: 0).toString()
            val foodList = JSON.parseArray(
                signCard?.foods,
                SignCard.UserSignCardFood::class.java
            ) ?: mutableListOf()
            foodAdapter.setFoodData(foodList, toFinish != 1)
        }
        updateCalorySummary()
    }

    @SuppressLint("SetTextI18n")
    private fun updateCalorySummary() {
        // Without a card type nothing is recalculated, and the old values, including the animation
        // fields, stay.
        val cardType = exerciseCard?.cardType ?: return

        val cardList = SignCardManager.getInstance().getSignCardsOnDay(dateTime!!) ?: mutableListOf()
        val signCalory = exerciseCard?.signCard?.calory ?: 0
        var caloryTotal = signCalory + 0f

        binding.tvSignValue01.text = signCalory.toString()

        // The day's total is this card's calories plus the foods of every other sign card type on
        // that day. Example: 400 here plus 300 and 500 from other types gives 1200.
        cardList.forEach {
            if (CardTypeUtils.isSignCardType(it.cardType) && cardType != it.cardType) {
                JSON.parseArray(
                    it.foods,
                    SignCard.UserSignCardFood::class.java
                )?.forEach { food ->
                    caloryTotal += food.caloryFloat ?: 0f
                }
            }
        }

        val target = DateTimeUtil.dailyCalories(dateTime!!.toInt())
        // Converts the daily target into this card type's share; diff compares this card alone
        // with that share.
        val calory = CalorieCalculator.getCardAmountByCalorie(cardType, target)
        val diff = signCalory - calory
        // Example: 450 recorded against a 600 share gives a ratio of -0.25 for the tip and a diff
        // of -150.
        val signTip = SignTipHelper.getTip(signCalory * 1.0f / calory - 1, 1.0f)

        binding.tvSignValue02.text = when {
            // A zero diff shows a fixed word instead of a number.
            diff == 0 -> "相等"
            diff > 0  -> "+$diff"
            else      -> "$diff"
        }
        binding.tvSignValue02.setTextColor(CardTypeUtils.getCalorieColor(diff, calory))
        binding.tvSignTitle02.text = signTip.label

        // Example: a day total of 1200 against a target of 2000 shows 60%.
        val caloryPercent = (caloryTotal * 100f / target).roundToInt()
        binding.tvSignValue03.text = "$caloryPercent%"

        // Stored for startAnimations, which counts from these values.
        caloryValue = signCalory
        targetValue = calory
        diffValue = diff
    }

    private fun initPlaceholder() {

    }

    /**
     * Item clicks open the food sign screen for this card's day and type, except in read-only
     * mode.
     */
    private fun setupFoodList() {
        foodAdapter.setOnItemClickListener { adapter, view, position ->
            if (exerciseCard?.toFinish != 1) {
                // Marks this view as owner so that the update event that follows is applied here.
                AIComponentManager.getCurrentComponent().setOwner(id, true)
                // The event is posted sticky, so it stays available to subscribers that register
                // after the activity starts.
                EventBus.getDefault().postSticky(
                    CommonEvents.CardEvents.FoodItemClickEvent(position, foodAdapter.data, null)
                )
                val cardType = exerciseCard?.cardType!!
                NewFoodSignActivity.toActivity(
                    context, dateTime!!.toInt(),
                    cardType, true
                )
            }
        }
        binding.recyclerView.adapter = foodAdapter
    }

    private fun setupViews() {
        val typeface = FontUtils.loadDinFont(context)
        binding.tvCardCalorieValue.typeface = typeface
        binding.tvCardCalorieUnit.typeface = typeface
        binding.tvSignValue01.typeface = typeface
        binding.tvSignValue02.typeface = typeface
        binding.tvSignValue03.typeface = typeface

        binding.tvSignTitle01.text = context.getString(R.string.ai_chat_sign_01)
        binding.tvSignTitle03.text = context.getString(R.string.ai_chat_sign_02)
    }

    private fun initViewModel() {
        // Messages from the view model are shown as toasts.
        signViewModel.getMessageLive().observe(this, Observer {
            ToastUtils.showToast(it)
        })
        // A non-null result records the card and tells other views about it; null puts the record
        // view back to not recorded.
        signViewModel.getSignCardResultLive().observe(this, Observer {
            if (it != null) {
                setSignCard(it)
                EventBus.getDefault().post(
                    CommonEvents.SignCardUpdatedEvent(
                        cardSaved, false, it
                    )
                )
            } else {
                recordView?.showNotRecord()
            }
        })
        signViewModel.getDeleteResultLive().observe(this, Observer {
            if (it == true) {
                // Captured before clearSignCard nulls the field, so the refresh event carries the
                // deleted card.
                val deletedCard = signCard
                clearSignCard()
                EventBus.getDefault().post(
                    CommonEvents.SignCardRefreshEvent(deletedCard)
                )
            } else {
                // A failed delete restores the recorded look and shows an error toast.
                recordView?.showRecordedNoAnim()
                ToastUtils.showToast(this.context.getString(R.string.str_del_fail))
            }
        })
    }

    private fun hasSignCard(): Boolean {
        return signCard != null
    }

    /**
     * If the day already has a card of this type, saving waits for a replace confirmation, shown
     * after 300 ms for an auto sign and at once for a manual one. If no dialog can be shown,
     * nothing is saved.
     */
    private fun checkSignStatus(isAutoSign: Boolean) {
        val signCard = getSignCardByDateAndType()
        if (signCard != null) {
            postDelayed(
                { showReplaceTipDialogFragment { saveSignCard(isAutoSign, signCard) } },
                if (isAutoSign) 300L else 0L
            )
        } else {
            saveSignCard(isAutoSign, null)
        }
    }

    /**
     * When replacing, the existing card takes the recognized foods; otherwise the recognized card
     * is saved with a fresh createTime. Nothing is saved when the recognized card has no signCard.
     */
    private fun saveSignCard(isAutoSign: Boolean, signCard: SignCard?) {
        // The recording state is shown before the save result arrives through the result observer.
        recordView?.showRecording(isAutoSign)

        exerciseCard?.signCard?.let {
            var card: SignCard = it
            cardSaved = signCard != null
            if (cardSaved) {
                card = signCard!!
                card.foods = it.foods
                CardTypeUtils.completeSignCard(card)
            } else {
                val component = AIComponentManager.getCurrentComponent()
                val time = component.getStartTime()
                val currentTime = Date().time / 1000
                // Keep the creation time distinct from the previously recorded one
                it.createTime = (currentTime - if (time.toLong() == currentTime) 1 else 0).toInt()
                // Example: with start time 5000 and now 5000, createTime becomes 4999, and that
                // becomes the start time the next save compares against.
                component.setStartTime(it.createTime!!)
            }

            signViewModel.doSignCard(card, cardSaved)
        }
    }

    /**
     * The title is the card's date followed by its type name; the listener runs only on confirm,
     * and nothing happens unless the context is a FragmentActivity.
     */
    private fun showReplaceTipDialogFragment(resultListener: (() -> Unit)? = null) {
        val activity = context as? FragmentActivity ?: return
        val supportFragmentManager = activity.supportFragmentManager ?: return

        val date = exerciseCard?.date ?: Date()
        val dateStr = DateUtils.formatDate(date)
        val typeStr = CardTypeUtils.getCardTypeName(exerciseCard?.signCard?.cardType)
        val title = dateStr + typeStr
        val tip = ResourceUtils.getString(R.string.ai_card_sign_01, title)
        DialogFragmentHelper.showConfirmDialog(supportFragmentManager, tip) {
            resultListener?.invoke()
        }
    }

    /**
     * A card with no type matches cards of type 0.
     */
    private fun getSignCardByDateAndType(): SignCard? {
        // The newest card of this type on the card's day.
        return SignCardManager.getInstance().getSignCardsOnDay(dateTime!!)
            ?.firstOrNull { it.cardType == (exerciseCard?.cardType ?: 0) }
    }

    /**
     * Both one-second animations run together: the calorie figure counts from the share to the
     * recorded value, and the diff counts from 0.
     */
    private fun startAnimations() {

        ValueAnimator.ofInt(targetValue, caloryValue).apply {
            duration = 1000
            addUpdateListener { animation ->
                this@AICardFoodView.onCaloryAnimate(animation)
            }
            start()
        }

        ValueAnimator.ofInt(0, diffValue).apply {
            duration = 1000
            addUpdateListener { animation ->
                this@AICardFoodView.onDiffAnimate(animation)
            }
            start()
        }
    }

    private fun onCaloryAnimate(animation: ValueAnimator) {
        // Animation updates that arrive after the view leaves the window are dropped.
        if(!isAttachedToWindow) return

        val animatedValue = animation.animatedValue as? Int ?: 0
        binding.tvSignValue01.text = animatedValue.toString()
    }

    private fun onDiffAnimate(animation: ValueAnimator) {
        if(!isAttachedToWindow) return

        val animatedValue = animation.animatedValue as? Int ?: 0
        // A zero diff keeps the fixed word set by updateCalorySummary.
        if (diffValue != 0) {
            binding.tvSignValue02.setTextColor(CardTypeUtils.getCalorieColor(animatedValue, targetValue))
            binding.tvSignValue02.text = if (animatedValue > 0) "+$animatedValue" else "$animatedValue"
        }
    }

    private fun clearSignCard() {
        this.signCard = null
        recordView?.showNotRecord()
    }

    private fun setSignCard(signCard: SignCard) {
        this.signCard = signCard
        recordView?.showRecorded()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The LiveData observers added in init while INITIALIZED receive values only from STARTED
        // on, and detach moves back to CREATED, which pauses them without removing them.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        // Events are received only while attached; detaching unregisters.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // CREATED pauses the observers without removing them, so reattaching resumes them.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        EventBus.getDefault().unregister(this)
    }

    /**
     * The owner view always clears its card; other views clear only when the removed id is
     * non-null and equals their own card's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignIdRemovedEvent(event: CommonEvents.SignIdRemovedEvent) {
        if (!isAttachedToWindow) return
        val isOwner = AIComponentManager.getCurrentComponent().isOwner(id)
        if (!isOwner) {
            if (event.signId == null) return
            if (event.signId != signCard?.id) return
        }
        clearSignCard()
    }

    /**
     * Same filter as the removal event, matched on the refreshed card's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCardRefreshEvent(event: CommonEvents.SignCardRefreshEvent) {
        if (!isAttachedToWindow) return
        val isOwner = AIComponentManager.getCurrentComponent().isOwner(id)
        if (!isOwner) {
            if (event.signCard?.id == null) return
            if (event.signCard?.id != signCard?.id) return
        }
        clearSignCard()
    }

    /**
     * Only the owner applies the new card; once the component is ready, its type and card are
     * copied into the recognized card and the content is rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCardUpdatedEvent(event: CommonEvents.SignCardUpdatedEvent) {
        if (!isAttachedToWindow) return
        val component = AIComponentManager.getCurrentComponent()
        val isOwner = component.isOwner(id)
        if (isOwner) {
            setSignCard(event.signCard)
            recordView?.showRecorded()
            if (component.isReady()) {
                exerciseCard?.cardType = signCard?.cardType
                exerciseCard?.signCard = signCard
                updateContent()
            }
        }
    }
}
