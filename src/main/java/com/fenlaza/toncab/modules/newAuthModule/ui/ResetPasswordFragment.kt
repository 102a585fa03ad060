/*
 * Shows a form for setting a new password for the user passed in navigation arguments, with
 * localized labels. Typed spaces are stripped from both password fields, and length and match are
 * checked when the continue button is tapped. The new password, user id and api key are then
 * posted through WebService.executeRequest. Its callback hides the progress indicator, then either
 * shows a success snackbar and pops back or shows a network toast. The controller is set in
 * onCreate and the binding in onCreateView, so both exist before any listener or validation runs.
 */
package com.fenlaza.toncab.modules.newAuthModule.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.databinding.FragmentResetPasswordBinding
import com.fenlaza.toncab.grepixutils.WebService
import com.fenlaza.toncab.modules.newAuthModule.main.BaseNavigationActivity
import com.fenlaza.toncab.utils.Localizer
import com.fenlaza.toncab.utils.UtilsKt
import com.fenlaza.toncab.utils.showSnackBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ResetPasswordFragment: Fragment() {

    /**
     * Assigned in onCreateView; every listener and validation step reads the fields through it.
     */
    private lateinit var binding: FragmentResetPasswordBinding
    private val tagStr = ResetPasswordFragment::class.simpleName!!
    /**
     * Supplies the "min_password_length" constant that validatePassword reads on every check.
     */
    private lateinit var controller: Controller
    /**
     * Carries the user whose id and api key go into the update request; a null user turns both
     * into the string "null".
     */
    private val args : ResetPasswordFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = Controller.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentResetPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        binding.ivBack.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed()}

        binding.tvTitle.text = Localizer.getLocalizerString("k_19_s6_update_password")
        binding.btnContinue.text = Localizer.getLocalizerString("k_34_s6_save")
        binding.tilPassword.hint = Localizer.getLocalizerString("k_21_s6_new_password")
        binding.tilPassword.placeholderText = Localizer.getLocalizerString("k_21_s6_new_password")
        binding.tilConfirmPassword.hint = Localizer.getLocalizerString("k_13_s2_confirm_password")
        binding.tilConfirmPassword.placeholderText = Localizer.getLocalizerString("k_14_s2_confirm_password_hint")

        // Spaces are not allowed in passwords: strip them and show an error
        binding.tilPassword.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Removes every space and keeps the cursor at the same logical spot. For example, "ab
            // c|d" with the cursor at 4 keeps the prefix "ab c", which is 3 characters without
            // spaces. The text becomes "abcd" and the cursor lands at 3, after "c". setText fires
            // this watcher again, but the new text has no spaces, so it stops there.
            override fun afterTextChanged(editable: Editable?) {
                var changedString = editable.toString()
                if (changedString.isNotEmpty()) {
                    if (changedString.contains(" ")) {
                        binding.tilPassword.editText?.error = Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed")
                        // selectionStart can be -1 when there is no selection, so it is clamped
                        // into the string's bounds before it is used with substring.
                        val cursor = (binding.tilPassword.editText?.selectionStart ?: changedString.length).coerceIn(0, changedString.length)
                        val newCursor = changedString.substring(0, cursor).replace(" ", "").length
                        changedString = changedString.replace(Regex(" "), "")
                        binding.tilPassword.editText?.setText(changedString)
                        binding.tilPassword.editText?.setSelection(newCursor)
                    }
                }
            }
        })

        // Applies the same space-stripping and cursor logic to the confirm field.
        binding.tilConfirmPassword.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                var changedString = editable.toString()
                if (changedString.isNotEmpty()) {
                    if (changedString.contains(" ")) {
                        binding.tilConfirmPassword.editText?.error = Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed")
                        val cursor = (binding.tilConfirmPassword.editText?.selectionStart ?: changedString.length).coerceIn(0, changedString.length)
                        val newCursor = changedString.substring(0, cursor).replace(" ", "").length
                        changedString = changedString.replace(Regex(" "), "")
                        binding.tilConfirmPassword.editText?.setText(changedString)
                        binding.tilConfirmPassword.editText?.setSelection(newCursor)
                    }
                }
            }
        })

        binding.btnContinue.setOnClickListener {
            UtilsKt.hideKeyboard(activity)
            loginWithPhoneAndPassword(it)
        }

        // Waits 250 ms before raising the keyboard on the password field. The coroutine is bound
        // to the fragment's lifecycle, so it is cancelled if the fragment goes away first.
        lifecycleScope.launch {
            delay(250)
            UtilsKt.showKeyboard(activity, binding.tilPassword.editText)
        }
    }

    // private functions

    private fun loginWithPhoneAndPassword(view: View) {
        val password = binding.tilPassword.editText?.text.toString()
        val confirmPassword = binding.tilConfirmPassword.editText?.text.toString()

        // Sends nothing when validation fails; validatePassword has already shown its message and
        // moved focus.
        if (validatePassword(password, confirmPassword)) {
            val hashParams = HashMap<String, String>()

            hashParams["u_password"] = password
            hashParams["user_id"] = args.user?.userId.toString()
            hashParams["api_key"] = args.user?.apiKey.toString()
            hashParams["is_password_required"] = "1"
            hashParams["is_send_email"] = "0"

            // Shown before the request starts and hidden in every branch of the callback.
            showProgress()

            // On success, returning from the lambda skips the failure branch. On failure, a toast
            // appears only when error is null; a non-null error gets no message here.
            WebService.executeRequest(activity, hashParams, "https://apis.ridehail.example/api/v1/userapi/updateuserprofile?") { _, isSuccess, error ->

                hideProgress()
                if(isSuccess){
                    view.showSnackBar(Localizer.getLocalizerString("k_r35_s1_updated_success"))
                    findNavController().popBackStack()
                    return@executeRequest
                }
                hideProgress()
                if (error == null){
                    Toast.makeText(activity, Localizer.getLocalizerString("k_8_s1_net_error"), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun validatePassword(password: String, confirmPassword: String): Boolean {

        // The minimum length comes from controller constants and is parsed with toInt. For
        // example, with a minimum of 6, "abc12" (5 characters) shows the formatted message with 6,
        // focuses the password field and returns false.
        if (password.length < controller.getConstantsValueForKey("min_password_length").toInt()) {
            binding.btnContinue.showSnackBar(
                String.format(
                    Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"),
                    controller.getConstantsValueForKey("min_password_length").toInt()
                )
            )
            binding.tilPassword.editText?.requestFocus()
            return false
        }

        // The confirm field gets only a length check before the match check.
        if (confirmPassword.length < controller.getConstantsValueForKey("min_password_length").toInt()) {
            binding.btnContinue.showSnackBar(
                Localizer.getLocalizerString("k_23_s2_plz_enter_confirm_password")
            )
            binding.tilConfirmPassword.editText?.requestFocus()
            return false

        } else if (!password.equals(confirmPassword, false)) {
            binding.btnContinue.showSnackBar(Localizer.getLocalizerString("k_25_s2_password_not_match"))
            binding.tilConfirmPassword.editText?.requestFocus()
            return false
        }

        return true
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
