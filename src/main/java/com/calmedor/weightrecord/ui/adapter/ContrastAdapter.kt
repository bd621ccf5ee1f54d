/*
 * Binds one row per day of contrast photos: a day label, the weight, a lightest/heaviest badge and
 * a three-column grid of that day's photos. Each row's grid uses the PhotoAdapter owned by its
 * view holder. The selection list and the selection switch belong to this outer adapter and are
 * shared by all rows. A tap in any grid may toggle a photo into or out of selectedBeans, and then
 * the whole list is rebound so every grid's edit mode matches the new count.
 */
package com.calmedor.weightrecord.ui.adapter

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.db.ContrastPhotoBean
import com.calmedor.weightrecord.db.ContrastPhotoTransformBean
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.WeightFormatter
import java.util.Date

class ContrastAdapter : BaseQuickAdapter<ContrastPhotoTransformBean, ContrastAdapter.PhotoViewHolder>(R.layout.item_contrast_layout) {

    /**
     * When filled through taps this holds at most two beans, and each bean's isSelected flag
     * matches whether it is in the list.
     */
    val selectedBeans = ArrayList<ContrastPhotoBean>()
    var isSelectEnable = false
    var itemClickListener: ((Int, Int, View, ContrastPhotoBean) -> Unit)? = null
    /**
     * This adds the bean without setting isSelected and without checking the two-photo or
     * one-per-day limits.
     */
    fun addSelectedBean(bean: ContrastPhotoBean){
        selectedBeans.add(bean)
    }
    /**
     * Flags are reset before the list is cleared, so the rebound grids draw no leftover selection.
     */
    fun clearSelectedBeans(){
        selectedBeans.forEach {
            it.isSelected = false
        }
        selectedBeans.clear()
        notifyDataSetChanged()
    }
    override fun convert(helper: PhotoViewHolder, item: ContrastPhotoTransformBean?) {
        // dateNum is read as a yyyyMMdd number: chars 4–5 give the month and chars from 6 on give
        // the day.
        val date = item?.dateNum.toString()
        var day = date.substring(6)
        var month = date.substring(4, 6)
        val currentDate = DateUtil.dateToDateNum(Date())
        val photoRv = helper.getView<View>(R.id.rv_month_photo)
        val rlWeight = helper.getView<View>(R.id.rl_weight)
        item?.run {
            // Today, yesterday and the day before are found by moving back from now in whole
            // 24-hour steps and converting to dateNum. These days show a word instead of the day
            // number and hide the month label, while other days show both.
            when (this.dateNum) {
                currentDate -> {
                    helper.setGone(R.id.tv_date_small, false)
                    day = "今天"
                }
                DateUtil.dateToDateNum(Date((Date().time - 24 * 60 * 60 * 1000))) -> {
                    helper.setGone(R.id.tv_date_small, false)
                    day = "昨天"
                }
                DateUtil.dateToDateNum(Date((Date().time - 2 * 24 * 60 * 60 * 1000))) -> {
                    helper.setGone(R.id.tv_date_small, false)
                    day = "前天"
                }
                else -> {
                    helper.setGone(R.id.tv_date_small, true)
                }
            }
            helper.setText(R.id.tv_date_num, day)
            helper.setText(R.id.tv_date_small, "$month" + "月")
            // When weightNum is null the text is still built, and the next line hides the view.
            helper.setText(R.id.tv_change,this.weightNum?.run { WeightFormatter.formatWeight(this) }+EnumWeightUnit.get(AppPreferences.getTargetType()).getName()
            )
            helper.setGone(R.id.tv_change, this.weightNum!=null)
            helper.setGone(R.id.tv_min_or_max,this.isMin || this.isMax)
             var tip = if(this.isMin){
                "最轻"
            }else if(this.isMax){
                "最重"
            }else{
                ""
            }
            // isMin is tested first, so a day flagged as both gets the lightest tip and colour.
            if(this.isMin){
                (rlWeight as RoundLinearLayout).setSolidColor(Color.parseColor("#FF5BB53B"))
            }else if(this.isMax){
                (rlWeight as RoundLinearLayout).setSolidColor(Color.parseColor("#FFEF646D"))
            }
            helper.setText(R.id.tv_min_or_max,tip)
            (photoRv as RecyclerView).apply {
                val gridLayoutManager = GridLayoutManager(mContext, 3)
                layoutManager = gridLayoutManager
                // The holder's own PhotoAdapter is reused, so a rebind swaps its data rather than
                // building a new adapter.
                adapter = helper.photoAdapter
                val itemAnimator = photoRv.itemAnimator
                if (itemAnimator is SimpleItemAnimator) {
                    // Turning off change animations stops the notifyDataSetChanged after a tap
                    // from cross-fading every photo.
                    itemAnimator.setSupportsChangeAnimations(false)
                }
                helper.photoAdapter!!.setNewData(this@run.dateList)
                // Every grid enters edit mode once two photos are chosen, and leaves it when the
                // count drops below two.
                helper.photoAdapter?.setEditMode(selectedBeans.size>=2)
                // When isSelectEnable is false, a tap only reaches itemClickListener.
                helper.photoAdapter?.setOnItemClickListener { adapter, view, position ->
                    if(isSelectEnable){
                        this@run.dateList[position].apply {
                            // at most two photos may be selected, and only one per day
                            if(selectedBeans.size>=2 && !this.isSelected) return@setOnItemClickListener
                            if(selectedBeans.filter{
                                    it.dateNum == this.dateNum
                                }.isNotEmpty() && !this.isSelected) return@setOnItemClickListener
                            isSelected = !isSelected
                            if(isSelected)selectedBeans.add(this)
                            else selectedBeans.remove(this)
                            // The outer list is rebound, not just this grid, because edit mode and
                            // the selection limits depend on photos in other rows.
                            notifyDataSetChanged()
                        }
                    }
                    // Passes the row position, the photo's position inside that row, the tapped
                    // view and the photo bean.
                    itemClickListener?.invoke(helper.adapterPosition,position,view,this@run.dateList[position])
                }
            }
        }
    }
    /**
     * Each holder creates its PhotoAdapter once, and convert reuses it on every bind of that
     * holder.
     */
    inner class PhotoViewHolder(view: View) : BaseViewHolder(view) {
        var photoAdapter: PhotoAdapter? = null

        init {
            photoAdapter = PhotoAdapter()
        }
    }
}
