/*
 * Describes one challenge by its category, game mode and text, and turns the category into the
 * sound, drawable and colour resource IDs used to show it. Every derived property is a when over
 * challengeCategory, so changing the category changes all of them at once. NEW has no resources of
 * its own and falls to the else branches, which mostly reuse the LOL ones. Both the class and its
 * nested category enum are Parcelable: enum names are written as strings and read back with
 * valueOf.
 */
package com.ralravio.cap.model

import android.os.Parcel
import android.os.Parcelable
import com.ralravio.cap.R

/**
 * The defaults give a CHEERS, SOFT challenge with empty text, so a no-argument instance is usable.
 * As a data class, equality and copy cover only these three constructor properties and not the
 * derived getters.
 */
data class Challenge(
    var challengeCategory: ChallengeCategory = ChallengeCategory.CHEERS,
    var mode: Game.GameMode = Game.GameMode.SOFT,
    var challenge: String = "") : Parcelable {

    /**
     * value holds the label used for lookup from text, while name, the constant name, is what goes
     * into parcels. The two differ in case: for example, LOL has the value "Lol".
     */
    enum class ChallengeCategory(val value: String) : Parcelable {
        LOL("Lol"),
        DUEL("Duel"),
        CHEERS("Cheers"),
        TEAM("Team"),
        DEADLY("Deadly"),
        NEW("New");

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Only the constant name is written, and CREATOR turns it back with valueOf, so both sides
         * must use name rather than value.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        companion object {
            // Unknown values fall back to NEW
            fun getValueOf(value : String) : ChallengeCategory {
                // The comparison is against value and is case-sensitive, so getValueOf("Duel")
                // gives DUEL but getValueOf("DUEL") matches nothing and gives NEW.
                for (type in ChallengeCategory.values())
                    if (type.value == value)
                        return type
                return NEW
            }

            @JvmField
            val CREATOR: Parcelable.Creator<ChallengeCategory> = object : Parcelable.Creator<ChallengeCategory> {
                override fun createFromParcel(parcel: Parcel): ChallengeCategory {
                    return valueOf(parcel.readString())
                }

                override fun newArray(size: Int): Array<ChallengeCategory?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * This is the raw sound resource for the category; NEW plays the LOL sound.
     */
    val sound: Int
        get() {
            return when (challengeCategory) {
                ChallengeCategory.LOL -> R.raw.lol_sound
                ChallengeCategory.DUEL -> R.raw.duel_sound
                ChallengeCategory.CHEERS -> R.raw.cheers_sound
                ChallengeCategory.TEAM -> R.raw.team_sound
                ChallengeCategory.DEADLY -> R.raw.deadly_sound
                else -> R.raw.lol_sound
            }
        }

    /**
     * Picks the category label drawable for the given language. LOL uses one drawable for every
     * language, and DUEL only distinguishes ES, so DUEL with FR gives ic_duel. The inner when
     * expressions for CHEERS, TEAM and DEADLY have no else, so they compile only while EN, FR and
     * ES cover every Language value. For example, CHEERS with FR gives ic_sante.
     */
    fun getDrawableOfCategoryName(language: Language) : Int {
        return when(challengeCategory) {
            ChallengeCategory.LOL ->
                R.drawable.ic_lol
            ChallengeCategory.DUEL ->
                when (language) {
                    Language.ES -> R.drawable.ic_duelo
                    else ->  R.drawable.ic_duel
                }
            ChallengeCategory.CHEERS ->
                when (language) {
                    Language.EN -> R.drawable.ic_cheers
                    Language.FR -> R.drawable.ic_sante
                    Language.ES -> R.drawable.ic_salud
                }
            ChallengeCategory.TEAM ->
                when (language) {
                    Language.EN -> R.drawable.ic_team
                    Language.FR -> R.drawable.ic_equipe
                    Language.ES -> R.drawable.ic_equipo
                }
            ChallengeCategory.DEADLY ->
                when (language) {
                    Language.EN -> R.drawable.ic_deadly
                    Language.FR -> R.drawable.ic_mortel
                    Language.ES -> R.drawable.ic_mortal
                }
            else -> R.drawable.ic_lol
        }
    }

    /**
     * This is nullable because DEADLY and NEW have no category icon, so callers must handle null
     * before using it as a resource ID.
     */
    val drawableOfCategoryIcon : Int?
        get() {
            return when (challengeCategory) {
                ChallengeCategory.LOL -> R.drawable.ic_icon_lol
                ChallengeCategory.DUEL -> R.drawable.ic_icon_duel
                ChallengeCategory.CHEERS -> R.drawable.ic_icon_cheers
                ChallengeCategory.TEAM -> R.drawable.ic_icon_team
                else -> null
            }
        }

    val bgOfButton : Int
        get() {
            return when (challengeCategory) {
                ChallengeCategory.LOL -> R.drawable.background_button_lol
                ChallengeCategory.DUEL -> R.drawable.background_button_duel
                ChallengeCategory.CHEERS -> R.drawable.background_button_cheers
                ChallengeCategory.TEAM -> R.drawable.background_button_team
                ChallengeCategory.DEADLY -> R.drawable.background_button_deadly
                else -> R.drawable.background_button_lol
            }
        }

    /**
     * This is the darker counterpart of bgOfButton, with the same mapping pattern and the same LOL
     * fallback for NEW.
     */
    val bgDarkerOfButton : Int
        get() {
            return when (challengeCategory) {
                ChallengeCategory.LOL -> R.drawable.background_button_lol_darker
                ChallengeCategory.DUEL -> R.drawable.background_button_duel_darker
                ChallengeCategory.CHEERS -> R.drawable.background_button_cheers_darker
                ChallengeCategory.TEAM -> R.drawable.background_button_team_darker
                ChallengeCategory.DEADLY -> R.drawable.background_button_deadly_darker
                else -> R.drawable.background_button_lol_darker
            }
        }

    val bgOfWindow : Int
        get() {
            return when (challengeCategory) {
                ChallengeCategory.LOL -> R.drawable.background_window_lol
                ChallengeCategory.DUEL -> R.drawable.background_window_duel
                ChallengeCategory.CHEERS -> R.drawable.background_window_cheers
                ChallengeCategory.TEAM -> R.drawable.background_window_team
                ChallengeCategory.DEADLY -> R.drawable.background_window_deadly
                else -> R.drawable.background_window_lol
            }
        }

    /**
     * Returns two colour resource IDs, start then end as the names show. A new array is built on
     * every read, so changing the returned array does not affect later reads.
     */
    val background : IntArray
        get() = when (challengeCategory) {
            ChallengeCategory.LOL -> intArrayOf(R.color.backgroundLolStart, R.color.backgroundLolEnd)
            ChallengeCategory.DUEL -> intArrayOf(R.color.backgroundDuelStart, R.color.backgroundDuelEnd)
            ChallengeCategory.CHEERS -> intArrayOf(R.color.backgroundCheersStart, R.color.backgroundCheersEnd)
            ChallengeCategory.TEAM -> intArrayOf(R.color.backgroundTeamStart, R.color.backgroundTeamEnd)
            ChallengeCategory.DEADLY -> intArrayOf(R.color.backgroundDeadlyStart, R.color.backgroundDeadlyEnd)
            else -> intArrayOf(R.color.backgroundLolStart, R.color.backgroundLolEnd)
        }

    /**
     * DEADLY does not use an ice_ drawable and gets deadly_background instead, while NEW falls
     * back to ice_lol.
     */
    val ice : Int
        get() {
            return when (challengeCategory) {
                ChallengeCategory.LOL -> R.drawable.ice_lol
                ChallengeCategory.DUEL -> R.drawable.ice_duel
                ChallengeCategory.CHEERS -> R.drawable.ice_cheers
                ChallengeCategory.TEAM -> R.drawable.ice_team
                ChallengeCategory.DEADLY -> R.drawable.deadly_background
                else -> R.drawable.ice_lol
            }
        }

    /**
     * Unlike most getters here, this returns an R.color ID rather than a drawable, so it must be
     * resolved as a colour.
     */
    val highlight : Int
        get() {
            return when (challengeCategory) {
                ChallengeCategory.LOL -> R.color.highlightLol
                ChallengeCategory.DUEL -> R.color.highlightDuel
                ChallengeCategory.CHEERS -> R.color.highlightCheers
                ChallengeCategory.TEAM -> R.color.highlightTeam
                ChallengeCategory.DEADLY -> R.color.highlightDeadly
                else -> R.color.highlightLol
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in createFromParcel: category name, mode name, then
     * the challenge text. Reordering only one side makes valueOf receive the wrong string and
     * throw IllegalArgumentException.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(challengeCategory.name)
        parcel.writeString(mode.name)
        parcel.writeString(challenge)
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up on
     * Parcelable classes.
     */
    companion object CREATOR : Parcelable.Creator<Challenge> {
        override fun createFromParcel(parcel: Parcel): Challenge {
            return Challenge(
                ChallengeCategory.valueOf(parcel.readString()),
                Game.GameMode.valueOf(parcel.readString()),
                parcel.readString())
        }

        /**
         * Returns a null-filled array of the requested size for unparceling typed arrays.
         */
        override fun newArray(size: Int): Array<Challenge?> {
            return arrayOfNulls(size)
        }
    }
}
