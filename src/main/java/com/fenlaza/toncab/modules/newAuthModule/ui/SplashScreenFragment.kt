/*
 * Drives the splash screen's startup chain, then routes the user to sign-in, profile completion or
 * the home screen. Coming to the foreground triggers getConst; its success calls
 * localizerStringAPI, which merges localized strings and calls getAllPreFetchData, which stores
 * constants, settings, cities and languages and then calls startAppMethod and postLoading. The
 * three loaded flags record how far the chain has got. Any failure opens a blocking dialog whose
 * OK button restarts the chain at the first step not yet done. A 404 from the localization request
 * shows a forced-update dialog instead.
 */
package com.fenlaza.toncab.modules.newAuthModule.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.android.volley.VolleyError
import com.grepix.gikit.GIKitListener
import com.fenlaza.toncab.R
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.databinding.AlertPopupLayoutBinding
import com.fenlaza.toncab.databinding.FragmentSplashScreenBinding
import com.fenlaza.toncab.grepixutils.WebService
import com.fenlaza.toncab.model.DataParser
import com.fenlaza.toncab.modules.newAuthModule.main.MainActivity
import com.fenlaza.toncab.utils.Localizer
import com.fenlaza.toncab.utils.Utils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

/**
 * Each network step starts the next one only from its own success callback, so the steps always
 * run in the order constants, then localization, then prefetch.
 */
class SplashScreenFragment : Fragment() {

    private lateinit var binding: FragmentSplashScreenBinding

    internal lateinit var controller: Controller
    @JvmField
    internal var isLocalizerLoaded = false
    internal var isConstLoaded = false
    internal var isAllInOneLoaded = false
    /**
     * This is set and cleared together with isConstLoaded in both getConst callbacks. It is the
     * flag the retry button checks to decide whether to restart from getConst.
     */
    private var isConst = false
    private var isHandlerCalled = false

    private val isFirstTime: Boolean = true

    companion object {
        /**
         * A zero delay means every postDelayed here runs on the next pass of the main looper, not
         * after a visible pause.
         */
        const val SPLASH_SHOW_TIME = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = Controller.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSplashScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // isSplashTimerCalled is kept on the activity's viewModel rather than in this fragment.
        val mainViewModel = (activity as MainActivity).viewModel

        mainViewModel.isInForeground.observe(viewLifecycleOwner) { isAtForeground ->
            if (isAtForeground) {
                // Starts the chain if it has never been started, or if it was started but some
                // step is still unfinished. For example, if the app returns to the foreground
                // after all three flags are true, nothing is re-requested.
                if (mainViewModel.isSplashTimerCalled && (!isConstLoaded || !isLocalizerLoaded || !isAllInOneLoaded) || !mainViewModel.isSplashTimerCalled) {
                    mainViewModel.isSplashTimerCalled = true

                    Handler(Looper.getMainLooper()).postDelayed({
                        if (context != null) {
                            getConst()
                            // On first run a second getConst is posted 2000 ms later. getConst
                            // returns at once if the first call has already succeeded, so this
                            // second call only sends a request when constants are still missing.
                            if (controller.pref.isFirstTime) {
                                Handler(Looper.getMainLooper()).postDelayed({ getConst() }, 2000)
                            }
                        }
                    }, SPLASH_SHOW_TIME.toLong())
                }
            }
        }

        binding.tvVersion.text = String.format("Version %s", "1.0.2")
    }

    private fun localizerStringAPI() {
        val params = HashMap<String, String>()
        if (controller.pref.latestVersionLD != null) {
            params["ver"] = controller.pref.latestVersionLD
        }
        WebService.executeRequest(activity, params, "https://apis.rideapp.example/api/v1/localisationapi/getlocalisations", false) { data: Any?, isUpdate: Boolean, error: VolleyError? ->

            var localizeData: String? = controller.pref.localizeData
            // localizeData starts as the cached copy. If the request fails for any reason other
            // than a 404, the cached strings are still used and the chain continues.
            if (isUpdate) {
                try {
                    val jsonObject = JSONObject("" + data)
                    if (jsonObject.has("latest_version") && !jsonObject.isNull("latest_version")) {
                        controller.pref.latestVersionLD = jsonObject.getString("latest_version")
                    }
                    if (jsonObject.has("response") && jsonObject["response"] is JSONObject) {
                        val objLocalizedData = jsonObject.getJSONObject("response")
                        // New keys overwrite cached ones, and cached keys missing from the
                        // response are kept. For example, cached {a:1,b:2} plus response {b:3,c:4}
                        // gives {a:1,b:3,c:4}.
                        if (localizeData != null) {
                            val objLocalizedDataOld = JSONObject(localizeData)
                            val it: Iterator<*> = objLocalizedData.keys()
                            while (it.hasNext()) {
                                val newKey = it.next() as String
                                if (objLocalizedDataOld.has(newKey)) {
                                    objLocalizedDataOld.remove(newKey)
                                }
                                objLocalizedDataOld.put(newKey, objLocalizedData[newKey])
                            }
                            localizeData = objLocalizedDataOld.toString()
                            controller.setLocalizeData(localizeData)
                        } else {
                            localizeData = objLocalizedData.toString()
                            controller.setLocalizeData(localizeData)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else {
                // A 404 returns before any flag is set or the next step is called. The chain stops
                // at the update dialog.
                if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    showUpdateDialogForceFully()
                    return@executeRequest
                }
            }
            // Continues only when strings exist, either fresh or cached. With no cached data and a
            // failed request, the network dialog is shown.
            if (localizeData != null) {
                isLocalizerLoaded = true
                getAllPreFetchData()
            } else {
                showNetworkIssue()
            }
        }
    }

    private fun showNetworkIssue(
        title: String = "Network Error!",
        text: String = "Internet error, please check your internet connection"
    ) {
        // Returns without a dialog when the fragment is no longer attached to a context.
        val ctx = context ?: return
        try {
            val dialog = Dialog(ctx)
            val alertPopupLayoutBinding = AlertPopupLayoutBinding.inflate(layoutInflater)
            dialog.setContentView(alertPopupLayoutBinding.root)
            alertPopupLayoutBinding.viewSaprator.visibility = View.GONE
            alertPopupLayoutBinding.noBtn.visibility = View.GONE
            dialog.setCanceledOnTouchOutside(false)
            // The dialog cannot be dismissed by back or by touching outside it. It only closes
            // through the OK button when the connection check passes. If the check fails, tapping
            // OK leaves the dialog open.
            dialog.setCancelable(false)
            dialog.show()
            alertPopupLayoutBinding.tvMessage.text = Localizer.getLocalizerString(text)
            alertPopupLayoutBinding.tvNotification.text = title
            alertPopupLayoutBinding.yesBtn.text = Localizer.getLocalizerString("Ok")
            alertPopupLayoutBinding.yesBtn.setOnClickListener {
                if (controller.net_connection_check()) {
                    // Retry the first step that has not completed yet
                    if (!isConst) {
                        getConst()
                    } else if (!isLocalizerLoaded) {
                        localizerStringAPI()
                    } else if (!isAllInOneLoaded) {
                        getAllPreFetchData()
                    }
                    dialog.dismiss()
                }
            }
        } catch (ignore: Exception) {
        }
    }

    private fun getAllPreFetchData() {
        if (context == null) {
            return
        }
        val params = HashMap<String, String>()
        // The request version comes from the stored constant common_api_ver.
        params["ver"] = controller.getConstantsValueForKey("common_api_ver")
        WebService.executeRequest(
            activity,
            params,
            "https://apis.rideapp.example/api/v1/commonapi/getallinone",
            false
        ) { response: Any?, isUpdate: Boolean, error: VolleyError? ->

            if (isUpdate) {
                val jMap = DataParser.parseResponseObject(response.toString())
                if (jMap.containsKey("response") && jMap["response"] is JSONObject) {
                    val jsonObject: JSONObject = jMap["response"] as JSONObject
                    try {
                        // Each section is replaced only when its key is present. A key whose value
                        // is not an array stores an empty array. An absent key leaves the
                        // previously stored list as it was.
                        if (jsonObject.has("Constant")) {
                            if (jsonObject["Constant"] is JSONArray) {
                                controller.setConstantsList(jsonObject.getJSONArray("Constant").toString())
                            } else {
                                controller.setConstantsList(JSONArray().toString())
                            }
                        }
                        if (jsonObject.has("Setting")) {
                            if (jsonObject["Setting"] is JSONArray) {
                                controller.setSettingsList(jsonObject.getJSONArray("Setting").toString())
                            } else {
                                controller.setSettingsList(JSONArray().toString())
                            }
                        }
                        if (jsonObject.has("City")) {
                            if (jsonObject["City"] is JSONArray) {
                                controller.setCities(jsonObject.getJSONArray("City").toString())
                            } else {
                                controller.setCities(JSONArray().toString())
                            }
                        }
                        if (jsonObject.has("Language")) {
                            if (jsonObject["Language"] is JSONArray) {
                                controller.setLocalizeLang(jsonObject.getJSONArray("Language").toString())
                            } else {
                                controller.setLocalizeLang(JSONArray().toString())
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Loading counts as done only when constants, cities and settings are all
                // non-empty and a language list is stored.
                if (controller.constantsList.size > 0 && controller.cities.size > 0 && controller.settingsList.size > 0 && controller.pref.localizeLang != null) {
                    isAllInOneLoaded = true
                } else if (controller.isUserLoggedIn && (controller.cities.size == 0) && controller.constantsList.size > 0 && controller.settingsList.size > 0 && controller.pref.localizeLang != null) {
                    isAllInOneLoaded = true
                    controller.setupConstants()
                }

                if (isAllInOneLoaded) {
                    setAppDefaultLang()
                    startAppMethod()
                } else {
                    // The request succeeded, but the data is incomplete. Because isConst and
                    // isLocalizerLoaded are already true, this dialog's OK retries only
                    // getAllPreFetchData.
                    showNetworkIssue(
                        "Service not available",
                        "Currently our services are not available please contact admin for further information"
                    )
                }
            } else {
                // Any failed prefetch request shows the default network dialog.
                showNetworkIssue()
            }
        }
    }

    private fun setAppDefaultLang() {
        val pref = Controller.getInstance().pref
        // Runs only when the user has not picked a language yet, so an existing choice is never
        // overwritten.
        if (pref.getSelectedLanguage(null) == null) {
            val langs = controller.getLangList("1")
            run {
                var s = 0
                while (s < langs.size) {
                    val lang = langs[s]
                    // Picks the first entry whose isDefault is "1", ignoring case. For example, in
                    // [en "0", fr "1", de "1"] fr is chosen and de is never reached. If no entry
                    // matches, nothing is written.
                    if (lang.isDefault.equals("1", ignoreCase = true)) {
                        // commit writes synchronously, so the locale is already stored when
                        // applyAppLanguage runs on the next line.
                        Controller.getInstance().pref.edit().putString("localeString", lang.code)
                            .commit()
                        Utils.applyAppLanguage(controller)
                        break
                    }
                    s++
                }
            }
        }
    }


    internal fun getConst() {
        // Once constants have loaded, later calls, such as the delayed first-run call, do nothing.
        if (isConstLoaded)
            return
        WebService.getCnst(object : GIKitListener {
            override fun success(`object`: Any) {
                isConst = true
                isConstLoaded = true
                // The first-time flag is cleared only after a successful call. Initial data is set
                // up only on the first successful launch.
                controller.pref.setIsFirstTime(false)
                if (controller.pref.isFirstLaunch) {
                    controller.pref.setIsFirstLaunch(false)
                    Utils.setupInitialData(controller)
                }
                Log.d(
                    "TAG",
                    "success: localizerApiCalled: " + java.util.Calendar.getInstance().timeInMillis
                )
                localizerStringAPI()
            }

            override fun error(`object`: Any) {
                isConst = false
                isConstLoaded = false
                // Both flags are cleared so that the retry button starts again from getConst.
                showNetworkIssue()
            }
        })
    }

    private fun startAppMethod() {
        // Prevents a second postLoading from being scheduled while one is still pending.
        if (isHandlerCalled)
            return
        try {
            isHandlerCalled = true
            Handler(Looper.getMainLooper()).postDelayed({
                // The guard is cleared before navigating, so a later completed prefetch can
                // schedule again.
                isHandlerCalled = false
                postLoading()
            }, SPLASH_SHOW_TIME.toLong())
        } catch (e: Exception) {
            Log.e("TAG", "parseAllPreFetchData: " + e.message, e)
            // If posting fails, navigation still happens, directly on the current thread.
            postLoading()
        }
    }

    private fun postLoading() {
        try {
            if (!controller.isUserLoggedIn) {
                openAuthenticationPage()
            } else {
                val loggedUser = controller.loggedUser
                // A missing, empty or "0" city sends a logged-in user to profile completion. The
                // profile image address is built by appending the stored image path to a fixed
                // base.
                if (Utils.isNullOrEmpty(loggedUser.city_id) || loggedUser.city_id == "0") {
                    findNavController().navigate(
                        SplashScreenFragmentDirections.actionSplashScreenFragmentToCompleteProfileFragment(
                            loggedUser.c_code, loggedUser.iso_code, loggedUser.uPhone, loggedUser.uEmail,
                            null, null, null, null, null, null, null,
                            "https://images.rideapp.example/originals/" + loggedUser.uProfileImagePath
                        )
                    )
                } else {
                    // The two WebService checks decide which "already opened" test applies. When
                    // the matching home screen is already open, no new activity is started.
                    val isDlvryRcrng = WebService.check("erc") && WebService.check("edl")
                    if (
                        (isDlvryRcrng && Utils.isHomeScreenActivityOpened()) ||
                        (!isDlvryRcrng && Utils.isMainScreenActivityOpened())
                    ) {
                        return
                    }
                    startActivity(
                        Intent(
                            requireContext(),
                            Utils.getHomeScreenClass<Any>()
                        ).putExtra("loaded_info", " ")
                    )
                    // The host activity is finished after starting the home screen, so back does
                    // not return to the splash screen.
                    activity?.finish()
                }
            }
        } catch (e: Exception) {
            //ignore
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the app language, since a configuration change can reset the locale.
        Utils.applyAppLanguage(requireContext())
    }

    private fun openAuthenticationPage() {
        findNavController().navigate(com.fenlaza.toncab.R.id.action_splashScreenFragment_to_mainAuthFragment)
    }

    /**
     * The dialog cannot be cancelled, and its single button opens the store page. This leaves the
     * update as the only way forward from this dialog.
     */
    fun showUpdateDialogForceFully() {
        try {
            val alertDialogBuilder = AlertDialog.Builder(requireContext())
            alertDialogBuilder.setTitle(getString(com.fenlaza.toncab.R.string.app_name))
            alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_r22_s4_new_version_available"))
            alertDialogBuilder.setCancelable(false)
            alertDialogBuilder.setPositiveButton(
                Localizer.getLocalizerString("k_94_s4_upt_now"),
                DialogInterface.OnClickListener { arg0: DialogInterface, arg1: Int ->
                    arg0.dismiss()
                    try {
                        startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("market://details?id=" + activity?.packageName)
                            )
                        )
                    } catch (e: Exception) {
                        // If opening the store page for the running package throws, it tries again
                        // with a fixed package id. A second failure is ignored.
                        try {
                            startActivity(
                                Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse("market://details?id=com.fenlaza.toncab")
                                )
                            )
                        } catch (e1: Exception) {
                        }
                    }
                })
            alertDialogBuilder.show()
        } catch (e: Exception) {
        }
    }
}
