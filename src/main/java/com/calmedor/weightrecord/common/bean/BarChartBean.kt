/*
 * Serializable bar entry: a nullable name with its value, excellent and average floats.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class BarChartBean : Serializable{

    var name   :   String? = null
    var value  :   Float? = null
    var excellentValue  :   Float? = null
    var averageValue  :   Float? = null
}
