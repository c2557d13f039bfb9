/*
 * Robolectric tests of the paywall and of SingleImageDialog. Billing subclasses Purchases to
 * answer as a paid, cancelling or offer-less account, and is written into the shared instance by
 * reflection. Tests that install nothing get the unpaid answers. The paywall is opened either from
 * the mode screen's Hot button or directly with that screen's extras. Every successful path must
 * end in a started Hot GameActivity.
 */
package com.ralravio.cap

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralravio.cap.AppDriver.follow
import com.ralravio.cap.AppDriver.idle
import com.ralravio.cap.AppDriver.start
import com.ralravio.cap.AppDriver.startMain
import com.ralravio.cap.activities.GameActivity
import com.ralravio.cap.activities.MainActivity
import com.ralravio.cap.activities.MembershipActivity
import com.ralravio.cap.dialog.SingleImageDialog
import com.ralravio.cap.model.Challenge
import com.ralravio.cap.model.Challenge.ChallengeCategory
import com.ralravio.cap.model.Game.GameMode
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.Transaction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** An answer of the billing service that the stand-in never gives, put in place of the configured instance. */
private class Billing(val paid: Boolean = false, val cancels: Boolean = false, val offers: Boolean = true) : Purchases() {
    /**
     * With offers false, every offerings request fails at once; otherwise the parent class
     * answers.
     */
    override fun offerings(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) =
        if (offers) super.offerings(onError, onSuccess) else onError(PurchasesError("OFFERINGS", "none"))

    /**
     * cancels is checked before paid, so a cancellation wins when both are set. The error passes
     * true as its second argument.
     */
    override fun purchase(pkg: Package, onError: (PurchasesError, Boolean) -> Unit, onSuccess: (Transaction, PurchaserInfo) -> Unit) =
        when {
            cancels -> onError(PurchasesError("CANCELLED", "cancelled"), true)
            // A paid purchase succeeds right away, with a transaction for the package's sku and
            // the paid info below.
            paid -> onSuccess(Transaction(pkg.product.sku), info())
            else -> super.purchase(pkg, onError, onSuccess)
        }

    /**
     * Paid info holds the single entitlement cap_weekly, and unpaid info holds none.
     */
    override fun info() = PurchaserInfo(if (paid) setOf("cap_weekly") else emptySet())

    /**
     * Sets Purchases' static shared field to this object, so code asking for the shared instance
     * gets it.
     */
    fun install() = Purchases::class.java.getDeclaredField("shared").run { isAccessible = true; set(null, this@Billing) }
}

@RunWith(RobolectricTestRunner::class)
class MembershipTest {

    /** Opens the paywall as the mode screen does. */
    private fun paywall(): MembershipActivity {
        // These are the extras the mode screen passes; one HOT challenge is enough for the game it
        // may start.
        val intent = Intent(RuntimeEnvironment.getApplication(), MembershipActivity::class.java)
            .putExtra("PLAYERS", arrayListOf("Ann", "Bob"))
            .putExtra("CHALLENGES", arrayListOf(Challenge(ChallengeCategory.LOL, GameMode.HOT, "hot")))
        return Robolectric.buildActivity(MembershipActivity::class.java, intent).setup().get()
    }

    private fun click(paywall: MembershipActivity, id: Int) = paywall.findViewById<View>(id).performClick()

    /**
     * Reads and removes the next intent the activity started, and checks that it opens
     * GameActivity in HOT mode.
     */
    private fun assertHotGameStarted(from: android.app.Activity) {
        val game = shadowOf(from).nextStartedActivity
        assertEquals(GameActivity::class.java.name, game.component!!.className)
        assertEquals(GameMode.HOT, game.getSerializableExtra(GameMode.toString()))
    }

    @Test
    fun `unpaid, Hot opens the paywall with the offering's prices and its links, a purchase fails and a restore finds none`() {
        val main = startMain()
        start(main, "Ann", "Bob")!!.findViewById<View>(R.id.rlHot).performClick()
        val paywall = follow<MembershipActivity>(main)

        // The prices come from the offering, in the order weekly, monthly, annually.
        assertEquals(listOf("2,99", "6,99", "29,99"), listOf(R.id.tvPriceWeekly, R.id.tvPriceMonthly, R.id.tvPriceAnnually)
            .map { paywall.findViewById<TextView>(it).text.toString() })
        click(paywall, R.id.tvTerms)
        assertEquals(Uri.parse(paywall.getString(R.string.link_terms)), shadowOf(paywall).nextStartedActivity.data)
        click(paywall, R.id.tvPolicy)
        assertEquals(Uri.parse(paywall.getString(R.string.link_policy)), shadowOf(paywall).nextStartedActivity.data)

        // Unpaid, a purchase ends in the generic error toast, with the progress bar hidden and the
        // paywall still open.
        click(paywall, R.id.rlAnnuallyOffer)
        assertEquals(paywall.getString(R.string.problem_occurred), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, paywall.findViewById<View>(R.id.pbMembership).visibility)
        assertFalse(paywall.isFinishing)
        click(paywall, R.id.tvRestorePurchase)
        assertEquals(paywall.getString(R.string.no_purcchases_restored), ShadowToast.getTextOfLatestToast())
        // The terms and policy intents were already taken, so null means neither the purchase nor
        // the restore started the game.
        assertEquals(null, shadowOf(paywall).nextStartedActivity)
    }

    @Test
    fun `a paying user gets the Hot game from the mode screen, a purchase and a restore`() {
        val main = startMain()
        // Installed before Hot is tapped, so the mode screen starts the game with no paywall.
        Billing(paid = true).install()
        start(main, "Ann", "Bob")!!.findViewById<View>(R.id.rlHot).performClick()
        assertHotGameStarted(main)

        val bought = paywall()
        click(bought, R.id.rlWeeklyOffer)
        assertHotGameStarted(bought)
        // A successful purchase both starts the game and closes the paywall.
        assertTrue(bought.isFinishing)

        val restored = paywall()
        click(restored, R.id.tvRestorePurchase)
        assertEquals(restored.getString(R.string.purchase_restored), ShadowToast.getTextOfLatestToast())
        assertHotGameStarted(restored)
    }

    @Test
    fun `a cancelled purchase shows nothing`() {
        Billing(cancels = true).install()
        val paywall = paywall()
        click(paywall, R.id.rlMonthlyOffer)
        // A user cancel shows no toast at all, unlike the failed purchase above.
        assertEquals(0, ShadowToast.shownToastCount())
        assertEquals(View.GONE, paywall.findViewById<View>(R.id.pbMembership).visibility)
    }

    @Test
    fun `without offerings the paywall says so and closes`() {
        Billing(offers = false).install()
        val paywall = paywall()
        // With no offerings the paywall does not stay: it shows the error and finishes during
        // setup.
        assertEquals(paywall.getString(R.string.error_no_products), ShadowToast.getTextOfLatestToast())
        assertTrue(paywall.isFinishing)
    }

    @Test
    fun `SingleImageDialog shows its image and tells its listener when dismissed or cancelled`() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var closed = 0
        val listener = object : SingleImageDialog.SingleImageDialogListener {
            override fun dismiss() {
                closed++
            }
        }
        val image = main.getDrawable(R.drawable.ic_you_drink)!!
        // The image and listener are set before show, and the same listener counts the closings of
        // every dialog here.
        val dismissed = SingleImageDialog().apply { setImage(image); addSingleImageListener(listener) }
        dismissed.show(main.supportFragmentManager, "dismissed")
        idle()
        // assertSame checks that the dialog shows the very drawable it was given.
        assertSame(image, dismissed.requireDialog().findViewById<ImageView>(R.id.ivYouDrink).drawable)
        dismissed.dismiss()
        idle()
        assertEquals(1, closed)

        val cancelled = SingleImageDialog().apply { addSingleImageListener(listener) }
        cancelled.show(main.supportFragmentManager, "cancelled")
        idle()
        cancelled.requireDialog().cancel()
        idle()
        // Cancelling also reaches the listener, as the second closing.
        assertEquals(2, closed)

        val host = Robolectric.buildActivity(MainActivity::class.java).setup()
        SingleImageDialog().apply { addSingleImageListener(listener) }.show(host.get().supportFragmentManager, "rotated")
        idle()
        (host.recreate().get().supportFragmentManager.findFragmentByTag("rotated") as SingleImageDialog).dismiss()
        idle()
        // The fragment restored by recreate is a new instance without the listener, so its
        // dismissal leaves the count at 2.
        assertEquals(2, closed)
    }
}
