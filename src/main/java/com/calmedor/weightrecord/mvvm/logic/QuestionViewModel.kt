/*
 * Runs two repository requests through launchRequest with a loading indicator and exposes their
 * outcomes as read-only LiveData. A promotional user list is published only when the result code
 * is 0 and data is non-null. A question upload signals uploadSuccess on code 0 and otherwise posts
 * the server message to errorMessage.
 */
package com.calmedor.weightrecord.mvvm.logic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.UserPromotionalBean
import com.calmedor.weightrecord.mvvm.logic.repository.Repository
import com.calmedor.weightrecord.ui.userguide.bean.UploadingQuestion

class QuestionViewModel : KBaseViewModel() {


    private val mutableErrorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = mutableErrorMessage

    private val mutableUploadSuccess = MutableLiveData<Boolean>()
    val uploadSuccess: LiveData<Boolean> = mutableUploadSuccess

    private val mutablePromotionalUsers = MutableLiveData<List<UserPromotionalBean>>()
    val promotionalUsers: LiveData<List<UserPromotionalBean>> = mutablePromotionalUsers


    /**
     * type defaults to 1. A non-zero code or null data leaves the previous list unchanged and
     * posts no error.
     */
    fun getPromotionalUsers(userId: Int,type: Int = 1){
        launchRequest(block = {
            val serverResponse =
                    Repository.promotionalUsers(userId,type)
            if (serverResponse.result.code ==  0 && serverResponse.data != null){
                mutablePromotionalUsers.value = serverResponse.data
            }
        }, isShowLoading = true)
    }

    fun uploadQuestion(question: UploadingQuestion, userId: Int) {
        launchRequest(block = {
            val serverResponse =
                Repository.uploadQuestion(userId, question)
            if (serverResponse.result.code == 0) {
                mutableUploadSuccess.value = true
            }
            else{
                // A failed upload only emits the message, so uploadSuccess keeps whatever value it
                // held before.
                mutableErrorMessage.value = serverResponse.result.msg
            }
        }, isShowLoading = true)

    }

}
