package com.calmedor.weightrecord.ui.sign.activity

import com.calmedor.weightrecord.ui.recipes.viewmodel.DietPlanViewModel

// 饮食计划表
internal val dietPlanViewModel2 = lazy { DietPlanViewModel() }
