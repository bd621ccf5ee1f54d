package com.calmedor.weightrecord.ui.dialog

import com.calmedor.weightrecord.db.WeightChart

/**
 * The chart and its target line are selected separately. Both start unselected.
 */
class WeightChartSelection {
    var weightChart: WeightChart? = null
    var chartSelected = false
    var targetSelected = false
}
