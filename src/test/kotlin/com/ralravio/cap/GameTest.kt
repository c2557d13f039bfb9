/*
 * Robolectric tests of the mode screen and of GameActivity. Some reach the game through AppDriver
 * from the launcher. Most open GameActivity directly with three fixed players, a GameMode and a
 * list of challenges, keeping its controller so a test can recreate it. Assertions read the dealt
 * challenges from the intent, the shown text and its spans, drawables by resource id, dialogs by
 * tag, and toasts.
 */
package com.ralravio.cap

import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.ralravio.cap.AppDriver.dialog
import com.ralravio.cap.AppDriver.follow
import com.ralravio.cap.AppDriver.idle
import com.ralravio.cap.AppDriver.start
import com.ralravio.cap.AppDriver.startMain
import com.ralravio.cap.activities.GameActivity
import com.ralravio.cap.fragments.ChooseModeFragment
import com.ralravio.cap.managers.ChallengesManager
import com.ralravio.cap.model.Challenge
import com.ralravio.cap.model.Challenge.ChallengeCategory
import com.ralravio.cap.model.Challenge.ChallengeCategory.CHEERS
import com.ralravio.cap.model.Challenge.ChallengeCategory.DEADLY
import com.ralravio.cap.model.Challenge.ChallengeCategory.DUEL
import com.ralravio.cap.model.Challenge.ChallengeCategory.LOL
import com.ralravio.cap.model.Challenge.ChallengeCategory.TEAM
import com.ralravio.cap.model.Game.GameMode
import com.ralravio.cap.utils.DataStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GameTest {

    /**
     * Set by each game() call, so it refers to the game opened last; the rotation test recreates
     * through it.
     */
    private lateinit var controller: ActivityController<GameActivity>

    /** Opens the game as the mode screen does. */
    private fun game(vararg challenges: Challenge, mode: GameMode = GameMode.SOFT): GameActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), GameActivity::class.java)
            .putExtra("PLAYERS", arrayListOf("Ann", "Bob", "Cid"))
            .putExtra(GameMode.toString(), mode)
            .putExtra("CHALLENGES", arrayListOf(*challenges))
        controller = Robolectric.buildActivity(GameActivity::class.java, intent).setup()
        return controller.get()
    }

    /**
     * Reads the private mediaPlayer field by reflection, so a test can keep the player in use
     * before Next and check its state afterwards.
     */
    private fun sound(game: GameActivity) =
        GameActivity::class.java.getDeclaredField("mediaPlayer").run { isAccessible = true; get(game) as MediaPlayer }

    /**
     * The shadow records which drawable resource the image was created from, which is how the
     * tests tell icons apart.
     */
    private fun drawableId(activity: GameActivity, id: Int) =
        shadowOf(activity.findViewById<ImageView>(id).drawable).createdFromResId

    private fun text(game: GameActivity) = game.findViewById<TextView>(R.id.tvChallenge).text

    /**
     * Every dealt challenge must have the given mode. Categories with none dealt are absent from
     * the map, so comparing with a map also proves no other category was dealt.
     */
    private fun counts(intent: Intent, mode: GameMode): Map<ChallengeCategory, Int> {
        val dealt = intent.getParcelableArrayListExtra<Challenge>("CHALLENGES")!!
        assertTrue(dealt.all { it.mode == mode })
        return dealt.groupingBy { it.challengeCategory }.eachCount()
    }

    @Test
    fun `Soft on the mode screen, once the overlay is tapped away, opens the game with soft challenges`() {
        val main = startMain()
        val mode = start(main, "Ann", "Bob")!!
        assertEquals(View.VISIBLE, mode.findViewById<View>(R.id.ivYouDrink).visibility)
        // Tapping the overlay image hides both it and the background view behind it.
        mode.findViewById<View>(R.id.ivYouDrink).performClick()
        assertEquals(View.GONE, mode.findViewById<View>(R.id.ivYouDrink).visibility)
        assertEquals(View.GONE, mode.findViewById<View>(R.id.viewBackground).visibility)

        mode.findViewById<View>(R.id.rlSoft).performClick()
        val game = follow<GameActivity>(main)
        assertEquals(mapOf(LOL to 3, TEAM to 3, CHEERS to 3, DUEL to 3), counts(game.intent, GameMode.SOFT))
        assertEquals(R.drawable.ic_small_soft_challenge, drawableId(game, R.id.ivMode))
        // Each %@ placeholder is replaced by a player's name before display, so none may remain.
        assertFalse(text(game).contains("%@"))
    }

    @Test
    fun `Next deals each challenge in turn, then the end dialog's OK closes the game`() {
        // Gives every data source default media info, so the game's MediaPlayer can be given its
        // sound under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val game = game(Challenge(LOL, challenge = "one"), Challenge(DUEL, challenge = "two"))
        assertEquals("one", text(game).toString())
        val firstSound = sound(game)
        game.findViewById<View>(R.id.llNext).performClick()
        assertEquals("two", text(game).toString())
        // END is the state of a released player: moving on releases the previous sound rather than
        // reusing it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstSound).state)

        game.findViewById<View>(R.id.llNext).performClick()
        // The end dialog is a fragment shown through a transaction, so the looper must run before
        // it can be found by tag.
        idle()
        val end = dialog(game, "EndGameDialog")
        assertEquals(game.getString(R.string.end_of_game_title), end.findViewById<TextView>(R.id.tvTitle).text)
        end.findViewById<View>(R.id.tvFirstButton).performClick()
        assertTrue(game.isFinishing)
    }

    @Test
    fun `Soft and Hot deal at most their number of each category`() {
        val main = startMain()
        // This seeds 20 challenges per mode and category, more than any cap, so the counts below
        // are the caps themselves. Soft deals 16+12+11+6 = 45 and Hot deals 15+12+10+5+3 = 45.
        ChallengesManager.challenges = GameMode.values().flatMap { mode ->
            ChallengeCategory.values().flatMap { category -> (1..20).map { Challenge(category, mode, "$it") } }
        }.toMutableList()
        // The mode fragment is added directly rather than reached through Start, so the list
        // seeded above is the one it deals from.
        main.supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, ChooseModeFragment::class.java,
            bundleOf("PLAYERS" to arrayListOf("Ann", "Bob")), "mode").commitNow()
        val mode = main.supportFragmentManager.findFragmentByTag("mode")!!.requireView()

        mode.findViewById<View>(R.id.rlSoft).performClick()
        assertEquals(mapOf(LOL to 16, TEAM to 12, CHEERS to 11, DUEL to 6),
            counts(shadowOf(main).nextStartedActivity, GameMode.SOFT))
        // nextStartedActivity removes each intent as it is read, so this reads only what Hot
        // started. counts looks only at CHALLENGES, whichever activity that is.
        mode.findViewById<View>(R.id.rlHot).performClick()
        assertEquals(mapOf(LOL to 15, TEAM to 12, CHEERS to 10, DUEL to 5, DEADLY to 3),
            counts(shadowOf(main).nextStartedActivity, GameMode.HOT))
    }

    @Test
    fun `a challenge gets distinct players, its highlighted words and its category's look in the language`() {
        // Stored before the game is built, so the activity finds it; the category image checked
        // below is the French one.
        DataStorage(RuntimeEnvironment.getApplication()).putString("LANGUAGE", "fr").subscribe()
        val game = game(Challenge(TEAM, challenge = "%@, %@ and %@ drink [two] sips"))

        val text = text(game) as Spanned
        // The brackets are gone and the three placeholders hold three distinct players. The test
        // does not fix their order, hence the sort.
        val players = Regex("(\\w+), (\\w+) and (\\w+) drink two sips").matchEntire(text)!!.groupValues.drop(1)
        assertEquals(listOf("Ann", "Bob", "Cid"), players.sorted())
        val highlight = text.getSpans(0, text.length, BackgroundColorSpan::class.java).single()
        assertEquals(game.getColor(R.color.highlightTeam), highlight.backgroundColor)
        // The highlight spans exactly the bracketed word, from its index to that index plus its
        // three letters.
        assertEquals(text.indexOf("two") to text.indexOf("two") + 3, text.getSpanStart(highlight) to text.getSpanEnd(highlight))
        assertEquals(Color.WHITE, text.getSpans(0, text.length, ForegroundColorSpan::class.java).single().foregroundColor)
        assertEquals(R.drawable.ic_equipe, drawableId(game, R.id.ivCategoryName))
        assertEquals(R.drawable.ice_team, drawableId(game, R.id.ivIce))
        assertEquals(View.GONE, game.findViewById<View>(R.id.ivDeadlyGraveyard).visibility)

        // A DEADLY challenge swaps the ice image for the graveyard and shows the Hot mode icon.
        val deadly = game(Challenge(DEADLY, GameMode.HOT, "last one"), mode = GameMode.HOT)
        assertEquals(View.VISIBLE, deadly.findViewById<View>(R.id.ivDeadlyGraveyard).visibility)
        assertEquals(View.GONE, deadly.findViewById<View>(R.id.ivIce).visibility)
        assertEquals(R.drawable.ic_small_hot_challenge, drawableId(deadly, R.id.ivMode))
    }

    @Test
    fun `the sound toggle flips its icon and the next game starts with it`() {
        val first = game(Challenge(LOL, challenge = "one"))
        assertEquals(R.drawable.ic_sound_on, drawableId(first, R.id.ivSound))
        first.findViewById<View>(R.id.ivSound).performClick()
        assertEquals(R.drawable.ic_sound_off, drawableId(first, R.id.ivSound))
        // getBoolean's default is true, so reading false proves the toggle wrote the flag.
        assertFalse(DataStorage(first).getBoolean("IS_SOUND_ENABLED", true))

        // A second game reads the stored flag at start and opens with sound off.
        assertEquals(R.drawable.ic_sound_off, drawableId(game(Challenge(LOL, challenge = "two")), R.id.ivSound))
    }

    @Test
    fun `the cross asks first, Stay keeps the game and Leave closes it`() {
        val game = game(Challenge(LOL, challenge = "one"))
        game.findViewById<View>(R.id.ivClose).performClick()
        idle()
        val leave = dialog(game, "CommonDialogGame")
        assertEquals(game.getString(R.string.leave_title), leave.findViewById<TextView>(R.id.tvTitle).text)
        // The first button is Stay: the dialog closes and the game stays open. The second button,
        // below, is Leave.
        leave.findViewById<View>(R.id.tvFirstButton).performClick()
        idle()
        assertFalse(leave.isShowing)
        assertFalse(game.isFinishing)

        game.findViewById<View>(R.id.ivClose).performClick()
        idle()
        dialog(game, "CommonDialogGame").findViewById<View>(R.id.tvSecondButton).performClick()
        assertTrue(game.isFinishing)
    }

    @Test
    fun `a rotation keeps the challenge dealt and drops the dialog that lost its texts and buttons`() {
        game(Challenge(LOL, challenge = "one"), Challenge(DUEL, challenge = "two")).findViewById<View>(R.id.llNext).performClick()
        // The activity from the line above is read back through controller, which game() set.
        controller.get().findViewById<View>(R.id.ivClose).performClick()
        idle()

        // After Next and an opened leave dialog, recreating keeps the dealt challenge "two" but
        // does not restore the dialog.
        val game = controller.recreate().get()
        idle()
        assertEquals("two", text(game).toString())
        assertNull(game.supportFragmentManager.findFragmentByTag("CommonDialogGame"))
    }

    @Test
    fun `a game with no challenges says so and closes`() {
        // Calling game() with no arguments gives an empty CHALLENGES list.
        val game = game()
        assertEquals("No challenges available", ShadowToast.getTextOfLatestToast())
        assertTrue(game.isFinishing)
    }
}
