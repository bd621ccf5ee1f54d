/*
 * Mutable holder for one skin's settings: its name, path, three colors, a drawable resource and an
 * enabled flag.
 */
package com.calmedor.weightrecord.ui.skin

class SkinAttr {
    var skinName: String ?= null
    var skinPath :String? = null
    var colorPrimary: Int ?= 0
    var colorSecondary :Int ?= 0
    var colorAccent :Int ?= 0
    var drawableRes :Int ?= 0
    var enabled :Boolean = false
}
