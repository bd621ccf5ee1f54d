/*
 * Holds the dialog extra key used to pass a from-type value.
 */
package com.calmedor.weightrecord.ui.dialog

/**
 * 定义dialog中会用到的一些常量key
 */
object DialogExtraKeys{
    const val fromTypeKey = "from_type"
}
