/*
 * Binds, unbinds and keeps third-party login accounts for the current user through UserRepository,
 * and reports the results to a BindView2. Each request runs on the io scheduler and delivers its
 * result on the Android main thread, so view callbacks, toasts and the EventBus post happen there.
 * The secondary constructor wraps a SettingContract.AccountCallback in a BindView2, so the same
 * request methods serve both kinds of caller. The init block creates one repository, and every
 * request uses it.
 */
package com.calmedor.weightrecord.mvp.presenter

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.account.bind.AccountBindContract
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.http.HttpResultError
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.login.ThirdpartyInfo
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvp.contract.SettingContract
import com.calmedor.weightrecord.mvvm.logic.model.BindAccountBean
import com.calmedor.weightrecord.repository.UserRepository
import com.fenvatia.library.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * 账号绑定
 */
class SettingPresenter(var view: AccountBindContract.BindView2) : AccountBindContract.Presenter {

    /**
     * For the account-data screen: its callback gets the same results, the bind answer as a
     * BindAccountBean (bindUserInfo set when the third-party account already holds data).
     */
    constructor(callback: SettingContract.AccountCallback) : this(object : AccountBindContract.BindView2 {
        override fun retainAccountResult(model: UserBaseModel, previousUseId: Int) =
            callback.retainAccountResult(model, previousUseId)

        // Copies the model into a BindAccountBean by writing it to JSON with fastjson and parsing
        // it back, so fields with matching names carry over and the rest keep the bean's defaults.
        override fun bindAuthResult(model: UserBaseModel, type: Int) =
            callback.bindAuthResult(JSON.parseObject(JSON.toJSONString(model), BindAccountBean::class.java), type)
    })

    /** Unbinds the third-party account of that type (the same as requestAuthorization). */
    fun unbindAccount(type: Int) = requestAuthorization(type)

    /** Binds the authorised account; the server binds by union id. */
    fun bindAuthAccount(type: Int, unionId: String?, openId: String?) = bindAuthAccount(type, unionId ?: "")
    /**
     * Asks the server to bind bindUserId's account of bindType to toUserId; on code 0 the view
     * gets the returned user and the id that was signed in when the call was made.
     */
    override fun retainAccount(
        bindType: Int,
        bindUserId: Int,
        toUserId: Int,
    ) {
        // Read before the request is sent, so the view receives the id as it was at call time, not
        // when the response arrives.
        val currentId = UserAccountManager.getInstance().userId //当前账号
        repository!!.bindAccount(bindType, bindUserId, toUserId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { t ->
                    if (t.result.code == 0) {
                        // Any non-zero code ends here without a callback to the view.
                        val userModel = t.data as UserBaseModel
                        view.retainAccountResult(userModel, currentId)
                    }
                }
            ) { e: Throwable? -> e?.message }
    }

    /**
     * Assigned in init; every request dereferences it with !!.
     */
    var repository: UserRepository? = null
    override fun requestAuthorization(type: Int) {
        repository!!.unbindSocialType(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { unbound: Boolean ->
                    if (unbound) {
                        val userModel: UserBaseModel =
                            UserAccountManager.getInstance().currentUser
                        // Type 1 clears unionId and type 3 clears qqUnionId; for any other type
                        // the model is left as it is but is still saved, toasted and announced.
                        when (type) {
                            1 -> userModel.unionId = null
                            3 -> userModel.qqUnionId = null
                        }
                        // Saves the edited user so the stored copy no longer shows the removed
                        // binding.
                        repository!!.saveUserModel(userModel)
                        ToastUtil.showToast("解绑成功", MainApplication.mContext)
                        EventBus.getDefault()
                            .post(EventModels.SignStatusEvent(5))
                    }
                }
            ) { e: Throwable? -> ToastUtil.showToast((e as? HttpResultError)?.msg ?: "解绑失败", MainApplication.mContext) }
    }

    /**
     * Only type 1 (openUnionId) or type 3 (qqUnionId) fills the request; for any other type an
     * empty ThirdpartyInfo is sent.
     */
    override fun bindAuthAccount(type: Int, unionId: String) {
        val info = ThirdpartyInfo()
        when (type) {
            1 -> info.openUnionId = unionId
            3 -> info.qqUnionId = unionId
        }
        repository!!.bindThirdPartyAccount(info)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { t ->
                    when (t.result.code) {
                        0 -> {
                            val userModel = t.data as UserBaseModel
                            // The type is passed back so the view knows which binding succeeded.
                            view.bindAuthResult(userModel, type)
                        }
                        // The converter turns a non-zero code into an HttpResultError, whose
                        // message the error handler below shows.
                        1019 -> ToastUtil.showToast(
                            "要绑定账号已存在绑定关系，请先解绑",
                            MainApplication.mContext
                        )
                        // Codes other than 0, 1019 and 1012 get no handling in this branch.
                        1012 -> ToastUtil.showToast("您的账号有误", MainApplication.mContext)
                    }
                }
            ) { e: Throwable? -> ToastUtil.showToast((e as? HttpResultError)?.msg ?: "绑定失败", MainApplication.mContext) }
    }

    /**
     * This block must stay below the repository declaration, because initializers run in source
     * order and the `= null` initializer would otherwise overwrite the new repository.
     */
    init {
        repository = UserRepository()
    }
}
