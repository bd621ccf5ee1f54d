/*
 * Binds VIP advert banner pages: every page opens the VIP privilege screen on tap and takes an
 * optional image and background colour, and type 5 pages also fill their title with a goal
 * estimate. For that estimate the adapter reads the latest chart record and the account's target
 * plan, and picks the weight to count from. It passes the weights to TargetDaysCalculator and
 * turns the emitted day count into a highlighted title. A missing or out-of-range plan, or a
 * calculator error, shows a slogan chosen by the user's sex instead. onCreateHolder inflates each
 * page into a VipBannerViewHolder, whose views onBindView then fills.
 */
package com.calmedor.weightrecord.ui.vip.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.VipAdvertBanner
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.db.WeightDb
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.repository.TargetDaysCalculator
import com.calmedor.weightrecord.ui.persional.vip.VipPrivilegeActivity
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.NumberFormatter
import com.youth.banner.adapter.BannerAdapter
import io.reactivex.observers.DisposableObserver

class VipBannerAdapter(data: ArrayList<VipAdvertBanner>?) :
    BannerAdapter<VipAdvertBanner, VipBannerViewHolder>(data) {

    override fun onBindView(
        holder: VipBannerViewHolder,
        data: VipAdvertBanner?,
        position: Int,
        size: Int
    ) {
        // Set on bind: the banner library puts its own listener on each page after onCreateHolder.
        holder.itemView.setOnClickListener {
            VipPrivilegeActivity.Companion.into(it.context)
        }
        // A null item gets only the click listener, so its image, colour and text stay as they
        // were last bound.
        data?.apply {
            imageRes?.let { holder.bannerImage.setImageResource(it) }
            bgColor?.let { holder.contentLayout.setBackgroundColor(it) }
            // Only type 5 shows the text area; every other type hides it through ViewUtils.hide.
            when (type) {
                // goal estimate banner
                5 -> {
                    ViewUtils.show(holder.textLayout)
                    val chartBean =
                        WeightDb.getInstance(holder.itemView.context).latestChart
                    val targetPlan = UserAccountManager.getInstance().targetPlan
                    val targetWeight: Float? = targetPlan?.targetWeight
                    // The estimate needs a plan with both weights set and a target between 30 and
                    // 150 inclusive; anything else takes the slogan branch and removes the target
                    // image.
                    if (targetPlan != null && targetWeight != null
                        && targetPlan.startWeight != null
                        && targetWeight >= 30f && targetWeight <= 150f
                    ) {
                        val startDateNum = targetPlan.startDateNum
                        // Picks the weight to count from. With no chart record it uses the start
                        // weight. A record dated before the plan's start also gives the start
                        // weight, so with start 70 and an older record of 68 it counts from 70.
                        // Otherwise, or when the plan has no start date, it uses the record's
                        // weight.
                        val latestWeight =
                            if (chartBean == null) targetPlan.startWeight!!
                            else startDateNum?.run {
                                if (chartBean.dateNum < startDateNum) targetPlan.startWeight!! else chartBean.weight
                            } ?: chartBean.weight

                        // The calculator emits its result as Any, which onNext casts to Number and
                        // truncates to whole days.
                        TargetDaysCalculator()
                            .calcDaysToTarget(targetWeight, targetPlan.startWeight!!, latestWeight)
                            .subscribe(object : DisposableObserver<Any>() {
                                override fun onNext(data: Any) {
                                    showGoalEstimate((data as Number).toInt())
                                }

                                // On a calculation error the title falls back to the slogan; the
                                // target image's visibility is not changed here.
                                override fun onError(e: Throwable) {
                                    holder.titleView.text = getVipSlogan()
                                }

                                override fun onComplete() {}

                                fun showGoalEstimate(days: Int) {
                                    // Only estimates of 90 to 240 days change the views; a result
                                    // outside that range leaves the title and target image as they
                                    // were.
                                    if (days in 90..240) {
                                        ViewUtils.show(holder.targetImage)
                                        val month = DateUtils.formatMonths(days)
                                        // The target weight is converted to the user's chosen
                                        // unit, stripped of trailing zeros and followed by the
                                        // unit name.
                                        val weightStr = "${
                                            NumberFormatter.stripTrailingZeros(
                                                ViewUtil.showWeightByUnitFloat(
                                                    targetWeight
                                                )
                                            )
                                        }${
                                            EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
                                        }"
                                        val title = "在${month}内达到目标体重"
                                        val str = title + weightStr
                                        val span = SpannableString(str)
                                        val colorSpan =
                                            ForegroundColorSpan(Color.parseColor("#F6FF94"))
                                        // The month text comes right after the one leading
                                        // character of the title, so indexOf finds it at index 1;
                                        // its span then covers month.length characters.
                                        val timeStartIndex = str.indexOf(month)
                                        span.setSpan(
                                            colorSpan,
                                            timeStartIndex,
                                            timeStartIndex + month.length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        // The weight text is appended last, so it starts at
                                        // title.length unless the same text already occurs earlier
                                        // in the title.
                                        val weightStartIndex = str.indexOf(weightStr)
                                        span.setSpan(
                                            ForegroundColorSpan(Color.parseColor("#F6FF94")),
                                            weightStartIndex,
                                            weightStartIndex + weightStr.length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        holder.titleView.text = span
                                    }
                                }
                            })
                    } else {
                        holder.titleView.text = getVipSlogan()
                        ViewUtils.gone(holder.targetImage)
                    }
                }
                else -> ViewUtils.hide(holder.textLayout)
            }
        }
    }

    /**
     * attachToRoot is false because the banner's RecyclerView attaches the page itself.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VipBannerViewHolder {
        return VipBannerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_vip_advert_banner, parent, false)
        )
    }

    /**
     * Returns the default slogan when there is no current user; sex value 1 selects the second
     * slogan.
     */
    fun getVipSlogan(): String {
        var slogan = "瘦下来，让世界温柔以待"
        UserAccountManager.getInstance().currentUser?.let {
            slogan = if (it.sex == 1) "瘦下来，去体验世间美好" else slogan
        }
        return slogan
    }
}
