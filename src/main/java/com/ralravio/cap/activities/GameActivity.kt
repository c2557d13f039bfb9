/*
 * Runs a game screen that takes players, a game mode and a challenge deck from the launching
 * intent and stores them in a GameViewModel. It shows one challenge at a time: player names are
 * filled into the text, icons and drawables are swapped, the gradient background, status bar and
 * sound change, and bracketed text is highlighted. Tapping the next button asks the view model for
 * the following challenge, and when none is left an end dialog closes the activity. A handler task
 * pulses three arrow images while the activity is resumed, and the sound setting is kept in
 * DataStorage.
 */
package com.ralravio.cap.activities

import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import co.revely.gradient.RevelyGradient
import com.google.android.material.textview.MaterialTextView
import com.ralravio.cap.R
import com.ralravio.cap.dialog.CommonDialog
import com.ralravio.cap.model.Challenge
import com.ralravio.cap.model.Game
import com.ralravio.cap.model.Language
import com.ralravio.cap.utils.Constants
import com.ralravio.cap.utils.DataStorage
import com.ralravio.cap.utils.InjectorUtils
import com.ralravio.cap.viewmodels.GameViewModel
import com.ralravio.cap.viewmodels.GameViewModelFactory
import java.util.Locale

class GameActivity : AppCompatActivity() {

    /**
     * One dialog instance serves both the leave and the end-of-game prompts; each init method
     * overwrites its texts and listeners before it is shown.
     */
    private val commonDialog = CommonDialog()

    private lateinit var mainHandler: Handler

    /**
     * Reposts itself every 800 ms, so once posted from onResume it loops until onPause removes it.
     */
    private val animateArrowsTask = object : Runnable {
        override fun run() {
            animateArrows()
            mainHandler.postDelayed(this, 800)
        }
    }

    private lateinit var storage: DataStorage

    private var mediaPlayer: MediaPlayer? = null

    /**
     * The factory lambda runs on first access, so viewModelFactory must be assigned in onCreate
     * before initGame touches viewModel.
     */
    private val viewModel: GameViewModel by viewModels { viewModelFactory }
    private lateinit var viewModelFactory: GameViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game)

        storage = DataStorage(this)
        mainHandler = Handler(Looper.getMainLooper())

        viewModelFactory = InjectorUtils.provideGameViewModelFactory()

        initGame()
    }

    private fun initChallenges() {
        // Without the extra, whatever challenges the game already held are kept. An empty list
        // closes the activity. A game that outlived a rotation keeps its deck and the challenge dealt.
        val isNewGame = viewModel.game.challenges.isEmpty()
        if (isNewGame) intent.getParcelableArrayListExtra<Challenge>(Constants.CHALLENGES)?.let { list ->
            viewModel.game.challenges = list.toMutableList()
        }
        if (viewModel.game.challenges.isEmpty()) {
            finish()
            Toast.makeText(this, "No challenges available", Toast.LENGTH_SHORT).show()
        } else {
            if (isNewGame) viewModel.selectFirstChallenge()
            findViewById<AppCompatImageView>(R.id.ivMode).setImageDrawable(getDrawable(viewModel.game.getDrawableOfMode()))
            renderChallenge(viewModel.game.currentChallenge)
            initListeners()
        }
    }

    private fun initGame() {
        // The players extra is required; the !! throws if the launching intent lacks it.
        viewModel.game.players =
            intent.getStringArrayListExtra(Constants.PLAYERS)!!.toMutableList()
        viewModel.game.gameMode =
            intent.getSerializableExtra(Game.GameMode.toString()) as Game.GameMode

        // Sound and language are set up before initChallenges because rendering the first
        // challenge reads isSoundEnabled and viewModel.language.
        initSound()
        saveLanguage()
        initChallenges()
    }

    private fun initSound() {
        // With nothing stored, sound defaults to on.
        viewModel.game.isSoundEnabled = storage.getBoolean(Constants.IS_SOUND_ENABLED, true)
        renderSound()
    }

    private fun renderSound() {
        if (viewModel.game.isSoundEnabled) {
            findViewById<AppCompatImageView>(R.id.ivSound)
                .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sound_on))
        } else {
            findViewById<AppCompatImageView>(R.id.ivSound)
                .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sound_off))
        }
    }

    private fun initListeners() {
        findViewById<AppCompatImageView>(R.id.ivSound).setOnClickListener {
            viewModel.game.isSoundEnabled = !viewModel.game.isSoundEnabled
            // The result of putBoolean is subscribed to so the new setting is written.
            storage.putBoolean(Constants.IS_SOUND_ENABLED, viewModel.game.isSoundEnabled).subscribe()
            renderSound()
        }
        findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener {
            initLeaveDialog()
            commonDialog.show(supportFragmentManager, "CommonDialogGame")
        }
        findViewById<RelativeLayout>(R.id.llNext).setOnClickListener {
            val nextChallenge = viewModel.nextChallenge()
            nextChallenge?.let {
                renderChallenge(nextChallenge)
            } ?: run {
                // Repeated taps after the deck runs out would otherwise try to show the same
                // dialog instance again while it is still on screen.
                if (!commonDialog.isVisible) {
                    initEndDialog()
                    commonDialog.show(supportFragmentManager, "EndGameDialog")
                }
            }
        }
    }

    private fun animateArrows() {
        val arrows = arrayOf(
                findViewById<AppCompatImageView>(R.id.ivFirstArrow),
                findViewById<AppCompatImageView>(R.id.ivSecondArrow),
                findViewById<AppCompatImageView>(R.id.ivThirdArrow)
        )
        arrows.forEach {
            // Each pass moves alpha one step through the cycle 1 to 0.75 to 0.5 and back to 1. The
            // 400 ms animation ends before the next 800 ms pass reads the alpha, so the exact
            // float matches hold.
            it.animate()
                    .alpha(
                            when (it.alpha) {
                                0.5f -> 1f
                                1f -> 0.75f
                                else -> 0.5f
                            }
                    )
                    .setDuration(400)
        }
    }

    private fun initLeaveDialog() {
        commonDialog.setTitle(getString(R.string.leave_title))
        commonDialog.setFirstTextButton(getString(R.string.stay))
        commonDialog.setSecondTextButton(getString(R.string.leave_yes))
        commonDialog.setDescription(getString(R.string.dialog_leave_game_desc))
        commonDialog.setFirstButtonListener(object :
                CommonDialog.CommonDialogClickListener {
            override fun onClick() {
                commonDialog.dismiss()
            }
        })
        commonDialog.setSecondButtonListener(object :
                CommonDialog.CommonDialogClickListener {
            override fun onClick() {
                finish()
            }
        })
    }

    private fun initEndDialog() {
        commonDialog.apply {
            // Not cancellable, so only the OK button dismisses it, and that button finishes the
            // activity.
            setCancelable(false)
            setTitle(this@GameActivity.getString(R.string.end_of_game_title))
            setDescription(
                    this@GameActivity.getString(
                            R.string.end_of_game_description,
                            Constants.NB_CHALL_PER_GAME
                    )
            )
            setFirstTextButton(this@GameActivity.getString(R.string.ok))
            setFirstButtonListener(object : CommonDialog.CommonDialogClickListener {
                override fun onClick() {
                    finish()
                }
            })
        }
    }

    private fun toggle() {
        findViewById<ConstraintLayout>(R.id.root).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.root).visibility = View.VISIBLE
    }

    private fun renderChallenge(challenge: Challenge) {

        // The listener is replaced on every render so the pressed and released backgrounds match
        // the current challenge. ACTION_UP returns the performClick() result, which runs the click
        // listener set in initListeners; a cancelled touch only restores the background.
        findViewById<RelativeLayout>(R.id.llNext).setOnTouchListener { v, event ->
            when (event.action) {
                // Returning true here is what lets the view receive the later UP or CANCEL events
                // of the same gesture.
                MotionEvent.ACTION_DOWN -> {
                    findViewById<RelativeLayout>(R.id.llNext).apply {
                        background = ContextCompat.getDrawable(
                                this@GameActivity,
                                challenge.bgDarkerOfButton
                        )
                    }
                    true
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    findViewById<RelativeLayout>(R.id.llNext).apply {
                        background = ContextCompat.getDrawable(
                                this@GameActivity,
                                challenge.bgOfButton
                        )
                    }
                    if (event.action == MotionEvent.ACTION_UP) v.performClick() else true
                }
                else -> true
            }
        }

        setUI(challenge)
    }

    private fun setUI(challenge: Challenge) {
        // Each "%@" placeholder is replaced by a different, randomly picked player
        val list = arrayListOf<String>().apply { addAll(viewModel.game.players) }
        while (challenge.challenge.contains("%@")) {
            // Names are drawn without replacement from a copy of the player list, so two
            // placeholders never get the same name. random() throws once the copy is empty, so a
            // text may hold no more placeholders than there are players. The replacement is
            // written back into the challenge, so a second render finds no placeholders left.
            list.random().let {
                list.remove(it)
                challenge.challenge = challenge.challenge.replaceFirst("%@", it)
            }
        }
        getDrawable(challenge.getDrawableOfCategoryName(viewModel.language))
                ?.let {
                    findViewById<AppCompatImageView>(R.id.ivCategoryName).setImageDrawable(it)
                }

        findViewById<AppCompatImageView>(R.id.ivIce).setImageDrawable(getDrawable(challenge.ice))

        // Deadly challenges show the graveyard image in place of the ice image; exactly one of the
        // two is visible.
        if (challenge.challengeCategory == Challenge.ChallengeCategory.DEADLY) {
            findViewById<AppCompatImageView>(R.id.ivIce).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.ivDeadlyGraveyard).visibility = View.VISIBLE
        } else {
            findViewById<AppCompatImageView>(R.id.ivDeadlyGraveyard).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.ivIce).visibility = View.VISIBLE
        }

        // Hidden first so that a challenge without a category icon does not keep the previous
        // challenge's icon.
        findViewById<AppCompatImageView>(R.id.ivCategoryIcon).visibility = View.GONE
        challenge.drawableOfCategoryIcon?.let { drawable ->
            findViewById<AppCompatImageView>(R.id.ivCategoryIcon).setImageDrawable(
                    getDrawable(drawable)
            )
            findViewById<AppCompatImageView>(R.id.ivCategoryIcon).visibility = View.VISIBLE
        }

        getDrawable(challenge.bgOfButton)?.let {
            findViewById<RelativeLayout>(R.id.llNext).background = it
        }

        findViewById<MaterialTextView>(R.id.tvChallenge).background =
                getDrawable(challenge.bgOfWindow)

        val background = challenge.background

        // The challenge's background array gives the radial gradient colors, from its first entry
        // to its second.
        RevelyGradient
                .radial()
                .colors(intArrayOf(getColor(background[0]), getColor(background[1])))
                .onBackgroundOf(findViewById<ConstraintLayout>(R.id.root))

        // The status bar takes the second background color.
        window.statusBarColor = getColor(background[1])

        if (viewModel.game.isSoundEnabled) {
            // The previous player is released before a new one is created, so only one challenge
            // sound plays at a time.
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer.create(this, challenge.sound)
            mediaPlayer?.start()
        }

        toggle()

        // Highlighting runs only when both bracket characters are present; otherwise the text is
        // shown as is.
        if (challenge.challenge.contains("[") && challenge.challenge.contains("]")) {
            findViewById<MaterialTextView>(R.id.tvChallenge).text = highlightAndReplace(challenge)
        } else {
            findViewById<MaterialTextView>(R.id.tvChallenge).text = challenge.challenge
        }
    }

    /**
     * Stretches the view vertically from startScale to endScale over 500 ms, pivoting at its
     * bottom edge, and fillAfter keeps the final scale.
     */
    fun scaleView(v: View, startScale: Float, endScale: Float) {
        val anim: Animation = ScaleAnimation(
                1f, 1f,
                startScale, endScale,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f
        )
        anim.fillAfter = true
        anim.duration = 500
        v.startAnimation(anim)
    }

    private fun saveLanguage() {
        // Uses the stored language if one is set, else the device locale's language code.
        val language = storage.getString(Constants.LANGUAGE).let {
            if (it.isNotEmpty()) it else Locale.getDefault().language
        }
        // Upper-casing matches the code against Language names; with no match viewModel.language
        // keeps its current value.
        Language.getFromName(language.toUpperCase())?.let {
            viewModel.language = it
        }
    }

    // Strips the square brackets and highlights the text they enclosed
    private fun highlightAndReplace(challenge: Challenge): SpannableString {
        val challengeText = challenge.challenge
        val indices = mutableListOf<Pair<Int, Int>>()
        // Counts only non-bracket characters, so every recorded position already refers to the
        // text after the brackets are removed. For "a[bc]d", '[' records (1,1), b and c raise the
        // count to 3, and ']' turns the pair into (1,3), which covers "bc" in "abcd".
        var index = 0

        for (char in challengeText) {
            when (char) {
                '[' -> indices.add(Pair(index, index))
                ']' -> if (indices.isNotEmpty()) {
                    val pair = indices.removeAt(indices.lastIndex)
                    indices.add(Pair(pair.first, index))
                }
                else -> index++
            }
        }

        // Removes every square bracket, leaving the text the recorded positions were counted
        // against.
        val text = challengeText.replace(Regex("[\\[\\]]"), "")
        val spf = SpannableString(text)

        // Each span gets the challenge's highlight color as background and white text.
        indices.forEach {
            spf.setSpan(
                    BackgroundColorSpan(getColor(challenge.highlight)),
                    it.first,
                    it.second,
                    SpannableString.SPAN_INCLUSIVE_INCLUSIVE
            )
            spf.setSpan(
                    ForegroundColorSpan(Color.WHITE),
                    it.first,
                    it.second,
                    SpannableString.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        return spf
    }

    override fun onPause() {
        super.onPause()
        // The player's sound stops when the screen leaves the foreground.
        mediaPlayer?.release()
        mainHandler.removeCallbacks(animateArrowsTask)
    }

    override fun onResume() {
        super.onResume()
        // Starts the arrow loop; onPause removes it, so it runs only while the activity is
        // resumed.
        mainHandler.post(animateArrowsTask)
    }
}
