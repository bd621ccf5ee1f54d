/*
 * Builds an action row with an icon, a title and a subtitle, fills it once from XML attributes
 * during construction, and offers setters to change the title, the subtitle, the subtitle color
 * and a crown marker later. The constructor order matters: the layout is inflated first, because
 * bindViews looks up children that only exist after inflation. Every child lookup goes through
 * findCachedView, whose map keeps each found view by id until clearCachedViews empties it.
 */
package com.calmedor.weightrecord.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView

@SuppressLint("ClickableViewAccessibility")
class AppActionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Pixel height read from attribute index 0; the default of 0 keeps the inflated layout's own
     * height (see bindViews).
     */
    private var itemHeight: Int? = null
    private var iconResId: Int? = null
    private var title: String? = null
    private var subTitle: String? = null

    /**
     * Child views keyed by view id, filled lazily by findCachedView; ids that are not found are
     * never stored, so they are searched for again on every call.
     */
    val cachedViews = mutableMapOf<Int, View>()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_app_action_item, this, true)
        loadAttributes(attrs)
        bindViews()
    }

    @SuppressLint("CustomViewStyleable")
    private fun loadAttributes(attrs: AttributeSet?) {
        // Attributes are read by index: 0 is the height, 1 the icon resource, 3 the title and 2
        // the subtitle; missing text becomes an empty string, and the typed array is recycled once
        // everything is read.
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.AppActionItemView)
        itemHeight = typedArray.getDimensionPixelSize(0, 0)
        iconResId = typedArray.getResourceId(1, 0)
        title = typedArray.getText(3)?.toString().orEmpty()
        subTitle = typedArray.getText(2)?.toString().orEmpty()
        typedArray.recycle()
    }

    private fun bindViews() {
        // Only a positive height replaces the inflated height; reassigning layoutParams makes the
        // row request a new layout with it.
        if (itemHeight != null && itemHeight!! > 0) {
            val itemLayout = findCachedView(R.id.ll_action_item) as LinearLayout
            val layoutParams = itemLayout.layoutParams
            layoutParams.height = itemHeight!!
            itemLayout.layoutParams = layoutParams
        }
        // A resource id of 0 means no icon attribute was given, so the icon view is removed from
        // layout rather than shown empty.
        if (iconResId != 0) {
            (findCachedView(R.id.iv_action) as ImageView).setImageResource(iconResId!!)
        } else {
            ViewUtils.gone(findCachedView(R.id.iv_action) as ImageView)
        }
        (findCachedView(R.id.tv_action_title) as FontWeightTextView).text = title
        (findCachedView(R.id.tv_action_subtitle) as FontWeightTextView).text = subTitle
    }

    fun setCrownVisible(visible: Boolean) {
        if (visible) {
            val drawable = ViewUtils.getDrawableCompat(context, R.drawable.ic_vip_crown)!!
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // its minimum size first; without this the crown would have empty bounds and not show.
            // The crown sits after the title text, 5dp away.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            (findCachedView(R.id.tv_action_title) as FontWeightTextView).setCompoundDrawables(
                null,
                null,
                drawable,
                null
            )
            (findCachedView(R.id.tv_action_title) as FontWeightTextView).compoundDrawablePadding =
                ViewUtil.dpToPx(5f)
        } else {
            (findCachedView(R.id.tv_action_title) as FontWeightTextView).setCompoundDrawables(
                null,
                null,
                null,
                null
            )
        }
    }

    fun setSubTitle(subTitle: String) {
        (findCachedView(R.id.tv_action_subtitle) as FontWeightTextView).text = subTitle
    }

    fun setSubTitleColor(subTitleColor: Int) {
        (findCachedView(R.id.tv_action_subtitle) as FontWeightTextView).setTextColor(subTitleColor)
    }

    fun setTitle(title: String) {
        (findCachedView(R.id.tv_action_title) as FontWeightTextView).text = title
    }

    /**
     * Drops every cached child, so the next findCachedView call searches the hierarchy again.
     */
    fun clearCachedViews() {
        cachedViews.clear()
    }

    /**
     * Returns the cached child for viewId, or searches this view's hierarchy on a miss and caches
     * a non-null result; for an unknown id it returns null, and the callers' "as" casts throw on
     * null.
     */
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
