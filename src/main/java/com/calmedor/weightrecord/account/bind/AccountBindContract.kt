/*
 * Declares the presenter calls for requesting authorization, retaining an account and binding an
 * auth account, plus the view callbacks that receive the resulting UserBaseModel.
 */
package com.calmedor.weightrecord.account.bind

import com.calmedor.weightrecord.basemvp.IBasePresenter
import com.calmedor.weightrecord.db.UserBaseModel

interface AccountBindContract {

    interface Presenter : IBasePresenter  {

        fun requestAuthorization(type:Int)

        fun retainAccount(bindType:Int,bindUserId:Int,toUserId:Int)

        fun bindAuthAccount(type: Int, unionId: String)
    }

    interface BindView2 {

        fun retainAccountResult(model: UserBaseModel, previousUseId:Int)

        fun bindAuthResult(model: UserBaseModel, type:Int)

    }

}
