/*
 * Shows one recipe author as avatar, name and a publish-or-edit time, and opens a page when the
 * row is tapped. bindAuthor stores the chosen author in authorBean, and both updateTimeText and
 * the click listener read it, so bindAuthor must run before either one has any effect.
 */
package com.calmedor.weightrecord.ui.eating.widget

import java.util.Date
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.calmedor.weightrecord.common.bean.EatingRecipeAuthorBean
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.LayoutEatingRecipeAuthorBinding
import com.calmedor.weightrecord.ext.invisible
import com.calmedor.weightrecord.ext.loadImage
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.eating.fragment.EatingRecipeSourceDialogFragment
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.util.DateUtils

class EatingRecipeAuthorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutEatingRecipeAuthorBinding.inflate(
        LayoutInflater.from(context), this
    )
    /**
     * Stays null until bindAuthor finds an author. While it is null, taps and time updates do
     * nothing.
     */
    private var authorBean: EatingRecipeAuthorBean? = null

    init {
        initClickListener()
    }

    private fun initClickListener() {
        setOnClickListener {
            if (ClickUtils.isFastClick(it.id)) return@setOnClickListener
            val bean = authorBean ?: return@setOnClickListener
            if (bean.isApp) {
                // Recipe authored by the app: show the source dialog
                UiManager.getInstance().getCurrentActivity()?.apply {
                    (this as? FragmentActivity)?.run {
                        // Uses the activity that UiManager reports as current, not this view's
                        // context. Nothing opens if that activity is not a FragmentActivity.
                        EatingRecipeSourceDialogFragment.newInstance(supportFragmentManager)
                    }

                }
            } else {
                // author has to parse as an Int for the personal page to open.
                bean.author?.apply {
                    PersonalDataCenterActivity.start(context, this.toInt())
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateTimeText(bean: EatingRecipeBean?) {
        bean?.apply {
            if (authorBean == null) return
            // The first author in the list gets the first prefix and any later author gets the
            // second. indexOf relies on the bean's equality, and a null author list also gives the
            // second prefix.
            val prefix = if (authors?.indexOf(authorBean) == 0) "发布于" else "编辑于"
            // pubTime is multiplied by 1000 because Date takes milliseconds, so 60 becomes 60000.
            // A null pubTime clears the text.
            val time = authorBean?.pubTime?.let { it * 1000 }
            if (time != null) {
                binding.tvEatingTime.text = prefix + " " + DateUtils.formatDate(Date(time))
            } else {
                binding.tvEatingTime.text = ""
            }

        }
    }

    fun bindAuthor(
        bean: EatingRecipeBean?,
        index: Int = -1,
        isFromDetail: Boolean = true
    ) {
        // A negative index, including the default -1, picks the last author. An index out of range
        // gives null and hides the view.
        authorBean = when {
            index < 0 -> bean?.authors?.lastOrNull()
            else -> bean?.authors?.getOrNull(index)
        }

        if (authorBean == null) {
            this.visibility = View.GONE
        } else {
            this.visibility = View.VISIBLE
            binding.ivEatingAuthor.loadImage(authorBean!!.avatar)
            binding.tvEatingAuthor.text = authorBean!!.name
        }

        // Runs even when no author was found. In that case it returns early and leaves the old
        // time text.
        updateTimeText(bean)
        // Detail mode hides the time but keeps its space. Otherwise both texts turn white, and
        // later setTextColors calls can override that.
        if (isFromDetail) {
            binding.tvEatingTime.invisible()
        } else {
            binding.tvEatingAuthor.setTextColor(Color.WHITE)
            binding.tvEatingTime.setTextColor(Color.WHITE)
        }
    }

    fun setTextColors(authorColor: Int, timeColor: Int) {
        binding.tvEatingAuthor.setTextColor(authorColor)
        binding.tvEatingTime.setTextColor(timeColor)
    }

}
