/*
 * Fills one forum post card in a list. bindTopic sets the card width, registers child clicks and
 * picks a text-only or image style from the post's images, then fills the text, nickname, avatar,
 * like state and sticky badge. The image path sizes the picture from the given width and resolves
 * a resized URL for loadTopCornerImage, which returns early for a finishing or destroyed Activity
 * context. bindLikeInfo repeats only the like logic, and the themed colours and icons come from
 * SkinThemeManager by key.
 */
package com.calmedor.weightrecord.ui.adapter.holder

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.oss.OssManager as ImageLoader
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Inflates item_topic_bbs_layout against the parent for its layout params but does not attach it,
 * as RecyclerView requires.
 */
class BBsViewHolder (viewGroup: ViewGroup) : BaseViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_topic_bbs_layout,viewGroup,false)) {

    fun bindTopic(
        bean: BBsHomeBean?,
        width: Int
    ){
        val item: LinearLayout = getView<RoundLinearLayout>(R.id.item_bbs)
        val itemParam = item.layoutParams
        (itemParam as ViewGroup.LayoutParams).width = width
        item.layoutParams = itemParam
        // These views report taps through the adapter's child-click listener, so the adapter
        // handles like, nickname and avatar taps rather than this holder.
        addOnClickListener(R.id.ll_like)
        addOnClickListener(R.id.tv_nick_name)
        addOnClickListener(R.id.iv_avatar)
        if (bean != null) {
            // A null or empty image list selects the text-only style; setGone(id, false) hides a
            // view and setGone(id, true) shows it.
            if (bean.images == null || bean.images!!.isEmpty()) {
                setGone(R.id.iv_pic,false)
                setGone(R.id.tv_bbs_content,false)
                setGone(R.id.ll_only_txt_bg,true)
                // Picks 0 or 1 at random on every bind, so a recycled text-only card may switch
                // between the two background and icon pairs.
                val num = (0..1).random()
                val bg = getView<RoundLinearLayout>(R.id.ll_only_txt_bg)
                if (num == 0){
                    bg.setSolidColor(Color.parseColor("#FFF0F0FB"))
                    setImageResource(R.id.iv_only_txt_icon,R.drawable.ic_txt_topic_post_blue)
                }else{
                    bg.setSolidColor(Color.parseColor("#FFFBE4EF"))
                    setImageResource(R.id.iv_only_txt_icon,R.drawable.ic_txt_topic_post_red)
                }
            }else {
                setGone(R.id.iv_pic,true)
                // Only the first image is shown; its height comes from getScaledHeight for the
                // given width and is applied with that width to the picture view.
                val image = bean.images!![0]
                val imageSize = ImageLoader.getInstance().getScaledHeight(image,width)
                val imageView = getView<ImageView>(R.id.iv_pic)
                val params = imageView.layoutParams
                params.width = width
                params.height = imageSize
                imageView.layoutParams = params
                val text = bean.text
                // When an image is present, the text-only panel is always hidden, and the text
                // view shows only when the text is non-empty.
                if (text == null || text.isEmpty()){
                    setGone(R.id.ll_only_txt_bg,false)
                    setGone(R.id.tv_bbs_content,false)
                }else{
                    setGone(R.id.ll_only_txt_bg,false)
                    setGone(R.id.tv_bbs_content,true)
                }

                val imageView2 = getView<ImageView>(R.id.iv_pic)
                // The picture load starts inside the callback, using the URL returned for the
                // first image converted with toString.
                ImageLoader.getInstance().resolveResizedUrl(bean.images!![0]) { url ->
                    loadTopCornerImage(imageView2, this, url.toString())
                }
            }

            setText(R.id.tv_bbs_content, bean.text?:"")
            setText(R.id.tv_only_bbs_content, bean.text?:"")
            setText(R.id.tv_nick_name, bean.nickName)
            val view = getView<ImageView>(R.id.iv_avatar)
            com.calmedor.weightrecord.helper.ImageLoader.loadWithPlaceholder(
                view,
                bean.avatar,
                R.drawable.ic_user_def_avatar,
                R.drawable.ic_user_def_avatar
            )
            // Only likeStatus 1 gets the themed colour and liked icon; null, 0 or any other value
            // gets the grey colour and default icon.
            if (bean.likeStatus == null || bean.likeStatus != 1) {
                setTextColor(R.id.tv_like, ContextCompat.getColor(MainApplication.mContext,R.color.color_666666))
                setImageResource(R.id.iv_like, R.drawable.ic_home_bbs_like)
            } else {
                setTextColor(
                    R.id.tv_like,
                    SkinThemeManager.Companion.getInstance()
                        .getColor("BASIC_THEME_COLOR")
                )
                setImageResource(
                    R.id.iv_like,
                    SkinThemeManager.Companion.getInstance()
                        .getDrawableId("HomeFragment_likedPic")
                )
            }
            setText(
                R.id.tv_like,
                if (bean.likeCount == null || bean.likeCount == 0) "赞" else bean.likeCount.toString() + ""
            )
            applyStickyStyle(this, bean)
        }
    }

    /**
     * The sticky badge is shown only when isTopicSticky is true, and its gradient is set from two
     * themed colours only in that case.
     */
    private fun applyStickyStyle(holder: BaseViewHolder, bean: BBsHomeBean) {
        holder.setGone(R.id.rll_sticky, bean.isTopicSticky)
        if (bean.isTopicSticky) {
            holder.getView<RoundLinearLayout>(R.id.rll_sticky).setGradient(
                SkinThemeManager.Companion.getInstance().getColor("HomeFragment_weightChartShortStartColor"),
                SkinThemeManager.Companion.getInstance().getColor("HomeFragment_weightChartShortEndColor"),
                0
            )
        }
    }

    /**
     * Repeats bindTopic's like block on its own and leaves every other view of the card unchanged;
     * a null bean changes nothing.
     */
    fun bindLikeInfo(bean: BBsHomeBean?) {
        if (bean != null) {
            if (bean.likeStatus == null || bean.likeStatus != 1) {
                setTextColor(R.id.tv_like, ContextCompat.getColor(MainApplication.mContext,R.color.color_666666))
                setImageResource(R.id.iv_like, R.drawable.ic_home_bbs_like)
            } else {
                setTextColor(
                    R.id.tv_like,
                    SkinThemeManager.Companion.getInstance()
                        .getColor("BASIC_THEME_COLOR")
                )
                setImageResource(
                    R.id.iv_like,
                    SkinThemeManager.Companion.getInstance()
                        .getDrawableId("HomeFragment_likedPic")
                )
            }
            setText(
                R.id.tv_like,
                if (bean.likeCount == null || bean.likeCount == 0) "赞" else bean.likeCount.toString() + ""
            )
        }
    }

    // Loads the image with rounded top corners unless the hosting screen is already gone.
    private fun loadTopCornerImage(
        view: ImageView,
        holder: BaseViewHolder,
        url: String?
    ) {
        // Ten dp converted to pixels gives the radius for rounding only the top corners, with zero
        // margin.
        val topLt = 10f
        val corner: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.TOP
        val cornerTransform = RoundedCornersTransformation(
            DensityUtil.dpToPx(topLt), 0,
            corner
        )
        val activity = if (view.context == null) return else view.context
        // Stops before loading when the context is an Activity that is finishing or destroyed,
        // leaving the picture view as it was.
        if (activity is Activity && (activity.isFinishing || activity.isDestroyed)) {
            return
        }
        if ((activity as Any) is Fragment) {
            val fragment = (activity as Any) as Fragment
            if (fragment.activity == null) {
                return
            }
            if (fragment.requireActivity()
                    .isFinishing || fragment.requireActivity()
                    .isDestroyed
            ) {
                return
            }
        }
        com.calmedor.weightrecord.helper.ImageLoader.loadTransformed(
            holder.getView<View>(R.id.iv_pic) as ImageView,
            url,
            cornerTransform
        )
    }
}
