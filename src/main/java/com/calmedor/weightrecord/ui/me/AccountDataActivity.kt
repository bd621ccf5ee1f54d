/*
 * Shows the signed-in user's linked login methods (phone, WeChat and QQ) and lets the user bind,
 * unbind or change them, or open the export, data-clearing and deregistration screens. onCreate
 * registers with EventBus, creates an AccountModel and fills the rows from the current user. The
 * fields phoneNo, unionId and qqUnionId cache that user's bindings and steer onClick's choices.
 * Authorization arrives as an EventBus event, goes to the presenter and comes back through
 * bindAuthResult; a response with bindUserInfo opens AccountBindDialog, whose done callback asks
 * the presenter to retain one account, answered by retainAccountResult.
 */
package com.calmedor.weightrecord.ui.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.BaseMVPActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.CommonConfirmBean
import com.calmedor.weightrecord.common.bean.RetainBean
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.login.LoginManager
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.login.VerifyManager
import com.calmedor.weightrecord.login.changebindphone.ui.ChangeBindPhoneActivity
import com.calmedor.weightrecord.model.AccountModel
import com.calmedor.weightrecord.mvp.contract.SettingContract
import com.calmedor.weightrecord.mvp.presenter.SettingPresenter
import com.calmedor.weightrecord.mvvm.logic.model.BindAccountBean
import com.calmedor.weightrecord.mvvm.logic.model.VipInfo
import com.calmedor.weightrecord.ui.dialog.AccountBindDialog
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.persional.vip.UploadExcelActivity
import com.calmedor.weightrecord.ui.widget.AppActionItemView
import com.calmedor.weightrecord.ui.widget.title.TitleView
import com.calmedor.weightrecord.util.SpUtils
import com.fenvatia.library.util.AsyncListener
import com.fenvatia.library.util.ToastUtil

import me.jessyan.autosize.internal.CustomAdapt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountDataActivity : BaseMVPActivity<SettingPresenter>(), SettingContract.AccountCallback,
    AsyncListener<RetainBean>, CustomAdapt, View.OnClickListener {

    companion object {
        /**
         * Binding type codes shared by showBindDialog, authSuccess, bindAuthResult and the
         * presenter calls.
         */
        const val WX: Int = 1
        const val PHONE: Int = 2
        const val QQ: Int = 3

        fun start(context: Context) {
            val intent = Intent(context, AccountDataActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Filled by refreshBindStatus and updated by bindAuthResult; null means not bound, and onClick
     * uses all three to choose between binding and unbinding.
     */
    private var phoneNo: String? = null
    private var unionId: String? = null
    private var qqUnionId: String? = null
    /**
     * Stays 0 until authSuccess sees event type 14 or 15; bindAuthResult passes it to
     * AccountBindDialog, separately from the type argument it branches on.
     */
    private var authType: Int = 0
    private var authToken: String? = null
    /**
     * Created in onCreate; every use goes through ?. so a save before creation is skipped.
     */
    private var accountModel: AccountModel? = null

    /**
     * The Excel row's crown shows when vipInfo parses to null or its status is anything but 0. The
     * phone row gets a masked number, and the WeChat and QQ rows show bound or unbound depending
     * on whether their union ids are null.
     */
    private fun refreshBindStatus() {
        val currentUser = UserAccountManager.getInstance().getCurrentUser()
        if (currentUser != null) {
            val vipInfo = JSON.parseObject(currentUser.vipInfo, VipInfo::class.java)
            findViewById<AppActionItemView>(R.id.ll_uploading_excel).setCrownVisible(vipInfo == null || vipInfo.status != 0)
        }
        currentUser!!
        phoneNo = currentUser.phoneNo
        unionId = currentUser.unionId
        qqUnionId = currentUser.qqUnionId

        var phone: String
        if (phoneNo != null) {
            // Keeps the first three characters and everything from index 7 on; for example
            // 13812345678 becomes 138****5678.
            phone = phoneNo!!.substring(0, 3) + "****" + phoneNo!!.substring(7)
            if (phone == null) {
                phone = getString(R.string.unbind)
            }
        } else {
            phone = getString(R.string.unbind)
        }
        findViewById<AppActionItemView>(R.id.ll_phone).setSubTitle(phone)

        findViewById<AppActionItemView>(R.id.ll_wx).setSubTitle(if (unionId != null) getString(R.string.binded) else getString(R.string.unbind))
        findViewById<AppActionItemView>(R.id.ll_qq).setSubTitle(if (qqUnionId != null) getString(R.string.binded) else getString(R.string.unbind))
    }

    private fun refreshUserInfo() {
        // When not logged in nothing is updated, so the rows keep whatever they showed before.
        if (UserAccountManager.getInstance().isLogin()) {
            findViewById<TitleView>(R.id.title_view).setTitleSubText("小本号：${ UserAccountManager.getInstance().getCurrentUser().userNo}")
            refreshBindStatus()
        }
    }

    private fun bindClickListeners() {
        findViewById<AppActionItemView>(R.id.ll_uploading_excel).setOnClickListener(this)
        findViewById<AppActionItemView>(R.id.ll_clear_data).setOnClickListener(this)
        findViewById<AppActionItemView>(R.id.ll_phone).setOnClickListener(this)
        findViewById<AppActionItemView>(R.id.ll_wx).setOnClickListener(this)
        findViewById<AppActionItemView>(R.id.ll_qq).setOnClickListener(this)
        findViewById<AppActionItemView>(R.id.ll_unregister_account).setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_account_data
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated onCreate path from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar)
        .init()

        // Created before refreshUserInfo; bindAuthResult and retainAccountResult save the user
        // through it.
        accountModel = AccountModel()
        bindClickListeners()
        refreshUserInfo()
    }
    override fun createPresenter(): SettingPresenter {
        return SettingPresenter(this)
    }

    /**
     * AndroidAutoSize scales this screen by width against a 390 dp design width.
     */
    override fun isBaseOnWidth(): Boolean = true

    override fun getSizeInDp(): Float = 390F

    /**
     * type is WX, PHONE or QQ; isUnBindOrChange chooses between acting on an existing binding and
     * creating a new one, and the dialog only acts once the user confirms.
     */
    private fun showBindDialog(type: Int, isUnBindOrChange: Boolean, title: String, subtitle: String, confirmText: String) {
        val bean = CommonConfirmBean()
        bean.title = title
        bean.subtitle = subtitle
        bean.confirmText = confirmText

        // On confirm: unbind or change an existing binding, otherwise start the authorization
        DialogFragmentHelper.showCommonConfirm(supportFragmentManager, bean, {
            if (isUnBindOrChange) {
                if (type != PHONE) {
                    presenter.unbindAccount(type)
                } else {
                    ChangeBindPhoneActivity.start(this@AccountDataActivity)
                }
            } else {
                if (type == WX) {
                    LoginManager.getInstance(MainApplication.mContext).authWeChat(this@AccountDataActivity, true)
                } else if (type == QQ) {
                    LoginManager.getInstance(MainApplication.mContext).authQq(this@AccountDataActivity, true)
                } else {
                    VerifyManager.getInstance(MainApplication.mContext).startBind()
                }
            }
        })
    }

    /**
     * Status 4 or 5 re-reads the user and redraws the rows; retainAccountResult posts 5 to reach
     * this.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun accountStatusEvent(accountStatusEvent: EventModels.SignStatusEvent) {
        when (accountStatusEvent.status) {
            4, 5 -> refreshUserInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun authSuccess(authEvent: EventModels.UnionLoginInfo) {
        val code = authEvent.type
        // The auth event carries no token: bindAuthResult passes AccountBindDialog an empty one.
        authToken = null
        when(code) {
            14 -> {
                // done() reuses authType for retainAccount.
                authType = QQ
                presenter.bindAuthAccount(authType, authEvent.unionId, null)
            }
            15 -> {
                authType = WX
                presenter.bindAuthAccount(authType, authEvent.unionId, null)
            }
        }
    }

    /**
     * With bindUserInfo present, the decision goes to AccountBindDialog, which reports back
     * through done(). Otherwise the binding applies at once: the matching row shows bound, the new
     * id is cached and copied onto the current user, and that user is saved locally. A type other
     * than WX or QQ only shows the success toast before the save.
     */
    override fun bindAuthResult(model: BindAccountBean, type: Int) {
        val authUserInfo = model.bindUserInfo
        val userModel = UserAccountManager.getInstance().getCurrentUser()
        if (authUserInfo != null) {
            val dialog = AccountBindDialog(this)
            dialog.bindAccountInfo(model, authToken ?: "", authType)
            dialog.setCallback(this)
            dialog.show()
        } else {
            ToastUtil.showToast("绑定成功", MainApplication.mContext)

            if (type == WX) {
                findViewById<AppActionItemView>(R.id.ll_wx).setSubTitle(getString(R.string.binded))
                unionId = model.unionId
                userModel.unionId = unionId
            } else if (type == QQ) {
                findViewById<AppActionItemView>(R.id.ll_qq).setSubTitle(getString(R.string.binded))
                qqUnionId = model.qqUnionId
                userModel.qqUnionId = qqUnionId
            }

            // subscribe() with no handlers starts the save without waiting for or reading its
            // result.
            accountModel?.saveUserLocal(userModel)?.subscribe()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.ll_phone -> {
                // An unbound phone goes straight to binding without a confirm dialog; a bound one
                // asks first and shows the masked number in the subtitle.
                if (phoneNo == null) {
                    VerifyManager.getInstance(MainApplication.mContext).startBind()
                } else {
                    val first = phoneNo!!.substring(0, 3)
                    val end = phoneNo!!.substring(7)
                    showBindDialog(PHONE, true, "是否更换手机号？", "更换手机号后，原手机号$first****${end}不再与当前账号绑定", "更换手机号")
                }
            }
            R.id.ll_wx -> {
                if (unionId != null) {
                    // Unbinding WeChat is refused when neither QQ nor a phone is bound, so this
                    // screen cannot remove the last remaining login method.
                    if (qqUnionId == null && phoneNo == null) {
                        showToast("账号当前仅有一种登录方式，暂不能解绑。")
                    } else {
                        showBindDialog(WX, true, "确定解绑？", "解绑后，将无法使用微信账号进行登录查看当前数据", "确定")
                    }
                } else {
                    showBindDialog(WX, false, "温馨提示", "是否前往微信获取授权？", "立即前往")
                }
            }
            R.id.ll_qq -> {
                if (qqUnionId != null) {
                    // Same rule for QQ: unbinding needs WeChat or a phone to remain.
                    if (unionId == null && phoneNo == null) {
                        showToast("账号当前仅有一种登录方式，暂不能解绑。")
                    } else {
                        showBindDialog(QQ, true, "确定解绑？", "解绑后，将无法使用QQ账号进行登录查看当前数据", "确定")
                    }
                } else {
                    showBindDialog(QQ, false, "温馨提示", "是否前往QQ获取授权？", "立即前往")
                }
            }
            R.id.ll_uploading_excel -> {
                UploadExcelActivity.start(this)
            }

            R.id.ll_clear_data -> {
                startActivity(Intent(this, ClearDataActivity::class.java))
            }
            R.id.ll_unregister_account -> {
                UnRegisterFirstTipActivity.start(this, false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStatusEvent(loginStatusEvent: EventModels.UserStatusEvent) {
        // Only status 6 triggers a refresh; other statuses are ignored here.
        if (loginStatusEvent.status == 6) {
            refreshUserInfo()
        }
    }

    override fun retainAccountResult(model: UserBaseModel, previousUseId: Int) {
        // The value stored under this key is reset to 0 in both branches below.
        SpUtils.putInt("KEY_ANALYSIS_MODEL_DATENUM", 0)
        // A retained user other than the signed-in one is switched to. Otherwise the current user
        // is updated in place, and SignStatusEvent(5) reaches accountStatusEvent to refresh
        // this screen.
        if (model.userId != UserAccountManager.getInstance().getUserId()) {
            LoginManager.getInstance(MainApplication.mContext).unregisterUser(model)
        } else {
            accountModel?.saveUserLocal(model)?.subscribe()
            UserAccountManager.getInstance().setCurrentUser(model)
            EventBus.getDefault().post(
                    EventModels.SignStatusEvent(5)
            )
        }
    }

    override fun done(data: RetainBean?) {
        // A null data or a missing id on either side skips the request without any message.
        if (data?.bindUserId != null && data?.toUserId != null) {
            presenter.retainAccount(authType, data.bindUserId!!, data.toUserId!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate, so no events are delivered to this activity after
        // it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
