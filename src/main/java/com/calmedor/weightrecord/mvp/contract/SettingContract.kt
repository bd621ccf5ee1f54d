/*
 * Declares the settings account contract: the Presenter starts retain and bind requests, each
 * keyed by a userId, and AccountCallback receives their results.
 */
package com.calmedor.weightrecord.mvp.contract

import com.calmedor.weightrecord.basemvp.IBasePresenter
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.mvvm.logic.model.BindAccountBean

interface SettingContract {
    interface Presenter: IBasePresenter {
        /**
         * 保留账号，将第三方账号数据保存到手机号对应的账号
         */
        fun retainAccount(userId: Int)

        /**
         * 绑定手机号码
         */
        fun bindPhone(userId: Int, phone: String, code: String)

        /**
         * 绑定第三方账号
         * @param authType 第三方类型
         */
        fun bindAuth(userId: Int, authType: Int, code: Int)
    }

    /**
     * Result side of the contract; retainAccountResult receives previousUseId alongside the
     * retained account's model, and bindAuthResult echoes the bind type.
     */
    interface AccountCallback {
        /**
         * 账号数据保留返回数据
         */
        fun retainAccountResult(model: UserBaseModel, previousUseId: Int)

        /**
         * 绑定第三方账号返回数据
         */
        fun bindAuthResult(model: BindAccountBean, type: Int)
    }
}
