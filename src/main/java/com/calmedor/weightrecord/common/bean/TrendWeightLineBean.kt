/*
 * One dated point on a weight line with its own, average and ideal values; x starts at 0f.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable
import java.util.Date

class TrendWeightLineBean : Serializable{
    var  date :Date ? = null

    var  value :Float ?= null

    var  averageValue :Float?= null

    //理想体重
    var  excellentValue :Float?= null

    var  x = 0f
}
