/*
 * Carries one weight record as received from the server: the weight and its changes, body fat,
 * text, labels, the attached post, a comparison photo and the start value, start date and day
 * count of the period. It implements Serializable. toWeightNoteRequest copies part of it into a
 * new WeightNoteRequest so the same record can be sent again.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.db.ContrastPhotoBean

import java.io.Serializable

class WeightNoteResponse : Serializable {
    var contrastTagName: String? = null

    var contrastPhoto: ContrastPhotoBean? = null
    var prevWeightChange: Float? = null

    var createTime: Int? = null // 创建时间
    var dateNum: Int? = null
    var fat: Float? = null // 体脂率
    var id: Int? = null
    var tagName: String? = null
    var text // 内容
            : String? = null
    /**
     * 重量标签列表
     */
    var labels: List<WeightLabel>? = null
    var sourceName // 编辑来源名称
            : String? = null
    var postBase: BBsPost? = null

    var userId: Int? = null
    var weight // 当前值
            : Float? = null
    var weightChange // 当天变化
            : Float? = null

    var startWeight: Float? = null //开始值
    var startDateNum: Int? = null
    var totalDay: Int? = null
    /** The same record as a request, to post it again. */
    fun toWeightNoteRequest(): WeightNoteRequest {
        // Only creation time, date number, labels, post, tag name, user id and weight are copied;
        // id, fat, text and all change and start fields stay unset on the request.
        val request = WeightNoteRequest()
        request.createTime = createTime
        request.dateNum = dateNum
        request.labels = labels
        request.postBase = postBase
        // Taken from the post's images, so selectPhoto is null whenever postBase is null.
        request.selectPhoto = postBase?.images
        request.tagName = tagName
        request.userId = userId
        request.weight = weight
        return request
    }

    /**
     * Leaves out contrastTagName, prevWeightChange, weightChange and totalDay.
     */
    override fun toString(): String {
        return "WeightNoteResponse(contrastPhoto=$contrastPhoto, createTime=$createTime, dateNum=$dateNum, fat=$fat, id=$id, tagName=$tagName, text=$text, labels=$labels, sourceName=$sourceName, postBase=$postBase, userId=$userId, weight=$weight, startWeight=$startWeight, startDateNum=$startDateNum)"
    }


}
