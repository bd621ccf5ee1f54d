/*
 * Serializable onboarding state: four flags defaulting to false plus a nullable date number.
 */
package com.calmedor.weightrecord.ui.userguide.bean

import java.io.Serializable

class NewGuideBean : Serializable {
    var guideFinished = false//是否完成引导流程
    var dialogShowed = false//是否弹出过升级弹窗
    var showDateNum : Int? = null//上次弹出提示弹窗时间
    var homeClicked = false//是否点击过页面
    var meClicked = false//是否点击过我的页面
}
