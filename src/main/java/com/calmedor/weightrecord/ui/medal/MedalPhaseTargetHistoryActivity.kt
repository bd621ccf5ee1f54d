/*
 * Shows a user's target medal history grouped by level, plays a one-row-after-another flip-in
 * animation down the list, and submits those medals to the view model. onInit reads the serialized
 * history extra, fills the adapter with one row per level, then posts a payload change to row 0.
 * Each payload bind animates its row and, when the rotation ends, sends a payload change to the
 * next row. A non-empty medal result from the view model posts a refresh event on the event bus.
 */
package com.calmedor.weightrecord.ui.medal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingActivity
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.common.bean.MedalTargetEnum
import com.calmedor.weightrecord.common.bean.MedalUserBean
import com.calmedor.weightrecord.common.bean.UserTargetMedalHistory
import com.calmedor.weightrecord.databinding.ActivityMedalPhaseTargetHistoryBinding
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.sign.activity.UserPhaseHistoryActivity
import org.greenrobot.eventbus.EventBus

class MedalPhaseTargetHistoryActivity : KBaseViewBindingActivity<MedalViewModel, ActivityMedalPhaseTargetHistoryBinding>(),
    View.OnClickListener {

    companion object {
        /**
         * The context must be an Activity; the cast runs after startActivity, so any other context
         * throws only once the screen has already been launched.
         */
        fun start(context: Context, historyMedal: UserTargetMedalHistory) {
            val starter = Intent(context, MedalPhaseTargetHistoryActivity::class.java)
            starter.putExtra("data", historyMedal)
            context.startActivity(starter)
            (context as Activity).overridePendingTransition(R.anim.activity_in_from_up, R.anim.activity_anim_empty)
        }

        private fun notifyFirstItemChanged(activity: MedalPhaseTargetHistoryActivity) {
            // Passing a payload makes the adapter call convertPayloads instead of convert, so row
            // 0 starts the animation chain without a full rebind.
            activity.adapter?.notifyItemChanged(0, 1)
        }

        private fun runItemAnimation(
            imageView: ImageView,
            textView: TextView,
            position: Int,
            activity: MedalPhaseTargetHistoryActivity
        ) {
            // The pivot is the view's centre, so rotationY spins the medal around its vertical
            // middle; width and height are only valid after layout, which is why the caller posts
            // this.
            imageView.pivotX = (imageView.width / 2).toFloat()
            imageView.pivotY = (imageView.height / 2).toFloat()
            // The rotation lasts 600 ms and its end action triggers the next row, so rows animate
            // strictly in sequence. The title fades in starting 350 ms later.
            imageView.animate()
                .rotationY(360f)
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction { notifyNextItem(position, activity) }
                .setDuration(600)
                .start()
            textView.animate()
                .alpha(1f)
                .setDuration(600)
                .setStartDelay(350)
                .start()
        }

        // Chains the animation: once an item finishes, the next one is triggered.
        private fun notifyNextItem(position: Int, activity: MedalPhaseTargetHistoryActivity) {
            val nextPosition = position + 1
            // The chain stops at the last row. With 3 rows it runs 0, 1, 2; at row 2 the next
            // index 3 is not below 3. A null adapter counts as size 0.
            if (nextPosition < (activity.adapter?.data?.size ?: 0)) {
                activity.adapter?.notifyItemChanged(nextPosition, 1)
            }
        }
    }

    private var history: UserTargetMedalHistory? = null
    private var adapter: BaseQuickAdapter<UserTargetMedalHistory, BaseViewHolder>? = null
    /**
     * Cleared only when leaving through the bottom view, so the slide-down exit is skipped when
     * another screen opens.
     */
    private var overrideExitAnimation = true

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    override fun finish() {
        super.finish()
        if (overrideExitAnimation) {
            overridePendingTransition(R.anim.activity_anim_empty, R.anim.activity_out_to_down)
        }
    }

    override fun inflateBinding(): ActivityMedalPhaseTargetHistoryBinding {
        return ActivityMedalPhaseTargetHistoryBinding.inflate(layoutInflater)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        this.immersionBar
            .titleBar(R.id.iv_finish).init()
        // A missing or mistyped extra becomes null. Grouping and submitting then do nothing.
        history = intent?.getSerializableExtra("data") as? UserTargetMedalHistory

        bindClickListeners()
        // The adapter must exist before initData sets its rows. Observing starts before
        // submitMedals so the result is caught.
        initAdapter()
        observeViewModel()
        initData()
        submitMedals()
    }

    private fun bindClickListeners() {
        requireBinding().ivFinish.setOnClickListener(this)
        requireBinding().bottomView.setOnClickListener(this)
    }

    private fun initAdapter() {
        adapter = object :
            BaseQuickAdapter<UserTargetMedalHistory, BaseViewHolder>(R.layout.item_medal_phase_target_history) {
            override fun convert(helper: BaseViewHolder, item: UserTargetMedalHistory) {
                val themeMedal = MedalTargetEnum.fromLevel(item.level)
                // Shows the medal count for the level, or 1 if the list is null. For example, 3
                // medals gives the title followed by "x3".
                helper.setImageResource(R.id.iv_target_medal, themeMedal.img)
                    .setText(R.id.tv_target_medal, "${themeMedal.title}x${item.medals?.size ?: 1}")
            }

            override fun convertPayloads(helper: BaseViewHolder, item: UserTargetMedalHistory?, payloads: MutableList<Any>) {
                val medalView = helper.getView<ImageView>(R.id.iv_target_medal)
                val titleView = helper.getView<TextView>(R.id.tv_target_medal)
                // The row's position is passed on so the end action knows which row to notify
                // next.
                startItemAnimation(medalView, titleView, helper.bindingAdapterPosition)
            }
        }
        requireBinding().rvView.adapter = adapter
    }

    private fun observeViewModel() {
        viewModel.medalsLiveData.observe(this) { medals ->
            if (medals!!.isNotEmpty()) {
                // An empty result posts nothing.
                EventBus.getDefault().post(CommonEvents.RefreshEvent())
            }
        }
    }

    private fun startItemAnimation(medalView: ImageView, titleView: TextView, position: Int) {
        medalView.post { runItemAnimation(medalView, titleView, position, this) }
    }

    private fun submitMedals() {
        // Skipped when the history or its medal list is null or empty.
        if (!history?.medals.isNullOrEmpty()) {
            viewModel.addMedals(UserAccountManager.getInstance().userId, history?.medals!!)
        }
    }

    private fun initData() {
        val groupedMedals = mutableMapOf<Int, MutableList<MedalUserBean>>()
        history?.medals?.forEach {
            // Medals with no level are grouped under level 0.
            val level = it.level ?: 0
            if (groupedMedals.containsKey(level)) {
                groupedMedals[level]?.add(it)
            } else {
                groupedMedals[level] = mutableListOf(it)
            }
        }
        // For example, groups at levels 5, 2 and TARGET_GAIN get sort keys 5, 2 and 4.5, so the
        // order is 2, TARGET_GAIN, 5.
        val sortedGroups = groupedMedals.toList().sortedWith(LevelComparator())
        val medalHistory = ArrayList<UserTargetMedalHistory>()
        for ((level, medals) in sortedGroups) {
            val item = UserTargetMedalHistory()
            item.level = level
            item.medals = medals
            medalHistory.add(item)
        }

        adapter?.setNewData(medalHistory)
        // Posted so the first payload change runs after the RecyclerView has laid out the new
        // rows.
        requireBinding().rvView.post { notifyFirstItemChanged(this) }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_finish -> {
                finish()
            }

            R.id.bottom_view -> {
                // Set before finish() so the overridden finish does not apply the slide-down
                // transition.
                overrideExitAnimation = false
                UserPhaseHistoryActivity.start(this)
                finish()
            }
        }
    }

    // Sorts by level, placing TARGET_GAIN between levels 4 and 5.
    private class LevelComparator : Comparator<Pair<Int, List<MedalUserBean>>> {
        /**
         * Each map key appears once, so two different groups compare equal only if one is
         * TARGET_GAIN and the other is a level whose float value is 4.5.
         */
        override fun compare(o1: Pair<Int, List<MedalUserBean>>, o2: Pair<Int, List<MedalUserBean>>): Int {
            return compareValues(
                if (o1.first == MedalTargetEnum.TARGET_GAIN.level) 4.5f else o1.first.toFloat(),
                if (o2.first == MedalTargetEnum.TARGET_GAIN.level) 4.5f else o2.first.toFloat(),
            )
        }
    }


}
