/*
 * Sends commerce analytics events for courses and collections to the Facebook App Events SDK:
 * content views, add-to-cart, checkout start and purchase. Each public track method first checks a
 * string-resource flag and returns at once when it is off. It then builds a Bundle seeded with
 * user and build defaults, adds content type, id, currency and a one-item JSON content array, and
 * logs the event through a new AppEventsLogger. setupFacebookAppEventsTracking is gated by the
 * same flag and is the only method here that turns on SDK initialization and automatic logging.
 * Public methods catch any Exception and print its stack trace instead of throwing it to callers.
 */
package `in`.nortafen.android.utilities

import android.content.Context
import android.os.Bundle

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Collection
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.User

import java.math.BigDecimal
import java.util.ArrayList
import java.util.Currency
import java.util.HashMap

import org.json.JSONArray

object FacebookAppEventsTracker {

    @JvmStatic
    fun trackViewedContentForCourse(context: Context, course: Course) {
        try {
            // The flag is checked before any logger or bundle is created, so no SDK call is made
            // when tracking is off.
            if (!isFacebookEventTrackingEnabled(context)) return

            val logger = AppEventsLogger.newLogger(context)
            val params = buildParamsWithDefaultValues(context)
            params.putString("fb_content_type", "product")
            params.putString("fb_content_id", course.id.toString())
            params.putString("fb_currency", course.facebookAppEventTrackingCurrencyCode)
            params.putString("fb_content", contentForCourse(course))

            // If the price is null, the !! throws a NullPointerException that the catch below
            // handles, so the event is dropped rather than logged without a value.
            logger.logEvent("fb_mobile_content_view", course.facebookAppEventTrackingPrice!!, params)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Mirrors the course view event, but uses "product_group" as the content type and the
     * collection's id, name, price and currency.
     */
    fun trackViewedContentForCollection(context: Context, collection: Collection) {
        try {
            if (!isFacebookEventTrackingEnabled(context)) return

            val logger = AppEventsLogger.newLogger(context)
            val params = buildParamsWithDefaultValues(context)
            params.putString("fb_content_type", "product_group")
            params.putString("fb_content_id", collection.id.toString())
            params.putString("fb_currency", collection.facebookAppEventTrackingCurrencyCode)
            params.putString("fb_content", contentForCollection(collection))

            logger.logEvent("fb_mobile_content_view", collection.facebookAppEventTrackingPrice!!, params)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Builds the same parameters as the course view event and logs them under the add-to-cart
     * event name with the course price as the value.
     */
    fun trackAddedToCartForCourse(context: Context, course: Course) {
        try {
            if (!isFacebookEventTrackingEnabled(context)) return

            val logger = AppEventsLogger.newLogger(context)
            val params = buildParamsWithDefaultValues(context)
            params.putString("fb_content_type", "product")
            params.putString("fb_content_id", course.id.toString())
            params.putString("fb_currency", course.facebookAppEventTrackingCurrencyCode)
            params.putString("fb_content", contentForCourse(course))

            logger.logEvent("fb_mobile_add_to_cart", course.facebookAppEventTrackingPrice!!, params)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Collection counterpart of the add-to-cart event, with content type "product_group".
     */
    fun trackAddedToCartForCollection(context: Context, collection: Collection) {
        try {
            if (!isFacebookEventTrackingEnabled(context)) return

            val logger = AppEventsLogger.newLogger(context)
            val params = buildParamsWithDefaultValues(context)
            params.putString("fb_content_type", "product_group")
            params.putString("fb_content_id", collection.id.toString())
            params.putString("fb_currency", collection.facebookAppEventTrackingCurrencyCode)
            params.putString("fb_content", contentForCollection(collection))

            logger.logEvent("fb_mobile_add_to_cart", collection.facebookAppEventTrackingPrice!!, params)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun trackInitiatedCheckoutForCourse(context: Context, course: Course) {
        try {
            if (!isFacebookEventTrackingEnabled(context)) return

            val logger = AppEventsLogger.newLogger(context)
            val params = buildParamsWithDefaultValues(context)
            params.putString("fb_content_type", "product")
            params.putString("fb_content_id", course.id.toString())
            params.putString("fb_currency", course.facebookAppEventTrackingCurrencyCode)
            // The item count is fixed at 1, which matches the quantity "1" written into the
            // fb_content JSON.
            params.putInt("fb_num_items", 1)
            // Stored as the string "0" rather than an int, meaning no payment info is available at
            // checkout start.
            params.putString("fb_payment_info_available", "0")
            params.putString("fb_content", contentForCourse(course))

            logger.logEvent("fb_mobile_initiated_checkout", course.facebookAppEventTrackingPrice!!, params)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Collection counterpart of checkout start, with the same fixed item count and payment-info
     * flag.
     */
    fun trackInitiatedCheckoutForCollection(context: Context, collection: Collection) {
        try {
            if (!isFacebookEventTrackingEnabled(context)) return

            val logger = AppEventsLogger.newLogger(context)
            val params = buildParamsWithDefaultValues(context)
            params.putString("fb_content_type", "product_group")
            params.putString("fb_content_id", collection.id.toString())
            params.putString("fb_currency", collection.facebookAppEventTrackingCurrencyCode)
            params.putInt("fb_num_items", 1)
            params.putString("fb_payment_info_available", "0")
            params.putString("fb_content", contentForCollection(collection))

            logger.logEvent("fb_mobile_initiated_checkout", collection.facebookAppEventTrackingPrice!!, params)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Uses logPurchase, which takes the amount as a BigDecimal and a Currency, instead of
     * logEvent; unlike checkout, it sends no payment-info flag.
     */
    fun trackPurchasedForCourse(context: Context, course: Course) {
        try {
            if (!isFacebookEventTrackingEnabled(context)) return

            val logger = AppEventsLogger.newLogger(context)
            val params = buildParamsWithDefaultValues(context)
            params.putString("fb_content_type", "product")
            params.putString("fb_content_id", course.id.toString())
            params.putString("fb_currency", course.facebookAppEventTrackingCurrencyCode)
            params.putInt("fb_num_items", 1)
            params.putString("fb_content", contentForCourse(course))

            // Currency.getInstance throws for a null or unrecognised currency code, and the !!
            // throws for a null price; either exception is caught below and no purchase is logged.
            logger.logPurchase(BigDecimal.valueOf(course.facebookAppEventTrackingPrice!!), Currency.getInstance(course.facebookAppEventTrackingCurrencyCode), params)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Collection counterpart of the purchase event, with the same failure behaviour for a missing
     * price or currency.
     */
    fun trackPurchasedForCollection(context: Context, collection: Collection) {
        try {
            if (!isFacebookEventTrackingEnabled(context)) return

            val logger = AppEventsLogger.newLogger(context)
            val params = buildParamsWithDefaultValues(context)
            params.putString("fb_content_type", "product_group")
            params.putString("fb_content_id", collection.id.toString())
            params.putString("fb_currency", collection.facebookAppEventTrackingCurrencyCode)
            params.putInt("fb_num_items", 1)
            params.putString("fb_content", contentForCollection(collection))

            logger.logPurchase(BigDecimal.valueOf(collection.facebookAppEventTrackingPrice!!), Currency.getInstance(collection.facebookAppEventTrackingCurrencyCode), params)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Returns a new Bundle on each call, so parameters never leak from one event into another.
     */
    private fun buildParamsWithDefaultValues(context: Context): Bundle {
        val bundle = Bundle()
        val user = User.current(context)
        // tm_user_id is added only when a user is signed in, so anonymous events carry no user
        // key.
        if (user != null) {
            bundle.putInt("tm_user_id", user.id)
        }
        bundle.putString("tm_api_version", "v1")
        // The API version and build number are fixed strings, not values read at runtime; only the
        // version code below comes from the app itself.
        bundle.putString("tm_build_number", "2.12.0")
        bundle.putString("tm_android_app_version_code", TmUtility.getAppVersionCodeForApiHeader(context))
        return bundle
    }

    /**
     * Under the enabled flag, turns on auto-init, fully initializes the SDK, and then enables
     * automatic app-event logging and advertiser-ID collection.
     */
    fun setupFacebookAppEventsTracking(context: Context) {
        try {
            if (isFacebookEventTrackingEnabled(context)) {
                FacebookSdk.setAutoInitEnabled(true)
                FacebookSdk.fullyInitialize()
                FacebookSdk.setAutoLogAppEventsEnabled(true)
                FacebookSdk.setAdvertiserIDCollectionEnabled(true)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun isFacebookEventTrackingEnabled(context: Context): Boolean {
        return try {
            // Only the exact string "yes" enables tracking; any other value, including "Yes",
            // turns it off.
            context.getString(R.string.facebook_app_events_tracking_enabled) == "yes"
        } catch (exception: Exception) {
            exception.printStackTrace()
            // If the resource lookup throws, tracking is treated as disabled.
            false
        }
    }

    private fun contentForCourse(course: Course): String {
        return try {
            // A null name becomes an empty string. For example, course id 42 named Algebra
            // produces [{"id":"42","name":"Algebra","quantity":"1"}]; key order follows the
            // HashMap and is not fixed.
            val map: HashMap<String, String> = hashMapOf("id" to course.id.toString(), "name" to (course.name ?: ""), "quantity" to "1")
            jsonStringForContentMap(map)
        } catch (exception: Exception) {
            exception.printStackTrace()
            // On failure, returns the JSON for one empty object, "[{}]", so fb_content is never
            // missing.
            jsonStringForContentMap(HashMap())
        }
    }

    private fun contentForCollection(collection: Collection): String {
        return try {
            // Same shape as the course content: id, name (empty string when null) and a fixed
            // quantity of "1".
            val map: HashMap<String, String> = hashMapOf("id" to collection.id.toString(), "name" to (collection.name ?: ""), "quantity" to "1")
            jsonStringForContentMap(map)
        } catch (exception: Exception) {
            exception.printStackTrace()
            return jsonStringForContentMap(HashMap())
        }
    }

    /**
     * Wraps the single map in a one-element list, which JSONArray turns into an array holding one
     * JSON object.
     */
    private fun jsonStringForContentMap(content: HashMap<String, String>): String {
        var contentList = ArrayList<HashMap<String, String>>()
        return try {
            contentList.add(content)
            JSONArray(contentList).toString()
        } catch (exception: Exception) {
            exception.printStackTrace()
            // If building the array fails, the list is replaced with an empty one, so the result
            // falls back to "[]".
            contentList = ArrayList()
            JSONArray(contentList).toString()
        }
    }

}
