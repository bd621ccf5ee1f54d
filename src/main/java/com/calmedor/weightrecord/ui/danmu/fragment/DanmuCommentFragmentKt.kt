/*
 * Declares one file-private argument key under the JVM facade name DanmuCommentFragmentKt.
 */
@file:JvmName("DanmuCommentFragmentKt")

package com.calmedor.weightrecord.ui.danmu.fragment

private const val ARG_PARAM1 = "param1"
