/*
 * Binds goods cards that show an image with 10dp rounded top corners, a title, a price and an
 * optional activity tag.
 */
package com.calmedor.weightrecord.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.GoodBean
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.helper.ImageLoader
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class HomeGoodsNewAdapter : BaseQuickAdapter<GoodBean, BaseViewHolder>(R.layout.item_home_goods_layout_new) {
    override fun convert(helper: BaseViewHolder, bean: GoodBean?) {
        val ivHead = helper.getView<ImageView>(R.id.iv_good)
        // A null bean leaves the row's views as they were.
        bean ?: return
        ImageLoader.loadImage(ivHead, bean.imageUrl, RoundedCornersTransformation(DensityUtil.dpToPx(10f),0, RoundedCornersTransformation.CornerType.TOP))
        helper.setText(R.id.tv_good_name,bean.title)
                .setText(R.id.tv_good_price, (bean.price?: 0).div(100f).toString())
                .setGone(R.id.rl_label, !bean.activitiesTag.isNullOrEmpty())
                .setText(R.id.tv_label, bean.activitiesTag ?: "")

    }
}
