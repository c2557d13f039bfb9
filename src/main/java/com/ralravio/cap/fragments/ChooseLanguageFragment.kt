/*
 * Lists three languages over a radial gradient so the user can pick one. Tapping an entry passes
 * it to AppUtils.changeLanguage, then starts MainActivity in a fresh task and finishes the current
 * activity, so the screen is rebuilt after the choice. The fragment keeps its MainActivity from
 * onCreateView, and both initView and onResume use it.
 */
package com.ralravio.cap.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.revely.gradient.RevelyGradient
import com.ralravio.cap.R
import com.ralravio.cap.activities.MainActivity
import com.ralravio.cap.adapters.LanguageAdapter
import com.ralravio.cap.model.Language
import com.ralravio.cap.utils.AppUtils
import com.ralravio.cap.utils.DataStorage

class ChooseLanguageFragment : Fragment() {

    private lateinit var activity: MainActivity
    private lateinit var languageAdapter : LanguageAdapter
    private lateinit var storage: DataStorage

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_choose_language, container, false)
        // The host must be a MainActivity, since any other host makes this cast throw. initView
        // and onResume depend on this field being set here first.
        this.activity = getActivity() as MainActivity
        storage = DataStorage(activity)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
    
    private fun initView() {
        // Paints the root view with a radial blend of the two onboarding colors. The end color is
        // the same one onResume puts on the status bar.
        RevelyGradient.radial()
            .colors(intArrayOf(activity.getColor(R.color.backgroundOnBoardingStart), activity.getColor(R.color.backgroundOnBoardingEnd)))
            .onBackgroundOf(requireView().findViewById<View>(R.id.root))

        requireView().findViewById<RecyclerView>(R.id.rvLanguage).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rvLanguage).itemAnimator = DefaultItemAnimator()
        // The adapter calls this lambda with the tapped Language.
        languageAdapter = LanguageAdapter { language ->
            AppUtils.changeLanguage(
                activity,
                resources,
                language
            )
            // changeLanguage runs first, so the new MainActivity starts only after the change.
            // NEW_TASK together with CLEAR_TASK drops every activity in the old task, so Back
            // cannot return to this screen.
            val intent = Intent(activity, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            activity.finish()
        }
        requireView().findViewById<RecyclerView>(R.id.rvLanguage).adapter = languageAdapter
        // The rows appear in this order: FR, then EN, then ES.
        languageAdapter.update(listOf(
            Language.FR,
            Language.EN,
            Language.ES
        ))
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the color is set again whenever the fragment comes back to
        // the front.
        activity.window.statusBarColor = activity.getColor(R.color.backgroundOnBoardingEnd)
    }
}
