/*
 * Keeps the signed-in user's group as JSON in AccountPrefs and answers membership and ownership
 * questions from that cache alone. updateGroupInfoFromNet is the only method that writes the
 * cache. The refresh helpers and the 4005 error handler call it under different joinStatus
 * conditions, and it rewrites the cache asynchronously, so reads made right after a refresh still
 * see the old value.
 */
package com.calmedor.weightrecord.ui.group.component

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.common.bean.GroupItemBean
import com.calmedor.weightrecord.common.http.HttpResultError
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository
import com.fenvatia.library.util.ToastUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LocalGroupConfig {
    /**
     * Returns null when nothing is stored, and JSON parse failures are thrown to the caller.
     */
    fun getCachedGroup() : GroupItemBean? {
        val json = AccountPrefs.getGroupInfo()
        if (json.isNullOrEmpty()) {
            return null
        }
        return JSON.parseObject(json, GroupItemBean::class.java)
    }

    fun isJoined(): Boolean {
        val group = getCachedGroup()?:return false
        // Only a joinStatus of exactly 1 counts as joined, so null or any other value gives false.
        return group.joinStatus != null && group.joinStatus == 1
    }

    fun isOwner(): Boolean {
        val group = getCachedGroup()?:return false
        // Returns false when no group is cached. Otherwise it returns true only if the current
        // user id equals the group's userId.
        return UserAccountManager.getInstance().getUserId() == group.userId
    }

    // Refreshes when no group is cached or the cached group is joined
    private fun refreshIfJoined() {
        if(!UserAccountManager.getInstance().isLogin()) return
        val group = getCachedGroup()
        if (group == null || group.joinStatus == 1){
            updateGroupInfoFromNet()
        }
    }

    // Refreshes when no group is cached or the cached join status is 0
    fun refreshIfPending() {
        if(!UserAccountManager.getInstance().isLogin()) return
        val group = getCachedGroup()
        if (group == null || group.joinStatus == 0){
            updateGroupInfoFromNet()
        }
    }

    fun handleGroupError(e: Exception) {
        if (e is HttpResultError) {
            // Only an HttpResultError with code 4005 is handled: it shows the server message and
            // refreshes when the cached group is joined or absent. Every other exception is
            // ignored here.
            if (e.code == 4005) {
                ToastUtil.showToast(e.msg, MainApplication.mContext)
                refreshIfJoined()
            }
        }
    }

    fun updateGroupInfoFromNet() {
        if(!UserAccountManager.getInstance().isLogin()) return
        // Launched on GlobalScope, so it is not tied to any screen's lifecycle and callers cannot
        // wait for it.
        GlobalScope.launch {
            try {
                val api = GroupRepository.getGroupInfo(UserAccountManager.getInstance().getUserId())
                // The cache is overwritten only for result code 0 with non-null data, so other
                // responses leave the old cache in place.
                if (api.result.code == 0) {
                    api.data?.run {
                        AccountPrefs.setGroupInfo(JSON.toJSONString(this))
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
