/*
 * Exposes three views of fragment_my_comment as properties on Activity, Fragment and Dialog. Each
 * getter searches the view tree by id on every read and caches nothing. Every getter ends in !!,
 * so an id missing from the receiver's current content throws NullPointerException instead of
 * returning null.
 */
package kotlinx.android.synthetic.main.fragment_my_comment

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout fragment_my_comment by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.rv_my_comment: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_my_comment)!!

/**
 * requireView() throws IllegalStateException before the fragment has created its view or after the
 * view is destroyed.
 */
val Fragment.rv_my_comment: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_my_comment)!!

val Dialog.rv_my_comment: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_my_comment)!!

val Activity.srl_my_comment: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.srl_my_comment)!!

val Fragment.srl_my_comment: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.srl_my_comment)!!

val Dialog.srl_my_comment: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.srl_my_comment)!!

/**
 * This view is typed only as View, so callers must cast it to use anything beyond View's own API.
 * The fragment_search package has a property with the same name, and the import decides which one
 * applies.
 */
val Activity.sure: android.view.View
    get() = findViewById<android.view.View>(R.id.sure)!!

val Fragment.sure: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.sure)!!

val Dialog.sure: android.view.View
    get() = findViewById<android.view.View>(R.id.sure)!!
