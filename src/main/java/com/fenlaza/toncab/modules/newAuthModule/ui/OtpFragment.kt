/*
 * Runs the verification page. OtpViewModel holds the expected code, a CountDownTimer controls when
 * resending is allowed, and a completed entry in otpView calls verifyOtp. On a match,
 * onOtpVerified builds phone or email params and either passes them to a MainActivity method
 * (updateProfile, afterSignIn or registerUser) or navigates to the reset or profile page.
 * attemptsLeft is read by the timer text, resendOtp and onFinish, which ends the page once resends
 * run out. The timer is cancelled together with the view because its callbacks write to binding.
 */
package com.fenlaza.toncab.modules.newAuthModule.ui

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.fenlaza.toncab.R
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.databinding.ActivityOtpBinding
import com.fenlaza.toncab.grepixutils.WebService
import com.fenlaza.toncab.modules.newAuthModule.main.MainActivity
import com.fenlaza.toncab.modules.newAuthModule.viewModelRepository.OtpViewModel
import com.fenlaza.toncab.utils.Localizer
import com.fenlaza.toncab.utils.Utils
import com.fenlaza.toncab.utils.UtilsKt
import java.util.Locale

/**
 * Checks the 4-digit code sent by the previous page. A match resets the password (from
 * "forgotPassword"), saves a verified phone/email (is_verifying), signs in the account found by
 * uservalidate, or registers the new number. The master code 9009 is accepted when OTP sending is
 * off or for a test account. Resend is allowed twice, 30 s apart.
 */
class OtpFragment : Fragment() {
    /**
     * The arguments are read from the bundle once, on first use, and then reused by every handler.
     */
    private val args by lazy { OtpFragmentArgs.fromBundle(navArguments()) }
    private lateinit var binding: ActivityOtpBinding
    private lateinit var viewModel: OtpViewModel
    private lateinit var controller: Controller
    /**
     * Only one timer runs at a time: startCountDownTimer cancels any earlier one before it makes a
     * new one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Counts the resends still allowed. It is shown in the timer text, and when it reaches 0 the
     * next onFinish shows the exit dialog instead of the resend button.
     */
    private var attemptsLeft = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = Controller.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[OtpViewModel::class.java]
        // The ViewModel outlives a recreated view, so a code it already holds is kept and only an
        // empty one is seeded from the arguments.
        if (viewModel.otp.isEmpty()) viewModel.otp = args.otp

        binding.backPress.text = Localizer.getLocalizerString("k_r1_s6_verification")
        binding.weHave.text = Localizer.getLocalizerString("k_2_s12_we_have_sent_you_an_access_code")
        // The text shows the email address for email sign-in, and otherwise the SMS line followed
        // by "+", the country code and the number.
        binding.nverification.text = if (args.using.equals("email", true)) args.email
            else "${Localizer.getLocalizerString("k_3_s12_via_sms_for_mobile_number_verification")} +${args.cCode} ${args.phone}"
        binding.enterSmsMessage.text = Localizer.getLocalizerString("k_5_s12_by_entering_sms_code_i_agree_with")
        binding.termsnconditions.text = Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title")
        binding.reSendOtp.text = Localizer.getLocalizerString("k_7_s12_resend_code")
        binding.enterCode.text = Localizer.getLocalizerString("k_4_s12_enter_code_here")
        binding.tvSmsIssue.text = Localizer.getLocalizerString("k_2_s12_sms_contct")
        binding.tvContactUs.text = Localizer.getLocalizerString("k_11_s4_a1_contact_us")

        binding.back.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        binding.backPress.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        binding.tvContactUs.setOnClickListener { (activity as? MainActivity)?.onSupportButtonClicked() }
        binding.termsnconditions.setOnClickListener {
            findNavController().navigate(
                R.id.webPageFragment,
                WebPageFragmentArgs(
                    controller.getSettingsValueForKeyEmpty("tnc"),
                    Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title")
                ).toBundle()
            )
        }
        binding.reSendOtp.setOnClickListener { resendOtp() }
        binding.otpView.setOtpCompletionListener { verifyOtp() }
        binding.otpView.requestFocus()

        // With OTP sending off, the code is filled in for the user.
        if (controller.getConstantsValueForKey("otp_off").equals("1", true)) {
            // The 1 s delay lets the view settle first. The length check skips filling when the
            // stored code is not exactly 4 characters, for example when it is empty.
            binding.otpView.postDelayed({ if (viewModel.otp.length == 4) binding.otpView.setText(viewModel.otp) }, 1000)
        }
        // The countdown starts as soon as the page opens, so resending is blocked for the first 30
        // s.
        startCountDownTimer()
    }

    override fun onDestroyView() {
        // Cancelling here stops onTick and onFinish from writing to a binding whose view is gone.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    private fun startCountDownTimer() {
        countDownTimer?.cancel()
        binding.resendCode.visibility = View.GONE
        binding.tvResendTimer.visibility = View.VISIBLE
        countDownTimer = object : CountDownTimer(RESEND_AFTER_MS, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // For example, 29500 ms left gives 29 s, which is shown as "00:29" followed by "(2
                // …)" while both resends remain. Because the timer runs for 30 s, the minutes part
                // stays 00.
                val seconds = millisUntilFinished / 1000
                binding.tvResendTimer.text = String.format(
                    Locale.ENGLISH, "%s %02d:%02d \n(%d %s)", Localizer.getLocalizerString("k_s7_timer_msg"),
                    seconds / 60, seconds % 60, attemptsLeft, Localizer.getLocalizerString("k_2_s12_atmp_reming")
                )
            }

            override fun onFinish() {
                binding.tvResendTimer.visibility = View.INVISIBLE
                // Trace: the count starts at 2, so the first finish shows resend. A tap drops it
                // to 1 and the next finish shows resend again. A second tap drops it to 0, and the
                // next finish shows the dialog.
                if (attemptsLeft < 1) showOtpIssueDialog() else binding.resendCode.visibility = View.VISIBLE
            }
        }.start()
    }

    private fun resendOtp() {
        // The count drops on every tap, including email and otp_off cases where no SMS is sent.
        attemptsLeft--
        if (!args.using.equals("email", true) && controller.getConstantsValueForKey("otp_off").equals("0", true)) {
            // The reset wording is used only when this page was opened from forgotPassword.
            val messageKey = if (args.from.equals("forgotPassword", true)) "k_r25_s2_reset_otp_message" else "k_r25_s2_otp_message"
            val params = HashMap<String, String>()
            params["e"] = UtilsKt.getCurrentGMTTimeInMills()
            // The first %s in the localized template takes the code and the second takes the app
            // name.
            params["msg"] = String.format(Localizer.getLocalizerString(messageKey), viewModel.otp, getString(R.string.app_name))
            // The country code is joined straight to the number with no "+". For example, cCode
            // "1" and phone "5550100" give "15550100".
            params["ph"] = "${args.cCode}${args.phone}"
            WebService.executeRequest(activity, params, "https://apis.rideservice.example/api/v1/tw_sms", true) { _, sent, _ ->
                if (sent) showToast("k_9_s3_messege_sent_successfull")
            }
        }
        // The timer restarts whether or not the request succeeds, and the success toast shows only
        // when the callback reports it as sent.
        startCountDownTimer()
    }

    private fun showOtpIssueDialog() {
        // With no context, for example after detaching, no dialog is shown.
        val context = context ?: return
        AlertDialog.Builder(context)
            .setCancelable(false)
            .setMessage(Localizer.getLocalizerString("k_2_s12_isu_rtry"))
            .setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok")) { dialog, _ ->
                dialog.dismiss()
                // The dialog cannot be cancelled, so OK is the only way out, and it leaves this
                // page for the previous one.
                findNavController().popBackStack()
            }
            .show()
    }

    private fun verifyOtp() {
        // The typed text is passed through Utils.getUSNumberWithZero before it is compared, so the
        // comparison uses that result, not the raw input.
        val pin = Utils.getUSNumberWithZero(binding.otpView.text.toString())
        val masterAllowed = controller.getConstantsValueForKey("otp_off").equals("1", true) || args.isTest.equals("1", true)
        // The stored code is always accepted. 9009 is accepted only when masterAllowed is true.
        if (pin == viewModel.otp || (masterAllowed && pin == "9009")) {
            showToast("k_r11_s6_valid_otp")
            countDownTimer?.cancel()
            onOtpVerified()
        } else {
            showToast("k_r12_s6_invalid_otp")
        }
    }

    private fun onOtpVerified() {
        // If the host is not a MainActivity, verification ends after the valid-code toast with no
        // further action.
        val mainActivity = activity as? MainActivity ?: return
        val isEmail = args.using.equals("email", true)
        val params = HashMap<String, String>()
        if (isEmail) {
            params["u_email"] = args.email ?: ""
        } else {
            params["u_phone"] = args.phone ?: ""
            params["c_code"] = args.cCode ?: ""
            args.isoCode?.let { params["iso_code"] = it }
        }
        val user = args.user
        // The branches are tried in order, so isVerifying wins even when the page came from
        // forgotPassword, and registration happens only when no user was passed.
        when {
            args.isVerifying -> mainActivity.updateProfile(params)
            // The reset page pops back to the sign-in page, not to this code or the phone form.
            args.from.equals("forgotPassword", true) -> findNavController().navigate(
                R.id.action_otpFragment_to_resetPasswordFragment, ResetPasswordFragmentArgs(user).toBundle(),
                NavOptions.Builder().setPopUpTo(R.id.forgotPasswordFragment, true).build()
            )
            // A user found earlier is signed in. If afterSignIn calls back, the profile page is
            // opened.
            user != null -> mainActivity.afterSignIn(user, args.validateResponse) { openCompleteProfile() }
            else -> {
                // The device type and token are added only when a saved token exists.
                Controller.getSaveDiceToken()?.let {
                    params["u_device_type"] = "Android"
                    params["u_device_token"] = it
                }
                params["dev_type"] = Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL
                params["os_ver"] = "" + Build.VERSION.SDK_INT
                params["app_ver"] = "1.0.2"
                // The phone or email params built above are reused, and the email or phone
                // registration address is chosen by the same isEmail test.
                mainActivity.registerUser(
                    params, { openCompleteProfile() },
                    if (isEmail) "https://apis.rideapp.example/api/v1/userapi/registration?"
                    else "https://apis.rideapp.example/api/v1/userapi/phregistration?"
                )
            }
        }
    }

    /**
     * Only the first eleven arguments are forwarded, so profilePicture keeps its default.
     */
    private fun openCompleteProfile() {
        findNavController().navigate(
            R.id.action_otpFragment_to_completeProfileFragment,
            CompleteProfileFragmentArgs(
                args.cCode, args.isoCode, args.phone, args.email, args.firstName, args.lastName,
                args.dateOfBirth, args.from, args.using, args.validateResponse, args.isTest
            ).toBundle()
        )
    }

    private fun showToast(key: String) {
        // controller is used as the context, so the toast does not depend on this fragment still
        // being attached.
        Toast.makeText(controller, Localizer.getLocalizerString(key), Toast.LENGTH_LONG).show()
    }

    companion object {
        private const val RESEND_AFTER_MS = 30000L
    }
}
