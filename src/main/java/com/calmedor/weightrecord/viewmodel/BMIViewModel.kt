package com.calmedor.weightrecord.viewmodel

import androidx.databinding.ObservableField
import com.calmedor.weightrecord.basemvvm.KBaseViewModel

/**
 * The body-index pages (BMI, metabolism, target bullseye): the BMI the page shows and which
 * information is missing for it (the fragments set it as infoState, the bindings read it as
 * infoType).
 */
class BMIViewModel : KBaseViewModel() {

    val bmiValue = ObservableField(0f)

    val infoType = ObservableField(0)

    val infoState: ObservableField<Int>
        get() = infoType
}
