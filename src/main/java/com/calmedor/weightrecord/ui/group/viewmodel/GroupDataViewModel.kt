/*
 * Holds the form state for creating or editing a group and sends it through GroupRepository,
 * publishing results as LiveData. The setters fill one shared createBean; createGroup then adds
 * the user id and invitation setting and sends a create or an update request, depending on the
 * created flag. On success the returned group goes to createdGroupLive or updatedGroupLive. A
 * failure sets alreadyExistsLive for code 4001, or otherwise sets errorMessageLive and shows a
 * toast.
 */
package com.calmedor.weightrecord.ui.group.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.GroupCreateBean
import com.calmedor.weightrecord.common.bean.GroupItemBean
import com.calmedor.weightrecord.common.bean.GroupSortBean
import com.calmedor.weightrecord.common.http.HttpResultError
import com.calmedor.weightrecord.mvvm.logic.repository.GroupRepository
import com.calmedor.weightrecord.ui.group.component.GroupOrderType
import com.fenvatia.library.util.ToastUtil

class GroupDataViewModel : KBaseViewModel() {


    /**
     * Set only by markCreated; once true, createGroup sends an update instead of a second create.
     */
    private var created = false

    /** The selected entry of inviteList (the auto-invitation setting); sent as index + 1. */
    var inviteSelect: Int = 0

    val createBean = GroupCreateBean()

    val sortList = ArrayList<GroupSortBean>()

    /**
     * Index 2 is selected during init, so sortList must hold at least three entries or that
     * selectSort call fails.
     */
    var sortIndex = 2
        private set

    val inviteList = ArrayList<String>()

    private val switchState = MutableLiveData<Boolean>()
    val switchStateLive: LiveData<Boolean> = switchState

    private val createdGroup = MutableLiveData<GroupItemBean>()
    val createdGroupLive: LiveData<GroupItemBean> = createdGroup

    private val updatedGroup = MutableLiveData<GroupItemBean>()
    val updatedGroupLive: LiveData<GroupItemBean> = updatedGroup

  /**
   * loadDefaults must fill sortList before selectSort reads it; switchState starts false so the
   * default toggle in setSwitchState never sees null.
   */
  init {
        loadDefaults()
        switchState.value = false
    }


    private fun loadDefaults() {

        sortList.addAll(GroupOrderType.getSortBeans())

        selectSort(sortIndex)

        val texts =
            getApplication<Application>().resources.getStringArray(R.array.group_invite).toList()
        inviteList.addAll(texts)
    }


    fun setIcon(icon: String?) {
        createBean.icon = icon
    }

    fun setName(name: String?) {
        createBean.name = name
    }

    fun setVisibleFlag(visible: Boolean) {
        // Visibility maps true to 2 and false to 1, the reverse of the other flags.
        createBean.visible = if (visible) 2 else 1
    }

    fun setIntroduce(introduce: String?) {
        createBean.introduce = introduce
    }

    fun setSupplementFlag(supplement: Boolean) {
        // Here and in the flags below, true is sent as 1 and false as 2.
        createBean.supplement = if (supplement) 1 else 2
    }

    fun setParticipateFlag(participate: Boolean) {
        createBean.participate = if (participate) 1 else 2
    }

    fun setRecruitFlag(recruit: Boolean) {
        createBean.recruit = if (recruit) 1 else 2
    }

    fun setNeedConfirmFlag(needConfirm: Boolean) {
        createBean.needConfirm = if (needConfirm) 1 else 2
    }

    fun setInvitation(invitation: Int) {
        this.inviteSelect = invitation
    }

    fun markCreated() {
        created = true
    }

    /**
     * index must lie within sortList; the chosen entry's type becomes the bean's orderType.
     */
    fun selectSort(index: Int) {
        sortIndex = index
        val item = sortList[index]
        createBean.orderType = item.type
    }


    /**
     * Both update methods publish to updatedGroupLive, so observers cannot tell which one produced
     * a result.
     */
    fun updateGroup(userId: Int, groupUpdateBean: GroupCreateBean, versionCode: Int = 1) {
        launch({

            val update = GroupRepository.updateGroup(userId, versionCode, groupUpdateBean)
            // A non-zero code leaves the LiveData unchanged and shows nothing.
            if (update.result.code == 0) {
                updatedGroup.value = update.data
            }

        }, {
            ToastUtil.showToast(it.message, getApplication())
        }, isShowDialog = false)
    }

    fun updateGroupItem(userId: Int, groupUpdateBean: GroupItemBean, versionCode: Int = 1) {
        launch({

            val update = GroupRepository.updateGroupItem(userId, versionCode, groupUpdateBean)
            if (update.result.code == 0) {
                updatedGroup.value = update.data
            }

        }, {
            ToastUtil.showToast(it.message, getApplication())
        }, isShowDialog = false)
    }

    /**
     * With no argument, the current value is flipped: false becomes true.
     */
    fun setSwitchState(state: Boolean = !switchState.value!!) {
        switchState.value = state
    }

    private val alreadyExists = MutableLiveData<Boolean>()
    val alreadyExistsLive: LiveData<Boolean> = alreadyExists

    private val errorMessage = MutableLiveData<String>()
    val errorMessageLive: LiveData<String> = errorMessage

    // Creates the group, or updates it once it has been marked as created
    fun createGroup(userId: Int, versionCode: Int = 2) {
        createBean.userId = userId
        // The zero-based selection is shifted, so selecting the first inviteList entry (0) sends
        // 1.
        createBean.autoInvitation = inviteSelect + 1
        launch({
            val create = if (!created) {
                GroupRepository.createGroup(userId, versionCode, createBean)
            } else {
                GroupRepository.updateGroup(userId, versionCode, createBean)
            }
            if (create.result.code == 0) {
                createdGroup.value = create.data
            }

        }, {
            // Code 4001 only raises alreadyExistsLive, with no toast; every other error sets
            // errorMessageLive and shows a toast.
            if (it is HttpResultError && it.code == 4001) {
                alreadyExists.value = true
            } else {
                errorMessage.value = it.message
                ToastUtil.showToast(it.message, getApplication())
            }
        }, isShowDialog = false)
    }


    fun release() {

    }

    fun isCreated(): Boolean {
        return created
    }

}
