/*
 * Looks up edt_name and rl_complete of layout activity_business_name_edit on an Activity, a
 * Fragment's view or a Dialog, re-running findViewById on each read and throwing through !! if the
 * id is absent.
 */
package kotlinx.android.synthetic.main.activity_business_name_edit

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_business_name_edit by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.edt_name: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_name)!!

/**
 * Each read repeats the tree search; code that reads the EditText many times can keep it in a
 * local instead.
 */
val Fragment.edt_name: android.widget.EditText
    get() = requireView().findViewById<android.widget.EditText>(R.id.edt_name)!!

val Dialog.edt_name: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_name)!!

val Activity.rl_complete: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_complete)!!

val Fragment.rl_complete: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_complete)!!

val Dialog.rl_complete: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_complete)!!
