/*
 * Backs the community search screen: searchUsers and followUser run repository calls inside
 * launchRequest and publish results through LiveData only when the response code is 0. followUser
 * also changes the follow count on the shared current-user account, so that object and followState
 * move together. The visibility fields start with progress shown and the search and empty views
 * hidden.
 */
package com.calmedor.weightrecord.viewmodel

import android.view.View

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.Food
import com.calmedor.weightrecord.common.bean.SearchSocialResponse
import com.calmedor.weightrecord.common.route.RouteHolderB
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.mvvm.logic.repository.SocialRepository

class CommunitySearchFragmentViewModel : KBaseViewModel() {

    private val mutableDietPlan = MutableLiveData<DietPlanBean>()

    var dietPlan: LiveData<DietPlanBean> = mutableDietPlan

    private val mutableFoodSearch = MutableLiveData<Pair<String, Food>>()

    val foodSearch: LiveData<Pair<String, Food>> = mutableFoodSearch

    private val mutableFollowState = MutableLiveData<Pair<Int, Int>>()

    val followState: LiveData<Pair<Int, Int>> = mutableFollowState

    private val mutableUserSearch = MutableLiveData<Pair<String, SearchSocialResponse>>()

    var userSearch: LiveData<Pair<String, SearchSocialResponse>> = mutableUserSearch

    var searchVisibility = ObservableField(View.GONE)

    var progressVisibility = ObservableField(View.VISIBLE)

    var emptyViewVisibility = ObservableField(View.GONE)

    fun onCommunityClick(view: View) {
        RouteHolderB().open()
    }

    fun onClearSearchClick(view: View) {
        // Sends the pair (0, "") through the errorEvent inherited from KBaseViewModel.
        errorEvent.postValue(0 to "")
    }

    /**
     * A status of 1 counts as a follow and any other value as an unfollow: a follow count of 5
     * becomes 6 for status 1 and 4 for status 0. A non-zero result code changes neither the count
     * nor followState.
     */
    fun followUser(followUserId: Int, status: Int, userId: Int, versionCode: Int = 1) {
        launchRequest {
            val response = SocialRepository.followUser(followUserId, status, userId, versionCode)
            if (response.result.code == 0) {
                if (status == 1) {
                    UserAccountManager.getInstance().currentUser.followCount = UserAccountManager.getInstance().currentUser.followCount + 1
                } else {
                    UserAccountManager.getInstance().currentUser.followCount = UserAccountManager.getInstance().currentUser.followCount - 1
                }
                // Posts the status first and the target user id second so the observer can update
                // the matching item; postValue may be called from any thread.
                mutableFollowState.postValue(status to followUserId)
            }
        }
    }

    fun searchUsers(keyword: String, page: Int, pageSize: Int, userId: Int, versionCode: Int) {
        launchRequest {
            val response = SocialRepository.searchSocial(keyword, page, pageSize, userId, versionCode)
            if (response.result.code == 0) {
                // Pairing the keyword with the data lets the observer tell which query the results
                // belong to; a failed response posts nothing, so observers keep the last result.
                mutableUserSearch.postValue(keyword to response.data)
            }
        }
    }

}
