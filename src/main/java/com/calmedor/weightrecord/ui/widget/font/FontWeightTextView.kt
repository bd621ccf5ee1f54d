/*
 * Renders text at a numeric font weight from 1 to 1000. The weight comes from a styleable
 * attribute at construction or is set later through fontWeight. The constructor only stores the
 * value and then calls applyFontWeight, whose self-assignment runs the setter that rebuilds the
 * typeface.
 */
package com.calmedor.weightrecord.ui.widget.font

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IntRange
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.TypefaceCompat
import com.calmedor.weightrecord.R

open class FontWeightTextView @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    companion object {
        /**
         * Sentinel meaning no weight was given, so applyFontWeight leaves the inherited typeface
         * alone.
         */
        private const val UNSET_WEIGHT = -1
    }

    val views: MutableMap<Int, View> = mutableMapOf()

    private var weight: Int = UNSET_WEIGHT
    
    var fontWeight: Int
        get() = weight
        set(@IntRange(from = 1, to = 1000) value) {
            weight = value
            // Rebuilds from the current typeface's family with the new weight and keeps its italic
            // flag, so changing the weight does not drop italics.
            setTypeface(typeface.let {
                TypefaceCompat.create(
                    context,
                    it,
                    value,
                    it.isItalic
                )
            })
        }
    
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.FontWeightTextView)
        // Only store the attribute here; the typeface is applied once by applyFontWeight()
        when {
            // Index 0 wins when both attributes are present; index 1 is only a fallback.
            a.hasValue(0) ->
                weight = a.getInt(0, UNSET_WEIGHT)
            a.hasValue(1) ->
                weight = a.getInt(1, UNSET_WEIGHT)
        }
        a.recycle()
        applyFontWeight()
    }
    
    private fun applyFontWeight() {
        if (fontWeight == UNSET_WEIGHT) {
            return
        }
        fontWeight = fontWeight
    }

    open fun clearViews(){
        views.clear()
    }
    open fun getViewById(resId:Int):View?{
        // Caches found views by id; a miss is not cached, so a later call searches again.
        var fView = views[resId]
        if(fView == null){
            fView = findViewById(resId)
            if (fView!=null){
                views[resId] = fView
            }
        }
        return fView
    }
}
