package com.ralravio.cap.utils

import android.content.Context
import android.content.res.Resources
import java.util.Locale

object AppUtils {
    /**
     * Stores the language code under LANGUAGE and applies its locale to the given resources and as
     * the default locale; screens created afterwards show it.
     */
    fun changeLanguage(context: Context, resources: Resources, language: String) {
        DataStorage(context).putString(Constants.LANGUAGE, language).subscribe()
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
