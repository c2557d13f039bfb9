/*
 * Lists the supported languages with display labels; lookup by label or by enum name returns null
 * when nothing matches.
 */
package com.ralravio.cap.model

import java.io.Serializable

enum class Language(val value: String) : Serializable {
    EN("English"),
    FR("Français"),
    ES("Espagnol");

    companion object {
        fun getValueOf(value: String) = values().firstOrNull { it.value == value }
        fun getFromName(value: String) = values().firstOrNull { it.name == value }
    }
}
