/*
 * Robolectric test of the launch path: the splash activity shows a warning dialog, and the
 * dialog's OK button finishes the splash and opens MainActivity with the onboarding fragment.
 */
package com.ralravio.cap

import android.view.View
import android.widget.TextView
import com.ralravio.cap.AppDriver.dialog
import com.ralravio.cap.AppDriver.follow
import com.ralravio.cap.AppDriver.idle
import com.ralravio.cap.AppDriver.launch
import com.ralravio.cap.activities.MainActivity
import com.ralravio.cap.fragments.OnBoardingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun `the launcher shows the warning, and its OK opens the onboarding`() {
        val splash = launch()

        // Runs the looper 1100 ms ahead, which the test expects to be enough time for the splash
        // to show its warning.
        idle(1100)
        val warning = dialog(splash, "CommonDialogSplash")
        assertEquals(splash.getString(R.string.warning_message), warning.findViewById<TextView>(R.id.tvDescription).text)
        warning.findViewById<View>(R.id.tvFirstButton).performClick()

        assertTrue(splash.isFinishing)
        val main = follow<MainActivity>(splash)
        assertNotNull(main.supportFragmentManager.findFragmentByTag(OnBoardingFragment::class.java.name))
    }
}
