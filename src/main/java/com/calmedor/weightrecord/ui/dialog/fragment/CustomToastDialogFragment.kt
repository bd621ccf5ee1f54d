/*
 * Shows a short-lived, bottom-anchored toast-style dialog. newInstance stores the optional type
 * and bottom offset in the arguments. onStart reads the offset and sets up the window as full
 * width, undimmed and non-focusable. onViewCreated then reads the type, tints the background,
 * wires tap-to-dismiss, fills the content and schedules an automatic dismiss after 2800 ms. View
 * lookups go through a cache that onDestroyView clears, so views from a destroyed hierarchy are
 * never returned.
 */
package com.calmedor.weightrecord.ui.dialog.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import me.jessyan.autosize.internal.CustomAdapt

/**
 * 自定义 Toast 弹窗
 */
class CustomToastDialogFragment : DialogFragment(), CustomAdapt {

    companion object {

        const val TYPE_SUCCESS = 10001
        const val TYPE_FAILURE = 10002

        /**
         * 新建弹窗
         */
        fun newInstance(type: Int? = null, bottomY: Int? = null): CustomToastDialogFragment {
            // A key left out of the bundle means the fragment keeps its field defaults:
            // TYPE_SUCCESS for the type and -1 for the offset.
            val bundle = Bundle().apply {
                type?.let { putInt("type", it) }
                bottomY?.let { putInt("bottomY", it) }
            }
            return CustomToastDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    private var toastType = TYPE_SUCCESS

    /**
     * The value -1 means the window's own y offset is left unchanged.
     */
    private var bottomY = -1

    var dismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_toast)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_custom_toast, container, false)
    }

    override fun onStart() {
        super.onStart()

        bottomY = arguments?.getInt("bottomY", bottomY) ?: bottomY

        dialog?.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)

            val params = it.attributes.apply {
                // Plain assignment replaces any flags the window already had. It keeps key focus
                // with the window underneath.
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                dimAmount = 0f // 蒙层透明度，0为透明，1为不透明
                gravity = Gravity.BOTTOM
                if (bottomY != -1) {
                    // With bottom gravity, y is measured upward from the bottom edge, so bottomY =
                    // 200 lifts the toast 200 px.
                    y = bottomY
                }
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }

            // 设置decorView的padding为0
            it.decorView.setPadding(0, 0, 0, 0)

            // Assigning the attributes back is what applies the edited parameters to the window.
            it.attributes = params

            // 窗口动画
            it.setWindowAnimations(R.style.translate_anim)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toastType = arguments?.getInt("type", toastType) ?: toastType

        applySkinColor()

        setupClickListener()

        showStatusContent()

        // 定时销毁弹窗
        (findCachedView(R.id.iv_toast_status) as ImageView).postDelayed({
            // isAdded is checked first, so requireActivity cannot throw if the delayed action runs
            // after the fragment has left its activity.
            if (isAdded && !requireActivity().isDestroyed && !isDetached) {
                dismissAllowingStateLoss()
            }
        }, 2800L)
    }

    private fun showStatusContent() {
        // Only the success type sets an icon and text; any other type keeps the layout's defaults.
        if (toastType == TYPE_SUCCESS) {
            (findCachedView(R.id.iv_toast_status) as ImageView).setImageResource(R.drawable.ic_custom_toast_success)
            (findCachedView(R.id.tv_toast_content) as TextView).text = "饮食计划添加成功！"
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupClickListener() {
        (findCachedView(R.id.rll_toast) as RoundLinearLayout).setOnClickListener {
            dismissAllowingStateLoss()
            // The callback runs only on a tap, not on the timed dismiss.
            dismissCallback?.invoke()
        }
    }

    private fun applySkinColor() {
        (findCachedView(R.id.rll_toast) as RoundLinearLayout).setSolidColor(
            SkinThemeManager.getInstance().getColor("NewMainActivity_tabSelectColor")
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    // 只缓存找到的 View，未找到时返回 null
    fun findCachedView(id: Int): View? {
        // Only views that are found are cached, so a missing id is searched for again on every
        // call.
        var cached = viewCache[id]
        if (cached == null) {
            val root = view ?: return null
            cached = root.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

    /**
     * With isBaseOnWidth returning true, AutoSize treats the screen width as 390 dp of design
     * space.
     */
    override fun getSizeInDp(): Float {
        return 390f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
}
