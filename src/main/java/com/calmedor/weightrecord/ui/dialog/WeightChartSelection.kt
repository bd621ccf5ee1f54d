package com.calmedor.weightrecord.ui.dialog

import com.calmedor.weightrecord.db.WeightChart

/**
 * A weight record in the pick list: whether it is picked and whether it is the day's lowest.
 */
class WeightChartSelection {
    var weightChart: WeightChart? = null
    var isSelected = false
    var isLowest = false
}
