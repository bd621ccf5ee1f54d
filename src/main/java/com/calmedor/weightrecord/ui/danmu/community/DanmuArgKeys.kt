/*
 * Holds two private argument key strings, usable only inside this object.
 */
package com.calmedor.weightrecord.ui.danmu.community

object DanmuArgKeys {
    private const val ARG_PARAM1 = "param1"
    private const val ARG_PARAM2 = "param2"
}
