package com.calmedor.weightrecord.ui.sign.activity

import com.calmedor.weightrecord.ui.adapter.SelectedFoodNewAdapter

/**
 * 选中食物列表适配器
 */
internal val adapter2 = lazy { SelectedFoodNewAdapter() }
