package kotlinx.android.synthetic.main.fragment_recipes_food

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout fragment_recipes_food by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.rv_food: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_food)!!

val Fragment.rv_food: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_food)!!

val Dialog.rv_food: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_food)!!
