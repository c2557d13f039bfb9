/*
 * Shows a subscription paywall and, after a purchase or a restore that finds an active
 * subscription, opens GameActivity in hot mode with the players and challenges it was given.
 * Offerings load asynchronously in initView, and renderOffers then fills the weekly, monthly and
 * annual price labels from the current offering. The shared isLoading flag is toggled by
 * renderLoading around each purchase or restore call. Every click listener checks it, so a second
 * request cannot start while one is running. The screen closes if offerings fail to load.
 */
package com.ralravio.cap.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import co.revely.gradient.RevelyGradient
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.textview.MaterialTextView
import com.ralravio.cap.R
import com.ralravio.cap.model.Challenge
import com.ralravio.cap.model.Game
import com.ralravio.cap.utils.Constants
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchasePackageWith
import com.revenuecat.purchases.restorePurchasesWith
import timber.log.Timber

class MembershipActivity : AppCompatActivity() {

    /**
     * Assigned only in the offerings success callback, which is why initListeners checks
     * isInitialized before reading it.
     */
    private lateinit var offerings: Offerings

    /**
     * This flag flips on every renderLoading call, so each request must call it once before
     * starting and once in whichever callback ends it. An extra or missing call would leave the
     * spinner state inverted.
     */
    private var isLoading = false
    private lateinit var challenges: ArrayList<Challenge>
    private lateinit var players: ArrayList<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = getColor(R.color.backgroundMembershipEnd)

        setContentView(R.layout.activity_membership)

        initView()
        initListeners()
    }

    private fun initView() {
        // Challenges are assigned only when the extra is present.
        intent.getParcelableArrayListExtra<Challenge>(Constants.CHALLENGES)?.let { challenges = it }

        // The !! makes the activity throw here if the players extra is absent.
        players = intent.getStringArrayListExtra(Constants.PLAYERS)!!

        RevelyGradient.radial().colors(intArrayOf(getColor(R.color.backgroundMembershipStart), getColor(R.color.backgroundMembershipEnd))).onBackgroundOf(findViewById<ConstraintLayout>(R.id.root))


        // This call returns before the result arrives. onError closes the screen and shows a
        // toast, and onSuccess stores the offerings and renders the prices.
        Purchases.sharedInstance.getOfferingsWith(
            onError = {
                finish()

                Toast.makeText(this, getString(R.string.error_no_products), Toast.LENGTH_LONG).show()
            },
            onSuccess = {
                Timber.e("initialized")
                offerings = it
                renderOffers()
            }
        )
    }

    private fun renderLoading() {
        isLoading = !isLoading
        if (isLoading) {
            findViewById<SpinKitView>(R.id.pbMembership).visibility = View.VISIBLE
            findViewById<View>(R.id.viewBackground).visibility = View.VISIBLE
        } else {
            findViewById<SpinKitView>(R.id.pbMembership).visibility = View.GONE
            findViewById<View>(R.id.viewBackground).visibility = View.GONE
        }
    }

    private fun initListeners() {
        // The three offer buttons get listeners only if offerings are already loaded at this
        // point. The restore, terms and policy listeners are always set.
        if (this::offerings.isInitialized) {
            val packages = offerings.current?.availablePackages

            findViewById<RelativeLayout>(R.id.rlWeeklyOffer).setOnClickListener {
                if (!isLoading) {
                    // The package is the first of the matching type in the current offering. If
                    // there is no current offering it is null, which makePurchase turns into a
                    // toast.
                    val p = packages?.first { it.packageType == PackageType.WEEKLY }
                    makePurchase(p)
                }
            }

            findViewById<RelativeLayout>(R.id.rlMonthlyOffer).setOnClickListener {
                if (!isLoading) {
                    val p = packages?.first { it.packageType == PackageType.MONTHLY }
                    makePurchase(p)
                }
            }

            findViewById<RelativeLayout>(R.id.rlAnnuallyOffer).setOnClickListener {
                if (!isLoading) {
                    val p = packages?.first { it.packageType == PackageType.ANNUAL }
                    makePurchase(p)
                }
            }
        }

        findViewById<MaterialTextView>(R.id.tvRestorePurchase).setOnClickListener {
            if (!isLoading)
                restorePurchase()
        }

        findViewById<MaterialTextView>(R.id.tvTerms).setOnClickListener {
            if (!isLoading) {
                val url = getString(R.string.link_terms)
                openLink(url)
            }
        }

        findViewById<MaterialTextView>(R.id.tvPolicy).setOnClickListener {
            if (!isLoading) {
                val url = getString(R.string.link_policy)
                openLink(url)
            }
        }
    }

    private fun openLink(link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))

        startActivity(intent)
    }

    /**
     * The spinner is shown first, and each callback hides it again before reacting, keeping the
     * toggle balanced.
     */
    private fun restorePurchase() {
        renderLoading()

        Purchases.sharedInstance.restorePurchasesWith(
            onError = {
                Timber.e(it.toString())
                renderLoading()

                Toast.makeText(this, getString(R.string.problem_occurred), Toast.LENGTH_LONG).show()
            },
            onSuccess = {
                renderLoading()

                if (it.activeSubscriptions.isEmpty())
                    Toast.makeText(this, getString(R.string.no_purcchases_restored), Toast.LENGTH_LONG).show()
                else {
                    // This branch runs only when at least one subscription is active after the
                    // restore, and it leads straight into the game.
                    Toast.makeText(this, getString(R.string.purchase_restored), Toast.LENGTH_LONG).show()
                    startGameHot()
                }
            }
        )
    }

    @SuppressLint("SetTextI18n")
    private fun renderOffers() {
        val packages = offerings.current?.availablePackages

        // The trailing " €" suffix is stripped from the formatted price. For example, "4,99 €" is
        // shown as "4,99". Prices formatted without that exact suffix are shown unchanged.
        findViewById<MaterialTextView>(R.id.tvPriceWeekly).text = packages?.first { it.packageType == PackageType.WEEKLY }?.product?.price?.replace(" €", "")
        findViewById<MaterialTextView>(R.id.tvPriceMonthly).text = packages?.first { it.packageType == PackageType.MONTHLY }?.product?.price?.replace(" €", "")
        findViewById<MaterialTextView>(R.id.tvPriceAnnually).text = packages?.first { it.packageType == PackageType.ANNUAL }?.product?.price?.replace(" €", "")
    }

    private fun makePurchase(packageToPurchase: Package?) {
        // A null package skips the loading toggle and only shows a short toast.
        if (packageToPurchase != null) {
            renderLoading()

            // On error the spinner is hidden in every case, but a user cancellation ends silently
            // with no log or toast.
            Purchases.sharedInstance.purchasePackageWith(
                this@MembershipActivity, packageToPurchase,
                onError = { error, userCancelled ->
                    renderLoading()

                    if (!userCancelled) {
                        Timber.e(error.toString())

                        Toast.makeText(this, getString(R.string.problem_occurred), Toast.LENGTH_LONG).show()
                    }
                },
                onSuccess = { _, _ ->
                    renderLoading()
                    startGameHot()
                    Timber.e("bought")
                })
        } else {
            Toast.makeText(this, "Can't proceed your order for now", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * This method forwards the players and challenges this activity received, and sets hot mode.
     */
    private fun startGameHot() {
        Intent(this, GameActivity::class.java).apply {
            putExtra(Constants.PLAYERS, players)
            // The mode is stored under the GameMode object's string form as the key, so
            // GameActivity must read it with the same key.
            putExtra(Game.GameMode.toString(), Game.GameMode.HOT)
            putExtra(Constants.CHALLENGES, challenges)
        }.also {
            startActivity(it)
            // Finishing removes the paywall, so going back from the game does not return to it.
            finish()
        }
    }
}
