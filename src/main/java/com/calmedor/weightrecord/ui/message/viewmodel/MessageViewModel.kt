package com.calmedor.weightrecord.ui.message.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.DanmuMessageResponse
import com.calmedor.weightrecord.common.bean.MessageCenterItem
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.common.http.MessageService
import com.calmedor.weightrecord.model.BaseModel
import com.calmedor.weightrecord.model.MessageModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The message centre's data: the kinds of messages with their unread counts
 * (android/message/unreadCount.json) and the messages of one kind, newest first, paged by the id
 * of the last one shown (android/message/list.json).
 */
class MessageViewModel : KBaseViewModel() {

    private val disposables = CompositeDisposable()

    private val messageCenterMutable = MutableLiveData<Pair<List<MessageCenterItem>, Int>>()

    /**
     * first: one row per kind (types 11-15); second: all unread messages.
     */
    val messageCenterLiveData: LiveData<Pair<List<MessageCenterItem>, Int>>
        get() = messageCenterMutable

    private val danmuMessageMutable = MutableLiveData<List<DanmuMessageResponse>>()

    val danmuMessageLiveData: LiveData<List<DanmuMessageResponse>>
        get() = danmuMessageMutable

    fun loadMessageCenter() {
        disposables.add(MessageModel().unreadCount.subscribe({ response ->
            val data = response.data
            if (response.result?.code == 0 && data != null) {
                messageCenterMutable.value = Pair(data.items ?: emptyList(), data.count)
            }
        }, { it.printStackTrace() }))
    }

    /**
     * lastMessageId 0 loads the newest page; type 11 comments and replies, 12 likes, 14 group.
     */
    fun loadMessagePostComments(userId: Int, lastMessageId: Int, type: Int) {
        disposables.add(object : BaseModel() {}.getRetrofitService(MessageService::class.java)
            .getMessageList(userId, lastMessageId, type, PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: HttpResponse<List<DanmuMessageResponse>> ->
                if (response.result?.code == 0) {
                    danmuMessageMutable.value = response.data ?: emptyList()
                }
            }, { it.printStackTrace() }))
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
