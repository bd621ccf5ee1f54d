/*
 * Shows a transparent, non-focusable dialog at the bottom of the screen and plays a chained intro.
 * A button grows, shrinks slightly and then widens. The guide layer then fades in, and after a
 * pause the shadow fades out and the dialog dismisses itself. showGuide passes "index" and
 * "bottomY" as arguments: index goes to VipPrivilegeActivity on tap, and bottomY lifts the window
 * in onStart. The dismissed flag, set in onDismiss, is checked by setGuideSize and by each stage's
 * end callback, so no later stage runs once the dialog is gone.
 */
package com.calmedor.weightrecord.ui.dialog.behind

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.persional.vip.VipPrivilegeActivity
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.MainShadowLayout
import me.jessyan.autosize.internal.CustomAdapt

class AppVipGuideDialogFragment : DialogFragment(), CustomAdapt {
    /**
     * Forwarded to VipPrivilegeActivity.into; it stays 0 when the argument is missing.
     */
    private var index = 0
    /**
     * -1 is a sentinel meaning the window's default y offset is kept.
     */
    private var bottomY = -1
    /**
     * Animators keep running after dismissal, so their callbacks read this flag before touching
     * the view or moving on.
     */
    private var dismissed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the dialog title.
        setStyle(STYLE_NO_TITLE, R.style.dialog_toast)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_app_vip_guide, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 获取 index 参数
        index = arguments?.getInt("index", index) ?: index
        
        // 设置点击事件
        setupViews()
    }

    private fun setupViews() {
        view?.findViewById<LinearLayout>(R.id.ll_vip_guide)?.setOnClickListener {
            onGuideClick();
        }

        // A failure in the intro is logged and swallowed, so the dialog still shows without the
        // animation.
        try {
            startEntranceAnimation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onGuideClick() {
        // 透明度大于0才允许点击
        if (view?.findViewById<LinearLayout>(R.id.ll_vip_guide)?.alpha!! > 0f) {
            VipPrivilegeActivity.into(requireContext(), index);
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissed = true
    }

    override fun onStart() {
        super.onStart()
        // 从参数读取 Y 轴偏移
        arguments?.let {
            // This is read on every start, so the offset is applied again each time the dialog
            // becomes visible.
            bottomY = it.getInt("bottomY", bottomY)
        }
        val window = dialog?.window ?: return
        window.setBackgroundDrawableResource(android.R.color.transparent)
        val params = window.attributes
        // Assigning the flags replaces every existing flag with this one, so the window never
        // takes input focus.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        params.dimAmount = 0f
        params.gravity = Gravity.BOTTOM
        if (bottomY != -1) {
            // With bottom gravity, y moves the window up from the bottom edge, in pixels.
            params.y = bottomY
        }

        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Clearing the decor padding lets MATCH_PARENT span the full screen width.
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = params
        window.setWindowAnimations(R.style.alpha_anim_short)
    }

    override fun isBaseOnWidth(): Boolean { return true }

    override fun getSizeInDp(): Float { return 390f }

    private fun startEntranceAnimation() {
        // 获取目标尺寸
        val endWidth = ViewUtil.dpToPx(38f)
        val startWidth = ViewUtil.dpToPx(42f)
        // All three widths are in pixels; at density 3 they are 114, 126 and 351.
        val bouncedWidth = ViewUtil.dpToPx(117f)

        // 放大动画
        val animatorBig = ValueAnimator.ofFloat(0f, 1f).apply {
            startDelay = 0
            duration = 250
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                // For example, a 126 px start width at value 0.5 gives 63 px for both width and
                // height.
                val currentSize = (startWidth * value).toInt()
                setGuideSize(currentSize, currentSize)
            }
        }

        val animatorSmallAfterAndBig = ValueAnimator.ofFloat(0f, 1f).apply {
            // Starts at 250 ms, just as the grow stage ends.
            startDelay = animatorBig.startDelay + animatorBig.duration
            duration = 100
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                // For example, 126 - (126 - 114) * 0.5 = 120 px at the midpoint.
                val currentSize = startWidth - ((startWidth - endWidth) * value).toInt()
                setGuideSize(currentSize, currentSize)
            }
        }

        // Starts at 250 + 350 = 600 ms, which is 250 ms after the shrink stage ends at 350 ms, and
        // runs until 1100 ms.
        val animatorToVip = ValueAnimator.ofFloat(0f, 1f).apply {
            // 等待大小恢复后再扩展
            startDelay = animatorSmallAfterAndBig.startDelay + 350
            // 宽度变化阶段 500ms
            duration = 500
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                val currentWidth = (endWidth + (bouncedWidth - endWidth) * value).toInt()
                // Passing -1 keeps the height at the size left by the shrink stage.
                setGuideSize(currentWidth,-1)
            }
        }

        // 组合动画
        AnimatorSet().apply {
            // The stages run in sequence because each one has its own start delay; the set's
            // interpolator is applied to every child.
            playTogether(animatorBig, animatorSmallAfterAndBig, animatorToVip)
            interpolator = DecelerateInterpolator()
            start()
            // 展开引导层
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    super.onAnimationEnd(animation)
                    if (dismissed) return
                    // The guide layer fades in only after all three size stages have finished.
                    startFadeInGuide()
                }
            })
        }
    }

    // 设置按钮大小
    private fun setGuideSize(width: Int, height: Int) {
        if (dismissed) return
        view!!.findViewById<RoundLinearLayout>(R.id.rll_vip_guide).let {
            val layoutParams = it.layoutParams
            // -1 leaves that dimension unchanged; reassigning layoutParams requests a new layout.
            if (width != -1 ) layoutParams.width = width
            if (height != -1 ) layoutParams.height = height
            it.layoutParams = layoutParams
        }
    }


    // 展开提示层
    private fun startFadeInGuide() {
        ObjectAnimator.ofFloat(view?.findViewById<LinearLayout>(R.id.ll_vip_guide), "alpha", 0f, 1f).apply {
            duration = 250
            interpolator = DecelerateInterpolator()
            start()
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    super.onAnimationEnd(animation)
                    if (dismissed) return
                    // The shadow fade is scheduled only after the guide is fully visible.
                    startFadeOutShadow()
                }
            })
        }
    }

    // 3秒后，隐藏阴影效果
    private fun startFadeOutShadow() {
        ObjectAnimator.ofFloat(view?.findViewById<MainShadowLayout>(R.id.sl_vip_guide), "alpha", 1f, 0f).apply {
            duration = 500
            // The shadow stays fully visible for 3000 ms and then fades over 500 ms.
            startDelay = 3000
            interpolator = DecelerateInterpolator()
            start()
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    super.onAnimationEnd(animation)
                    if (dismissed) return
                    // Closes the dialog about 3.75 s after the size stages end, unless it was
                    // already dismissed.
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    companion object Launcher {
        fun newInstance(): AppVipGuideDialogFragment = AppVipGuideDialogFragment()
        /**
         * If bottomY is null, its key is left out, so onStart keeps -1 and the default offset.
         */
        fun showGuide(fragmentManager: FragmentManager, index: Int, bottomY: Int? = null): AppVipGuideDialogFragment {
            val bundle = Bundle().apply {
                putInt("index", index)
                if (bottomY != null) {
                    putInt("bottomY", bottomY)
                }
            }
            val fragment = AppVipGuideDialogFragment().apply {
                arguments = bundle
            }

            // The tag is the class's simple name, so the dialog can be found again through the
            // manager.
            fragment.show(fragmentManager, AppVipGuideDialogFragment::class.java.simpleName)
            return fragment
        }
    }
}
