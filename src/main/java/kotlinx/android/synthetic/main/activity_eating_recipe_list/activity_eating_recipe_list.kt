package kotlinx.android.synthetic.main.activity_eating_recipe_list

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_eating_recipe_list by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.title_view: com.calmedor.weightrecord.ui.widget.title.TitleView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.title.TitleView>(R.id.title_view)!!

val Fragment.title_view: com.calmedor.weightrecord.ui.widget.title.TitleView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.title.TitleView>(R.id.title_view)!!

val Dialog.title_view: com.calmedor.weightrecord.ui.widget.title.TitleView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.title.TitleView>(R.id.title_view)!!
