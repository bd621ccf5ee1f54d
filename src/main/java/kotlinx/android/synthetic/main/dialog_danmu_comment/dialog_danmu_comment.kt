/*
 * Maps every id of the dialog_danmu_comment layout to a typed getter on Activity, Fragment and
 * Dialog. Each getter runs findViewById on the receiver at every read and throws
 * NullPointerException through !! when the view is absent. The Activity getters search only the
 * activity's own window and never reach a separate dialog window. Code that shows this layout in a
 * Dialog therefore reads through the Dialog or Fragment receivers.
 */
package kotlinx.android.synthetic.main.dialog_danmu_comment

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout dialog_danmu_comment by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.appbar_layout: com.google.android.material.appbar.AppBarLayout
    get() = findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.appbar_layout)!!

/**
 * For a DialogFragment, requireView is the view its onCreateView returned. This finds the layout's
 * views only when that view inflated them; window decor outside it is not searched.
 */
val Fragment.appbar_layout: com.google.android.material.appbar.AppBarLayout
    get() = requireView().findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.appbar_layout)!!

val Dialog.appbar_layout: com.google.android.material.appbar.AppBarLayout
    get() = findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.appbar_layout)!!

/**
 * The cast targets the custom NestedScrollCoordinatorLayout. A plain CoordinatorLayout under
 * coor_layout would throw ClassCastException even though it is the parent class.
 */
val Activity.coor_layout: com.calmedor.weightrecord.ui.view.NestedScrollCoordinatorLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.NestedScrollCoordinatorLayout>(R.id.coor_layout)!!

val Fragment.coor_layout: com.calmedor.weightrecord.ui.view.NestedScrollCoordinatorLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.NestedScrollCoordinatorLayout>(R.id.coor_layout)!!

val Dialog.coor_layout: com.calmedor.weightrecord.ui.view.NestedScrollCoordinatorLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.NestedScrollCoordinatorLayout>(R.id.coor_layout)!!

/**
 * A getter never checks visibility, so it returns the view even when it is GONE or INVISIBLE. Only
 * absence from the tree makes it throw.
 */
val Activity.fl_bg_star: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.fl_bg_star)!!

val Fragment.fl_bg_star: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.fl_bg_star)!!

val Dialog.fl_bg_star: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.fl_bg_star)!!

val Activity.fl_star_dialog_edit: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.fl_star_dialog_edit)!!

val Fragment.fl_star_dialog_edit: android.widget.FrameLayout
    get() = requireView().findViewById<android.widget.FrameLayout>(R.id.fl_star_dialog_edit)!!

val Dialog.fl_star_dialog_edit: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.fl_star_dialog_edit)!!

val Activity.iv_danmu_dialog_edit: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_danmu_dialog_edit)!!

val Fragment.iv_danmu_dialog_edit: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_danmu_dialog_edit)!!

val Dialog.iv_danmu_dialog_edit: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_danmu_dialog_edit)!!

/**
 * Short ids such as iv_head, tv_name and tv_day share one R.id namespace. In an Activity whose own
 * layout also uses them, this getter returns the first match of the traversal, which may come from
 * that other layout.
 */
val Activity.iv_head: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_head)!!

val Fragment.iv_head: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_head)!!

val Dialog.iv_head: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_head)!!

val Activity.iv_like: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_like)!!

val Fragment.iv_like: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_like)!!

val Dialog.iv_like: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_like)!!

/**
 * iv_like and iv_like_bottom_dialog are distinct ids and distinct lookups. Updating a like state
 * in both places needs both getters, and neither reads the other.
 */
val Activity.iv_like_bottom_dialog: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_like_bottom_dialog)!!

val Fragment.iv_like_bottom_dialog: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_like_bottom_dialog)!!

val Dialog.iv_like_bottom_dialog: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_like_bottom_dialog)!!

val Activity.iv_star_head: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_star_head)!!

val Fragment.iv_star_head: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_star_head)!!

val Dialog.iv_star_head: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_star_head)!!

val Activity.ll_like: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_like)!!

val Fragment.ll_like: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_like)!!

val Dialog.ll_like: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_like)!!

/**
 * Lookup includes the starting view, so if this RelativeLayout is the layout's root it is still
 * found once the content is attached.
 */
val Activity.rl_comment_root: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.rl_comment_root)!!

val Fragment.rl_comment_root: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.rl_comment_root)!!

val Dialog.rl_comment_root: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.rl_comment_root)!!

val Activity.rl_comment_tv: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.rl_comment_tv)!!

val Fragment.rl_comment_tv: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.rl_comment_tv)!!

val Dialog.rl_comment_tv: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.rl_comment_tv)!!

/**
 * The cast is to the custom RoundLinearLayout, so the view under rl_guide must be that class or a
 * subclass.
 */
val Activity.rl_guide: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_guide)!!

val Fragment.rl_guide: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_guide)!!

val Dialog.rl_guide: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_guide)!!

/**
 * Typed as plain View, so any view class under sl_like passes the cast, and callers get only the
 * View API. The same holds for sure, userinfo_instart and userinfo_ll.
 */
val Activity.sl_like: android.view.View
    get() = findViewById<android.view.View>(R.id.sl_like)!!

val Fragment.sl_like: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.sl_like)!!

val Dialog.sl_like: android.view.View
    get() = findViewById<android.view.View>(R.id.sl_like)!!

val Activity.sure: android.view.View
    get() = findViewById<android.view.View>(R.id.sure)!!

val Fragment.sure: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.sure)!!

/**
 * The view is found only once the dialog's content view is set. Reading it before setContentView,
 * for example in the dialog's constructor, returns null, and the !! throws.
 */
val Dialog.sure: android.view.View
    get() = findViewById<android.view.View>(R.id.sure)!!

/**
 * The TabLayout and the pager under vp_danmu_dialog are separate lookups with no link here. Any
 * pairing of tabs to pages is done by the caller on the returned instances.
 */
val Activity.tbl_home: com.google.android.material.tabs.TabLayout
    get() = findViewById<com.google.android.material.tabs.TabLayout>(R.id.tbl_home)!!

val Fragment.tbl_home: com.google.android.material.tabs.TabLayout
    get() = requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tbl_home)!!

val Dialog.tbl_home: com.google.android.material.tabs.TabLayout
    get() = findViewById<com.google.android.material.tabs.TabLayout>(R.id.tbl_home)!!

val Activity.tv_createtime: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_createtime)!!

val Fragment.tv_createtime: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_createtime)!!

val Dialog.tv_createtime: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_createtime)!!

val Activity.tv_danmu_dialog_content: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_danmu_dialog_content)!!

val Fragment.tv_danmu_dialog_content: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_danmu_dialog_content)!!

val Dialog.tv_danmu_dialog_content: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_danmu_dialog_content)!!

val Activity.tv_danmu_dialog_weight: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_danmu_dialog_weight)!!

val Fragment.tv_danmu_dialog_weight: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_danmu_dialog_weight)!!

val Dialog.tv_danmu_dialog_weight: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_danmu_dialog_weight)!!

val Activity.tv_danmu_dialog_weightchange: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_danmu_dialog_weightchange)!!

val Fragment.tv_danmu_dialog_weightchange: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_danmu_dialog_weightchange)!!

val Dialog.tv_danmu_dialog_weightchange: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_danmu_dialog_weightchange)!!

/**
 * Each read walks the tree again. Binding many of these text views in one pass, such as day, name
 * and create time, costs one search per property access, and a local val avoids the repeats.
 */
val Activity.tv_day: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_day)!!

val Fragment.tv_day: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_day)!!

val Dialog.tv_day: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_day)!!

val Activity.tv_like: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_like)!!

val Fragment.tv_like: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_like)!!

val Dialog.tv_like: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_like)!!

val Activity.tv_like_bottom_dialog: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_like_bottom_dialog)!!

val Fragment.tv_like_bottom_dialog: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_like_bottom_dialog)!!

val Dialog.tv_like_bottom_dialog: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_like_bottom_dialog)!!

val Activity.tv_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_name)!!

val Fragment.tv_name: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_name)!!

val Dialog.tv_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_name)!!

/**
 * Returns only the TextView. Any number shown in it is whatever the caller last set, since the
 * getter neither formats nor stores text.
 */
val Activity.tv_weight_percent: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_weight_percent)!!

val Fragment.tv_weight_percent: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_weight_percent)!!

val Dialog.tv_weight_percent: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_weight_percent)!!

val Activity.tv_weight_reduce: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_weight_reduce)!!

val Fragment.tv_weight_reduce: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_weight_reduce)!!

val Dialog.tv_weight_reduce: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_weight_reduce)!!

val Activity.userinfo_instart: android.view.View
    get() = findViewById<android.view.View>(R.id.userinfo_instart)!!

val Fragment.userinfo_instart: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.userinfo_instart)!!

val Dialog.userinfo_instart: android.view.View
    get() = findViewById<android.view.View>(R.id.userinfo_instart)!!

/**
 * Only View methods are available on the result. Calling a subclass method needs an explicit cast
 * by the caller, which fails if the view is of another class.
 */
val Activity.userinfo_ll: android.view.View
    get() = findViewById<android.view.View>(R.id.userinfo_ll)!!

val Fragment.userinfo_ll: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.userinfo_ll)!!

val Dialog.userinfo_ll: android.view.View
    get() = findViewById<android.view.View>(R.id.userinfo_ll)!!

/**
 * The type is the older androidx.viewpager ViewPager, not the ViewPager2 of the question layout. A
 * PagerAdapter fits this one, while ViewPager2 takes a RecyclerView adapter.
 */
val Activity.vp_danmu_dialog: androidx.viewpager.widget.ViewPager
    get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_danmu_dialog)!!

val Fragment.vp_danmu_dialog: androidx.viewpager.widget.ViewPager
    get() = requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_danmu_dialog)!!

val Dialog.vp_danmu_dialog: androidx.viewpager.widget.ViewPager
    get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_danmu_dialog)!!

val Activity.textView6: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView6)!!

val Fragment.textView6: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.textView6)!!

/**
 * Any Dialog is accepted as receiver, so a call on a dialog with another content view compiles and
 * fails only when it runs.
 */
val Dialog.textView6: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView6)!!
