/*
 * Runs topic, topic-user and search requests through TopicRepository and publishes their results
 * to screens as read-only LiveData. Each public method wraps one repository call, or two in
 * sequence, in launchRequest and writes the result into a private MutableLiveData only when
 * result.code is 0. A non-zero code leaves the previous value in place and produces no signal.
 * Only getTopicBBsList passes a failure handler, which forwards the exception message to
 * errorMessageLiveData.
 */
package com.calmedor.weightrecord.mvvm.topic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import com.calmedor.weightrecord.mvvm.logic.model.TopicBBsBean
import com.calmedor.weightrecord.mvvm.logic.model.TopicBean
import com.calmedor.weightrecord.mvvm.logic.model.TopicCategory
import com.calmedor.weightrecord.mvvm.logic.repository.TopicRepository

class TopicViewModel : KBaseViewModel() {

    /**
     * Written only by the failure handler in getTopicBBsList, so other requests that throw never
     * reach it.
     */
    private val mErrorMessage = MutableLiveData<String>()
    val errorMessageLiveData: LiveData<String> get() = mErrorMessage

    /**
     * The first element is the search word that produced the results, so an observer can drop
     * results for a word it is no longer showing.
     */
    private val mNamedTopics = MutableLiveData<Pair<String, List<TopicBean>>?>()
    val namedTopicsLiveData: LiveData<Pair<String, List<TopicBean>>?> get() = mNamedTopics

    private val mTopicCategories = MutableLiveData<List<TopicCategory>>()
    val topicCategoriesLiveData: LiveData<List<TopicCategory>> get() = mTopicCategories

    private val mTopicList = MutableLiveData<List<TopicBean>>()
    val topicListLiveData: LiveData<List<TopicBean>> get() = mTopicList

    /**
     * The first element holds the at-user list and the second holds the topic-user list, which is
     * the reverse of the order the requests are made in.
     */
    private val mAllUserLists = MutableLiveData<Pair<List<SocialUserBean>, List<SocialUserBean>>>()
    val userListsLiveData: LiveData<Pair<List<SocialUserBean>, List<SocialUserBean>>>
        get() = mAllUserLists

    private val mSocialUserList = MutableLiveData<List<SocialUserBean>>()
    val socialUserListLiveData: LiveData<List<SocialUserBean>> get() = mSocialUserList

    private val mNamedSocialUsers = MutableLiveData<Pair<String, List<SocialUserBean>>?>()
    val namedSocialUsersLiveData: LiveData<Pair<String, List<SocialUserBean>>?>
        get() = mNamedSocialUsers

    private val mHotTopicList = MutableLiveData<List<TopicBean>>()
    val hotTopicListLiveData: LiveData<List<TopicBean>> get() = mHotTopicList

    private val mMoreHotTopicList = MutableLiveData<List<TopicBean>>()
    val moreHotTopicListLiveData: LiveData<List<TopicBean>> get() = mMoreHotTopicList

    private val mTopicBBs = MutableLiveData<TopicBBsBean>()
    val topicBBsLiveData: LiveData<TopicBBsBean> get() = mTopicBBs

    /**
     * Only ever set to true, so every successful delete emits true again and a failed delete emits
     * nothing.
     */
    private val mDelSuccess = MutableLiveData<Boolean>()
    val delSuccessLiveData: LiveData<Boolean> get() = mDelSuccess

    /**
     * Always asks for the first page; results are published together with word, like
     * listSearchTopicResult.
     */
    fun listSearchAtUserList(userId: Int, word: String) {
        launchRequest {
            TopicRepository.searchAtUserList(userId, word, 1).apply {
                if (result.code == 0) {
                    mNamedSocialUsers.value = Pair(word, data)
                }
            }
        }
    }

    fun listSearchTopicResult(userId: Int, word: String) {
        launchRequest {
            TopicRepository.searchTopicList(userId, word, 1).apply {
                if (result.code == 0) {
                    mNamedTopics.value = Pair(word, data)
                }
            }
        }
    }

    fun listTopicCategory(userId: Int) {
        launchRequest {
            TopicRepository.getTopicCategory(userId, 1).apply {
                if (result.code == 0) {
                    mTopicCategories.value = data
                }
            }
        }
    }

    /**
     * A non-zero result code leaves delSuccessLiveData unchanged rather than posting false.
     */
    fun delRecentRecord(name: String, userId: Int, versionCode: Int) {
        launchRequest {
            TopicRepository.delRecentRecord(name, userId, versionCode).apply {
                if (result.code == 0) {
                    mDelSuccess.value = true
                }
            }
        }
    }

    /**
     * Makes two requests one after the other and publishes them together in one pair, always
     * starting from page 1.
     */
    fun getAllTopicAtUserList(pageSize: Int, userId: Int) {
        launchRequest {
            TopicRepository.getTopicAtUserList(1, pageSize, userId, 1).apply {
                // Both lists are created before any code check, so a failed or empty response
                // still contributes an empty list instead of blocking the emission.
                val topicUsers = mutableListOf<SocialUserBean>()
                val atUsers = mutableListOf<SocialUserBean>()
                if (this.result.code == 0) {
                    data?.let {
                        if (it.isNotEmpty()) {
                            topicUsers.addAll(it)
                        }
                    }
                }
                // This call sits inside the first response's apply, so it starts only after the
                // first request has returned; this inside this block refers to the second
                // response.
                TopicRepository.getAtUserList(userId, 1).apply {
                    if (this.result.code == 0) {
                        data?.let {
                            if (it.isNotEmpty()) {
                                atUsers.addAll(it)
                            }
                        }
                    }
                }

                // Posted whatever the two result codes were. If both requests fail, observers
                // receive two empty lists.
                mAllUserLists.value = Pair(atUsers, topicUsers)
            }
        }
    }

    fun getTopicAtUserList(page: Int, pageSize: Int, userId: Int) {
        launchRequest {
            TopicRepository.getTopicAtUserList(page, pageSize, userId, 1).apply {
                if (result.code == 0) {
                    mSocialUserList.value = data
                }
            }
        }
    }

    /**
     * The second lambda passed to launchRequest is the failure branch. It receives the thrown
     * exception, and its message goes to mErrorMessage.
     */
    fun getTopicBBsList(page: Int, pageSize: Int, topic: String, type: Int, userId: Int) {
        launchRequest({
            TopicRepository.getTopicBBs(page, pageSize, topic, type, userId, 1)
                .apply {
                    if (result.code == 0) {
                        mTopicBBs.value = data
                    }
                }
        }, {
                mErrorMessage.value = it.message
            })
    }

    /**
     * Each call replaces topicListLiveData with a single page, so any accumulation across pages
     * has to happen in the observer.
     */
    fun getTopicListByCategory(category: String, page: Int, pageSize: Int, userId: Int) {
        launchRequest {
            TopicRepository.getTopicListByCategory(category, page, pageSize, userId, 1)
                .apply {
                    if (result.code == 0) {
                        mTopicList.value = data
                    }
                }
        }
    }

    fun listHotTopicList(userId: Int) {
        launchRequest {
            TopicRepository.getHotTopicList(userId, 1).apply {
                if (result.code == 0) {
                    mHotTopicList.value = data
                }
            }
        }
    }

    /**
     * Identical to listHotTopicList except for the repository call and the target LiveData, which
     * lets both lists be observed independently.
     */
    fun listMoreHotTopicList(userId: Int) {
        launchRequest {
            TopicRepository.getMoreHotTopicList(userId, 1).apply {
                if (result.code == 0) {
                    mMoreHotTopicList.value = data
                }
            }
        }
    }

}
