/*
 * Holds fasting reminder and display switches as integer flags. Fasting counts as open unless
 * showFasting is 2, and push is on only when fastingPushSwitch is 1.
 */
package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class FastingSettingBean :Serializable{
    var fastingStartSwitch = 0
    var fastingEndSwitch = 0
    var fastingHalfSwitch = 0
    var fastingStartBeforeSwitch = 0
    var fastingEndBeforeSwitch = 0
    var fastingExceedSwitch = 0
    var showFasting = 0
    var fastingPushSwitch = 0

    /**
     * 是否开启断食
     */
    @JSONField(serialize = false)
    fun  isOpenFasting() = showFasting!=2
    /**
     * 是否开启断食推送
     */
    @JSONField(serialize = false)
    fun  isOpenFastingPush() = fastingPushSwitch ==1
}
