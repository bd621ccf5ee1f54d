/*
 * Subclass that can also override the weight from its own styleable attribute, and keeps its view
 * lookup cache in views2 rather than in the parent's map.
 */
package com.calmedor.weightrecord.ui.widget.font

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.calmedor.weightrecord.R

/**
 * 字体权重 TextView
 */
open class FontWeightValueTextView(
    context: Context,
    attrs: AttributeSet? = null
) : FontWeightTextView(context, attrs) {

    val views2: MutableMap<Int, View> = mutableMapOf()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.FontWeightValueTextView)
        // Runs after the parent's init, so this attribute replaces any weight the parent read, and
        // the fontWeight setter applies it at once.
        if (a.hasValue(0)) {
            fontWeight = a.getInt(0, 400)
        }
        a.recycle()
    }

    override fun clearViews(){
        views2.clear()
    }
    override fun getViewById(resId:Int):View?{
        var fView = views2[resId]
        if(fView == null){
            fView = findViewById(resId)
            if (fView!=null){
                views2[resId] = fView
            }
        }
        return fView
    }
}
