package com.ralravio.cap

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ralravio.cap.activities.MainActivity
import com.ralravio.cap.activities.SplashActivity
import com.ralravio.cap.fragments.ChooseModeFragment
import com.ralravio.cap.fragments.OnBoardingFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Drives the app under Robolectric as a person would, from its launcher activity on. */
object AppDriver {

    private lateinit var followed: ActivityController<out Activity>

    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Starts the activity that the manifest names as MAIN/LAUNCHER, as Android does. */
    fun launch(): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val name = app.packageManager.queryIntentActivities(intent, 0).first().activityInfo.name
        return Robolectric.buildActivity(Class.forName(name) as Class<SplashActivity>, intent).setup().get()
    }

    /** Starts the activity that [from] asked for last. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> follow(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity
        followed = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()
        idle()
        return followed.get() as T
    }

    /** Recreates the activity that [follow] started last, as a rotation does. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> rotate(): T = (followed.recreate().get() as T).also { idle() }

    fun dialog(activity: FragmentActivity, tag: String): Dialog =
        (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog()

    /** From the launcher, past the splash's warning, to the onboarding screen. */
    fun startMain(): MainActivity {
        val splash = launch()
        idle(1100)
        dialog(splash, "CommonDialogSplash").findViewById<View>(R.id.tvFirstButton).performClick()
        return follow(splash)
    }

    fun onBoarding(main: MainActivity): View =
        main.supportFragmentManager.findFragmentByTag(OnBoardingFragment::class.java.name)!!.requireView()

    fun addPlayers(main: MainActivity, vararg names: String) {
        val view = onBoarding(main)
        view.findViewById<View>(R.id.llAddPlayer).performClick()
        val field = view.findViewById<EditText>(R.id.etPlayerName)
        names.forEach {
            field.setText(it)
            field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
    }

    /** Enters the players and taps Start; the mode screen's view once the challenges are pulled, or null. */
    fun start(main: MainActivity, vararg players: String): View? {
        addPlayers(main, *players)
        onBoarding(main).findViewById<View>(R.id.tvStart).performClick()
        idle()
        return main.supportFragmentManager.findFragmentByTag(ChooseModeFragment::class.java.name)?.requireView()
    }
}
