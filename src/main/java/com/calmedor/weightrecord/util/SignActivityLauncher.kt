package com.calmedor.weightrecord.util

import android.app.Activity
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.ui.sign.activity.NewExerciseSignActivity
import com.calmedor.weightrecord.ui.sign.activity.NewFoodSignActivity

/**
 * Manages navigation to the correct sign activity (food vs exercise) based on sign type.
 *
 * Delegates to the companion launch methods on NewFoodSignActivity
 * and NewExerciseSignActivity.
 */
object SignActivityLauncher {

    /**
     * Launches the correct sign activity for the given sign type without passing a SignCard.
     *
     * Routes to [NewExerciseSignActivity] for exercise types,
     * [NewFoodSignActivity] for food types and others.
     *
     * @param context The activity context for launching the new activity.
     * @param signType The type of sign to record.
     * @param eventTime The timestamp for the sign event.
     */
    fun launchSignActivity(context: Activity?, signType: Int, eventTime: Int) {
        // A null context throws NullPointerException here, although the parameter is nullable.
        if (SignCardFormatter.instance.isExerciseType(signType)) {
            // This is the same routing as openSignPage. Only the last argument differs: true here,
            // false there.
            NewExerciseSignActivity.toActivity(context!!, eventTime, signType, false, true)
        } else {
            NewFoodSignActivity.toActivity(context!!, eventTime, signType, false, true)
        }
    }

    /**
     * Launches the correct sign activity for the given sign type with a SignCard data object.
     *
     * Routes to [NewExerciseSignActivity] for exercise types (2001-2005),
     * [NewFoodSignActivity] for all other types.
     *
     * @param context The activity context for launching the new activity.
     * @param signType The type of sign to record.
     * @param signCard The SignCard data object with event details.
     */
    fun launchSignActivityForCard(context: Activity?, signType: Int, signCard: SignCard) {
        // Routing here uses fixed codes 2001 to 2005, not isExerciseType as the other two methods
        // do. The two sets must be kept in step by hand.
        when (signType) {
            // Exercise types - launch NewExerciseSignActivity
            2001,
            2002,
            2003,
            2004,
            2005 -> {
                // Only the card's eventTime is forwarded; the rest of signCard is not passed on.
                NewExerciseSignActivity.toActivity(context!!, signCard.eventTime, signType)
            }
            // All other types - launch NewFoodSignActivity
            else -> {
                NewFoodSignActivity.toActivity(context!!, signCard.eventTime, signType)
            }
        }
    }

    /**
     * Opens the appropriate sign activity page for the given sign type and event time.
     *
     * Routes to [NewExerciseSignActivity] for exercise types,
     * [NewFoodSignActivity] for food types and others.
     *
     * @param context The activity context for launching the new activity.
     * @param eventTime The timestamp for the sign event.
     * @param signType The type of sign to record.
     */
    fun openSignPage(context: Activity?, eventTime: Int, signType: Int) {
        if (SignCardFormatter.instance.isExerciseType(signType)) {
            // The last argument is false, unlike launchSignActivity, which passes true.
            NewExerciseSignActivity.toActivity(context!!, eventTime, signType, false, false)
        } else {
            NewFoodSignActivity.toActivity(context!!, eventTime, signType, false, false)
        }
    }
}
