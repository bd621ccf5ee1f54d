/*
 * Shared do-nothing callback that ignores whatever guide index it receives.
 */
package com.calmedor.weightrecord.ui.trend

internal val ShowGuideIndexListener: (Int) -> Unit = {}
