/*
 * Holds the onboarding screen's players and language, and loads that language's challenges from
 * Firestore. The load is asynchronous. On success, pullChallenges replaces
 * ChallengesManager.challenges and then tells every registered listener true. On failure the
 * shared list stays as it was and listeners hear false.
 */
package com.ralravio.cap.viewmodels

import androidx.lifecycle.ViewModel
import com.google.firebase.firestore.FirebaseFirestore
import com.ralravio.cap.managers.ChallengesManager
import com.ralravio.cap.model.Challenge
import com.ralravio.cap.model.Challenge.ChallengeCategory
import com.ralravio.cap.model.Game.GameMode
import com.ralravio.cap.model.Language

class OnBoardingViewModel : ViewModel() {

    val players = mutableListOf<String>()
    /**
     * Must be assigned before pullChallenges, which reads it to name the collection.
     */
    lateinit var language: Language
    private val listeners = mutableSetOf<OnBoardingListener>()

    fun addPlayer(player: String) {
        players.add(player)
    }

    /**
     * Removes only the first matching name, since the list allows duplicates.
     */
    fun deletePlayer(player: String) {
        players.remove(player)
    }

    fun addListener(listener: OnBoardingListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: OnBoardingListener) {
        listeners.remove(listener)
    }

    /**
     * Reads the collection named after the current language into ChallengesManager.challenges. A
     * document whose mode matches no GameMode is left out.
     */
    fun pullChallenges() {
        FirebaseFirestore.getInstance().collection(language.value).get()
            .addOnSuccessListener { snapshot ->
                ChallengesManager.challenges = snapshot.documents.mapNotNull { document ->
                    GameMode.getValueOf(document.getString("mode").orEmpty())?.let { mode ->
                        Challenge(
                            ChallengeCategory.getValueOf(document.getString("category").orEmpty()),
                            mode,
                            document.getString("challenge").orEmpty()
                        )
                    }
                }.toMutableList()
                // The list is replaced before listeners run, so they can read it at once. A
                // snapshot with no usable documents still reports true, with an empty list.
                listeners.forEach { it.onChallengesReady(true) }
            }
            .addOnFailureListener { listeners.forEach { it.onChallengesReady(false) } }
    }

    interface OnBoardingListener {
        fun onChallengesReady(success: Boolean)
    }
}
