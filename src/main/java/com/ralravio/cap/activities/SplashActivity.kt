/*
 * Runs the app's opening screen: it initialises country data and debug logging, applies any saved
 * language, paints a radial gradient background and animates the logo image. When that one-second
 * animation ends, a warning dialog appears. The dialog cannot be dismissed by the user, so its OK
 * button is the only way on: it opens MainActivity and closes this screen. The dialog is
 * configured before the animation starts because the animation's end callback shows that same
 * instance.
 */
package com.ralravio.cap.activities

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import co.revely.gradient.RevelyGradient
import com.blongho.country_data.World
import com.ralravio.cap.R
import com.ralravio.cap.dialog.CommonDialog
import com.ralravio.cap.utils.AppUtils
import com.ralravio.cap.utils.Constants
import com.ralravio.cap.utils.DataStorage
import timber.log.Timber

class SplashActivity : AppCompatActivity() {

    private lateinit var storage: DataStorage
    /**
     * Created once as a field so that initWarningDialog and the animation end callback work on the
     * same dialog instance.
     */
    private val commonDialog = CommonDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        World.init(this)
        Timber.plant(Timber.DebugTree())
        window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        setContentView(R.layout.activity_splash)

        storage = DataStorage(this)
        val language = storage.getString(Constants.LANGUAGE)
        // An empty stored value leaves the current locale untouched.
        if (language.isNotEmpty()) {
            AppUtils.changeLanguage(this, resources, language)
        }

        // Must run before the animation is started, since onAnimationEnd shows this dialog and
        // expects it to be fully set up.
        initWarningDialog()
        RevelyGradient.radial().colors(
            intArrayOf(
                getColor(R.color.backgroundOnBoardingStart),
                getColor(R.color.backgroundOnBoardingEnd)
            )
        ).onBackgroundOf(findViewById<RelativeLayout>(R.id.root))
        // Over 1000 ms the image fades to full opacity and moves down by its own current height.
        // The end listener is the only one of the four callbacks that does anything.
        findViewById<AppCompatImageView>(R.id.ivCap).animate()
            .translationY(findViewById<AppCompatImageView>(R.id.ivCap).height.toFloat()).alpha(1f)
            .setListener(object :
            Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
                //nothing to do
            }

            override fun onAnimationEnd(animation: Animator?) {
                // The tag lets the fragment manager identify this dialog.
                commonDialog.show(supportFragmentManager, "CommonDialogSplash")
            }

            override fun onAnimationCancel(animation: Animator?) {
                //nothing to do
            }

            override fun onAnimationStart(animation: Animator?) {
                //nothing to do
            }
        }).duration = 1000
    }

    private fun initWarningDialog() {
        // With cancel disabled, back presses and outside taps do not close it, so leaving depends
        // on the OK listener below.
        commonDialog.setCancelable(false)
        commonDialog.setTitle(getString(R.string.warning))
        commonDialog.setFirstTextButton(getString(R.string.ok))
        commonDialog.setDescription(getString(R.string.warning_message))
        commonDialog.setFirstButtonListener(object : CommonDialog.CommonDialogClickListener {
            override fun onClick() {
                commonDialog.dismiss()
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                // Finishing removes the splash screen from the back stack, so pressing back in
                // MainActivity does not return here.
                finish()
            }
        })
    }
}
