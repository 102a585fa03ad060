/*
 * Builds the entry screen of the auth flow. It reads the eotpl flag once at creation, labels the
 * buttons with localized text, and sends each tap to a navigation action. The phone and email
 * buttons go through openLogin, which passes the chosen method to the login page. Sign up either
 * reuses the phone login or opens an empty profile page.
 */
package com.fenlaza.toncab.modules.newAuthModule.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.fenlaza.toncab.R
import com.fenlaza.toncab.grepixutils.WebService
import com.fenlaza.toncab.modules.newAuthModule.main.MainActivity
import com.fenlaza.toncab.utils.Localizer

/**
 * Landing page of the auth flow: sign in with phone or email, sign up, or contact support. With OTP
 * login ("eotpl") an account is made by verifying a phone number, so sign up opens the phone login.
 */
class MainAuthFragment : Fragment() {
    private var eotpl = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is read only here and held in eotpl, so the sign-up click uses the value from
        // when the fragment was created, not from when it was tapped.
        eotpl = WebService.check("eotpl")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_main_auth, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvPageHeader).text = getString(R.string.app_name)
        view.findViewById<TextView>(R.id.tvPageSubHeader).text = Localizer.getLocalizerString("k_s7_get_crt_acount_txt")

        view.findViewById<TextView>(R.id.btnLoginPhone).apply {
            text = Localizer.getLocalizerString("Continue with phone")
            setOnClickListener { openLogin("phone") }
        }
        view.findViewById<TextView>(R.id.btnLoginEmail).apply {
            text = Localizer.getLocalizerString("Continue with email")
            setOnClickListener { openLogin("email") }
        }
        view.findViewById<TextView>(R.id.btnSignUp).apply {
            text = Localizer.getLocalizerString("k_16_s2_register")
            setOnClickListener {
                if (eotpl) {
                    openLogin("phone")
                } else {
                    // CompleteProfileFragmentArgs() leaves every argument at its default, so the
                    // profile page opens with no phone, email or name filled in.
                    findNavController().navigate(
                        R.id.action_mainAuthFragment_to_completeProfileFragment,
                        CompleteProfileFragmentArgs().toBundle()
                    )
                }
            }
        }
        view.findViewById<TextView>(R.id.tvContactUs).apply {
            text = Localizer.getLocalizerString("k_11_s4_a1_contact_us")
            // The safe cast makes the tap do nothing when the host is not a MainActivity, instead
            // of crashing.
            setOnClickListener { (activity as? MainActivity)?.onSupportButtonClicked() }
        }
    }

    /**
     * loginWith is either "phone" or "email" and is handed unchanged to the login page as its only
     * argument.
     */
    private fun openLogin(loginWith: String) {
        findNavController().navigate(
            R.id.action_mainAuthFragment_to_loginFragment,
            LoginFragmentArgs(loginWith).toBundle()
        )
    }
}
