package com.calmedor.weightrecord.ui.adapter.holder

/**
 * The states of a sign's post on the finish page, in the order a sync moves through them: the
 * page steps a status on by one (saved, then syncing, then published); 0 means no post.
 */
object SignStatusConstants {
    val statusCodes = StatusCodes

    object StatusCodes {
        fun saved(): Int = 1

        fun syncing(): Int = 2

        fun published(): Int = 3
    }
}
