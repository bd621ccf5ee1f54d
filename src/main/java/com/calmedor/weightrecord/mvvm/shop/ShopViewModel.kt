/*
 * Fetches the goods list and the home post list through Repository and exposes each as read-only
 * LiveData backed by a private mutable field. Each request method hands its call to the base
 * request helper. A result code of 0 publishes the returned data, and any other code posts the
 * result message instead. Both methods share one error stream, so an observer cannot tell which
 * call failed.
 */
package com.calmedor.weightrecord.mvvm.shop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.GoodBean
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.repository.Repository

/**
 * 描述：商品与首页帖子接口请求
 */
class ShopViewModel : KBaseViewModel() {

     private val errorMessage = MutableLiveData<String>()
     val errorMessageLiveData: LiveData<String> get() = errorMessage

    private val goodsList = MutableLiveData<List<GoodBean>>()
    val goodsListLiveData: LiveData<List<GoodBean>> get() = goodsList


    private val homeBbsList = MutableLiveData<List<BBsHomeBean>>()
    val homeBbsListLiveData: LiveData<List<BBsHomeBean>> get() = homeBbsList

    /**
     * 获取商品列表
     */
    fun listGoods(userId: Int, versionCode: Int) {
        request ({
            Repository.listGoods(userId, versionCode).run {
                if (result.code == 0) {
                    // Assigning value replaces the whole list, so a later call overwrites earlier
                    // results rather than appending to them.
                    goodsList.value = data
                }  else {
                    errorMessage.value = result.msg
                }
            } }
        )
    }

    /**
     * 获取首页帖子列表
     */
    fun listHomeBBsList(userId: Int, versionCode: Int) {
        request ({
            Repository.listBbsHome(userId, versionCode).run {
                if (result.code == 0) {
                    homeBbsList.value = data
                }  else {
                    errorMessage.value = result.msg
                }
            } }
        )

    }

}
