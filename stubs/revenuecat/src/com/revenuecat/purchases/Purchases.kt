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

class Purchases private constructor() {
    // Test hooks, never set by the app: a product id added here counts as subscribed.
    val activeSubscriptions: MutableSet<String> = mutableSetOf()
    // Test hook: purchases end as cancelled by the user.
    var userCancels = false
    // Test hook: false makes offerings fail to load.
    var offeringsAvailable = true

    private val catalogue = Offerings(Offering(listOf(
        Package(PackageType.WEEKLY, Product("cap_weekly", "2,99 €")),
        Package(PackageType.MONTHLY, Product("cap_monthly", "6,99 €")),
        Package(PackageType.ANNUAL, Product("cap_annual", "29,99 €")))))

    internal fun offerings(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) =
        if (offeringsAvailable) onSuccess(catalogue) else onError(fail("OFFERINGS", "No offerings available"))

    internal fun purchase(pkg: Package, onError: (PurchasesError, Boolean) -> Unit, onSuccess: (Transaction, PurchaserInfo) -> Unit) =
        when {
            userCancels -> onError(fail("CANCELLED", "Purchase cancelled by the user"), true)
            activeSubscriptions.isEmpty() -> onError(fail("BILLING", "Billing is not available"), false)
            else -> onSuccess(Transaction(pkg.product.sku), info())
        }

    internal fun info() = PurchaserInfo(activeSubscriptions.toSet())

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
