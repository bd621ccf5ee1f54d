/*
 * Builds a toggle row with a title, an optional subtitle, a checkbox and a label that shows one of
 * two XML-supplied strings depending on the checked state. The checkbox listener forwards only
 * user presses: it refreshes the label through setToggle and then calls the listener registered
 * with setOnCheckedChangeListener. When code calls setToggle, the state changes without notifying
 * that listener. Construction inflates the layout, reads the attributes, then binds the views,
 * which leaves the toggle unchecked. Children are reached through findCachedView and its per-id
 * cache.
 */
package com.calmedor.weightrecord.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView

@SuppressLint("ClickableViewAccessibility")
class AppActionToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var title: String? = null

    private var subTitle: String? = null

    private var uncheckedText: String? = null
    private var checkedText: String? = null

    val cachedViews = mutableMapOf<Int, View>()

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_app_action_toggle, this, true)
        loadAttributes(attrs)
        bindViews()
    }

    @SuppressLint("CustomViewStyleable")
    private fun loadAttributes(attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.AppActionToggleView)
        // Attributes are read by index: 3 is the title, 0 the subtitle, 1 the unchecked label and
        // 2 the checked label; absent text becomes an empty string.
        title = typedArray.getText(3)?.toString().orEmpty()
        subTitle = typedArray.getText(0)?.toString().orEmpty()
        uncheckedText = typedArray.getText(1)?.toString().orEmpty()
        checkedText = typedArray.getText(2)?.toString().orEmpty()
        typedArray.recycle()
    }

    /**
     * Receives the new checked state after a user press; while it is null, nothing is notified.
     */
    private var changeListener: ((Boolean) -> Unit)? = null

    private fun bindViews() {
        (findCachedView(R.id.cb_action_toggle) as CheckBox).setOnCheckedChangeListener { buttonView, isChecked ->
            // 只响应用户点击，忽略代码设置的状态变化
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }
            // Setting isChecked to the value it already holds does not fire the checkbox listener
            // again, so this call only refreshes the label.
            setToggle(isChecked)
            changeListener?.invoke(isChecked)
        }
        (findCachedView(R.id.tv_action_title) as FontWeightTextView).text = title
        setSubTitle(subTitle)
        // Starts unchecked with the unchecked label; this change comes from code, so the press
        // check keeps the listener silent.
        setToggle(false)
    }

    fun getToggleView(): CheckBox {
        return findCachedView(R.id.cb_action_toggle) as CheckBox
    }

    /**
     * 返回当前开关状态
     */
    fun isToggled(): Boolean {
        return (findCachedView(R.id.cb_action_toggle) as CheckBox).isChecked
    }

    /**
     * 监听点击操作
     * checked: 当前开关状态
     */
    fun setOnCheckedChangeListener(listener: ((Boolean) -> Unit)? = null) {
        this.changeListener = listener
    }

    fun setSubTitle(subTitle: String?) {
        // Null or empty text hides the subtitle; otherwise the text is set and the view is made
        // visible again, since an earlier call may have hidden it.
        if (!subTitle.isNullOrEmpty()) {
            (findCachedView(R.id.tv_action_subtitle) as FontWeightTextView).text = subTitle
            (findCachedView(R.id.tv_action_subtitle) as FontWeightTextView).visibility = View.VISIBLE
        } else {
            ViewUtils.gone(findCachedView(R.id.tv_action_subtitle) as FontWeightTextView)
        }
    }

    fun setTitle(title: String) {
        (findCachedView(R.id.tv_action_title) as FontWeightTextView).text = title
    }

    /**
     * Updates the checkbox and its label together; called outside a user press, it does not reach
     * changeListener.
     */
    fun setToggle(checked: Boolean) {
        (findCachedView(R.id.cb_action_toggle) as CheckBox).isChecked = checked
        (findCachedView(R.id.tv_action_toggle) as FontWeightTextView).text = if (checked) {
            checkedText
        } else {
            uncheckedText
        }
    }

    fun clearCachedViews() {
        cachedViews.clear()
    }

    fun findCachedView(viewId: Int): View? {
        var view = cachedViews[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                cachedViews[viewId] = view
            }
        }
        return view
    }
}
