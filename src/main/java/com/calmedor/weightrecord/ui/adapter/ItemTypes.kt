/*
 * Three integer constants, 0 to 2, that name item view types.
 */
package com.calmedor.weightrecord.ui.adapter

object ItemTypes {
    const val ITEM_TYPE_ZERO = 0
    const val ITEM_TYPE_ONE = 1
    const val ITEM_TYPE_TWO = 2
}
