/*
 * Runs the forgot-password screen in one of two modes, chosen by the navigation argument using. In
 * email mode it checks the address, posts it to a reset endpoint and returns to the main auth
 * screen on success. In phone mode it offers a country-code picker, checks the number, asks the
 * server whether the user exists, makes a four-digit OTP, may send it by SMS, and then opens the
 * OTP screen. Typed values and the chosen country live in AuthViewModel so they survive view
 * recreation. The isCalling flag stops a second request from starting while one is in flight.
 */
package com.fenlaza.toncab.modules.newAuthModule.ui

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.android.volley.VolleyError
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.fenlaza.toncab.R
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.databinding.FragmentForgotPasswordBinding
import com.fenlaza.toncab.grepixutils.WebService
import com.fenlaza.toncab.model.CountryCode
import com.fenlaza.toncab.model.User
import com.fenlaza.toncab.modules.newAuthModule.adapters.CountryCodeAdapter
import com.fenlaza.toncab.modules.newAuthModule.main.BaseNavigationActivity
import com.fenlaza.toncab.modules.newAuthModule.viewModelRepository.AuthViewModel
import com.fenlaza.toncab.utils.Localizer
import com.fenlaza.toncab.utils.Utils
import com.fenlaza.toncab.utils.UtilsKt.Companion.getCountryCodeUsingIsoCode
import com.fenlaza.toncab.utils.UtilsKt.Companion.getCurrentGMTTimeInMills
import com.fenlaza.toncab.utils.UtilsKt.Companion.hideKeyboard
import com.fenlaza.toncab.utils.UtilsKt.Companion.setAutoDetectedCountry
import com.fenlaza.toncab.utils.UtilsKt.Companion.showKeyboard
import com.fenlaza.toncab.utils.showSnackBar
import java.security.SecureRandom
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class ForgotPasswordFragment : Fragment() {
    /**
     * Assigned in onCreateView and read from onViewCreated onward, so no view code may run before
     * inflation.
     */
    private lateinit var binding: FragmentForgotPasswordBinding
    /**
     * Scoped to this fragment through ViewModelProvider(this); holds email, phoneNumber,
     * selectedCountryCode and countryCodeText between view recreations.
     */
    lateinit var viewModel: AuthViewModel
    /**
     * App-wide singleton that supplies the phone-length and otp_off constants and serves as the
     * Toast context.
     */
    private lateinit var controller: Controller
    private val tagStr: String = ForgotPasswordFragment::class.java.simpleName
    private lateinit var countryCodeAdapter: CountryCodeAdapter
    /**
     * Set to true just before a request starts and back to false first thing in its callback; both
     * process methods return at once while it is true.
     */
    private var isCalling = false
    val args: ForgotPasswordFragmentArgs by navArgs()
    /**
     * Assigned only in the phone branch of onViewCreated, so setSelectedCountryCode with a
     * non-null argument must run only in phone mode.
     */
    lateinit var spCountryCode: MaterialAutoCompleteTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here so it is ready before onViewCreated reads constants from it.
        controller = Controller.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(AuthViewModel::class.java)
        binding.ivBack.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        binding.tvTitle.text = Localizer.getLocalizerString("k_1_s3_forgot_password")
        binding.btnContinue.text = Localizer.getLocalizerString("k_s10_contne")
        binding.tilMobileNo.hint = Localizer.getLocalizerString("k_2_s1_mobile_number_hint")
        binding.tilMobileNo.placeholderText =
            Localizer.getLocalizerString("k_r6_s2_enter_mob_no")
        binding.tilEmail.hint = Localizer.getLocalizerString("k_r8_s2_email")
        binding.tilEmail.placeholderText = Localizer.getLocalizerString("k_6_s3_email_address")
        // The mode match ignores case, so "Email" also picks this branch; any other value gets the
        // phone layout.
        if (args.using.equals("email", true)) {
            binding.tvPageSubHeader.text = String.format(
                Localizer.getLocalizerString("k_s7_eml_msg"),
                getString(R.string.app_name)
            )
            binding.tilCountryCode.visibility = View.GONE
            binding.tilMobileNo.visibility = View.GONE
            binding.tilEmail.visibility = View.VISIBLE
            binding.tilEmail.editText?.requestFocus()
            // A value already held by the view model wins over the navigation argument, so text
            // typed before a view recreation is restored instead of the original argument.
            binding.tilEmail.editText?.setText(viewModel.email ?: args.email)
        } else {
            binding.tvPageSubHeader.text = String.format(
                Localizer.getLocalizerString("k_s7_sms_msg"),
                getString(R.string.app_name)
            )

            binding.tilMobileNo.editText?.apply {
                // Caps typed length at max_phone_length, with "12" passed as the fallback; toInt
                // throws if the value is not numeric.
                filters = arrayOf(
                    InputFilter.LengthFilter(
                        controller.getConstantsValueForKeyEmpty(
                            "max_phone_length",
                            "12"
                        ).toInt()
                    )
                )
            }

            // country Code Logic
            binding.tilCountryCode.hint = Localizer.getLocalizerString("k_s10_cout_code")

            countryCodeAdapter =
                CountryCodeAdapter(requireContext(), R.layout.item_country_code, ArrayList())

            // The cast assumes the layout's editText is a MaterialAutoCompleteTextView; threshold
            // 1 shows suggestions after one typed character.
            spCountryCode = (binding.tilCountryCode.editText as MaterialAutoCompleteTextView).apply {
                threshold = 1
                setAdapter(countryCodeAdapter)

                // Picking a suggestion stores the adapter's CountryCode object, which also
                // rewrites the field text to the formatted label.
                setOnItemClickListener { _, _, position, _ ->
                    setSelectedCountryCode(countryCodeAdapter.getItemObject(position))
                }

                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        val newText = s.toString()

                        /* clear the field once the text no longer matches the selected country code */
                        viewModel.countryCodeText?.run {
                            // Once a country is chosen, any edit that changes the label's length
                            // wipes the field. For example, with "IN +91" (6 chars) selected,
                            // deleting one char gives "IN +9" (5), so the field is cleared and the
                            // selection must be made again. The setText call below fires this
                            // watcher once more with empty text, and since countryCodeText is now
                            // null, the empty-text branch runs.
                            if (isNotEmpty() && newText.isNotEmpty() && viewModel.selectedCountryCode != null && length != newText.length) {
                                viewModel.countryCodeText = null
                                spCountryCode.setText("", true)
                                return
                            }
                        }

                        // On empty text the selection is dropped and, after a 100 ms pause, the
                        // full suggestion list is opened on the main thread.
                        if (newText.isEmpty()) {
                            setSelectedCountryCode(null)
                            lifecycleScope.launch {
                                delay(100)
                                withContext(Dispatchers.Main) {
                                    spCountryCode.showDropDown()
                                }
                            }
                        } else {
                            // Typed search text and labels written by setSelectedCountryCode both
                            // end up here. A label keeps its own length, so it never trips the
                            // clearing check above.
                            viewModel.countryCodeText = newText
                        }
                    }
                })
            }

            // Bound to viewLifecycleOwner, so the adapter is refilled each time the list changes
            // and the observer is removed with the view.
            viewModel.countryCodes.observe(viewLifecycleOwner) { countryCodes ->
                countryCodeAdapter.setItems(countryCodes)
            }

            // Chooses the starting country in priority order: the view model's current selection,
            // then the code for args.isoCode, then the result of setAutoDetectedCountry called
            // with "CM". If all three are null, the picker is reset to the phone icon.
            lifecycleScope.launch {
                val autoDetectedCountryCode = activity?.let { setAutoDetectedCountry(it, "CM") }
                withContext(Dispatchers.Main) {
                    val code =
                        viewModel.selectedCountryCode ?: getCountryCodeUsingIsoCode(args.isoCode)
                        ?: autoDetectedCountryCode
                    setSelectedCountryCode(code)
                }
            }
            binding.tilMobileNo.editText?.apply {
                requestFocus()
                setText(viewModel.phoneNumber ?: args.phone)
            }
        }
        // Attached in both modes and mirrors every edit into the view model, so the text survives
        // recreation.
        binding.tilEmail.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.email = s.toString()
            }

        })

        // Mirrors the phone field into the view model; the length filter set above already limits
        // what can arrive here.
        binding.tilMobileNo.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.phoneNumber = s.toString()
            }
        })

        binding.btnContinue.setOnClickListener {
            hideKeyboard(activity)
            // Only "email" or "phone", ignoring case, start a request; any other value of using
            // makes the button do nothing beyond hiding the keyboard.
            if (args.using.equals("email", true)) {
                processVerificationWithEmail()
            } else if (args.using.equals("phone", true)) {
                processVerificationWithPhone()
            }
        }

        // Waits 250 ms, then opens the keyboard on whichever field the current mode shows.
        lifecycleScope.launch {
            delay(250)
            val editText: EditText? = if (args.using.equals("email", true)) {
                binding.tilEmail.editText
            } else {
                binding.tilMobileNo.editText
            }
            showKeyboard(activity, editText)
        }
    }

    /**
     * nextInt(9000) yields 0 to 8999, and adding 1000 gives 1000 to 9999, so the code always has
     * four digits (0 becomes 1000, 8999 becomes 9999).
     */
    private fun generateOtp(): String {
        val rnd = SecureRandom()
        val otp: Int = rnd.nextInt(9000) + 1000
        return otp.toString()
    }

    private fun validateEmail(email: String): Boolean {
        // Uses Android's EMAIL_ADDRESS pattern on the whole string; on a mismatch it shows a
        // snackbar on the button and moves focus back to the email field.
        return if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.btnContinue.showSnackBar(
                Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email")
            )
            binding.tilEmail.editText?.requestFocus()
            false
        } else {
            true
        }
    }

    /**
     * Checks run in order: a country must be chosen first, then the number must be digits only and
     * between min_phone_length and max_phone_length inclusive (fallbacks "8" and "12"). With the
     * fallbacks, "6771234" (7 digits) fails and "677123456" (9 digits) passes; an empty string
     * fails the \d+ match.
     */
    private fun validatePhone(mobileNo: String): Boolean {
        val patternMatch: Pattern = Pattern.compile("\\d+")
        if (viewModel.selectedCountryCode == null) {
            binding.btnContinue.showSnackBar(
                Localizer.getLocalizerString("k_10_s1_plz_sel_country_code")
            )
            return false
        } else if (!(mobileNo.length >= controller.getConstantsValueForKeyEmpty(
                "min_phone_length",
                "8"
            )
                .toInt()
                    && mobileNo.length <= controller.getConstantsValueForKeyEmpty(
                "max_phone_length",
                "12"
            ).toInt()
                    && patternMatch.matcher(mobileNo).matches())
        ) {
            binding.btnContinue.showSnackBar(
                Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number")
            )
            binding.tilMobileNo.editText?.requestFocus()
            return false
        } else {
            return true
        }
    }

    /**
     * For a country, builds the label as uppercased codeStr, a space, "+" and code, so codeStr
     * "in" with code "91" gives "IN +91". The text is set with filtering off so no dropdown opens,
     * the caret moves to the end and the flag icon is shown. For null, it clears the stored values
     * and shows the phone icon but leaves the field text untouched.
     */
    fun setSelectedCountryCode(countryCode: CountryCode?) {
        if (countryCode != null) {
            viewModel.selectedCountryCode = countryCode
            viewModel.countryCodeText = String.format(
                "%s +%s",
                countryCode.codeStr.uppercase(Locale.getDefault()),
                countryCode.code,
            )
            spCountryCode.setText(viewModel.countryCodeText, false)
            spCountryCode.setSelection(spCountryCode.text.toString().length)
            spCountryCode.clearFocus()
            binding.tilCountryCode.setStartIconDrawable(countryCode.iconResId)
        } else {
            viewModel.countryCodeText = null
            viewModel.selectedCountryCode = null
            binding.tilCountryCode.setStartIconDrawable(R.drawable.ic_phone)
        }
    }

    private fun processVerificationWithEmail() {
        if (isCalling) return
        // The address is lowercased before both validation and sending.
        val email = binding.tilEmail.editText?.text.toString().lowercase(Locale.getDefault())
        if (validateEmail(email)) {

            val params: HashMap<String, String> = HashMap()
            params["u_email"] = email

            showProgress()

            isCalling = true
            // The callback clears isCalling and hides progress before looking at the result, so a
            // failed call can be retried.
            WebService.executeRequest(
                requireContext(),
                params,
                "https://apis.rideservice.example/api/v1/userapi/forgetpassword?"
            ) { response: Any?, isUpdate: Boolean, _: VolleyError? ->
                isCalling = false
                hideProgress()
                if (isUpdate) {
                    try {
                        val str = response.toString()
                        // A server reply holding this exact mailer message is treated as an
                        // unknown address and handled before JSON parsing.
                        if (str.contains("Invalid address: You must provide at least one recipient email address.")) {
                            Toast.makeText(
                                controller,
                                Localizer.getLocalizerString("k_r8_s4_invalid_email"),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } else {
                            // Any non-JSON reply throws JSONException here and lands in the catch,
                            // which shows the check-your-email message.
                            val `object` = JSONObject(str);
                            `object`.optString("response")
                            Toast.makeText(
                                Controller.getInstance(),
                                Localizer.getLocalizerString("k_24_s3_forgot_password_link"),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            // Reached only after a reply parses as JSON, which is then treated as
                            // success.
                            findNavController().navigate(R.id.action_forgotPasswordFragment_to_mainAuthFragment)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Toast.makeText(
                            controller,
                            Localizer.getLocalizerString("k_r7_s4_check_ur_emailid"),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    // Shown when the request reports failure, whatever error came with it.
                    Toast.makeText(
                        controller,
                        Localizer.getLocalizerString("k_r7_s4_check_ur_emailid"),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    private fun otpMessage(otp: String): String {
        // The localized template gets the OTP as its first argument and the app name as its
        // second.
        return String.format(
            Localizer.getLocalizerString("k_r25_s2_reset_otp_message"),
            otp,
            getString(R.string.app_name)
        )
    }

    /**
     * Validation runs on the number after both Utils normalisations, and the same cleaned value is
     * sent, joined into the SMS target and passed to the OTP screen.
     */
    private fun processVerificationWithPhone() {
        if (isCalling) return
        val mobileNo: String
        val countryCode = viewModel.selectedCountryCode?.code
        val countryCodeISO = viewModel.selectedCountryCode?.codeStr
        val userNumber: String =
            Utils.getUSNumberWithZero(binding.tilMobileNo.editText?.text.toString())
        mobileNo = Utils.removedFirstZeroMobileNumber(userNumber)
        if (validatePhone(mobileNo)) {
            val params1: HashMap<String, String> = HashMap<String, String>()
            params1.put("u_phone", mobileNo)
            params1.put("c_code", countryCode.toString())
            // Country code and number are joined with nothing between them, e.g. "91" and
            // "9876543210" give "919876543210".
            val fullMobNo: String = countryCode + mobileNo
            isCalling = true
            showProgress()

            // Progress stays visible across this call and any SMS call that follows; each end path
            // hides it itself.
            WebService.executeRequest(
                requireContext(),
                params1,
                "https://apis.rideservice.example/api/v1/userapi/uservalidate?"
            ) { response: Any?, isUpdate: Boolean, error: VolleyError? ->
                isCalling = false
                if (isUpdate) {
                    try {
                        val jobj = JSONObject(response.toString());
                        val status =
                            if (jobj.has("status")) {
                                // Missing status becomes the empty string, and surrounding spaces
                                // are trimmed before the comparison below.
                                jobj.getString("status").trim(' ')
                            } else {
                                ""
                            }
                        val isValid =
                            if (jobj.has("response") && !jobj.isNull("response")) {
                                // True only when response is a real JSON boolean true; the string
                                // "true" or an object both give false.
                                jobj.get("response") is Boolean
                                        && jobj.getBoolean("response")
                            } else {
                                false
                            }
                        val msg =
                            if (jobj.has("response") && !jobj.isNull("response")) {
                                if (jobj.get("response") is JSONObject) {
                                    jobj.getJSONObject("response").toString()
                                } else ""
                            } else {
                                ""
                            }
                        // Status OK together with response true means the number has no account,
                        // so only a toast is shown and nothing else happens. Every other reply
                        // shape is treated as an existing user.
                        if (status.equals(
                                "OK",
                                true
                            ) && isValid
                        ) {
                            /*Number does not exist*/
                            hideProgress()
                            Toast.makeText(
                                controller,
                                Localizer.getLocalizerString("k_17_s3_phone_number_does_not_exists"),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // The whole reply object is handed to User.parseResponseModel; the
                            // result supplies is_test and is passed on to the OTP screen.
                            val user = User.parseResponseModel(jobj.toString(), User::class.java)
                            val otp = generateOtp()

                            // When otp_off equals "0", ignoring case, the code is sent by SMS
                            // first. Otherwise the app navigates at once, still passing the
                            // generated OTP.
                            if (controller.getConstantsValueForKey("otp_off")
                                    .equals("0", true)
                            ) {
                                val otpMessage = otpMessage(otp)
                                val params: HashMap<String, String> =
                                    HashMap()
                                // The SMS request carries the current GMT time from
                                // getCurrentGMTTimeInMills, the localized message and the joined
                                // number.
                                params["e"] = getCurrentGMTTimeInMills()
                                params["msg"] = otpMessage
                                params["ph"] = fullMobNo
                                WebService.executeRequest(
                                    activity,
                                    params,
                                    "https://apis.rideservice.example/api/v1/tw_sms",
                                    true
                                ) { _: Any?, smsSent: Boolean, _: VolleyError? ->
                                    hideProgress()
                                    // Navigation happens only when the SMS call reports success;
                                    // on failure the progress is hidden and nothing else is shown.
                                    if (smsSent) {
                                        Toast.makeText(
                                            controller,
                                            Localizer.getLocalizerString("k_9_s3_messege_sent_successfull"),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        // Passes the country code, the isoCode argument, the
                                        // cleaned number, "forgotPassword", "phone", the OTP and
                                        // the parsed user to the OTP screen.
                                        val isTestMode = user.is_test
                                        /*navigate OTpFragment*/
                                        findNavController().navigate(
                                            ForgotPasswordFragmentDirections.actionForgotPasswordFragmentToOtpFragment(
                                                countryCode,
                                                args.isoCode,
                                                mobileNo,
                                                null,
                                                null,
                                                null,
                                                null,
                                                "forgotPassword",
                                                "phone",
                                                otp,
                                                null,
                                                isTestMode!!,
                                                user
                                            )
                                        )
                                    }
                                }
                            } else {
                                hideProgress()
                                // Here a null is_test throws inside the try, so it ends in the
                                // catch below and shows the internet-error toast.
                                val isTest = user.is_test
                                val action =
                                    ForgotPasswordFragmentDirections.actionForgotPasswordFragmentToOtpFragment(
                                        countryCode,
                                        args.isoCode,
                                        mobileNo,
                                        null,
                                        null,
                                        null,
                                        null,
                                        "forgotPassword",
                                        "phone",
                                        otp,
                                        null,
                                        isTest!!,
                                        user
                                    )
                                // The arguments are the same as in the SMS branch, so the OTP
                                // screen gets the same values whether or not an SMS went out.
                                findNavController().navigate(action)
                            }
                        }
                    } catch (e: Exception) {
                        // Catches parse, model and navigation errors from this callback, logs them
                        // under tagStr and shows the internet-error toast.
                        hideProgress()
                        Log.e(tagStr, "onApiResponseListener: " + e.message, e)
                        Toast.makeText(
                            controller,
                            Localizer.getLocalizerString("k_28_s2_internet_error"),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    hideProgress()
                    // The toast appears only when the failure came with no VolleyError; when one
                    // is present, this code shows nothing.
                    if (error == null) {
                        Toast.makeText(
                            controller,
                            Localizer.getLocalizerString("k_28_s2_internet_error"),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    private fun showProgress() {
        // A safe cast, so this does nothing when the host activity is not a BaseNavigationActivity
        // or the fragment is detached.
        val parentActivity = activity as? BaseNavigationActivity
        parentActivity?.showProgress()
    }

    private fun hideProgress() {
        // Same safe cast as showProgress, so hiding is skipped under the same conditions.
        val parentActivity = activity as? BaseNavigationActivity
        parentActivity?.hideProgress()
    }
}
