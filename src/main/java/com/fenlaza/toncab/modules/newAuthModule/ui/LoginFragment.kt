/*
 * Runs the login screen's two flows, chosen from the navigation arguments. The password flow posts
 * the phone or email form to phlogin or login. The OTP flow calls uservalidate, makes a four-digit
 * code, texts it if allowed and opens the OTP page with OtpFragmentArgs. Country codes come from
 * the AuthViewModel's LiveData into a filtering dropdown, and the selection lives in that
 * ViewModel behind selectedCountryCode. Each request sets isCalling and shows the host's progress;
 * handleLoginResponse and handleVerifyResponse take the results, clear the flag and route onward.
 */
package com.fenlaza.toncab.modules.newAuthModule.ui

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.android.volley.VolleyError
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.fenlaza.toncab.R
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.grepixutils.ErrorJsonParsing
import com.fenlaza.toncab.grepixutils.WebService
import com.fenlaza.toncab.model.CountryCode
import com.fenlaza.toncab.model.User
import com.fenlaza.toncab.modules.newAuthModule.adapters.CountryCodeAdapter
import com.fenlaza.toncab.modules.newAuthModule.main.BaseNavigationActivity
import com.fenlaza.toncab.modules.newAuthModule.main.MainActivity
import com.fenlaza.toncab.modules.newAuthModule.viewModelRepository.AuthViewModel
import com.fenlaza.toncab.utils.Localizer
import com.fenlaza.toncab.utils.Utils
import com.fenlaza.toncab.utils.UtilsKt
import com.fenlaza.toncab.utils.showSnackBar
import java.security.SecureRandom
import java.util.Locale
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Sign in with a phone number or an email address. With a password the account is signed in at
 * once; with OTP login ("eotpl", phone only) or when verifying a new phone/email for the logged-in
 * user (is_verifying), the value is checked with uservalidate and confirmed on the OTP page.
 */
class LoginFragment : Fragment() {
    /**
     * Lazy, so the arguments are read on first use in onCreate rather than when the fragment is
     * constructed.
     */
    private val args by lazy { LoginFragmentArgs.fromBundle(requireLoginArguments()) }
    lateinit var viewModel: AuthViewModel
    lateinit var spCountryCode: MaterialAutoCompleteTextView
    private lateinit var controller: Controller
    private lateinit var countryCodeAdapter: CountryCodeAdapter
    private lateinit var tilCountryCode: TextInputLayout
    private lateinit var tilMobileNo: TextInputLayout
    private lateinit var tilEmail: TextInputLayout
    private lateinit var tilPassword: TextInputLayout
    private lateinit var btnContinue: TextView
    private var isPhone = true
    /**
     * usesOtp hides the password field and sends Continue to verify() instead of login().
     */
    private var usesOtp = false
    /**
     * isCalling makes Continue do nothing while a login or validate request is pending; each
     * response handler clears it.
     */
    private var isCalling = false

    /**
     * Both getter and setter go through the ViewModel. Setting a code writes "ISO +code" text
     * (codeStr "in" and code "91" give "IN +91"), moves the cursor to its end and shows the code's
     * icon. Null clears the stored text and shows the phone icon.
     */
    var selectedCountryCode: CountryCode?
        get() = viewModel.selectedCountryCode
        set(countryCode) {
            viewModel.selectedCountryCode = countryCode
            viewModel.countryCodeText = countryCode?.let {
                "%s +%s".format(it.codeStr.uppercase(Locale.getDefault()), it.code)
            }
            if (countryCode != null) {
                spCountryCode.setText(viewModel.countryCodeText, false)
                spCountryCode.setSelection(spCountryCode.text.toString().length)
                spCountryCode.clearFocus()
                tilCountryCode.setStartIconDrawable(countryCode.iconResId)
            } else {
                tilCountryCode.setStartIconDrawable(R.drawable.ic_phone)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = Controller.getInstance()
        isPhone = args.loginWith.equals("phone", true)
        // Verifying a value always uses OTP, for email too. Otherwise only phone login does, and
        // only when the "eotpl" check passes.
        usesOtp = args.isVerifying || (isPhone && WebService.check("eotpl"))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[AuthViewModel::class.java]
        tilCountryCode = view.findViewById(R.id.tilCountryCode)
        tilMobileNo = view.findViewById(R.id.tilMobileNo)
        tilEmail = view.findViewById(R.id.tilEmail)
        tilPassword = view.findViewById(R.id.tilPassword)
        btnContinue = view.findViewById(R.id.btnContinue)
        val tvForgotPassword = view.findViewById<TextView>(R.id.tvForgotPassword)
        val tvPageSubHeader = view.findViewById<TextView>(R.id.tvPageSubHeader)

        view.findViewById<View>(R.id.ivBack).setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        view.findViewById<TextView>(R.id.tvTitle).text = Localizer.getLocalizerString(
            if (args.isVerifying) "k_s7_verfy" else "k_r6_s1_log_in"
        )
        tvPageSubHeader.visibility = if (usesOtp) View.VISIBLE else View.GONE
        tvPageSubHeader.text = String.format(
            Localizer.getLocalizerString(if (isPhone) "k_s7_sms_msg" else "k_s7_eml_msg"),
            getString(R.string.app_name)
        )
        tilCountryCode.visibility = if (isPhone) View.VISIBLE else View.GONE
        tilMobileNo.visibility = if (isPhone) View.VISIBLE else View.GONE
        tilEmail.visibility = if (isPhone) View.GONE else View.VISIBLE
        // On the OTP path neither the password nor the forgot-password link applies, and
        // validateFields skips the password check to match.
        tilPassword.visibility = if (usesOtp) View.GONE else View.VISIBLE
        tvForgotPassword.visibility = if (usesOtp) View.GONE else View.VISIBLE

        tilMobileNo.hint = Localizer.getLocalizerString("k_2_s1_mobile_number_hint")
        tilMobileNo.placeholderText = Localizer.getLocalizerString("k_r6_s2_enter_mob_no")
        tilEmail.hint = Localizer.getLocalizerString("k_r8_s2_email")
        tilEmail.placeholderText = Localizer.getLocalizerString("k_6_s3_email_address")
        tilPassword.hint = Localizer.getLocalizerString("k_11_s2_password")
        tilPassword.placeholderText = Localizer.getLocalizerString("k_4_s1_enter_password_hint")
        tilCountryCode.hint = Localizer.getLocalizerString("k_s10_cout_code")
        tvForgotPassword.text = Localizer.getLocalizerString("k_5_s1_forgot_password")
        btnContinue.text = Localizer.getLocalizerString("k_s10_contne")

        // Caps typing at the same max_phone_length constant (default 12) that validateFields
        // checks after normalizing the number.
        tilMobileNo.editText?.filters = arrayOf(
            InputFilter.LengthFilter(controller.getConstantsValueForKeyEmpty("max_phone_length", "12").toInt())
        )
        setUpCountryCode()

        tvForgotPassword.setOnClickListener {
            // Carries whatever the user has typed, plus the selected ISO code, so the reset form
            // opens prefilled.
            findNavController().navigate(
                R.id.action_loginFragment_to_forgotPasswordFragment,
                ForgotPasswordFragmentArgs(
                    args.loginWith,
                    tilEmail.editText?.text?.toString(),
                    tilMobileNo.editText?.text?.toString(),
                    selectedCountryCode?.codeStr
                ).toBundle()
            )
        }
        btnContinue.setOnClickListener {
            UtilsKt.hideKeyboard(activity)
            // Validation runs only after the keyboard hides; a tap while a request is pending does
            // nothing.
            if (!isCalling && validateFields()) {
                if (usesOtp) verify() else login()
            }
        }
        lifecycleScope.launch {
            focusAndShowKeyboard(this@LoginFragment, if (isPhone) tilMobileNo else tilEmail)
        }
    }

    /**
     * Must run after tilCountryCode is found and the ViewModel is created, since it casts that
     * field's edit text and reads the ViewModel.
     */
    private fun setUpCountryCode() {
        countryCodeAdapter = CountryCodeAdapter(requireContext(), R.layout.item_country_code, ArrayList())
        spCountryCode = tilCountryCode.editText as MaterialAutoCompleteTextView
        // With threshold 1, suggestions appear after one typed character.
        spCountryCode.threshold = 1
        spCountryCode.setAdapter(countryCodeAdapter)
        spCountryCode.setOnItemClickListener { _, _, position, _ ->
            selectedCountryCode = countryCodeAdapter.getItemObject(position)
        }
        spCountryCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val newText = s.toString()
                // Editing the shown code clears it, so the user picks again from the list.
                val shown = viewModel.countryCodeText
                // Any edit that changes the length of the shown selection empties the field. With
                // "IN +91" shown, deleting one character leaves six, so the text is cleared. That
                // empty text re-enters this watcher, which drops the selection and opens the
                // dropdown. The setter's own setText has the stored text's length, so it reaches
                // the else branch.
                if (!shown.isNullOrEmpty() && newText.isNotEmpty() && viewModel.selectedCountryCode != null && shown.length != newText.length) {
                    viewModel.countryCodeText = null
                    spCountryCode.setText("", true)
                    return
                }
                if (newText.isEmpty()) {
                    selectedCountryCode = null
                    lifecycleScope.launch { showCountryCodeDropDown(this@LoginFragment) }
                } else {
                    // Typed filter text is stored as the display text; the length check above
                    // ignores it while no code is selected.
                    viewModel.countryCodeText = newText
                }
            }
        })
        // Each new country list replaces the adapter's items for as long as the view lives.
        @Suppress("UNCHECKED_CAST")
        viewModel.countryCodes.observe(viewLifecycleOwner, LoginFragmentObserver {
            countryCodeAdapter.setItems(it as List<CountryCode>?)
        })
        // An auto-detected country wins; otherwise the selection already held in the ViewModel is
        // applied again. Either way the view update runs on the main dispatcher.
        lifecycleScope.launch {
            val detected = activity?.let { UtilsKt.setAutoDetectedCountry(it, "CM") }
            withContext(Dispatchers.Main) {
                (detected ?: viewModel.selectedCountryCode)?.let { updateSelectedCountryCode(this@LoginFragment, it) }
            }
        }
    }

    private fun phoneNumber(): String =
        Utils.removedFirstZeroMobileNumber(Utils.getUSNumberWithZero(tilMobileNo.editText?.text.toString()))

    /**
     * Trimmed and lowercased in the default locale, so the validated value is also the one sent.
     */
    private fun emailAddress(): String = tilEmail.editText?.text.toString().trim().lowercase(Locale.getDefault())

    /**
     * Stops at the first failed check: country code, then phone length and digits (or the email
     * pattern), then the password. Each failure shows a snackbar, and all but the missing country
     * code also focus the field. With min 8 and max 12, a 7-digit number or one containing a
     * non-digit is rejected.
     */
    private fun validateFields(): Boolean {
        if (isPhone) {
            val phone = phoneNumber()
            if (selectedCountryCode == null) {
                btnContinue.showSnackBar(Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"))
                return false
            }
            if (phone.length < controller.getConstantsValueForKeyEmpty("min_phone_length", "8").toInt()
                || phone.length > controller.getConstantsValueForKeyEmpty("max_phone_length", "12").toInt()
                || !Pattern.compile("\\d+").matcher(phone).matches()
            ) {
                btnContinue.showSnackBar(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"))
                tilMobileNo.editText?.requestFocus()
                return false
            }
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailAddress()).matches()) {
            btnContinue.showSnackBar(Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email"))
            tilEmail.editText?.requestFocus()
            return false
        }
        val minPassword = controller.getConstantsValueForKey("min_password_length").toInt()
        // Only the password path checks the password, against the min_password_length constant.
        if (!usesOtp && tilPassword.editText?.text.toString().length < minPassword) {
            btnContinue.showSnackBar(
                String.format(Locale.ENGLISH, Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"), minPassword)
            )
            tilPassword.editText?.requestFocus()
            return false
        }
        return true
    }

    private fun login() {
        val countryCode = selectedCountryCode
        val phone = if (isPhone) phoneNumber() else ""
        // The email travels in a Ref, so the listener holds null for phone logins and the
        // normalized address for email logins.
        val email = Ref.ObjectRef<String?>()
        val params = HashMap<String, String>()
        val url: String
        if (isPhone) {
            params["u_phone"] = phone
            params["c_code"] = countryCode?.code ?: ""
            url = "https://apis.rideapp.example/api/v1/userapi/phlogin?"
        } else {
            email.element = emailAddress()
            params["u_email"] = email.element!!
            url = "https://apis.rideapp.example/api/v1/userapi/login?"
        }
        params["u_password"] = tilPassword.editText?.text.toString()
        // Both the busy flag and the progress are cleared again in handleLoginResponse.
        isCalling = true
        showProgress()
        WebService.executeRequest(
            requireContext(), params, url,
            LoginResponseListener(this, args.loginWith, phone, email, countryCode?.code ?: "", countryCode?.codeStr ?: "")
        )
    }

    /** Result of phlogin/login: signs in through MainActivity; an account with no city completes its profile. */
    fun handleLoginResponse(
        loginWith: String, phone: String, email: Ref.ObjectRef<*>, cCode: String, isoCode: String,
        response: Any?, success: Boolean, error: VolleyError?
    ) {
        // The busy state is cleared before any branch, so every outcome re-enables Continue. A
        // failure without a VolleyError shows the network toast; one with a VolleyError shows
        // nothing here.
        isCalling = false
        hideProgress()
        if (!success) {
            if (error == null) showToast("k_8_s1_net_error")
            return
        }
        // A response that does not parse as a User is treated as an error body, and its message is
        // shown.
        val user = User.parse(response.toString())
        if (user == null) {
            Toast.makeText(activity, ErrorJsonParsing().getCloudResponse("" + response).error, Toast.LENGTH_LONG).show()
            return
        }
        (activity as? MainActivity)?.afterSignIn(user, response.toString()) {
            // Server values win, with the typed values as fallback and empty strings turned into
            // null. user.c_code null and cCode "91" give "91"; an empty cCode gives null.
            findNavController().navigate(
                R.id.action_loginFragment_to_completeProfileFragment,
                CompleteProfileFragmentArgs(
                    user.c_code ?: cCode.ifEmpty { null }, user.iso_code ?: isoCode.ifEmpty { null },
                    user.uPhone ?: phone.ifEmpty { null }, user.uEmail ?: email.element as String?,
                    user.uFname, user.uLname, using = loginWith
                ).toBundle()
            )
        }
    }

    /**
     * Unlike login(), the progress stays up after this request until sendOtp finishes or the
     * handler exits early.
     */
    private fun verify() {
        val countryCode = selectedCountryCode
        val phone = if (isPhone) phoneNumber() else ""
        // Only the field for the chosen mode is filled; the other goes on as an empty string.
        val email = if (isPhone) "" else emailAddress()
        val params = HashMap<String, String>()
        if (isPhone) {
            params["u_phone"] = phone
            params["c_code"] = countryCode?.code ?: ""
        } else {
            params["u_email"] = email
        }
        isCalling = true
        showProgress()
        WebService.executeRequest(
            requireContext(), params, "https://apis.rideservice.example/api/v1/userapi/uservalidate?",
            LoginVerifyResponseListener(this, args.loginWith, phone, countryCode?.code ?: "", countryCode?.codeStr ?: "", email)
        )
    }

    /**
     * Result of uservalidate: "response" true means no account has this value, an object is the
     * account that has it. A value being verified must be free; for OTP login an existing account
     * signs in and a free number registers after the OTP.
     */
    fun handleVerifyResponse(
        loginWith: String, phone: String, cCode: String, isoCode: String, email: String,
        response: Any?, success: Boolean, error: VolleyError?
    ) {
        // Early exits hide the progress themselves; the success path leaves it shown for sendOtp.
        isCalling = false
        if (!success) {
            hideProgress()
            if (error == null) showToast("k_28_s2_internet_error")
            return
        }
        // A body that is not JSON is reported through ErrorJsonParsing, and the flow ends.
        val json = try {
            JSONObject(response.toString())
        } catch (e: Exception) {
            hideProgress()
            Toast.makeText(activity, ErrorJsonParsing().getCloudResponse("" + response).error, Toast.LENGTH_LONG).show()
            return
        }
        // A boolean or missing "response" gives null, meaning no account holds the value; only a
        // JSON object counts as an existing account.
        val existing = json.opt("response") as? JSONObject
        if (args.isVerifying && existing != null) {
            hideProgress()
            showToast(json.optString("message").ifEmpty { "k_41_s2_phone_no_exist" })
            return
        }
        // The whole reply is parsed as a User only when an account was found.
        val user = existing?.let { User.parse(json.toString()) }
        // from is "verify" first, then "login" when an account exists, else "register"; OTP login
        // for a number with an account gives "login". The generated code and the raw reply travel
        // in the arguments, and the found account's is_test (default "0") decides in sendOtp
        // whether an SMS goes out.
        val otpArgs = OtpFragmentArgs(
            cCode.ifEmpty { null }, isoCode.ifEmpty { null }, phone.ifEmpty { null }, email.ifEmpty { null },
            user?.uFname, user?.uLname, null,
            if (args.isVerifying) "verify" else if (user != null) "login" else "register",
            loginWith, generateOtp(), json.toString(), user?.is_test ?: "0", user, args.isVerifying
        )
        sendOtp(otpArgs)
    }

    /** Texts the OTP to a phone (unless OTP sending is off or the account is a test one), then opens the OTP page. */
    private fun sendOtp(otpArgs: OtpFragmentArgs) {
        // An SMS is sent only when all three hold: using is "phone" in any case, the otp_off
        // constant is "0", and isTest is exactly "0". Any other isTest value skips it.
        if (otpArgs.using.equals("phone", true) && controller.getConstantsValueForKey("otp_off").equals("0", true)
            && otpArgs.isTest == "0"
        ) {
            val params = HashMap<String, String>()
            params["e"] = UtilsKt.getCurrentGMTTimeInMills()
            params["msg"] = String.format(Localizer.getLocalizerString("k_r25_s2_otp_message"), otpArgs.otp, getString(R.string.app_name))
            // Country code and local number are joined with no separator: "91" and "9876543210"
            // give "919876543210".
            params["ph"] = "${otpArgs.cCode}${otpArgs.phone}"
            WebService.executeRequest(activity, params, "https://apis.rideservice.example/api/v1/tw_sms", true) { _, sent, _ ->
                hideProgress()
                // If the SMS request reports failure, the progress hides and the user stays on
                // this page.
                if (sent) {
                    showToast("k_9_s3_messege_sent_successfull")
                    findNavController().navigate(R.id.action_loginFragment_to_otpFragment, otpArgs.toBundle())
                }
            }
        } else {
            // Email logins, disabled OTP sending and test accounts go straight to the OTP page,
            // with the code already in its arguments.
            hideProgress()
            findNavController().navigate(R.id.action_loginFragment_to_otpFragment, otpArgs.toBundle())
        }
    }

    /**
     * nextInt(9000) gives 0 to 8999, so the code runs from 1000 to 9999 and always has four
     * digits; 0 becomes "1000".
     */
    private fun generateOtp(): String = (SecureRandom().nextInt(9000) + 1000).toString()

    private fun showToast(key: String) {
        Toast.makeText(controller, Localizer.getLocalizerString(key), Toast.LENGTH_LONG).show()
    }

    /**
     * Does nothing when the host activity is not a BaseNavigationActivity.
     */
    private fun showProgress() {
        (activity as? BaseNavigationActivity)?.showProgress()
    }

    private fun hideProgress() {
        (activity as? BaseNavigationActivity)?.hideProgress()
    }
}
