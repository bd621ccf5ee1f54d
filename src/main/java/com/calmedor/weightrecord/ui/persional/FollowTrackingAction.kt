/*
 * Toggles following a user from the personal data center and logs it: the new follow type goes to
 * viewModel.followUser, then, if a user is logged in, a followAction community event carries both
 * users' sex, the current user's age and height levels, and the same type.
 */
package com.calmedor.weightrecord.ui.persional

import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.common.analytics.CommunityEvent
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsPersonInfo

internal class FollowTrackingAction(
    private val info: BBsPersonInfo,
    private val activity: PersonalDataCenterActivity
) : () -> Unit {
    override fun invoke() {
        // followStatus 1 gives type 2; any other status, including null, gives type 1.
        val type = if (info.followStatus == 1) 2 else 1
        activity.viewModel.followUser(info.userId!!, type, UserAccountManager.getInstance().userId)
        UserAccountManager.getInstance().currentUser?.let { currentUser ->
            AnalyticsTracker.trackCommunityEvent(
                "followAction",
                CommunityEvent(
                    3,
                    currentUser.sex ?: 0,
                    info.sex ?: 0,
                    AnalyticsTracker.getAgeLevel(currentUser.year),
                    AnalyticsTracker.getHeightLevel(currentUser.height),
                    null,
                    null,
                    type
                )
            )
        }
    }
}
