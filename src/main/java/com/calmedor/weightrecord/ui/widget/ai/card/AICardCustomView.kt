/*
 * Turns a recognition result, received as a RecognitionDietCard, into a weight, body-girth, habit
 * or food/exercise card and shows it in a single child view inside the binding's flContainer.
 * setCard stores the input and posts a task, with an optional delay. That task runs buildCard,
 * which picks a builder from the card's type text and stores the result in renderedCard. bindCard
 * then dispatches on that result's class to the matching child view and hands it the shared header
 * and record views from the binding. renderedCard must be built before bindCard or isDefaultHabit
 * read it, and the loading view shows its render result whenever no card was built.
 */
package com.calmedor.weightrecord.ui.widget.ai.card

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.common.bean.BodyGirthEnum
import com.calmedor.weightrecord.common.bean.RecognitionBodyCard
import com.calmedor.weightrecord.common.bean.RecognitionBodyMeasure
import com.calmedor.weightrecord.common.bean.RecognitionDietCard
import com.calmedor.weightrecord.common.bean.RecognitionFoodExerciseCard
import com.calmedor.weightrecord.common.bean.RecognitionHabitCard
import com.calmedor.weightrecord.common.bean.RecognitionHabitValue
import com.calmedor.weightrecord.common.bean.RecognitionWeightCard
import com.calmedor.weightrecord.common.bean.WeightLabel
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.databinding.LayoutAiChatCardBinding
import com.calmedor.weightrecord.db.BodyGirth
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.dialog.InputWeightDialog
import com.calmedor.weightrecord.ui.habit.UserHabitDataManager
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.widget.ai.card.body.AICardBodyView
import com.calmedor.weightrecord.ui.widget.ai.card.habit.AICardHabitView
import com.calmedor.weightrecord.ui.widget.ai.card.sign.AICardFoodView
import com.calmedor.weightrecord.ui.widget.ai.card.weight.AICardWeightView
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.DateUtils
import java.util.ArrayList
import java.util.Date
import kotlin.math.roundToInt

/**
 * AI聊天自定义卡片视图
 */
@SuppressLint("ClickableViewAccessibility")
class AICardCustomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached in init; every other method reaches its views through it.
     */
    private lateinit var binding: LayoutAiChatCardBinding
    /**
     * Input from the last non-null setCard call; the builders read it, and bindCard reads its
     * sceneType for the weight header.
     */
    private var recognitionCard: RecognitionDietCard? = null
    /**
     * Output of buildCard, read by bindCard and isDefaultHabit by runtime class; null when nothing
     * was built or building threw.
     */
    private var renderedCard: Any? = null
    var changeTypeListener: (() -> Unit)? = null


    init {
        // attachToParent is true, so the layout is already a child of this FrameLayout when
        // initialize runs.
        binding = LayoutAiChatCardBinding.inflate(LayoutInflater.from(context), this, true)
        initialize()
    }

    /**
     * Reuses flContainer's first child when there is one, otherwise creates and adds a new view;
     * the cast in the else branch expects that child to have been made for the same card kind.
     */
    private fun ensureHabitView(): AICardHabitView {
        return if (binding.flContainer.childCount == 0) {
            val view = AICardHabitView(context)
            binding.flContainer.addView(view)
            view
        } else {
            binding.flContainer.getChildAt(0) as AICardHabitView
        }
    }

    private fun ensureBodyView(): AICardBodyView {
        return if (binding.flContainer.childCount == 0) {
            val view = AICardBodyView(context)
            binding.flContainer.addView(view)
            view
        } else {
            binding.flContainer.getChildAt(0) as AICardBodyView
        }
    }

    /**
     * Exercise and food cards share the AICardFoodView class and differ only in the card later
     * passed to bindRecognitionCard.
     */
    private fun ensureExerciseView(): AICardFoodView {
        return if (binding.flContainer.childCount == 0) {
            val view = AICardFoodView(context)
            binding.flContainer.addView(view)
            view
        } else {
            binding.flContainer.getChildAt(0) as AICardFoodView
        }
    }

    private fun ensureFoodView(): AICardFoodView {
        return if (binding.flContainer.childCount == 0) {
            val view = AICardFoodView(context)
            binding.flContainer.addView(view)
            view
        } else {
            binding.flContainer.getChildAt(0) as AICardFoodView
        }
    }

    private fun ensureWeightView(): AICardWeightView {
        return if (binding.flContainer.childCount == 0) {
            val view = AICardWeightView(context)
            binding.flContainer.addView(view)
            view
        } else {
            binding.flContainer.getChildAt(0) as AICardWeightView
        }
    }

    /**
     * Parses the date with the fallback flag set and uses the current time when parsing returns
     * null. A BodyGirth is built only when measures exist; otherwise bodyGirth and bodyMeasures
     * stay unset.
     */
    private fun buildBodyCard(): RecognitionBodyCard {
        val dietCard = this.recognitionCard
        val dateStr = dietCard?.date ?: ""
        val date = DateUtils.parseDate(dateStr, true) ?: Date()
        val bodyCard = RecognitionBodyCard().apply {
            this.date = date
            this.status = dietCard?.status
        }
        val bodyMeasures = dietCard?.bodyMeasures
        if (!bodyMeasures.isNullOrEmpty()) {
            val gridth = BodyGirth()
            val measureList = ArrayList<RecognitionBodyMeasure>()
            // Every measure is added to the list after convertBodyType, but only positive values
            // are copied into the girth fields, so a waist value of 0 stays listed while
            // gridth.waist is left unset.
            for (measure in bodyMeasures) {
                measure.convertBodyType()
                measureList.add(measure)
                if (measure.value != null && measure.value!! > 0f) {
                    val type = measure.bodyType
                    // A bodyType that matches no BodyGirthEnum type stays in the list but fills no
                    // girth field.
                    when (type) {
                        BodyGirthEnum.TYPE_BUSH.type -> gridth.bust = measure.value
                        BodyGirthEnum.TYPE_WAIST.type -> gridth.waist = measure.value
                        BodyGirthEnum.TYPE_HIPLINE.type -> gridth.hipline = measure.value
                        BodyGirthEnum.TYPE_UPPER.type -> gridth.upperGirth = measure.value
                        BodyGirthEnum.TYPE_THIGH.type -> gridth.thighGirth = measure.value
                        BodyGirthEnum.TYPE_CALF.type -> gridth.calfGirth = measure.value
                        else -> {}
                    }
                }
            }
            bodyCard.bodyMeasures = measureList
            // Seconds since the epoch: for example, 1,700,000,000,123 ms divided by 1000 gives
            // 1,700,000,000.
            gridth.createTime = Date().time / 1000
            gridth.datenum = DateUtils.getDateNum(date)
            gridth.isAfterthought = if (DateUtils.isBeforeDay(Date(), date)) 0 else 1
            gridth.isSync = 0
            gridth.userid = UserAccountManager.getInstance().userId
            bodyCard.bodyGirth = gridth
        }
        return bodyCard
    }

    /**
     * The type text is checked in order: "体重", then "体围", then "习惯". Anything else, including a
     * null type, goes to the food/exercise builder, whose card is returned only when cardType is
     * above 0. With no stored card the result is null.
     */
    private fun buildCard():Any? {
        recognitionCard?.let {
            if (it.type?.contains("体重") == true) {
                return buildWeightCard()
            } else if (it.type?.contains("体围") == true) {
                return buildBodyCard()
            } else if (it.type?.contains("习惯") == true) {
                return buildHabitCard()
            } else {
                val card = buildFoodExerciseCard()
                // cardType is never null here, because buildFoodExerciseCard falls back to 0.
                if (card.cardType!! > 0) {
                    return card
                }
            }
        }
        return null
    }

    /**
     * The habit type comes from a lookup by habit name. When a type is found, the display name is
     * looked up from that type; otherwise the raw habitName is used.
     */
    private fun buildHabitCard(): RecognitionHabitCard {
        val dietCard = this.recognitionCard
        val dateStr = dietCard?.date ?: ""
        val date = DateUtils.parseDate(dateStr, true) ?: Date()
        val habitCard = RecognitionHabitCard().apply {
            this.date = date
            this.dateNum = DateUtils.getDateNum(date)
            this.status = dietCard?.status
            this.type = UserHabitDataManager.getInstance().findTypeByName(dietCard?.habitName)
            this.name = type?.let { UserHabitDataManager.getInstance().getNameByType(it.toInt()) }?: dietCard?.habitName
            val habitValue = dietCard?.habitValue
            // A habitValue that fails to parse becomes null instead of throwing, so a malformed
            // value still yields a card.
            this.habitValue = if (habitValue != null) {
                try {
                    JSON.parseObject(habitValue, RecognitionHabitValue::class.java)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        }
        return habitCard
    }

    /**
     * The date is handled as in buildBodyCard. A signCard already present on the input is reused
     * as it is; otherwise a new SignCard is filled from the input's totals and lists.
     */
    private fun buildFoodExerciseCard(): RecognitionFoodExerciseCard {
        val dietCard = this.recognitionCard
        val dateStr = dietCard?.date ?: ""
        val date = DateUtils.parseDate(dateStr, true) ?: Date()
        // The label lets the nested SignCard apply block reach this card's cardType through
        // this@card.
        val recognitionFoodExerciseCard = RecognitionFoodExerciseCard().apply card@{
            this.date = date
            this.sceneType = dietCard?.sceneType
            this.status = dietCard?.status
            // Resolution order: a code derived from sceneType; if that is null, 2001 when the type
            // contains "运动"; else the default card type when it contains "饮食"; else null, which
            // becomes 0 below.
            val cardType = CardTypeUtils.codeOf(dietCard?.sceneType)
                ?: if (dietCard?.type?.contains("运动") == true) 2001 else if (dietCard?.type?.contains(
                        "饮食"
                    ) == true
                ) CardTypeUtils.getDefaultCardType() else null
            this.cardType = cardType ?: 0
            // Food versus exercise follows only CardTypeUtils' view of the resolved code, not the
            // type text.
            this.isFood = CardTypeUtils.isExerciseType(this.cardType!!).not()
            if (dietCard?.signCard == null) {
                val signCard = SignCard().apply {
                    this.userId = UserAccountManager.getInstance().getUserId()
                    // Milliseconds are divided down to seconds and narrowed to Int.
                    this.eventTime = (date.time / 1000).toInt()
                    this.afterthought = if (DateUtils.isBeforeDay(date, Date())) 0 else 1
                    this.cardType = this@card.cardType!!
                    this.cardName = CardTypeUtils.getCardName(cardType)
                    // postBase is always an empty JSON object for newly built sign cards.
                    this.postBase = "{}"
                }
                if (this.isFood) {
                    // Food cards carry a one-element label list built from the current diet plan.
                    // Foods are serialized as converted items, or as an empty JSON array when the
                    // input has none.
                    signCard.labels = JSON.toJSONString(
                        listOf(
                            WeightLabel.createSignPlanLabel(
                                DietPlanHelper.getInstance().plan
                            )
                        )
                    )
                    signCard.foods =
                        JSON.toJSONString(dietCard?.foods?.map { it.convertToUserSignCardFood() }
                            ?: emptyList<Any>())
                } else {
                    // Stored as text: a missing duration gives "0.0".
                    signCard.duration = (dietCard?.duration ?: 0f).toString()
                    signCard.exercises = JSON.toJSONString(
                        dietCard?.exercises?.map { it.convertToUserSignCardExercise() }
                            ?: emptyList<Any>()
                    )
                }
                signCard.carbohydrate = dietCard?.carbohydrate ?: 0f
                signCard.protein = dietCard?.protein ?: 0f
                signCard.fat = dietCard?.fat ?: 0f
                // Rounded to the nearest integer, so 12.4 gives 12 and 12.5 gives 13; a missing
                // calorie gives 0.
                signCard.calory = dietCard?.calorie?.roundToInt() ?: 0
                this.signCard = signCard
            } else {
                this.signCard = dietCard?.signCard
            }
            this.toFinish = dietCard?.toFinish ?: 0
        }
        return recognitionFoodExerciseCard
    }

    /**
     * Copies the weight fields straight across. The date is parsed with the fallback flag off, and
     * there is no current-time default, unlike the other builders. weightSelectData is always set,
     * but its tag and labels are filled only when sceneType is not "未知".
     */
    private fun buildWeightCard(): RecognitionWeightCard {
        val weightCard = RecognitionWeightCard().apply {
            var card = recognitionCard
            this.weightChart = card?.weightChart
            this.sceneType = card?.sceneType
            this.status = card?.status
            this.weightUnit = card?.weightUnit
            this.recordWeight = card?.recordWeight
            this.prevDayWeightChange = card?.prevDayWeightChange
            this.prevDayDate = card?.prevDayDate
            this.weekWeightChange = card?.weekWeightChange
            this.weekStartDate = card?.weekStartDate
            this.lastWeight = card?.lastWeight
            this.lastWeightDate = card?.lastWeightDate
            val labels = JSON.parseArray(card?.labels, WeightLabel::class.java)
            this.labels = labels
            this.date = DateUtils.parseDate(card?.date ?: "", false)
            this.userDecimal = SettingDao.getDecimalLength()
            val data = InputWeightDialog.WeightDialogData()
            if (this.sceneType != "未知") {
                data.setTagName(this.sceneType)
                // With no parsed labels, a single default label for the scene is serialized;
                // otherwise the parsed labels are serialized back to JSON.
                if (this.labels.isNullOrEmpty()) {
                    data.labels =
                        JSON.toJSONString(listOf(WeightLabel.createWeightDefLabel(this.sceneType)))
                } else {
                    data.labels = JSON.toJSONString(this.labels)
                }
            }
            val recordWeight = this.recordWeight ?: 0f
            // The weight is preset only when a unit text exists and the weight is positive. For
            // example, a weight of 0 leaves the dialog without a weight.
            if (!this.weightUnit.isNullOrEmpty() && recordWeight > 0) {
                // The unit text maps "公斤" to UNIT_KG and "磅" to UNIT_LB; any other non-empty text
                // maps to UNIT_JING.
                data.setWeight(convertWeight(
                    when(this.weightUnit){
                        "公斤" -> EnumWeightUnit.UNIT_KG
                        "磅" -> EnumWeightUnit.UNIT_LB
                        else -> EnumWeightUnit.UNIT_JING
                    },
                    recordWeight,
                    this.userDecimal
                ))
            }
            this.weightSelectData = data
            this.toFinish = card?.toFinish ?: 0
        }
        return weightCard
    }

    /**
     * Converts a recorded weight into the unit from the user's settings, going through kilograms
     * with userDecimal applied at both steps.
     */
    private fun convertWeight(
        recordUnit: EnumWeightUnit, recordWeight: Float, userDecimal: Int
    ): Float {
        val weightUnit: Int = SettingDao.getWeightUnit()
        // When the recorded unit already equals the setting unit, the value is returned as is,
        // with no decimal rounding.
        if (recordUnit == EnumWeightUnit.get(weightUnit)) {
            return recordWeight
        }
        return ViewUtil.convertWeight(weightUnit, ViewUtil.convertWeightToKg(recordUnit.getVal(), recordWeight, userDecimal), userDecimal)
    }

    private fun initialize() {
    }

    /**
     * True only for a habit card whose type is exactly 0. A null type, from a name that was not
     * found, does not count.
     */
    private fun isDefaultHabit(): Boolean {
        return renderedCard is RecognitionHabitCard && (renderedCard as RecognitionHabitCard).type != null && (renderedCard as RecognitionHabitCard).type == 0
    }

    /**
     * Only the weight, body and habit cases set the header here. The food and exercise views
     * receive the header view along with the record view.
     */
    private fun bindCard() {
        when (renderedCard) {
            is RecognitionWeightCard -> {
                var card = renderedCard as RecognitionWeightCard
                // The scene is read from the raw input, the same value buildWeightCard copied into
                // the card.
                binding.headerView.showWeightCard(card.date, recognitionCard?.sceneType)
                val weightView = ensureWeightView()
                weightView.cardRecordView = binding.cardRecordView
                weightView.bindCard(card)
            }

            is RecognitionFoodExerciseCard -> {
                var card = renderedCard as RecognitionFoodExerciseCard
                if (card.isFood) {
                    val foodView = ensureFoodView()
                    foodView.setCardRecordView(binding.headerView, binding.cardRecordView)
                    foodView.bindRecognitionCard(card)
                }else{
                    val exerciseView = ensureExerciseView()
                    exerciseView.setCardRecordView(binding.headerView, binding.cardRecordView)
                    exerciseView.bindRecognitionCard(card)
                }
            }

            is RecognitionBodyCard -> {
                var card = renderedCard as RecognitionBodyCard
                binding.headerView.showBodyCard(card.date)
                val bodyView = ensureBodyView()
                bodyView.setCardRecordView(binding.cardRecordView)
                bodyView.bindCard(card)
            }

            is RecognitionHabitCard -> {
                var card = renderedCard as RecognitionHabitCard
                binding.headerView.showHabitCard(card.date)
                val habitView = ensureHabitView()
                habitView.setCardRecordView(binding.cardRecordView)
                habitView.bindCard(card)
            }
        }
    }

    /**
     * A null input only hides this view; it keeps the previous recognitionCard and renderedCard.
     */
    fun setCard(recognitionCard: RecognitionDietCard?) {
        if (recognitionCard == null) {
            hide(this)
            return
        }
        this.recognitionCard = recognitionCard
        // The 500 ms delay applies only when localSign is 1 and toFinish is 0; for example,
        // toFinish 1 renders at once.
        val delay = if (recognitionCard.localSign == 1 && recognitionCard.toFinish == 0) {
            500L
        } else {
            0L
        }
        // Every call posts its own task, and each task builds from whatever recognitionCard holds
        // when it runs.
        postDelayed({
            // If the view was detached during the delay, nothing is built and the loading view is
            // left unchanged.
            if (!isAttachedToWindow) {
                return@postDelayed
            }
            // If a build throws, the exception is printed and renderedCard is cleared, so the
            // fallback result is shown.
            try {
                renderedCard = buildCard()
            } catch (e: Exception) {
                e.printStackTrace()
                renderedCard = null
            }
            if (renderedCard != null) {
                // A default habit card is never bound: the loading view shows its render result
                // with true, and the card view stays as it was.
                if (isDefaultHabit()) {
                    binding.loadingView.showRenderResult(true)
                } else {
                    hide(binding.loadingView)
                    show(binding.cardView)
                    // bindCard runs only after the card view is shown and the loading view is
                    // hidden.
                    bindCard()
                }
            } else {
                binding.loadingView.showRenderResult()
            }
        }, delay)
    }

}
