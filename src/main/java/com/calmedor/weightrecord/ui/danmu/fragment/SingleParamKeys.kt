/*
 * Private string key for a single fragment parameter.
 */
package com.calmedor.weightrecord.ui.danmu.fragment

private const val PARAM1 = "param1"
