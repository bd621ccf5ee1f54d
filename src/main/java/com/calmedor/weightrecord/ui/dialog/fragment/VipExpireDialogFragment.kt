/*
 * Shows a non-cancelable dialog over the current activity that displays a GiftInfo's texts and a
 * button that opens a VIP screen and activates the gift. showIfPossible builds the fragment
 * through newInstance, which stores the GiftInfo in the arguments under "data". onViewCreated
 * reads it back, wires the clicks in initView and binds the texts and LiveData observers in
 * initData. An emission from either observed LiveData closes the dialog, and every dismissal then
 * asks the view model to refresh the user's VIP info. View lookups go through viewCache, which
 * onDestroyView empties.
 */
package com.calmedor.weightrecord.ui.dialog.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.mylhyl.circledialog.res.values.CircleDimen
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.view.MainShadowLayout
import com.calmedor.weightrecord.mvvm.logic.model.GiftInfo
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonVipViewModel
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipActivity
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity
import com.calmedor.weightrecord.util.VipUtils
import me.jessyan.autosize.internal.CustomAdapt

class VipExpireDialogFragment : DialogFragment(), CustomAdapt {

    private val viewModel by lazy { PersonVipViewModel() }
    /**
     * Maps a view id to the view found for it; getCachedView fills it and onDestroyView clears it.
     */
    private val viewCache = mutableMapOf<Int, View>()
    private var info: GiftInfo? = null

    companion object {
        fun newInstance(info: GiftInfo? = null): VipExpireDialogFragment {
            return VipExpireDialogFragment().apply { arguments = Bundle().apply { putSerializable("data", info) } }
        }

        /**
         * Shows nothing when the current activity is not a FragmentActivity or its FragmentManager
         * has saved state or been destroyed, since committing a show after state is saved throws.
         */
        fun showIfPossible(info: GiftInfo? = null) {
            (UiManager.getInstance().getCurrentActivity() as? FragmentActivity)?.supportFragmentManager?.let { fragmentManager ->
                if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
                    newInstance(info).show(fragmentManager, "VipGiveDialogFragment")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_vip_expire, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every way the dialog closes (close icon, either observer), so the VIP info is
        // refreshed even when the gift was not activated.
        viewModel.refreshUserVipInfo(UserAccountManager.getInstance().getUserId())
    }

    override fun onStart() {
        super.onStart()
        // Window settings are applied here because the dialog's window exists by onStart; the
        // transparent background and zero decor padding let the layout fill the full width without
        // the default dialog frame.
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            val attributes = attributes
            attributes.dimAmount = CircleDimen.DIM_AMOUNT
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            decorView.setPadding(0, 0, 0, 0)
            setAttributes(attributes)
            setWindowAnimations(R.style.alpha_anim)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With this off, back presses and outside touches do not close the dialog; only the close
        // icon or an observer emission does.
        isCancelable = false

        // The safe cast gives null when the argument is missing or of another type; the texts then
        // keep their layout defaults and the open button skips activation.
        info = arguments?.getSerializable("data") as? GiftInfo

        initView(view)
        initData()
    }

    private fun initView(view: View) {
        (getCachedView(R.id.iv_close) as ImageView).setOnClickListener {
            dismissAllowingStateLoss()
        }
        (getCachedView(R.id.rll_vip_open) as MainShadowLayout).setOnClickListener {
            // Both routes receive the same 27 argument; VipUtils decides which screen opens.
            if (VipUtils.shouldShowVipAdvert()) {
                VipAdvertActivity.into(requireContext(), 27)
            } else {
                PersonalVipActivity.start(requireContext(), 27)
            }
            // Activation is only requested with a GiftInfo; a null giftId or giftCode is sent as 0
            // or an empty string.
            info?.apply {
                viewModel.activeGiftUser(UserAccountManager.getInstance().getUserId(), giftId ?: 0, giftCode ?: "")
            }
        }
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    private fun initData() {
        // The value is ignored: any emission on either LiveData closes the dialog, and observing
        // with viewLifecycleOwner drops both observers when the view is destroyed.
        viewModel.messageData.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }
        viewModel.vipFreeTrialData.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }

        info?.let { data ->
            (getCachedView(R.id.tv_vip_title) as TextView).text = data.title
            (getCachedView(R.id.tv_vip_content) as TextView).text = data.content
            (getCachedView(R.id.tv_vip_type) as TextView).text = data.entityTitle
            (getCachedView(R.id.tv_vip_subtitle) as TextView).text = data.entitySubTitle
            (getCachedView(R.id.tv_vip_btn) as TextView).text = data.button
        }
    }

    /**
     * The non-local return skips caching, so a null view or unknown id yields null and the next
     * call looks it up again; a found view is stored and reused.
     */
    fun getCachedView(id: Int): View? = viewCache.getOrPut(id) {
        view?.findViewById(id) ?: return null
    }

    fun clearViews() {
        viewCache.clear()
    }

    /**
     * With isBaseOnWidth true, AutoSize scales this fragment so the screen width counts as 390 dp.
     */
    override fun getSizeInDp() = 390f

    override fun isBaseOnWidth() = true

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
