/*
 * Passes each analysis bean emitted by an RxJava stream to a ResultCallback through done. Errors
 * are only printed, so the callback is never told of a failure, and completion does nothing.
 */
package com.calmedor.weightrecord.ui.sign.calender

import com.calmedor.weightrecord.common.bean.AnalysisDetailBean
import com.fenvatia.library.util.ResultCallback
import io.reactivex.observers.DisposableObserver

class AnalysisDetailObserver(private val callback: ResultCallback<AnalysisDetailBean>) : DisposableObserver<AnalysisDetailBean>() {

    override fun onNext(analysisDetailBean: AnalysisDetailBean) {
        callback.done(analysisDetailBean)
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {}
}
