/*
 * Gathers stateless helpers that an Android ride app calls from its screens: permission and
 * location-service checks, jumps into the system settings pages, deleting temporary picture files,
 * showing and hiding the keyboard, clickable text spans, country and flag lookups, and map-marker
 * rendering and animation. None of the helpers keep state between calls, so their results depend
 * only on their arguments and on the device. Country detection runs as a chain:
 * setAutoDetectedCountry tries the SIM, then the network, then the locale. Each of these asks
 * checkCountryISOForCountryCode, which rebuilds the full country list from getCountryCodes on
 * every call. Marker code builds a car bitmap once with createDrawableFromView and then moves
 * markers with animateNearByDriverMarkers.
 */
package com.fenlaza.toncab.utils

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.fenlaza.toncab.R
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.databinding.CarLocationViewBinding
import com.fenlaza.toncab.model.CountryCode
import com.fenlaza.toncab.model.DriverLocation
import com.fenlaza.toncab.utils.custom.ccp.CCPCountry
import java.io.File
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

/**
 * Has no instance members; every helper sits in the companion object, so callers use
 * UtilsKt.name(...) directly.
 */
class UtilsKt {
    companion object {

        /**
         * Turns any Drawable into a Bitmap, either by reusing the bitmap it already holds or by
         * drawing it onto a new ARGB_8888 canvas at its intrinsic size.
         */
        fun drawableToBitmap(drawable: Drawable): Bitmap {
            // A BitmapDrawable's own bitmap is returned as is, so the caller and the drawable
            // share one Bitmap object.
            if (drawable is BitmapDrawable) {
                if (drawable.bitmap != null) {
                    return drawable.bitmap
                }
            }
            // Drawables without an intrinsic size, such as a plain colour, report zero or -1 here;
            // a 1x1 bitmap stops createBitmap from failing on a non-positive size.
            val bitmap: Bitmap =
                if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
                    Bitmap.createBitmap(
                        1, 1, Bitmap.Config.ARGB_8888
                    ) // Single color bitmap will be created of 1x1 pixel
                } else {
                    Bitmap.createBitmap(
                        drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
                    )
                }
            val canvas = Canvas(bitmap)
            // Drawing only covers the drawable's bounds, so the bounds are stretched to the whole
            // canvas first; with no bounds set, nothing would be painted.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }

        /**
         * Maps a number to a letter with an offset of one: index 1 gives "A" and index 26 gives
         * "Z". Any index outside 0..26 throws ArrayIndexOutOfBoundsException.
         */
        fun getAlphabetAtIndex(index: Int) = arrayOf(
            "",
            "A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "U",
            "V",
            "W",
            "X",
            "Y",
            "Z"
        )[index]

        /**
         * Zero-based letter labels for stop lists: index 0 gives "A" and index 25 gives "Z". Any
         * index outside 0..25 throws ArrayIndexOutOfBoundsException.
         */
        fun getAlphabetAtIndexForStopsList(index: Int) = arrayOf(
            "A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "U",
            "V",
            "W",
            "X",
            "Y",
            "Z"
        )[index]

        /**
         * Returns the current epoch time in milliseconds as a decimal string. timeInMillis does
         * not depend on the Calendar's time zone, so the UTC zone does not change the number.
         */
        fun getCurrentGMTTimeInMills(): String {
            val calender = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

            return calender.timeInMillis.toString()
        }

        /**
         * An infinite flow emitting [Unit] values according to the specified time [period].
         */
        fun tickerFlow(period: Duration, initialDelay: Duration = Duration.ZERO) = flow {
            // The flow is cold, so each collector gets its own timer, and the initial delay starts
            // again for every new collection.
            delay(initialDelay)
            while (true) {
                // emit suspends until the collector has handled the value, so the real gap between
                // ticks is the collector's work time plus period. The loop stops only when the
                // collecting coroutine is cancelled, at a suspension point such as delay.
                emit(Unit)
                delay(period)
            }
        }

        /**
         * POST_NOTIFICATIONS became a runtime permission in API 33 (TIRAMISU), so older devices
         * always count as granted. On 33 and later the actual grant state is checked.
         */
        fun hasNotificationPermission(activity: Activity): Boolean {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                activity, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Returns true only when both coarse and fine location are granted; a user who allowed
         * only approximate location gets false.
         */
        fun hasLocationPermission(activity: Activity): Boolean {
            return (ContextCompat.checkSelfPermission(
                activity, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(
                activity, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)

        }

        /**
         * Reports whether device location is switched on. A missing LocationManager gives false on
         * every API level.
         */
        fun isLocationEnabled(activity: Activity): Boolean {
            val locationManager = activity.getSystemService(
                Context.LOCATION_SERVICE
            ) as? LocationManager

            // Before API 28 there is no single location switch, so both the GPS and the network
            // provider must be enabled for a true result.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                val isGpsEnabled = locationManager?.isProviderEnabled(
                    LocationManager.GPS_PROVIDER
                ) ?: false

                val isNetworkEnabled = locationManager?.isProviderEnabled(
                    LocationManager.NETWORK_PROVIDER
                ) ?: false

                isGpsEnabled && isNetworkEnabled
            } else {
                // From API 28 the system-wide location toggle decides.
                locationManager?.isLocationEnabled ?: false
            }
        }

        /**
         * Opens a settings screen for this app and tries up to three intents in turn. Each failure
         * (for example ActivityNotFoundException) is logged, and the next, simpler intent is
         * tried. The last failure is only logged, so the method never throws. When the caller
         * passes only a context, Kotlin picks the one-argument overload below and not this one.
         */
        fun openApplicationSettings(
            context: Context, actionSettings: String = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        ) {
            try {

                val intent = Intent().apply {
                    // On API 26 and later the given action is used, with the app's package name
                    // passed as the EXTRA_APP_PACKAGE extra. Older versions always use the
                    // app-details screen with a package: URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        action = actionSettings
                        putExtra(Settings.EXTRA_APP_PACKAGE, "com.fenlaza.toncab")
                    } else {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        addCategory(Intent.CATEGORY_DEFAULT)
                        data = Uri.parse("package:com.fenlaza.toncab")
                    }
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                // Second attempt: the app-details screen with the package URI and the default
                // category, whatever actionSettings was.
                try {
                    Log.e("UtilsKt", "openApplicationSettings: ${e.message}", e)
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        addCategory(Intent.CATEGORY_DEFAULT)
                        data = Uri.parse("package:com.fenlaza.toncab")
                    }
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Log.e("UtilsKt", "openApplicationSettings: ${e.message}", e)
                    // Last attempt: the same app-details intent built through the two-argument
                    // constructor, with no category.
                    try {
                        context.startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:com.fenlaza.toncab")
                            )
                        )
                    } catch (e: Exception) {
                        Log.e("UtilsKt", "openApplicationSettings: ${e.message}", e)
                    }
                }
            }
        }

        /**
         * Single attempt to open this app's details page in system settings. A failure is logged
         * and swallowed.
         */
        fun openApplicationSettings(context: Context) {

            try {

                context.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:com.fenlaza.toncab")
                    )
                )
            } catch (e: Exception) {
                Log.e("UtilsKt", "openApplicationSettings: ${e.message}", e)

            }
        }

        /**
         * Opens the system location settings so the user can turn location on. If no activity
         * handles the intent, the error is logged and nothing else happens.
         */
        fun openLocationSettings(context: Context) {

            try {
                context.startActivity(
                    Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    )
                )
            } catch (e: Exception) {
                Log.e("UtilsKt", "openApplicationSettings: ${e.message}", e)

            }
        }

        /**
         * Deletes a file tree depth-first and returns the result of deleting this node. Because it
         * is declared inside the companion, it can only be called within that scope, for example
         * from clearTempFiles. A path that does not exist gives false.
         */
        fun File.deleteDirectory(): Boolean {

            if (exists()) {

                // Children are removed before the parent, since a non-empty directory cannot be
                // deleted. Their own results are ignored, so a child that cannot be removed only
                // shows up as a false result for the parent. listFiles returns null on an I/O
                // error, and then no children are visited.
                listFiles()?.forEach { if (it.isDirectory) it.deleteDirectory() else it.delete() }

                return this.delete()
            } else return false
        }

        /**
         * Empties the app-specific external Pictures directory but keeps the directory itself.
         * Nothing happens when external storage is unavailable and getExternalFilesDir returns
         * null.
         */
        fun clearTempFiles(controller: Controller) {

            val file = controller.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

            if (file != null) {

                // Creates the directory if it is missing, so later writers find it in place; the
                // second exists() check then guards against mkdirs having failed.
                if (!file.exists()) {
                    file.mkdirs()
                }

                if (file.exists()) {
                    // Each entry is removed through deleteDirectory or delete. Entries that could
                    // not be removed are only logged, and the loop carries on.
                    file.listFiles()?.forEach {

                        (if (it.isDirectory) it.deleteDirectory() else it.delete()).let {
                            if (!it) {
                                Log.d(Controller.TAG, "clearTempFiles: false")
                            }
                        }

                    }
                }
            }

        }

        /**
         * Hides the soft keyboard using the window token of the focused view. A null activity is
         * ignored.
         */
        fun hideKeyboard(activity: Activity?) {

            if (null != activity) {
                val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                // When nothing has focus, a newly created View is used in place of the focused
                // one.
                var view = activity.currentFocus
                if (null == view) {
                    view = View(activity)
                }
                imm.hideSoftInputFromWindow(view!!.windowToken, 0)
            }
        }

        /**
         * toggleSoftInput flips the keyboard state, so calling this while the keyboard is already
         * visible can hide it. A null activity is ignored.
         */
        fun showKeyboard(activity: Activity?) {
            if (null != activity) {

                val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager

                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

            }
        }

        /**
         * Asks for the keyboard for a given view. SHOW_IMPLICIT is a soft request that the system
         * may decline. A null activity or null view does nothing.
         */
        fun showKeyboard(activity: Activity?, editText: View?) {

            if (null != activity) {

                val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                if (editText != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }

        /**
         * Makes several phrases in fullText clickable; highlighted[i] gets myClickableSpan[i].
         * Each phrase must appear in fullText, and only its first occurrence gets the span.
         * myClickableSpan must be at least as long as highlighted, or the indexing throws.
         */
        fun customTextView(
            view: TextView, fullText: String, highlighted: Array<String>, myClickableSpan: Array<MyClickableSpan>
        ) {

            var ssBuilder = SpannableStringBuilder(
                fullText
            )

            highlighted.forEachIndexed { index, it ->
                ssBuilder = ssBuilder.apply {
                    // The span covers [start, start + length) with EXCLUSIVE_EXCLUSIVE flags. For
                    // example, "Terms" found at 10 in fullText gets the range 10..15.
                    setSpan(
                        myClickableSpan[index], fullText.indexOf(it), (fullText.indexOf(it) + it.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                }
            }

            view.apply {
                text = ssBuilder
                // Without LinkMovementMethod the TextView would not pass touches to the clickable
                // spans, and taps would do nothing.
                movementMethod = LinkMovementMethod.getInstance()

            }
        }

        /**
         * The single-phrase version of the method above: it marks the first occurrence of
         * highlighted in fullText with one span and makes the view pass link taps.
         */
        fun customTextView(
            view: TextView, fullText: String, highlighted: String, myClickableSpan: MyClickableSpan?
        ) {

            var ssBuilder = SpannableStringBuilder(
                fullText
            )

            ssBuilder = ssBuilder.apply {
                setSpan(
                    myClickableSpan, fullText.indexOf(highlighted), (fullText.indexOf(highlighted) + highlighted.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            }


            view.apply {
                text = ssBuilder
                movementMethod = LinkMovementMethod.getInstance()

            }
        }

        /**
         * Builds a new mutable list of CountryCode from CCPCountry's English master list on every
         * call, keeping the source order. Every lookup below calls it again, so each lookup
         * rebuilds the list and then scans it.
         */
        fun getCountryCodes(): MutableList<CountryCode> {
            val countries: MutableList<CountryCode> = ArrayList()
            for (ccp in CCPCountry.getLibraryMasterCountriesEnglish()) {
                val codeStr = ccp.nameCode
                val code = ccp.phoneCode
                val nameCode = ccp.name
                val flagID = ccp.flagID
                // The arguments are passed in the order nameCode, phoneCode, name, flagID. The
                // lookups below match codeStr, which holds nameCode, and code, which holds
                // phoneCode.
                countries.add(CountryCode(codeStr, code, nameCode, flagID))
            }
            return countries
        }

        /**
         * Returns the drawable resource for a country's flag, keyed on the lowercase form of
         * codeStr.
         */
        fun getFlagMasterResID(
            countryCode: CountryCode
        ): Int {
            // Codes not listed below keep this transparent fallback, so the result is always a
            // usable resource id.
            var flagResID = R.drawable.flag_transparent
            // Lowercasing makes the match ignore case: "GB" and "gb" both give
            // flag_united_kingdom.
            when (countryCode.codeStr.lowercase(Locale.getDefault())) {
                "af" -> flagResID = R.drawable.flag_afghanistan
                "al" -> flagResID = R.drawable.flag_albania
                "dz" -> flagResID = R.drawable.flag_algeria
                "ad" -> flagResID = R.drawable.flag_andorra
                "ao" -> flagResID = R.drawable.flag_angola
                "ai" -> flagResID = R.drawable.flag_anguilla
                "ag" -> flagResID = R.drawable.flag_antigua_and_barbuda
                "aw" -> flagResID = R.drawable.flag_aruba
                "ar" -> flagResID = R.drawable.flag_argentina
                "am" -> flagResID = R.drawable.flag_armenia
                "au" -> flagResID = R.drawable.flag_australia
                "at" -> flagResID = R.drawable.flag_austria
                "az" -> flagResID = R.drawable.flag_azerbaijan
                "bs" -> flagResID = R.drawable.flag_bahamas
                "bh" -> flagResID = R.drawable.flag_bahrain
                "bb" -> flagResID = R.drawable.flag_barbados
                "by" -> flagResID = R.drawable.flag_belarus
                "be" -> flagResID = R.drawable.flag_belgium
                "bz" -> flagResID = R.drawable.flag_belize
                "bj" -> flagResID = R.drawable.flag_benin
                "bm" -> flagResID = R.drawable.flag_bermuda
                "bt" -> flagResID = R.drawable.flag_bhutan
                "bo" -> flagResID = R.drawable.flag_bolivia

                "ba" -> flagResID = R.drawable.flag_bosnia
                "bw" -> flagResID = R.drawable.flag_botswana
                "br" -> flagResID = R.drawable.flag_brazil
                "bn" -> flagResID = R.drawable.flag_brunei
                "bg" -> flagResID = R.drawable.flag_bulgaria
                "bf" -> flagResID = R.drawable.flag_burkina_faso
                "bi" -> flagResID = R.drawable.flag_burundi
                "kh" -> flagResID = R.drawable.flag_cambodia
                "cm" -> flagResID = R.drawable.flag_cameroon
                "ca" -> flagResID = R.drawable.flag_canada
                "cv" -> flagResID = R.drawable.flag_cape_verde
                "ky" -> flagResID = R.drawable.flag_cayman_islands
                "cf" -> flagResID = R.drawable.flag_central_african_republic
                "td" -> flagResID = R.drawable.flag_chad
                "cl" -> flagResID = R.drawable.flag_chile
                "cn" -> flagResID = R.drawable.flag_china
                "co" -> flagResID = R.drawable.flag_colombia
                "km" -> flagResID = R.drawable.flag_comoros
                "cd" -> flagResID = R.drawable.flag_democratic_republic_of_the_congo
                "cg" -> flagResID = R.drawable.flag_republic_of_the_congo
                "cr" -> flagResID = R.drawable.flag_costa_rica
                "ci" -> flagResID = R.drawable.flag_cote_divoire
                "hr" -> flagResID = R.drawable.flag_croatia
                "cu" -> flagResID = R.drawable.flag_cuba
                "cw" -> flagResID = R.drawable.flag_curacao
                "cy" -> flagResID = R.drawable.flag_cyprus
                "cz" -> flagResID = R.drawable.flag_czech_republic
                "dk" -> flagResID = R.drawable.flag_denmark
                "dj" -> flagResID = R.drawable.flag_djibouti
                "dm" -> flagResID = R.drawable.flag_dominica
                "do" -> flagResID = R.drawable.flag_dominican_republic
                "ec" -> flagResID = R.drawable.flag_ecuador
                "eg" -> flagResID = R.drawable.flag_egypt
                "sv" -> flagResID = R.drawable.flag_el_salvador
                "gq" -> flagResID = R.drawable.flag_equatorial_guinea
                "ee" -> flagResID = R.drawable.flag_estonia
                "er" -> flagResID = R.drawable.flag_eritrea
                "et" -> flagResID = R.drawable.flag_ethiopia
                "fm" -> flagResID = R.drawable.flag_micronesia
                "fj" -> flagResID = R.drawable.flag_fiji
                "fi" -> flagResID = R.drawable.flag_finland
                "fr" -> flagResID = R.drawable.flag_france
                "ga" -> flagResID = R.drawable.flag_gabon
                "gm" -> flagResID = R.drawable.flag_gambia
                "ge" -> flagResID = R.drawable.flag_georgia
                "de" -> flagResID = R.drawable.flag_germany
                "gh" -> flagResID = R.drawable.flag_ghana
                "gr" -> flagResID = R.drawable.flag_greece
                "gd" -> flagResID = R.drawable.flag_grenada
                "gt" -> flagResID = R.drawable.flag_guatemala
                "gn" -> flagResID = R.drawable.flag_guinea
                "gw" -> flagResID = R.drawable.flag_guinea_bissau
                "gy" -> flagResID = R.drawable.flag_guyana
                "ht" -> flagResID = R.drawable.flag_haiti
                "hu" -> flagResID = R.drawable.flag_hungary
                "is" -> flagResID = R.drawable.flag_iceland
                "in" -> flagResID = R.drawable.flag_india
                "id" -> flagResID = R.drawable.flag_indonesia
                "ir" -> flagResID = R.drawable.flag_iran
                "iq" -> flagResID = R.drawable.flag_iraq_new
                "ie" -> flagResID = R.drawable.flag_ireland
                "il" -> flagResID = R.drawable.flag_israel
                "it" -> flagResID = R.drawable.flag_italy
                "jm" -> flagResID = R.drawable.flag_jamaica
                "jp" -> flagResID = R.drawable.flag_japan
                "jo" -> flagResID = R.drawable.flag_jordan
                "kz" -> flagResID = R.drawable.flag_kazakhstan
                "ke" -> flagResID = R.drawable.flag_kenya
                "ki" -> flagResID = R.drawable.flag_kiribati
                "xk" -> flagResID = R.drawable.flag_kosovo
                "kw" -> flagResID = R.drawable.flag_kuwait
                "kg" -> flagResID = R.drawable.flag_kyrgyzstan
                "la" -> flagResID = R.drawable.flag_laos
                "lv" -> flagResID = R.drawable.flag_latvia
                "lb" -> flagResID = R.drawable.flag_lebanon
                "ls" -> flagResID = R.drawable.flag_lesotho
                "lr" -> flagResID = R.drawable.flag_liberia
                "ly" -> flagResID = R.drawable.flag_libya
                "li" -> flagResID = R.drawable.flag_liechtenstein
                "lt" -> flagResID = R.drawable.flag_lithuania
                "lu" -> flagResID = R.drawable.flag_luxembourg
                "mo" -> flagResID = R.drawable.flag_macao
                "mk" -> flagResID = R.drawable.flag_macedonia
                "mg" -> flagResID = R.drawable.flag_madagascar
                "mw" -> flagResID = R.drawable.flag_malawi
                "my" -> flagResID = R.drawable.flag_malaysia
                "mv" -> flagResID = R.drawable.flag_maldives
                "ml" -> flagResID = R.drawable.flag_mali
                "mt" -> flagResID = R.drawable.flag_malta
                "mh" -> flagResID = R.drawable.flag_marshall_islands
                "mr" -> flagResID = R.drawable.flag_mauritania
                "mu" -> flagResID = R.drawable.flag_mauritius
                "mx" -> flagResID = R.drawable.flag_mexico
                "md" -> flagResID = R.drawable.flag_moldova
                "mc" -> flagResID = R.drawable.flag_monaco
                "mn" -> flagResID = R.drawable.flag_mongolia
                "me" -> flagResID = R.drawable.flag_of_montenegro
                "ma" -> flagResID = R.drawable.flag_morocco
                "mz" -> flagResID = R.drawable.flag_mozambique
                "mm" -> flagResID = R.drawable.flag_myanmar
                "na" -> flagResID = R.drawable.flag_namibia
                "nr" -> flagResID = R.drawable.flag_nauru
                "np" -> flagResID = R.drawable.flag_nepal
                "nl" -> flagResID = R.drawable.flag_netherlands
                "nc" -> flagResID = R.drawable.flag_new_caledonia
                "nz" -> flagResID = R.drawable.flag_new_zealand
                "ni" -> flagResID = R.drawable.flag_nicaragua
                "ne" -> flagResID = R.drawable.flag_niger
                "ng" -> flagResID = R.drawable.flag_nigeria
                "kp" -> flagResID = R.drawable.flag_north_korea
                "nf" -> flagResID = R.drawable.flag_norfolk_island
                "mp" -> flagResID = R.drawable.flag_northern_mariana_islands
                "no" -> flagResID = R.drawable.flag_norway
                "om" -> flagResID = R.drawable.flag_oman
                "pk" -> flagResID = R.drawable.flag_pakistan
                "pw" -> flagResID = R.drawable.flag_palau
                "ps" -> flagResID = R.drawable.flag_palestine
                "pa" -> flagResID = R.drawable.flag_panama
                "pg" -> flagResID = R.drawable.flag_papua_new_guinea
                "py" -> flagResID = R.drawable.flag_paraguay
                "pe" -> flagResID = R.drawable.flag_peru
                "ph" -> flagResID = R.drawable.flag_philippines
                "pl" -> flagResID = R.drawable.flag_poland
                "pt" -> flagResID = R.drawable.flag_portugal
                "qa" -> flagResID = R.drawable.flag_qatar

                "sk" -> flagResID = R.drawable.flag_slovakia
                "si" -> flagResID = R.drawable.flag_slovenia
                "es" -> flagResID = R.drawable.flag_spain
                "tr" -> flagResID = R.drawable.flag_turkey
                "tn" -> flagResID = R.drawable.flag_tunisia
                "vn" -> flagResID = R.drawable.flag_vietnam
                "wf" -> flagResID = R.drawable.flag_wallis_and_futuna
                "ye" -> flagResID = R.drawable.flag_yemen
                "th" -> flagResID = R.drawable.flag_thailand
                "tw" -> flagResID = R.drawable.flag_taiwan
                "hk" -> flagResID = R.drawable.flag_hong_kong
                "re" -> flagResID = R.drawable.flag_martinique
                "mq" -> flagResID = R.drawable.flag_martinique
                "us" -> flagResID = R.drawable.flag_united_states_of_america
                "im" -> flagResID = R.drawable.flag_isleof_man
                "ve" -> flagResID = R.drawable.flag_venezuela
                "pr" -> flagResID = R.drawable.flag_puerto_rico
                "ru" -> flagResID = R.drawable.flag_russian_federation
                "gl" -> flagResID = R.drawable.flag_greenland
                "cc" -> flagResID = R.drawable.flag_cocos
                "sl" -> flagResID = R.drawable.flag_sierra_leone
                "sc" -> flagResID = R.drawable.flag_seychelles
                "ae" -> flagResID = R.drawable.flag_uae
                "aq" -> flagResID = R.drawable.flag_antarctica
                "as" -> flagResID = R.drawable.flag_american_samoa
                "ax" -> flagResID = R.drawable.flag_aland
                "bd" -> flagResID = R.drawable.flag_bangladesh
                "bl" -> flagResID = R.drawable.flag_saint_barthelemy
                "ch" -> flagResID = R.drawable.flag_switzerland
                "ck" -> flagResID = R.drawable.flag_cook_islands
                "cx" -> flagResID = R.drawable.flag_christmas_island
                "fk" -> flagResID = R.drawable.flag_falkland_islands
                "fo" -> flagResID = R.drawable.flag_faroe_islands
                "gb" -> flagResID = R.drawable.flag_united_kingdom
                "gf" -> flagResID = R.drawable.flag_guyane
                "gg" -> flagResID = R.drawable.flag_guernsey
                "gi" -> flagResID = R.drawable.flag_gibraltar
                "gp" -> flagResID = R.drawable.flag_guadeloupe
                "gu" -> flagResID = R.drawable.flag_guam
                "hn" -> flagResID = R.drawable.flag_honduras
                "io" -> flagResID = R.drawable.flag_british_indian_ocean_territory
                "je" -> flagResID = R.drawable.flag_jersey
                "kn" -> flagResID = R.drawable.flag_saint_kitts_and_nevis
                "kr" -> flagResID = R.drawable.flag_south_korea
                "lc" -> flagResID = R.drawable.flag_saint_lucia
                "lk" -> flagResID = R.drawable.flag_sri_lanka
                "mf" -> flagResID = R.drawable.flag_saint_martin
                "ms" -> flagResID = R.drawable.flag_montserrat
                "nu" -> flagResID = R.drawable.flag_niue
                "pf" -> flagResID = R.drawable.flag_french_polynesia
                "pm" -> flagResID = R.drawable.flag_saint_pierre
                "pn" -> flagResID = R.drawable.flag_pitcairn_islands
                "ro" -> flagResID = R.drawable.flag_romania
                "rs" -> flagResID = R.drawable.flag_serbia
                "rw" -> flagResID = R.drawable.flag_rwanda
                "sa" -> flagResID = R.drawable.flag_saudi_arabia
                "sb" -> flagResID = R.drawable.flag_soloman_islands
                "sd" -> flagResID = R.drawable.flag_sudan
                "se" -> flagResID = R.drawable.flag_sweden
                "sg" -> flagResID = R.drawable.flag_singapore
                "sh" -> flagResID = R.drawable.flag_saint_helena
                "sm" -> flagResID = R.drawable.flag_san_marino
                "sn" -> flagResID = R.drawable.flag_senegal
                "so" -> flagResID = R.drawable.flag_somalia
                "sr" -> flagResID = R.drawable.flag_suriname
                "ss" -> flagResID = R.drawable.flag_south_sudan
                "st" -> flagResID = R.drawable.flag_sao_tome_and_principe
                "sx" -> flagResID = R.drawable.flag_sint_maarten
                "sy" -> flagResID = R.drawable.flag_syria
                "sz" -> flagResID = R.drawable.flag_swaziland
                "tc" -> flagResID = R.drawable.flag_turks_and_caicos_islands
                "tg" -> flagResID = R.drawable.flag_togo
                "tj" -> flagResID = R.drawable.flag_tajikistan
                "tk" -> flagResID = R.drawable.flag_tokelau
                "tl" -> flagResID = R.drawable.flag_timor_leste
                "tm" -> flagResID = R.drawable.flag_turkmenistan
                "to" -> flagResID = R.drawable.flag_tonga
                "tt" -> flagResID = R.drawable.flag_trinidad_and_tobago
                "tv" -> flagResID = R.drawable.flag_tuvalu
                "tz" -> flagResID = R.drawable.flag_tanzania
                "ua" -> flagResID = R.drawable.flag_ukraine
                "ug" -> flagResID = R.drawable.flag_uganda
                "uy" -> flagResID = R.drawable.flag_uruguay
                "uz" -> flagResID = R.drawable.flag_uzbekistan
                "va" -> flagResID = R.drawable.flag_vatican_city
                "vc" -> flagResID = R.drawable.flag_saint_vicent_and_the_grenadines
                "vg" -> flagResID = R.drawable.flag_british_virgin_islands
                "vi" -> flagResID = R.drawable.flag_us_virgin_islands
                "vu" -> flagResID = R.drawable.flag_vanuatu
                "ws" -> flagResID = R.drawable.flag_samoa
                "yt" -> flagResID = R.drawable.flag_martinique
                "za" -> flagResID = R.drawable.flag_south_africa
                "zm" -> flagResID = R.drawable.flag_zambia
                "zw" -> flagResID = R.drawable.flag_zimbabwe
            }
            return flagResID
        }


        /**
         * Picks a CountryCode for the device by trying the SIM country, then the network country,
         * then the locale country; the first one that matches a known ISO code wins. If none of
         * them match, default is looked up. Any exception escaping this chain gives null.
         */
        fun setAutoDetectedCountry(context: Context, default: String): CountryCode? {
            var countryCode: CountryCode? = null
            return try {
                // Walking the characters "1", "2", "3" only fixes the order of the three
                // strategies. For example, if the SIM reports "fr", the matching FR entry is
                // returned right away, and the network and locale steps never run.
                for (strategyCode in "123".toCharArray()) {
                    if (strategyCode == '1') {
                        countryCode = detectSIMCountry(context, default)
                        if (countryCode != null) {
                            return countryCode
                        }
                    } else if (strategyCode == '2') {
                        countryCode = detectNetworkCountry(context, default)
                        if (countryCode != null) {
                            return countryCode
                        }
                    } else if (strategyCode == '3') {
                        countryCode = detectLocaleCountry(context, default)
                        if (countryCode != null) {
                            return countryCode
                        }
                    }
                }
                // Reached only when all three strategies returned null; the result is null if
                // default is not a known ISO code either.
                checkCountryISOForCountryCode(default)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Log.w("Utils", "setAutoDetectCountry: Exception" + e.message)
                null
            }
        }

        /**
         * Matches the SIM's country ISO against the country list. If reading it throws, default is
         * matched in its place, so a non-null result here may come from default and not from the
         * SIM.
         */
        fun detectSIMCountry(context: Context, default: String): CountryCode? {
            return try {
                val simCountryISO =
                    (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso
                checkCountryISOForCountryCode(simCountryISO)
            } catch (e: Exception) {
                e.printStackTrace()
                checkCountryISOForCountryCode(default)
            }
        }

        /**
         * The same as detectSIMCountry but uses the country of the registered mobile network. It
         * falls back to default when reading it throws.
         */
        fun detectNetworkCountry(context: Context, default: String): CountryCode? {
            return try {
                val networkCountryISO =
                    (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso
                checkCountryISOForCountryCode(networkCountryISO)
            } catch (e: Exception) {
                e.printStackTrace()
                checkCountryISOForCountryCode(default)
            }
        }

        /**
         * Reads the country of the first configured locale; Configuration.locales exists only from
         * API 24, hence the annotation. It falls back to default when reading it throws.
         */
        @RequiresApi(Build.VERSION_CODES.N)
        fun detectLocaleCountry(context: Context, default: String): CountryCode? {
            return try {
                val localeCountryISO = context.resources.configuration.locales[0].country
                checkCountryISOForCountryCode(localeCountryISO)
            } catch (e: Exception) {
                e.printStackTrace()
                checkCountryISOForCountryCode(default)
            }
        }

        /**
         * Finds the first entry whose codeStr equals nameCode, ignoring case. Returns null for a
         * null code or when nothing matches.
         */
        private fun checkCountryISOForCountryCode(nameCode: String?): CountryCode? {
            if (nameCode == null) {
                return null
            }
            val _countryCodeList = getCountryCodes()
            for (country in _countryCodeList) {
                if (country.codeStr.equals(
                        nameCode, ignoreCase = true
                    )
                ) {
                    return country
                }
            }
            return null
        }

        /**
         * Looks up a country by its phone code, not its ISO code, ignoring case. If several
         * entries share the same code, the earliest one in the list is returned. Null input or no
         * match gives null.
         */
        fun getCountryCodeUsingCode(code: String?): CountryCode? {
            if (code == null) {
                return null
            }
            val _countryCodeList = getCountryCodes()
            for (country in _countryCodeList) {
                if (country.code.equals(
                        code, ignoreCase = true
                    )
                ) {
                    return country
                }
            }
            return null
        }

        /**
         * A public lookup by ISO code, ignoring case. It returns the same result that
         * checkCountryISOForCountryCode would give for the same input.
         */
        fun getCountryCodeUsingIsoCode(codeStr: String?): CountryCode? {
            if (codeStr == null) {
                return null
            }
            val _countryCodeList = getCountryCodes()
            for (country in _countryCodeList) {
                if (country.codeStr.equals(
                        codeStr, ignoreCase = true
                    )
                ) {
                    return country
                }
            }
            return null
        }

        /**
         * Registers a single-permission request and launches it at once, delivering the granted
         * flag to callBack. registerForActivityResult must be called before the activity reaches
         * STARTED, or it throws IllegalStateException. Every call registers a new launcher.
         */
        fun permissionListener(
            activity: ComponentActivity,
            permission: String,
            callBack: ActivityResultCallback<Boolean>
        ) {

            activity.registerForActivityResult(ActivityResultContracts.RequestPermission(), callBack).launch(
                permission
            )

        }

        /**
         * The same as permissionListener for several permissions; callBack receives a map from
         * each permission to its granted flag. The same before-STARTED rule applies.
         */
        fun multiPermissionListener(
            activity: ComponentActivity,
            permission: Array<String>,
            callBack: ActivityResultCallback<Map<String, Boolean>>
        ) {
            activity.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(), callBack
            ).launch(
                permission
            )


        }

        /**
         * Renders the car-location layout, with bitmap1 as its car image, into a Bitmap and then
         * scales it to fit a square of Utils.dpToPx(56, context) on each side, keeping its aspect
         * ratio.
         */
        fun createDrawableFromView(context: Context, bitmap1: Bitmap?): Bitmap {
            val inflater = LayoutInflater.from(context)
            val carLocationViewBinding = CarLocationViewBinding.inflate(inflater)

            carLocationViewBinding.ivCar.setImageBitmap(bitmap1)

            val displayMetrics = context.resources.displayMetrics

            // The inflated root has no parent, so layout params are set here so that measuring has
            // a WRAP_CONTENT width and height to work from.
            carLocationViewBinding.root.layoutParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            // The view must be measured and laid out before it draws anything, and measuredWidth
            // and measuredHeight below must be filled in first. The display size is passed as the
            // limit.
            carLocationViewBinding.root.measure(
                displayMetrics.widthPixels,
                displayMetrics.heightPixels
            )
            carLocationViewBinding.root.layout(
                0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels
            )
            carLocationViewBinding.root.buildDrawingCache()

            // The bitmap takes the measured size, not the full display size passed to layout.
            val bitmap = Bitmap.createBitmap(
                carLocationViewBinding.root.measuredWidth,
                carLocationViewBinding.root.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            carLocationViewBinding.root.draw(canvas)

            val desiredWidth = Utils.dpToPx(56, context)
            val desiredHeight = Utils.dpToPx(56, context)

            // The smaller of the two ratios makes sure both sides fit the target. For example, a
            // 200x100 render and a 168 px target give min(0.84, 1.68) = 0.84, so the result is
            // 168x84.
            val scaleFactor = min(
                desiredWidth.toFloat() / bitmap.width, desiredHeight.toFloat() / bitmap.height
            )

            val scaledWidth = (bitmap.width * scaleFactor).roundToInt()
            val scaledHeight = (bitmap.height * scaleFactor).roundToInt()

            // filter = true uses bilinear filtering when scaling, which smooths the scaled image.
            return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
        }

        /**
         * Moves the marker stored under driverId from lastLoction to location over 500 ms and
         * turns it to location's bearing. If no marker is stored under driverId, nothing visible
         * happens. ValueAnimator only runs on a Looper thread, so this is called from the main
         * thread, where Marker updates are made.
         */
        fun animateNearByDriverMarkers(
            driverId: String?,
            lastLoction: Location?,
            location: Location,
            markers: MutableMap<String, Marker>
        ) {

            // A 500 ms linear animation from 0 to 1; the listener reads its fraction.
            val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F)
            valueAnimator.apply {
                this.duration = 500L
                interpolator = LinearInterpolator()
                addUpdateListener {

                    // Each update frame moves the position from lastLoction towards location by
                    // the animated fraction; the bearing is taken from location.
                    val fraction = it.animatedFraction
                    // With no previous location, start and end are the same point, so the marker
                    // snaps to location and does not glide.
                    val start = lastLoction ?: location
                    // Linear interpolation of each coordinate: going from latitude 10.0 to 10.2, a
                    // fraction of 0.5 gives 10.1. Longitude is not wrapped, so the path is the
                    // straight difference between the two values.
                    val newPos = LatLng(
                        start.latitude + (location.latitude - start.latitude) * fraction,
                        start.longitude + (location.longitude - start.longitude) * fraction
                    )

                    // The marker is looked up again on every frame, so a marker removed from the
                    // map during the animation simply stops being updated.
                    markers[driverId]?.apply {

                        this.position = newPos
                        this.setAnchor(0.5f, 0.5f)
                        // Rotation is set to the final bearing from the first frame on, not turned
                        // gradually.
                        this.rotation = location.bearing

                    }

                }

            }.start()

        }

        /**
         * Merges two lists of driver locations into one list in time order. Every entry of
         * driverLocations is kept. Entries of tempDLocations are kept only if they are strictly
         * newer than the oldest entry in driverLocations.
         */
        fun mergeLocations(
            driverLocations: List<DriverLocation>, tempDLocations: MutableList<DriverLocation>
        ): MutableList<DriverLocation> {

            // An empty driverLocations gives null here, and then every temp entry is kept.
            val locationWithLowestTime = driverLocations.minByOrNull { it.time }

            val filteredTempDLocations = if (locationWithLowestTime != null) {
                // For example, driver times [5, 8] and temp times [3, 5, 9] keep only 9, because 3
                // and 5 are not later than 5. The result is [5, 8, 9].
                tempDLocations.filter { it.time > locationWithLowestTime.time }
            } else {
                tempDLocations
            }

            val mergedList = (driverLocations + filteredTempDLocations)
            // distinctBy keeps the first entry for each time, and driverLocations comes first in
            // the merged list, so it wins ties. For example, driver [5, 8] with temp [6, 8] gives
            // 5, 8, 6 after distinctBy, and then [5, 6, 8] after sorting by time.
            return mergedList.distinctBy { it.time }.sortedBy { it.time }.toMutableList()
        }
    }
}
