package com.ralravio.cap

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app under Robolectric as Android does, through the manifest's MAIN/LAUNCHER activity,
 * lets the splash's fade-in run, and prints what the screen shows. Run by `mvn -q -Pstart test`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(info.name) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, launcher).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        println("== ${app.javaClass.simpleName} started ${activity.javaClass.simpleName}")
        print(activity.window.decorView)
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<DialogFragment>()?.forEach { dialog ->
                println("== dialog ${dialog.tag}")
                dialog.dialog?.window?.decorView?.let { print(it) }
            }
    }

    /** Prints each visible text and each visible image that has an id, in layout order. */
    private fun print(view: View) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()
        when {
            view is TextView -> println("${id ?: "text"}: \"${view.text}\"")
            view is ImageView && id != null -> println("$id: image")
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it)) }
    }
}
