/*
 * Typed lookups for the trend center layout: two AppCompatImageViews, a SlidingTabLayout and a
 * ViewPager. Each getter calls findViewById on its receiver at each read. The tab layout and pager
 * read twice are the same view only while the layout has not been replaced, and !! throws
 * NullPointerException on a missing id.
 */
package kotlinx.android.synthetic.main.fragment_trend_center

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout fragment_trend_center by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.iv_search_ai: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_search_ai)!!

val Fragment.iv_search_ai: androidx.appcompat.widget.AppCompatImageView
    get() = requireView().findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_search_ai)!!

/**
 * The Dialog form finds nothing until the dialog's content view is set.
 */
val Dialog.iv_search_ai: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_search_ai)!!

val Activity.iv_share: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_share)!!

val Fragment.iv_share: androidx.appcompat.widget.AppCompatImageView
    get() = requireView().findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_share)!!

val Dialog.iv_share: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_share)!!

/**
 * The tab layout and the pager are looked up separately, so anything that links them needs both
 * reads made on the same receiver.
 */
val Activity.tb_view: com.flyco.tablayout.SlidingTabLayout
    get() = findViewById<com.flyco.tablayout.SlidingTabLayout>(R.id.tb_view)!!

val Fragment.tb_view: com.flyco.tablayout.SlidingTabLayout
    get() = requireView().findViewById<com.flyco.tablayout.SlidingTabLayout>(R.id.tb_view)!!

val Dialog.tb_view: com.flyco.tablayout.SlidingTabLayout
    get() = findViewById<com.flyco.tablayout.SlidingTabLayout>(R.id.tb_view)!!

val Activity.vp_view: androidx.viewpager.widget.ViewPager
    get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_view)!!

/**
 * Reads requireView(), which throws IllegalStateException when the fragment has no view.
 */
val Fragment.vp_view: androidx.viewpager.widget.ViewPager
    get() = requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_view)!!

val Dialog.vp_view: androidx.viewpager.widget.ViewPager
    get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_view)!!
