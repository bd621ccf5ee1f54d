/*
 * Exposes each id of the VIP landing layout as three extension getters, one for each receiver
 * type. No getter stores its result. Each access searches the receiver's tree by id, casts to the
 * declared class and applies !!. A missing view gives NullPointerException, and a view of another
 * class under the same id gives ClassCastException. Callers that touch a view often can keep it in
 * a local val to avoid repeated searches.
 */
package kotlinx.android.synthetic.main.activity_vip_landing

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_vip_landing by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.iv_close: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_close)!!

/**
 * The search stays inside the fragment's own root view from requireView, so a view that lives only
 * in the host activity's layout is not found, and the !! throws.
 */
val Fragment.iv_close: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_close)!!

/**
 * Dialog.findViewById looks only in the dialog's window, whose content exists after
 * setContentView. Calling it earlier, or for a view that belongs to the activity, yields null and
 * the !! throws NullPointerException.
 */
val Dialog.iv_close: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_close)!!

val Activity.ll_vip_landing_detail: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_vip_landing_detail)!!

val Fragment.ll_vip_landing_detail: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_vip_landing_detail)!!

val Dialog.ll_vip_landing_detail: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_vip_landing_detail)!!

/**
 * The type argument only casts. If the layout puts a view of another class under rs_view, the
 * getter still compiles and fails with ClassCastException at first access.
 */
val Activity.rs_view: com.calmedor.weightrecord.ui.widget.vip.CommonPromotionalView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.vip.CommonPromotionalView>(R.id.rs_view)!!

val Fragment.rs_view: com.calmedor.weightrecord.ui.widget.vip.CommonPromotionalView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.vip.CommonPromotionalView>(R.id.rs_view)!!

val Dialog.rs_view: com.calmedor.weightrecord.ui.widget.vip.CommonPromotionalView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.vip.CommonPromotionalView>(R.id.rs_view)!!

/**
 * R.id.scroll_view is also read by the introduce and result layouts' getters. Because lookup is by
 * id alone, whichever package is imported returns the view found in the current tree, and that
 * view must be an OverScrollScrollView.
 */
val Activity.scroll_view: com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView
    get() = findViewById<com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView>(R.id.scroll_view)!!

val Fragment.scroll_view: com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView>(R.id.scroll_view)!!

val Dialog.scroll_view: com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView
    get() = findViewById<com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView>(R.id.scroll_view)!!

val Activity.sl_bottom: com.calmedor.weightrecord.ui.view.MainShadowLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.MainShadowLayout>(R.id.sl_bottom)!!

val Fragment.sl_bottom: com.calmedor.weightrecord.ui.view.MainShadowLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.MainShadowLayout>(R.id.sl_bottom)!!

val Dialog.sl_bottom: com.calmedor.weightrecord.ui.view.MainShadowLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.MainShadowLayout>(R.id.sl_bottom)!!

/**
 * If one tree holds two views with this id, for example through an included layout, findViewById
 * returns the first match of its traversal, so this getter reaches only one of them.
 */
val Activity.tv_original_landing_price: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_original_landing_price)!!

val Fragment.tv_original_landing_price: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_original_landing_price)!!

val Dialog.tv_original_landing_price: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_original_landing_price)!!

val Activity.tv_privacy: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_privacy)!!

val Fragment.tv_privacy: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_privacy)!!

val Dialog.tv_privacy: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_privacy)!!

val Activity.tv_resume_order: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_resume_order)!!

val Fragment.tv_resume_order: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_resume_order)!!

val Dialog.tv_resume_order: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_resume_order)!!

/**
 * The cast is to AppCompatTextView rather than TextView, so callers get that subclass's API, and
 * the view under tv_save must be that class or a subclass.
 */
val Activity.tv_save: androidx.appcompat.widget.AppCompatTextView
    get() = findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tv_save)!!

val Fragment.tv_save: androidx.appcompat.widget.AppCompatTextView
    get() = requireView().findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tv_save)!!

val Dialog.tv_save: androidx.appcompat.widget.AppCompatTextView
    get() = findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tv_save)!!

/**
 * Activity.findViewById searches the whole window decor, so it also finds this id inside an
 * attached fragment's layout. The Fragment getter, by contrast, stops at the fragment's root.
 */
val Activity.tv_vip_agreement: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_vip_agreement)!!

val Fragment.tv_vip_agreement: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_vip_agreement)!!

val Dialog.tv_vip_agreement: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_vip_agreement)!!

val Activity.tv_vip_landing_price: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_vip_landing_price)!!

val Fragment.tv_vip_landing_price: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_vip_landing_price)!!

val Dialog.tv_vip_landing_price: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_vip_landing_price)!!

val Activity.tv_vip_time: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_vip_time)!!

val Fragment.tv_vip_time: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_vip_time)!!

val Dialog.tv_vip_time: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_vip_time)!!

val Activity.tv_vip_tips: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_vip_tips)!!

val Fragment.tv_vip_tips: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_vip_tips)!!

val Dialog.tv_vip_tips: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_vip_tips)!!

/**
 * Returns the custom view instance itself, so state held inside it lasts as long as that instance.
 * A re-inflated layout yields a new object on the next read.
 */
val Activity.vip_view: com.calmedor.weightrecord.ui.widget.CommonVipView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.CommonVipView>(R.id.vip_view)!!

val Fragment.vip_view: com.calmedor.weightrecord.ui.widget.CommonVipView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.CommonVipView>(R.id.vip_view)!!

/**
 * The receiver is any Dialog, so this compiles against a dialog showing a different layout and
 * only fails at run time.
 */
val Dialog.vip_view: com.calmedor.weightrecord.ui.widget.CommonVipView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.CommonVipView>(R.id.vip_view)!!
