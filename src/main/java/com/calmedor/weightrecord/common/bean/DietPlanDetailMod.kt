/*
 * Serializable detail module that holds a title, a template name and content. Its TextImageData
 * getters return the title directly and take the type, text, picture and personal profile from
 * content. When content is null, each of those four getters returns null.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.common.bean.interfaces.TextImageData
import java.io.Serializable

class DietPlanDetailMod: Serializable , TextImageData {

    // 内容
    var content: DietPlanDetailModContent? = null

    // 标题
    var title: String? = null

    // 模板
    var template: String? = null

    override fun getTitleValue(): String? {
        return title
    }

    override fun getTypeValue(): String? {
        return content?.type
    }

    override fun getTextValue(): String? {
        return content?.text
    }

    override fun getPicValue(): String? {
        return content?.pic
    }

    override fun getPersonalValue(): DietPlanDetailModContentPersonal? {
        return content?.personal
    }

}
