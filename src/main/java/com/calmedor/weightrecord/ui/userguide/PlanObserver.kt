/*
 * Turns an integer day count emitted by an Rx stream into a call to
 * PlanSummaryActivity.showSummary, passing the stored answers and target plan along with it.
 * Errors show the summary with 0 days, while values of -1, -2 or 0 show nothing.
 */
package com.calmedor.weightrecord.ui.userguide

import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.ui.userguide.bean.UploadingQuestion

import io.reactivex.observers.DisposableObserver

class PlanObserver(private val uploadBean: UploadingQuestion, private val activity: PlanSummaryActivity, private val bean: UserTargetPlanBean) : DisposableObserver<Int>() {

    override fun onComplete() {
    }

    override fun onNext(int: Int) {
        handleResult(int)
    }

    override fun onError(e: Throwable) {
        activity.showSummary(uploadBean, 0,bean)
    }

    private fun handleResult(id: Int) {
        var durationDay: Int = id
        if (id==-2||id==-1) {
            durationDay=0
        }
        if (durationDay!=0) {
            // The weekly plan type chosen in question 13 lengthens or shortens the plan by 30%
            val optionId = uploadBean.questions?.find {
                it.questionId == 13
            }?.options!!.get(0).optionId ?: 2
            // Option 1 adds and option 3 subtracts 30% rounded up, so 10 days becomes 13 or 7; any
            // other option keeps the count.
            when (optionId) {
                1-> {
                    durationDay+=  kotlin.math.ceil(0.3f*durationDay).toInt()
                }
                3-> {
                    durationDay-=  kotlin.math.ceil(0.3f*durationDay).toInt()
                }
            }
            activity.showSummary(uploadBean, durationDay,bean)
        }
    }



}
