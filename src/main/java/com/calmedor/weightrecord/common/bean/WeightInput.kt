/*
 * Serializable data holder pairing a weight value with its original value and unit, an optional
 * date and a matched flag.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable
import java.util.Date

data class WeightInput(
    val value: Double,
    val originalValue: Double,
    val originalUnit: String?,
    val date: Date?,
    val matched: Boolean
): Serializable
