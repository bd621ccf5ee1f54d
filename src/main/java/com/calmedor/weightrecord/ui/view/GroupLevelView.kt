/*
 * A compound FrameLayout that shows either a group's level badge or its verification badge. init
 * inflates the layout into this view, wires the level badge's click to open GroupLevelActivity and
 * tints the badge from the current skin. setData then stores the group id and chooses which badge
 * is visible.
 */
package com.calmedor.weightrecord.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.GroupItemBean
import com.calmedor.weightrecord.ui.group.GroupLevelActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.ColorUtils

class GroupLevelView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var context: Context? = null

    private var levelLayout: RoundLinearLayout? = null
    private var authLayout: RoundLinearLayout? = null
    private var levelImage: ImageView? = null

    private var groupId = 0


    init {
        init(context)
    }

    private fun initClickListener() {
        levelLayout!!.setOnClickListener {
            // Ignores taps until setData has supplied a non-zero id.
            if (groupId != 0 && context != null) {
                GroupLevelActivity.into(context!!, groupId)
            }
        }
    }

    private fun init(context: Context) {
        this.context = context
        val mainView = LayoutInflater.from(context).inflate(R.layout.layout_group_level, this, true)
        levelLayout = mainView.findViewById(R.id.rll_group_level)
        levelImage = mainView.findViewById(R.id.iv_level)
        authLayout = mainView.findViewById(R.id.rll_group_auth)
        initClickListener()
        applySkinColor()
    }

    fun applySkinColor() {
        val manager = SkinThemeManager.getInstance()
        // Fills the level badge with the skin colour under the key COMMON_NEW_BASIC_BUTTON at 0.9
        // alpha; it can be called again later to re-tint the badge.
        levelLayout!!.setSolidColor(ColorUtils.withAlpha(0.9f, manager.getSkinColor("COMMON_NEW_BASIC_BUTTON")))
    }

    fun setData(itemBean: GroupItemBean) {
        // A null id leaves groupId at its previous value.
        itemBean.id?.let {
            groupId = it.toInt()
        }
        if (itemBean.verifyInfo != null) {
            levelLayout!!.visibility = GONE
            authLayout!!.visibility = VISIBLE
        } else {
            val level = itemBean.level
            // Without verification info, level must be non-null; it selects the drawable level of
            // iv_level.
            levelImage!!.setImageLevel(level!!)
            levelLayout!!.visibility = VISIBLE
            authLayout!!.visibility = GONE
        }
    }
}
