/*
 * Lets the players pick a soft or hot game mode, builds a shuffled challenge deck for that mode,
 * and passes it with the player names to the game screen. If hot mode is picked without an active
 * subscription, the deck goes to the membership screen instead. onCreateView reads the players and
 * copies the shared challenge list, and onViewCreated wires the clicks and shows the localized
 * "you drink" overlay. onResume refreshes the premium flag asynchronously and retries a back-stack
 * pop that could not run earlier. A deck is built by filtering on the mode first, then taking a
 * fixed quota from each category.
 */
package com.ralravio.cap.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.ralravio.cap.R
import com.ralravio.cap.activities.GameActivity
import com.ralravio.cap.activities.MainActivity
import com.ralravio.cap.activities.MembershipActivity
import com.ralravio.cap.managers.ChallengesManager
import com.ralravio.cap.model.Challenge
import com.ralravio.cap.model.Challenge.ChallengeCategory
import com.ralravio.cap.model.Game.GameMode
import com.ralravio.cap.model.Language
import com.ralravio.cap.utils.Constants
import com.ralravio.cap.utils.DataStorage
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getPurchaserInfoWith
import java.util.Locale

class ChooseModeFragment : Fragment() {

    /**
     * Player names from the arguments, forwarded unchanged to whichever activity is started.
     */
    private lateinit var players: ArrayList<String>
    /**
     * A copy, so replacing or reordering it here leaves ChallengesManager's list as it is.
     */
    private lateinit var challenges: ArrayList<Challenge>
    private lateinit var activity: MainActivity
    /**
     * Assigned only by the mode clicks, which then call startGameActivity or
     * getChallengesFiltered; reading it before a click throws, since it is lateinit.
     */
    private lateinit var gameMode: GameMode
    private lateinit var storage: DataStorage
    /**
     * Starts false and only turns true once the purchaser-info callback reports at least one
     * active subscription.
     */
    private var hasPremium: Boolean = false
    /**
     * Set when the delayed pop throws; onResume then retries the pop once.
     */
    private var shouldPopBackStack: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_choose_mode, container, false)

        // The host must be MainActivity, or this cast throws ClassCastException.
        activity = getActivity() as MainActivity

        // The arguments must hold the player list under Constants.PLAYERS, or the !! throws.
        players = requireArguments().getStringArrayList(Constants.PLAYERS)!!
        storage = DataStorage(activity)
        challenges = ArrayList(ChallengesManager.challenges)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListeners()
        renderYouDrink()

        // The overlay is shown on every view creation, and a tap on either the background or the
        // image hides both.
        requireView().findViewById<View>(R.id.viewBackground).visibility = View.VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.ivYouDrink).visibility = View.VISIBLE
    }

    private fun checkSubscription() {
        // The answer arrives later through the callback, so a hot click before it arrives sees the
        // previous value of hasPremium.
        Purchases.sharedInstance.getPurchaserInfoWith(
            {
                // Errors are ignored
            },
            {
                // Any active subscription unlocks the hot mode
                hasPremium = it.activeSubscriptions.isNotEmpty()
            }
        )
    }

    private fun initListeners() {
        requireView().findViewById<View>(R.id.viewBackground).setOnClickListener {
            requireView().findViewById<View>(R.id.viewBackground).visibility = View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.ivYouDrink).visibility = View.GONE
        }
        requireView().findViewById<AppCompatImageView>(R.id.ivYouDrink).setOnClickListener {
            requireView().findViewById<View>(R.id.viewBackground).visibility = View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.ivYouDrink).visibility = View.GONE
        }
        requireView().findViewById<RelativeLayout>(R.id.rlSoft).setOnClickListener {
            gameMode = GameMode.SOFT
            startGameActivity()
        }

        requireView().findViewById<RelativeLayout>(R.id.rlHot).setOnClickListener {
            if (hasPremium) {
                gameMode = GameMode.HOT
                startGameActivity()
            } else {
                // The mode is still set to HOT so the deck sent to the membership screen is a hot
                // deck.
                gameMode = GameMode.HOT
                val intent = Intent(activity, MembershipActivity::class.java)
                intent.putExtra(Constants.PLAYERS, players)
                intent.putExtra(Constants.CHALLENGES, getChallengesFiltered())
                activity.startActivity(intent)
            }
        }
    }

    private fun renderYouDrink() {
        // A stored language wins; if it is empty, the device language code is used, uppercased so
        // "fr" becomes "FR" before the Language lookup. If the lookup returns null, the image is
        // left unchanged.
        val lang = Language.getFromName(
            storage.getString(Constants.LANGUAGE).ifEmpty { Locale.getDefault().language }.toUpperCase()
        )

        lang?.let {
            requireView().findViewById<AppCompatImageView>(R.id.ivYouDrink).setImageDrawable(
                when (it) {
                    Language.ES -> resources.getDrawable(R.drawable.ic_you_drink_spanish)
                    Language.FR -> resources.getDrawable(R.drawable.ic_tu_bois)
                    else -> resources.getDrawable(R.drawable.ic_you_drink)
                }
            )
        }
    }

    private fun startGameActivity() {
        val intent = Intent(activity, GameActivity::class.java)
        intent.putExtra(Constants.PLAYERS, players)
        // GameActivity must read the mode back with this same key expression.
        intent.putExtra(GameMode.toString(), gameMode)
        intent.putExtra(Constants.CHALLENGES, getChallengesFiltered())
        activity.startActivity(intent)
        // The pop waits 500 ms, after the game activity is launched. If the fragment state is
        // already saved, popBackStack throws IllegalStateException, and the pop is deferred to
        // onResume.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                activity.supportFragmentManager.popBackStack()
            } catch (e: IllegalStateException) {
                shouldPopBackStack = true
            }
        }, 500)
    }

    private fun getChallengesFiltered(): ArrayList<Challenge> {
        // Filtering by mode first means every category quota below draws only from this mode's
        // challenges.
        val modeChallenges = challenges.filter { it.mode == gameMode }

        // The when has no else, so each GameMode value needs its own branch here.
        return when (gameMode) {
            GameMode.SOFT -> filterChallengeForSoft(modeChallenges)
            GameMode.HOT -> filterChallengeForHot(modeChallenges)
        }
    }

    private fun filterHot() {
        // Replaces the working copy with at most 10 random DEADLY challenges of any mode, so decks
        // built afterwards would draw only from those.
        val newList = ArrayList<Challenge>()
        newList.addAll(challenges.filter { it.challengeCategory == ChallengeCategory.DEADLY }
            .shuffled()
            .take(10))
        challenges = ArrayList(newList)
    }

    private fun filterChallengeForSoft(modeChallenges: List<Challenge>): ArrayList<Challenge> {
        val newList = ArrayList<Challenge>()
        // Each category gives at most its quota, and a short category gives all it has. For
        // example, a LOL quota of 5 with 3 LOL challenges adds 3, so the deck can be smaller than
        // the sum of the quotas.
        newList.addAll(modeChallenges.filter { it.challengeCategory == ChallengeCategory.LOL }
            .shuffled()
            .take(Constants.NB_SOFT_LOL))
        newList.addAll(modeChallenges.filter { it.challengeCategory == ChallengeCategory.TEAM }
            .shuffled()
            .take(Constants.NB_SOFT_TEAM))
        newList.addAll(modeChallenges.filter { it.challengeCategory == ChallengeCategory.CHEERS }
            .shuffled()
            .take(Constants.NB_SOFT_CHEERS))
        newList.addAll(modeChallenges.filter { it.challengeCategory == ChallengeCategory.DUEL }
            .shuffled()
            .take(Constants.NB_SOFT_DUEL))
        // Without this final shuffle the categories would appear in blocks: LOL, TEAM, CHEERS,
        // then DUEL.
        newList.shuffle()
        return newList
    }

    private fun filterChallengeForHot(modeChallenges: List<Challenge>): ArrayList<Challenge> {
        val newList = ArrayList<Challenge>()
        // This is the same scheme as the soft deck, with hot quotas and an extra DEADLY category.
        newList.addAll(modeChallenges.filter { it.challengeCategory == ChallengeCategory.LOL }
            .shuffled()
            .take(Constants.NB_HOT_LOL))
        newList.addAll(modeChallenges.filter { it.challengeCategory == ChallengeCategory.TEAM }
            .shuffled()
            .take(Constants.NB_HOT_TEAM))
        newList.addAll(modeChallenges.filter { it.challengeCategory == ChallengeCategory.CHEERS }
            .shuffled()
            .take(Constants.NB_HOT_CHEERS))
        newList.addAll(modeChallenges.filter { it.challengeCategory == ChallengeCategory.DUEL }
            .shuffled()
            .take(Constants.NB_HOT_DUEL))
        newList.addAll(modeChallenges.filter { it.challengeCategory == ChallengeCategory.DEADLY }
            .shuffled()
            .take(Constants.NB_HOT_DEADLY))
        newList.shuffle()
        return newList
    }

    /**
     * Nothing is written to outState, so no field of this fragment is restored from the bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onResume() {
        super.onResume()

        // The choose-mode status bar color is applied on each resume, and onDestroy sets the
        // onboarding color back.
        activity.window.statusBarColor = activity.getColor(R.color.statusBarColorChooseMode)
        // Checked again on each resume, so returning from the membership screen picks up a new
        // subscription.
        checkSubscription()

        if (shouldPopBackStack) {
            // The flag is cleared before the retry, so the pop is tried only once, and a second
            // failure is ignored.
            shouldPopBackStack = false
            try {
                activity.supportFragmentManager.popBackStack()
            } catch (e: IllegalStateException) {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        activity.window.statusBarColor = activity.getColor(R.color.backgroundOnBoardingEnd)
    }
}
