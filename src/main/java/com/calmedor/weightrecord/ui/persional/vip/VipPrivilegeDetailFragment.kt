/*
 * Shows the detail page for one membership privilege, chosen by an integer index passed in the
 * fragment arguments. onInit reads the index and wires the click listeners. It then fills the
 * header image, description and action text from parallel arrays indexed by it, and inflates a
 * matching description layout into the content container. The action button picks a feature screen
 * by matching keywords in the description string, while the open button posts payment and refresh
 * events and finishes the host activity. If fasting is off, a confirm dialog saves the fasting
 * setting through SettingSyncManager and opens the fasting screen once the save succeeds.
 */
package com.calmedor.weightrecord.ui.persional.vip

import com.calmedor.weightrecord.common.SettingChangedEvent
import com.calmedor.weightrecord.ui.weight.WeightDataActivity
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.bean.FastingSettingBean
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.VipInfo
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.eating.EatingRecipeCourtActivity
import com.calmedor.weightrecord.ui.emoji.EmojiManagerActivity
import com.calmedor.weightrecord.ui.fasting.FastingCurrentActivity
import com.calmedor.weightrecord.ui.fasting.config.FastingConfig
import com.calmedor.weightrecord.ui.food.FoodRecognitionActivity
import com.calmedor.weightrecord.ui.group.CreateGroupActivity
import com.calmedor.weightrecord.ui.group.component.LocalGroupConfig
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.ui.me.SettingBean
import com.calmedor.weightrecord.ui.me.SettingSyncManager
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.recipes.RecipesPlanActivity
import com.calmedor.weightrecord.ui.recipes.plan.NewDietPlanListActivity
import com.calmedor.weightrecord.ui.recipes.viewmodel.DietPlanViewModel
import com.calmedor.weightrecord.ui.search.SearchActivity
import com.calmedor.weightrecord.ui.sign.activity.SignCardRecordActivity
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.AiTextUtil
import com.ly.garsadex.utils.LogUtils
import com.fenvatia.library.util.ToastUtil
import io.reactivex.disposables.Disposable
import java.util.Date

import me.jessyan.autosize.internal.CustomAdapt

import org.greenrobot.eventbus.EventBus

/**
 * 会员特权详情页
 */
class VipPrivilegeDetailFragment : KBaseFragment<DietPlanViewModel, ViewDataBinding>(), View.OnClickListener,
    CustomAdapt {

    /**
     * Index into the parallel layout, image and string arrays; it stays 0 until onInit reads it.
     * The two local arrays hold 14 entries, so it must be within 0..13, and both string resources
     * need at least type + 1 items.
     */
    private var type = 0

    companion object {
        /**
         * The index is stored under "type" because onInit reads it with requireArguments. A
         * fragment built with the bare constructor has no bundle and fails in onInit.
         */
        fun newInstance(type: Int): VipPrivilegeDetailFragment {
            val fragment = VipPrivilegeDetailFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onInit(savedInstanceState: Bundle?) {
        // requireArguments throws if no bundle was set, and getInt returns 0 when the key is
        // absent.
        type = requireArguments().getInt("type")
        // These steps go through requireView, so onInit must run after the fragment's view exists.
        bindClickListeners()
        refreshData()
        // Only this step is guarded: an exception while inflating or looking up views is logged,
        // and the header set by refreshData stays in place.
        try {
            addDescView()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e("addDescView error：${e.message}")
        }
    }

    /**
     * 添加描述控件
     */
    private fun addDescView() {
        // Order matches imgArr in refreshData and the string arrays, so type 2 gets the trend
        // layout, type 4 the AI layout and type 1 the emoji layout.
        arrayOf(
            R.layout.item_vip_privilege_desc_recognition,
            R.layout.item_vip_privilege_desc_emoji,
            R.layout.item_vip_privilege_desc_trend,
            R.layout.item_vip_privilege_desc_recipe,
            R.layout.item_vip_privilege_desc_ai,
            R.layout.item_vip_privilege_desc_fasting,
            R.layout.item_vip_privilege_desc_02,
            R.layout.item_vip_privilege_desc_03,
            R.layout.item_vip_privilege_desc_01,
            R.layout.item_vip_privilege_desc_copy,
            R.layout.item_vip_privilege_desc_04,
            R.layout.item_vip_privilege_desc_05,
            R.layout.item_vip_privilege_desc_06,
            R.layout.item_vip_privilege_desc_07
        ).apply {
            // With a null parent the root's XML layout params are not applied; addView below gives
            // it the container's default params.
            val viewDesc = View.inflate(requireContext(), this[type], null)
            // Only indices 2, 4 and 1 get post-processing: their text runs through
            // AiTextUtil.highlightText, and for 2 and 4 pickDrawable chooses between two image
            // variants. Every other index shows its layout as inflated.
            if (type == 2) {
                val mTvTrendHighight01 = viewDesc.findViewById<TextView>(R.id.tv_trend_01)
                mTvTrendHighight01.text = AiTextUtil.highlightText(getString(R.string.vip_privilege_trend_01))
                val mTvTrendHighight04 = viewDesc.findViewById<TextView>(R.id.tv_trend_04)
                mTvTrendHighight04.text = AiTextUtil.highlightText(getString(R.string.vip_privilege_trend_04))
                val mIvTrend03 = viewDesc.findViewById<ImageView>(R.id.iv_trend_03)
                mIvTrend03.setImageResource(
                    AiTextUtil.pickDrawable(R.drawable.ic_vip_privilege_trend_03, R.drawable.ic_vip_privilege_trend_03_hw)
                )
            } else if (type == 4) {
                // The AI layout reuses the tv_trend_01 id, so this lookup depends on that id being
                // present there too.
                val mTvAIHighight01 = viewDesc.findViewById<TextView>(R.id.tv_trend_01)
                mTvAIHighight01.text = AiTextUtil.highlightText(
                    getString(R.string.vip_privilege_ai_01)
                )
                val mIvAI03 = viewDesc.findViewById<ImageView>(R.id.iv_ai_03)
                mIvAI03.setImageResource(
                    AiTextUtil.pickDrawable(R.drawable.ic_vip_privilege_ai_03, R.drawable.ic_vip_privilege_ai_03_hw)
                )
            } else if (type == 1) {
                //表情包
                val mTvEmojiDesc = viewDesc.findViewById<TextView>(R.id.tv_empji_desc)
                mTvEmojiDesc.text = AiTextUtil.highlightText(
                    getString(R.string.vip_privilege_emoji_01)
                )
            }
            // Appends rather than replaces. It runs once per onInit, so a second call would stack
            // a duplicate description.
            requireView().findViewById<LinearLayout>(R.id.ll_vip_content).addView(viewDesc)
        }
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        // All three views route to onClick. ll_vip_bottom and rll_vip_into share the same
        // navigation branch.
        requireView().findViewById<LinearLayout>(R.id.ll_vip_bottom).setOnClickListener(this)
        requireView().findViewById<RoundLinearLayout>(R.id.rll_vip_open).setOnClickListener(this)
        requireView().findViewById<RoundLinearLayout>(R.id.rll_vip_into).setOnClickListener(this)
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        // Entries must line up with imgArr by index. The same strings are matched by keyword in
        // onClick, so editing their wording changes navigation.
        val descArr = resources.getStringArray(R.array.vip_privilege_desc1)
        val imgArr = arrayOf(
            R.drawable.ic_vip_privilege_115,
            R.drawable.ic_vip_privilege_114,
            R.drawable.ic_vip_privilege_113,
            R.drawable.ic_vip_privilege_112,
            R.drawable.ic_vip_privilege_111,
            R.drawable.ic_vip_privilege_110,
            R.drawable.ic_vip_privilege_12,
            R.drawable.ic_vip_privilege_13,
            R.drawable.ic_vip_privilege_11,
            R.drawable.ic_vip_privilege_19,
            R.drawable.ic_vip_privilege_14,
            R.drawable.ic_vip_privilege_15,
            R.drawable.ic_vip_privilege_16,
            R.drawable.ic_vip_privilege_17,
        )
        requireView().findViewById<AppCompatImageView>(R.id.iv_vip).setImageResource(imgArr[type])
        requireView().findViewById<TextView>(R.id.tv_vip_desc).text = descArr[type]
        val intoArr = resources.getStringArray(R.array.vip_privilege_into)
        requireView().findViewById<TextView>(R.id.tv_vip_into).text = intoArr[type]
        // The entry whose text is exactly "免广告" hides the into button, but ll_vip_bottom still
        // routes through onClick for that index.
        if (intoArr[type] == "免广告") {
            ViewUtils.gone(requireView().findViewById(R.id.rll_vip_into))
        }
        updateOpenButton()
    }

    /**
     * Called from refreshData and again from onResume, so the open button follows vip status
     * changes made while another screen was on top.
     */
    private fun updateOpenButton() {
        val vipInfo = JSON.parseObject(UserAccountManager.getInstance().getCurrentUser().vipInfo, VipInfo::class.java)
        // Only a status of exactly 0 goes through the renewal check. Any other status, or a null
        // vipInfo, shows the open button unconditionally.
        if (vipInfo?.status == 0) {
            // True when any of the three named activities is present in UiManager's record.
            val isVipPage = UiManager.getInstance().hasActivityNamed("VipAdvertActivity")
                    || UiManager.getInstance().hasActivityNamed("VipLandingActivity")
                    || UiManager.getInstance().hasActivityNamed("PersonalVipActivity")
            // Expiry is in epoch seconds. When it is missing, the fallback is now, which gives an
            // interval of about 0 days and passes the under-45 test.
            val deadlineTime = vipInfo.vipExpireTime ?: (System.currentTimeMillis() / 1000)
            val deadlineDate = Date(deadlineTime * 1000)
            val interval = DateUtils.daysBetween(Date(), deadlineDate)
            // Example: vipType 1, expiry 10 days ahead, opened while PersonalVipActivity exists,
            // shows "立即续费". The same case with vipType 2 or 3, or with 60 days left, hides the
            // button.
            if (vipInfo.vipType != 2 && vipInfo.vipType != 3 && interval < 45 && isVipPage) {
                requireView().findViewById<TextView>(R.id.tv_vip_open).text = "立即续费"
                ViewUtils.visible(requireView().findViewById(R.id.rll_vip_open))
            } else {
                ViewUtils.gone(requireView().findViewById(R.id.rll_vip_open))
            }
        } else {
            ViewUtils.visible(requireView().findViewById(R.id.rll_vip_open))
        }
    }

    override fun layoutId(): Int {
        // This layout must contain every id looked up here: iv_vip, tv_vip_desc, tv_vip_into,
        // ll_vip_content, rll_vip_open and rll_vip_into.
        return R.layout.fragment_vip_privilege_detail
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, -1)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_vip_bottom, R.id.rll_vip_into -> {
                val descArr = resources.getStringArray(R.array.vip_privilege_desc1)
                val descText = descArr[type]
                // Keywords are tested in this order and the first match wins, so a description
                // containing two keywords opens the earlier screen. A description matching none
                // falls through to the sign-card record.
                if (descText.contains("拍照识图")) {
                    FoodRecognitionActivity.into(requireContext())
                } else if (descText.contains("减肥鼓励师")) {
                    EmojiManagerActivity.into(requireContext())
                } else if (descText.contains("趋势分析")) {
                    WeightDataActivity.intoTrend(requireActivity())
                } else if (descText.contains("食谱大全")) {
                    EatingRecipeCourtActivity.into(requireContext())
                } else if (descText.contains("智能营养师")) {
                    SearchActivity.into(requireContext())
                } else if (descText.contains("轻断食")) {
                    // With fasting off, nothing opens directly; the dialog's confirm saves the
                    // setting and navigates only after the save succeeds.
                    if (FastingConfig.isFastingOpen().not()) {
                        showFastingOffDialog()
                    } else {
                        FastingCurrentActivity.into(requireContext())
                    }
                } else if (descText.contains("减肥方案")) {
                    NewDietPlanListActivity.into(requireContext())
                } else if (descText.contains("饮食计划")) {
                    RecipesPlanActivity.start(requireContext())
                } else if (descText.contains("小组")) {
                    // A user already in a group gets a toast instead of the create-group screen.
                    if (LocalGroupConfig.isJoined()) {
                        ToastUtil.showToast(getString(R.string.vip_privilege_group_05), requireContext())
                    } else {
                        CreateGroupActivity.into(requireContext())
                    }
                } else if (descText.contains("会员标识")) {
                    //personal vip 个人主页
                    PersonalDataCenterActivity.start(requireContext(), UserAccountManager.getInstance().getUserId())
                } else if(descText.contains("体重数据")){
                    UploadExcelActivity.start(requireContext())
                }else {
                    // Passes the current time converted from milliseconds to seconds.
                    SignCardRecordActivity.toActivity(requireContext(), Date().time / 1000)
                }
            }
            R.id.rll_vip_open -> {
                // VipPayLaunchEvent is posted non-sticky, so only current subscribers get it. The
                // refresh event is sticky, so a subscriber registering after finish() still
                // receives the index.
                EventBus.getDefault().post(AppEvents.VipPayLaunchEvent())
                EventBus.getDefault().postSticky(AppEvents.VipRefreshEvent(type))
                // Finishes the whole host activity, not just this fragment.
                requireActivity().finish()
            }
            else -> {}
        }
    }

    /**
     * Together with getSizeInDp, AndroidAutoSize scales this screen against a design 390dp wide.
     */
    override fun isBaseOnWidth(): Boolean = true

    override fun getSizeInDp(): Float = 390F


    /**
     * Parses the stored fastingSetting JSON, or starts from a default bean, then sets showFasting
     * to 1 and writes it back. If the user has no stored setting, nothing is saved and no screen
     * opens.
     */
    private fun enableFasting() {
        val setting = SettingDao.getSetting(UserAccountManager.getInstance().getUserId())
        var fastingSettingBean = setting?.fastingSetting?.let { JSON.parseObject(it, FastingSettingBean::class.java) }
            ?: FastingSettingBean()
        fastingSettingBean?.showFasting = 1
        setting?.fastingSetting = JSON.toJSONString(fastingSettingBean)
        setting?.let { saveSetting(it) }
    }

    /**
     * Holds the in-flight save so a repeated confirm and onDestroy can dispose it.
     */
    private var saveDisposable: Disposable? = null

    @SuppressLint("CheckResult")
    private fun saveSetting(setting: SettingBean) {
        // Disposing the previous save first means only the latest save's callbacks run.
        saveDisposable?.dispose()
        saveDisposable = SettingSyncManager.getInstance().saveAndUpload(setting)
            .subscribe({
                onSaveSuccess()
            }, {
                onSaveError(it)
            })
    }

    /**
     * SettingChangedEvent is posted before the fasting screen opens so other listeners see the new
     * setting.
     */
    private fun onSaveSuccess() {
        EventBus.getDefault().post(SettingChangedEvent())
        FastingCurrentActivity.into(requireContext())
    }

    private fun onSaveError(error: Throwable) {
        // The throwable is not logged; the user sees only the toast.
        ToastUtil.showToast("开启失败，请稍后重试", requireContext())
    }

    private fun showFastingOffDialog() {

        // The confirm button runs enableFasting. Dismissing the dialog leaves fasting off and
        // opens nothing.
        DialogHelper.showSecondContentSureWithDismiss(
            childFragmentManager,
            "轻断食功能已关闭",
            "确认要重新开启并且跳转进入轻断食页面吗?",
            rightFunText = "确认开启",
            rightFunc = { enableFasting() },
            cancel = true
        )
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluates the open button each time the page returns to the foreground.
        updateOpenButton()

    }

    override fun onDestroy() {
        // Disposing before super keeps save callbacks, which call requireContext, from running
        // after the fragment is destroyed.
        saveDisposable?.dispose()
        super.onDestroy()
    }

}
