/*
 * Wraps each OrganRepository call in the inherited request helper and publishes the outcome to the
 * UI through pairs of fields: a private MutableLiveData that only this class writes, and a public
 * LiveData view of it. A response counts as successful only when result.code is 0. On any other
 * code, every method except createOrganCycle leaves its LiveData untouched. Error callbacks show a
 * toast, and most of them also post the exception text to message. Several methods also emit the
 * list position the caller passed in, so the screen can update that single row.
 */
package com.calmedor.weightrecord.ui.group.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.OrganCycleInfo
import com.calmedor.weightrecord.common.bean.OrganCycleInit
import com.calmedor.weightrecord.common.bean.OrganCycles
import com.calmedor.weightrecord.common.bean.OrganInfo
import com.calmedor.weightrecord.common.bean.OrganItems
import com.calmedor.weightrecord.common.bean.SearchSocialResponse
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import com.calmedor.weightrecord.mvvm.logic.repository.OrganRepository
import com.fenvatia.library.util.ToastUtil

/**
 * Subclass of KBaseViewModel, whose request and getApplication are used by every method below.
 */
class OrganViewModel : KBaseViewModel() {

    // 提示消息
    private val messageData = MutableLiveData<String>()
    /**
     * Exposed as read-only so observers cannot push values back into this ViewModel.
     */
    val message: LiveData<String> = messageData

    // 团课用户信息
    private val organInfoData = MutableLiveData<OrganInfo>()
    val organInfo: LiveData<OrganInfo> = organInfoData

    // 团长列表信息
    private val organListData = MutableLiveData<List<OrganInfo>>()
    val organList: LiveData<List<OrganInfo>> = organListData

    // 团课排期列表
    private val organCycleListData = MutableLiveData<List<OrganCycleInfo>>()
    val organCycleList: LiveData<List<OrganCycleInfo>> = organCycleListData

    // 团课排期
    private val organCycleInitData = MutableLiveData<OrganCycleInit>()
    val organCycleInit: LiveData<OrganCycleInit> = organCycleInitData

    // 团课排期创建
    private val cycleCreatedData = MutableLiveData<Boolean>()
    val cycleCreated: LiveData<Boolean> = cycleCreatedData

    // 团课删除排期
    private val deletedCyclePositionData = MutableLiveData<Int>()
    val deletedCyclePosition: LiveData<Int> = deletedCyclePositionData

    // 添加团长
    private val addedLeaderPositionData = MutableLiveData<Int>()
    val addedLeaderPosition: LiveData<Int> = addedLeaderPositionData

    // 获取团课用户信息
    fun getOrganUserInfo(userId: Int) {
        // No error callback is passed here, so failures go to whatever default request applies,
        // and neither message nor a toast is produced by this method.
        request({
            val response = OrganRepository.getOrganUserInfo(userId)
            if (response.result.code == 0) {
                // Assigning value rather than calling postValue means this block must run on the
                // main thread, as LiveData requires.
                organInfoData.value = response.data
            }
        },
        )
    }

    // 获取团长列表
    fun getOrganLeaders(userId: Int, tenantId: Int, page: Int, pageSize: Int) {
        request({
            val response = OrganRepository.getOrganLeaders(userId, tenantId, page, pageSize)
            if (response.result.code == 0) {
                // The cast assumes the payload is OrganItems; any other type throws instead of
                // emitting.
                organListData.value = (response.data as OrganItems).items
            }
        }, { exception ->
            ToastUtil.showToast(exception.message, getApplication())
            // Null exception messages become an empty string, so message observers always receive
            // a non-null String.
            messageData.value = exception.message ?: ""
        }, isShowDialog = false
        )
    }

    // 获取团课排期列表
    fun getOrganCycles(userId: Int, tenantId: Int, page: Int, pageSize: Int, type: Int = 0) {
        request({
            // The repository takes page and pageSize before tenantId, the reverse of this method's
            // own parameter order.
            val response =
                OrganRepository.getOrganCycles(userId, page, pageSize, tenantId, type)
            if (response.result.code == 0) {
                organCycleListData.value = (response.data as OrganCycles).items
                // The same response also refreshes organInfo, so organInfo observers fire after
                // this call as well as after getOrganUserInfo.
                organInfoData.value = (response.data as OrganCycles).tenantUserVO
            }
        }, { exception ->
            ToastUtil.showToast(exception.message, getApplication())
            messageData.value = exception.message ?: ""
        }, isShowDialog = false
        )
    }

    // 获取学员查询列表
    private val searchUsersData = MutableLiveData<List<SocialUserBean>>()
    val searchUsers: LiveData<List<SocialUserBean>> = searchUsersData

    // 搜索用户
    fun searchUser(
        userId: Int,
        keyword: String,
        page: Int,
        pageSize: Int,
        tenantId: Int,
    ) {
        request({
            // Here tenantId is passed last, matching this method's own parameter order.
            var response = OrganRepository.searchUser(userId, keyword, page, pageSize, tenantId)
            if (response.result.code == 0) {
                searchUsersData.value = (response.data as SearchSocialResponse).users
            }
        }, { exception ->
            ToastUtil.showToast(exception.message, getApplication())
            messageData.value = exception.message ?: ""
        }, isShowDialog = false
        )
    }

    // 删除团长
    private val removedLeaderPositionData = MutableLiveData<Int>()
    val removedLeaderPosition: LiveData<Int> = removedLeaderPositionData

    // 删除团长
    fun delOrganLeader(userId: Int, tenantId: Int, delUserId: Int, position: Int) {
        request({
            var response = OrganRepository.delOrganLeader(userId, tenantId, delUserId)
            if (response.result.code == 0) {
                // The position is never sent to the server. It is echoed back only on success, so
                // a delete at list index 3 emits 3 and the list can drop that row.
                removedLeaderPositionData.value = position
            }
        }, { exception ->
            ToastUtil.showToast(exception.message, getApplication())
            messageData.value = exception.message ?: ""
        }, isShowDialog = false
        )
    }

    // 添加团长
    fun addOrganLeader(
        userId: Int,
        tenantId: Int,
        joinUserId: Int,
        position: Int,
    ) {
        request({
            var response = OrganRepository.addOrganLeader(userId, tenantId, joinUserId)
            if (response.result.code == 0) {
                // As with removal, the emitted index is the caller's own list position, not
                // anything the server returns.
                addedLeaderPositionData.value = position
            }
        }, { exception ->
            ToastUtil.showToast(exception.message, getApplication())
            messageData.value = exception.message ?: ""
        }, isShowDialog = false
        )
    }

    // 删除排期
    fun deleteOrganCycle(userId: Int, configId: Int, position: Int) {
        request({
            var response = OrganRepository.deleteOrganCycle(userId, configId)
            if (response.result.code == 0) {
                // Emits the caller's position only after the server confirms the deletion of
                // configId.
                deletedCyclePositionData.value = position
            }
        }, { exception ->
            ToastUtil.showToast(exception.message, getApplication())
            messageData.value = exception.message ?: ""
        }, isShowDialog = false
        )
    }

    // 创建排期
    fun createOrganCycle(userId: Int, info: OrganCycleInfo) {
        request({
            var response = OrganRepository.createOrganCycle(userId, info)
            if (response.result.code == 0) {
                cycleCreatedData.value = true
            } else {
                // This is the only method that emits on a non-zero code, so observers of
                // cycleCreated can tell a rejected creation from one still pending.
                cycleCreatedData.value = false
            }
        }, { exception ->
            ToastUtil.showToast(exception.message, getApplication())
            messageData.value = exception.message ?: ""
        }, isShowDialog = false
        )
    }

    // 初始化排期
    fun initOrganCycle(userId: Int, tenantId: Int) {
        request({
            val response = OrganRepository.initOrganCycle(userId, tenantId)
            if (response.result.code == 0) {
                // The error callback below only toasts. Unlike the other callbacks, it posts
                // nothing to message.
                organCycleInitData.value = response.data
            }
        }, { exception ->
            ToastUtil.showToast(exception.message, getApplication())
        }, isShowDialog = false
        )
    }
}
