/*
 * Holds challenge counts per mode and category, plus the string keys used for stored preferences.
 */
package com.ralravio.cap.utils

object Constants {
    const val NB_SOFT_CHEERS = 11
    const val NB_SOFT_TEAM = 12
    const val NB_SOFT_LOL = 16
    const val NB_SOFT_DUEL = 6
    const val NB_HOT_CHEERS = 10
    const val NB_HOT_TEAM = 12
    const val NB_HOT_LOL = 15
    const val NB_HOT_DUEL = 5
    const val NB_HOT_DEADLY = 3
    /**
     * Adds only the four soft categories, 11 + 12 + 16 + 6 = 45, so the hot counts never change
     * it.
     */
    const val NB_CHALL_PER_GAME = NB_SOFT_CHEERS + NB_SOFT_TEAM + NB_SOFT_LOL + NB_SOFT_DUEL

    const val PLAYERS = "PLAYERS"
    const val LANGUAGE = "LANGUAGE"
    const val IS_SOUND_ENABLED = "IS_SOUND_ENABLED"
    const val CHALLENGES = "CHALLENGES"
}
