/*
 * Hosts the sign-up and sign-in navigation graph, gives its destinations localized titles, reports
 * foreground state to the view model, and offers support by chat page or email. Registration and
 * sign-in both start with controller.firebaseLogin, using an email taken from the user's email or
 * else built from the phone number. On success they add Firebase identifiers to the request and
 * call the backend through WebService or DeviceTokenService. The resulting User is saved through
 * controller.saveLoggedUser. The isCalling flag is shared by these flows so a second request
 * cannot start while one is pending.
 */
package com.fenlaza.toncab.modules.newAuthModule.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.Menu
import android.widget.Toast
import androidx.collection.SparseArrayCompat
import androidx.collection.keyIterator
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import com.google.firebase.auth.FirebaseAuth
import com.fenlaza.toncab.R
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.databinding.ActivityMainBinding
import com.fenlaza.toncab.grepixutils.DeviceTokenService
import com.fenlaza.toncab.grepixutils.ErrorJsonParsing
import com.fenlaza.toncab.grepixutils.WebService
import com.fenlaza.toncab.model.User
import com.fenlaza.toncab.modules.newAuthModule.ui.SupportActionSheetDialog
import com.fenlaza.toncab.modules.newAuthModule.ui.WebPageFragmentArgs
import com.fenlaza.toncab.modules.newAuthModule.viewModelRepository.MainRepository
import com.fenlaza.toncab.modules.newAuthModule.viewModelRepository.MainViewModel
import com.fenlaza.toncab.modules.newAuthModule.viewModelRepository.MainViewModelProviderFactory
import com.fenlaza.toncab.utils.FirebaseLoginResponseListener
import com.fenlaza.toncab.utils.Localizer
import com.fenlaza.toncab.utils.RegisterCompleteListener
import com.fenlaza.toncab.utils.Utils
import java.util.HashMap

class MainActivity : BaseNavigationActivity(true) {
    private lateinit var appBarConfiguration: AppBarConfiguration
    private val tagStr = MainActivity::class.simpleName!!
    private lateinit var binding : ActivityMainBinding
    lateinit var viewModel : MainViewModel
    /**
     * Re-entry guard: registerUser sets it before the Firebase login and it is cleared on Firebase
     * failure, when no Firebase user exists, or when the registration request returns;
     * registerUser and afterSignIn return early while it is set.
     */
    private var isCalling = false

    /**
     * Assigned in onCreate; startChatSupportPage navigates with it, so that method only works
     * after onCreate has found the nav host.
     */
    private lateinit var navController : NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A builder with no detections enabled, so this replaces any earlier VM policy with one
        // that detects nothing.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())

        // Saves the current logged user again through the controller when a session already
        // exists.
        if (controller.isUserLoggedIn) {
            controller.saveLoggedUser(controller.loggedUser);
        }

        val repository = MainRepository()
        val viewModelProviderFactory =
            MainViewModelProviderFactory(application,repository)
        // Scoped to this activity, so the same MainViewModel survives configuration changes and is
        // shared with anything that asks for it by activity scope.
        viewModel = ViewModelProvider(
            this,
            viewModelProviderFactory
        )[MainViewModel::class.java]
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        navController = findNavController(R.id.nav_host_fragment_content_main)
        // Only the graph's direct child destinations are iterated, so each label set below applies
        // to a top-level node keyed by its id.
        setPagesTitles(SparseArrayCompat<NavDestination>().apply { navController.graph.forEach { put(it.id, it) } })

        val navGraph = navController.graph
        // The graph's start destination counts as top level, no drawer is attached, and the
        // fallback returns false so onSupportNavigateUp can defer to super.
        appBarConfiguration = AppBarConfiguration.Builder(navGraph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        navController.addOnDestinationChangedListener( { controller, destination, arguments ->
        })

    }

    private fun setPagesTitles(nodes: SparseArrayCompat<NavDestination>?) {
        nodes?.keyIterator()?.let {
            while (it.hasNext()) {
                val nodeId = it.nextInt()
                val destination = nodes.get(nodeId)
                // Picks a title by destination id; for example loginFragment gets the string
                // localized under k_r6_s1_log_in.
                destination?.label = when(nodeId) {
                    R.id.completeProfileFragment -> Localizer.getLocalizerString("k_15_s6_profile")
                    R.id.otpFragment -> Localizer.getLocalizerString("k_r1_s6_verification")
                    R.id.forgotPasswordFragment -> Localizer.getLocalizerString("k_1_s3_forgot_password")
                    R.id.resetPasswordFragment -> Localizer.getLocalizerString("k_19_s6_update_password")
                    R.id.loginFragment -> Localizer.getLocalizerString("k_r6_s1_log_in")
                    // These two use the app name from Android resources instead of a Localizer
                    // key.
                    R.id.mainAuthFragment, R.id.SplashScreenFragment ->  getString(R.string.app_name)
                    else ->  Localizer.getLocalizerString("")
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Returns false from navigateUp at a top-level destination, in which case the superclass
     * handles the up action.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    override fun onResume() {
        super.onResume()
        // postValue delivers the flag to observers on the main thread later, so it can be called
        // from any thread.
        viewModel.isInForeground.postValue(true)
    }

    override fun onPause() {
        super.onPause()
        viewModel.isInForeground.postValue(false)
    }

    fun onSupportButtonClicked() {
        // Opens the support action sheet only when the enable_chat constant equals "1",
        // case-insensitively; any other value sends the user straight to email.
        if (controller.getConstantsValueForKey("enable_chat").equals("1", ignoreCase = true)) {
            val actionSheetDialog = SupportActionSheetDialog(this)
            actionSheetDialog.show(supportFragmentManager, "SupportOptions")
        } else {
            startEmailSupport()
        }
    }

    /**
     * Empty values and the literal text "null" in any case are both normalised to empty strings,
     * so "NULL" becomes "" before being put in the intent.
     */
    private fun shareToGMail(emailAddress: String, subjectText: String, content: String = "") {
        var emailAddress = emailAddress
        var subjectText = subjectText
        if (emailAddress.isEmpty() || emailAddress.equals("null", ignoreCase = true)) {
            emailAddress = ""
        }
        if (subjectText.isEmpty() || subjectText.equals("null", ignoreCase = true)) {
            subjectText = ""
        }
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subjectText)
        emailIntent.type = "text/plain"
        emailIntent.putExtra(Intent.EXTRA_TEXT, content)
        // Restricts the send intent to the Gmail package, and the chooser uses a localized title.
        emailIntent.setPackage("com.google.android.gm")
        startActivity(Intent.createChooser(emailIntent, Localizer.getLocalizerString("k_11_s4_email_us")))
    }

    fun startEmailSupport() {
        val supportEmail = controller.getConstantsValueForKeyEmpty("support_email")
        val subject = Localizer.getLocalizerString("k_9_s5_support_subject")
        shareToGMail(supportEmail, subject)
    }

    /**
     * Passes the settings value stored under enable_chat, not the constants value checked in
     * onSupportButtonClicked, as the first fragment argument, with a localized title as the
     * second.
     */
    fun startChatSupportPage() {
        navController.navigate(
            R.id.webPageFragment,
            WebPageFragmentArgs(
                Controller.getInstance().getSettingsValueForKeyEmpty("enable_chat"),
                Localizer.getLocalizerString("k_11_s4_chat_us")
            ).toBundle())
    }

    /**
     * Signs in to Firebase first, then posts the registration params to url in
     * afterFirebaseRegister; registerListener is told only after the server returns a parsable
     * User.
     */
    fun registerUser(
        params: MutableMap<String, String>,
        registerListener: RegisterCompleteListener?,
        url: String = "https://api.ridesvc.example/api/v1/userapi/registrationv1?"
    ) {
        if (isCalling) {
            return
        }
        showProgress()
        isCalling = true
        val email = if (params["u_email"] != null) {
            params["u_email"]
        } else {
            params["u_phone"] + "@gmail.com"
        }
        showProgress()
        controller.firebaseLogin(
            email!!,
            object : FirebaseLoginResponseListener {
                override fun onResponseSuccess(firebaseAuth: FirebaseAuth) {
                    afterFirebaseRegister(firebaseAuth, params, registerListener, url)
                }

                override fun onResponseFailure(error: Exception) {
                    // Clears the guard so the user can try again, then shows the error through the
                    // application-level controller context.
                    isCalling = false
                    hideProgress()
                    Log.e(tagStr, "onComplete: " + error.message, error)
                    Toast.makeText(
                        controller as Context,
                        "Authentication failed.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * Adds fire_password and fire_id to the caller's own params map, then sends it. A successful
     * response is parsed into a User, saved and reported to the listener; a failed response or an
     * unparsable body only hides progress and clears the guard.
     */
    private fun afterFirebaseRegister(
        firebaseAuth: FirebaseAuth,
        params: MutableMap<String, String>,
        registerListener: RegisterCompleteListener?,
        url: String = "https://api.ridesvc.example/api/v1/userapi/registrationv1?"
    ) {
        val user = firebaseAuth.currentUser
        if (user != null) {
            params["fire_password"] = "<FIRE_PASSWORD>"
            params["fire_id"] = user.uid
            WebService.executeRequest(
                this,
                params,
                url
            ) { data, isSuccess, responseCode ->
                hideProgress()
                isCalling = false
                if (isSuccess) {
                    val driver = User.parse(data.toString())
                    if (driver != null) {
                        controller.saveLoggedUser(driver)
                        registerListener?.onRegisterComplete()
                    }
                }
            }
        } else {
            isCalling = false
            hideProgress()
            Log.d(tagStr, "onComplete: no user logged in")
        }
    }

    fun navigateToHomePage() {
        // The flags with finishAffinity remove the auth activities, so Back from the home screen
        // does not return here.
        val main = Intent(this, Utils.getHomeScreenClass<Any>())
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(main)
        finishAffinity()
    }
    /**
     * Returns without any feedback when a request is pending, when user is null, or when it has no
     * user_id. Otherwise it signs in to Firebase with uEmail, or with uPhone plus the fixed mail
     * domain.
     */
    fun afterSignIn(
        user: User?,
        loginResponse: String?,
        registerListener: RegisterCompleteListener? = null
    ){
        if (isCalling) {
            return
        }
        if (user != null) {
            user.let {
                if (it.user_id == null) {
                    return
                }
            }
            val email = user.uEmail ?: user.uPhone + "@gmail.com"
            showProgress()
            controller.firebaseLogin(
                email,
                object : FirebaseLoginResponseListener {
                    override fun onResponseSuccess(firebaseAuth: FirebaseAuth) {
                        afterFirebaseSignIn(
                            firebaseAuth,
                            loginResponse,
                            user,
                            registerListener
                        )
                    }

                    override fun onResponseFailure(error: Exception) {
                        isCalling = false
                        hideProgress()
                        Log.e(tagStr, "onComplete: " + error.message, error)
                        Toast.makeText(
                            controller as Context,
                            "Authentication failed.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        }
    }

    /**
     * Builds a new params map, adds the saved device token when there is one, and records the
     * token and Firebase uid on userModel as well. On a successful server call it continues to
     * login_Progress; on failure it only hides progress.
     */
    fun afterFirebaseSignIn(
        firebaseAuth: FirebaseAuth,
        loginResponse: String?,
        userModel:User,
        registerListener: RegisterCompleteListener?
    ){
        val user = firebaseAuth.currentUser
        if (user != null) {
            val params: MutableMap<String, String> = HashMap()
            val deviceToken= Controller.getSaveDiceToken()
            // With no saved token, u_device_token is left out of the request and userModel keeps
            // its old token.
            deviceToken?.let {
                params["u_device_token"] = it
                userModel.uDeviceToken=it
            }
            params["fire_password"] = "<FIRE_PASSWORD>"
            params["fire_id"] = user.uid
            userModel.fire_id =user.uid
            DeviceTokenService.sendDeviceTokenToServer(controller, userModel, params)
            { data, isSuccess, responseCode ->
                hideProgress()
                if (isSuccess) {
                    login_Progress(loginResponse, userModel, registerListener)
                }
            }
        } else {
            isCalling = false
            hideProgress()
            Log.d(tagStr, "onComplete: no user logged in")
        }
    }

    fun completeProfile(params: MutableMap<String, String>) {
        showProgress()
        // Asks the server to return the user details, which are parsed and saved before the home
        // screen opens.
        params["is_return_details"] = "1"
        DeviceTokenService.sendDeviceTokenToServer(params)
        { data, isSuccess, responseCode ->
            hideProgress()
            if (isSuccess) {
                val driver = User.parse(data.toString())
                if (driver != null) {
                    controller.saveLoggedUser(driver)
                    navigateToHomePage()
                }
            }
        }
    }
    /**
     * On success it copies into the cached logged user only the fields whose keys were sent. For
     * example, params holding just u_phone change only uPhone. It then saves the user and closes
     * this activity.
     */
    fun updateProfile(params: MutableMap<String, String>) {
        showProgress()
        DeviceTokenService.sendDeviceTokenToServer(params)
        { data, isSuccess, responseCode ->
            hideProgress()
            if (isSuccess) {
                val driver: User = controller.loggedUser
                if (params.containsKey("u_email")) {
                    driver.uEmail = params["u_email"]
                }
                if (params.containsKey("u_phone")) {
                    driver.uPhone = params["u_phone"]
                }
                if (params.containsKey("c_code")) {
                    driver.c_code = params["c_code"]
                }
                if (params.containsKey("iso_code")) {
                    driver.iso_code = params["iso_code"]
                }
                controller.saveLoggedUser(driver)
                Log.d(tagStr, "updateProfile: data: $data")
                finish()
            }
        }
    }
    /**
     * For a non-null user it saves the user and applies the user's language. It then sends the
     * user to the listener when city_id is null, empty or "0", and otherwise to home. For example,
     * city_id "0" calls onRegisterComplete, while "12" opens home.
     */
    private fun login_Progress(loginResponse: String?, user: User?, registerListener: RegisterCompleteListener?) {
        if (user != null) {
            controller.saveLoggedUser(user)
            user.u_language?.let {
                onSuccessSavedLanguageToServer(it, true)
            }
            if (user.city_id.isNullOrEmpty() || user.city_id == "0") {
                registerListener?.onRegisterComplete()
            } else {
                navigateToHomePage()
            }
        } else {
            // Concatenating with "" turns a null response into the text "null" before error
            // parsing, and the parsed error is shown as a long toast.
            val res = ErrorJsonParsing().getCloudResponse("" + loginResponse);
            Toast.makeText(this, res.error, Toast.LENGTH_LONG).show()
        }
    }
    /**
     * Stores the language in preferences and applies it to this activity. With restartApp it
     * relaunches MainActivity as the root of a cleared task with reLoadData false.
     */
    fun onSuccessSavedLanguageToServer(language: String, restartApp: Boolean = false) {
        Controller.getInstance().pref.setSelectedLanguage(language)
        Utils.applyAppLanguage(this)
        if (restartApp) {
            val intent = Intent(controller as Context, MainActivity::class.java)
            intent.putExtra("reLoadData", false)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finishAffinity()
        }
    }



}
