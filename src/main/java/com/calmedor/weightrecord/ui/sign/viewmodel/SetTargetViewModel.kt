/*
 * Manages weight-loss target plans and phase cards by calling the remote repositories and, once
 * the server accepts a call, copying the result into local user settings, account prefs and the
 * local database, then publishing it through LiveData. Each public method starts a coroutine with
 * launchGo and acts only when the response code is 0, so a failed call leaves every LiveData as it
 * was. Three methods write the same phase list, so its observers see whichever of those calls
 * finished last. setTarget only forwards to setUserTarget.
 */
package com.calmedor.weightrecord.ui.sign.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.SlimResponse
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsPersonInfo
import com.calmedor.weightrecord.mvvm.logic.repository.Repository
import com.calmedor.weightrecord.mvvm.logic.repository.SocialRepository
import com.calmedor.weightrecord.util.DateUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each private MutableLiveData is written only inside this class and exposed through a read-only
 * LiveData, so views can observe but never push values.
 */
class SetTargetViewModel : KBaseViewModel() {

    private val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message

    /**
     * setUserTarget sets this and targetPlansLiveData to the same list in one step.
     */
    private val _targetList = MutableLiveData<List<UserTargetPlanBean>>()
    val targetList: LiveData<List<UserTargetPlanBean>> = _targetList

    /** The plans once a new phase target from a medal is saved (setTarget). */
    private val _targetPlans = MutableLiveData<List<UserTargetPlanBean>>()
    val targetPlansLiveData: LiveData<List<UserTargetPlanBean>> = _targetPlans


    /**
     * 其他人的用户信息
     */
    private val _personBBsInfo = MutableLiveData<BBsPersonInfo>()
    val personBBsInfo: LiveData<BBsPersonInfo> = _personBBsInfo

    /**
     * Carries the start date of the phase whose visibility the server accepted, even when no
     * stored plan had that start date.
     */
    private val _startDateNum = MutableLiveData<Int>()
    val startDateNum: LiveData<Int> = _startDateNum

    private val _slimResponse = MutableLiveData<SlimResponse>()
    val slimResponse: LiveData<SlimResponse> = _slimResponse

    /**
     * Written by delUserSlim, listUserPhase and listUserTargetList, so one observer receives own
     * phases, friend phases and post-delete lists alike.
     */
    private val _phaseList = MutableLiveData<List<UserTargetPlanBean>>()
    val phaseList: LiveData<List<UserTargetPlanBean>> = _phaseList

    private val _mToast = MutableLiveData<String>()
    val mToast: LiveData<String> = _mToast

    /**
     * After a delete with action 3, this is 1 if any weight rows were removed and 2 if only
     * sign-card rows were removed. It is left unchanged when both deletes removed nothing.
     */
    private val _resultCode = MutableLiveData<Int>()
    val resultCode: LiveData<Int> = _resultCode

    /**
     * 设置公开私密
     */
    fun updateUserHisTarget(startDateNum: Int, userId: Int, visible: Int) {
        launchGo {
            // The local copy is edited only after the server reports code 0, so a failed request
            // leaves the stored list untouched.
            val planOpenResult =
                Repository.editHistoryTarget(startDateNum, userId, visible)
            if (planOpenResult.result.code == 0) {
                //更新本地存储phasetargetList
                val userSetting = UserAccountManager.getInstance().settings
                // 本地存储目标集合
                val currentTargetList = JSON.parseArray(
                    userSetting.userTargetList,
                    UserTargetPlanBean::class.java
                )

                // Skips the rewrite when the stored plan text is missing or parses to no plans.
                if (!currentTargetList.isNullOrEmpty()) {
                    // Only the first plan with a matching start date gets the new visibility. If
                    // none matches, the list is saved back unchanged.
                    val updateTargetPlan = currentTargetList.firstOrNull {
                        it.startDateNum != null && it.startDateNum == startDateNum
                    }
                    updateTargetPlan?.visible = visible

                    // The whole list is serialised and saved again, since the settings hold it as
                    // a single JSON string.
                    val targetList = JSON.toJSONString(currentTargetList)
                    userSetting.userTargetList = targetList
                    AppPreferences.saveUserSetting(userSetting, userId)
                }
                _startDateNum.value = startDateNum
            }

        }
    }

    fun delUserSlim(
        action: Int,
        startDateNum: Int,
        userId: Int,
        endDateNum: Int
    ) {
        launchGo {
            val delHistoryPhaseResult =
                Repository.deletePhase(
                    action,
                    startDateNum,
                    userId
                )
            // Here the list returned by the server replaces the stored list wholesale, unlike
            // updateUserHisTarget, which edits one entry in place.
            if (delHistoryPhaseResult.result.code == 0) {
                //更新本地存储phaseTargetList
                val userSetting = UserAccountManager.getInstance().settings
                // 本地存储目标集合
                userSetting.userTargetList = JSON.toJSONString(delHistoryPhaseResult.data)
                AppPreferences.saveUserSetting(userSetting, UserAccountManager.getInstance().userId)

                // Action 3 also removes the phase's local rows from both tables. Every other
                // action is reported as a merge and touches no database rows.
                if (action == 3){
                    withContext(Dispatchers.IO) {
                        // c_06 is compared in seconds, so the millisecond times are divided by
                        // 1000. The upper bound adds 86400 seconds: if toDate(endDateNum) gives
                        // 1,000,000,000,000 ms, the bound is 1,000,000,000 + 86,400 =
                        // 1,000,086,400.
                        val c06Min = DateUtil.toDate(startDateNum).time / 1000
                        val c06Max = DateUtil.toDate(endDateNum).time / 1000 + 24 * 60 * 60
                        val deleteBuilder =
                            WeightDatabase.getInstance(MainApplication.mContext)
                                .getDao2(SignCard::class.java).deleteBuilder()
                        // SQL BETWEEN includes both ends, so rows stamped exactly at either bound
                        // are deleted too.
                        deleteBuilder.where().eq("c_08", userId).and().between(
                            "c_06",
                            c06Min,
                            c06Max
                        )
                        val delete: Int = deleteBuilder.delete()

                        val weightList =
                            WeightDatabase.getInstance(MainApplication.mContext).getDao2(WeightChart::class.java)
                        val deleteBuilderW = weightList.deleteBuilder()
                        // Weight rows are matched on their integer dateNum directly against
                        // startDateNum and endDateNum, with no time conversion.
                        deleteBuilderW.where()
                            .eq("User", userId)
                            .and()
                            .between(
                                "dateNum",
                                startDateNum,
                                endDateNum
                            )
                        val minResultW: Int = deleteBuilderW.delete()

                        // This toast is posted whether or not any local rows were removed.
                        _mToast.postValue("历史阶段卡片已删除")

                        // For example, 3 card rows and 0 weight rows removed gives code 2, while 0
                        // card rows and 5 weight rows gives code 1.
                        if (delete > 0 || minResultW > 0) {
                            if (minResultW > 0) {
                                _resultCode.postValue(1)
                            } else {
                                _resultCode.postValue(2)
                            }
                        }
                        // postValue is used because this runs on the IO dispatcher, where LiveData
                        // setValue is not allowed.
                        _phaseList.postValue(delHistoryPhaseResult.data)
                    }
                }else{
                    _mToast.postValue("历史阶段卡片数据已合并")
                    // Outside the IO block the value is set directly, the same way as in the other
                    // methods.
                    _phaseList.value = delHistoryPhaseResult.data
                }


            }
        }
    }


    /**
     * 其他用户信息
     */
    fun getPersonBBsInfo(toUserId: Int, userId: Int) {
        launchGo {
            val personInfoResult =
                SocialRepository.getUserInfo(toUserId, userId)
            // On a non-zero code nothing is published, so the view keeps the last profile it
            // showed.
            if (personInfoResult.result.code == 0) {
                _personBBsInfo.value = personInfoResult.data
            }

        }
    }

    /**
     * 好友历史阶段
     */
    fun listUserPhase(userId: Int, toUserId: Int) {
        launchGo {
            val userTargetResult =
                Repository.listFriendPlans(userId, toUserId)
            if (userTargetResult.result.code == 0) {
                _phaseList.value = userTargetResult.data
            }

        }
    }


    /**
     * 获取减重卡片
     */
    fun listUserSlim(
        filterType: String?,
        userId: Int,
        toUserId: Int,
        lastDateNum: Int,
        orderBy: String,
        pageSize: Int,
        type: Int,
        startDateNum: Int? = null,
        versionCode: Int = 2
    ) {
        // The optional startDateNum and versionCode are passed through unchanged, so callers that
        // omit them send null and 2.
        launchGo {
            val slimResultResult =
                Repository.listProcess(
                    filterType,
                    userId,
                    toUserId,
                    lastDateNum,
                    orderBy,
                    pageSize,
                    type,
                    startDateNum,
                    versionCode
                )
            if (slimResultResult.result.code == 0) {
                _slimResponse.value = slimResultResult.data
            }

        }

    }

    /**
     * 获取目标阶段列表
     */
    fun listUserTargetList(userId: Int) {
        launchGo {
            val friendTargetResult =
                Repository.getTargetList(userId)
            if (friendTargetResult.result.code == 0) {
                _phaseList.value = friendTargetResult.data
            }

        }
    }

    /**
     * 设置目标
     */
    fun setUserTarget(
        action: Int,
        startDateNum: Int,
        startWeight: Float,
        targetWeight: Float,
        userId: Int,
        visible: Int
    ) {
        launchGo {
            val userTargetResult =
                Repository.saveTarget(
                    action,
                    startDateNum, startWeight,
                    targetWeight, userId, visible
                )

            // On success, the new target weight, the plan list returned by the server and the
            // start weight are written to user settings, the account manager and AccountPrefs
            // before either LiveData fires.
            if (userTargetResult.result.code == 0) {
                val bean = userTargetResult.data
                val userSetting = UserAccountManager.getInstance().settings

                //最新的目标
                userSetting.targetWeight = targetWeight
                // 本地存储目标集合
                userSetting.userTargetList = JSON.toJSONString(bean)
                // The settings are saved under the userId argument, which is the same id sent with
                // the request.
                AppPreferences.saveUserSetting(userSetting, userId)
                //初始体重
                UserAccountManager.getInstance().setInitialWeight(startWeight)
                AccountPrefs.setInitWeight(startWeight.toString())
                AccountPrefs.setTargetWeight(targetWeight)
                _targetList.value = bean
                _targetPlans.value = bean

            }
        }
    }

    /**
     * Starts the next phase after a phase medal: a new, visible plan saved as setUserTarget saves one.
     * The plan API keeps no trend weight, reason, end date or last weight, so those are not sent.
     */
    fun setTarget(
        trendWeight: Int, startDate: Int, startWeight: Float, targetWeight: Float, userId: Int,
        type: Int, reason: String, targetWeightDate: Int, lastWeight: Float
    ) {
        // Sends action 0 and visible 1. trendWeight, type, reason, targetWeightDate and lastWeight
        // are accepted but not used.
        setUserTarget(0, startDate, startWeight, targetWeight, userId, 1)
    }
}
