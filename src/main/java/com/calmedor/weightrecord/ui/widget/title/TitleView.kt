/*
 * A title bar with a back icon, a title and an optional subtitle, styled from the TitleView XML
 * attributes. The constructor inflates the layout, reads the attributes and applies them in
 * bindViews, all within init. Tapping the icon finishes the hosting activity. titleIv and titleTv
 * expose the inner views so that TitleColorView can recolor and fade them.
 */
package com.calmedor.weightrecord.ui.widget.title

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.helper.ViewUtils
import kotlinx.android.synthetic.main.layout_title.view.*

class TitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_title, this, true)
        readAttributes(attrs)
        bindViews()
    }

    private var title: String? = null
    private var subTitle: String? = null
    private var titleColor: Int? = null
    private var titleSize: Float? = null
    private var iconColor: Int? = null
    private var backgroundColor: Int? = null

    val titleIv: ImageView
        get() = iv_title

    val titleTv: TextView
        get() = tv_title

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(attrs: AttributeSet?) {
        // Attributes are read by position within the TitleView styleable, so the indices must
        // follow its declared order; recycle releases the TypedArray and must come last.
        context.obtainStyledAttributes(attrs, R.styleable.TitleView).apply {
            this@TitleView.title = getText(3)?.toString()
            this@TitleView.subTitle = getText(5)?.toString();
            this@TitleView.titleColor =
                getColor(2, ContextCompat.getColor(context, R.color.black))
            this@TitleView.titleSize = getDimension(
                4,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, resources.displayMetrics)
            )
            this@TitleView.iconColor =
                getColor(1, ContextCompat.getColor(context, R.color.black))
            this@TitleView.backgroundColor =
                getColor(0, ContextCompat.getColor(context, R.color.white))
            recycle()
        }
    }

    fun setTitleText(titleText: String?) {
        // A null title leaves the current title in place.
        titleText?.let {
            title = it
            tv_title.text = it
        }
    }

    /** True puts the title text at the start, false centres it again. */
    fun setTitleLeftGravity(left: Boolean) {
        tv_title.gravity = if (left) Gravity.START or Gravity.CENTER_VERTICAL else Gravity.CENTER
    }

    fun setTitleSubText(titleSubText: String?) {
        // Null or empty text hides the subtitle view; any other text shows it.
        if (titleSubText.isNullOrEmpty()) {
            ViewUtils.hide(tv_sub_title)
        } else {
            ViewUtils.show(tv_sub_title)
            tv_sub_title.text = titleSubText
        }
    }

    private fun bindViews() {
        backgroundColor?.let {
            setBackgroundColor(it)
        }
        iv_title.setOnClickListener {
            onBackClick()
        }
        tv_title.text = title
        titleColor?.let {
            tv_title.setTextColor(it)
        }
        titleSize?.let {
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
        }
        iconColor?.let {
            iv_title.setColorFilter(it)
        }
        // Hides the subtitle view when no subtitle attribute was given.
        setTitleSubText(subTitle)
    }

    private fun onBackClick() {
        // Finishes only when the view's context is itself an Activity; with any other context the
        // click does nothing.
        if (context is Activity) {
            (context as Activity).finish()
        }
    }

}
