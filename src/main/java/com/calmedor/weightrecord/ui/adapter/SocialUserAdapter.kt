/*
 * Binds follow-related user rows. A mode set through setSocialType decides the item class and the
 * wording of the status button. Like-user mode expects BBSLikeUserBean items and the other three
 * modes expect SocialUserBean, so the data list must match the mode or the casts throw
 * ClassCastException. convert draws the whole row, while convertPayloads, reached when a row is
 * notified with a payload, redraws only the follow button, so a follow toggle does not reload the
 * avatar. Button colours come from the skin theme, and isVisitor changes the labels in visitor
 * mode.
 */
package com.calmedor.weightrecord.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.drawable.loadUserAvatar
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBSLikeUserBean
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.ViewUtils

class SocialUserAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_social_layout) {

    companion object {
        const val TYPE_LIKE_USER = 1;
        const val TYPE_FOLLOW = 2;
        const val TYPE_VISITOR = 3;
        const val TYPE_FOLLOW_TIME = 4
    }

    /**
     * This stays null until setSocialType runs; until then convert binds nothing and
     * convertPayloads matches no branch.
     */
    private var socialType: Int? = null

    /**
     * These are the gradient ends for the not-followed button, read from the skin theme at
     * construction and again whenever initColors is called.
     */
    private var startColor = 0

    private var endColor = 0

    /**
     * This is read only in visitor mode, where it picks between two label pairs for the followed
     * and not-followed states.
     */
    private var isVisitor = true

    init {
        initColors()
    }

    /**
     * The colours are cached in fields, so rows keep the old gradient after a theme change until
     * this runs and they are bound again.
     */
    fun initColors() {
        val manager = SkinThemeManager.getLazyInstance()
        startColor = manager.getColor("COMMON_BUTTON_START_COLOR")
        endColor = manager.getColor("COMMON_BUTTON_END_COLOR")

    }

    /**
     * Call this before data is bound. The value applies to every row, so one adapter shows a
     * single mode.
     */
    fun setSocialType(socialType: Int) {
        this.socialType = socialType
    }

    fun setVisitor(visitor: Boolean) {
        isVisitor = visitor
    }


    override fun convert(helper: BaseViewHolder, item: Any) {
        val type = socialType
        if (type == null) {
            // Without a mode the item's class is unknown, so the row is left exactly as the
            // recycled view had it.
            return
        }
        val imageView = helper.getView<ImageView>(R.id.iv_avatar)
        val rlStatus = helper.getView<RoundLinearLayout>(R.id.rl_status)
        val tvName = helper.getView<View>(R.id.tv_name)
        val tvStatus = helper.getView<View>(R.id.tv_status)
        // These are registered for every row, so taps on the button, avatar and name all reach the
        // adapter's child-click listener.
        helper.addOnClickListener(R.id.rl_status, R.id.iv_avatar, R.id.tv_name)
        when (type) {
            TYPE_LIKE_USER -> {
                val userBean = item as BBSLikeUserBean
                imageView.loadUserAvatar(userBean.avatar, userBean.userId)
                helper.setText(R.id.tv_name, userBean.userName)
                // setGone with false hides the button, so the button shows for other users and is
                // removed on the current user's own row.
                helper.setGone(R.id.rl_status,UserAccountManager.getInstance().userId != userBean.userId)

                // A followStatus of 1 gives a grey outlined button with a 1dp stroke. Any other
                // value gives the themed gradient with white text.
                if (userBean.followStatus == 1) {
                    helper.setText(R.id.tv_status,"已关注")
                    helper.setTextColor(R.id.tv_status, ResourceUtil.getColor(R.color.color_80979797))
                    rlStatus.setStyle(0, Color.parseColor("#80979797"), ViewUtils.dpToPx(1f), false);
                } else {
                    helper.setText(R.id.tv_status,"关注")
                    helper.setTextColor(R.id.tv_status,Color.WHITE)
                    rlStatus.setGradient(startColor, endColor, 7)
                }
            }
            TYPE_FOLLOW -> {
                val userBean = item as SocialUserBean
                imageView.loadUserAvatar(userBean.avatar, userBean.userId)
                helper.setText(R.id.tv_name, userBean.nickName)
                helper.setGone(R.id.rl_status,UserAccountManager.getInstance().userId != userBean.userId)
                if (userBean.followStatus == 1) {
                    helper.setText(R.id.tv_status,"已关注")
                    helper.setTextColor(R.id.tv_status, ResourceUtil.getColor(R.color.color_80979797))
                    rlStatus.setStyle(0, Color.parseColor("#80979797"), ViewUtils.dpToPx(1f), false);
                } else {
                    helper.setText(R.id.tv_status,"关注")
                    helper.setTextColor(R.id.tv_status,Color.WHITE)
                    rlStatus.setGradient(startColor, endColor, 7)
                }
            }
            TYPE_VISITOR -> {
                val userBean = item as SocialUserBean
                imageView.loadUserAvatar(userBean.avatar, userBean.userId)
                helper.setText(R.id.tv_name, userBean.nickName)
                helper.setGone(R.id.rl_status,UserAccountManager.getInstance().userId != userBean.userId)
                if (userBean.followStatus == 1) {
                    // Here the label depends on isVisitor. When isVisitor is false, both states
                    // use the same pair of labels as the follow-time mode.
                    helper.setText(R.id.tv_status,if(isVisitor)"已关注" else "已互关")
                    helper.setTextColor(R.id.tv_status, ResourceUtil.getColor(R.color.color_80979797))
                    rlStatus.setStyle(0, Color.parseColor("#80979797"), ViewUtils.dpToPx(1f), false);
                } else {
                    helper.setText(R.id.tv_status,if(!isVisitor) "回关" else "关注")
                    helper.setTextColor(R.id.tv_status,Color.WHITE)
                    rlStatus.setGradient(startColor, endColor, 7)
                }
            }
            // This mode also shows the icon and follow-time views. followTime is multiplied by
            // 1000 before DateUtil formats it, so 60 is passed as 60000, and a null followTime
            // sets null text.
            TYPE_FOLLOW_TIME -> {
                val userBean = item as SocialUserBean
                imageView.loadUserAvatar(userBean.avatar, userBean.userId)
                helper.setText(R.id.tv_name, userBean.nickName)
                    .setGone(R.id.tv_icon,true)
                    .setGone(R.id.tv_follow_time,true)
                    .setText(R.id.tv_follow_time, userBean.followTime?.let { DateUtil.formatRecordTime(it*1000L) })
                if (userBean.followStatus == 1) {
                    helper.setText(R.id.tv_status,"已互关")
                    helper.setTextColor(R.id.tv_status, ResourceUtil.getColor(R.color.color_80979797))
                    rlStatus.setStyle(0, Color.parseColor("#80979797"), ViewUtils.dpToPx(1f), false);
                } else {
                    helper.setText(R.id.tv_status,"回关")
                    helper.setTextColor(R.id.tv_status,Color.WHITE)
                    rlStatus.setGradient(startColor, endColor, 7)
                }
            }
        }

    }

    /**
     * With an empty payload list this draws nothing. To redraw the whole row, a caller must notify
     * without a payload so that convert runs.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: Any?, payloads: MutableList<Any>) {
        if (payloads.size == 0) {
            return
        }
        val rlStatus = helper.getView<RoundLinearLayout>(R.id.rl_status)
        // Each branch must mirror the status logic in convert, or a payload refresh would show a
        // different button from a full bind.
        when (socialType) {
            TYPE_LIKE_USER -> {
                // The cast follows socialType, not the item. item is nullable here, so a null item
                // makes the cast throw instead of being skipped.
                val userBean = item as BBSLikeUserBean
                if (userBean.followStatus == 1) {
                    helper.setText(R.id.tv_status,"已关注")
                    helper.setTextColor(R.id.tv_status, ResourceUtil.getColor(R.color.color_80979797))
                    rlStatus.setStyle(0, Color.parseColor("#80979797"), ViewUtils.dpToPx(1f), false);
                } else {
                    helper.setText(R.id.tv_status,"关注")
                    helper.setTextColor(R.id.tv_status,Color.WHITE)
                    rlStatus.setGradient(startColor, endColor, 7)
                }
            }
            TYPE_FOLLOW -> {
                val userBean = item as SocialUserBean
                if (userBean.followStatus == 1) {
                    helper.setText(R.id.tv_status,"已关注")
                    helper.setTextColor(R.id.tv_status, ResourceUtil.getColor(R.color.color_80979797))
                    rlStatus.setStyle(0, Color.parseColor("#80979797"), ViewUtils.dpToPx(1f), false);
                } else {
                    helper.setText(R.id.tv_status,"关注")
                    helper.setTextColor(R.id.tv_status,Color.WHITE)
                    rlStatus.setGradient(startColor, endColor, 7)
                }
            }
            TYPE_VISITOR -> {
                val userBean = item as SocialUserBean
                if (userBean.followStatus == 1) {
                    helper.setText(R.id.tv_status,if(isVisitor)"已关注" else "已互关")
                    helper.setTextColor(R.id.tv_status, ResourceUtil.getColor(R.color.color_80979797))
                    rlStatus.setStyle(0, Color.parseColor("#80979797"), ViewUtils.dpToPx(1f), false);
                } else {
                    helper.setText(R.id.tv_status,if (!isVisitor)"回关" else "关注")
                    helper.setTextColor(R.id.tv_status,Color.WHITE)
                    rlStatus.setGradient(startColor, endColor, 7)
                }
            }
            TYPE_FOLLOW_TIME -> {
                val userBean = item as SocialUserBean
                if (userBean.followStatus == 1) {
                    helper.setText(R.id.tv_status,"已互关")
                    helper.setTextColor(R.id.tv_status, ResourceUtil.getColor(R.color.color_80979797))
                    rlStatus.setStyle(0, Color.parseColor("#80979797"), ViewUtils.dpToPx(1f), false);
                } else {
                    helper.setText(R.id.tv_status,"回关")
                    helper.setTextColor(R.id.tv_status,Color.WHITE)
                    rlStatus.setGradient(startColor, endColor, 7)
                }
            }

        }
    }


}
