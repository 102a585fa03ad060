/*
 * Lets the user pick the notification sound, default or voice, from the "app_evn" feature flag
 * kept in controller.pref. setupSoundLayouts reads that flag and marks the matching option with
 * radio images and border backgrounds; it runs once at creation and again after a successful
 * change. Tapping the option that is not selected sends the new is_evn value through
 * WebServiceHelper, and the local flag is written and the view redrawn only when the callback
 * reports an update. Two play buttons preview each sound through Controller.
 */
package com.fenlaza.toncab.modules.appSettingsModule

import android.os.Bundle
import com.fenlaza.toncab.R
import com.fenlaza.toncab.activities.BaseCompatActivity
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.databinding.ActivityAppSettingsBinding
import com.fenlaza.toncab.grepixutils.WebServiceHelper
import com.fenlaza.toncab.utils.Localizer

class AppSettingsActivity : BaseCompatActivity() {
    private val tagStr = this::class.java.simpleName
    private lateinit var binding: ActivityAppSettingsBinding
    private lateinit var controller: Controller
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        controller = Controller.getInstance()

        setLocalizedText()

        setupSoundLayouts()

        binding.recancel.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }


        // Voice Selection
        binding.layoutVoice.setOnClickListener {
            // A request goes out only when the flag is off, so tapping voice while it is already
            // selected makes no call; the default handler below mirrors this for the opposite
            // state.
            val currentIsEvn = controller.pref.isFeatureEnabled("app_evn")
            if (!currentIsEvn) {
                updateProfile("1")
            }
        }

        // Default Selection
        binding.layoutDefault.setOnClickListener {
            val currentIsEvn = controller.pref.isFeatureEnabled("app_evn")
            if (currentIsEvn) {
                updateProfile("0")
            }
        }

        binding.ivPlayDefault.setOnClickListener {
            controller.playNotificationSound(null)
        }

        binding.ivPlayVoice.setOnClickListener {
            controller.playRandomNotificationSound()
        }
    }

    /**
     * isEvn is sent as the string "1" or "0" together with the logged user's api_key and user_id.
     */
    private fun updateProfile(isEvn: String){
        val loggedUser = controller.loggedUser
        val map: HashMap<String, Any?> = HashMap()
        map["api_key"] = loggedUser.api_key
        map["user_id"] = loggedUser.user_id
        map["is_evn"] = isEvn

        // The progress indicator is hidden in the callback whatever the outcome; if isUpdate is
        // false the flag and radios are left alone, so the screen keeps showing the old choice.
        showProgress()
        WebServiceHelper.executeRequest(
            this,
            params = map,
            url = "https://apis.taxiapp.example/api/v1/userapi/updateuserprofile?"
        ) { data, isUpdate, error ->
            hideProgress()
            if (isUpdate) {
                // Update local feature flag
                controller.pref.setFeatureEnabled("app_evn", isEvn == "1")
                // Redrawing here is what moves the selection marks, since the click handlers
                // themselves change no views.
                setupSoundLayouts()
            }
        }
    }



    private fun setLocalizedText() {

        binding.tvDefault.text = Localizer.getLocalizerString("k_s40_dflt")
        binding.tvVoice.text = Localizer.getLocalizerString("k_s40_voice")
        binding.tvAppHomeStyle.text = Localizer.getLocalizerString("k_s40_ntfctn_snd")
        binding.title.text = Localizer.getLocalizerString("k_s40_app_stngs")
    }

    private fun setupSoundLayouts() {
        val isEvn = controller.pref.isFeatureEnabled("app_evn")
        if (isEvn) {
            binding.rbVoice.setImageResource(R.drawable.bg_radio_selected)
            binding.rbDefault.setImageResource(R.drawable.bg_radio_normal)
        } else {
            binding.rbVoice.setImageResource(R.drawable.bg_radio_normal)
            binding.rbDefault.setImageResource(R.drawable.bg_radio_selected)
        }

        // The selected option gets the theme stroke and the other the grey one, e.g. flag true
        // gives voice the theme border and default the grey border.
        binding.layoutVoice.setBackgroundResource(if (isEvn) R.drawable.rounded_corner_white_stroke_theme else R.drawable.rounded_corner_white_stroke_grey)
        binding.layoutDefault.setBackgroundResource(if (isEvn) R.drawable.rounded_corner_white_stroke_grey else R.drawable.rounded_corner_white_stroke_theme)
    }
}
