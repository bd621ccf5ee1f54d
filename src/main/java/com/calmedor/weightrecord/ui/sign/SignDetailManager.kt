/*
 * Holds one shared set of food and exercise details, each keyed by its name, reachable through a
 * lazily created singleton. Callers add, remove, and clear entries, and read the same maps through
 * both pairs of properties.
 */
package com.calmedor.weightrecord.ui.sign

import com.calmedor.weightrecord.common.bean.ExerciseDetail
import com.calmedor.weightrecord.common.bean.FoodDetail

class SignDetailManager private constructor() {

    /**
     * Adding an entry whose name is already present replaces the earlier entry.
     */
    val foodDetails = HashMap<String, FoodDetail>()
    val exerciseDetails = HashMap<String, ExerciseDetail>()

    //记录缓存数据
    val foodDetails7: HashMap<String, FoodDetail>
        get() = foodDetails
    val exerciseDetails7: HashMap<String, ExerciseDetail>
        get() = exerciseDetails

    fun addFood(food: FoodDetail) {
        // The name must be non-null, or the !! throws.
        foodDetails[food.name!!] = food
    }

    fun addExercise(
        food: ExerciseDetail
    ) {
        exerciseDetails[food.name!!] = food
    }

    fun removeFood(foodName: String) {
        // Removing a name that is not present leaves the map unchanged.
        if (foodDetails.size > 0 && foodDetails.containsKey(foodName)) {
            foodDetails.remove(foodName)
        }
    }

    fun removeExercise(exerciseName: String) {
        if (exerciseDetails.size > 0 && exerciseDetails.containsKey(exerciseName)) {
            exerciseDetails.remove(exerciseName)
        }
    }

    fun clearDetails() {
        foodDetails.clear()
        exerciseDetails.clear()
    }

    companion object {

        /**
         * SYNCHRONIZED mode makes sure only one instance is ever created, even when threads call
         * this at the same time.
         */
        val instanceLazy: SignDetailManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SignDetailManager() }

        @JvmStatic
        fun getInstance(): SignDetailManager = instanceLazy
    }

}
