/*
 * Serializable request bean for a post, mostly nullable, with comment visibility defaulting to 1
 * and status to 0. The companion factory rebuilds a request from a BBsHomeBean by copying images,
 * visibility, type, text and id, and by reducing each record summary to its unique id and type.
 * The weight, target, sex and year fields are left null on that path.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.model.RelationRecordData

import java.io.Serializable
import java.util.ArrayList

class DanmuRequest : Serializable {
    var commentVisible: Int? = 1 //评论1所有人2自己

    var createTime: Int? = null //首次创建日期
    var dateNum: Int? = null //初始化日期
    var id: Int? = null

    //图片地址
    var images: List<String>? = null

    var initialWeight: Float? = null //初始化体重
    var punchType: Int? = null

    //日期
    var recordDay: Int? = null

    //记录数据
    var relationRecordData: List<RelationRecordData>? = null
    var sex: Int? = null //0-男（male），1 -女（female）

    //标签名
    var tagName: List<String>? = null
    var targetProgress: Int? = null //目标进度

    //目标类型0减肥模式1增肥模式2维持模式3减脂模式
    var targetType: Int? = null

    //Text
    var text: String? = null
    var userid: Int? = null
    //visible：可见性:1所有人2关注人3自己
    var visible: Int? = null

    var weight: Float? = null //当前体重

    var weightChange: Float? = null //体重改变
    var year: Int? = null
    var status: Int? = 0 //请求状态

    companion object {
        /**
         * A fixed version id lets Java serialization keep reading stored instances after
         * compatible field changes.
         */
        private const val serialVersionUID = 1L

        fun fromBbsDetail(bbsDetail: BBsHomeBean): DanmuRequest {
            val result = DanmuRequest()
            result.images = bbsDetail.images
            result.visible = bbsDetail.visible
            result.punchType = bbsDetail.punchType
            val recordDataSummary = bbsDetail.recordDataSummary
            // If the summary is null, relationRecordData stays null rather than becoming an empty
            // list; an empty summary gives an empty list.
            if (recordDataSummary != null) {
                val relationRecordData = ArrayList<RelationRecordData>()
                recordDataSummary.forEach { i ->
                    val item = RelationRecordData()
                    item.recordUniqueId = i.recordUniqueId
                    item.recordType = i.recordType
                    relationRecordData.add(item)
                }
                result.relationRecordData = relationRecordData
            }
            result.text = bbsDetail.text
            // The user id comes from the current account, not from bbsDetail, so the request
            // belongs to whoever is signed in.
            result.userid = UserAccountManager.getInstance().getUserId()
            // dateNum is filled from the source's createTime, while this class's own createTime
            // stays null.
            result.dateNum = bbsDetail.createTime
            result.id = bbsDetail.id
            return result
        }
    }
}
