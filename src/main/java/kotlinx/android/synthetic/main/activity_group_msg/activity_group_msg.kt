/*
 * Extension properties give typed access to four views, once per receiver type. An Activity and a
 * Dialog search their own window, while a Fragment searches the root returned by requireView().
 * Every read runs a new findViewById, so nothing is cached and the result reflects the view tree
 * as it is at that moment.
 */
package kotlinx.android.synthetic.main.activity_group_msg

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_group_msg by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.iv_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!

/**
 * requireView() throws IllegalStateException while the fragment has no view, so read this only
 * between onCreateView returning and onDestroyView.
 */
val Fragment.iv_left: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Dialog.iv_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Activity.tb_view: com.flyco.tablayout.SlidingTabLayout
    get() = findViewById<com.flyco.tablayout.SlidingTabLayout>(R.id.tb_view)!!

/**
 * The found view is cast to SlidingTabLayout as the getter returns, so a view of another class
 * under this id ends in ClassCastException rather than a wrong object.
 */
val Fragment.tb_view: com.flyco.tablayout.SlidingTabLayout
    get() = requireView().findViewById<com.flyco.tablayout.SlidingTabLayout>(R.id.tb_view)!!

val Dialog.tb_view: com.flyco.tablayout.SlidingTabLayout
    get() = findViewById<com.flyco.tablayout.SlidingTabLayout>(R.id.tb_view)!!

val Activity.tv_group_notice: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_group_notice)!!

val Fragment.tv_group_notice: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_group_notice)!!

val Dialog.tv_group_notice: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_group_notice)!!

val Activity.vp_view: androidx.viewpager.widget.ViewPager
    get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_view)!!

val Fragment.vp_view: androidx.viewpager.widget.ViewPager
    get() = requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_view)!!

val Dialog.vp_view: androidx.viewpager.widget.ViewPager
    get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_view)!!
