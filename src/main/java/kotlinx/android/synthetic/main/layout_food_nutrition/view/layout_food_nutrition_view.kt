/*
 * Typed lookups for three progress views and three text views, made on a View that contains the
 * nutrition layout. Each read searches the receiver's subtree by id, and !! throws
 * NullPointerException when the id is missing.
 */
package kotlinx.android.synthetic.main.layout_food_nutrition.view

import android.view.View
import com.calmedor.weightrecord.R

// The views of layout layout_food_nutrition found under a View by id, as kotlin-android-extensions gives them.

val View.progress_carbohydrate: com.calmedor.weightrecord.ui.widget.FoodNutritionProgressView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.FoodNutritionProgressView>(R.id.progress_carbohydrate)!!

/**
 * Each nutrient has a progress view and a text view under separate ids, so setting one does not
 * change the other.
 */
val View.progress_fat: com.calmedor.weightrecord.ui.widget.FoodNutritionProgressView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.FoodNutritionProgressView>(R.id.progress_fat)!!

val View.progress_protein: com.calmedor.weightrecord.ui.widget.FoodNutritionProgressView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.FoodNutritionProgressView>(R.id.progress_protein)!!

val View.tv_carbohydrate: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_carbohydrate)!!

val View.tv_fat: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_fat)!!

val View.tv_protein: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_protein)!!
