/*
 * Exposes the refresh layout and the list of fragment_my_liked as properties on Activity, Fragment
 * and Dialog. Each one is looked up by id on every read. A missing id throws NullPointerException
 * through !!.
 */
package kotlinx.android.synthetic.main.fragment_my_liked

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout fragment_my_liked by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.like_refresh: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.like_refresh)!!

/**
 * Every read repeats the search of the view tree, so code that uses it often should keep the
 * result in a local. The Fragment form also throws from requireView() while the fragment has no
 * view.
 */
val Fragment.like_refresh: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.like_refresh)!!

val Dialog.like_refresh: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.like_refresh)!!

val Activity.rv_my_like: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_my_like)!!

val Fragment.rv_my_like: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_my_like)!!

val Dialog.rv_my_like: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_my_like)!!
