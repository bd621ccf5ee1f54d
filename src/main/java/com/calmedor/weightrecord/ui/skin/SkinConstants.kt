/*
 * Holds the skin type codes and a maximum count as compile-time companion constants.
 */
package com.calmedor.weightrecord.ui.skin

class SkinConstants {
    companion object {
        /**
         * 皮肤类型
         */
        const val typeNone = 0
        const val typeFree = 1
        const val typeVip = 2
        const val maxCount = 99999999
    }
}
