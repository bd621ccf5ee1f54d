/*
 * Binds the user's own danmu list, showing each row's date, text and like state. A row can be
 * liked, or in delete mode removed after a confirmation dialog. Both liking and deleting go
 * through DanmuManager, and their callbacks redraw the whole list. Deleting also drops the item
 * from the adapter's data.
 */
package com.calmedor.weightrecord.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.component.YesNoDialog
import com.calmedor.weightrecord.ui.sign.DanmuManager
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.ResourceUtil

class MyDanmuListAdapter(
    data: MutableList<DanmuResponse>?
) : BaseQuickAdapter<DanmuResponse, BaseViewHolder>(R.layout.item_my_danmu_list, data) {
    private var deleteMode = false
    private var editMode = false

    /**
     * This does not redraw anything; rows pick up the new mode on their next bind.
     */
    fun setDeleteMode(deleteMode: Boolean) {
        this.deleteMode = deleteMode
    }

    override fun convert(helper: BaseViewHolder, item: DanmuResponse?) {
        val createTime = item?.createTime?.let { DateUtil.formatRecordDateTime(it.toInt()) }
        helper.setText(R.id.date_tv, createTime)
        helper.setText(R.id.text_detail_tv, item?.text)

        val likeCountTv = helper.getView<TextView>(R.id.like_count_tv)
        val likeIv = helper.getView<ImageView>(R.id.like_iv)
        // The skin colour is read on every bind, so a skin change appears once rows are bound
        // again.
        val skinColor = SkinManager.getInstance(MainApplication.mContext).currentSkin.skinColor
        when {
            // The count shows only when it is above zero; null or zero hides it.
            item?.likeCount != null -> {
                if (item.likeCount as Int > 0) {
                    likeCountTv.visibility = View.VISIBLE
                    likeCountTv.text = item.likeCount.toString()
                } else {
                    likeCountTv.visibility = View.GONE
                }
            }
            else -> {
                likeCountTv.visibility = View.GONE
            }
        }
        // A null likeStatus or a value of 2 draws the grey unliked state. Any other value draws
        // the liked state tinted with the skin colour.
        if (item?.likeStatus == null || item.likeStatus == 2) {
            likeIv.setImageResource(R.drawable.ic_danmu_unlike)
            likeCountTv.setTextColor(Color.parseColor("#666666"))
            // Colour 0 is transparent, so a recycled row does not keep the skin tint.
            likeIv.setColorFilter(0)
        } else {
            likeCountTv.setTextColor(skinColor)
            likeIv.setImageResource(R.drawable.ic_danmu_like)
            likeIv.setColorFilter(skinColor)
        }
        // Tapping either the icon or the count toggles the like. item!! throws on a tap if the
        // row's item is null.
        likeIv.setOnClickListener { likeDanmu(item!!, it.context) }
        likeCountTv.setOnClickListener { likeDanmu(item!!, it.context) }

        val deleteIv = helper.getView<AppCompatImageView>(R.id.delete_iv)
        if (deleteMode) {
            deleteIv.visibility = View.VISIBLE
        } else {
            deleteIv.visibility = View.GONE
        }
        deleteIv.setOnClickListener { showDeleteDialog(it.context, item) }
    }

    private fun showDeleteDialog(context: Context, item: DanmuResponse?) {
        // setCancelable(false) is passed, and only the confirm button deletes the item.
        YesNoDialog.Builder(context, "是否删除此条碎碎念")
            .setNegativeButtonText(ResourceUtil.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButtonText(ResourceUtil.getString(R.string.sure)) { dialog, _ ->
                deleteDanmu(item, context)
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    private fun deleteDanmu(danmuResponse: DanmuResponse?, context: Context) {
        // The row leaves the list only when hideDanmu calls back, and remove() finds the item by
        // equality.
        DanmuManager.getInstance(context).hideDanmu(danmuResponse) {
            data.remove(danmuResponse)
            notifyDataSetChanged()
        }
    }

    private fun likeDanmu(danmuResponse: DanmuResponse, context: Context) {
        // The whole list is redrawn whatever the success flag says.
        DanmuManager.getInstance(context).toggleLike(danmuResponse) { success ->
            notifyDataSetChanged()
        }
    }
}
