/*
 * Lets the user pick one of three text templates for shared content (indices 0, 1, 2) and stores
 * the choice through ShareComponent. On view creation the saved textModel is applied as a pure
 * restore, which highlights its card without saving or closing. Each later card tap restyles all
 * three cards, saves the index and dismisses the dialog. A separate custom row opens
 * CustomTxtEditActivity and leaves the dialog open.
 */
package com.calmedor.weightrecord.ui.dialog.behind.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.databinding.FragmentDialogShareTextModelBinding
import com.calmedor.weightrecord.drawable.getColorCompat
import com.calmedor.weightrecord.ui.base.BaseVBFullBSDialogFragment
import com.calmedor.weightrecord.ui.sign.activity.CustomTxtEditActivity
import com.calmedor.weightrecord.ui.share.component.ShareComponent
import com.calmedor.weightrecord.ui.view.RoundFrameLayout
import me.jessyan.autosize.internal.CustomAdapt

class ShareTextModelDialogFragment: BaseVBFullBSDialogFragment<FragmentDialogShareTextModelBinding>(), CustomAdapt, View.OnClickListener {
    companion object {
        fun newInstance(fragmentManager: FragmentManager): ShareTextModelDialogFragment {
            return ShareTextModelDialogFragment().also {
                it.show(fragmentManager, "ShareTextModelDialogFragment")
            }
        }
    }

    /**
     * -1 means nothing has been restored yet; selectModel uses it to tell the restoring call apart
     * from user taps.
     */
    private var modelType = -1

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDialogShareTextModelBinding {
        return FragmentDialogShareTextModelBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        loadSavedModel()
    }

    private fun bindClickListeners() {
        binding.rflModelClassic.setOnClickListener(this)
        binding.rflModelMini.setOnClickListener(this)
        binding.rflModelCustom.setOnClickListener(this)
        binding.rllModelCustom.setOnClickListener(this)
    }

    private fun loadSavedModel() {
        selectModel(ShareComponent.getShareConfig().textModel)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The card-to-index mapping must match the values ShareComponent.saveTextModel stores
            // and getShareConfig().textModel returns.
            R.id.rfl_model_classic -> selectModel(0)
            R.id.rfl_model_mini -> selectModel(1)
            R.id.rfl_model_custom -> selectModel(2)
            R.id.rll_model_custom -> requireContext().let {
                CustomTxtEditActivity.launch(it)
            }
        }
    }

    private fun selectModel(type: Int) {
        // The first call only restores the saved selection; later calls save it and close
        val isInit = modelType == -1
        this.modelType = type
        // All three cards are restyled on every call so that exactly one shows the selected style;
        // an index outside 0..2 leaves all three unselected.
        updateModelStyle(binding.rflModelClassic, binding.tvModelClassic, modelType == 0)
        updateModelStyle(binding.rflModelMini, binding.tvModelMini, modelType == 1)
        updateModelStyle(binding.rflModelCustom, binding.tvModelCustom, modelType == 2)
        if (!isInit) {
            ShareComponent.saveTextModel(modelType)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Selected: white fill with a 2 dp coloured stroke and darker text; unselected: tinted fill,
     * transparent zero-width stroke and lighter text.
     */
    private fun updateModelStyle(frameLayout: RoundFrameLayout, textView: TextView, isSelected: Boolean) {
        if (isSelected) {
            frameLayout.setStyle(requireContext().getColorCompat(R.color.white), requireContext().getColorCompat(R.color.color_6197FF), ViewUtil.dpToPx(2f) )
            textView.setTextColor(requireContext().getColorCompat(R.color.color_80_221947))
        } else {
            frameLayout.setStyle(requireContext().getColorCompat(R.color.color_5_221947), requireContext().getColorCompat(R.color.transparent),0 )
            textView.setTextColor(requireContext().getColorCompat(R.color.color_50_221947))
        }
    }

    /**
     * AndroidAutoSize scales this dialog as if the screen were 390 dp wide.
     */
    override fun getSizeInDp(): Float = 390.0f

    override fun isBaseOnWidth(): Boolean = true

    override fun isFullHeight(): Boolean = true

    override fun getBackgroundColorRes(): Int = R.color.white
}
