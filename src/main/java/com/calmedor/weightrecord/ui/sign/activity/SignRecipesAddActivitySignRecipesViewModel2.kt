package com.calmedor.weightrecord.ui.sign.activity

import com.calmedor.weightrecord.ui.sign.viewmodel.SignRecipesViewModel

// 打卡食谱
internal val signRecipesViewModel2 = lazy { SignRecipesViewModel() }
