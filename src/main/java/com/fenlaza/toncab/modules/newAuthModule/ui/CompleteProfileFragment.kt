/*
 * Collects the details a user must complete before reaching the home page: names, email, phone
 * with country code, passwords, city, gender, referral id, date of birth and a profile picture.
 * Text watchers copy each field into the fragment-scoped AuthViewModel. When the view is rebuilt,
 * saved view-model values take priority over navigation arguments, which take priority over the
 * logged-in user's stored data. On Continue, validateFields runs its checks in a fixed order, and
 * only if all pass does processCompleteProfile build a flat string map and pass it to MainActivity
 * to register or complete the profile. The eotpl flag and the controller's login state decide
 * whether phone and password are shown, checked and sent.
 */
package com.fenlaza.toncab.modules.newAuthModule.ui

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.android.volley.VolleyError
import com.android.volley.toolbox.ImageLoader
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.fenlaza.toncab.R
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.databinding.FragmentCompleteProfileBinding
import com.fenlaza.toncab.grepixutils.WebService
import com.fenlaza.toncab.model.City
import com.fenlaza.toncab.model.CountryCode
import com.fenlaza.toncab.modules.newAuthModule.adapters.CountryCodeAdapter
import com.fenlaza.toncab.modules.newAuthModule.main.MainActivity
import com.fenlaza.toncab.modules.newAuthModule.ui.baseFragment.BaseViewModelFragment
import com.fenlaza.toncab.modules.newAuthModule.viewModelRepository.AuthViewModel
import com.fenlaza.toncab.utils.Localizer
import com.fenlaza.toncab.utils.MyClickableSpan
import com.fenlaza.toncab.utils.Utils
import com.fenlaza.toncab.utils.UtilsKt
import com.fenlaza.toncab.utils.imagePicker.FilePickerHelper
import com.fenlaza.toncab.utils.showSnackBar
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Relies on the base fragment for controller and filePickerHelper; the helper's pictureBitmap is
 * both the preview source and the image that gets uploaded.
 */
class CompleteProfileFragment : BaseViewModelFragment() {

    private lateinit var binding: FragmentCompleteProfileBinding
    /**
     * Navigation arguments used to prefill the form; a non-null email or phone also locks that
     * field, and a non-null phone selects the phone registration endpoint.
     */
    val args: CompleteProfileFragmentArgs by navArgs()
    /**
     * Created in onViewCreated before initView, because the watchers, observers and dropdown
     * listeners installed there all read or write it.
     */
    lateinit var viewModel: AuthViewModel

    private var adapterCities: ArrayAdapter<String>? = null

    /**
     * Holds the city dropdown, set in initView; validateFields opens its drop-down when no city
     * has been chosen.
     */
    private var spCurrency: AutoCompleteTextView? = null

    lateinit var spCountryCode: MaterialAutoCompleteTextView

    /*sp gender*/
    private var adapterGender: ArrayAdapter<String>? = null
    private lateinit var spGender: MaterialAutoCompleteTextView

    /**
     * Set only by picking a city from the dropdown, or automatically when exactly one city exists;
     * typing a name without picking it leaves this null and validation fails.
     */
    private var selectedCity: City? = null

    /*country code adapter*/
    private lateinit var countryCodeAdapter: CountryCodeAdapter
    /**
     * When false and no user is logged in, the phone, country code and password fields are shown,
     * validated and sent, and the registration call is used instead of completeProfile.
     */
    private var eotpl = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate so it is already fixed when onViewCreated and loadAndSaveLocalState
        // decide which fields to show.
        eotpl = WebService.check("eotpl")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCompleteProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes the model to this fragment, so typed values survive the
        // view being destroyed and recreated while the fragment stays on the back stack.
        viewModel = ViewModelProvider(this)[AuthViewModel::class.java]

        initView()

        /*back*/
        binding.ivBack.setOnClickListener {
            // Logs out before navigating, so the auth screen opens without the half-finished
            // session.
            this.controller.logout()
            findNavController().navigate(R.id.action_completeProfileFragment_to_mainAuthFragment)
        }

        binding.ivPickProfile.setOnClickListener {
            // If the base fragment has no filePickerHelper, the tap does nothing.
            this.filePickerHelper?.selectImage()
        }
        binding.ivProfileImage.setOnClickListener {
            this.filePickerHelper?.selectImage()
        }

        binding.btnContinue.setOnClickListener {

            UtilsKt.hideKeyboard(activity)

            // Read before validation and trimmed, so a referral id of only spaces becomes empty
            // and is not sent.
            val refIdValue: String = binding.tilRefId.editText?.text.toString().trim()

            // validateFields shows its own snackbar and moves focus on the first failing check, so
            // nothing more is done here on failure.
            if (validateFields(it)) {
                processCompleteProfile(refIdValue)
            }
        }

        // Runs after initView so the adapters, filters and password watchers already exist when
        // the saved text is restored.
        loadAndSaveLocalState()
        // These fields are made visible only for the register path; otherwise they keep the
        // visibility set in the layout.
        if (!eotpl) {
            if (!controller.isUserLoggedIn) {
                binding.tilCountryCode.visibility = View.VISIBLE
                binding.tilMobileNo.visibility = View.VISIBLE

                binding.tilPassword.visibility = View.VISIBLE
                binding.tilConfirmPassword.visibility = View.VISIBLE
            }

        }

    }

    /**
     * Installs one watcher per text field that copies edits into the view model, then fills the
     * fields. Because the watchers are attached first, every prefill from arguments or the
     * logged-in user is also copied into the view model.
     */
    private fun loadAndSaveLocalState() {

        val loggedUser = this.controller.loggedUser

        binding.tilFirstName.editText?.apply {
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Each edit is stored, so the view model always holds the latest field text,
                    // including an empty string after the field is cleared.
                    viewModel.firstName = s.toString()
                }
            }
            // Attached before the setText calls below, so the prefilled value also lands in
            // viewModel.firstName.
            addTextChangedListener(
                watcher
            )
        }


        binding.tilLastName.editText?.apply {
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.lastName = s.toString()
                }
            }
            addTextChangedListener(
                watcher
            )
        }


        binding.tilRefId.editText?.apply {
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.refId = s.toString()
                }
            }
            addTextChangedListener(
                watcher
            )
        }

        binding.tilMobileNo.editText?.apply {
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.phoneNumber = s.toString()
                }
            }
            addTextChangedListener(
                watcher
            )
        }

        binding.tilEmail.editText?.apply {
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.email = s.toString()
                }
            }
            addTextChangedListener(
                watcher
            )
        }


        // The view model wins even when it holds an empty string: if the user cleared the field,
        // firstName is "" (not null), so args.firstName is not restored.
        if (viewModel.firstName != null) {
            binding.tilFirstName.editText?.setText(viewModel.firstName)
        } else if (!Utils.isNullOrEmpty(args.firstName)) {
            binding.tilFirstName.editText?.setText(args.firstName)
        } else if (loggedUser != null && !Utils.isNullOrEmpty(loggedUser.getUFname())) {
            binding.tilFirstName.editText?.setText(loggedUser.getUFname())
        }


        if (viewModel.lastName != null) {
            binding.tilLastName.editText?.setText(viewModel.lastName)
        } else if (!Utils.isNullOrEmpty(args.lastName)) {
            binding.tilLastName.editText?.setText(args.lastName)
        } else if (loggedUser != null && !Utils.isNullOrEmpty(loggedUser.getULname())) {
            binding.tilLastName.editText?.setText(loggedUser.getULname())
        }

        binding.tilRefId.editText?.setText(viewModel.refId)

        // A bitmap already in the helper means a picture was picked or downloaded earlier; the
        // cropped camera file is preferred, otherwise the argument URL is shown.
        if (this.filePickerHelper?.pictureBitmap != null) {
            if (this.filePickerHelper?.tempCameraImagePath != null) {
                binding.ivProfileImage.setImageURI(Uri.fromFile(File(this.filePickerHelper!!.tempCameraImagePath!!)).toString())
            } else {
                binding.ivProfileImage.setImageURI(args.profilePicture)
            }
        } else {

            if (loggedUser != null) {
                // A logged-in user without a stored image but with an argument picture gets that
                // picture downloaded; otherwise the stored image path is shown.
                if (loggedUser.isProfileImagePathEmpty && args.profilePicture != null) {
                    requestWebImage()
                } else {
                    binding.ivProfileImage.setImageURI("https://images.rideapp.example/originals/${loggedUser.getD_profile_image_path()}")
                }
            } else if (args.profilePicture != null) {
                requestWebImage()
            }
        }


        // Email is hidden only when eotpl is set and no email was passed; a passed email is shown
        // but not editable.
        binding.tilEmail.visibility = if (this.eotpl && args.email == null) View.GONE else View.VISIBLE
        binding.tilEmail.isEnabled = args.email == null
        binding.tilEmail.editText?.setText(viewModel.email ?: args.email)

        // A phone passed in by navigation cannot be edited; the field shows the saved view-model
        // value first, then the argument.
        binding.tilMobileNo.isEnabled = args.phone == null
        binding.tilMobileNo.editText?.setText(viewModel.phoneNumber ?: args.phone)
        // The country code follows the mobile field's enabled state, so a preset phone locks both.
        binding.tilCountryCode.isEnabled = binding.tilMobileNo.isEnabled
    }

    /**
     * Downloads args.profilePicture through the Volley ImageLoader at up to 256x256 and stores the
     * bitmap in the helper, so it is uploaded later by processCompleteProfile.
     */
    private fun requestWebImage() {
        args.profilePicture?.let {
            WebService.getImageLoader(requireContext())
                .get(it, object : ImageLoader.ImageListener {
                    override fun onResponse(response: ImageLoader.ImageContainer?, isImmediate: Boolean) {
                        // Volley may call this at once with a null bitmap when the image is not
                        // cached, which also clears any earlier bitmap; the preview is set only
                        // once a real bitmap arrives.
                        filePickerHelper?.pictureBitmap = response?.bitmap
                        if (filePickerHelper?.pictureBitmap != null) {
                            binding.ivProfileImage.setImageURI(args.profilePicture)
                        }
                    }

                    // On failure the URL is shown only if a bitmap from an earlier pick or
                    // download is still held.
                    override fun onErrorResponse(error: VolleyError?) {
                        if (filePickerHelper?.pictureBitmap != null) {
                            binding.ivProfileImage.setImageURI(args.profilePicture)
                        }
                    }

                }, 256, 256)
        }
    }

    /**
     * Builds the static parts of the form: the terms text with its links, the hints and
     * placeholders, the password space filter, the country code picker, the date-of-birth trigger,
     * the city dropdown and the gender dropdown.
     */
    private fun initView() {
        // Show the terms and conditions section when it is enabled.
        if (WebService.check("")) {
            binding.layoutTermsConditions.visibility = View.VISIBLE
        }

        // Joins four localized strings into one sentence and turns the two title substrings into
        // clickable spans, in the same order as the span array.
        UtilsKt.customTextView(
            binding.tvTermsConditions,
            String.format(
                "%s %s %s %s",
                Localizer.getLocalizerString("k_6_s12_terms_and_conditions"),
                Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"),
                Localizer.getLocalizerString("k_2_s4_and"),
                Localizer.getLocalizerString("k_r2_s3_privacy_policy")
            ),
            arrayOf(
                Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"),
                Localizer.getLocalizerString("k_r2_s3_privacy_policy")
            ),
            arrayOf(
                object : MyClickableSpan(true, true, resources.getColor(R.color.theme)) {
                    override fun onClick(p0: View) {
                        // The navigation happens only when the span reports isClickable; the page
                        // opened gets a settings value and the localized title.
                        if (isClickable) {
                            findNavController().navigate(
                                R.id.webPageFragment,
                                WebPageFragmentArgs(
                                    controller.getSettingsValueForKeyEmpty(""),
                                    Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title")
                                ).toBundle()
                            )
                        }
                    }
                },
                object : MyClickableSpan(true, true, resources.getColor(R.color.theme)) {
                    override fun onClick(p0: View) {
                        if (isClickable) {
                            findNavController().navigate(
                                R.id.webPageFragment,
                                WebPageFragmentArgs(
                                    controller.getSettingsValueForKeyEmpty(
                                        "enable_pp"
                                    ),
                                    Localizer.getLocalizerString("k_r2_s3_privacy_policy")
                                ).toBundle()
                            )
                        }
                    }
                }
            )
        )

        /*set hints*/
        binding.tilFirstName.hint = Localizer.getLocalizerString("k_1_s2_fname")
        binding.tilLastName.hint = Localizer.getLocalizerString("k_3_s2_lname")
        binding.tilEmail.hint = Localizer.getLocalizerString("k_r8_s2_email")
        binding.tilRefId.hint = Localizer.getLocalizerString("k_15_s2_referral_id")
        binding.btnContinue.text = Localizer.getLocalizerString("k_s10_contne")
        binding.tilCity.hint = Localizer.getLocalizerString("k_18_s6_city")
        binding.tilGender.hint = Localizer.getLocalizerString("k_r7_s2_gender")

        binding.tilMobileNo.hint = Localizer.getLocalizerString("k_2_s1_mobile_number_hint")
        binding.tilMobileNo.placeholderText = Localizer.getLocalizerString("")
        binding.tilFirstName.placeholderText = Localizer.getLocalizerString("k_2_s2_fname_hint")
        binding.tilLastName.placeholderText = Localizer.getLocalizerString("k_4_s2_lname_hint")
        binding.tilEmail.placeholderText = Localizer.getLocalizerString("k_6_s3_email_address")
        binding.tilRefId.placeholderText = Localizer.getLocalizerString("k_15_s2_referral_id")

        /*pass input*/
        binding.tilPassword.hint = Localizer.getLocalizerString("k_11_s2_password")
        binding.tilPassword.placeholderText = Localizer.getLocalizerString("k_4_s1_enter_password_hint")

        binding.tilConfirmPassword.hint = Localizer.getLocalizerString("k_13_s2_confirm_password")
        binding.tilConfirmPassword.placeholderText = Localizer.getLocalizerString("k_14_s2_confirm_password_hint")


        binding.tilPassword.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Strips spaces and keeps the cursor in place. Example: "ab cd" with the cursor at 3
            // gives the prefix "ab ", stripped length 2, so the text becomes "abcd" with the
            // cursor at 2. The setText call re-enters this watcher, but the second pass finds no
            // space and stops.
            override fun afterTextChanged(editable: Editable?) {
                var data: String = editable.toString()
                if (data.isNotEmpty()) {
                    if (data.contains(" ")) {
                        binding.tilPassword.editText?.error = Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed")
                        // coerceIn keeps the cursor within the text, because the prefix substring
                        // below needs 0..length.
                        val cursor = (binding.tilPassword.editText?.selectionStart ?: data.length).coerceIn(0, data.length)
                        val newCursor = data.substring(0, cursor).replace(" ", "").length
                        data = data.replace(" ".toRegex(), "")
                        binding.tilPassword.editText?.setText(data)
                        binding.tilPassword.editText?.setSelection(newCursor)
                    }
                }
            }
        })

        binding.tilConfirmPassword.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Same space stripping and cursor handling as the password field, applied to the
            // confirmation.
            override fun afterTextChanged(editable: Editable?) {
                var data: String = editable.toString()
                if (data.isNotEmpty()) {
                    if (data.contains(" ")) {
                        binding.tilConfirmPassword.editText?.error = Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed")
                        val cursor = (binding.tilConfirmPassword.editText?.selectionStart ?: data.length).coerceIn(0, data.length)
                        val newCursor = data.substring(0, cursor).replace(" ", "").length
                        data = data.replace(" ".toRegex(), "")
                        binding.tilConfirmPassword.editText?.setText(data)
                        binding.tilConfirmPassword.editText?.setSelection(newCursor)
                    }
                }
            }
        })

        /*phone max length*/
        binding.tilMobileNo.editText?.filters = arrayOf(
            InputFilter.LengthFilter(controller.getConstantsValueForKeyEmpty("max_phone_length", "12").toInt())
        )

        // country code
        binding.tilCountryCode.hint = Localizer.getLocalizerString("k_s10_cout_code")
        // Starts empty; the observer on viewModel.countryCodes fills it.
        countryCodeAdapter = CountryCodeAdapter(requireContext(), R.layout.item_country_code, arrayListOf())
        spCountryCode = binding.tilCountryCode.editText as MaterialAutoCompleteTextView
        // Suggestions appear after a single typed character.
        spCountryCode.threshold = 1
        spCountryCode.setAdapter(countryCodeAdapter)
        // Every choice from the list goes through setSelectedCountryCode, which updates the view
        // model, text and icon together.
        spCountryCode.setOnItemClickListener { parent, _, position, _ ->
            setSelectedCountryCode(countryCodeAdapter.getItemObject(position))
        }

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Tracks edits to the country code field, clearing the selection when a chosen code is
            // edited and storing free text otherwise.
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()

                // Example: after "US +1" (5 chars) is chosen, deleting one character leaves "US +"
                // (4 chars). The length differs, so the stored text is cleared and the field
                // emptied. That setText re-enters this watcher with empty text, which clears the
                // selection and opens the list.
                if (viewModel.countryCodeText != null && viewModel.countryCodeText!!.isNotEmpty() && text.isNotEmpty()) {
                    // Programmatic text from setSelectedCountryCode has the same length as
                    // countryCodeText, so it never triggers this reset.
                    if (viewModel.selectedCountryCode != null && viewModel.countryCodeText!!.isNotEmpty() &&
                        viewModel.countryCodeText!!.length != text.length
                    ) {
                        viewModel.countryCodeText = null
                        spCountryCode.setText("", true)
                        return
                    }
                }

                // An empty field means no code: the selection and icon are reset and the full list
                // is offered.
                if (text.isEmpty()) {
                    setSelectedCountryCode(null)
                    lifecycleScope.launch {
                        spCountryCode.showDropDown()
                    }
                } else {
                    // Free text is kept in the view model, but selectedCountryCode changes only
                    // when an item is picked.
                    viewModel.countryCodeText = text
                }
            }
        }

        spCountryCode.addTextChangedListener(watcher)

        // Tied to the view lifecycle, so the adapter is refilled each time the view is recreated.
        viewModel.countryCodes.observe(viewLifecycleOwner) {
            countryCodeAdapter.setItems(it)
        }

        // A code already chosen in the view model wins over the auto-detected one; if both are
        // null the selection is cleared.
        lifecycleScope.launch {
            val countryCode = activity?.let { UtilsKt.setAutoDetectedCountry(it, "") }
            withContext(Dispatchers.Main) {
                setSelectedCountryCode(viewModel.selectedCountryCode ?: countryCode)
            }
        }

        // With no input type and no key listener the field cannot be typed into, so its text comes
        // only from the date picker.
        binding.tilDateOfBirth.editText?.inputType = InputType.TYPE_NULL
        binding.tilDateOfBirth.editText?.keyListener = null
        binding.tilDateOfBirth.editText?.setOnClickListener {
            getDate()
        }

        binding.tilDateOfBirth.editText?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                getDate()
            }
        }

        /*Work on city*/
        val cityNames = this.controller.cityNames

        // With exactly one city the field is hidden and that city preselected, so validation
        // passes without a choice; with none, the field stays visible with an empty list and
        // validation fails.
        if (cityNames.size == 1) {
            binding.tilCity.visibility = View.GONE
            selectedCity = this.controller.getCityFromName(cityNames[0])
        } else {
            binding.tilCity.visibility = View.VISIBLE
        }

        adapterCities = ArrayAdapter(requireContext(), R.layout.list_item_city, cityNames)
        spCurrency = binding.tilCity.editText as AutoCompleteTextView
        spCurrency?.setAdapter(adapterCities)
        // Looks up the City by the picked name; the adapter holds the same names the controller
        // returned.
        spCurrency?.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            selectedCity = this.controller.getCityFromName(adapterCities!!.getItem(position))
        }


        /*set gender*/
        adapterGender = ArrayAdapter(requireContext(), R.layout.list_item_city, viewModel.genderArray)
        spGender = binding.tilGender.editText as MaterialAutoCompleteTextView
        spGender.setAdapter(adapterGender)
        spGender.setOnItemClickListener { parent, view, position, id ->
            viewModel.selectedGender = adapterGender!!.getItem(position)
        }
        // Shows the saved gender or the first entry; processCompleteProfile treats the first entry
        // as no choice and omits u_gender.
        spGender.setText(viewModel.selectedGender ?: adapterGender!!.getItem(0), false)
    }

    /**
     * Keeps the view model, the visible text and the start icon in step for the chosen country
     * code, or resets them for null.
     */
    fun setSelectedCountryCode(countryCode: CountryCode?) {
        if (countryCode != null) {
            viewModel.apply {
                selectedCountryCode = countryCode
                // Example: codeStr "us" and code "1" give "US +1". This is set before setText
                // below so the text watcher sees matching lengths.
                this.countryCodeText = "%s +%s".format(
                    countryCode.codeStr.uppercase(Locale.getDefault()),
                    countryCode.code
                )
            }
            // Passing false for filtering keeps the drop-down from reopening on this programmatic
            // change.
            spCountryCode.setText(viewModel.countryCodeText, false)
            spCountryCode.setSelection(spCountryCode.text.toString().length)
            spCountryCode.clearFocus()
            binding.tilCountryCode.setStartIconDrawable(countryCode.iconResId)
        } else {
            // Clears only the selection and icon; the field text is left as it is.
            viewModel.apply {
                countryCodeText = null
                selectedCountryCode = null
                binding.tilCountryCode.setStartIconDrawable(R.drawable.ic_phone)
            }
        }
    }

    /**
     * Builds the request map. Empty optional values are left out, names are always sent, and
     * registration or profile completion is chosen from eotpl and login state.
     */
    private fun processCompleteProfile(refIdValue: String) {
        val params: HashMap<String, String> = HashMap()

        if (!eotpl) {
            if (!controller.isUserLoggedIn) {

                // Phone, country and password are sent only on the register path, matching the
                // fields shown and validated there.
                val charPassword: String = binding.tilPassword.editText?.text.toString()
                val mobileNo = binding.tilMobileNo.editText?.text.toString()
                // Uses the same number transformation as validateFields, so the sent number is the
                // one that passed the length and digit checks.
                val finalMobileNo =
                    Utils.removedFirstZeroMobileNumber(Utils.getUSNumberWithZero(mobileNo))
                if (finalMobileNo.isNotEmpty()) params["u_phone"] = finalMobileNo

                viewModel.selectedCountryCode.let { countryCode ->
                    if (countryCode != null) {
                        params["c_code"] = countryCode.code
                        params["iso_code"] = countryCode.codeStr
                    }
                }

                if (charPassword.isNotEmpty()) {
                    params["u_password"] = charPassword
                    params["is_password_required"] = "1"
                }

            }
        }

        // Email is lowercased, as in validation, and omitted when empty.
        val charEmail: String = binding.tilEmail.editText?.text.toString().lowercase(Locale.getDefault())
        if (charEmail.isNotEmpty()) params["u_email"] = charEmail

        val charFName: String =
            binding.tilFirstName.editText?.text.toString()

        val charLName: String =
            binding.tilLastName.editText?.text.toString()

        // Names are sent untrimmed, although validation trimmed them to check for emptiness.
        params["u_fname"] = charFName

        params["u_lname"] = charLName

        /*set up gender*/

        val genderText = Utils.getGenderValueFromLocalizedText(viewModel.selectedGender)
        // The first gender entry is a placeholder, so a gender is sent only when a different,
        // non-empty entry is selected.
        if (viewModel.selectedGender != null && viewModel.selectedGender!!.isNotEmpty() && viewModel.genderArray?.get(0) != viewModel.selectedGender ) {
            params["u_gender"] = genderText!!
        }

        selectedCity?.let {
            params["city_id"] = it.cityId
        }

        // Device type and token are sent only when a token has been saved.
        val deviceTokeStr = Controller.getSaveDiceToken()
        if (deviceTokeStr != null) {
            params["u_device_type"] = "Android"
            params["u_device_token"] = deviceTokeStr
        }

        if (refIdValue.isNotEmpty()) {
            params["ref_id"] = refIdValue
        }

        // Any held bitmap is sent as a base64 JPEG, whether it came from the camera, storage, crop
        // or download.
        this.filePickerHelper?.pictureBitmap?.let { bitmap ->
            val base64Image =
                Utils.getEncoded64ImageStringFromBitmap(bitmap, Bitmap.CompressFormat.JPEG)
            params["user_image"] = base64Image
            params["image_type"] = "jpg"
        }

        // Brand, product and model joined with spaces.
        params["dev_type"] = Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL
        params[""] = "" + Build.VERSION.SDK_INT
        params[""] = "1.0.2"
        params["is_return_details"] = "1"

        // Registration happens only when eotpl is false and no user is logged in; its endpoint
        // depends on whether a phone arrived as an argument, and success opens the home page. If
        // the activity is not a MainActivity, nothing is sent.
        if (!this.eotpl) {
            if (!controller.isUserLoggedIn) {
                (activity as? MainActivity)?.registerUser(
                    params, {
                        (activity as? MainActivity)?.navigateToHomePage()
                    },
                    if (args.phone != null) {
                        "https://apis.rideapp.example/api/v1/userapi/phregistration?"
                    } else {
                        "https://apis.rideapp.example/api/v1/userapi/registration?"
                    })
            } else {
                (activity as? MainActivity)?.completeProfile(params)
            }
        } else {
            (activity as? MainActivity)?.completeProfile(params)
        }

    }

    /**
     * Returns false at the first failing check, after showing a message and usually moving focus.
     * Order: first name, last name, city, then the phone, email and password checks (only on the
     * register path), then the terms checkbox.
     */
    private fun validateFields(view: View): Boolean {

        val fName =
            binding.tilFirstName.editText?.text.toString().trim()

        val lName =
            binding.tilLastName.editText?.text.toString().trim()

        val loggedUser = controller.loggedUser

        val isImageRequired = loggedUser == null || loggedUser.isProfileImagePathEmpty

        // True exactly when the phone and password fields were made visible in onViewCreated.
        val isOtpDisabled = !eotpl && !controller.isUserLoggedIn

        // Names are trimmed only for this check, so a name of only spaces fails.
        if (fName.isEmpty()) {
            binding.tilFirstName.requestFocus()
            view.showSnackBar(Localizer.getLocalizerString("k_18_s2_plz_enter_first_name"))
            return false
        } else if (lName.isEmpty()) {
            binding.tilLastName.requestFocus()
            view.showSnackBar(Localizer.getLocalizerString("k_19_s2_plz_enter_last_name"))
            return false
        } else if (selectedCity == null) {
            binding.tilCity.requestFocus()
            spCurrency?.showDropDown()
            view.showSnackBar(Localizer.getLocalizerString("k_16_s7_please_select_city"))
            return false
        } else if (isOtpDisabled) {
            val password = binding.tilPassword.editText?.text.toString()
            val confirmPassword = binding.tilConfirmPassword.editText?.text.toString()
            val email = binding.tilEmail.editText?.text.toString().lowercase(Locale.getDefault())
            val mobileNo = binding.tilMobileNo.editText?.text.toString()
            val finalMobileNo =
                Utils.removedFirstZeroMobileNumber(Utils.getUSNumberWithZero(mobileNo))
            // matches() needs the whole number to be digits, so "0123 456" or "+123" fail.
            val phoneNoExp = Pattern.compile("\\d+")
            val matcherPhoneNo = phoneNoExp.matcher(finalMobileNo)
            val isMobileNumberV = matcherPhoneNo.matches()

            // On the register path a picked country code is required before the number is checked.
            if (viewModel.selectedCountryCode == null) {
                binding.btnContinue.showSnackBar(Localizer.getLocalizerString(""))
                return false
            } else if (finalMobileNo.length < controller.getConstantsValueForKeyEmpty(
                    "min_phone_length", "8"
                ).toInt() || finalMobileNo.length > controller.getConstantsValueForKeyEmpty(
                    "max_phone_length", "12").toInt() || !isMobileNumberV
            ) {
                binding.btnContinue.showSnackBar(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"))
                binding.tilMobileNo.editText?.requestFocus()
                return false
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                binding.btnContinue.showSnackBar(Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email"))
                binding.tilEmail.editText?.requestFocus()
                return false
            } else if (password.trim { it <= ' ' }.length < controller.getConstantsValueForKey("min_password_length").toInt()) {

                val validationString = Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char")
                // Locale.ENGLISH keeps the minimum length in ASCII digits whatever the device
                // locale.
                val validation: String = validationString.format(Locale.ENGLISH, controller.getConstantsValueForKey("min_password_length").toInt())

                binding.btnContinue.showSnackBar(validation)
                binding.tilPassword.editText?.requestFocus()
                return false
            } else if (confirmPassword.trim { it <= ' ' }.length < controller.getConstantsValueForKey("min_password_length").toInt()) {
                binding.btnContinue.showSnackBar(Localizer.getLocalizerString("k_23_s2_plz_enter_confirm_password"))
                binding.tilConfirmPassword.editText?.requestFocus()
                return false
            } else if (password != confirmPassword) {
                binding.btnContinue.showSnackBar(Localizer.getLocalizerString("k_25_s2_password_not_match"))
                binding.tilConfirmPassword.editText?.requestFocus()
                return false
            }
        }

        // Terms and conditions must be accepted when the section is enabled.
        if (WebService.check("")) {
            if (!binding.cbTermsConditions.isChecked) {
                view.showSnackBar(Localizer.getLocalizerString("k_6_s12_please_terms_and_conditions"))
                return false
            }
        }

        return true
    }


    /*Shows a date picker for the date of birth*/
    private fun getDate() {
        // Opens at the date already in the field if it parses as dd/MM/yyyy, otherwise at today.
        val strDate: String = binding.tilDateOfBirth.editText?.text.toString()
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        if (strDate.isNotEmpty()) {
            val date = try {
                // Text that cannot be parsed is ignored, leaving the calendar on today.
                sdf.parse(strDate)
            } catch (e: java.lang.Exception) {
                null
            }

            if (date != null) calendar.time = date
        }

        // setEnd bounds the calendar at the current time, so it cannot be scrolled past the
        // current month.
        val constraints =
            CalendarConstraints.Builder().setOpenAt(calendar.timeInMillis)
                .setEnd(Calendar.getInstance().timeInMillis).build()

        val picker = MaterialDatePicker.Builder.datePicker().setTitleText(Localizer.getLocalizerString("Select date of birth")).setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
            .setCalendarConstraints(constraints)
            .build()

        picker.show(
            childFragmentManager,
            "datePicker"
        )

        // Writes the pick back in the same dd/MM/yyyy pattern, so reopening the picker can parse
        // it.
        picker.addOnPositiveButtonClickListener { selection ->
            val date: String = sdf.format(selection)
            binding.tilDateOfBirth.editText?.setText(date)
        }
    }

    /**
     * A camera shot is cropped only when both its bitmap and temporary file exist; the crop result
     * arrives in onCropImageResult.
     */
    override fun onCameraImageResult() {
        super.onCameraImageResult()
        if (this.filePickerHelper?.pictureBitmap != null && this.filePickerHelper?.tempCameraImagePath != null) {
            this.filePickerHelper?.cropImage(true, null)
        }
    }

    /**
     * A gallery pick is cropped from its URI, and only when the helper also loaded a bitmap.
     */
    override fun onStorageImageResult(pictureUri: Uri?) {
        super.onStorageImageResult(pictureUri)
        if (this.filePickerHelper?.pictureBitmap != null && pictureUri != null) {
            this.filePickerHelper?.cropImage(false, pictureUri)
        }
    }

    /**
     * Shows the cropped image from the helper's temporary file, only when that path and a bitmap
     * are both present.
     */
    override fun onCropImageResult() {
        super.onCropImageResult()
        if (this.filePickerHelper?.pictureBitmap != null && this.filePickerHelper?.tempCameraImagePath != null) {
            binding.ivProfileImage.setImageURI(
                Uri.fromFile(
                    File(
                        this.filePickerHelper!!.tempCameraImagePath!!
                    )
                ), null
            )
        }
    }

}
