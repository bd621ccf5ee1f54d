package kotlinx.android.synthetic.main.layout_common_share

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout layout_common_share by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout, and to the view that inflates it into itself.

val Activity.rv_share: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_share)!!

val Fragment.rv_share: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_share)!!

val Dialog.rv_share: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_share)!!

val View.rv_share: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_share)!!
