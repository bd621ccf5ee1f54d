/*
 * Binds product cards for a two-column home grid. Each card and its picture are sized to half the
 * usable screen width, and the card shows the title and a price stored in hundredths.
 */
package com.calmedor.weightrecord.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.GoodBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.drawable.loadUrl
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.roundimage.RoundImageView as RoundedImageView

class GoodsAdapter : BaseQuickAdapter<GoodBean, BaseViewHolder>(R.layout.item_home_good_layout) {

    /**
     * Half of the screen width minus 46dp. On a 1080px screen at density 3 this is (1080 - 138) /
     * 2 = 471px per card.
     */
    val itemSize = (ViewUtil.getScreenWidth() - ViewUtil.dpToPx(46f)) / 2

    override fun convert(helper: BaseViewHolder, item: GoodBean?) {
        val iv = helper.getView<RoundedImageView>(R.id.iv_good)
        val ivParams = iv.layoutParams
        ivParams.width = itemSize
        ivParams.height = itemSize
        iv.layoutParams = ivParams

        val itemGood = helper.getView<RoundLinearLayout>(R.id.item_good)
        val itemGoodParams = itemGood.layoutParams
        itemGoodParams.width = itemSize
        itemGood.layoutParams = itemGoodParams
        // Rounds two of the picture's corners by 10dp and leaves the other two square.
        iv.setCornerRadii(ViewUtil.dpToPx(10f).toFloat(), 0f, ViewUtil.dpToPx(10f).toFloat(), 0f)
        iv.loadUrl(item!!.imageUrl)
        helper.setText(R.id.tv_good_name, item.title)
        // The price is divided by 100, so 1990 shows as "19.9". A null price shows "0.0".
        helper.setText(R.id.tv_good_price, ((item.price?.toFloat()?.div(100) ?: 0F)).toString())

    }
}
