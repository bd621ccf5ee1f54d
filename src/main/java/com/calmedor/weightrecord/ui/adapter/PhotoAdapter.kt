/*
 * Shows ContrastPhotoBean photos. A top view is overlaid in edit mode, and selected photos get a
 * frame stroked in the theme color. Each image is loaded with Glide from a URL signed by
 * OssManager.
 */
package com.calmedor.weightrecord.ui.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.db.ContrastPhotoBean
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundImageView
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout
import com.calmedor.weightrecord.util.ViewUtils

class PhotoAdapter : BaseQuickAdapter<ContrastPhotoBean, BaseViewHolder>(R.layout.item_photo_layput) {


    /**
     * 是否是编辑状态
     */
    private var editMode = false
    override fun convert(helper: BaseViewHolder, item: ContrastPhotoBean) {
        val imageView: ImageView = helper.getView(R.id.iv_photo)

        val topView = helper.getView<View>(R.id.top_view)
        // A selected photo hides the top view again below, so selection takes priority over edit
        // mode.
        if (editMode) {
            topView.visibility = View.VISIBLE
        } else {
            topView.visibility = View.GONE
        }

        val photoBg = helper.getView<RoundRelativeLayout>(R.id.rl_photo_bg)
        if (item.isSelected) {
            //选中
            helper.getView<View>(R.id.top_view).visibility = View.GONE
            photoBg.visibility = View.VISIBLE
            val color =
                SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR")

            // The stroke uses the skin's BASIC_THEME_COLOR at 3dp, and the selection image gets
            // the same color as its background.
            photoBg.setStroke(
                color,
                ViewUtils.dpToPx(3f)
            )
            val roundImageView = helper.getView<RoundImageView>(R.id.rimg_photo_select)
            roundImageView.setBackgroundColor(color)


        } else {
            photoBg.visibility = View.GONE
        }
        // signSync runs on every bind, before Glide starts the load.
        Glide.with(mContext)
            .load(OssManager.getInstance().signSync(item.imgUrl))
            .into(imageView)
    }

    /**
     * Read only in convert, so rows must be rebound for the change to show.
     */
    fun setEditMode(editEnable: Boolean) {
        this.editMode = editEnable
    }
}
