/*
 * Shows an AI-recognized body-measurement card and lets the user check its values in as the girth
 * record for the card's date, or undo that check-in. bindCard stores the card, renders the
 * measures, and for the auto status runs checkSignStatus. checkSignStatus loads the stored record
 * through loadGirth and passes it to applySign, which saves the card's girth as new or overwrites
 * the existing record. signedGirth marks a finished check-in and replacedGirth keeps the
 * overwritten values for undo. The view is its own LifecycleOwner and listens on EventBus only
 * while attached, and setCardRecordView should run before bindCard so status changes reach the
 * record view.
 */
package com.calmedor.weightrecord.ui.widget.ai.card.body

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.common.bean.RecognitionBodyCard
import com.calmedor.weightrecord.databinding.LayoutAiChatCardBodyBinding
import com.calmedor.weightrecord.db.BodyGirth
import com.calmedor.weightrecord.model.BodyGirthModel
import com.calmedor.weightrecord.repository.GirthRepository
import com.calmedor.weightrecord.ui.ai.adapter.AIChatCardBodyAdapter
import com.calmedor.weightrecord.ui.ai.component.AIComponentManager
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.main.AddBodyGirthActivity
import com.calmedor.weightrecord.ui.widget.ai.card.AICardRecordView
import com.calmedor.weightrecord.util.ResourceUtils
import com.calmedor.weightrecord.util.DateUtils
import io.reactivex.observers.DisposableObserver
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * AI对话数据卡片 - 身材记录卡片
 */
@SuppressLint("ClickableViewAccessibility")
class AICardBodyView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LifecycleOwner {
    /**
     * Every item opens the same add-girth screen, whatever position was tapped.
     */
    private val bodyAdapter by lazy { AIChatCardBodyAdapter() }
    private val bodyGirthModel by lazy { BodyGirthModel() }
    private var card: RecognitionBodyCard? = null
    private var recordView: AICardRecordView? = null
    /**
     * Derived in bindCard by integer division, e.g. a date of 5999 ms gives 5.
     */
    private var timestampSeconds: Long? = null//卡片对应的时间戳（秒）
    /**
     * Set only by GirthSaveObserver after a successful save, and cleared by clearSignState or by
     * undo when no record is found.
     */
    private var signedGirth: BodyGirth? = null//已打卡的身材参数，为空表示未打卡
    /**
     * Holds the six measures a check-in overwrote; null means the check-in saved the card's girth
     * as a new record.
     */
    private var replacedGirth: BodyGirth? = null//表示打卡时被替换的身材参数

    /**
     * Attach and detach drive this registry: INITIALIZED in init, STARTED on attach, DESTROYED on
     * detach.
     */
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    /**
     * Declared before init, so it is inflated before setupAdapter uses it; attaching to this view
     * makes the layout's children this view's children.
     */
    private val binding: LayoutAiChatCardBodyBinding =
        LayoutAiChatCardBodyBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // This generated id is the key AIComponentManager uses to track the active card.
        id = View.generateViewId()
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
        setupViews()
        setupAdapter()
        setupEvents()
        setupState()
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        // Paired with unregister in onDetachedFromWindow, so events arrive only while the view is
        // on screen.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        EventBus.getDefault().unregister(this)
    }

    fun setCardRecordView(cardRecordView: AICardRecordView) {
        recordView = cardRecordView
        cardRecordView.setOnClickListener {
            // Once cleared, later girth-changed events are ignored until the add screen is opened
            // again from this card.
            AIComponentManager.instance.clearActiveCard()
            if (hasSignedGirth()) {
                cardRecordView.showCancelRecordDialog {
                    // Undo works against the record as it is now stored, not the copy kept in
                    // signedGirth.
                    loadGirth { girth ->
                        if (girth == null) {
                            signedGirth = null
                            replacedGirth = null
                            cardRecordView.showNotRecord()
                        } else {
                            cardRecordView.showRecording()
                            // With no snapshot, the loaded record is passed to
                            // GirthRepository.saveGirthRx.
                            if (replacedGirth == null) {
                                GirthRepository().saveGirthRx(girth).subscribe(SignResultObserver(girth.createTime!!))
                            } else {
                                // Only fields that still hold the card's value are restored, so
                                // later user edits survive; e.g. card waist 70, stored 70,
                                // replaced 72 gives 72, but stored 71 stays 71.
                                val cardGirth = card?.bodyGirth
                                val replaced = replacedGirth
                                if (cardGirth?.bust == girth.bust) {
                                    girth.bust = replaced?.bust
                                }
                                if (cardGirth?.waist == girth.waist) {
                                    girth.waist = replaced?.waist
                                }
                                if (cardGirth?.hipline == girth.hipline) {
                                    girth.hipline = replaced?.hipline
                                }
                                if (cardGirth?.upperGirth == girth.upperGirth) {
                                    girth.upperGirth = replaced?.upperGirth
                                }
                                if (cardGirth?.thighGirth == girth.thighGirth) {
                                    girth.thighGirth = replaced?.thighGirth
                                }
                                if (cardGirth?.calfGirth == girth.calfGirth) {
                                    girth.calfGirth = replaced?.calfGirth
                                }
                                // Cleared before the edit is sent, so the snapshot is used for at
                                // most one undo.
                                replacedGirth = null
                                bodyGirthModel.edit(girth)
                                    .subscribe(SignResultObserver(girth.createTime!!))
                            }
                        }
                    }
                }
            } else {
                checkSignStatus(false)
            }
        }
    }

    /**
     * Shows nothing when the context is not a FragmentActivity, and then the listener never runs.
     */
    private fun showReplaceTipDialogFragment(resultListener: (() -> Unit)? = null) {
        (context as? FragmentActivity)?.let { activity ->
            activity.supportFragmentManager.let { fragmentManager ->
                val date = card?.date ?: Date()
                val dateText = com.calmedor.weightrecord.util.DateUtils.getDateText(date) + "体围"
                DialogFragmentHelper.showConfirmDialog(
                    fragmentManager,
                    ResourceUtils.getString(R.string.ai_card_sign_01, dateText)
                ) {
                    // Runs only when the user confirms.
                    resultListener?.invoke()
                }
            }
        }
    }

    /**
     * 打开添加身材数据的界面
     */
    private fun openAddGirthActivity(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Marks this card active so the girth-changed event sent after editing can clear this
        // check-in.
        AIComponentManager.instance.setActiveCard(this.id, true)
        val date = card?.date ?: Date()
        // The date is passed as the day number that DateUtils.getDateNum gives, the same key
        // loadGirth queries.
        AddBodyGirthActivity.toActivity(context as Activity, DateUtils.getDateNum(date))
    }

    /**
     * 检查打卡状态
     */
    private fun checkSignStatus(isAutoSign: Boolean = false) {
        // Three outcomes: no record saves the card's girth, a differing record needs confirmation,
        // and a matching record is overwritten directly.
        loadGirth {
            if (it == null) {
                kotlin.run {
                    applySign(isAutoSign, null)
                }
            } else if (it.hasBodyReplace(card?.bodyGirth)) {//不一样的话提示用户点击
                // Auto check-in waits 300 ms before the dialog and a manual one posts with no
                // delay.
                postDelayed({
                    showReplaceTipDialogFragment {
                        applySign(
                            isAutoSign,
                            it
                        )
                    }
                }, if (isAutoSign) 300 else 0)
            } else {
                // Values match, so the record is rewritten without asking.
                applySign(isAutoSign, it)
            }
        }
    }

    private fun setupViews() {

    }

    private fun setupAdapter() {
        bodyAdapter.setOnItemClickListener { adapter, view, position ->
            openAddGirthActivity(adapter, view, position)
        }
        binding.listView.adapter = bodyAdapter
    }

    private fun setupEvents() {

    }

    private fun setupState() {

    }

    /**
     * Check-in is tracked only by whether signedGirth is set.
     */
    private fun hasSignedGirth(): Boolean {
        return signedGirth != null
    }

    /**清除打卡状态*/
    private fun clearSignState() {
        // replacedGirth is left as it is.
        signedGirth = null
        recordView?.showNotRecord()
    }

    /**
     * 加载身材
     */
    private fun loadGirth(function: (girth: BodyGirth?) -> Unit) {
        // With no card date, today is used; only the first record returned for that day number
        // counts.
        val date = card?.date ?: Date()
        val judgeModifyDate = DateUtils.getDateNum(date)
        // GirthListObserver ignores errors, so on a failed query the callback never runs and the
        // status does not change.
        bodyGirthModel.queryBodyGirth(judgeModifyDate).subscribe(GirthListObserver(function))
    }

    /**
     * 刷新展示版的数据
     */
    private fun refreshMeasures() {
        val currentCard = this.card ?: return
        // Descriptions are joined with full-width commas; e.g. "A", null, "B" gives "A，" after the
        // second item and then "A，B", because no comma is added after one that is already there.
        val bodyChangeDesc = StringBuilder()
        currentCard.bodyMeasures?.also {
            it.forEachIndexed { index, itemBody ->
                if (index > 0 && bodyChangeDesc.isNotEmpty() && bodyChangeDesc.last() != '，') {
                    bodyChangeDesc.append("，")
                }
                itemBody.getBodyChangeDesc()?.also { text ->
                    bodyChangeDesc.append(text)
                }
            }
        }
        binding.tvCardBody.text = bodyChangeDesc.toString()
        // A null measure list shows an empty list.
        bodyAdapter.setBodyData(currentCard.bodyMeasures ?: arrayListOf())
    }

    /**打卡，自动打卡和手动打卡都走这里
     *  @param isAutoSign 是否是自动打卡
     */
    private fun applySign(isAutoSign: Boolean, it: BodyGirth?) {
        // The recording state is shown before the card is checked for data.
        recordView?.showRecording(isAutoSign)
        val currentCard = card ?: return
        val ec = currentCard.bodyGirth ?: return
        it?.also {
            // Snapshot of the stored values before they are overwritten, kept for undo.
            replacedGirth = BodyGirth().let { tmp ->
                tmp.bust = it.bust
                tmp.waist = it.waist
                tmp.hipline = it.hipline
                tmp.upperGirth = it.upperGirth
                tmp.thighGirth = it.thighGirth
                tmp.calfGirth = it.calfGirth
                tmp
            }
            // Only non-null card fields replace stored ones; a null card field keeps the stored
            // value.
            if (ec.bust != null && it.bust != ec.bust) {
                it.bust = ec.bust
            }
            if (ec.waist != null && it.waist != ec.waist) {
                it.waist = ec.waist
            }

            if (ec.hipline != null && it.hipline != ec.hipline) {
                it.hipline = ec.hipline
            }

            if (ec.upperGirth != null && it.upperGirth != ec.upperGirth) {
                it.upperGirth = ec.upperGirth
            }

            if (ec.thighGirth != null && it.thighGirth != ec.thighGirth) {
                it.thighGirth = ec.thighGirth
            }

            if (ec.calfGirth != null && it.calfGirth != ec.calfGirth) {
                it.calfGirth = ec.calfGirth
            }
            bodyGirthModel.edit(it)
                .subscribe(GirthSaveObserver(it))
        } ?: run {
            // No record exists for the date, so the card's girth is saved as it is and becomes
            // signedGirth on success.
            bodyGirthModel.saveBodyGirth(ec).subscribe(GirthSaveObserver(ec))
        }
    }

    fun bindCard(data: RecognitionBodyCard) {
        this.card = data
        val date = data.date ?: Date()
        timestampSeconds = date.time / 1000
        refreshMeasures()
        // The auto status starts a check-in, the signed status leaves the record view as it is,
        // and any other status shows not recorded.
        when (data.status) {
            "自动打卡" -> {
                checkSignStatus(true)
            }
            "已打卡" -> {
            }
            else -> {
                recordView?.showNotRecord()
            }
        }
    }

    /**
     * Delivered on the main thread, so view and state changes here are made on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBodyGirthChanged(event: CommonEvents.BodyGirthChangedEvent) {
        if (!isAttachedToWindow) {
            return
        }
        // Only the card that opened the add screen reacts.
        if (AIComponentManager.instance.isActiveCard(id)) {
            signedGirth?.also {
                // A matching createTime means the edited record is the one this card checked in,
                // so the check-in state is dropped.
                if (event.createTime == it.createTime) {
                    clearSignState()
                }
            }
        }
    }

    /**
     * Passes the first item, or null for an empty list; errors are swallowed, so the callback is
     * not called.
     */
    class GirthListObserver(val function: (girth: BodyGirth?) -> Unit) :
        DisposableObserver<MutableList<BodyGirth>>() {
        override fun onNext(list: MutableList<BodyGirth>) {
            val girth = if (list.isNotEmpty()) {
                list[0]
            } else {
                null
            }
            function(girth)
        }

        override fun onError(e: Throwable) {

        }

        override fun onComplete() {
        }
    }

    private inner class GirthSaveObserver(var innerBodyGirth: BodyGirth) :
        DisposableObserver<Boolean>() {
        override fun onNext(it: Boolean) {
            // On success the change is broadcast, the saved girth is kept as signedGirth and the
            // recorded state is shown; false or an error shows not recorded.
            if (it) {
                EventBus.getDefault().post(CommonEvents.BodyGirthChangedEvent(false))
                signedGirth = innerBodyGirth
                recordView?.showRecorded()
            } else {
                recordView?.showNotRecord()
            }
        }

        override fun onError(e: Throwable) {
            recordView?.showNotRecord()
        }

        override fun onComplete() {
        }
    }

    /**
     * timestamp is the record's createTime and is sent in the change event so other listeners can
     * match that record.
     */
    inner class SignResultObserver(var timestamp: Long) :
        DisposableObserver<Boolean>() {
        override fun onNext(it: Boolean) {
            // Success clears the check-in; failure or an error keeps the view in the recorded
            // state, without animation.
            if (it) {
                clearSignState()
                EventBus.getDefault().post(CommonEvents.BodyGirthChangedEvent(timestamp))
            } else {
                recordView?.showRecordedNoAnim()
            }
        }

        override fun onError(e: Throwable) {
            recordView?.showRecordedNoAnim()
        }

        override fun onComplete() {
        }
    }

}
