/*
 * Bundles an optional target plan bean with an optional target score bean.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class UserTargetMedalData :Serializable{

    var userTargetPlanBean:UserTargetPlanBean?=null

    var userTargetScoreBean:UserTargetScoreBean?=null
}
