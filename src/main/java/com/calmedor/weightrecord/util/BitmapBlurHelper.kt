/*
 * Blurs a bitmap by first shrinking it by a scale factor and then running RenderScript's intrinsic
 * blur over the smaller copy. The smaller, blurred copy is what comes back, and the source bitmap
 * is never written to.
 */
package com.calmedor.weightrecord.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import kotlin.math.roundToInt

/**
 * Bitmap模糊处理
 */
class BitmapBlurHelper {
    /**
     * The result has the scaled size, e.g. a 400×300 source with scale 0.25 gives a 100×75 bitmap.
     * ScriptIntrinsicBlur.setRadius accepts only radii above 0 and up to 25.
     */
    @SuppressLint("NewApi")
    fun blurBitmap(context: Context, source: Bitmap, radius: Int, scale: Float): Bitmap {

        //将缩小后的图片做为预渲染的图片
        val inputBmp =
            Bitmap.createScaledBitmap(source, (source.width * scale).roundToInt(), (source.height * scale).roundToInt(), false)

        //创建RenderScript内核对象
        val rs = RenderScript.create(context)
        //创建一个模糊效果的RenderScript的工具对象
        val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))

        //使用Allocation分配输入和输出内存
        val tmpIn = Allocation.createFromBitmap(rs, inputBmp)
        // The output allocation takes the input's type, so its size and element match and copyTo
        // can write straight back into inputBmp.
        val tmpOut = Allocation.createTyped(rs, tmpIn.type)

        //设置渲染的模糊程度
        blurScript.setRadius(radius.toFloat())
        //设置blurScript对象的输入内存
        blurScript.setInput(tmpIn)
        //将输出数据保存到输出内存中
        blurScript.forEach(tmpOut)

        //将输出内存中的数据拷贝回图片
        tmpOut.copyTo(inputBmp)

        //销毁
        rs.destroy()
        return inputBmp
    }
}
