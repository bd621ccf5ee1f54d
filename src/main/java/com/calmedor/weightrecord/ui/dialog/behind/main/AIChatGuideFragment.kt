/*
 * Shows a full-screen guide dialog whose content and exit behaviour depend on an integer type read
 * from the arguments in onCreate. Types 2 and 3 swap in their own image or animation and button
 * text, and any other value keeps the layout's default content. The bottom button closes the
 * guide; for type 3 it may first ask the user to switch to the dynamic emoji. Whichever way the
 * dialog closes, onDismiss records this type's guide as shown.
 */
package com.calmedor.weightrecord.ui.dialog.behind.main

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.UserConfigHelper
import com.calmedor.weightrecord.common.bean.CommonConfirmBean
import com.calmedor.weightrecord.databinding.FragmentDialogAiChatGuideBinding
import com.calmedor.weightrecord.db.GuideRecordHelper
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.ui.base.BaseViewBindingDialogFragment
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.emoji.component.EmojiTools
import me.jessyan.autosize.internal.CustomAdapt

class AIChatGuideFragment : BaseViewBindingDialogFragment<FragmentDialogAiChatGuideBinding>(),CustomAdapt {

    /**
     * Stays 0 when the fragment comes from newInstance, since there are no arguments to read, so
     * it takes the default content and the AI chat guide record.
     */
    private var type = 0

    /**
     * Runs only after the bottom button closes a guide whose type is not 3; the close icon and the
     * type 3 path dismiss without calling it.
     */
    var dismissCallback: (() -> Unit)? = null

    override fun getDialogHeight(): Int {
        return -1
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Back presses and outside taps cannot close the guide, so the close icon and the bottom
        // button are the only ways out.
        isCancelable = false
        initEvent()
        bindContent()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDialogAiChatGuideBinding {
        return FragmentDialogAiChatGuideBinding.inflate(inflater, container, false)
    }

    private fun initEvent(){
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.bottomView.setBottomClickListener {
            // Type 3 never invokes dismissCallback; it closes directly or after the switch prompt.
            if (type == 3) {

                // If the current user has no saved emoji setting there is nothing to switch, so
                // the guide just closes.
                val emojiSet = SettingDao.getEmojiSetting(UserAccountManager.getInstance().getUserId())
                if (emojiSet != null) {
                    // Finds the configured entry whose id matches the saved setting; a missing
                    // list, entry, animation or first frame all give null here.
                    val emojiImageUrl: String? = UserConfigHelper.getInstance()
                        .getEmojiSettingList()
                        ?.firstOrNull { it.id == emojiSet.id }
                        ?.baseAnimation?.firstAnimation

                    if (emojiImageUrl != null && emojiImageUrl.isNotEmpty()) {
                        dismissAllowingStateLoss()
                    } else {
                        // With no usable first animation the user is asked to switch; confirming
                        // runs the switch and closes this guide from its completion callback, and
                        // the cancel action closes it too.
                        showSwitchConfirm {
                            EmojiTools.switchDynamicEmoji {
                                dismissAllowingStateLoss()
                            }
                        }
                    }
                } else {
                    dismissAllowingStateLoss()
                }
                return@setBottomClickListener
            }
            dismissAllowingStateLoss()
            dismissCallback?.invoke()
        }
    }

    private fun showSwitchConfirm(callback: () -> Unit) {
        val commonConfirmBean = CommonConfirmBean()
        commonConfirmBean.title = getString(R.string.emoji_dynamic_16)
        commonConfirmBean.subtitle = getString(R.string.emoji_dynamic_17)
        commonConfirmBean.cancelText = getString(R.string.str_about_later)
        commonConfirmBean.confirmText = getString(R.string.str_switch_immediately)
        DialogFragmentHelper.showConfirmDialog(
            childFragmentManager, commonConfirmBean,
            callback, { dismissAllowingStateLoss() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { it ->
            type = it.getInt("type")
        }
        // Preloads the animation into Glide's cache so that the load in bindContent can be served
        // from it.
        if (type == 3){
            Glide.with(this).load(R.drawable.ic_emoji_def_anim).preload()
        }
    }

    private fun bindContent(){
        if (type == 2){
            binding.ivGuide.setImageResource(R.drawable.ic_share_main_guide)
            binding.bottomView.setButtonText(getString(R.string.share_text_04))
        }else if (type == 3){
            Glide.with(this).load(R.drawable.ic_emoji_def_anim).into(binding!!.ivEmojiDynamic)
            binding!!.cvGuide.gone()
            binding!!.llEmojiDynamic.visible()
            binding.bottomView.setButtonText(getString(R.string.register_guide_03))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the cancel in the switch prompt, so the guide for
        // this type is marked shown however it was closed.
        when(type){
            2->{
                GuideRecordHelper.markGuideShown("key_share_main_guide")
            }
            3->{
                GuideRecordHelper.markGuideShown("key_emoji_dynamic_guide")
            }
            else->{
                GuideRecordHelper.markAiChatGuideShown()
            }
        }
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * Together with isBaseOnWidth, AndroidAutoSize scales this dialog as if the screen were 390dp
     * wide.
     */
    override fun getSizeInDp(): Float {
        return 390F
    }

    companion object{
        fun newInstance(): AIChatGuideFragment {
            return AIChatGuideFragment()
        }

        fun newInstanceWithType(type: Int): AIChatGuideFragment {
            return AIChatGuideFragment().apply {
                arguments = Bundle().apply {
                    putInt("type",type)
                }
            }
        }
    }
}
