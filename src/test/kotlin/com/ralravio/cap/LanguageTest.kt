/*
 * Robolectric tests of language choice and of the onboarding links to other apps. The first walks
 * from the launcher to the language list, picks French and follows the restart. It then checks
 * that the flag, the pulled challenges and the mode image are French. Another test stores a
 * language and checks that the splash applies it. The last checks the share, contact and rate
 * intents, and the toast shown when no app handles one.
 */
package com.ralravio.cap

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralravio.cap.AppDriver.follow
import com.ralravio.cap.AppDriver.idle
import com.ralravio.cap.AppDriver.launch
import com.ralravio.cap.AppDriver.onBoarding
import com.ralravio.cap.AppDriver.start
import com.ralravio.cap.AppDriver.startMain
import com.ralravio.cap.activities.MainActivity
import com.ralravio.cap.fragments.ChooseLanguageFragment
import com.ralravio.cap.managers.ChallengesManager
import com.ralravio.cap.utils.DataStorage
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Locale
import com.blongho.country_data.R as Flags

@RunWith(RobolectricTestRunner::class)
class LanguageTest {

    @After
    fun resetLocale() {
        // Choosing a language sets the JVM default locale, which would otherwise carry into later
        // tests.
        Locale.setDefault(Locale.US)
    }

    private fun drawableId(view: View) = shadowOf((view as ImageView).drawable).createdFromResId

    @Test
    fun `a chosen language is stored and applied, and the flag, challenges and images follow it`() {
        val main = startMain()
        onBoarding(main).findViewById<View>(R.id.llLanguage).performClick()
        idle()
        val list = main.supportFragmentManager.findFragmentByTag(ChooseLanguageFragment::class.java.name)!!
            .requireView().findViewById<RecyclerView>(R.id.rvLanguage)
        // RecyclerView creates no rows until it is measured and laid out, so without this the view
        // holders below would be null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        val rows = (0 until 3).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("French", "English", "Spanish"), rows.map { it.findViewById<TextView>(R.id.tvLanguage).text })
        assertEquals(listOf(Flags.drawable.flag_fr, Flags.drawable.flag_us, Flags.drawable.flag_es),
            rows.map { drawableId(it.findViewById(R.id.ivFlag)) })

        // Picking French stores fr, applies it, finishes the activity and restarts it in a cleared
        // task.
        rows[0].performClick()
        assertEquals("fr", DataStorage(main).getString("LANGUAGE"))
        assertEquals("fr", Locale.getDefault().language)
        assertTrue(main.isFinishing)
        // peek leaves the intent queued, so follow can start it next.
        val restart = shadowOf(main).peekNextStartedActivity()
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)

        val french = follow<MainActivity>(main)
        assertEquals(Flags.drawable.flag_fr, drawableId(onBoarding(french).findViewById(R.id.ivFlag)))
        val mode = start(french, "Ann", "Bob")!!
        assertTrue(ChallengesManager.challenges.isNotEmpty())
        // Every pulled text must occur in the French part of the bundled firestore.json, between
        // its French and Spanish keys.
        assertTrue(ChallengesManager.challenges.all { it.challenge in frenchTexts() })
        assertEquals(R.drawable.ic_tu_bois, drawableId(mode.findViewById(R.id.ivYouDrink)))
    }

    private fun frenchTexts(): String =
        javaClass.getResourceAsStream("/firestore.json")!!.reader().readText().substringAfter("\"Français\"").substringBefore("\"Espagnol\"")

    @Test
    fun `the splash applies the stored language`() {
        DataStorage(RuntimeEnvironment.getApplication()).putString("LANGUAGE", "es").subscribe()

        val splash = launch()
        // Launching alone must read the stored language and apply it to both the configuration and
        // the default locale.
        assertEquals("es", splash.resources.configuration.locales[0].language)
        assertEquals("es", Locale.getDefault().language)
    }

    @Test
    fun `share, contact and rate hand on to other apps, with a toast when none answers`() {
        val main = startMain()
        val view = onBoarding(main)

        view.findViewById<View>(R.id.llShare).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        // The share goes through a chooser, and the actual text intent is its EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("text/plain", share.type)
        assertEquals(main.getString(R.string.share_message) + "\nhttps://play.google.com/store/apps/details?id=com.ralravio.cap",
            share.getStringExtra(Intent.EXTRA_TEXT))

        view.findViewById<View>(R.id.llContact).performClick()
        val mail = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(Uri.parse("mailto:"), mail.data)
        assertArrayEquals(arrayOf(main.getString(R.string.recipient_mail)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(main.getString(R.string.object_mail), mail.getStringExtra(Intent.EXTRA_SUBJECT))

        view.findViewById<View>(R.id.llRate).performClick()
        // Rate opens the store app through a market scheme.
        assertEquals(Uri.parse("market://details?id=com.ralravio.cap"), shadowOf(main).nextStartedActivity.data)

        // From here on, startActivity throws when no activity resolves the intent, as on a device
        // without a store app. The rate button then shows the toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        view.findViewById<View>(R.id.llRate).performClick()
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast())
    }
}
