/*
 * Turns an emoji type number into a bundled drawable in two steps. getImageUrl remaps types 1 to 9
 * onto a second numbering, and the private getImageFromInterNet picks a local drawable resource
 * for that number through getDrawableCompat. No network access happens, and both steps return null
 * for a null or unmatched number.
 */
package com.calmedor.weightrecord.util

import android.content.Context
import android.graphics.drawable.Drawable
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.drawable.getDrawableCompat

object EmojiUtils {
    // Maps an emoji type to the drawable index used by getImageFromInterNet
    fun getImageUrl(context: Context, type: Int?): Drawable? {
        // Example: type 1 becomes index 8 and yields ic_emoji_like_stac, while type 9 becomes 7
        // and yields ic_emoji_comeon_stac.
        return when (type) {
            1 -> getImageFromInterNet(context, 8)
            2 -> getImageFromInterNet(context, 6)
            3 -> getImageFromInterNet(context, 5)
            4 -> getImageFromInterNet(context, 1)
            5 -> getImageFromInterNet(context, 4)
            6 -> getImageFromInterNet(context, 9)
            7 -> getImageFromInterNet(context, 3)
            8 -> getImageFromInterNet(context, 2)
            9 -> getImageFromInterNet(context, 7)
            else -> null
        }

    }

    /**
     * getImageUrl uses each index from 1 to 9 exactly once, so the remapping is a one-to-one
     * shuffle.
     */
    private fun getImageFromInterNet(context: Context, type: Int?): Drawable? {
        return when (type) {
            1 -> context.getDrawableCompat(R.drawable.ic_emoji_plus_stac)
            2 -> context.getDrawableCompat(R.drawable.face_cry)
            3 -> context.getDrawableCompat(R.drawable.ic_emoji_wuyu_stac)
            4 -> context.getDrawableCompat(R.drawable.ic_emoji_trouble_stac)
            5 -> context.getDrawableCompat(R.drawable.ic_emoji_smart_stac)
            6 -> context.getDrawableCompat(R.drawable.ic_emoji_hug_stac)
            7 -> context.getDrawableCompat(R.drawable.ic_emoji_comeon_stac)
            8 -> context.getDrawableCompat(R.drawable.ic_emoji_like_stac)
            9 -> context.getDrawableCompat(R.drawable.face_angry)
            else -> {
                null
            }
        }
    }


}
