/*
 * Declares two file-private argument keys under the JVM facade name DanmuLikeFragmentKt.
 */
@file:JvmName("DanmuLikeFragmentKt")

package com.calmedor.weightrecord.ui.danmu.fragment

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
