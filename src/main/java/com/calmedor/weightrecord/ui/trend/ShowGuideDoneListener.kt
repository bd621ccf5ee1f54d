/*
 * Shared do-nothing callback used where a guide-finished listener is expected.
 */
package com.calmedor.weightrecord.ui.trend

internal val ShowGuideDoneListener: () -> Unit = {}
