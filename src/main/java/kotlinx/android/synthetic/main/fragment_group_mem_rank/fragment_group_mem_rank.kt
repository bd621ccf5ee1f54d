/*
 * Binds the two views of the fragment_group_mem_rank layout, a RecyclerView and a
 * SmartRefreshLayout, to non-null getters on Activity, Fragment and Dialog, each doing a fresh
 * lookup by id.
 */
package kotlinx.android.synthetic.main.fragment_group_mem_rank

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout fragment_group_mem_rank by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.rv_group_mem_rank: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_group_mem_rank)!!

val Fragment.rv_group_mem_rank: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_group_mem_rank)!!

val Dialog.rv_group_mem_rank: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_group_mem_rank)!!

/**
 * The refresh layout here is under sl_refresh, not srl_refresh as in fragment_eating_recipe_court.
 * The two getters are therefore not interchangeable between these layouts.
 */
val Activity.sl_refresh: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.sl_refresh)!!

val Fragment.sl_refresh: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.sl_refresh)!!

val Dialog.sl_refresh: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.sl_refresh)!!
