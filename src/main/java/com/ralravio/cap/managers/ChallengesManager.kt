/*
 * Holds one app-wide, replaceable mutable list of challenges shared through a singleton.
 */
package com.ralravio.cap.managers

import com.ralravio.cap.model.Challenge

object ChallengesManager {

    var challenges : MutableList<Challenge> = mutableListOf()
}
