/*
 * Serializable recommendation entry read by fastjson, where snake_case JSON keys map onto the
 * camel-case color and link fields.
 */
package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class AIRecommendBean() : Serializable {

    /** 跳转或者展示内容的id */
    var id: Int? = null

    /** 推荐的具体文字描述内容 */
    var name: String? = null

    /** 标签文字内容 */
    var mark: String? = null

    /** 颜色 */
    @JSONField(name = "bt_color")
    var btColor: String? = null

    /** Icon 信息 */
    var icon: String? = null

    /** 标题 */
    var title: String? = null

    /** 子标题 */
    var subTitle: String? = null

    /** 触发事件类型 */
    var action: String? = null

    /** 京东信息 */
    @JSONField(name = "jd_url")
    var jdUrl: String? = null

    /** 淘宝信息 */
    @JSONField(name = "taobao_url")
    var taobaoUrl: String? = null

    /** 通用链接信息 */
    @JSONField(name = "common_url")
    var commonUrl: String? = null

    /** 由id、标题和Mark拼接的标识，Mark为空时返回null */
    @JSONField(serialize = false)
    fun getHomeFuncMarkType(): String? {
        // For example, id 5, title Tea and mark hot give 5_Tea_hot. A null id becomes 0, a null
        // title prints as null, and a null or empty mark returns null.
        return if (mark?.isNotEmpty() == true) "${id ?: 0}_${title}_${mark}" else null
    }

}
