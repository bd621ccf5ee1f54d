/*
 * Renders a multi-type plan detail list whose layouts are registered in init by detailType value:
 * text or image rows, an eating-window row and a source-reference row. In the eating-window row, a
 * click on ll_edit_time runs onEditTimeClick, which opens showTimePicker. The picker's callback
 * writes the chosen time into the item's fastingBean.eatTime and then re-runs bindEatTimeText on
 * the same two TextViews. The fastingBean is the shared state: edits change it in place and
 * refresh those views directly, without notifying the adapter.
 */
package com.calmedor.weightrecord.ui.fasting.adapter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.DietPlanDetailEnum
import com.calmedor.weightrecord.common.bean.DietPlanDetailItem
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.dialog.TimeCommonDialogFragment
import com.calmedor.weightrecord.ui.recipes.adapter.holder.DietPlanSourceHolder
import com.calmedor.weightrecord.ui.widget.CommonTextImageView
import com.calmedor.weightrecord.util.DateUtils

class FastingPlanDetailAdapter(data: ArrayList<DietPlanDetailItem>) :
	BaseMultiItemQuickAdapter<DietPlanDetailItem, BaseViewHolder>(data) {

	/**
	 * TYPE_INTRO and TYPE_TEXT_IMAGE share item_diet_plan_detail_text, which is why convert
	 * handles them in one branch.
	 */
	init {
		addItemType(DietPlanDetailEnum.TYPE_INTRO.type, R.layout.item_diet_plan_detail_text)
		addItemType(DietPlanDetailEnum.TYPE_TEXT_IMAGE.type, R.layout.item_diet_plan_detail_text)
		addItemType(DietPlanDetailEnum.TYPE_EAT_TIME.type, R.layout.item_diet_plan_detail_eat_time)
		addItemType(DietPlanDetailEnum.TYPE_SOURCE.type, R.layout.item_diet_plan_detail_source)
	}

	override fun convert(holder: BaseViewHolder, item: DietPlanDetailItem?) {
		if (item == null) return
		// Any type not registered in init falls to the empty else branch and is left as inflated.
		when (item.detailType.type) {
			DietPlanDetailEnum.TYPE_INTRO.type, DietPlanDetailEnum.TYPE_TEXT_IMAGE.type -> {
				holder?.getView<CommonTextImageView>(R.id.cti_view)
					?.let {
						item.textImage?.let { data ->
							it.setData(data)
						}
					}
			}

			DietPlanDetailEnum.TYPE_EAT_TIME.type -> {
				holder?.apply {
					setText(R.id.tv_eat_num, item.number.toString())
					// Falls back to 8 hours when fastingBean or its eatDuration is null, the same
					// default that bindEatTimeText uses.
					setText(R.id.tv_eat_time, mContext.getString(R.string.fasting_main_10, item.fastingBean?.eatDuration ?: 8))
					val tvStart = getView<TextView>(R.id.tv_eat_start_time)
					val tvEnd = getView<TextView>(R.id.tv_eat_end_time)
					// The listener is replaced on each bind and captures this item and this
					// holder's TextViews, so a recycled row edits the item it currently shows.
					getView<LinearLayout>(R.id.ll_edit_time).setOnClickListener {
						onEditTimeClick(this@FastingPlanDetailAdapter, item, tvStart, tvEnd, it)
					}
					bindEatTimeText(tvStart, tvEnd, item)
				}
			}

			DietPlanDetailEnum.TYPE_SOURCE.type -> {
				val data = item.docs
				holder?.let {
					// The row is filled only when docs is non-null.
					val holderCustom = DietPlanSourceHolder(holder)
					data?.let {
						holderCustom.setRefDocs(it)
					}
				}
			}

			else -> {}
		}
	}

	private companion object {
		/**
		 * With no eatTime set, "090000" is the picker's starting value. When fastingBean is null,
		 * the new time is dropped and the refresh changes nothing.
		 */
		private fun onEditTimeClick(
			adapter: FastingPlanDetailAdapter,
			item: DietPlanDetailItem,
			tvStart: TextView,
			tvEnd: TextView,
			it: View
		) {
			val currentTime = item.fastingBean?.eatTime ?: "090000"
			adapter.showTimePicker(currentTime) { newTime ->
				item.fastingBean?.eatTime = newTime
				updateEatTimeViews(adapter, tvStart, tvEnd, item)
			}
		}

		private fun updateEatTimeViews(
			adapter: FastingPlanDetailAdapter,
			tvStart: TextView,
			tvEnd: TextView,
			item: DietPlanDetailItem
		) {
			adapter.bindEatTimeText(tvStart, tvEnd, item)
		}

	}

	/**
	 * Hours come from characters 0–1 of eatTime and minutes from characters 2–3, so eatTime needs
	 * at least four digits. Adding eatDuration wraps once past midnight: for "203000" with 8
	 * hours, the end hour is 28, which becomes 4, and the end time is formatted from (4, 30). A
	 * null eatTime leaves both texts untouched.
	 */
	private fun bindEatTimeText(tvStart: TextView, tvEnd: TextView, item: DietPlanDetailItem?) {
		item?.fastingBean?.let { fasting ->
			val startStr = fasting.eatTime ?: return
			val startHour = startStr.substring(0, 2).toInt()
			val startMin = startStr.substring(2, 4).toInt()
			val duration = fasting.eatDuration ?: 8
			val endHourNum = (startHour + duration)
			val endHour = if (endHourNum >= 24) (endHourNum - 24) else endHourNum
			val startStrTime = ViewUtil.formatRemindTime(startStr)
			tvStart.text = startStrTime
			val endStrTime = DateUtils.formatHourMinute(endHour, startMin)
			tvEnd.text = ViewUtil.formatRemindTime(endStrTime)
		}
	}

	private fun showTimePicker(time: String, callback: (String) -> Unit) {

		// The adapter's context must be a FragmentActivity for this cast to succeed.
		val fragmentManager = (mContext as FragmentActivity).supportFragmentManager

		val dialogFragment = TimeCommonDialogFragment()
		// The current time is passed to the dialog under the "time" key.
		val bundle = Bundle().apply { putString("time", time) }
		dialogFragment.arguments = bundle
		dialogFragment.show(fragmentManager, "TimeDialogFragment")

		// 设置时间选择回调
		dialogFragment.setOnTimeSelectedListener(object : TimeCommonDialogFragment.OnTimeSelectedListener {
			@SuppressLint("SetTextI18n")
			override fun onTimeSelected(hour: Int, minute: Int) {
				val formatTime = DateUtils.formatHourMinute(hour, minute)
				callback.invoke(formatTime)
			}

			override fun onDismiss() {

			}

		})
	}
}
