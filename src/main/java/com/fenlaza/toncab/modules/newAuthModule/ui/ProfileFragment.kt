/*
 * Shows and edits the signed-in user's profile, and handles password change, profile photo upload,
 * logout and account deletion. Data flows one way: `reSignIn` fetches the profile, saves it on
 * `controller` and posts it to `viewModel.user`, and the observer in `onViewCreated` fills the
 * form from that `User`. On save, `validateFields` must pass before `updateProfile` builds a
 * parameter map and sends it with `executeRequest`. A successful update, photo upload or fresh
 * fetch all end in another `reSignIn`, so the form always ends up showing the server's copy.
 * Country-code choice lives in `viewModel.selectedCountryCode` and `viewModel.countryCodeText`,
 * which the text watcher and `setSelectedCountryCode` keep in step.
 */
package com.fenlaza.toncab.modules.newAuthModule.ui

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDeepLinkBuilder
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.fenlaza.toncab.R
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.databinding.AlertPopupLayoutBinding
import com.fenlaza.toncab.databinding.FragmentProfileBinding
import com.fenlaza.toncab.grepixutils.DeviceTokenService
import com.fenlaza.toncab.grepixutils.WebService
import com.fenlaza.toncab.grepixutils.WebService.executeRequest
import com.fenlaza.toncab.model.CountryCode
import com.fenlaza.toncab.model.User
import com.fenlaza.toncab.modules.newAuthModule.adapters.CountryCodeAdapter
import com.fenlaza.toncab.modules.newAuthModule.main.BaseNavigationActivity
import com.fenlaza.toncab.modules.newAuthModule.main.MainActivity
import com.fenlaza.toncab.modules.newAuthModule.ui.baseFragment.BaseViewModelFragment
import com.fenlaza.toncab.modules.newAuthModule.viewModelRepository.AuthViewModel
import com.fenlaza.toncab.utils.Localizer
import com.fenlaza.toncab.utils.Localizer.getLocalizerString
import com.fenlaza.toncab.utils.Utils
import com.fenlaza.toncab.utils.Utils.getGenderLocalizedTextFromValue
import com.fenlaza.toncab.utils.Utils.getGenderValueFromLocalizedText
import com.fenlaza.toncab.utils.Utils.isNullOrEmpty
import com.fenlaza.toncab.utils.Utils.removedFirstZeroMobileNumber
import com.fenlaza.toncab.utils.UtilsKt
import com.fenlaza.toncab.utils.custom.DeleteAccountView
import com.fenlaza.toncab.utils.custom.DeleteAccountWOPView
import com.fenlaza.toncab.utils.showSnackBar
import java.io.File
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Also acts as the callback for `DeleteAccountView`, receiving
 * `onValidInputEnteredForDeleteAccount` once the deletion form is filled in.
 */
class ProfileFragment : BaseViewModelFragment(), DeleteAccountView.TripOtpViewCallBack {
    /**
     * Holds the localized gender label shown in the dropdown, not the value sent to the server;
     * `updateProfile` converts it back before sending.
     */
    private var selectedGender: String? = null
    private lateinit var binding: FragmentProfileBinding
    private lateinit var adapterGender: ArrayAdapter<String>
    private lateinit var spGender: MaterialAutoCompleteTextView
    internal lateinit var spCountryCode: MaterialAutoCompleteTextView
    internal lateinit var viewModel: AuthViewModel
    private lateinit var countryCodeAdapter: CountryCodeAdapter
    /**
     * Mirrors the edit switch; it decides both whether password fields are validated and which
     * endpoint `updateProfile` calls.
     */
    private var isPasswordChange: Boolean = false
    /**
     * Only the delete-account request sets and checks this flag, so a second confirmation while a
     * request is in flight is ignored.
     */
    private var isUpdatingProfile: Boolean = false
    /**
     * Kept separate from the adapter's list; index 0 is compared against the selection in
     * `updateProfile`, and that first entry is never sent as a gender.
     */
    val genderArray = Utils.getGenderArray()
    /**
     * Built in `onViewCreated` once the binding exists; null before that, which is why calls on it
     * use `?.`.
     */
    private var deleteAccountView: DeleteAccountView? = null


    private var deleteAccountWOPView: DeleteAccountWOPView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the user LiveData and country-code state live as long as the
        // fragment, not the activity.
        viewModel = ViewModelProvider(this)[AuthViewModel::class.java]
        // Runs before the observer is attached, so hints and labels are set even before any user
        // data arrives.
        setLocalizeData()
        binding.layoutPassword.isVisible = WebService.check("")




        binding.tvRefId.isVisible = WebService.check("")
        // With exactly one configured city there is nothing to choose, so the city field is
        // hidden.
        binding.tilCity.isVisible = controller.cityNames.size != 1





        // Each dropdown row uses the city list item layout; the adapter holds its own copy of the
        // gender labels.
        adapterGender = ArrayAdapter(requireContext(), R.layout.list_item_city, Utils.getGenderArray())
        spGender = binding.tilGender.editText as MaterialAutoCompleteTextView
        spGender.setAdapter(adapterGender)
        spGender.setOnItemClickListener { _, _, position, _ ->
            selectedGender = adapterGender.getItem(position)
        }
        // With nothing chosen yet, the first label is shown; passing false stops the dropdown from
        // filtering on this programmatic text.
        spGender.setText(if (selectedGender == null) adapterGender.getItem(0) else selectedGender, false)



        binding.tilCountryCode.hint = Localizer.getLocalizerString("k_s10_cout_code")


        // Starts empty; the list is filled later by the `countryCodes` observer below.
        countryCodeAdapter = CountryCodeAdapter(requireContext(), R.layout.item_country_code, mutableListOf())
        spCountryCode = binding.tilCountryCode.editText as MaterialAutoCompleteTextView
        // A threshold of 1 makes suggestions appear after the first typed character.
        spCountryCode.threshold = 1
        spCountryCode.setAdapter(countryCodeAdapter)
        spCountryCode.setOnItemClickListener { _, _, position, _ ->
            setSelectedCountryCode(countryCodeAdapter.getItemObject(position))
        }

        // Keeps the typed text and the selected code consistent: once a code is chosen, any edit
        // that changes the text length wipes the field, and an empty field clears the selection
        // and reopens the list.
        spCountryCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val phoneNumber = s.toString()
                // Only applies when a code was already picked and its display text is known; free
                // typing before a selection skips this block.
                if ((viewModel.countryCodeText?.length?:0) >0 && phoneNumber.isNotEmpty() && viewModel.selectedCountryCode !=null){
                    // Example: after choosing a code the text is "IN +91" (length 6); deleting one
                    // character gives length 5, which differs, so the whole field is cleared.
                    if (viewModel.countryCodeText?.length?:0 != s.toString().length)
                    {
                        viewModel.countryCodeText =null
                        // Setting the text to empty re-enters this watcher with an empty string,
                        // and that second pass clears the selection through the branch below.
                        spCountryCode.setText("",true)
                        return
                    }

                }
                // An empty field means no code; the selection and icon are reset, and the country
                // list is opened again after a delay.
                if (phoneNumber.isEmpty()) {
                    setSelectedCountryCode(null)
                    // The delayed dropdown runs in the fragment's lifecycle scope, so it is
                    // cancelled if the fragment is destroyed first.
                    lifecycleScope.launch {
                        showCountryDropDownAfterDelay(this@ProfileFragment)
                    }
                }else{
                    // Remembers the current text; `setSelectedCountryCode` sets this same value
                    // before calling `setText`, so its own text change passes the length check
                    // above.
                    viewModel.countryCodeText = phoneNumber
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Each new list replaces the adapter's items, so the suggestions always match the latest
        // country codes from the view model.
        viewModel.countryCodes.observe(viewLifecycleOwner) { countryCodes ->
            countryCodeAdapter.setItems(countryCodes)
        }

        // Both deletion views are tied to included layouts in this binding and report back through
        // this fragment's callback.
        deleteAccountView = DeleteAccountView(activity, this, binding.deleteProfileConfirmIncludeId)
        deleteAccountWOPView = DeleteAccountWOPView(activity, this, binding.deleteProfileWopConfirmIncludeId)

        binding.btnDeleteAccount.setOnClickListener {
            showDeleteAccountPopup()
        }

        // Closes the whole host activity, not just this fragment.
        binding.ivBack.setOnClickListener { activity?.finish() }
        // Both the pick button and the image itself start image selection; the results come back
        // through the image result overrides at the end of the class.
        binding.ivPickProfile.setOnClickListener { filePickerHelper?.selectImage() }
        binding.ivProfileImage.setOnClickListener { filePickerHelper?.selectImage() }
        // Turning the switch off hides the password fields and also stops `validateFields` and
        // `updateProfile` from handling passwords.
        binding.editSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.editChangePasswordLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
            isPasswordChange = isChecked
        }

        // observers
        viewModel.user.observe(viewLifecycleOwner) { user ->
            binding.ivProfileImage.setImageURI("https://images.rideapp.example/originals/" + user.uProfileImagePath)
            // Runs every time a `User` is posted, whether from `onResume` with the cached user or
            // from `reSignIn` with a fresh copy.
            binding.ratingBar1.rating = user.rating.toFloat()
            binding.tilFirstName.editText?.setText(user.uFname)
            binding.tilLastName.editText?.setText(user.uLname)
            binding.tvPhoneEmail.text = user.getUName(true)
            binding.tilCity.editText?.setText(controller.getCityName(user.city_id))
            // The localized template receives the app prefix constant and the user id as its two
            // format arguments.
            binding.tvRefId.text = java.lang.String.format(
                Localizer.getLocalizerString("k_2_s6_referral_id_col") + "",
                controller.getConstantsValueForKeyEmpty("u_app_prefix"),
                user.userId
            )

            // A null phone leaves the mobile field's current text untouched.
            user.uPhone?.let {
                binding.tilMobileNo.editText?.setText(it)
            }



            // Both checks must be true; the result decides whether email may be edited here and
            // whether a verify link is offered.
            val isOtpEnable = WebService.check("") && WebService.check("eotpl")

            //if otp enable dont allow user to update phn / email
            binding.tilEmail.isEnabled = !isOtpEnable
            binding.tilEmail.editText?.setText(user.uEmail)
            // When an email exists, the verify link is hidden and the end icon follows
            // `isOtpEnable`; when it is missing, the end icon is hidden and the verify link
            // follows `isOtpEnable`.
            user.uEmail?.let {
                binding.tvVerifyEmail.isVisible = false
                binding.tilEmail.isEndIconVisible = isOtpEnable
            } ?: kotlin.run {
                binding.tilEmail.isEndIconVisible = false
                binding.tvVerifyEmail.isVisible = isOtpEnable
             }

            // This branch runs only when the "eotpl" check is false and the other check is true;
            // it makes the phone and country code editable here instead of linking to
            // verification.
            if (
                !WebService.check("eotpl") &&
                (WebService.check("eotpl")
                        || WebService.check(""))
            ) {
                binding.tilMobileNo.isEndIconVisible = false
                binding.tilMobileNo.isEnabled = true
                binding.tvVerifyPhone.isVisible = false
                binding.tilCountryCode.isVisible = true
                binding.tilMobileNo.editText?.apply {
                    val maxLengthOfEditText =
                        controller.getConstantsValueForKeyEmpty("max_phone_length", "12")
                            .toInt()
                    // Caps input at the `max_phone_length` constant, "12" when unset, so the field
                    // cannot hold more digits than `validateFields` allows.
                    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLengthOfEditText))
                }
                // Country detection runs in a coroutine so it can finish after the rest of this
                // observer has filled the form.
                lifecycleScope.launch {
                    detectCountryCode(this@ProfileFragment,user)
                }

            } else {
                // Here the phone is read-only: an existing number shows the end icon, and a
                // missing one shows the verify link instead.
                user.uPhone?.let {
                    binding.tilMobileNo.isEndIconVisible = true
                    binding.tvVerifyPhone.isVisible = false
                } ?: kotlin.run {
                    binding.tilMobileNo.isEndIconVisible = false
                    binding.tvVerifyPhone.isVisible = true
                }
                // Prefixes the dial code to the current field text, for example c_code "91" and
                // phone "9876543210" become "+91 9876543210".
                user.c_code?.let {
                    binding.tilMobileNo.editText?.apply {
                        setText(
                            String.format(
                                "+%s %s",
                                it,
                                binding.tilMobileNo.editText?.text.toString()
                            )
                        )
                    }
                }
            }








            // Password state comes from the cached logged user on `controller`, not from the
            // posted `user`.
            val loggedUser: User = controller.loggedUser

            // The current-password field is shown only when the account already has a password;
            // otherwise the label switches to "set password".
            binding.tilCurrentPassword.isVisible =
                !isNullOrEmpty(loggedUser.getPassword())
            binding.tvEditProfileUpdatePass.text = (if (isNullOrEmpty(
                    loggedUser.getPassword()
                )
            ) getLocalizerString("k_19_s6_set_password") else Localizer.getLocalizerString("k_19_s6_update_password"))

            // Compares each label with the localized text for the user's stored gender, ignoring
            // case, and selects the first match.
            try {
                user.gender?.let { gender ->
                    genderArray.forEach {
                        if (it.equals(
                                getGenderLocalizedTextFromValue(user.gender),
                                ignoreCase = true
                            )
                        ) {
                            spGender.setText(it, false)
                            selectedGender = it
                            // Leaves the whole observer lambda as soon as a match is found;
                            // nothing after the loop needs to run.
                            return@observe
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(tagStr, "onViewCreated: ${e.message}",e)
            }


        }

        // Builds an intent that opens the login screen in `MainActivity` through the navigation
        // graph, with arguments asking it to verify the email.
        binding.tvVerifyEmail.setOnClickListener {
            val pendingIntent = NavDeepLinkBuilder(requireContext())
                .setGraph(R.navigation.mobile_navigation)
                .setDestination(R.id.loginFragment)
                .setArguments(LoginFragmentArgs("email", true).toBundle())
                .setComponentName(MainActivity::class.java)
                .createTaskStackBuilder().intents[0]
            // CLEAR_TOP with SINGLE_TOP brings back an existing `MainActivity` from the back stack
            // instead of stacking a new copy.
            pendingIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(pendingIntent)
        }

        // Same as the email link, but the login screen receives "phone" as its mode.
        binding.tvVerifyPhone.setOnClickListener {
            val pendingIntent = NavDeepLinkBuilder(requireContext())
                .setGraph(R.navigation.mobile_navigation)
                .setDestination(R.id.loginFragment)
                .setArguments(LoginFragmentArgs("phone", true).toBundle())
                .setComponentName(MainActivity::class.java)
                .createTaskStackBuilder().intents[0]
            pendingIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(pendingIntent)
        }
        // The keyboard is hidden first so the snackbar from a failed validation is not covered;
        // the request goes out only when every check passes.
        binding.btnSave.setOnClickListener {
            UtilsKt.hideKeyboard(activity)
            if (validateFields(it)) {
                updateProfile()
            }
        }
        binding.btnLogout.setOnClickListener {
            showLogoutDialog(Localizer.getLocalizerString("k_54_s4_do_you_want_to_exit_now"))
        }
        // Fetches the profile from the server on every view creation, so the form does not rely
        // only on the cached user.
        reSignIn()
    }

    /**
     * Applies a chosen country code, or clears it when passed null; it updates the view model, the
     * field text and the start icon together.
     */
    fun setSelectedCountryCode(countryCode: CountryCode?) {
        if (countryCode != null) {
            viewModel.selectedCountryCode = countryCode
            // Example: codeStr "in" and code "91" give "IN +91".
            val sb = String.format(
                "%s +%s",
                countryCode.codeStr.uppercase(Locale.getDefault()),
                countryCode.code
            )
            viewModel.countryCodeText = sb
            // `countryCodeText` is set before the text, so the watcher sees matching lengths and
            // keeps the selection.
            spCountryCode.setText(viewModel.countryCodeText, false)
            // Moves the cursor to the end so that backspace removes from the end and triggers the
            // length reset in the watcher.
            spCountryCode.setSelection(spCountryCode.text.toString().length)
            spCountryCode.clearFocus()
            binding.tilCountryCode.setStartIconDrawable(countryCode.iconResId)
        } else {
            viewModel.countryCodeText = null
            viewModel.selectedCountryCode = null
            // Clearing leaves the field text unchanged and only puts back the generic phone icon.
            binding.tilCountryCode.setStartIconDrawable(R.drawable.ic_phone)
        }
    }

    /**
     * Sets every visible label from the localizer; the password label logic repeats the observer's
     * so it is correct before any user is posted.
     */
    private fun setLocalizeData() {
        binding.tilFirstName.hint = getLocalizerString("k_1_s2_fname")
        binding.tilLastName.hint = getLocalizerString("k_3_s2_lname")
        binding.tilEmail.hint = getLocalizerString("k_r8_s2_email")
        binding.tilMobileNo.hint = getLocalizerString("k_2_s1_mobile_number_hint")
        binding.tilCity.hint = getLocalizerString("k_18_s6_city")
        binding.tilGender.hint = getLocalizerString("k_r7_s2_gender")

        binding.tilFirstName.setPlaceholderText(getLocalizerString("k_2_s2_fname_hint"))
        binding.tilLastName.setPlaceholderText(getLocalizerString("k_4_s2_lname_hint"))
        binding.tilEmail.setPlaceholderText(getLocalizerString("k_6_s3_email_address"))
        binding.tilMobileNo.setPlaceholderText(getLocalizerString(""))
        binding.tilCity.setPlaceholderText(getLocalizerString("k_18_s6_city"))

        binding.tilCurrentPassword.hint = getLocalizerString("k_20_s6_current_password")
        binding.tilNewPassword.hint = getLocalizerString("k_21_s6_new_password")
        binding.tilConfirmPassword.hint = getLocalizerString("k_13_s2_confirm_password")

        binding.tilCurrentPassword.setPlaceholderText(getLocalizerString("k_20_s6_current_password"))
        binding.tilNewPassword.setPlaceholderText(getLocalizerString("k_21_s6_new_password"))
        binding.tilConfirmPassword.setPlaceholderText(getLocalizerString("k_13_s2_confirm_password"))

        // Reads the cached user to choose between "set" and "update" password wording and to hide
        // the current-password field when no password exists.
        var pref = controller.loggedUser
        if (pref != null) {
            binding.tilCurrentPassword.isVisible = !isNullOrEmpty(pref.getPassword())
            binding.tvEditProfileUpdatePass.text =
                if (isNullOrEmpty(pref.getPassword())) getLocalizerString("k_19_s6_set_password") else getLocalizerString("k_19_s6_update_password")
        }

        binding.tvVerifyPhone.text = Localizer.getLocalizerString("k_s7_verfy")
        binding.tvVerifyEmail.text = Localizer.getLocalizerString("k_s7_verfy")
        binding.btnSave.text = Localizer.getLocalizerString("k_34_s6_save")
        binding.btnDeleteAccount.text = Localizer.getLocalizerString("")
        binding.btnLogout.text = Localizer.getLocalizerString("k_3_s4_logout")
    }


    /**
     * Asks for confirmation first; on yes, it opens one of two deletion forms depending on whether
     * the logged user has a phone number.
     */
    private fun showDeleteAccountPopup() {
        activity?.let {
            val alertDialogBuilder = AlertDialog.Builder(it)
            alertDialogBuilder.setMessage(getLocalizerString(""))
            alertDialogBuilder.setCancelable(false)
            alertDialogBuilder.setPositiveButton(
                getLocalizerString("k_21_s4_yes")
            ) { dialog, which ->
                dialog.dismiss()
                // With no logged user, nothing opens after the confirmation.
                controller.loggedUser?.let {

                    if (isNullOrEmpty(it.uPhone)){
                        //when user not have phone number proceed with the without phone number popup
                        deleteAccountWOPView?.show()
                    }else{
                        deleteAccountView?.show()
                    }

                }
            }
            alertDialogBuilder.setNegativeButton(
                getLocalizerString("")
            ) { dialog, which ->
                dialog.dismiss()
            }
            alertDialogBuilder.show()

        }

    }

    /**
     * Called by a deletion view once its input is valid; sends a profile update with `is_delete`
     * set to "1" for the logged user.
     */
    override fun onValidInputEnteredForDeleteAccount() {
        // Ignores repeat calls until the current request answers, which prevents duplicate delete
        // requests.
        if (isUpdatingProfile) return
        var loggedUser: User = controller.loggedUser
        val params: MutableMap<String, String> = HashMap()

        params["api_key"] = loggedUser.apiKey
        params["user_id"] = loggedUser.userId

        params["is_delete"] = "1"
        showProgress()
        isUpdatingProfile = true
        executeRequest(
            requireContext(), params, "https://apis.rideapp.example/api/v1/userapi/updateuserprofile?"
        ){data, isUpdate, err ->
            hideProgress()
            isUpdatingProfile=false
            // On success the session is ended through `forceLogout`, so the user leaves this
            // screen.
            if (isUpdate) {
                controller.forceLogout()
            } else {
                // Shows the server's "message" field, or the localized internet-error text when
                // that field is absent; a missing error or body throws, is caught, and shows
                // nothing.
                try {
                    val error: String =
                        String(err!!.networkResponse.data, charset("UTF-8"))
                    val jso: JSONObject = JSONObject(error)
                    var message =
                        jso.optString("message", getLocalizerString("k_28_s2_internet_error"))

                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()

                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

    }

    /**
     * Fetches the profile, parses it, and on success both caches it and posts it to the view
     * model, which refreshes the whole form through the observer.
     */
    private fun reSignIn() {
        showProgress()
        controller.getUserProfile{data, isUpdate, err ->
            hideProgress()
            // On failure, or when parsing gives null, only the progress indicator is hidden and
            // the form keeps its current data.
            if (isUpdate) {
                val u = User.parse(data.toString())
                if (u != null) {
                    controller.saveLoggedUser(u)
                    // `postValue` is used so the update is delivered on the main thread even if
                    // the callback runs elsewhere.
                    viewModel.user.postValue(u)
                }
            }
        }
    }

    /**
     * Sends the edited fields; the parameters depend on the same flags that decided which fields
     * were editable in the observer.
     */
    private fun updateProfile() {
        // Leaves without sending when the fragment is detached, since the request needs the
        // activity.
        if (activity == null) return
        val firstName = binding.tilFirstName.editText?.text.toString().trim()
        val lastName = binding.tilLastName.editText?.text.toString().trim()

        // Turns the displayed label back into the stored gender value through `Utils`.
        val gender = getGenderValueFromLocalizedText(selectedGender)

        val loggedUser = controller.loggedUser

        val params: MutableMap<String, String> = HashMap<String, String>()
        params["api_key"] = loggedUser.apiKey
        params["user_id"] = loggedUser.userId
        params["u_fname"] = firstName
        params["u_lname"] = lastName
        var url = "https://apis.rideapp.example/api/v1/userapi/updateuserprofile?"

        // Email is sent only when it was editable here, that is, when `enable` is false, matching
        // the rule in `validateFields`.
        val enable =WebService.check("") && WebService.check("eotpl")
        if (!enable) {
            val email = binding.tilEmail.editText?.text.toString().trim()
            params["u_email"] = email
        }

        // Same condition as the observer's editable-phone branch; phone and country code are sent
        // only when the user could change them on this screen.
        if (!WebService.check("eotpl") &&
            (WebService.check("eotpl")
                    || WebService.check(""))
        ) {
            val mobileNumber = removedFirstZeroMobileNumber(
                Utils.getUSNumberWithZero(
                    binding.tilMobileNo.editText?.text.toString()

                )
            )

            // An empty number is not sent.
            if (mobileNumber.isNotEmpty()) params["u_phone"] = mobileNumber

            // The dial code and its ISO string go together; with no selection neither is sent,
            // though `validateFields` blocks that case before this point.
            viewModel.selectedCountryCode?.let {

                params["c_code"] = it.code
                params["iso_code"] = it.codeStr
            }
        }

        // The first label is never sent as a gender; only a real selection adds `u_gender`.
        if (!selectedGender.isNullOrEmpty() &&
            (genderArray[0] != selectedGender)
        ) {
            params["u_gender"] = gender
        }

        // Device type and token are sent only when a saved token exists.
        Controller.getSaveDiceToken()?.let {
            params["u_device_type"] = "Android"
            params["u_device_token"] = it
        }
        // Describes the device as brand, product and model joined by spaces.
        params["dev_type"] = Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL
        params[""] = Build.VERSION.SDK_INT.toString() + ""
        params[""] = "1.0.2"
        // A password change uses one of two requests depending on whether the account already has
        // a password.
        if (isPasswordChange) {
            val oldPassword: String = binding.tilCurrentPassword.editText?.text.toString()
            val newPassword: String = binding.tilNewPassword.editText?.text.toString()
            // With an existing password, the request goes to the update-password endpoint and
            // carries both old and new passwords.
            if (!Utils.isNullOrEmpty(loggedUser.getPassword())) {

                params["u_password"] = oldPassword
                params["new_password"] = newPassword
                url = "https://apis.rideapp.example/api/v1/userapi/updateuserpassword?"
                params["is_password_required"] = "1"

            } else {
                // With no existing password, the new password is sent as `u_password` on the
                // normal profile endpoint.
                params["u_password"] = newPassword
                params["is_password_required"] = "1"

            }

        }
        // Progress is hidden when the answer arrives, before the result is handled.
        executeRequest(
            activity, params, url
        ){data, isUpdate, error ->
            hideProgress()
            if (isUpdate) {
                if (activity != null) {
                    Toast.makeText(
                        activity,
                        Localizer.getLocalizerString(if (isPasswordChange) "k_c_s1_update_password" else "k_24_s6_profile_updated_sucessfully"),
                        Toast.LENGTH_LONG
                    ).show()

                    // After a password change the fields are emptied and the switch turned off,
                    // which also resets `isPasswordChange` through its listener.
                    if (isPasswordChange) {
                        binding.tilNewPassword.editText?.setText("")
                        binding.tilCurrentPassword.editText?.setText("")
                        binding.tilConfirmPassword.editText?.setText("")
                        binding.editSwitch.isChecked = false
                    }
                    // Pulls the saved profile back so the form and the cached user show the
                    // server's copy.
                    reSignIn()
                }
            } else {
                // Reads "message" from the error body; a "Password Not Match" reply is shown as
                // the localized wrong-old-password text, and any other message is passed to the
                // localizer as given.
                try {
                    val responseBody: String =
                        String(error?.networkResponse?.data!!, charset("utf-8"))
                    val json: JSONObject = JSONObject(responseBody)
                    // `getString` throws when the key is absent; that is caught below and no toast
                    // appears.
                    val message = json.getString("message")
                    Toast.makeText(
                        activity,
                        Localizer.getLocalizerString(
                            if (message != null && !message.equals("Password Not Match", ignoreCase = true)) {
                                message
                            } else {
                                "k_43_s6_old_Password_is_not_currect"
                            }
                        ), Toast.LENGTH_LONG
                    ).show()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Checks fields in a fixed order and stops at the first failure, focusing that field and
     * showing a snackbar on `view`.
     */
    private fun validateFields(view: View): Boolean {
        val firstName = binding.tilFirstName.editText?.text.toString().trim()
        val lastName = binding.tilLastName.editText?.text.toString().trim()
        val email = binding.tilEmail.editText?.text.toString().trim()
        val enable =WebService.check("") && WebService.check("eotpl")

        // Names are trimmed first, so input made only of spaces counts as empty.
        if (firstName.isEmpty()) {
            binding.tilFirstName.requestFocus()
            showSnackBar(view, getLocalizerString("k_18_s2_plz_enter_first_name"))
            return false
        } else if (lastName.isEmpty()) {
            binding.tilLastName.requestFocus()
            showSnackBar(view, getLocalizerString("k_19_s2_plz_enter_last_name"))
            return false
        } else if (!enable) {
            // Email format is checked only when the email was editable, that is, when `enable` is
            // false.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                binding.tilEmail.requestFocus()
                showSnackBar(
                    view,
                    Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email")
                )
                return false
            }
        }

        // Phone rules apply only under the same condition that made the phone editable in the
        // observer.
        if (!WebService.check("eotpl") &&
            (WebService.check("eotpl")
                    || WebService.check(""))
        ) {
            val mobileNumber = removedFirstZeroMobileNumber(
                Utils.getUSNumberWithZero(
                    binding.tilMobileNo.editText?.text.toString()

                )
            )

            val mPattern: Pattern



            // Matches only strings made entirely of digits.
            mPattern = Pattern.compile("\\d+")
            // A country code must be chosen before the number itself is checked.
            if (viewModel.selectedCountryCode == null) {
                val msg = Localizer.getLocalizerString("")
                showSnackBar(view, msg)
                return false
            }
            // The number must be between `min_phone_length` and `max_phone_length` (defaults "8"
            // and "12") and all digits; for example 7 digits fails under the defaults.
            val isValid =
                (mobileNumber.length >= controller.getConstantsValueForKeyEmpty("min_phone_length", "8")!!
                    .toInt()) &&
                        (mobileNumber.length <= controller.getConstantsValueForKeyEmpty("max_phone_length", "12")!!
                            .toInt()) && mPattern.matcher(mobileNumber).matches()
            if (!isValid) {
                showSnackBar(
                    view,
                    Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number")
                )
                binding.tilMobileNo.editText?.requestFocus()
                return false
            }
        }
        // Password fields are checked only while the change switch is on.
        if (isPasswordChange) {
            var currentPassword = binding.tilCurrentPassword.editText?.text.toString()

            var newPassword = binding.tilNewPassword.editText?.text.toString()

            var confirmPassword = binding.tilConfirmPassword.editText?.text.toString()

            // The current password is required only when the account already has one, matching the
            // hidden field in that case.
            if (!Utils.isNullOrEmpty(controller!!.loggedUser!!.getPassword())) {
                if (currentPassword.length <
                    Controller.getInstance()!!.getConstantsValueForKey("min_password_length")!!
                        .toInt()
                ) {
                    binding.tilCurrentPassword.requestFocus()
                    showSnackBar(
                        view,
                        String.format(
                            Locale.ENGLISH,
                            Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char")!!,
                            Controller.getInstance()!!.getConstantsValueForKey("min_password_length")!!
                                .toInt()
                        )
                    )
                    return false
                }
            }

            // The new password must reach `min_password_length`; the message formats that same
            // number into the localized text.
            if (newPassword.length <
                Controller.getInstance()!!.getConstantsValueForKey("min_password_length")!!
                    .toInt()
            ) {
                binding.tilNewPassword.requestFocus()
                showSnackBar(
                    view,
                    String.format(
                        Locale.ENGLISH, Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char")!!,
                        Controller.getInstance()!!.getConstantsValueForKey("min_password_length")!!
                            .toInt()
                    )
                )
                return false
            } else if (confirmPassword.length <
                Controller.getInstance()!!.getConstantsValueForKey("min_password_length")!!
                    .toInt()
            ) {
                // The confirmation must also reach the minimum length before being compared with
                // the new password.
                binding.tilConfirmPassword.requestFocus()
                showSnackBar(view, getLocalizerString("k_23_s2_plz_enter_confirm_password"))
                return false
            } else if (newPassword !=
                confirmPassword
            ) {
                // Both must match exactly, including case.
                binding.tilConfirmPassword.requestFocus()
                showSnackBar(view, getLocalizerString("k_25_s2_password_not_match"))
                return false
            }
        }
        return true
    }


    /**
     * Posts the cached user each time the screen returns, so the form shows local data at once
     * while `reSignIn` fetches the server copy.
     */
    override fun onResume() {
        super.onResume()
        viewModel.user.postValue(controller.loggedUser)
    }

    /**
     * Only a `BaseNavigationActivity` host shows progress; other hosts get no indicator.
     */
    private fun showProgress() {
        if (activity is BaseNavigationActivity) {
            (activity as BaseNavigationActivity?)?.showProgress()
        }
    }

    private fun hideProgress() {
        if (activity is BaseNavigationActivity) {
            (activity as BaseNavigationActivity?)?.hideProgress()
        }
    }


    /**
     * Shows a custom yes/no dialog; yes dismisses it and starts logout, no just dismisses it.
     */
    private fun showLogoutDialog(mMessage: String) {
        this.context?.let {

            val dialog: Dialog = Dialog(it)
            // The title feature must be requested before `setContentView`, otherwise Android
            // throws when it is requested later.
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            val dialogBinder: AlertPopupLayoutBinding =
                AlertPopupLayoutBinding.inflate(layoutInflater)

            dialog.setContentView(dialogBinder.root)
            // A transparent window background lets the inflated layout's own shape show without a
            // frame around it.
            dialog.window?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(requireContext(), R.color.transparent)
                )
            )

            dialog.window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Centres the wrap-content dialog on screen.
            dialog.window?.setGravity(Gravity.CENTER)
            dialogBinder.tvNotification.visibility = View.GONE
            dialogBinder.yesBtn.text = Localizer.getLocalizerString("k_21_s4_yes")
            dialogBinder.tvMessage.text = mMessage
            dialogBinder.noBtn.text = Localizer.getLocalizerString("")


            dialogBinder.yesBtn.setOnClickListener {
                dialog.dismiss()
                // Log out API
                logoutApi()
            }

            dialogBinder.noBtn.setOnClickListener { dialog.dismiss() }

            dialog.show()
        }
    }

    /**
     * Calls the logout service and then, whatever its result, clears the local session and
     * restarts at the auth screen.
     */
    private fun logoutApi() {
        context?.let {
            showProgress()
            DeviceTokenService.logout(controller) { data, isUpdate, error ->
                hideProgress()
                // Runs in every case, so a failed server logout still signs the user out locally.
                controller.logout()
                activity?.run {

                    controller.pickDropSelectionModelObserver?.clearPickAndDropInfo()
                    val intent: Intent = Intent(this, Utils.getAuthActivity<Any>())
                    // NEW_TASK with CLEAR_TASK starts the auth screen in a fresh task, and
                    // `finishAffinity` closes the remaining activities, so back cannot return
                    // here.
                    intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    this@ProfileFragment.startActivity(intent)
                    finishAffinity()
                }

            }
        }

    }


    /**
     * Uploads the chosen picture as a Base64 JPEG with `image_type` "jpg" through the
     * profile-update endpoint.
     */
    private fun updateProfileImage() {
        activity?.let {
            showProgress()
            val loggedUser = controller.loggedUser
            val params: MutableMap<String, String> = HashMap<String, String>()
            params["api_key"] = loggedUser.apiKey
            params["user_id"] = loggedUser.userId

            // When there is no bitmap, the request is still sent, with only the key and user id.
            filePickerHelper?.let {
                it.pictureBitmap?.let {
                    val base64ProfileImage = Utils.getEncoded64ImageStringFromBitmap(
                        it,
                        Bitmap.CompressFormat.JPEG
                    )
                    params["user_image"] = base64ProfileImage
                    params["image_type"] = "jpg"
                }
            }

            executeRequest(
                it,
                params, "https://apis.rideapp.example/api/v1/userapi/updateuserprofile?"
            ){data, isUpdate, error ->
                if (isUpdate) {
                    // On success progress stays up until `reSignIn` finishes, since that method
                    // hides it.
                    reSignIn()
                } else {
                    hideProgress()
                }
            }

        }
    }

    /**
     * After a camera capture, the crop step runs only when both a bitmap and the temporary file
     * path are present.
     */
    override fun onCameraImageResult() {
        super.onCameraImageResult()
        filePickerHelper?.let {
            it.takeIf {
                it.pictureBitmap != null && it.tempCameraImagePath != null
            }?.let { filePickerHelper?.cropImage(true, null) }
        }

    }

    /**
     * After cropping, the picture is read from the temporary file path, shown right away, and then
     * uploaded.
     */
    override fun onCropImageResult() {
        super.onCropImageResult()
        filePickerHelper?.let {
            it.takeIf {
                it.pictureBitmap != null && it.tempCameraImagePath != null
            }?.let {
                // The cropped file is shown as a local file URI before the upload answers.
                binding.ivProfileImage.setImageURI(        Uri.fromFile(File(it.tempCameraImagePath)), null)
                updateProfileImage()
            }
        }

    }

    /**
     * A gallery pick goes to cropping only when a bitmap was loaded and the URI is not null; the
     * crop result then arrives in `onCropImageResult`.
     */
    override fun onStorageImageResult(pictureUri: Uri?) {
        super.onStorageImageResult(pictureUri)
        filePickerHelper?.let {
            it.takeIf {
                it.pictureBitmap != null && pictureUri != null
            }?.let{ filePickerHelper?.cropImage(false, pictureUri) }
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }


}
