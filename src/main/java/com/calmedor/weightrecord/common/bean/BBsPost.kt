/*
 * Serializable holder for a post's fields, each nullable so a partly filled post can be
 * represented; the companion supplies integer post-kind codes and two string tags.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.mvvm.logic.model.RelationRecordData

import java.io.Serializable

/**
 * 用户id
 * 创建时间
 * 整数日期
 * 发布类型1弹幕2帖子
 * 内容
 * tagName标签名
 * visible 可见性
 * images图片地址
 * relationRecordData关联的记录数据
 * syncBBs同步到发现页面（广场）
 * syncGroup 同步到社群
 */
class BBsPost : Serializable {
    var id: Int? = null
    var text: String? = null
    var tagName: List<String>? = null
    var commentVisible: Int? = null
    var createTime: Int? = null
    var dateNum: Int? = null
    var images: List<String>? = null
    var punchType: Int? = null
    var relationRecordData: List<RelationRecordData>? = null
    var syncBBS: Int? = null
    var syncGroup: Int? = null
    var userid: Int? = null
    var visible: Int? = null

    companion object {
        /**
         * The class comment lists only kinds 1 and 2; codes 3 to 5 add further kinds alongside
         * them.
         */
        const val DANMU_BBS = 1
        const val ONLY_BBS = 2
        const val WEIGHT_BBS = 3
        const val FOOD_BBS = 4
        const val EXERCISE_BBS = 5

        /**
         * These two tags are strings equal to their own constant names, separate from the integer
         * kinds above.
         */
        const val MAIN_HOME = "MAIN_HOME"
        const val SIGN_RECORD = "SIGN_RECORD"
    }
}
