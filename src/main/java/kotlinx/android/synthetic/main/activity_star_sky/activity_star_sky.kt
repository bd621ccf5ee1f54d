/*
 * Maps the five ids of layout activity_star_sky to typed views for an Activity, a Fragment or a
 * Dialog. Each getter calls findViewById with the id and the expected class on every read, so the
 * result never goes stale, and the !! makes a missing view fail at once with NullPointerException.
 */
package kotlinx.android.synthetic.main.activity_star_sky

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_star_sky by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.id_left: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.id_left)!!

/**
 * Cast to AppCompatImageView, so a plain ImageView under this id would fail with
 * ClassCastException, since AppCompatImageView extends ImageView and not the reverse.
 */
val Fragment.id_left: androidx.appcompat.widget.AppCompatImageView
    get() = requireView().findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.id_left)!!

val Dialog.id_left: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.id_left)!!

val Activity.iv_share: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_share)!!

val Fragment.iv_share: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_share)!!

val Dialog.iv_share: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_share)!!

val Activity.rl_send_barrage: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_send_barrage)!!

val Fragment.rl_send_barrage: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_send_barrage)!!

val Dialog.rl_send_barrage: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_send_barrage)!!

val Activity.rv_barrage: com.calmedor.weightrecord.ui.view.AutoPollRecyclerView
    get() = findViewById<com.calmedor.weightrecord.ui.view.AutoPollRecyclerView>(R.id.rv_barrage)!!

/**
 * Typed as the app's AutoPollRecyclerView, so its own members are reachable without a cast; this
 * getter only finds the view and calls nothing on it.
 */
val Fragment.rv_barrage: com.calmedor.weightrecord.ui.view.AutoPollRecyclerView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.AutoPollRecyclerView>(R.id.rv_barrage)!!

val Dialog.rv_barrage: com.calmedor.weightrecord.ui.view.AutoPollRecyclerView
    get() = findViewById<com.calmedor.weightrecord.ui.view.AutoPollRecyclerView>(R.id.rv_barrage)!!

val Activity.tv_person_num: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_person_num)!!

val Fragment.tv_person_num: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_person_num)!!

/**
 * Dialog.findViewById returns null until the dialog has been created, for example by show(), so
 * reading this earlier throws.
 */
val Dialog.tv_person_num: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_person_num)!!
