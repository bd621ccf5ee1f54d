/*
 * Resolves the views of the danmu list layout by id on each read, for Activity, Fragment and
 * Dialog receivers, and throws at `!!` when an id is not found. comment is declared as a plain
 * View, so its read never fails a cast, and callers wanting a narrower type must cast it
 * themselves. refresh_layout is a SmartRefreshLayout, cast like the others.
 */
package kotlinx.android.synthetic.main.fragment_danmu_list

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout fragment_danmu_list by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.comment: android.view.View
    get() = findViewById<android.view.View>(R.id.comment)!!

/**
 * Because the declared type is View, only View members are available without a cast at the call
 * site.
 */
val Fragment.comment: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.comment)!!

val Dialog.comment: android.view.View
    get() = findViewById<android.view.View>(R.id.comment)!!

val Activity.danmu_rv: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.danmu_rv)!!

val Fragment.danmu_rv: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.danmu_rv)!!

val Dialog.danmu_rv: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.danmu_rv)!!

/**
 * A view of any class other than SmartRefreshLayout under refresh_layout makes the read throw
 * ClassCastException.
 */
val Activity.refresh_layout: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refresh_layout)!!

val Fragment.refresh_layout: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refresh_layout)!!

val Dialog.refresh_layout: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refresh_layout)!!

val Activity.subtitle: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.subtitle)!!

val Fragment.subtitle: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.subtitle)!!

/**
 * The lookup runs on the dialog's window, so it finds subtitle only after this layout has been set
 * as the dialog's content.
 */
val Dialog.subtitle: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.subtitle)!!
