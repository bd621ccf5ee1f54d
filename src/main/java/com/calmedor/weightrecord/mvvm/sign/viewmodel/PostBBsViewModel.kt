/*
 * Turns user posts and records into community posts through SocialRepository and mirrors the
 * server's answer into the local database, reporting outcomes through LiveData. Each public method
 * starts its work with launchGo, passing a main block and a fallback block that posts a fixed
 * network-error text to errorMessageLive. postBBs and submitCard send a DanmuRequest, then write
 * the returned post as JSON into the postBase of the matching SignCard or WeightChart row.
 * postWeightNote builds and saves a new WeightChart from the response. Results go out on a
 * separate stream per caller, and a non-zero server code posts the response message on
 * errorMessageLive.
 */
package com.calmedor.weightrecord.mvvm.sign.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.common.bean.BBsPost
import com.calmedor.weightrecord.common.bean.DanmuRequest
import com.calmedor.weightrecord.common.bean.ImageVerify
import com.calmedor.weightrecord.common.bean.WeightNoteRequest
import com.calmedor.weightrecord.common.bean.WeightNoteResponse
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.model.RelationRecordData
import com.calmedor.weightrecord.mvvm.logic.repository.Repository
import com.calmedor.weightrecord.mvvm.logic.repository.SocialRepository
import com.calmedor.weightrecord.repository.AnalysisStatistics
import com.calmedor.weightrecord.repository.TargetDaysCalculator
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.SignCardFormatter
import com.calmedor.weightrecord.util.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.HashMap

class PostBBsViewModel : KBaseViewModel() {

    /**
     * Unlike the other outputs, this one is exposed as mutable; getSocialAvatarInfo fills it with
     * the repository result's data.
     */
    val imageVerify = MutableLiveData<ImageVerify>()

    /**
     * The Pair's first value is set to true by every write in this class; the second is the
     * server's BBsHomeBean.
     */
    private val homeResult = MutableLiveData<Pair<Boolean, BBsHomeBean>>()
    val homeResultLive: LiveData<Pair<Boolean, BBsHomeBean>> = homeResult

    /**
     * Fed only when postBBs sends a request with punchType 1; punchType 2 goes to homeResult
     * instead.
     */
    private val punchResult = MutableLiveData<Pair<Boolean, BBsHomeBean>>()
    val punchResultLive: LiveData<Pair<Boolean, BBsHomeBean>> = punchResult

    private val errorMessage = MutableLiveData<String>()
    val errorMessageLive: LiveData<String> = errorMessage

    private val weightNoteResult = MutableLiveData<WeightNoteResponse>()
    val weightNoteResultLive: LiveData<WeightNoteResponse> = weightNoteResult

    private val danmuResult = MutableLiveData<Pair<Boolean, DanmuRequest>>()
    val danmuResultLive: LiveData<Pair<Boolean, DanmuRequest>> = danmuResult

    /**
     * Reports whether a stored sign card has content and echoes the request back, so the observer
     * can continue with it.
     */
    fun getSignCardById(
        userId: Int,
        id: Int,
        cardType: Int,
        danmuRequest: DanmuRequest
    ) {
        launchGo({
            withContext(Dispatchers.IO) {
                // The database query runs inside Dispatchers.IO; columns c_04, c_08 and c_02 are
                // matched against cardType, userId and id.
                val signCards = WeightDatabase.getInstance(MainApplication.mContext).getDao(SignCard::class.java).queryBuilder().where()
                    .eq("c_04", cardType)
                    .and()
                    .eq("c_08", userId)
                    .and()
                    .eq("c_02", id).query()
                // When no row matches, nothing is posted and observers get no answer.
                if (signCards != null && signCards.isNotEmpty()) {
                    val card = signCards[0]
                    // Exercise-type cards are judged by their exercises JSON and all others by
                    // foods. For example, a food card whose foods is an empty JSON array posts
                    // Pair(false, request).
                    val empty = if (SignCardFormatter.instance.isExerciseType(cardType)) {
                        StringUtils.isEmptyJsonArray(card.exercises)
                    } else {
                        StringUtils.isEmptyJsonArray(card.foods)
                    }
                    // postValue is used because this line runs on the IO dispatcher.
                    danmuResult.postValue(Pair(!empty, danmuRequest))
                }
            }

        })
    }

    fun getSocialAvatarInfo(userId: Int) {
        launchGo({
            val result = Repository.instance.getImageVerify(userId)
            imageVerify.value = result.data
        })
    }

    /**
     * Sends a post and routes the result by punchType: 1 and 2 skip local storage, while any other
     * value first attaches the returned post to the linked local record.
     */
    fun postBBs(
        danmuRequest: DanmuRequest,
        userId: Int
    ) {
        launchGo({
            val responseBase = SocialRepository.sendDanmu(danmuRequest, userId)
            if (responseBase.result.code == 0) {
                // A null punchType, or any value other than 1 or 2, takes the storage branch
                // below.
                if (danmuRequest.punchType != null && ( danmuRequest.punchType == 2 || danmuRequest.punchType == 1 ) ) {

                    val mapTrack = HashMap<String, String>()
                    mapTrack["cardType"] = "0"
                    mapTrack["punchType"] = danmuRequest.punchType.toString()
                    mapTrack["syncBBS"] = "1"
                    AnalyticsTracker.trackEvent("record",mapTrack)

                    if (danmuRequest.punchType == 1) {
                        punchResult.value = Pair(true,responseBase.data)
                    } else {
                        homeResult.value = Pair(true, responseBase.data)
                    }
                } else {
                    // The linked record comes from the first recordDataSummary entry of the
                    // server's reply; with no entries, the result is emitted without touching the
                    // database.
                    val bbsHomeBean = responseBase.data as BBsHomeBean
                    val recordDataSummary = bbsHomeBean.recordDataSummary
                    if (recordDataSummary == null || recordDataSummary.isEmpty()) {
                        homeResult.value = Pair(true, responseBase.data)
                        return@launchGo
                    }
                    val summary = bbsHomeBean.recordDataSummary!![0]
                    // Type 1000 is stored in the WeightChart table and is keyed by updateTime
                    // rather than by an id.
                    if (summary.recordType != null && summary.recordType == 1000) {
                        val weightDao = withContext(Dispatchers.IO) { WeightDatabase.getInstance(MainApplication.mContext)
                            .getDao(WeightChart::class.java) }
                        val queryBuilder = weightDao.queryBuilder()
                        // recordUniqueId holds seconds, so it is scaled to milliseconds for Date;
                        // for example "1700000000" becomes 1700000000000 ms. The query matches
                        // that time and the User column.
                        val charts = withContext(Dispatchers.IO) { queryBuilder.where().eq(
                            "updateTime",
                            java.util.Date(summary.recordUniqueId!!.toLong() * 1000)
                        ).and().eq("User", userId).query() }
                        if (charts != null && charts.isNotEmpty()) {
                            val weightChart = charts[0]
                            weightChart.postBase = JSON.toJSONString(bbsHomeBean)

                            // homeResult is set only when the update changes at least one row; a
                            // missing chart or a zero-row update emits nothing.
                            if (withContext(Dispatchers.IO) { weightDao.update(weightChart) } > 0) {
                                homeResult.value = Pair(true, responseBase.data)
                            }
                        }
                    } else {
                        val signCardDao = withContext(Dispatchers.IO) { WeightDatabase.getInstance(MainApplication.mContext)
                            .getDao(SignCard::class.java) }
                        // Other record types are found as in getSignCardById, with the summary's
                        // recordType and recordUniqueId as the type and the id.
                        val signCardQuery = withContext(Dispatchers.IO) { signCardDao.queryBuilder().where().eq(
                            "c_04",
                            summary.recordType
                        )
                            .and()
                            .eq("c_08", userId)
                            .and().eq("c_02", summary.recordUniqueId).query() }
                        if (signCardQuery != null && signCardQuery.isNotEmpty()) {
                            val signCard = signCardQuery[0]
                            signCard.postBase = JSON.toJSONString(bbsHomeBean)

                            if (withContext(Dispatchers.IO) { signCardDao.update(signCard) } > 0) {
                                homeResult.value = Pair(true, responseBase.data)
                            }
                        }
                    }
                }
            } else {
                errorMessage.postValue(responseBase.result.msg)
            }
        }, {
            errorMessage.postValue("网络异常")
        })
    }

    /**
     * Saves a weight note to the server, then rebuilds the weight entry locally from the response
     * and emits the response once the local save finishes.
     */
    fun postWeightNote(
        weightNoteRequest: WeightNoteRequest,
        userId: Int
    ) {
        launchGo({
            val responseBase = SocialRepository.postWeightNote(weightNoteRequest, userId)
            if (responseBase.result.code == 0) {

                val response = responseBase.data

                // 成功
                val postBase = response.postBase!!
                // The first relation entry links the note to its record. Its recordUniqueId, in
                // seconds, becomes updateTime, so 1700000000 gives Date(1700000000000).
                val relationRecordData = postBase.relationRecordData!!
                val recordDataSummary = relationRecordData[0]
                val chart = WeightChart()
                chart.weight = response.weight!!
                chart.time = DateUtil.toDate(response.dateNum!!)
                chart.emoji = 0
                chart.dateNum = response.dateNum!!
                chart.userid = UserAccountManager.getInstance().userId
                chart.updateTime = Date(recordDataSummary.recordUniqueId!! * 1000L)

                if(response.postBase!=null){
                    chart.postBase = JSON.toJSONString(response.postBase)
                }

                if(response.postBase?.images!=null&&response.postBase?.images!!.isNotEmpty()){
                    chart.images = JSON.toJSONString(response.postBase?.images)
                }
                if(response.labels!=null&&response.labels!!.isNotEmpty()){
                    chart.labels = JSON.toJSONString(response.labels)
                }

                // A request that carries a post without an id is counted as the first community
                // post of this record.
                if(weightNoteRequest.postBase!=null&&weightNoteRequest.postBase?.id==null){
                    //第一次记录bbs
                    val mapTrack = HashMap<String, String>()
                    mapTrack["cardType"] = "1000"
                    mapTrack["punchType"] = "3"
                    mapTrack["syncBBS"] = "1"
                    AnalyticsTracker.trackEvent("record",mapTrack)
                }

                // time comes from the entry's dateNum and updateTime from the server record. When
                // their days differ, the entry is tracked as a late record and a flag is stored in
                // SpUtils.
                if (DateUtil.isSameDay( chart.time, chart.updateTime)) {
                    AnalyticsTracker.trackSimpleEvent("weight_save")
                } else {
                    // 非当天记录的
                    AnalyticsTracker.trackSimpleEvent("re_weight_save")
                    SpUtils.putBoolean("KEY_USER_RE_RECORD",true)
                }
                chart.isSyno = 2

                // subscribeOn runs the save on the IO scheduler wherever it sits in the chain, and
                // observeOn brings the callback to the main thread, which is why weightNoteResult
                // can be set with value there.
                TargetDaysCalculator().saveChartWithTime(chart.userid, chart)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe {
                        AnalysisStatistics().countWeightChart(chart)
                        weightNoteResult.value = response
                    }
            } else {
                errorMessage.postValue(responseBase.result.msg)
            }
        }, {
            errorMessage.postValue("网络异常")
        })
    }

    /**
     * Emits the card for submitCard's caller after the card's post id has been stored.
     */
    private val signCardResultData = MutableLiveData<SignCard>()
    val signCardResult: LiveData<SignCard> = signCardResultData

    /**
     * Publishes a saved sign card's post (card.postBase, a BBsPost) linked to the card, then keeps
     * the answered post on the card (locally too) and hands the card back; [sync] is kept as the
     * post's syncBBS (1 published to the community).
     */
    fun submitCard(card: SignCard, sync: Boolean) {
        launchGo({
            // When parsing yields null, a fresh BBsPost is used, so the request is built from
            // empty fields.
            val post = JSON.parseObject(card.postBase, BBsPost::class.java) ?: BBsPost()
            val request = DanmuRequest()
            request.id = post.id
            request.text = post.text
            request.images = post.images
            request.tagName = post.tagName
            request.visible = post.visible
            request.commentVisible = post.commentVisible ?: 1
            request.punchType = post.punchType
            request.userid = UserAccountManager.getInstance().userId
            // A post without createTime gets the current time in seconds; for example,
            // 1700000000123 ms becomes 1700000000.
            request.createTime = post.createTime ?: (System.currentTimeMillis() / 1000).toInt()
            // The single relation ties the post to this card by the card's id and card type.
            val relation = RelationRecordData()
            relation.recordUniqueId = card.id
            relation.recordType = card.cardType
            request.relationRecordData = listOf(relation)
            val response = SocialRepository.sendDanmu(request, UserAccountManager.getInstance().userId)
            // A success code with null data counts as failure and posts the server message.
            if (response.result.code == 0 && response.data != null) {
                post.syncBBS = if (sync) 1 else 0
                // Storing the server id means a later submit of the same card sends it back in
                // request.id.
                post.id = response.data!!.id
                card.postBase = JSON.toJSONString(post)
                val signCardDao = WeightDatabase.getInstance(MainApplication.mContext).getDao(SignCard::class.java)
                signCardDao.update(card)
                signCardResultData.postValue(card)
            } else {
                errorMessage.postValue(response.result.msg)
            }
        }, {
            errorMessage.postValue("网络异常")
        })
    }
}
