/*
 * Runs the onboarding screen, where players type names that are kept in the view model and shown
 * as a wrapping list. Start needs at least two players; it turns on a loading overlay and asks the
 * view model to pull challenges, and the onChallengesReady callback then either opens
 * ChooseModeFragment with the names or shows an error toast. While isLoading is true, the
 * navigation buttons and Start do nothing. A KeyboardHeightProvider moves the name field above the
 * soft keyboard; this fragment observes it only between onResume and onPause. The screen also
 * shows the current language's flag and has links to change language, share, email and rate.
 */
package com.ralravio.cap.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_SEND
import android.content.Intent.ACTION_SENDTO
import android.content.Intent.ACTION_VIEW
import android.content.Intent.EXTRA_EMAIL
import android.content.Intent.EXTRA_SUBJECT
import android.content.Intent.EXTRA_TEXT
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import co.revely.gradient.RevelyGradient
import com.blongho.country_data.World
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.textview.MaterialTextView
import com.ralravio.cap.R
import com.ralravio.cap.activities.MainActivity
import com.ralravio.cap.adapters.PlayerAdapter
import com.ralravio.cap.dialog.CommonDialog
import com.ralravio.cap.model.Language
import com.ralravio.cap.utils.Constants
import com.ralravio.cap.utils.DataStorage
import com.ralravio.cap.utils.InjectorUtils
import com.ralravio.cap.utils.KeyboardHeightObserver
import com.ralravio.cap.utils.KeyboardHeightProvider
import com.ralravio.cap.viewmodels.OnBoardingViewModel
import com.ralravio.cap.viewmodels.OnBoardingViewModelFactory
import java.util.Locale

class OnBoardingFragment : Fragment(), KeyboardHeightObserver,
    OnBoardingViewModel.OnBoardingListener {

    /**
     * Created in onViewCreated, started once the root view has been posted to, and closed in
     * onDestroy; null before onViewCreated, so callers use ?. on it.
     */
    private var keyboardHeightProvider: KeyboardHeightProvider? = null
    /**
     * Changed only by renderLoading. While true it blocks the language, share, contact, rate,
     * add-player and Start taps.
     */
    private var isLoading = false
    /**
     * Set in onCreateView by casting the host activity; the cast throws ClassCastException if the
     * host is not a MainActivity.
     */
    private lateinit var mainActivity: MainActivity
    private lateinit var storage: DataStorage
    private lateinit var playerAdapter: PlayerAdapter
    /**
     * Set up once in initView and shown when Start is tapped with fewer than two players.
     */
    private val commonDialog = CommonDialog()
    /**
     * Must be assigned before viewModel is first read, because the viewModels lambda reads it when
     * the lazy view model is created.
     */
    private lateinit var viewModelFactory: OnBoardingViewModelFactory
    private val viewModel: OnBoardingViewModel by viewModels() { viewModelFactory }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_on_boarding, container, false)
        mainActivity = activity as MainActivity
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        storage = DataStorage(mainActivity)
        // Has to come before the next line, whose first read of viewModel runs the factory lambda;
        // reversing them throws UninitializedPropertyAccessException.
        viewModelFactory = InjectorUtils.provideOnBoardingViewModelFactory()
        // Paired with removeListener in onDestroy. The view model outlives a rotation, so each new
        // fragment adds itself and the old one has already removed itself.
        viewModel.addListener(this)
        keyboardHeightProvider = KeyboardHeightProvider(mainActivity)

        // post queues the start on the root view's message queue, so it runs only once the view is
        // attached to its window.
        requireView().findViewById<RelativeLayout>(R.id.rootOnBoardingFragment)
            .post { keyboardHeightProvider!!.start() }
        initView()
        initListeners()
    }

    private fun initView() {
        commonDialog.setTitle(getString(R.string.warning))
        commonDialog.setFirstTextButton(getString(R.string.ok))
        commonDialog.setDescription(getString(R.string.two_players_required))
        commonDialog.setFirstButtonListener(object : CommonDialog.CommonDialogClickListener {
            override fun onClick() {
                commonDialog.dismiss()
            }
        })

        // Paints a radial gradient between the two onboarding colors onto the root layout; resume
        // later sets the status bar to the end color.
        RevelyGradient
            .radial()
            .colors(
                intArrayOf(
                    mainActivity.getColor(R.color.backgroundOnBoardingStart),
                    mainActivity.getColor(R.color.backgroundOnBoardingEnd)
                )
            )
            .onBackgroundOf(requireView().findViewById<RelativeLayout>(R.id.rootOnBoardingFragment))
        // Done as the action and single-line input make the Done key reach the editor action
        // listener below rather than add a line break.
        requireView().findViewById<EditText>(R.id.etPlayerName).imeOptions = EditorInfo.IME_ACTION_DONE
        requireView().findViewById<EditText>(R.id.etPlayerName).isSingleLine = true


        // Row flex direction lets player items wrap onto new lines when a row fills.
        val layoutManager = FlexboxLayoutManager(mainActivity)
        layoutManager.flexDirection = FlexDirection.ROW
        requireView().findViewById<RecyclerView>(R.id.rvPlayers).layoutManager = layoutManager
        // Delete callback: removes the player from the view model, then gives the adapter the
        // whole list again.
        playerAdapter = PlayerAdapter {
            viewModel.deletePlayer(it)
            playerAdapter.update(viewModel.players)
        }
        requireView().findViewById<RecyclerView>(R.id.rvPlayers).adapter = playerAdapter
        // The view model outlives a rotation, so the players already added are shown again.
        playerAdapter.update(viewModel.players)

        // An empty stored value means no language has been chosen, so the device locale's language
        // code is used instead.
        var language = storage.getString(Constants.LANGUAGE)
        if (language.isEmpty()) language = Locale.getDefault().language
        // The lookup uses the upper-case code, for example "fr" becomes "FR"; the !! throws
        // NullPointerException if no Language matches.
        viewModel.language = Language.getFromName(language.uppercase(Locale.getDefault()))!!
        // English shows the "us" flag; every other code is passed to getFlagOf as it is.
        val countryCode = if (language == "en") "us" else language
        requireView().findViewById<AppCompatImageView>(R.id.ivFlag)
            .setImageResource(World.getFlagOf(countryCode))
    }

    /**
     * Flags of 0 hide the keyboard with no extra conditions; the window token comes from whichever
     * view was tapped.
     */
    private fun hideKeyboard(context: Context, view: View) {
        val inputMethodManager =
            context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListeners() {
        // Tapping the title or the background hides the keyboard.
        requireView().findViewById<AppCompatImageView>(R.id.capTitle).setOnClickListener { hideKeyboard(requireContext(), it) }
        requireView().findViewById<RelativeLayout>(R.id.rootOnBoardingFragment).setOnClickListener { hideKeyboard(requireContext(), it) }
        // Returns true for every action, so the event is always consumed; only Done with a
        // non-empty name adds a player, then clears the field and leaves it visible for the next
        // name.
        requireView().findViewById<EditText>(R.id.etPlayerName).setOnEditorActionListener { _,actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_DONE){
                if(requireView().findViewById<EditText>(R.id.etPlayerName).text.toString().isNotEmpty()){
                    viewModel.addPlayer(requireView().findViewById<EditText>(R.id.etPlayerName).text.toString())
                    playerAdapter.update(viewModel.players)
                    requireView().findViewById<EditText>(R.id.etPlayerName).setText("")
                }
            }
            true
        }
        requireView().findViewById<LinearLayout>(R.id.llLanguage).setOnClickListener {
            // add, not replace, keeps this fragment and its state under the language screen, and
            // the back stack entry lets Back remove it again.
            if (!isLoading) mainActivity.supportFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .addToBackStack(ChooseLanguageFragment::class.java.name)
                .add(R.id.fragmentContainer,
                    ChooseLanguageFragment(), ChooseLanguageFragment::class.java.name)
                .commit()
        }
        requireView().findViewById<LinearLayout>(R.id.llShare).setOnClickListener {
            if (!isLoading) shareApp()
        }
        requireView().findViewById<LinearLayout>(R.id.llContact).setOnClickListener {
            if (!isLoading) contactByEmail()
        }
        requireView().findViewById<LinearLayout>(R.id.llRate).setOnClickListener {
            if (!isLoading) rate()
        }
        requireView().findViewById<LinearLayout>(R.id.llAddPlayer).setOnClickListener {
            if (!isLoading) renderEditText()
        }

        // renderLoading runs before pullChallenges so isLoading is already true, which blocks
        // repeat taps until onChallengesReady clears it.
        requireView().findViewById<MaterialTextView>(R.id.tvStart).setOnClickListener {
            if(!isLoading) {
                if(viewModel.players.size >= 2) {
                    renderLoading()
                    viewModel.pullChallenges()
                }
                else commonDialog.show(mainActivity.supportFragmentManager, "CommonDialogOnBoarding")
            }
        }
    }

    /**
     * Turns loading back off before navigating or showing the error. A fragment rebuilt by a
     * rotation while the pull ran never turned it on, so it is left off.
     */
    override fun onChallengesReady(success: Boolean) {
        if (isLoading) renderLoading()
        if(success) goToChooseMode()
        else Toast.makeText(requireContext(), getString(R.string.error_get_caps), Toast.LENGTH_SHORT).show()
    }

    // Toggles the loading state and the matching overlay
    private fun renderLoading() {
        // Each call flips the state, so every call that turns loading on needs exactly one
        // matching call that turns it off; the isLoading check in onChallengesReady keeps that
        // pairing.
        isLoading = !isLoading
        if(isLoading) {
            requireView().findViewById<SpinKitView>(R.id.pbOnBoarding).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.viewBackground).visibility = View.VISIBLE
        }
        else {
            requireView().findViewById<SpinKitView>(R.id.pbOnBoarding).visibility = View.GONE
            requireView().findViewById<View>(R.id.viewBackground).visibility = View.GONE
        }
    }

    private fun goToChooseMode() {
        val bundle = Bundle()
        // putStringArrayList needs an ArrayList, so the players are copied; later changes to the
        // view model's list do not reach the bundle.
        bundle.putStringArrayList(Constants.PLAYERS, ArrayList(viewModel.players))
        // Passing the class and the bundle lets the fragment manager create ChooseModeFragment
        // with the players as its arguments; it is added over this screen and put on the back
        // stack.
        mainActivity.supportFragmentManager.beginTransaction().addToBackStack(
            ChooseModeFragment::class.java.name).setReorderingAllowed(true)
            .add(R.id.fragmentContainer,
                ChooseModeFragment::class.java,
                bundle,
                ChooseModeFragment::class.java.name).commit()
    }

    /**
     * A height above zero means the keyboard is open. Example at density 2 on a 1920 px display
     * with an 800 px keyboard: 83 dp gives 166 px, so topMargin = 1920 - (800 + 166) = 954 px, and
     * the field is 60 dp = 120 px high with 15 dp = 30 px of left padding.
     */
    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        if (height > 0) {
            // Place the name field just above the soft keyboard
            val scale = resources.displayMetrics.density
            val displayMetrics = DisplayMetrics()
            mainActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val topMargin = displayMetrics.heightPixels -
                    (height + (83f * scale + 0.5f).toInt())
            val textFieldParams =
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (60f * scale + 0.5f).toInt())
            textFieldParams.topMargin = topMargin
            // A value of 0 removes the bottom alignment, so the top margin alone places the field.
            textFieldParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
            requireView().findViewById<EditText>(R.id.etPlayerName).layoutParams = textFieldParams
            requireView().findViewById<EditText>(R.id.etPlayerName).gravity = Gravity.CENTER_VERTICAL
            requireView().findViewById<EditText>(R.id.etPlayerName).setPadding((15f * scale + 0.5f).toInt(), 0, 0, 0)
        }
        else requireView().findViewById<EditText>(R.id.etPlayerName).visibility = View.GONE
    }

    private fun renderEditText(){
        // Opening the keyboard here then sets off onKeyboardHeightChanged, which moves the now
        // visible field above it.
        requireView().findViewById<EditText>(R.id.etPlayerName).visibility = View.VISIBLE
        requireView().findViewById<EditText>(R.id.etPlayerName).requestFocus()
        val imm =
            mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(requireView().findViewById<EditText>(R.id.etPlayerName), InputMethodManager.SHOW_IMPLICIT)
    }

    private fun rate(){
        // The market scheme opens a store app; if no app handles it, the ActivityNotFoundException
        // is caught and a toast is shown.
        val uri: Uri = Uri.parse("market://details?id=com.ralravio.cap")
        val goToMarket = Intent(ACTION_VIEW, uri)
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(mainActivity, " unable to find market app", Toast.LENGTH_SHORT).show()
        }
    }

    private fun contactByEmail() {
        // The mailto: data with no address limits handlers to email apps, and the recipient is
        // passed as a one-item array in EXTRA_EMAIL.
        val intent = Intent(ACTION_SENDTO)
        intent.type = "message/rfc822"
        intent.data = Uri.parse("mailto:")
        intent.putExtra(EXTRA_EMAIL,  arrayOf(getString(R.string.recipient_mail)))
        intent.putExtra(EXTRA_SUBJECT, getString(R.string.object_mail))

        try {
            startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            Toast.makeText(mainActivity, "There are no email clients installed.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun shareApp(){
        // Plain-text share of the share message followed by the store link, shown through a system
        // chooser.
        val sendIntent = Intent(ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(EXTRA_SUBJECT, getString(R.string.app_name))
        sendIntent.putExtra(EXTRA_TEXT, getString(R.string.share_message)+"\n"+"https://play.google.com/store/apps/details?id=com.ralravio.cap")
        val shareIntent = Intent.createChooser(sendIntent, "choose one")
        startActivity(shareIntent)
    }

    override fun onPause() {
        super.onPause()
        // Hides the name field and stops keyboard callbacks while paused; onResume adds the
        // observer back.
        requireView().findViewById<EditText>(R.id.etPlayerName).visibility = View.GONE
        keyboardHeightProvider?.setKeyboardHeightObserver(null)
    }

    override fun onResume() {
        super.onResume()
        val window = mainActivity.window
        // Sets the status bar to the gradient's end color each time the screen resumes.
        window.statusBarColor = mainActivity.getColor(R.color.backgroundOnBoardingEnd)
        keyboardHeightProvider?.setKeyboardHeightObserver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listener stops the view model from calling back into a destroyed fragment;
        // the provider is closed so it stops measuring the keyboard.
        viewModel.removeListener(this)
        keyboardHeightProvider?.close()
    }
}
