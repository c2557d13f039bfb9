// Stand-in for the RevenueCat purchases SDK: an offline catalogue that answers as an unpaid user.
@file:Suppress("UNUSED_PARAMETER")

package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import android.util.Log

enum class PackageType { WEEKLY, MONTHLY, ANNUAL }

class Product(val sku: String, val price: String)

class Package(val packageType: PackageType, val product: Product)

class Offering(val availablePackages: List<Package>)

class Offerings(val current: Offering?)

class PurchaserInfo(val activeSubscriptions: Set<String>)

class Transaction(val sku: String)

data class PurchasesError(val code: String, val message: String)

// It answers unpaid, always; it is open only so that a test can bring another answer in its own code.
open class Purchases protected constructor() {
    /**
     * This is a fixed catalogue, unlike the SDK, which fetches offerings from its servers.
     */
    private val catalogue = Offerings(Offering(listOf(
        Package(PackageType.WEEKLY, Product("cap_weekly", "2,99 €")),
        Package(PackageType.MONTHLY, Product("cap_monthly", "6,99 €")),
        Package(PackageType.ANNUAL, Product("cap_annual", "29,99 €")))))

    internal open fun offerings(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) = onSuccess(catalogue)

    /**
     * The package is ignored and a billing error is always reported with userCancelled false,
     * unlike the SDK, which launches the store purchase flow.
     */
    internal open fun purchase(pkg: Package, onError: (PurchasesError, Boolean) -> Unit, onSuccess: (Transaction, PurchaserInfo) -> Unit) =
        onError(fail("BILLING", "Billing is not available"), false)

    internal open fun info() = PurchaserInfo(emptySet())

    private fun fail(code: String, message: String) = PurchasesError(code, message).also { log(it.toString()) }

    companion object {
        var debugLogsEnabled = false

        private var shared: Purchases? = null

        val sharedInstance: Purchases
            get() = shared ?: throw IllegalStateException("Purchases.configure has not been called")

        fun configure(context: Context, apiKey: String): Purchases {
            log("Configured")
            return Purchases().also { shared = it }
        }

        private fun log(message: String) {
            if (debugLogsEnabled) Log.d("Purchases", message)
        }
    }
}

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) =
    offerings(onError, onSuccess)

fun Purchases.purchasePackageWith(
    activity: Activity,
    packageToPurchase: Package,
    onError: (PurchasesError, Boolean) -> Unit,
    onSuccess: (Transaction, PurchaserInfo) -> Unit
) = purchase(packageToPurchase, onError, onSuccess)

fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit, onSuccess: (PurchaserInfo) -> Unit) =
    onSuccess(info())

fun Purchases.getPurchaserInfoWith(onError: (PurchasesError) -> Unit, onSuccess: (PurchaserInfo) -> Unit) =
    onSuccess(info())
