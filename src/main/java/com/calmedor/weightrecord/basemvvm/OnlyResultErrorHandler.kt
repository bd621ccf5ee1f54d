/*
 * Default error callback that reports a ResponseThrowable through the view model's reToast.
 */
package com.calmedor.weightrecord.basemvvm

import com.calmedor.weightrecord.common.http.ResponseThrowable

/**
 * 默认错误回调：以 "code:errMsg" 的形式发送错误信息。
 */
internal class OnlyResultErrorHandler(
    private val model: KBaseViewModel
) : (ResponseThrowable) -> Unit {
    override fun invoke(it: ResponseThrowable) {
        // For code 404 and errMsg "Not found", this sends "404:Not found".
        model.uiChange.reToast.setValue("${it.code}:${it.errMsg}")
    }
}
