/*
 * Shows a non-cancelable dialog where the user views and replaces four emoji images (smile, sad,
 * fixed, now) held in an EmojiSettingBean passed in the arguments bundle. initView reads the bean,
 * wires the listeners and draws the images. Tapping a row stores the target slot in weightType and
 * opens a photo picker; the picked path is written into the bean and the slot is redrawn.
 * photoChosen, and alphaValue compared with the bean's current alpha, decide whether the bottom
 * button is enabled. Confirming, or choosing save in the prompt on dismiss, hands the bean to
 * resultCallback, and a bean with no id is also saved as a draft first.
 */
package com.calmedor.weightrecord.ui.emoji

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.luck.picture.lib.entity.LocalMedia
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.BubbleResources
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.common.bean.CommonConfirmBean
import com.calmedor.weightrecord.common.bean.EmojiSettingBean
import com.calmedor.weightrecord.common.bean.EmojiWeightBean
import com.calmedor.weightrecord.databinding.DialogEmojiCustomBinding
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.ui.base.BaseViewBindingDialogFragment
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.emoji.component.EmojiTools
import com.calmedor.weightrecord.util.tools.AppPhotoTools
import me.jessyan.autosize.internal.CustomAdapt

class EmojiCustomDialogFragment : BaseViewBindingDialogFragment<DialogEmojiCustomBinding>(),
    CustomAdapt,
    View.OnClickListener {
    /**
     * This is the bean instance read from the arguments; photo paths and alpha are written into it
     * in place, and resultCallback receives this same object.
     */
    private var emojiSetting: EmojiSettingBean? = null


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The back key and outside taps do not close the dialog, so it closes only through the
        // dismiss icon or the bottom button.
        dialog?.setCancelable(false)
        // The key must match the one written by show() in the companion.
        emojiSetting = arguments?.getSerializable("emojiSettingBean") as EmojiSettingBean?
        bindListeners()
        bindEmojis()
    }

    /**
     * Together with isBaseOnWidth, this makes the screen adaptation scale the layout as if the
     * screen were 375dp wide.
     */
    override fun getSizeInDp(): Float {
        return 375f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * Holds the slot that the next picked photo fills; selectWeightType sets it before the picker
     * opens.
     */
    private var weightType = 0
    /**
     * Becomes true once any photo is picked and is never reset here, so one pick keeps the
     * configuration counted as changed.
     */
    private var photoChosen = false
    /**
     * Holds the now-slot alpha recorded in bindEmojis, or 0f when there is none;
     * updateConfirmButton compares against it to detect an alpha change.
     */
    private var alphaValue = 0f

    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): DialogEmojiCustomBinding {
        return DialogEmojiCustomBinding.inflate(layoutInflater, container, false)
    }

    private fun bindListeners() {
        binding.emojiChangeNowRow.setOnClickListener(this)
        binding.emojiChangeSmileRow.setOnClickListener(this)
        binding.emojiChangeSadRow.setOnClickListener(this)
        binding.emojiChangeFixedRow.setOnClickListener(this)
        binding.dismissIcon.setOnClickListener(this)
        // Writes 0.3f or null into the now-slot alpha, creating an empty EmojiWeightBean first
        // when needed, then redraws only the now image. For example, with a baseline of 0f,
        // checking the switch gives 0.3f, which differs from 0f, so the alpha counts as changed.
        binding.emojiAlphaSwitch.setOnCheckedChangeListener { _, checked ->
            if (emojiSetting?.emoji == null) {
                emojiSetting?.emoji = EmojiWeightBean()
            }
            emojiSetting?.emoji?.weightNowAlpha = if (checked) 0.3f else null
            showEmojiImage(TYPE_NOW, R.drawable.ic_weight_emoji_add, R.drawable.ic_weight_emoji_block, emojiSetting?.emoji?.weightNow, emojiSetting?.emoji?.weightNowAlpha)
            updateConfirmButton()
        }
        // The button can only be tapped after updateConfirmButton has enabled it.
        binding.bottomView.setBottomClickListener {
            saveEmoji()
            dismissAllowingStateLoss()
        }
    }

    private fun bindEmojis() {
        // With no bean the views stay as inflated, and the button state is never updated.
        if (emojiSetting == null) {
            return
        }
        val emojiSetting = emojiSetting!!
        // Default emoji beans show the built-in resource for each slot. Other beans show each
        // slot's URL over a placeholder, and custom beans also reveal the alpha row and use the
        // add and block placeholders.
        if (emojiSetting.isDefEmoji()) {
            showEmojiImage(TYPE_SMILE,BubbleResources.getDefaultEmoji(TYPE_SMILE))
            showEmojiImage(TYPE_SAD, BubbleResources.getDefaultEmoji(TYPE_SAD))
            showEmojiImage(TYPE_FIXED,BubbleResources.getDefaultEmoji(TYPE_FIXED))
            showEmojiImage(TYPE_NOW,BubbleResources.getDefaultEmoji(TYPE_NOW))
        } else {
            var defaultImage = R.drawable.ic_default_image
            var ext: Int? = R.drawable.ic_default_image
            if (emojiSetting.isCustomEmoji()) {
                binding.llEmojiAlpha.visible()
                defaultImage = R.drawable.ic_weight_emoji_add
                ext = R.drawable.ic_weight_emoji_block
            }
            showEmojiImage(TYPE_SMILE, defaultImage,ext,emojiSetting.emoji?.weightSmile)
            showEmojiImage(TYPE_SAD, defaultImage,ext,emojiSetting.emoji?.weightSad)
            showEmojiImage(TYPE_FIXED, defaultImage,ext,emojiSetting.emoji?.weightFixed)
            showEmojiImage(TYPE_NOW, defaultImage,ext,emojiSetting.emoji?.weightNow,emojiSetting.emoji?.weightNowAlpha)
            // A missing alpha counts as 0f, so the switch starts checked only when a positive
            // alpha is stored.
            alphaValue = emojiSetting.emoji?.weightNowAlpha ?: 0f
            binding.emojiAlphaSwitch.setCheckedNoEvent(alphaValue > 0f)
        }
        updateConfirmButton()
    }

    private fun updateConfirmButton() {
        showChangeButtons()
        // Example: the baseline is 0.3f and the user unchecks the switch, so the alpha becomes
        // null and reads as 0f, which differs from 0.3f and enables the button if every slot is
        // filled.
        val alphaChanged = alphaValue != (emojiSetting?.emoji?.weightNowAlpha ?: 0f)
        val configChanged = alphaChanged || photoChosen
        binding.bottomView.setBtnEnable(emojiSetting?.emoji?.isComplete() == true && configChanged)
    }

    private fun showChangeButtons() {
        // Returns early only for a non-null bean that is not custom; a null bean falls through.
        // Each filled slot's change row is revealed, and nothing here hides it again.
        if (emojiSetting != null && !emojiSetting!!.isCustomEmoji()) {
            return
        }
        if (emojiSetting?.emoji?.weightSmile != null) {
            binding.rllEmojiChangeSmile.visible()
        }
        if (emojiSetting?.emoji?.weightSad != null) {
            binding.rllEmojiChangeSad.visible()
        }
        if (emojiSetting?.emoji?.weightFixed != null) {
            binding.rllEmojiChangeFixed.visible()
        }
        if (emojiSetting?.emoji?.weightNow != null) {
            binding.rllEmojiChangeNow.visible()
        }
    }

    override fun onClick(v: View?) {
        // A null view throws here.
        when (v!!.id) {
            R.id.fl_emoji_change_now -> {
                selectWeightType(TYPE_NOW)
            }
            R.id.fl_emoji_change_smile -> {
                selectWeightType(TYPE_SMILE)
            }
            R.id.fl_emoji_change_sad -> {
                selectWeightType(TYPE_SAD)
            }
            R.id.fl_emoji_change_fixed -> {
                selectWeightType(TYPE_FIXED)
            }
            R.id.iv_dismiss -> {
                // The save prompt appears only when every slot is filled and a photo was picked; a
                // change to the alpha alone closes the dialog without a prompt.
                val canSave = emojiSetting?.emoji?.isComplete() == true && photoChosen
                if (canSave) {
                    showEmojiSaveTipDialog {
                        dismissAllowingStateLoss()
                    }
                } else {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun selectWeightType(type: Int) {
        weightType = type
        showTakePhotoDialog()
    }

    private fun saveEmoji() {
        // Only a bean without an id is stored as a draft; the callback receives the bean in both
        // cases whenever it is set.
        if (emojiSetting?.id == null) {
            emojiSetting?.emoji?.let {
                SpUtils.saveCustomEmojiDraft(it)
            }
        }
        emojiSetting?.let {
            resultCallback?.invoke(it)
        }
    }

    /**
     * The caller sets this after show(). Because it is not kept in the arguments, a recreated
     * fragment has it null, and saving then reports nothing.
     */
    var resultCallback: ((EmojiSettingBean) -> Unit)? = null


    private fun showEmojiImage(type: Int, defaultRes: Int, emptyBlockRes: Int? = null, emojiUrl: String? = null, weightNowAlpha: Float? = null) {
        // Any type other than smile, sad or fixed draws into the now icon.
        val iv = when (type) {
            TYPE_SMILE -> binding.emojiSmileIcon
            TYPE_SAD -> binding.emojiSadIcon
            TYPE_FIXED -> binding.emojiFixedIcon
            else -> binding.emojiNowIcon
        }
        EmojiTools.showEmoji(iv, defaultRes, emojiUrl, weightNowAlpha)
    }


    private fun showEmojiSaveTipDialog(function: (() -> Unit)? = null) {
        val bean = CommonConfirmBean()
        bean.title = getString(R.string.emoji_main_16)
        bean.confirmText = getString(R.string.save)
        bean.cancelText = getString(R.string.cancel)
        // Both buttons run function, so the dialog closes either way; the confirm button saves
        // first.
        DialogFragmentHelper.showConfirmDialog(childFragmentManager, bean, {
                saveEmoji()
                function?.invoke()
            }, {
                function?.invoke()
            })
    }


    private fun showTakePhotoDialog() {
        // An empty result list is ignored, and only the first media item is used.
        AppPhotoTools.showPhotoDialog(fragment = this, cropOptions = AppPhotoTools.createCropOptions(336)) { it: List<LocalMedia> ->
            if (it.isNotEmpty()) {
                photoChosen = true
                val path =
                    AppPhotoTools.getMediaPath(it[0])
                // Writes into the slot that selectWeightType recorded before the picker opened.
                emojiSetting?.setEmojiWeightUrl(weightType, path)
                // Only the now slot carries an alpha, so only its redraw passes one.
                if (weightType == TYPE_NOW) {
                    showEmojiImage(weightType, R.drawable.ic_weight_emoji_add, R.drawable.ic_weight_emoji_block, path, emojiSetting?.emoji?.weightNowAlpha)
                } else {
                    showEmojiImage(weightType, R.drawable.ic_weight_emoji_add, R.drawable.ic_weight_emoji_block, path)
                }
                updateConfirmButton()
            }
        }
    }

    companion object {
        /**
         * These values are passed to setEmojiWeightUrl and BubbleResources.getDefaultEmoji, so
         * they must match what those expect.
         */
        const val TYPE_SMILE = 2
        const val TYPE_SAD = 1
        const val TYPE_FIXED = 0
        const val TYPE_NOW = 3

        fun createInstance(): EmojiCustomDialogFragment {
            return EmojiCustomDialogFragment()
        }

        /**
         * Packs the bean under the key that initView reads and tags the transaction with the class
         * name; the returned fragment is where resultCallback is set.
         */
        fun show(fragmentManager: FragmentManager, emojiSettingBean: EmojiSettingBean): EmojiCustomDialogFragment {
            val fragment = createInstance()
            fragment.arguments = Bundle().apply {
                putSerializable("emojiSettingBean", emojiSettingBean)
            }
            fragment.show(fragmentManager, "EmojiCustomDialogFragment")
            return fragment
        }
    }
}
