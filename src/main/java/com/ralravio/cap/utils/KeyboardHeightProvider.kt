/*
 * Keeps a zero-width, full-height popup over the activity whose window resizes with the soft
 * keyboard. On each layout pass of the popup's view it compares the screen height with the bottom
 * of the visible frame. Callers set an observer, call start once the content view is attached, and
 * call close to stop. Only a changed height reaches the observer.
 */
package com.ralravio.cap.utils

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.ralravio.cap.R

/**
 * Measures the soft keyboard's height with an invisible, resizing popup window laid over the
 * activity, and tells its observer each time that height changes.
 */
class KeyboardHeightProvider(private val activity: Activity) {

    private val popupView: View = activity.layoutInflater.inflate(R.layout.popup_window, null, false)
    /**
     * Width 0 keeps the popup out of sight, while the MATCH_PARENT height lets it reach down to
     * the edge that the keyboard pushes up.
     */
    private val popupWindow = PopupWindow(popupView, 0, WindowManager.LayoutParams.MATCH_PARENT)
    private val parentView: View = activity.findViewById(android.R.id.content)
    private var observer: KeyboardHeightObserver? = null
    private var keyboardHeight = 0

    init {
        popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        popupView.viewTreeObserver.addOnGlobalLayoutListener { measure() }
    }

    /**
     * Shows the popup; the parent view must be attached to its window by then.
     */
    fun start() {
        // Without a window token the popup cannot be attached, so start does nothing then; the
        // isShowing check means repeated calls show it only once.
        if (!popupWindow.isShowing && parentView.windowToken != null) {
            popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    fun close() {
        observer = null
        popupWindow.dismiss()
    }

    fun setKeyboardHeightObserver(observer: KeyboardHeightObserver?) {
        this.observer = observer
    }

    private fun measure() {
        val screenSize = Point()
        activity.windowManager.defaultDisplay.getSize(screenSize)
        val visibleFrame = Rect()
        popupView.getWindowVisibleDisplayFrame(visibleFrame)
        // For example, a 1920 px screen with a visible frame ending at 1120 gives 800; with the
        // keyboard hidden the two match and give 0.
        val height = screenSize.y - visibleFrame.bottom
        if (height != keyboardHeight) {
            keyboardHeight = height
            observer?.onKeyboardHeightChanged(height, activity.resources.configuration.orientation)
        }
    }
}
