package com.calmedor.weightrecord.ui.userguide.viewholder

import java.io.Serializable

/**
 * One option of an onboarding question. The option screens name its fields differently
 * (checked/selected, title/text/content), so the aliases read and write the same values.
 */
class QuestionItem : Serializable {
    var isSelected = false
    var isChecked: Boolean
        get() = isSelected
        set(value) {
            isSelected = value
        }
    var content: String? = null
    var text: String?
        get() = content
        set(value) {
            content = value
        }
    var title: String?
        get() = content
        set(value) {
            content = value
        }
    /** 1-based option id reported as the answer */
    var value: Int? = null
}
