/*
 * Serializable holder pairing float quantiles with string-keyed counts; both fields start null.
 */
package com.calmedor.weightrecord.ui.userguide.bean

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

class BMICompare : Serializable {
    var quantile: ArrayList<Float>? = null
    var seg_bmi_count: HashMap<String, Int>? = null
}
