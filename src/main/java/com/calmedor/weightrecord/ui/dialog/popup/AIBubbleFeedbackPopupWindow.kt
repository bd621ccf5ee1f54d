/*
 * A popup shown at the bottom that lets the user pick feedback phrases from one or two two-column
 * grids and reports the picks when it closes. onViewCreated looks up the views, then setupViews
 * fills the grids from a string array. Each grid's adapter keeps its own selected positions and,
 * on every tap, redraws and refreshes the submit button. Submitting gathers both grids' picks and
 * a type code into fields, then dismisses, and onDismiss passes those fields to the result
 * callback.
 */
package com.calmedor.weightrecord.ui.dialog.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.drawable.getColorCompat
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class AIBubbleFeedbackPopupWindow(context: Context) : BasePopupWindow(context),
    View.OnClickListener {
    /**
     * Stays null unless the submit button gathered at least one pick. It is -1 for text-grid picks
     * only, -2 for anim-grid picks only and -3 for both.
     */
    private var selectionType: Int? = null
    private var resultCallback: ((List<String>,Int?) -> Unit)? = null
    private val textAdapter by lazy { FeedbackSelectListAdapter() }
    private val animAdapter by lazy { FeedbackSelectListAdapter() }
    private var feedbackLayout: RoundLinearLayout? = null
    private var feedbackText: TextView? = null
    /**
     * Filled only by the submit click. This same list object is handed to the callback.
     */
    private val selectedItems = mutableListOf<String>()
    private var textList: RecyclerView? = null
    private var animLabel: TextView? = null
    private var animList: RecyclerView? = null
    init {
        setContentView(R.layout.popup_ai_bubble_feedback)
    }

    @SuppressLint("NotifyDataSetChanged")
    inner class FeedbackSelectListAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ai_bubble_feedback) {

        /**
         * Holds indexes into this adapter's data. A tap adds or removes one, so a second tap on a
         * row clears it.
         */
        private val selectedPositions = mutableSetOf<Int>()

        init {
            setOnItemClickListener { _, _, position ->
                if (!selectedPositions.contains(position)) {
                    selectedPositions.add(position)
                } else {
                    selectedPositions.remove(position)
                }
                // A full rebind makes convert run again for every row, so the toggled row takes
                // its new colours.
                notifyDataSetChanged()
                // Calls the outer popup, so either grid's tap updates the shared submit button.
                refreshButtonState()
            }
        }

        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.tv_bubble_feedback, item)
            updateItemStyle(helper)
        }

        private fun updateItemStyle(holder: BaseViewHolder) {
            val roundLayout = holder.getView<RoundLinearLayout>(R.id.rll_bubble_feedback)
            val textView = holder.getView<TextView>(R.id.tv_bubble_feedback)

            // The row's look is chosen by its current adapter position, the same index the click
            // listener toggled.
            if (selectedPositions.contains(holder.bindingAdapterPosition)) {
                roundLayout.setSolidColor(ContextCompat.getColor(context, R.color.color_10_6197FF))
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_6197FF))
            } else {
                roundLayout.setSolidColor(ContextCompat.getColor(context, R.color.color_F5F5F5))
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_80_333333))
            }
        }

        fun getSelectedItems(): List<String> {
            // Results follow data order, not tap order. Tapping index 3 and then index 0 returns
            // items 0 and 3.
            return data.filterIndexed { index, _ ->
                selectedPositions.contains(index)
            }
        }

        fun hasSelection(): Boolean {
            return selectedPositions.isNotEmpty()
        }
    }

    private fun setupViews() {
        // 初始化第一个列表
        textList?.layoutManager = GridLayoutManager(context, 2)
        textList?.adapter = textAdapter

        // 初始化第二个列表
        animList?.layoutManager = GridLayoutManager(context, 2)
        animList?.adapter = animAdapter

        // The array is split by position: the first five strings go to the text grid and the rest
        // to the anim grid. A seven-string array gives the anim grid items 5 and 6.
        val feedbackOptions = context.resources.getStringArray(R.array.bubble_feed_back).toList()

        // 设置第一个列表的数据
        textAdapter.setNewData(feedbackOptions.take(5))
        if (SettingDao.isEmojiBubbleEnabled()) {
            // 设置第二个列表的数据
            animAdapter.setNewData(feedbackOptions.drop(5))
        } else {
            // Here the anim adapter never gets data, so it can have no selection and adds nothing
            // on submit.
            animLabel?.visibility = View.GONE
            animList?.visibility = View.GONE
        }
    }

    private fun refreshButtonState() {
        val hasSelection = textAdapter.hasSelection() || animAdapter.hasSelection()
        // A disabled layout takes no clicks, so submit only runs while at least one row is
        // selected.
        feedbackLayout?.isEnabled = hasSelection
        feedbackText?.text = context.getString(
            if (hasSelection) R.string.emoji_dynamic_11 else R.string.emoji_dynamic_10
        )
        feedbackLayout?.setSolidColor(ContextCompat.getColor(context,
            if (hasSelection) R.color.color_6197FF else R.color.color_F5F5F5
        ))
        feedbackText?.setTextColor(ContextCompat.getColor(context,
            if (hasSelection) R.color.white else R.color.color_80_333333
        ))
    }

    fun setResultCallback(callback: ((List<String>,Int?) -> Unit)?) {
        this.resultCallback = callback
    }

    fun getResultCallback(): ((List<String>, Int?) -> Unit)? {
        return resultCallback
    }

    override fun onClick(view: View) {
        // Repeated taps within the guard's window are ignored, keyed by view id.
        if (ClickUtils.isFastClick(view.id)) return
        when (view.id) {
            R.id.rll_feedback -> {
                // onEach runs once per item, so the type becomes -1 only when the text grid has
                // picks.
                selectedItems.addAll(textAdapter.getSelectedItems().onEach {
                    selectionType = -1
                })
                selectedItems.addAll(  animAdapter.getSelectedItems().also {
                    if (it.isNotEmpty()){
                        // Example: two text picks and one anim pick set -1 and then -3. Anim picks
                        // alone change null to -2.
                        selectionType = if (selectionType==-1){
                            -3
                        }else{
                            -2
                        }
                    }
                })
                // Dismissing leads to onDismiss, which delivers the picks.
                dismiss()
            }
        }
    }

    /**
     * The popup closes by fading out and shrinking to 20% over 250 ms. It opens by growing from
     * zero while fading in.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig().from(1f).to(0f).duration(250))
            .withScale(ScaleConfig().scaleX(1f, 0.2f).scaleY(1f, 0.2f).duration(250))
            .toShow()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig().from(0f).to(1f).duration(250))
            .withScale(ScaleConfig().scaleX(0f, 1f).scaleY(0f, 1f).duration(250))
            .toShow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        feedbackLayout = findViewById(R.id.rll_feedback)
        feedbackText = findViewById(R.id.tv_feedback)
        textList = findViewById(R.id.rv_text)
        animLabel = findViewById(R.id.tv_anim)
        animList = findViewById(R.id.rv_anim)
        feedbackLayout?.setOnClickListener(this)
        // The popup is anchored to the bottom and shifted 277 dp left. A tap outside closes it
        // over a dimmed background.
        setPopupGravity(Gravity.BOTTOM)
            .setOffsetX(-ViewUtil.dpToPx(277f))
            .setTouchable(true)
            .setOutSideDismiss(true)
            .setBackgroundColor(context.getColorCompat(R.color.color_20_000000))
        // Must run after the findViewById calls, since it sets up the lists and label found there.
        setupViews()
    }

    override fun onDismiss() {
        super.onDismiss()
        // This runs on every dismiss, including outside taps. In that case the list may be empty
        // and the type null.
        resultCallback?.invoke(selectedItems,selectionType)
    }
}
