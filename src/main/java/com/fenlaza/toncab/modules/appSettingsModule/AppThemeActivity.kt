/*
 * Lets the user choose light, dark or automatic display mode, stored as a string in
 * controller.pref.theme. setLayoutStyles maps that string, compared ignoring case, onto two radio
 * images and the auto switch. Each change writes the preference first, then calls setLayoutStyles
 * and controller.setThemeMode. A full-screen overlay previews each appearance and closes through
 * its close button or the back key. The theme preference must be non-null, since it is read with
 * !! when the screen opens and on every radio tap.
 */
package com.fenlaza.toncab.modules.appSettingsModule

import android.os.Bundle
import android.view.View
import com.fenlaza.toncab.R
import com.fenlaza.toncab.activities.BaseCompatActivity
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.databinding.ActivityAppThemeBinding
import com.fenlaza.toncab.utils.Localizer

class AppThemeActivity : BaseCompatActivity() {
    private val tagStr = this::class.java.simpleName
    private lateinit var binding: ActivityAppThemeBinding
    private lateinit var controller: Controller
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppThemeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        controller = Controller.getInstance()

        setLocalizedText()

        setLayoutStyles()

        binding.recancel.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.layoutLight.setOnClickListener {
            val t = controller.pref.theme!!
            // A stored "auto" counts as not light, so tapping light while automatic switches to
            // manual light, and the switch turns off on redraw.
            if (!t.equals("light", true)) {
                controller.pref.theme = "light"
                setLayoutStyles()
                controller.setThemeMode()
            }
        }

        binding.layoutDark.setOnClickListener {
            val t = controller.pref.theme!!
            if (!t.equals("dark", true)) {
                controller.pref.theme = "dark"
                setLayoutStyles()
                controller.setThemeMode()
            }
        }

        // Turning the switch off falls back to "light" rather than to any earlier manual choice;
        // setThemeMode runs in both branches.
        binding.switchAuto.setOnToggledListener { toggleableView, isOn ->
            if (isOn) {
                controller.pref.theme = "auto"
                setLayoutStyles()
            } else {
                controller.pref.theme = "light"
                setLayoutStyles()
            }

            controller.setThemeMode()
        }

        binding.ivFullLight.setOnClickListener {
            // Both previews share one ImageView, so each tap sets its drawable before the overlay
            // is shown.
            binding.ivFullImage.setImageResource(R.drawable.light_appearance)
            binding.fmImageView.visibility = View.VISIBLE
        }

        binding.ivFullDark.setOnClickListener {
            binding.ivFullImage.setImageResource(R.drawable.dark_appearance)
            binding.fmImageView.visibility = View.VISIBLE
        }

        binding.ivCloseImage.setOnClickListener {
            binding.fmImageView.visibility = View.GONE
        }
    }

    private fun setLocalizedText() {

        binding.tvLight.text = Localizer.getLocalizerString("k_17_s4_light")
        binding.tvDark.text = Localizer.getLocalizerString("k_17_s4_dark")
        binding.tvAppearance.text = Localizer.getLocalizerString("k_s40_appearance")
        binding.title.text = Localizer.getLocalizerString("k_17_s4_disp_mode")
        binding.tvAutomatic.text = Localizer.getLocalizerString("k_17_s4_auto")
    }

    private fun setLayoutStyles() {
        val t = controller.pref.theme!!
        if (t.equals("dark", true)) {
            binding.rbDark.setImageResource(R.drawable.bg_radio_selected)
            binding.rbLight.setImageResource(R.drawable.bg_radio_normal)
        } else if (t.equals("light", true)) {
            binding.rbDark.setImageResource(R.drawable.bg_radio_normal)
            binding.rbLight.setImageResource(R.drawable.bg_radio_selected)
        } else {
            binding.rbDark.setImageResource(R.drawable.bg_radio_normal)
            binding.rbLight.setImageResource(R.drawable.bg_radio_normal)
        }

        binding.switchAuto.isOn = t.equals("auto", true)
    }

    /**
     * While a preview is open, back only hides the overlay, and a second back leaves the screen.
     */
    override fun onBackPressed() {
        if (binding.fmImageView.visibility == View.VISIBLE) {
            binding.fmImageView.visibility = View.GONE
        } else
            super.onBackPressed()
    }

}
