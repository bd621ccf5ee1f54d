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

class PersonVipViewModel : KBaseViewModel() {

    private val productMutable = MutableLiveData<VipProduct>()

    /**
     * Callers get a read-only view, so only this ViewModel posts values.
     */
    val productData: LiveData<VipProduct>
        get() = productMutable


    private val vipHistoryMutable = MutableLiveData<List<VipOrderHistory>>()

    val vipHistoryData: LiveData<List<VipOrderHistory>>
        get() = vipHistoryMutable

    private val payOrderMutable = MutableLiveData<VipPayOrder>()

    val payOrderData: LiveData<VipPayOrder>
        get() = payOrderMutable

    private val orderMutable = MutableLiveData<VipOrder>()

    val orderData: LiveData<VipOrder>
        get() = orderMutable

    /**
     * createVipAliOrder posts to orderCreateData and createVipOrder posts to orderData, so each
     * caller must observe the matching LiveData.
     */
    private val orderCreateMutable = MutableLiveData<VipOrder>()

    val orderCreateData: LiveData<VipOrder>
        get() = orderCreateMutable

    //预创建订单
    private val preOrderMutable = MutableLiveData<VipPreOrder>()

    val preOrderData: LiveData<VipPreOrder>
        get() = preOrderMutable

    private val vipInfoMutable = MutableLiveData<VipInfo>()

    val vipInfoData: LiveData<VipInfo>
        get() = vipInfoMutable

    private val vipFreeTrialMutable = MutableLiveData<Boolean>()

    val vipFreeTrialData: LiveData<Boolean>
        get() = vipFreeTrialMutable

    private val intMutable = MutableLiveData<Int>()

    val intData: LiveData<Int>
        get() = intMutable

    private val messageMutable = MutableLiveData<String>()

    val messageData: LiveData<String>
        get() = messageMutable

    private val promotionMutable = MutableLiveData<List<UserPromotionalBean>>()

    val promotionData: LiveData<List<UserPromotionalBean>>
        get() = promotionMutable

    // 失败重试计数，最多重试到 3
    private var retryCount = 1

    private val giftMutable = MutableLiveData<GiftInfo>()

    val giftData: LiveData<GiftInfo>
        get() = giftMutable


    fun getVipLast(productId: Int) {
        launch({
            productMutable.value = getVipLastRequest(productId)
        })
    }

    fun openVipFreeTrial(type: String, productId: Int) {
        launch({
            vipFreeTrialMutable.value = openVipFreeTrialRequest(type, productId)
        })
    }

    fun createVipAliOrder(productId: String, deviceId: Int) {
        // messageData may receive null, because the error and its message are both read
        // null-safely.
        launch({
            orderCreateMutable.value = createVipAliOrderRequest(productId, deviceId)
        }, error = {
            messageMutable.value = it?.message
        })
    }

    fun createVipOrder(productId: String, deviceId: Int) {
        launch({
            orderMutable.value = createVipOrderRequest(productId, deviceId)
        }, error = {
            messageMutable.value = it?.message
        })
    }

    /**
     * The parameter order differs from the request call, where orderId comes first.
     */
    fun createVipOrderPay(productId: String, deviceId: Int, landingPage: String, orderId: Int, mockPay: Int = 0, promotionCode: Int? = null, payTerminal: String? = null) {
        launch({
            payOrderMutable.value = createVipOrderPayRequest(orderId, productId, deviceId, landingPage, mockPay, promotionCode, payTerminal)
        }, error = {
            messageMutable.value = it?.message
        })
    }

    /**
     * 创建预订单
     */
    fun createVipPreOrder(productId: String, deviceId: Int, landingPage: String, promotionCode: Int? = null, payTerminal: String? = null) {
        launch({
            preOrderMutable.value = createVipPreOrderRequest(productId, deviceId, landingPage, promotionCode, payTerminal)
        }, error = {
            messageMutable.value = it?.message
        })
    }

    /**
     * 获取用户会员信息
     */
    fun getUserVipInfo(productId: Int) {
        // On failure this posts null, so vipInfoData observers must handle a null VipInfo.
        launch({
            vipInfoMutable.value = getUserVipInfoRequest(productId)
        }, error = {
            vipInfoMutable.value = null
        })
    }

    /**
     * 获取用户会员信息到本地
     */
    fun getUserVipInfoToLocal(userId: Int) {
        launch({
            // The result is not posted to any LiveData, so observers see nothing on success.
            getUserVipInfoToLocalRequest(userId)
        }, error = {
            if (retryCount < 3) {
                // retryCount starts at 1 and is never reset, so this allows at most two retries.
                // It is shared with activeGiftUser, so retries used by either method reduce those
                // left for the other.
                retryCount++
                getUserVipInfoToLocal(userId)
            } else {
                // Only the last failed attempt posts a message; the earlier failures retry without
                // telling observers.
                messageMutable.value = "网络异常，请重试"
            }
        })
    }

    /**
     * 重新刷新用户会员信息
     */
    fun refreshUserVipInfo(productId: Int) {
        // Like getUserVipInfo, a failure posts null to vipInfoData.
        launch({
            vipInfoMutable.value = refreshUserVipInfoRequest(productId)
        }, error = {
            vipInfoMutable.value = null
        })
    }

    /**
     * 获取用户会员礼包信息
     */
    fun getUserVipGiftInfo(deviceId: Int, action: String, productId: Int? = null, key: String? = null) {
        launch({
            giftMutable.value = getUserVipGiftInfoRequest(deviceId, action, productId, key)
        }, isSilently = true)
    }

    /**
     * 激活礼包
     */
    fun activeGiftUser(userId: Int, giftId: Int, giftCode: String) {
        launch({
            // Success posts nothing; only a final failure reaches messageData.
            activeGiftUserRequest(userId, giftId, giftCode)
        }, error = {
            if (retryCount < 3) {
                // This uses the same retryCount as getUserVipInfoToLocal, so a failure there
                // leaves fewer retries here for the life of this ViewModel.
                retryCount++
                activeGiftUser(userId, giftId, giftCode)
            } else {
                messageMutable.value = "网络异常，请重试"
            }
        })
    }

    fun getPromotionalUsers(productId : Int, currentPage: Int = 3) {
        launch({
            promotionMutable.value = getPromotionalUsersRequest(productId, currentPage)
        }, isSilently = true)
    }

    /**
     * 获取用户会员购买列表
     */
    fun getUserVipOrders(productId : Int, currentPage: Int, pageSize: Int) {
        launch({
            vipHistoryMutable.value = getUserVipOrdersRequest(productId, currentPage, pageSize)
        })
    }

}
