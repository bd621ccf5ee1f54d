/*
 * Describes one share template option: name, type, normal and selected resources, and a flag.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class ShareTabTemplate : Serializable {

    //分享模板名称
    var templateName: String? = null

    //分享模板类型
    var templateType: Int? = null

    //分享模板资源
    var templateRes: Int? = null

    //分享模板选中资源
    var templateResOn: Int? = null

    var showRedHot: Boolean = false
}
