/*
 * Private string keys for a last danmu id and for refresh and animation flags.
 */
package com.calmedor.weightrecord.ui.danmu.fragment

private const val LAST_DANMU_ID = "lastDanmuId"

private const val NEED_FRESH = "needFresh"

private const val NEED_ANIM = "needAnim"
