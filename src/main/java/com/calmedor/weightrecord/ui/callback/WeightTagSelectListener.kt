package com.calmedor.weightrecord.ui.callback

import com.calmedor.weightrecord.db.WeightTag

/**
 * A weight tag picked in a tag list, with its position.
 */
interface WeightTagSelectListener {
    fun onTagSelected(weightTag: WeightTag, position: Int)
}
