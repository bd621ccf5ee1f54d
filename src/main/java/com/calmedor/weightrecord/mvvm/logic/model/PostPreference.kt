package com.calmedor.weightrecord.mvvm.logic.model

import java.io.Serializable

/**
 * The codes run opposite ways: visibility uses 1 for everyone, while the toggles use 0 for on.
 */
class PostPreference : Serializable {
    /** 相册权限    1：所有人可见  2：仅自己可见 */
    var postVisiblePrivacy = 2
    /** 发布权限    1：所有人可见  2：仅自己可见 */
    var diaryVisiblePrivacy = 1
    /** 是否关联打卡数据    0开   1关 */
    var relevancePrivacy = 1
    /** 时间段     0开    1关 */
    var individuation = 1
    /** 自定义分享文案模板（\$字段由当天记录填充），空为未设置 */
    var recordCustomTemplates: String? = null
}
