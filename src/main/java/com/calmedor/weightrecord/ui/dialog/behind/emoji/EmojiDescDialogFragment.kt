/*
 * Shows a full-screen bottom sheet that describes one emoji character. newInstance stores an
 * EmojiSettingBean under "bean" in the arguments, and onViewCreated reads it back, wires the
 * bottom button and fills in the name, promotion, intro and image. The CustomAdapt overrides make
 * the layout scale against a 390 dp wide design.
 */
package com.calmedor.weightrecord.ui.dialog.behind.emoji

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.BubbleResources
import com.calmedor.weightrecord.common.bean.EmojiSettingBean
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.ui.dialog.BaseFullBottomSheetFragment
import com.calmedor.weightrecord.ui.widget.AppButtonView
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
import me.jessyan.autosize.internal.CustomAdapt

class EmojiDescDialogFragment : BaseFullBottomSheetFragment(), CustomAdapt {

    /**
     * Set from the arguments in onViewCreated and null until then; bindContent does nothing while
     * it is null.
     */
    private var emojiSetting: EmojiSettingBean? = null

    companion object {

        /**
         * The bean goes into the arguments rather than a field, so it is restored when the system
         * recreates the fragment.
         */
        fun newInstance(emojiSettingBean: EmojiSettingBean): EmojiDescDialogFragment {
            val fragment = EmojiDescDialogFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("bean", emojiSettingBean)
            }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_emoji_desc, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before bindContent, which reads this field.
        emojiSetting = arguments?.getSerializable("bean") as EmojiSettingBean
        setupBottomButton()
        bindContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindContent() {
        emojiSetting?.let { setting ->
            // 显示形象名称
            requireView().findViewById<FontWeightTextView>(R.id.tv_name).text = setting.name
            // 设置副标题和描述
            requireView().findViewById<FontWeightTextView>(R.id.tv_subtitle).text = setting.promotion
            requireView().findViewById<FontWeightTextView>(R.id.tv_desc).text = setting.intro

            // 加载形象图片
            if (setting.emoji?.weightSmile.isNullOrEmpty()) {
                // 没有图片时使用默认图片
                requireView().findViewById<ImageView>(R.id.iv_emoji).setImageResource(BubbleResources.getDefaultEmojiRes())
            } else {
                // Reached only when weightSmile is non-empty, so the non-null assertion below
                // holds.
                ImageLoader.loadImage(
                    requireView().findViewById<ImageView>(R.id.iv_emoji),
                    setting.emoji?.weightSmile!!
                )
            }
        }
    }

    private fun setupBottomButton() {
        // Closing the sheet is the button's only action; the state-loss variant still dismisses
        // after the host has saved its state.
        requireView().findViewById<AppButtonView>(R.id.bottom_view).setBottomClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * With isBaseOnWidth true, AutoSize treats the screen width as 390 design dp and scales the
     * layout to it.
     */
    override fun getSizeInDp(): Float {
        return 390f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
}
