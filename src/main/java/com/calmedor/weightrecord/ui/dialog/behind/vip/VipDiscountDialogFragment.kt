/*
 * Shows a VIP discount offer dialog built from a BannerEntryResponse passed through the fragment
 * arguments. onViewCreated reads the bean, wires the close and open buttons and fills the price
 * views. It then starts a countdown from the bean's remainingTime and stores a per-adId flag in
 * SpUtils. The CountDownTimer rewrites the hour, minute and second views each second and dismisses
 * the dialog when it ends. onDismiss sets the dismissed flag and cancels the timer, so no tick
 * writes to the views afterwards.
 */
package com.calmedor.weightrecord.ui.dialog.behind.vip

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.BannerEntryResponse
import com.calmedor.weightrecord.ui.dialog.BaseDialogFragment
import com.calmedor.weightrecord.ui.vip.VipReporter
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.SpUtils

import me.jessyan.autosize.internal.CustomAdapt

class VipDiscountDialogFragment : BaseDialogFragment(), CustomAdapt, View.OnClickListener {

    private var bannerBean: BannerEntryResponse? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set in onDismiss and checked in onTick, so a tick already queued when the dialog closes does
     * not write to its views.
     */
    private var dismissed: Boolean = false
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    companion object {
        fun newInstance(bean: BannerEntryResponse): VipDiscountDialogFragment {
            val args = Bundle()
            args.putSerializable("bean", bean)
            return VipDiscountDialogFragment().apply { arguments = args }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_dialog_vip_discount, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.setCanceledOnTouchOutside(true)
        bannerBean = arguments?.getSerializable("bean") as BannerEntryResponse
        bindClickListeners()
        bindVipOption()
        // Writes true under a key built from the banner's adId, so each ad gets its own flag; a
        // null adId makes the key end in "null".
        SpUtils.putBoolean("KEY_VIP_DISCOUNT_DIALOG_${bannerBean?.adId}", true)
    }

    @SuppressLint("SetTextI18n")
    private fun bindVipOption() {
        val data = bannerBean ?: return
        val vipOption = data.vipOption

        // Without a vipOption the layout keeps its default texts, but the countdown below still
        // starts.
        if (vipOption != null) {
            val priceStr = "${vipOption.title}<font color='#FF6AAE'>${vipOption.str10}</font>优惠"
            findViewCached<FontWeightTextView>(R.id.tv_vip_discount)!!.let { textView ->
                val content = Html.fromHtml(priceStr)
                textView.text = content
            }

            findViewCached<FontWeightTextView>(R.id.tv_vip_price)!!.text = "现价¥${vipOption.price}"
            findViewCached<FontWeightTextView>(R.id.tv_vip_price_old)!!.let { textView ->
                textView.text = "原价¥${vipOption.originalPrice}"
                // Assigning flags replaces every paint flag, anti-aliasing included, which is why
                // anti-aliasing is switched back on right after.
                textView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                textView.paint.isAntiAlias = true
            }
            findViewCached<TextView>(R.id.tv_open_vip)!!.text = vipOption.str5
        }

        startCountDown()
    }

    private fun bindClickListeners() {
        findViewCached<ImageView>(R.id.iv_close)!!.setOnClickListener(this)
        findViewCached<CardView>(R.id.rll_vip_open)!!.setOnClickListener(this)
    }

    private fun startCountDown() {
        val bean = bannerBean ?: return
        bean.expireTime
        val remainingSeconds = bean.remainingTime
        // A remainingTime of 90 gives a 90,000 ms timer ticking every 1,000 ms; zero or less
        // closes the dialog at once.
        if (remainingSeconds > 0) {
            countDownTimer = object : CountDownTimer(remainingSeconds * 1000, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    if (dismissed) return
                    if (findViewCached<FontWeightTextView>(R.id.tv_time_hour) == null) return

                    // The substrings take characters 0–1, 3–4 and 6–7, so the formatted text must
                    // have two-character fields with one separator between them.
                    val timeString = DateUtils.formatSeconds((millisUntilFinished / 1000).toInt())
                    findViewCached<FontWeightTextView>(R.id.tv_time_hour)!!.text = timeString.substring(0, 2)
                    findViewCached<FontWeightTextView>(R.id.tv_time_minute)!!.text = timeString.substring(3, 5)
                    findViewCached<FontWeightTextView>(R.id.tv_time_second)!!.text = timeString.substring(6, 8)
                }

                override fun onFinish() {
                    dismissAllowingStateLoss()
                }
            }.apply { start() }
        } else {
            dismissAllowingStateLoss()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> dismissAllowingStateLoss()
            // The dialog closes first, then the purchase flow is reported through VipReporter with
            // the option and the banner's adId.
            R.id.rll_vip_open -> {
                dismissAllowingStateLoss()
                bannerBean?.vipOption?.let { product ->
                    VipReporter.openVip(product, 18, bannerBean?.adId)
                }
            }
        }
    }

    /**
     * For AndroidAutoSize this page is designed against 390 dp, and isBaseOnWidth below makes that
     * the screen width.
     */
    override fun getSizeInDp(): Float = 390f

    override fun isBaseOnWidth(): Boolean = true

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissed = true
        // Cancelling stops further ticks and the onFinish dismissal; clearing the field drops the
        // reference to the stopped timer.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    // Looks a view up once and keeps it until the fragment's view is destroyed
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findViewCached(id: Int): T? {
        var found = viewCache[id]
        if (found == null) {
            // Returns null while no view exists, before onCreateView or after onDestroyView; ids
            // that are not found are not cached and are looked up again on the next call.
            found = view?.findViewById<View>(id) ?: return null
            viewCache[id] = found
        }
        return found as T
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the cache stops a recreated view from being handed views of the destroyed one.
        viewCache.clear()
    }

}
