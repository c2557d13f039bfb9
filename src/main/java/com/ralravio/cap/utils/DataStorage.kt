/*
 * Wraps one private SharedPreferences file, with Rx Observables for writes and plain getters for
 * reads. Each put returns a cold Observable: nothing is written until it is subscribed, then the
 * edit is applied and the stream completes without emitting an item. Getters read synchronously
 * and fall back to an empty string, zero or a caller default.
 */
package com.ralravio.cap.utils

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * The DataStorage for preferences.
 *
 * @param context the Context
 * @param prefContext but the default one is fine
 */
open class DataStorage(context: Context, prefContext: String = "DefaultAppPreferences") {

    private val CharsetUTF8 = "UTF-8"

    private val TRANSFORMATION = "AES/GCM/NoPadding"
    private val IV_PREFIX = "IV_"
    private val prefs: SharedPreferences

    init {

        // The file is named by prefContext, so instances built with the same name read and write
        // the same data.
        prefs = context.getSharedPreferences(prefContext, Context.MODE_PRIVATE)
    }

    fun putString(key: String, value: String): Observable<Void> {
        return Observable.create(object : ObservableOnSubscribe<Void> {
            @Throws(Exception::class)
            override fun subscribe(subscriber: ObservableEmitter<Void>) {
                // apply() updates memory at once and writes to disk in the background, so
                // onComplete marks the in-memory update, not the disk write.
                prefs.edit().putString(key, value).apply()
                subscriber.onComplete()
            }
        })
    }

    /**
     * Typed Boolean, but like the other puts it never emits a value and only completes.
     */
    fun putBoolean(key: String, value: Boolean): Observable<Boolean> {
        return Observable.create(object : ObservableOnSubscribe<Boolean> {
            @Throws(Exception::class)
            override fun subscribe(subscriber: ObservableEmitter<Boolean>) {
                prefs.edit().putBoolean(key, value).apply()
                subscriber.onComplete()
            }
        })
    }

    fun putInt(key: String, value: Int): Observable<Void> {
        return Observable.create(object : ObservableOnSubscribe<Void> {
            @Throws(Exception::class)
            override fun subscribe(subscriber: ObservableEmitter<Void>) {
                prefs.edit().putInt(key, value).apply()
                subscriber.onComplete()
            }
        })
    }

    fun putFloat(key: String, value: Float): Observable<Void> {
        return Observable.create(object : ObservableOnSubscribe<Void> {
            @Throws(Exception::class)
            override fun subscribe(subscriber: ObservableEmitter<Void>) {
                prefs.edit().putFloat(key, value).apply()
                subscriber.onComplete()
            }
        })
    }


    fun getString(key: String): String {
        // A missing key and a stored null both come back as an empty string.
        return prefs.getString(key, "") ?: ""
    }

    fun getBoolean(key: String, defaultValue: Boolean = false) = prefs.getBoolean(key, defaultValue)

    fun getInt(key: String) = prefs.getInt(key, 0)

    fun getFloat(key: String) = prefs.getFloat(key, 0f)
}
