/*
 * Lets the user choose who can see a record from four options and returns the choice to the caller
 * as the "accessType" result extra. On start it reads its mode from the intent extras, then
 * refreshPrivacyViews works out the inherited default: the account's post visibility for
 * POST_PRIVACY, or for slim-stage privacy the visibility of the target plan covering curDateNum.
 * In sign-card mode a privacy row opens a second instance of this screen to change that default.
 * Its reply is saved as a setting or sent through the view model, and startDateNum updates from
 * the view model post an event and refresh the views.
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
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.PostPreference
import com.calmedor.weightrecord.ui.me.SettingBean
import com.calmedor.weightrecord.ui.me.SettingManager
import com.calmedor.weightrecord.ui.sign.viewmodel.SetTargetViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.StringUtils
import org.greenrobot.eventbus.EventBus
import java.util.Date

class SignCardAccessActivity: KBaseActivity<SetTargetViewModel,ViewDataBinding>() , View.OnClickListener {

    /**
     * Date number the target plans are matched against; onInit sets it from the intent, defaulting
     * to today's, before refreshPrivacyViews first runs.
     */
    private var curDateNum:Int ?= null
    /**
     * Start date of the target plan chosen by refreshPrivacyViews; it stays null until a plan
     * matches or a fictitious last plan is used, and while null the slim-stage privacy row is
     * hidden in sign-card mode.
     */
    private var startDateNum:Int ?= null
    /**
     * Compared only against POST_PRIVACY; any other value is handled as slim-stage privacy.
     */
    private var privacyType:Int = POST_PRIVACY  /** 1 社区动态查看权限  2 瘦身阶段查看权限 */
    /**
     * Checked option: 1 public, 2 private, 3 fans, 4 circle, following the rows that set it in
     * onClick.
     */
    private var accessType:Int = 1
    private var targetVisible:Int = 1  /** 瘦身阶段查看权限 */
    /**
     * Account post visibility, reloaded from UserAccountManager on every refreshPrivacyViews call.
     */
    private var defaultVisible:Int = 1
    private var signCardMode: Boolean = false // 是否是打卡入口

    /**
     * Row clicks only move the check mark. Nothing is returned until tv_right puts accessType into
     * the result and finishes, while back and cancel finish without setting a result.
     */
    override fun onClick(v: View?) {
        com.bytedance.applog.tracker.Tracker.onClick(v)
        when(v!!.id){
            R.id.id_left_iv,R.id.tv_cancel -> finish()
            R.id.rl_public -> {
                accessType = 1
                updateAccessIcons(accessType)
            }
            R.id.rl_private -> {
                accessType = 2
                updateAccessIcons(accessType)
            }
            R.id.rl_private_fans -> {
                accessType = 3
                updateAccessIcons(accessType)
            }
            R.id.rl_private_circle -> {
                accessType = 4
                updateAccessIcons(accessType)
            }
            // Opens another instance of this screen, passing the current default for the active
            // privacy type as its accessType; isSignCard stays false, so the reply arrives in
            // onActivityResult under REQUEST_FOR_ACCESS.
            R.id.ll_privacy -> toActivity(this,if(privacyType == POST_PRIVACY) defaultVisible else targetVisible,privacyType)
            R.id.tv_right -> {
                var intent = Intent()
                intent.putExtra("accessType",accessType)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }
        }
    }


    /**
     * Extras are read before observeAccessChanges and refreshPrivacyViews because the refresh
     * reads curDateNum, privacyType and signCardMode; updateAccessIcons runs last so the incoming
     * accessType is shown checked.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        com.gyf.immersionbar.ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBar(2131296554)
            .navigationBarColorInt(-1)
            .navigationBarDarkIcon(true)
            .init()
        findViewById<AppCompatImageView>(R.id.id_left_iv).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_right).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_right).setTextColor(SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR"))
        findViewById<TextView>(R.id.tv_privacy_status).setTextColor(SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR"))

        // accessType and privacyType both fall back to 1 (public, POST_PRIVACY) when their extras
        // are absent.
        accessType = intent.getIntExtra("accessType",1)
        privacyType = intent.getIntExtra("privacyType",1)
        signCardMode = intent.getBooleanExtra("isSignCard",false)
        // toActivity leaves this extra out when its curDateNum is null, and then today's date
        // number is used.
        curDateNum = intent.getIntExtra("curDateNum",DateUtil.dateToDateNum(Date()))


        // All four check images share one drawable; only their visibility shows which option is
        // chosen.
        val shapeDrawable =
            SkinThemeManager.getInstance().getDrawable("Common_checkRes")

        findViewById<ImageView>(R.id.iv_public).setImageDrawable(shapeDrawable)
        findViewById<ImageView>(R.id.iv_private).setImageDrawable(shapeDrawable)
        findViewById<ImageView>(R.id.iv_private_fans).setImageDrawable(shapeDrawable)
        findViewById<ImageView>(R.id.iv_private_circle).setImageDrawable(shapeDrawable)

        observeAccessChanges()
        refreshPrivacyViews()
        initView()
        updateAccessIcons(accessType)
    }


    private fun observeAccessChanges() {
        // 目标信息
        viewModel.startDateNum.observe(this) { callData ->
            onAccessChanged(callData)
        }
    }

    /**
     * Broadcasts the new start date on the EventBus, then rebuilds the privacy views from the
     * stored target list; callData itself is not written to startDateNum here.
     */
    private fun onAccessChanged(callData: Int) {
        // 收到新的 startDateNum 时的处理逻辑
        EventBus.getDefault().post(EventModels.HistoryStartEvent(callData))
        refreshPrivacyViews()
    }

    /**
     * Exactly one of the four check marks is shown, and the others are INVISIBLE so the rows keep
     * their size. Any code outside 1..4 falls to the else branch, which checks the fans row; for
     * example, accessType 0 shows the fans mark.
     */
    private fun updateAccessIcons(accessType: Int) {
        when (accessType) {
            1 -> {
                findViewById<ImageView>(R.id.iv_public).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_private).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_private_fans).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_private_circle).visibility = View.INVISIBLE
            }
            2 -> {
                findViewById<ImageView>(R.id.iv_public).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_private).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_private_fans).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_private_circle).visibility = View.INVISIBLE
            }
            3 -> {
                findViewById<ImageView>(R.id.iv_public).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_private).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_private_fans).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_private_circle).visibility = View.INVISIBLE
            }
            4 -> {
                findViewById<ImageView>(R.id.iv_public).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_private).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_private_fans).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_private_circle).visibility = View.VISIBLE
            }
            else -> {
                findViewById<ImageView>(R.id.iv_private).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_public).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_private_fans).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_private_circle).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Maps a visibility code to the text shown in tv_privacy_status; for example, 3 gives the fans
     * label and 7 falls back to public.
     */
    private fun visibleLabel(v: Int): String = when (v) {
        2 -> "私密"
        3 -> "粉丝可见"
        4 -> "好友可见"
        else -> "公开" // 1 以及未知默认公开
    }

    /**
     * The parameter shadows the field of the same name, and refreshPrivacyViews passes
     * targetVisible here for slim-stage privacy. Only the matching default tag stays in the
     * layout; the other three are GONE.
     */
    private fun updateDefaultLabels(defaultVisible: Int) {
        // For slim-stage privacy the subject stays null until a target start date is known, so no
        // label changes before then. Codes outside 1..4 also leave the labels as they were.
        when (if (privacyType == POST_PRIVACY) defaultVisible else startDateNum?.let { defaultVisible }) {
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


    /**
     * Picks the slim-stage target for curDateNum from the JSON target list in the account
     * settings, then rebuilds the header and privacy row for the current mode. An empty list
     * leaves targetVisible and startDateNum as they were.
     */
    private fun refreshPrivacyViews() {
        val userTargetList = UserAccountManager.getInstance().settings.userTargetList
        if (!StringUtils.isEmptyJsonArray(userTargetList)) {
            val list: MutableList<UserTargetPlanBean>? =
                JSON.parseArray(userTargetList, UserTargetPlanBean::class.java)
            // Plans are checked in list order, and the first one with startDateNum <= curDateNum
            // whose end date is null or >= curDateNum wins. For example, with curDateNum 150, a
            // plan from 100 to 200 or one from 120 with no end matches, but one starting at 160
            // does not. Both !! require the plan's start date and curDateNum to be set.
            if (!list.isNullOrEmpty()) {
                // 根据当前 curDateNum 命中目标
                val mm = list.firstOrNull { bean ->
                    (bean.startDateNum!! <= curDateNum!!) && (bean.targetWeightDateNum == null || bean.targetWeightDateNum!! >= curDateNum!!)
                }
                // A match supplies both the visibility and the start date used by the privacy row
                // and by slim-stage updates.
                if (mm != null) {
                    targetVisible = mm.visible
                    startDateNum = mm.startDateNum
                } else {
                    // 兜底：取最后一个目标，fictitious==1 时沿用其设置，否则默认私密
                    val fictitiousVisible =
                        if (list.last().fictitious == 1) {
                            startDateNum = list.last().startDateNum
                            list.last().visible
                        } else {
                            // Here startDateNum is not assigned, so on a first refresh it stays
                            // null and the slim-stage row is hidden in sign-card mode.
                            2
                        }

                    targetVisible = fictitiousVisible
                }
            }
        }
        // Read after the target search on each refresh, so a changed post visibility is picked up
        // whenever this method runs again.
        defaultVisible = UserAccountManager.getInstance().postVisibility
        // In sign-card mode the header shows the back icon and the privacy row describes the
        // inherited default; otherwise the row is hidden and a title plus cancel button are shown.
        if (signCardMode) {
            // Without a known start date there is no slim stage to change, so the row is removed.
            // As a result, a slim-stage reply to onActivityResult only comes back while
            // startDateNum is set.
            if(startDateNum == null && privacyType == SLIM_PRIVACY){
                findViewById<LinearLayout>(R.id.ll_privacy).visibility = View.GONE
            }
            else{
                findViewById<LinearLayout>(R.id.ll_privacy).visibility = View.VISIBLE
            }
            if(privacyType == POST_PRIVACY){
                findViewById<TextView>(R.id.tv_privacy_status).text = visibleLabel(defaultVisible)
            }
            else{
                findViewById<TextView>(R.id.tv_privacy_status).text = visibleLabel(targetVisible)
            }
            findViewById<TextView>(R.id.tv_privacy_tip).text = when (privacyType) {
                POST_PRIVACY -> "当前打卡可见范围默认与发动态隐私权限相同："
                else -> "当前打卡可见范围默认与当前所处的瘦身阶段相同："
            }

            // Uses the same value as tv_privacy_status, so the status text and the default tag
            // agree.
            updateDefaultLabels(if (privacyType == POST_PRIVACY) defaultVisible else targetVisible)

            findViewById<AppCompatTextView>(R.id.tv_privacy_txt).visibility = View.GONE
            findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.id_left_iv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE

        } else {
            // 普通入口：沿用常规展示
            findViewById<LinearLayout>(R.id.ll_privacy).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.tv_privacy_txt).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.tv_privacy_txt).text = when (privacyType) {
                POST_PRIVACY -> "社区动态查看权限"
                else -> "瘦身阶段查看权限"
            }
            findViewById<AppCompatImageView>(R.id.id_left_iv).visibility = View.GONE
            findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
        }
    }



    private fun initView(){
        findViewById<ConstraintLayout>(R.id.rl_public).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.rl_private).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.rl_private_circle).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.rl_private_fans).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_privacy).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)

    }

    override fun layoutId(): Int {
        return R.layout.activity_sign_card_access
    }

    override fun shouldTintIcon(): Boolean = false

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }


    /**
     * Handles the reply of the nested instance opened from the privacy row; cancelled replies and
     * REQUEST_FOR_SIGN_ACCESS are ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK && data != null) {
            if(requestCode == REQUEST_FOR_ACCESS){
                accessType = data.getIntExtra("accessType", 1)
                // Post visibility lives in the preference JSON of the settings, so only
                // postVisiblePrivacy is rewritten there. The slim-stage branch sends the new code
                // for the plan starting at startDateNum, which the row hiding in
                // refreshPrivacyViews keeps set on this path.
                if (privacyType == POST_PRIVACY) {
                    val sBean: SettingBean = UserAccountManager.getInstance().settings
                    val oldPreference = sBean.preference
                    val preferenceBean =
                        JSON.parseObject(sBean.preference, PostPreference::class.java)
                    preferenceBean.postVisiblePrivacy = accessType
                    sBean.preference = JSON.toJSONString(preferenceBean)
                    // 先本地保存
                    AppPreferences.saveUserSetting(sBean, UserAccountManager.getInstance().userId)
                    // 刷新展示
                    refreshPrivacyViews()
                    // 再上传
                    SettingManager.getInstance().uploadSettings(sBean).subscribe(
                        { aBoolean -> onSettingSaved(aBoolean) },
                        { e ->
                            sBean.preference = oldPreference
                            // On failure the preference string captured before the edit is
                            // restored and saved again, and the view refresh is posted to the UI
                            // thread.
                            AppPreferences.saveUserSetting(sBean, UserAccountManager.getInstance().userId)
                            runOnUiThread { refreshPrivacyViews() }
                            onSettingError(e)
                        }
                    )
                } else {
                    // 调用接口修改当前目标的查看权限
                    viewModel.updateUserHisTarget(
                        startDateNum!!,
                        UserAccountManager.getInstance().userId,
                        accessType
                    )
                }
                // Moves this screen's own check mark to the returned code as well, so a later
                // confirm with tv_right returns the new default.
                updateAccessIcons(accessType)
            }
        }
    }

    private fun onSettingSaved(aBoolean: Boolean) {
    }

    private fun onSettingError(e: Throwable) {

    }

    /**
     * POST_PRIVACY and SLIM_PRIVACY are the privacyType values; the two request codes tell
     * sign-card launches apart from launches made by the privacy row.
     */
    companion object {
        const val POST_PRIVACY = 1
        const val SLIM_PRIVACY = 2
        const val REQUEST_FOR_ACCESS = 3001

        const val REQUEST_FOR_SIGN_ACCESS = 3002

        @JvmStatic
        fun toActivity(context: Context, accessType:Int = 1,privacyType:Int, isSignCard: Boolean = false, curDateNum: Int? = null) {
            val intent = Intent(context, SignCardAccessActivity::class.java)
            intent.putExtra("accessType",accessType)
            intent.putExtra("privacyType",privacyType)
            intent.putExtra("isSignCard",isSignCard)
            if(curDateNum != null){
                intent.putExtra("curDateNum",curDateNum)
            }
            (context as Activity).startActivityForResult(intent, if(isSignCard) REQUEST_FOR_SIGN_ACCESS else REQUEST_FOR_ACCESS)
        }
    }
}
