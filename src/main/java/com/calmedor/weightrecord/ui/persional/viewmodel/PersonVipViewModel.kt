/*
 * Holds the state of the membership screens. Each public method starts a coroutine through
 * KBaseViewModel.launch, which runs a private suspend block. That block calls VipOrderRepository
 * or Repository and, when the response result code is 0, publishes the data to a MutableLiveData
 * exposed as a read-only LiveData. Several blocks also serialize the returned VIP info with
 * fastjson, store it on UserAccountManager's current user and in the account table through
 * AccountModel, and post that write's Boolean result to vipFreeTrialData. Errors thrown inside a
 * block go to the launch error lambda where one is given: some retry using a single shared
 * retryCount, and others write messageData.
 */
package com.calmedor.weightrecord.ui.persional.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.UserPromotionalBean
import com.calmedor.weightrecord.common.bean.VipOrder
import com.calmedor.weightrecord.common.bean.VipOrderHistory
import com.calmedor.weightrecord.common.bean.VipPayOrder
import com.calmedor.weightrecord.common.bean.VipPreOrder
import com.calmedor.weightrecord.common.bean.VipProduct
import com.calmedor.weightrecord.mvvm.logic.model.GiftInfo
import com.calmedor.weightrecord.mvvm.logic.model.VipInfo
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.model.AccountModel
import com.calmedor.weightrecord.mvvm.logic.repository.Repository
import com.calmedor.weightrecord.mvvm.logic.repository.VipOrderRepository
import com.calmedor.weightrecord.ui.vip.VipCountdown
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PersonVipViewModel : KBaseViewModel() {

    /**
     * Set only by getVipLastBlock, and only when the result code is 0.
     */
    private val productMutable = MutableLiveData<VipProduct>()

    val productData: LiveData<VipProduct>
        get() = productMutable


    /**
     * Each getUserVipOrders call replaces the whole list with the requested page instead of
     * appending to what was there.
     */
    private val vipHistoryMutable = MutableLiveData<List<VipOrderHistory>>()

    val vipHistoryData: LiveData<List<VipOrderHistory>>
        get() = vipHistoryMutable

    /**
     * Filled by createVipOrderPayBlock on success; failures reach messageData instead.
     */
    private val payOrderMutable = MutableLiveData<VipPayOrder>()

    val payOrderData: LiveData<VipPayOrder>
        get() = payOrderMutable

    /**
     * Holds the createOrder result, kept apart from orderCreateMutable, which holds the
     * createAliOrder result, so observers of one never receive the other's order.
     */
    private val orderMutable = MutableLiveData<VipOrder>()

    val orderData: LiveData<VipOrder>
        get() = orderMutable

    private val orderCreateMutable = MutableLiveData<VipOrder>()

    val orderCreateData: LiveData<VipOrder>
        get() = orderCreateMutable

    //预创建订单
    private val preOrderMutable = MutableLiveData<VipPreOrder>()

    val preOrderData: LiveData<VipPreOrder>
        get() = preOrderMutable

    /**
     * A null value means failure: getUserVipInfo and refreshUserVipInfo set it to null on a
     * non-zero result code and also from their launch error lambdas.
     */
    private val vipInfoMutable = MutableLiveData<VipInfo>()

    val vipInfoData: LiveData<VipInfo>
        get() = vipInfoMutable

    /**
     * Despite the name, this carries the Boolean returned by AccountModel.updateUserVipInfo,
     * posted by openVipFreeTrial, getUserVipInfoToLocal and activeGiftUser alike.
     */
    private val vipFreeTrialMutable = MutableLiveData<Boolean>()

    val vipFreeTrialData: LiveData<Boolean>
        get() = vipFreeTrialMutable

    /**
     * Backs both intData and freeAdLiveData, so the two expose the same value: the ad-free end
     * time posted by openVipFreeTrialBlock.
     */
    private val intMutable = MutableLiveData<Int>()

    val intData: LiveData<Int>
        get() = intMutable

    /**
     * Receives a server msg, an exception message that may be null, or the fixed retry-exhausted
     * text.
     */
    private val messageMutable = MutableLiveData<String>()

    val messageData: LiveData<String>
        get() = messageMutable

    private val promotionMutable = MutableLiveData<List<UserPromotionalBean>>()

    val promotionData: LiveData<List<UserPromotionalBean>>
        get() = promotionMutable

    // 失败重试计数，最多重试到 3
    private var retryCount = 1

    /**
     * Updated by getUserVipGiftInfoBlock only, and not for type 1 requests.
     */
    private val giftMutable = MutableLiveData<GiftInfo>()

    val giftData: LiveData<GiftInfo>
        get() = giftMutable


    fun getVipLast(productId: Int) {
        // Only the block is passed, so productData changes only after a successful response.
        launch({
            getVipLastBlock(productId)
        })
    }

    fun openVipFreeTrial(type: String, productId: Int) {
        launch({
            openVipFreeTrialBlock(type, productId)
        })
    }

    /**
     * An ad click ([event] "IAdClicked") that earns ad-free time: the ad-free trial
     * (openFreeTrial.d, type adfree, once per user); freeAdLiveData gets its end (epoch seconds).
     */
    val freeAdLiveData: LiveData<Int>
        get() = intMutable

    /**
     * Delegates with type "adfree"; event is not passed on, and userId fills openVipFreeTrial's
     * productId parameter, which then reaches openVipFreeTrialBlock as userId.
     */
    fun reportEvent(event: String, userId: Int) = openVipFreeTrial("adfree", userId)

    fun createVipAliOrder(productId: String, deviceId: Int) {
        launch({
            createVipAliOrderBlock(productId, deviceId)
        }, error = {
            messageMutable.value = it?.message
        })
    }

    fun createVipOrder(productId: String, deviceId: Int) {
        launch({
            createVipOrderBlock(productId, deviceId)
        }, error = {
            messageMutable.value = it?.message
        })
    }

    fun createVipOrderPay(productId: String, deviceId: Int, landingPage: String, orderId: Int, mockPay: Int = 0, promotionCode: Int? = null, payTerminal: String? = null) {
        launch({
            // Arguments are positional: orderId becomes payType, mockPay becomes periodAble,
            // promotionCode becomes srcPage and payTerminal becomes adId. So an orderId of 1
            // selects the "app" pay mode.
            createVipOrderPayBlock(orderId, productId, deviceId, landingPage, mockPay, promotionCode, payTerminal)
        }, error = {
            messageMutable.value = it?.message
        })
    }

    /**
     * 创建预订单
     */
    fun createVipPreOrder(productId: String, deviceId: Int, landingPage: String, promotionCode: Int? = null, payTerminal: String? = null) {
        launch({
            createVipPreOrderBlock(productId, deviceId, landingPage, promotionCode, payTerminal)
        }, error = {
            messageMutable.value = it?.message
        })
    }

    /**
     * 获取用户会员信息
     */
    fun getUserVipInfo(productId: Int) {
        launch({
            getUserVipInfoBlock(productId)
        }, error = {
            vipInfoMutable.value = null
        })
    }

    /**
     * 获取用户会员信息到本地
     */
    fun getUserVipInfoToLocal(userId: Int) {
        launch({
            getUserVipInfoToLocalBlock(userId)
        }, error = {
            if (retryCount < 3) {
                // retryCount starts at 1 and is shared with activeGiftUser. Failures move it 1 to
                // 2 and 2 to 3, giving at most two retries in total, after which the message is
                // shown. Nothing here lowers it again, so later failures of either method go
                // straight to the message.
                retryCount++
                getUserVipInfoToLocal(userId)
            } else {
                messageMutable.value = "网络异常，请重试"
            }
        })
    }

    /**
     * 重新刷新用户会员信息
     */
    fun refreshUserVipInfo(productId: Int) {
        launch({
            refreshUserVipInfoBlock(productId)
        }, error = {
            vipInfoMutable.value = null
        })
    }

    /**
     * 获取用户会员礼包信息
     */
    fun getUserVipGiftInfo(deviceId: Int, action: String, productId: Int? = null, key: String? = null) {
        launch({
            getUserVipGiftInfoBlock(deviceId, action, productId, key)
        })
    }

    /**
     * 激活礼包
     */
    fun activeGiftUser(userId: Int, giftId: Int, giftCode: String) {
        launch({
            activeGiftUserBlock(userId, giftId, giftCode)
        }, error = {
            if (retryCount < 3) {
                // Uses the same counter as getUserVipInfoToLocal, so retries already spent there
                // reduce the retries available here.
                retryCount++
                activeGiftUser(userId, giftId, giftCode)
            } else {
                messageMutable.value = "网络异常，请重试"
            }
        })
    }

    /**
     * currentPage, default 3, is handed to Repository.promotionalUsers as its type argument.
     */
    fun getPromotionalUsers(productId : Int, currentPage: Int = 3) {
        launch({
            getPromotionalUsersBlock(productId, currentPage)
        })
    }

    /**
     * 获取用户会员购买列表
     */
    fun getUserVipOrders(productId : Int, currentPage: Int, pageSize: Int) {
        launch({
            getUserVipOrdersBlock(productId, currentPage, pageSize)
        })
    }

    // The request bodies the public methods run; each publishes only on result code 0 unless
    // noted.

    private suspend fun getVipLastBlock(userId: Int) {
        val response = VipOrderRepository.getVipLast(userId, 1)
        // Any other result code is ignored, so productData keeps its previous value.
        if (response.result.code == 0) productMutable.value = response.data
    }

    private suspend fun openVipFreeTrialBlock(type: String, userId: Int) {
        val response = VipOrderRepository.openVipFreeTrial(type, userId)
        if (response.result.code == 0) {
            // The VIP info is stored on the user and in the account table off the main thread,
            // so the results go out through postValue.
            withContext(Dispatchers.IO) {
                val vipInfo = JSON.toJSONString(response.data)
                UserAccountManager.getInstance().getCurrentUser().vipInfo = vipInfo
                val res = AccountModel().updateUserVipInfo(UserAccountManager.getInstance().getUserId(), vipInfo)
                vipFreeTrialMutable.postValue(res)
                // The end time is posted only when both permissionStatus and adfreePermEndTime are
                // non-null, converted with toInt first. vipFreeTrialData is posted before it
                // either way.
                response.data.permissionStatus?.adfreePermEndTime?.let {
                    intMutable.postValue(it.toInt())
                }
            }
        }
    }

    private suspend fun createVipAliOrderBlock(productId: String, userId: Int) {
        val response = VipOrderRepository.createAliOrder(productId, userId)
        // A non-zero code sends the server message to messageData instead.
        if (response.result.code == 0) {
            orderCreateMutable.value = response.data
        } else {
            messageMutable.value = response.result.msg
        }
    }

    private suspend fun createVipOrderBlock(productId: String, userId: Int) {
        val response = VipOrderRepository.createOrder(productId, userId)
        if (response.result.code == 0) {
            orderMutable.value = response.data
        } else {
            messageMutable.value = response.result.msg
        }
    }

    /**
     * payType picks the pay mode; the remaining values are forwarded unchanged to createOrderPay.
     */
    private suspend fun createVipOrderPayBlock(payType: Int, productId: String, userId: Int, landingPage: String,
                                               periodAble: Int, srcPage: Int?, adId: String?) {
        // Only payType 1 selects "app"; every other value falls back to "wxPay".
        val payMode = if (payType == 1) "app" else "wxPay"
        val response = VipOrderRepository.createOrderPay(productId, userId, landingPage, payMode, periodAble, srcPage, adId)
        if (response.result.code == 0) {
            payOrderMutable.value = response.data
        } else {
            messageMutable.value = response.result.msg
        }
    }

    private suspend fun createVipPreOrderBlock(productId: String, userId: Int, landingPage: String, srcPage: Int?, adId: String?) {
        val response = VipOrderRepository.createPreOrder(productId, userId, landingPage, srcPage, adId)
        // On failure preOrderData keeps its previous value; only messageData changes.
        if (response.result.code == 0) {
            preOrderMutable.value = response.data
        } else {
            messageMutable.value = response.result.msg
        }
    }

    private suspend fun getUserVipInfoBlock(userId: Int) {
        val response = VipOrderRepository.getUserVipInfo(userId)
        // Unlike getUserVipInfoToLocal, this only publishes to observers and writes nothing to the
        // current user or the account table.
        vipInfoMutable.value = if (response.result.code == 0) response.data else null
    }

    private suspend fun getUserVipInfoToLocalBlock(userId: Int) {
        // Reads the same endpoint as getUserVipInfoBlock but stores the result instead of
        // publishing it, and reports the storage result through vipFreeTrialData. A non-zero code
        // does nothing here; only thrown errors reach the retry path.
        val response = VipOrderRepository.getUserVipInfo(userId)
        if (response.result.code == 0) {
            // Stored on the current user and in the account table under the signed-in user's id.
            withContext(Dispatchers.IO) {
                val vipInfo = JSON.toJSONString(response.data)
                UserAccountManager.getInstance().getCurrentUser().vipInfo = vipInfo
                val res = AccountModel().updateUserVipInfo(UserAccountManager.getInstance().getUserId(), vipInfo)
                vipFreeTrialMutable.postValue(res)
            }
        }
    }

    private suspend fun refreshUserVipInfoBlock(userId: Int) {
        // Combines both paths: it updates the cached user string, starts the shared VipCountdown
        // and publishes to vipInfoData, but posts nothing to vipFreeTrialData.
        val info = VipOrderRepository.getUserVipInfo(userId)
        if (info.result.code == 0) {
            val vipInfo = info.data
            val vipInfoString = JSON.toJSONString(vipInfo)
            UserAccountManager.getInstance().currentUser.vipInfo = vipInfoString
            // The countdown is only set for a positive remaining time.
            if (vipInfo != null && (vipInfo.surplusSeconds ?: 0) > 0) {
                // The !! holds because the check above already excludes a null vipInfo and a null
                // surplusSeconds (null counts as 0).
                VipCountdown.instance.setSurplusSeconds(vipInfo.surplusSeconds!!)
            }
            withContext(Dispatchers.Main) {
                // vipInfoString is vipInfo serialized, so storage and observers agree.
                AccountModel().updateUserVipInfo(UserAccountManager.getInstance().getUserId(), vipInfoString)
                vipInfoMutable.postValue(vipInfo)
            }
        } else {
            // A non-zero result code leaves the cached string untouched and hands null to observers.
            vipInfoMutable.value = null
        }
    }

    private suspend fun getUserVipGiftInfoBlock(userId: Int, action: String, type: Int?, step: String?) {
        // A null step is sent as an empty string, so the repository always receives a non-null
        // String.
        val response = Repository.userVipGiftInfo(userId, action, type, step ?: "")
        // Type 1 requests do not update the gift info; a null type does.
        if (response.result.code == 0 && (type == null || 1 != type)) {
            giftMutable.value = response.data
        }
    }

    private suspend fun activeGiftUserBlock(userId: Int, giftId: Int, giftCode: String) {
        // Same storage steps as openVipFreeTrialBlock without the ad-free end time. Success is
        // reported only through vipFreeTrialData, and a non-zero code produces no message.
        val response = Repository.activeGift(userId, giftId, giftCode)
        if (response.result.code == 0) {
            withContext(Dispatchers.IO) {
                // Serialized on the IO dispatcher, together with the account table write.
                val str = JSON.toJSONString(response.data)
                UserAccountManager.getInstance().getCurrentUser().setVipInfo(str)
                val b = AccountModel().updateUserVipInfo(UserAccountManager.getInstance().getUserId(), str)
                vipFreeTrialMutable.postValue(b)
            }
        }
    }

    private suspend fun getPromotionalUsersBlock(userId: Int, type: Int) {
        // The userId parameter here receives getPromotionalUsers' productId, and type receives its
        // currentPage.
        val response = Repository.promotionalUsers(userId, type)
        // Error codes and null data are ignored, so observers keep the previous value.
        if (response.result.code == 0 && response.data != null) {
            promotionMutable.value = response.data
        }
    }

    private suspend fun getUserVipOrdersBlock(userId: Int, page: Int, pageSize: Int) {
        // Non-zero codes are ignored, leaving the previous page in vipHistoryData.
        val response = VipOrderRepository.getUserVipOrders(userId, page, pageSize)
        if (response.result.code == 0) vipHistoryMutable.value = response.data
    }
}
