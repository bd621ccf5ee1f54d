package com.calmedor.weightrecord.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View

object BitmapUtil {

    /**
     * The view drawn on white at its laid-out size, so a shared JPEG has no black where the view
     * is transparent.
     */
    @JvmStatic
    fun viewToWhiteBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }
}
