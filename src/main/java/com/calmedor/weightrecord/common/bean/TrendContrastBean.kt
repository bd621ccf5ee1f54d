/*
 * Pairs a title with three text values and three matching Float scales, plus two flags that start
 * false.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class TrendContrastBean : Serializable {

    var title: String? = null

    var excellentValue :String ? = null

    var averageValue :String? = null

    var value :String? = null

    var excellentScale : Float ? = null

    var averageScale : Float?= null

    var scale : Float ? = null

    var isWeight =false

    var isShowUnit = false
}
