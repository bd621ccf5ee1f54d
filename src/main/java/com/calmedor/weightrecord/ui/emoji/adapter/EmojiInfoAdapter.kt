/*
 * Fills banner pages for a list of emoji settings, each with a static emoji image chosen by the
 * bean's kind, its name and promotion text, and an optional animated first frame loaded through
 * Glide. onCreateHolder inflates the page layout and onBindView fills it, while ImageLoadListener
 * switches the frame and dynamic views once that load finishes or fails. A tap on the emoji goes
 * through onItemClick, which opens either the custom-emoji dialog or the preview screen. When the
 * dialog returns, the edited emoji is written back into the bean, the page is rebound and
 * itemClickListener hears about it.
 */
package com.calmedor.weightrecord.ui.emoji.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.BubbleResources
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.common.bean.EmojiSettingBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.ext.loadImage
import com.calmedor.weightrecord.ui.emoji.EmojiCustomDialogFragment
import com.calmedor.weightrecord.ui.emoji.EmojiPreviewActivity
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.util.UserDisplayHelper
import com.youth.banner.adapter.BannerAdapter

class EmojiInfoAdapter(data: List<EmojiSettingBean>) :
    BannerAdapter<EmojiSettingBean, BaseViewHolder>(data) {

    /**
     * Invoked only from the custom dialog's result callback, with the updated bean; null means
     * nobody is told.
     */
    var itemClickListener: ((EmojiSettingBean?) -> Unit)? = null

    override fun onBindView(holder: BaseViewHolder, bean: EmojiSettingBean?, position: Int, size: Int) {
        val iv_emoji = holder.getView<ImageView>(R.id.iv_emoji)
        // Captured by the click listener below, so it decides dialog versus preview for this page.
        var isCustom = false

        //处理表情静态图和自定义缺省图
        if (bean?.isDefEmoji() == true) {
            iv_emoji.setImageResource(BubbleResources.getDefaultEmojiRes())
        } else if (bean?.isCustomEmoji() == true) {
            isCustom = true
            var isSetCustomImage = false
            // Placeholder drawable for a custom slot with no upload; it is replaced by the
            // weightSmile URL only when that string is non-empty.
            var image: Any? = R.drawable.ic_emoji_main_custom
            val imageSize = DensityUtils.dp2px(32F)
            //根据是否为自定义图来显示
            if (!bean.emoji?.weightSmile.isNullOrEmpty()) {
                isSetCustomImage = true
                image = bean.emoji?.weightSmile
            }
            iv_emoji.loadImage(image,imageSize)

            // An uploaded image gets the replace label, otherwise the upload label.
            val text = if (isSetCustomImage) R.string.str_replace_1 else R.string.str_upload_now
            holder.setText(R.id.tv_emoji_custom, holder.itemView.context.getString(text))
        } else {
            //其他强制为最大的表情状态
            iv_emoji.loadImage(bean?.emoji?.weightSmileMax)
        }

        // The custom block's visibility uses the same isCustom flag that routes clicks.
        holder.setGone(R.id.rll_emoji_custom, isCustom)
            .setText(R.id.tv_emoji_name, bean?.name ?: "")
            .setText(R.id.tv_emoji_desc, bean?.promotion ?: "")

        //设置点击事件
        iv_emoji.setOnClickListener {
            // The bind-time position is carried through to showEmojiCustomDialog, which uses it
            // for notifyItemChanged.
            onItemClick(isCustom, this, holder, position, bean, it)
        }

        //处理动图相关逻辑的展示
        val iv_emoji_dynamic = holder.getView<ImageView>(R.id.iv_emoji_dynamic)
        //首帧展示
        val url = bean?.baseAnimation?.firstAnimation
        holder.setGone(R.id.iv_emoji_dynamic, !url.isNullOrEmpty())
        // Without a first-frame URL the method returns before starting any Glide request, so
        // ImageLoadListener never runs for this page.
        if (url.isNullOrEmpty()) {
            holder.setGone(R.id.fl_emoji, true)
            return
        }

        // DiskCacheStrategy.ALL keeps the downloaded frame cached on disk, and the listener
        // adjusts visibility on success or failure.
        Glide.with(holder.itemView.context).load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL).listener(ImageLoadListener(holder))
            .into(iv_emoji_dynamic)

    }

    /**
     * Both callbacks return false, so Glide still places the drawable into the target or handles
     * the failure itself after the visibility change.
     */
    class ImageLoadListener(
        private val holder: BaseViewHolder
    ) : RequestListener<Drawable?> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable?>,
            isFirstResource: Boolean
        ): Boolean {
            //出现加载失败，隐藏掉原生表情图即可
            holder.setGone(R.id.fl_emoji, true).setGone(R.id.iv_emoji_dynamic, false)
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable?>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            //加载成功，重新显示 fl_emoji
            holder.setGone(R.id.fl_emoji, false)
            return false
        }

    }

    /**
     * Pairs with startShakeAnimation, which disables the view; re-enabling here lets clicks
     * through again once the shake ends.
     */
    class AnimationEndListener(private val view: View) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            //动画结束可以重新点击
            view.isEnabled = true
        }
    }

    private fun onItemClick(
        isCustom: Boolean,
        adapter: EmojiInfoAdapter,
        holder: BaseViewHolder,
        position: Int,
        bean: EmojiSettingBean?,
        view: View
    ) {
        //防止频繁点击
        if (ClickUtils.isFastClick(view.id)) return
        // Fast repeated taps on the same view id are dropped before either branch runs.
        if (isCustom) {
            // isCustom is only true when bean?.isCustomEmoji() == true, so bean is non-null here.
            adapter.showEmojiCustomDialog(holder.itemView.context, position, bean!!)
        } else {
            //点击到预览界面
            EmojiPreviewActivity.into(holder.itemView.context, bean)
        }
    }

    //将示例文案中的“$称呼”替换为称呼，称呼为 ${nickname} 时使用用户昵称
    private fun replaceRoleName(bubbleExample: String?, role: String?): String {
        // Only the exact placeholder text switches to the current user's formatted nickname; a
        // null role becomes an empty string.
        val roleName = if (role == "\${nickname}") {
            UserDisplayHelper.formatNickName(UserAccountManager.getInstance().getCurrentUser().getNickName())
        } else {
            role ?: ""
        }
        // Every occurrence of the marker is replaced, and a null example yields an empty string.
        return bubbleExample?.replace("\$称呼", roleName) ?: ""
    }

    //左右抖动动画，动画期间不可点击
    private fun startShakeAnimation(view: View) {
        // Clicks are ignored from here until AnimationEndListener re-enables the view.
        view.isEnabled = false
        // Six percent of the width, for example 12px for a 200px-wide view.
        val amplitude = view.width * 0.06F
        val path = Path()
        path.moveTo(0F, 0F)
        // The control point at 1.6 makes the eased fraction overshoot before the line settles it
        // at 1,1.
        path.cubicTo(0.25F, 1.6F, 0.5F, 0.9F, 0.75F, 1.1F)
        path.lineTo(1F, 1F)
        val interpolator = PathInterpolator(path)
        val animator = ValueAnimator.ofFloat(0F, 1F)
        animator.duration = 600L
        animator.interpolator = interpolator
        animator.addUpdateListener {
            val fraction = it.animatedFraction
            // A decaying sine: at fraction 0.25 with 12px amplitude it gives 12 × 1 × 0.9375 =
            // 11.25px, and at fraction 1 both factors reach zero, so the view ends centred.
            view.translationX =
                amplitude * Math.sin(2 * fraction * Math.PI).toFloat() * (1 - fraction * fraction)
        }
        animator.addListener(AnimationEndListener(view))
        animator.start()
    }


    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val layoutInflater = LayoutInflater.from(parent?.context)
        // attachToRoot is false because the pager's RecyclerView attaches the page itself.
        val view = layoutInflater.inflate(R.layout.item_emoji_main_info, parent, false)
        return BaseViewHolder(
            view
        )

    }

    fun showEmojiCustomDialog(
        context: Context,
        position: Int,
        emojiSettingBean: EmojiSettingBean,
    ) {
        // The cast throws unless the context is a FragmentActivity.
        EmojiCustomDialogFragment.show(
            (context as FragmentActivity).supportFragmentManager,
            EmojiSettingBean().apply {
                id = emojiSettingBean.id
                custom = emojiSettingBean.custom
                emoji = emojiSettingBean.emoji?.clone()
            }
        ).apply {
            // Copies the returned emoji into the original bean, rebinds its page and then notifies
            // itemClickListener.
            resultCallback = {
                emojiSettingBean.emoji = it.emoji
                notifyItemChanged(position)
                itemClickListener?.invoke(emojiSettingBean)
            }
        }


    }

}
