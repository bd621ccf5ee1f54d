/*
 * Private string keys for two fragment parameters.
 */
package com.calmedor.weightrecord.ui.danmu.fragment

private const val PARAM1 = "param1"
private const val PARAM2 = "param2"
