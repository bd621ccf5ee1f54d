/*
 * A single mark toggle button. setButtonText stores the ShareMark and shows its title.
 * setButtonSelected switches the background fill, text colour and icon between the selected and
 * the normal look. Because the icon comes from the stored mark, setButtonText has to run before
 * setButtonSelected for an icon to appear.
 */
package com.calmedor.weightrecord.ui.share.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.enmu.ShareMark
import com.calmedor.weightrecord.databinding.LayoutShareButtonTextBinding

class ShareButtonTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr)  {

    private val binding = LayoutShareButtonTextBinding.inflate(LayoutInflater.from(context),this,true)


    /**
     * Set only by setButtonText and null until then.
     */
    private var shareMark:ShareMark? = null
    init {
        init()
    }

    private fun init() {

    }


    /**
     * Both branches use fixed colour resources, so only the icon differs between marks.
     */
    fun setButtonSelected(selected: Boolean) {
        if(selected) {
            binding.buttonLayout.setSolidColor(ContextCompat.getColor(context,R.color.color_10_6197FF))
            binding.buttonText.setTextColor(ContextCompat.getColor(context,R.color.color_6197FF))
            // The selected state uses imgOn and the normal state uses img; with no mark stored, or
            // a null id, resource id 0 is passed.
            binding.buttonIcon.setImageResource(shareMark?.imgOn?:0)
        } else {
            binding.buttonLayout.setSolidColor(ContextCompat.getColor(context,R.color.color_5_221947))
            binding.buttonText.setTextColor(ContextCompat.getColor(context,R.color.color_50_221947))
            binding.buttonIcon.setImageResource(shareMark?.img?:0)
        }

    }

    fun setButtonText(shareMark: ShareMark) {
        this.shareMark = shareMark
        binding.buttonText.text = shareMark.title
    }


}
