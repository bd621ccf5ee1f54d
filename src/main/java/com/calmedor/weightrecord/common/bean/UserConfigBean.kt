/*
 * Bundles three nullable config objects, each paired with a String hash field named after it; all
 * six properties start as null.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class UserConfigBean:Serializable {

    //vip全配置信息
    var vipOptionConfig: VipProductGather? = null
    //启动图等信息
   var appBannerResponse : HomeBannerEntry ? = null
    //应用配置信息
    var appOnlineConfig : AppOnlineConfigResponse ? = null

    var vipOptionConfigHash:String ? = null

    var appBannerResponseHash:String ? = null

    var appOnlineConfigHash:String ? = null

}
