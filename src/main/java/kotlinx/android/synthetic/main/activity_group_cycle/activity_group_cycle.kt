/*
 * Exposes the views of layout activity_group_cycle as extension properties on Activity, Fragment
 * and Dialog, and each property resolves its view by R.id on every read with no caching. A read
 * throws if the host has no view with that id or the view is of another class, so the layout must
 * be in place before the first access.
 */
package kotlinx.android.synthetic.main.activity_group_cycle

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_group_cycle by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.bottom_view: com.calmedor.weightrecord.ui.widget.CommonBottomView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.CommonBottomView>(R.id.bottom_view)!!

val Fragment.bottom_view: com.calmedor.weightrecord.ui.widget.CommonBottomView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.CommonBottomView>(R.id.bottom_view)!!

val Dialog.bottom_view: com.calmedor.weightrecord.ui.widget.CommonBottomView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.CommonBottomView>(R.id.bottom_view)!!

val Activity.iv_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Fragment.iv_left: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Dialog.iv_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!

/**
 * rv_view is returned as RecyclerView, so any subclass in the layout passes the cast. The getter
 * only finds the list; it does not set an adapter or layout manager on it.
 */
val Activity.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!

val Fragment.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!

val Dialog.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!

/**
 * The SmartRefreshLayout type comes from the scwang refresh library. This package compiles only
 * while that library is on the classpath, and the layout's tag must name the same class or a
 * subclass.
 */
val Activity.srl_refresh: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.srl_refresh)!!

val Fragment.srl_refresh: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.srl_refresh)!!

val Dialog.srl_refresh: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.srl_refresh)!!

val Activity.tv_auth_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_auth_name)!!

val Fragment.tv_auth_name: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_auth_name)!!

val Dialog.tv_auth_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_auth_name)!!

val Activity.tv_create: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_create)!!

val Fragment.tv_create: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_create)!!

val Dialog.tv_create: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_create)!!

/**
 * Among these four packages, tv_name is declared only in this one, so importing it does not clash
 * with the other layouts' properties the way bottom_view and iv_left do.
 */
val Activity.tv_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_name)!!

val Fragment.tv_name: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_name)!!

val Dialog.tv_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_name)!!
