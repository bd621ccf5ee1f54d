/*
 * Declares the public constant MAX_COUNT, set to 140, in the dialog package.
 */
@file:JvmName("DanmuPostDialogFragmentKt")

package com.calmedor.weightrecord.ui.dialog

const val MAX_COUNT = 140
