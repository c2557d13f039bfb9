package com.ralravio.cap.utils

/**
 * The keyboard height provider observer.
 *
 */
interface KeyboardHeightObserver {

    /**
     * Called when the keyboard height has changed.
     *
     * @param height        The height of the keyboard
     * @param orientation   The orientation
     */
    fun onKeyboardHeightChanged(height: Int, orientation: Int)
}
