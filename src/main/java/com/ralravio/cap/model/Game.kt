/*
 * Holds the state of one game session: sound setting, players, challenge mode, challenge list,
 * current challenge and how many challenges are done. It also maps the mode to a small icon
 * drawable.
 */
package com.ralravio.cap.model

import com.ralravio.cap.R
import java.io.Serializable

data class Game(
    var isSoundEnabled: Boolean = true,
    var nbChallengesDone: Int = 0,
    var players: MutableList<String> = mutableListOf(),
    var gameMode: GameMode = GameMode.SOFT,
    var challenges: MutableList<Challenge> = mutableListOf(),
    var currentChallenge: Challenge = Challenge()
) : Serializable {
    enum class GameMode(val value: String) : Serializable {
        SOFT("Soft"),
        HOT("Hot");

        companion object {
            /**
             * Matches on the display value, not the enum name, and is case-sensitive, so "Soft"
             * finds SOFT but "soft" or "SOFT" returns null.
             */
            fun getValueOf(value: String) = values().firstOrNull { it.value == value }
        }
    }

    fun getDrawableOfMode() = when (gameMode) {
        GameMode.SOFT -> R.drawable.ic_small_soft_challenge
        GameMode.HOT -> R.drawable.ic_small_hot_challenge
    }

}
