package com.ralravio.cap.viewmodels

import androidx.lifecycle.ViewModel
import com.ralravio.cap.model.Challenge
import com.ralravio.cap.model.Game
import com.ralravio.cap.model.Language

class GameViewModel : ViewModel() {

    val game = Game()
    var language = Language.EN

    fun selectFirstChallenge() {
        game.nbChallengesDone = 0
        game.currentChallenge = game.challenges.first()
    }

    /**
     * Deals the challenge after the current one, or null once the last one has been dealt.
     */
    fun nextChallenge(): Challenge? {
        val next = game.challenges.getOrNull(game.nbChallengesDone + 1) ?: return null
        game.nbChallengesDone++
        game.currentChallenge = next
        return next
    }
}
