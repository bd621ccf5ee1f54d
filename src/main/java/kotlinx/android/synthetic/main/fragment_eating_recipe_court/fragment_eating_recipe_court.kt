/*
 * Exposes the two views of the fragment_eating_recipe_court layout, a RecyclerView and a
 * SmartRefreshLayout, as non-null getters on Activity, Fragment and Dialog that run findViewById
 * on every read.
 */
package kotlinx.android.synthetic.main.fragment_eating_recipe_court

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout fragment_eating_recipe_court by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!

val Fragment.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!

val Dialog.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!

/**
 * SmartRefreshLayout is from the com.scwang.smart.refresh library. The getter neither starts nor
 * stops refreshing; it fails only when srl_refresh is missing or is of another class.
 */
val Activity.srl_refresh: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.srl_refresh)!!

val Fragment.srl_refresh: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.srl_refresh)!!

val Dialog.srl_refresh: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.srl_refresh)!!
