/*
 * Fills a source line from a JSON string that holds a text and an optional link. When a link is
 * present, tapping the view opens it in WebActivity.
 */
package com.calmedor.weightrecord.ui.widget.ai.card

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.databinding.LayoutAiChatCardSourceBinding
import com.calmedor.weightrecord.ui.web.WebActivity

@SuppressLint("ClickableViewAccessibility")
class AICardSourceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutAiChatCardSourceBinding =
        LayoutAiChatCardSourceBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initViews()
    }

    private fun initViews() {
    }

    fun bindSource(sourceJson: String) {
        val jsonObject = JSON.parseObject(sourceJson)

        val text = jsonObject.getString("text")
        // Without text the method returns before touching the view, so the link is ignored as
        // well.
        if (text.isNullOrEmpty()) {
            return
        }
        binding.sourceText.text = text

        val link = jsonObject.getString("link")
        if (!link.isNullOrEmpty()) {
            // The listener is set on this view, not on sourceText, so a tap anywhere on the card
            // opens the link.
            setOnClickListener {
                WebActivity.to(context, link)
            }
        }
    }
}
