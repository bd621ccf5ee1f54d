/*
 * Lets the user choose who may see a slimming stage: public (1), private (2), fans (3) or circle
 * (4). The choice goes back to the caller as the "accessType" extra. toActivity starts the screen
 * for a result with the current choice and an optional date number. onInit reads those extras,
 * applies the skin to the accent texts and check icons, looks up the plan covering that date,
 * hooks up the clicks, and marks both the current choice and the account's default post
 * visibility. Row taps only change accessType and the icons, the confirm text hands the choice
 * back, and the back icon leaves without a result.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.login.UserAccountManager as UserManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.StringUtils
import java.util.Date

/**
 * 瘦身阶段查看权限
 */
class SlimPrivacyAccessActivity : KBaseActivity<KBaseViewModel, ViewDataBinding>(), View.OnClickListener {

    //选择的权限
    private var accessType = 1
    //周期权限
    private var planVisibility = 1
    //周期开始时间
    private var planStartDateNum: Int? = null
    //默认隐私
    private var defaultVisibility = 1
    /**
     * Date number used to pick the stage in loadPrivacyState, which reads it with !!, so onInit
     * must set it first.
     */
    private var curDateNum: Int? = null

    companion object {
        /**
         * Request code the caller matches in onActivityResult before reading the returned
         * "accessType" extra.
         */
        const val REQUEST_FOR_ACCESS = 3001

        @JvmStatic
        fun toActivity(context: Context, accessType: Int = 1, curDateNum: Int? = null) {
            // context is cast to Activity so that startActivityForResult can be used, and a
            // context that is not an Activity throws ClassCastException.
            val intent = Intent(context, SlimPrivacyAccessActivity::class.java)
            intent.putExtra("accessType", accessType)
            // The date extra is put only when one is given, and otherwise onInit falls back to
            // today's date number.
            curDateNum?.let { intent.putExtra("curDateNum", it) }
            (context as Activity).startActivityForResult(intent, REQUEST_FOR_ACCESS)
        }
    }

    override fun isLightStatusBar() = Triple(true, false, R.color.white)

    override fun layoutId() = R.layout.activity_privacy_access

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBar(2131362614)
            .navigationBarColorInt(-1)
            .navigationBarDarkIcon(true)
            .init()

        // The confirm text and the privacy status label both take the current skin's theme colour,
        // looked up by key.
        val skinHolder = SkinThemeManager.SkinThemeCompanion
        findViewById<TextView>(R.id.tv_right).setTextColor(skinHolder.getInstance().getColor("BASIC_THEME_COLOR"))
        findViewById<TextView>(R.id.tv_privacy_status).setTextColor(skinHolder.getInstance().getColor("BASIC_THEME_COLOR"))

        // The extras must be read before loadPrivacyState runs, because it compares every plan
        // against curDateNum.
        accessType = intent.getIntExtra("accessType", 1)
        curDateNum = intent.getIntExtra("curDateNum", DateUtils.getDateNum(Date()))
        defaultVisibility = UserManager.getInstance().getPostVisibility()
        // One shared check drawable from the skin goes on all four option icons, and
        // updateAccessIcons then leaves only one of them visible.
        val checkRes = skinHolder.getInstance().getDrawable("Common_checkRes")
        findViewById<ImageView>(R.id.iv_public).setImageDrawable(checkRes)
        findViewById<ImageView>(R.id.iv_private).setImageDrawable(checkRes)
        findViewById<ImageView>(R.id.iv_private_fans).setImageDrawable(checkRes)
        findViewById<ImageView>(R.id.iv_private_circle).setImageDrawable(checkRes)

        // The order matters: state is loaded and listeners are set before the icons and default
        // labels are drawn from accessType and defaultVisibility.
        loadPrivacyState()
        initView()
        updateAccessIcons(accessType)
        updateAccessTexts(defaultVisibility)
    }

    /**
     * Looks up the slimming stage that covers curDateNum in the stored plan list and copies its
     * visibility and start date into planVisibility and planStartDateNum. It also switches the
     * shared header to a title with a back icon.
     */
    private fun loadPrivacyState() {
        val userTargetList = UserManager.getInstance().getSettings().userTargetList
        if(!StringUtils.isNullOrEmpty(userTargetList)) {
            // The settings hold the plan list as a JSON array string, and an empty or missing
            // string skips the lookup, leaving planVisibility at 1 and planStartDateNum null.
            val userTargetPlanBeanList = JSON.parseArray(userTargetList, UserTargetPlanBean::class.java)
            if(!userTargetPlanBeanList.isNullOrEmpty()){
                // Takes the first plan that started on or before curDateNum and either has no
                // target date or reaches it. For example, with plans (start 10, target 20) and
                // (start 30, no target), a date of 15 matches the first, 35 matches the second,
                // and 25 matches neither.
                var userTargetPlanBean = userTargetPlanBeanList.firstOrNull {
                    it.startDateNum!! <= curDateNum!! && (it.targetWeightDateNum == null || it.targetWeightDateNum!! >= curDateNum!!)
                }
                if(userTargetPlanBean != null){
                    planVisibility = userTargetPlanBean.visible;
                    planStartDateNum = userTargetPlanBean.startDateNum;
                }else {
                    // No stage covers the date, so visibility drops to 2, unless the last plan in
                    // the list has fictitious equal to 1, in which case that plan's visibility and
                    // start date are used.
                    planVisibility = 2 //没有瘦身阶段，默认private权限
                    userTargetPlanBean = userTargetPlanBeanList.last()
                    val fictitious = userTargetPlanBean.fictitious
                    if (fictitious != null && fictitious == 1) {//1=虚拟的
                        planVisibility = userTargetPlanBean.visible
                        planStartDateNum = userTargetPlanBean.startDateNum
                    }

                }
            }
        }

        // defaultVisibility is read again from the account here, and this is the value onInit
        // later passes to updateAccessTexts.
        defaultVisibility = UserManager.getInstance().getPostVisibility()
        // Hides the privacy row and the cancel text and shows the title and back icon, so the
        // shared header layout acts as this page's title bar.
        findViewById<LinearLayout>(R.id.ll_privacy).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.tv_privacy_txt).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(R.id.tv_privacy_txt).text = "瘦身阶段查看权限"
        findViewById<AppCompatImageView>(R.id.id_left_iv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
    }

    private fun initView() {
        findViewById<AppCompatImageView>(R.id.id_left_iv).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_right).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.rl_public).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.rl_private).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.rl_private_circle).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.rl_private_fans).setOnClickListener(this)
    }

    /**
     * Row taps only store a new accessType and redraw the check icons, and nothing is returned
     * until the confirm text is tapped.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            // Finishing without setResult leaves the caller with RESULT_CANCELED and no
            // "accessType" extra.
            R.id.id_left_iv -> finish()
            R.id.tv_right -> {//返回选择的权限
                val intent = Intent()
                // The returned value is whatever row was last tapped, or the value passed in if no
                // row was tapped.
                intent.putExtra("accessType", accessType)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            R.id.rl_public -> {
                accessType = 1
                updateAccessIcons(accessType)
            }

            R.id.rl_private -> {
                accessType = 2
                updateAccessIcons(accessType)
            }

            // Circle maps to 4 and fans to 3, and updateAccessIcons and updateAccessTexts use the
            // same numbers.
            R.id.rl_private_circle -> {
                accessType = 4
                updateAccessIcons(accessType)
            }

            R.id.rl_private_fans -> {
                accessType = 3
                updateAccessIcons(accessType)
            }
        }
    }

    /**
     * 更新选中状态
     */
    private fun updateAccessIcons(accessType: Int) {
        // Shows exactly one check icon for the given type and sets the others to INVISIBLE, so
        // they keep their layout space.
        when (accessType) {
            1 -> {
                findViewById<ImageView>(R.id.iv_public).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_private).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_private_fans).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_private_circle).visibility = View.INVISIBLE
            }

            2 -> {
                findViewById<ImageView>(R.id.iv_private).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_public).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_private_fans).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_private_circle).visibility = View.INVISIBLE
            }

            3 -> {
                findViewById<ImageView>(R.id.iv_private_fans).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_public).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_private).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_private_circle).visibility = View.INVISIBLE
            }

            4 -> {
                findViewById<ImageView>(R.id.iv_private_circle).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_public).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_private).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_private_fans).visibility = View.INVISIBLE
            }
            else->{
                findViewById<ImageView>(R.id.iv_public).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_private).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_private_fans).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_private_circle).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 更新默认权限文字
     */
    private fun updateAccessTexts(defaultVisibility: Int) {
        // Shows the "default" label next to the option that matches the account's default
        // visibility and removes the other labels from the layout with GONE. A value outside 1 to
        // 4 leaves all four labels as the layout set them.
        when (defaultVisibility) {
            1 -> {
                findViewById<TextView>(R.id.tv_public_default).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_private_default).visibility = View.GONE
                findViewById<TextView>(R.id.tv_circle_default).visibility = View.GONE
                findViewById<TextView>(R.id.tv_fans_default).visibility = View.GONE
            }

            2 -> {
                findViewById<TextView>(R.id.tv_public_default).visibility = View.GONE
                findViewById<TextView>(R.id.tv_private_default).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_circle_default).visibility = View.GONE
                findViewById<TextView>(R.id.tv_fans_default).visibility = View.GONE
            }

            3 -> {
                findViewById<TextView>(R.id.tv_public_default).visibility = View.GONE
                findViewById<TextView>(R.id.tv_private_default).visibility = View.GONE
                findViewById<TextView>(R.id.tv_circle_default).visibility = View.GONE
                findViewById<TextView>(R.id.tv_fans_default).visibility = View.VISIBLE
            }

            4 -> {
                findViewById<TextView>(R.id.tv_public_default).visibility = View.GONE
                findViewById<TextView>(R.id.tv_private_default).visibility = View.GONE
                findViewById<TextView>(R.id.tv_circle_default).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_fans_default).visibility = View.GONE
            }
        }
    }
}
