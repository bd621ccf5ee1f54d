/*
 * Extension properties that look up the views of layout activity_diet_plan_detail by R.id on an
 * Activity, a Fragment's view or a Dialog, searching anew on every read and throwing through !!
 * when an id is absent.
 */
package kotlinx.android.synthetic.main.activity_diet_plan_detail

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_diet_plan_detail by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.diet_webview: android.webkit.WebView
    get() = findViewById<android.webkit.WebView>(R.id.diet_webview)!!

/**
 * diet_webview is typed WebView; the getter only finds it, and settings or loaded pages belong to
 * that WebView instance, which the next read returns again while it stays in the tree.
 */
val Fragment.diet_webview: android.webkit.WebView
    get() = requireView().findViewById<android.webkit.WebView>(R.id.diet_webview)!!

val Dialog.diet_webview: android.webkit.WebView
    get() = findViewById<android.webkit.WebView>(R.id.diet_webview)!!

/**
 * fl_bottom and title_layout are typed as the app's MainShadowLayout and CommonTitleLayout; the
 * XML must use those classes or subclasses, or reads throw ClassCastException.
 */
val Activity.fl_bottom: com.calmedor.weightrecord.ui.view.MainShadowLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.MainShadowLayout>(R.id.fl_bottom)!!

val Fragment.fl_bottom: com.calmedor.weightrecord.ui.view.MainShadowLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.MainShadowLayout>(R.id.fl_bottom)!!

val Dialog.fl_bottom: com.calmedor.weightrecord.ui.view.MainShadowLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.MainShadowLayout>(R.id.fl_bottom)!!

/**
 * iv_left is a separate ImageView id from left below; both can sit in the same hierarchy and
 * neither getter finds the other.
 */
val Activity.iv_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Fragment.iv_left: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Dialog.iv_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Activity.title_layout: com.calmedor.weightrecord.ui.view.CommonTitleLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.CommonTitleLayout>(R.id.title_layout)!!

val Fragment.title_layout: com.calmedor.weightrecord.ui.view.CommonTitleLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.CommonTitleLayout>(R.id.title_layout)!!

val Dialog.title_layout: com.calmedor.weightrecord.ui.view.CommonTitleLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.CommonTitleLayout>(R.id.title_layout)!!

val Activity.tv_toast_plan: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_toast_plan)!!

val Fragment.tv_toast_plan: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_toast_plan)!!

val Dialog.tv_toast_plan: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_toast_plan)!!

/**
 * left is a RelativeLayout here, as in activity_body_pic and activity_custom_exercise_data, so
 * importing this package with either of them unqualified makes left ambiguous.
 */
val Activity.left: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.left)!!

val Fragment.left: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.left)!!

val Dialog.left: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.left)!!
