/*
 * Looks up the three views of layout activity_recipes_square by id, each as an extension property
 * on Activity, Fragment and Dialog. Every read runs a fresh findViewById and keeps nothing, and
 * the !! turns a view that is not found into a NullPointerException instead of a null.
 */
package kotlinx.android.synthetic.main.activity_recipes_square

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_recipes_square by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.stl_view: com.flyco.tablayout.SlidingTabLayout
    get() = findViewById<com.flyco.tablayout.SlidingTabLayout>(R.id.stl_view)!!

/**
 * Searches only the fragment's own view tree, so it works only while the fragment has a view;
 * before its view is created or after it is destroyed, requireView throws IllegalStateException.
 */
val Fragment.stl_view: com.flyco.tablayout.SlidingTabLayout
    get() = requireView().findViewById<com.flyco.tablayout.SlidingTabLayout>(R.id.stl_view)!!

val Dialog.stl_view: com.flyco.tablayout.SlidingTabLayout
    get() = findViewById<com.flyco.tablayout.SlidingTabLayout>(R.id.stl_view)!!

val Activity.title_view: com.calmedor.weightrecord.ui.widget.title.TitleView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.title.TitleView>(R.id.title_view)!!

val Fragment.title_view: com.calmedor.weightrecord.ui.widget.title.TitleView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.title.TitleView>(R.id.title_view)!!

val Dialog.title_view: com.calmedor.weightrecord.ui.widget.title.TitleView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.title.TitleView>(R.id.title_view)!!

val Activity.vp_view: androidx.viewpager.widget.ViewPager
    get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_view)!!

/**
 * Casts to ViewPager, so a view of another class under this id fails with ClassCastException.
 */
val Fragment.vp_view: androidx.viewpager.widget.ViewPager
    get() = requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_view)!!

val Dialog.vp_view: androidx.viewpager.widget.ViewPager
    get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_view)!!
