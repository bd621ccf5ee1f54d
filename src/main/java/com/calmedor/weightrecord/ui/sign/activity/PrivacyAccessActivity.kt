/*
 * Lets the user pick one of four post-visibility codes (1 public, 2 only me, 3 followers, 4
 * circle), marks both the current pick and the account default, and hands the pick back to the
 * caller. toActivity starts it for a result with an "accessType" extra. onInit reads that extra
 * into accessType and the account default into defaultAccessType, then sets up the title,
 * listeners, check marks and default labels in that order. Row taps in onClick change only
 * accessType and the check marks. Confirming returns accessType with RESULT_OK, while the back
 * arrow closes with no result data.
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

import com.bytedance.applog.tracker.Tracker
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager

/**
 * Description: 隐私页面权限设置
 */
class PrivacyAccessActivity : KBaseActivity<KBaseViewModel, ViewDataBinding>(), View.OnClickListener {


    /**
     * 用户默认的动态可见权限
     */
    private var defaultAccessType = 1


    /**
     * Shows only the "default" label that matches type and hides the other three, so exactly one
     * row carries it for codes 1 to 4. For example, type 3 shows tv_fans_default alone. Any other
     * value changes nothing, so the labels keep their layout visibility.
     */
    private fun showDefaultAccessLabels(type: Int) {
        when (type) {
            1 -> {
                findViewById<TextView>(R.id.tv_public_default).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_private_default).visibility = View.GONE
                findViewById<TextView>(R.id.tv_fans_default).visibility = View.GONE
                findViewById<TextView>(R.id.tv_circle_default).visibility = View.GONE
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
                findViewById<TextView>(R.id.tv_fans_default).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_circle_default).visibility = View.GONE
            }
            4 -> {
                findViewById<TextView>(R.id.tv_public_default).visibility = View.GONE
                findViewById<TextView>(R.id.tv_private_default).visibility = View.GONE
                findViewById<TextView>(R.id.tv_fans_default).visibility = View.GONE
                findViewById<TextView>(R.id.tv_circle_default).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Answers false to the base class's icon-tint hook.
     */
    override fun shouldTintIcon(): Boolean {
        return false
    }


    /**
     * 显示社区动态查看权限的标题栏
     */
    private fun showTitleForCircleAccess() {
        // Switches the title bar to its plain-text form: it hides the ll_privacy block, shows a
        // fixed title with the back arrow, and hides the cancel text.
        findViewById<LinearLayout>(R.id.ll_privacy).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.tv_privacy_txt).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(R.id.tv_privacy_txt).text = "社区动态查看权限"
        findViewById<AppCompatImageView>(R.id.id_left_iv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
    }

    /**
     * Sends clicks from the back arrow, the confirm text and the four option rows to this
     * activity's onClick, which tells them apart by view id. A row left out here could never
     * change the selection.
     */
    private fun initView() {
        findViewById<AppCompatImageView>(R.id.id_left_iv).run {
            setOnClickListener(this@PrivacyAccessActivity)
        }
        findViewById<TextView>(R.id.tv_right).run {
            setOnClickListener(this@PrivacyAccessActivity)
        }
        findViewById<ConstraintLayout>(R.id.rl_public).run {
            setOnClickListener(this@PrivacyAccessActivity)
        }
        findViewById<ConstraintLayout>(R.id.rl_private).run {
            setOnClickListener(this@PrivacyAccessActivity)
        }
        findViewById<ConstraintLayout>(R.id.rl_private_circle).run {
            setOnClickListener(this@PrivacyAccessActivity)
        }
        findViewById<ConstraintLayout>(R.id.rl_private_fans).run {
            setOnClickListener(this@PrivacyAccessActivity)
        }

    }

    /**
     * 当前选中的隐私权限
     */
    private var accessType: Int = 1

    /**
     * The steps run in this order: theme colours, then the incoming and default codes, then check
     * drawables, title, listeners and visibility. Drawables are set before updateAccessIcons, so
     * the visible mark already has its themed image.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(2131296554)
                .navigationBarColorInt(-1)
                .navigationBarDarkIcon(true)
                .init()
        // Both the confirm text and the status text take the skin's BASIC_THEME_COLOR, so they
        // follow the active skin.
        findViewById<TextView>(R.id.tv_right).setTextColor(SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR"))
        findViewById<TextView>(R.id.tv_privacy_status).setTextColor(SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR"))
        // 传递进来的权限
        accessType = intent.getIntExtra("accessType", 1)
        // The default stays apart from accessType: labels show the account default, and check
        // marks show the current pick. For example, an extra of 2 with postVisibility 1 puts the
        // check on the private row and the default label on the public row.
        defaultAccessType = UserAccountManager.getInstance().postVisibility
        // One drawable goes to all four check images, and only their visibility decides which
        // check appears.
        var check_draw = SkinThemeManager.getInstance().getDrawable("Common_checkRes")
        findViewById<ImageView>(R.id.iv_public).setImageDrawable(check_draw)
        findViewById<ImageView>(R.id.iv_private).setImageDrawable(check_draw)
        findViewById<ImageView>(R.id.iv_private_fans).setImageDrawable(check_draw)
        findViewById<ImageView>(R.id.iv_private_circle).setImageDrawable(check_draw)
        showTitleForCircleAccess()
        initView()
        updateAccessIcons(accessType)
        showDefaultAccessLabels(defaultAccessType)
    }

    /**
     * Makes exactly one check mark VISIBLE and the rest INVISIBLE, so hidden marks keep their
     * space and rows do not shift. Code 3 has no branch of its own and falls to else, as does any
     * value other than 1, 2 or 4. An unknown code therefore checks the followers row.
     */
    private fun updateAccessIcons(access: Int) {

        when (access) {

            1 -> {//公开

                findViewById<ImageView>(R.id.iv_public).visibility = View.VISIBLE

                findViewById<ImageView>(R.id.iv_private).visibility = View.INVISIBLE

                findViewById<ImageView>(R.id.iv_private_fans).visibility = View.INVISIBLE

                findViewById<ImageView>(R.id.iv_private_circle).visibility = View.INVISIBLE

            }
            2 -> {//仅自己可见

                findViewById<ImageView>(R.id.iv_private).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_public).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_private_fans).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_private_circle).visibility = View.INVISIBLE
            }
            4 -> {//圈子

                findViewById<ImageView>(R.id.iv_private).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_public).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_private_fans).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_private_circle).visibility = View.VISIBLE
            }
            else -> {//仅关注我的人

                findViewById<ImageView>(R.id.iv_private).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_public).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_private_fans).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_private_circle).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Tracker.onClick logs each click before it is handled. A row tap only records its code and
     * redraws the checks, so the user can change their mind until confirming.
     */
    override fun onClick(v: View?) {
        Tracker.onClick(v)
        // The !! throws a NullPointerException if a null view is passed.
        when (v!!.id) {
            R.id.rl_public -> {
                accessType = 1
                updateAccessIcons(1)
            }
            R.id.rl_private -> {
                accessType = 2
                updateAccessIcons(2)
            }
            R.id.rl_private_fans -> {
                accessType = 3
                updateAccessIcons(3)
            }
            R.id.rl_private_circle -> {
                accessType = 4
                updateAccessIcons(4)
            }
            // Confirm puts the current accessType under the same "accessType" key that toActivity
            // uses, sets RESULT_OK and closes.
            R.id.tv_right -> {
                val intent = Intent()
                intent.putExtra("accessType", accessType)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            // Closing here calls no setResult, so the caller receives RESULT_CANCELED with no data
            // and keeps its previous setting.
            R.id.id_left_iv -> finish()
            else -> {

            }
        }
    }

    companion object {
        /**
         * This request code comes back to the caller's onActivityResult and should be matched
         * there.
         */
        const val REQUEST_FOR_ACCESS = 3001

        /**
         * 开启此Activity，未传入[accessType]时默认为1
         */
        @JvmStatic
        fun toActivity(context: Context, accessType: Int = 1) {

            // The cast needs context to be an Activity, or it throws a ClassCastException. The
            // result goes back to that Activity with request code REQUEST_FOR_ACCESS.
            val target = Intent(context, PrivacyAccessActivity::class.java)
            target.putExtra("accessType", accessType)

            // 理论上，这里不应该发生强转出错的
            (context as Activity).startActivityForResult(target, REQUEST_FOR_ACCESS)
        }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(true, false, R.color.white)
    override fun layoutId() = R.layout.activity_sign_card_access

}
