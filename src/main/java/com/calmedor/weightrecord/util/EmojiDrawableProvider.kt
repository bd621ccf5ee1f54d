/*
 * Turns a numeric type into an emoji drawable in two steps. The public function reorders types 1
 * to 9 into icon indices, and the private one maps each index to a drawable resource. A null type
 * or one outside 1 to 9 yields null.
 */
package com.calmedor.weightrecord.util

import android.content.Context
import android.graphics.drawable.Drawable
import com.calmedor.weightrecord.R

object EmojiDrawableProvider {
    fun getEmojiDrawable(context: Context, type: Int?): Drawable? {
        // Each of the nine types lands on a different index, so every icon is reachable once. For
        // example, type 1 gives index 8, which is ic_emoji_like_stac, and type 9 gives index 7,
        // which is ic_emoji_comeon_stac.
        return when (type) {
            1 -> resolveEmojiDrawable(context, 8)
            2 -> resolveEmojiDrawable(context, 6)
            3 -> resolveEmojiDrawable(context, 5)
            4 -> resolveEmojiDrawable(context, 1)
            5 -> resolveEmojiDrawable(context, 4)
            6 -> resolveEmojiDrawable(context, 9)
            7 -> resolveEmojiDrawable(context, 3)
            8 -> resolveEmojiDrawable(context, 2)
            9 -> resolveEmojiDrawable(context, 7)
            else -> null
        }
    }

    // Maps an icon index to its emoji drawable
    private fun resolveEmojiDrawable(context: Context, type: Int?): Drawable? {
        return when (type) {
            1 -> context.getDrawable(R.drawable.ic_emoji_plus_stac)
            2 -> context.getDrawable(R.drawable.face_cry)
            3 -> context.getDrawable(R.drawable.ic_emoji_wuyu_stac)
            4 -> context.getDrawable(R.drawable.ic_emoji_trouble_stac)
            5 -> context.getDrawable(R.drawable.ic_emoji_smart_stac)
            6 -> context.getDrawable(R.drawable.ic_emoji_hug_stac)
            7 -> context.getDrawable(R.drawable.ic_emoji_comeon_stac)
            8 -> context.getDrawable(R.drawable.ic_emoji_like_stac)
            9 -> context.getDrawable(R.drawable.face_angry)
            else -> null
        }
    }
}
