/*
 * Robolectric tests that drive MainActivity's onboarding screen through AppDriver helpers. They
 * cover adding and removing players, starting with enough or too few players, and the challenge
 * pull that Start sets off. Challenge data comes from the shared Firestore stub, and a test may
 * point its dataResource at another JSON resource. Assertions read views by id, fragments by their
 * class-name tag, and the list that ChallengesManager keeps.
 */
package com.ralravio.cap

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.ralravio.cap.AppDriver.addPlayers
import com.ralravio.cap.AppDriver.dialog
import com.ralravio.cap.AppDriver.idle
import com.ralravio.cap.AppDriver.onBoarding
import com.ralravio.cap.AppDriver.rotate
import com.ralravio.cap.AppDriver.start
import com.ralravio.cap.AppDriver.startMain
import com.ralravio.cap.activities.MainActivity
import com.ralravio.cap.fragments.ChooseModeFragment
import com.ralravio.cap.managers.ChallengesManager
import com.ralravio.cap.model.Challenge
import com.ralravio.cap.model.Challenge.ChallengeCategory
import com.ralravio.cap.model.Game.GameMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OnBoardingTest {

    /**
     * The Firestore stub is one shared instance, so a resource that one test sets would otherwise
     * leak into the tests after it.
     */
    @After
    fun resetContentServer() {
        FirebaseFirestore.getInstance().dataResource = "/firestore.json"
    }

    /**
     * Returns the names shown in adapter order. The list is measured and laid out by hand at 1000
     * by 1000 so that it binds view holders; without this, findViewHolderForAdapterPosition gives
     * null and the !! throws.
     */
    private fun playerNames(view: View): List<String> {
        val list = view.findViewById<RecyclerView>(R.id.rvPlayers)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvPlayerName).text.toString()
        }
    }

    @Test
    fun `players are added with Done, an empty name is not, and a tapped player is removed`() {
        val main = startMain()
        val view = onBoarding(main)
        // The name field starts hidden and is expected to be visible once players have been added.
        assertEquals(View.GONE, view.findViewById<View>(R.id.etPlayerName).visibility)

        // The empty name in the middle is expected to be dropped, which leaves two players, and
        // the field is cleared after each entry.
        addPlayers(main, "Ann", "", "Bob")
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.etPlayerName).visibility)
        assertEquals("", view.findViewById<EditText>(R.id.etPlayerName).text.toString())
        assertEquals(listOf("Ann", "Bob"), playerNames(view))

        // Tapping the first row removes Ann, so only Bob remains.
        view.findViewById<RecyclerView>(R.id.rvPlayers).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(listOf("Bob"), playerNames(view))
    }

    @Test
    fun `Start with two players pulls the language's challenges and opens the mode screen`() {
        val main = startMain()
        addPlayers(main, "Ann", "Bob")
        onBoarding(main).findViewById<View>(R.id.tvStart).performClick()
        // The progress bar shows right after Start, before the pull has run; idle() then lets the
        // pull finish.
        assertEquals(View.VISIBLE, onBoarding(main).findViewById<View>(R.id.pbOnBoarding).visibility)

        idle()
        assertEquals(View.GONE, onBoarding(main).findViewById<View>(R.id.pbOnBoarding).visibility)
        val english = ChallengesManager.challenges
        // 27 is the number of challenges that the default resource holds for the language the test
        // runs in.
        assertEquals(27, english.size)
        assertTrue(english.any { it.challengeCategory == ChallengeCategory.DEADLY && it.mode == GameMode.HOT })
        val mode = main.supportFragmentManager.findFragmentByTag(ChooseModeFragment::class.java.name)!!
        // The mode screen gets the player names in its PLAYERS argument, in the order they were
        // added.
        assertEquals(arrayListOf("Ann", "Bob"), mode.requireArguments().getStringArrayList("PLAYERS"))
    }

    @Test
    fun `a rotation while the challenges are pulled keeps the players, and the pull opens the mode screen`() {
        val main = startMain()
        addPlayers(main, "Ann", "Bob")
        onBoarding(main).findViewById<View>(R.id.tvStart).performClick()
        // The rotation comes before any idle(), so the pull is still pending when the activity is
        // recreated. The new activity must still open the mode screen and keep both players.
        val rotated = rotate<MainActivity>()

        assertNotNull(rotated.supportFragmentManager.findFragmentByTag(ChooseModeFragment::class.java.name))
        assertEquals(listOf("Ann", "Bob"), playerNames(onBoarding(rotated)))
        assertEquals(View.GONE, onBoarding(rotated).findViewById<View>(R.id.pbOnBoarding).visibility)
    }

    @Test
    fun `Start with fewer than two players asks for two`() {
        val main = startMain()
        // With one player, start is expected to return null because the mode screen must not open.
        assertNull(start(main, "Ann"))

        // The warning is found by its dialog tag CommonDialogOnBoarding.
        val warning = dialog(main, "CommonDialogOnBoarding")
        assertEquals(main.getString(R.string.two_players_required), warning.findViewById<TextView>(R.id.tvDescription).text)
        // Tapping the first button and then running the main looper must dismiss the dialog.
        warning.findViewById<View>(R.id.tvFirstButton).performClick()
        idle()
        assertFalse(warning.isShowing)
    }

    @Test
    fun `a failed pull says so, ends loading and stays on onboarding`() {
        // This points the stub at a resource that is not on the class path, so get() gives a
        // failed Task.
        FirebaseFirestore.getInstance().dataResource = "/missing.json"
        val main = startMain()

        assertNull(start(main, "Ann", "Bob"))
        assertEquals(main.getString(R.string.error_get_caps), ShadowToast.getTextOfLatestToast())
        // When viewBackground is hidden again, loading has ended.
        assertEquals(View.GONE, onBoarding(main).findViewById<View>(R.id.viewBackground).visibility)
    }

    @Test
    fun `an unknown category becomes NEW and an unknown mode is left out`() {
        // This resource holds records with a category and a mode that the app does not know.
        FirebaseFirestore.getInstance().dataResource = "/odd-challenges.json"
        start(startMain(), "Ann", "Bob")

        // Only the record with a known mode is kept, and its unknown category is mapped to NEW.
        assertEquals(listOf(Challenge(ChallengeCategory.NEW, GameMode.SOFT, "Unknown category")), ChallengesManager.challenges)
    }
}
