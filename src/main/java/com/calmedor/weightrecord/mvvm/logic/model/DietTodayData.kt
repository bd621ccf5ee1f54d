/*
 * Bundles sign cards with an optional plan bean and a date.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import com.calmedor.weightrecord.db.SignCard
import java.util.Date

data class DietTodayData (var signCard: List<SignCard>,
                          var planBean: DietPlanBean? = null,
                          var targeTime: Date = Date())
