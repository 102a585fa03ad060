/*
 * Builds a settings screen where the user picks one of three home-screen category layouts and
 * toggles three app features, storing each choice in the preferences held by the shared
 * Controller. onCreate inflates the view binding, gets the Controller, fills in localized labels,
 * paints the current layout selection and binds the feature switches, then wires the click
 * handlers. Each layout click goes through an enable method that writes the new type and then
 * calls setLayoutStyles to repaint from preferences. Tapping a preview thumbnail shows a full-size
 * image overlay, which the close button or the back key hides again.
 */
package com.fenlaza.toncab.modules.appSettingsModule

import android.os.Bundle
import android.view.View

import com.fenlaza.toncab.R
import com.fenlaza.toncab.activities.BaseCompatActivity
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.databinding.ActivityAppAppearanceBinding
import com.fenlaza.toncab.utils.Localizer

class AppAppearanceActivity : BaseCompatActivity() {

    private lateinit var binding: ActivityAppAppearanceBinding
    private lateinit var controller : Controller

    private val tagStr = AppAppearanceActivity::class.simpleName!!

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAppAppearanceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must be assigned before setLayoutStyles and setAppFeatures run, since both read
        // controller.pref; calling them earlier would throw an uninitialized lateinit property
        // exception.
        controller = Controller.getInstance()

        setLocalizedText()
        setLayoutStyles()
        setAppFeatures()

        binding.run {
            recancel.setOnClickListener{
                onBackPressedDispatcher.onBackPressed()
            }

            // The row container and its radio image share one handler, so a tap on either selects
            // the same layout.
            layoutVertical.setOnClickListener{
                enableVerticalLayout()
            }
            rbVertical.setOnClickListener{
                enableVerticalLayout()
            }

            layoutHorizontal.setOnClickListener{
                enableHorizontalLayout()
            }
            rbHorizontal.setOnClickListener{
                enableHorizontalLayout()
            }

            rbGrid.setOnClickListener{
                enableGridLayout()
            }

            layoutGrid.setOnClickListener {
                enableGridLayout()
            }

            // Each thumbnail loads its matching drawable into the shared full-size image view and
            // reveals the overlay; the three handlers differ only in the image.
            ivFullHorizontal.setOnClickListener{
                ivFullImage.setImageResource(R.drawable.home_screen_horizontal)
                fmImageView.visibility= View.VISIBLE
            }

            ivFullVertical.setOnClickListener {
                ivFullImage.setImageResource(R.drawable.home_screen_vertical)
                fmImageView.visibility= View.VISIBLE
            }
            ivFullGrid.setOnClickListener {
                ivFullImage.setImageResource(R.drawable.home_screen_grid)
                fmImageView.visibility= View.VISIBLE
            }
            ivCloseImage.setOnClickListener{fmImageView.visibility= View.GONE}
        }
    }

    // Category layout types: 0 = horizontal, 1 = vertical, 2 = grid
    private fun enableVerticalLayout(){
        // Writes and repaints only when the stored type differs, so tapping the option that is
        // already selected does nothing.
        if(controller.pref.getCategoryLayoutType() != 1 ){
            controller.pref.setCategoryLayoutType(1)
            setLayoutStyles()
        }
    }

    private fun enableHorizontalLayout(){
        val verticalLayoutStyle = controller.pref.getCategoryLayoutType()
        if( verticalLayoutStyle != 0){
            controller.pref.setCategoryLayoutType(0)
            setLayoutStyles()
        }
    }

    private fun enableGridLayout(){
        if(controller.pref.getCategoryLayoutType() != 2){
            controller.pref.setCategoryLayoutType(2)
            setLayoutStyles()
        }
    }

    private fun setAppFeatures(){
        // Switch states are restored from preferences before any listener is attached, so setting
        // the initial state cannot write a value back.
        binding.switchDaily.setOn(controller.pref.isFeatureEnabled("app_ed"))
        binding.switchRental.setOn(controller.pref.isFeatureEnabled("app_er"))
        binding.switchOutstation.setOn(controller.pref.isFeatureEnabled("app_eos"))

        // Each toggle writes straight to preferences under the same key it was read from, with no
        // separate save step.
        binding.switchDaily.setOnToggledListener{_,cState -> controller.pref.setFeatureEnabled("app_ed",cState)}
        binding.switchRental.setOnToggledListener{_,cState -> controller.pref.setFeatureEnabled("app_er",cState)}
        binding.switchOutstation.setOnToggledListener{_,cState -> controller.pref.setFeatureEnabled("app_eos",cState)}

    }

    private fun setLocalizedText(){
        binding.tvHorizontal.text = Localizer.getLocalizerString("k_3_s4_hrzntl")
        binding.tvVertical.text = Localizer.getLocalizerString("k_3_s4_vrtcl")
        binding.tvAppFeatures.text = Localizer.getLocalizerString("k_s40_app_feature")
        binding.tvAppHomeStyle.text = Localizer.getLocalizerString("k_s40_hm_scr_style")
        binding.title.text = Localizer.getLocalizerString("k_s40_appearance")
        binding.tvDaily.text = Localizer.getLocalizerString("k_10_s40_booking")
        binding.tvRental.text = Localizer.getLocalizerString("k_9_s40_rental")
        binding.tvOutstation.text = Localizer.getLocalizerString("k_9_s40_outstation")
    }

    private fun setLayoutStyles(){
        val verticalLayoutStyle = controller.pref.getCategoryLayoutType()
        // Any stored value other than 1 or 2 falls to else and marks the horizontal radio. The
        // card backgrounds below need an exact match, so a stored 5 marks the horizontal radio but
        // gives no card the theme stroke.
        when(verticalLayoutStyle){

            1 -> {
                binding.rbVertical.setImageResource(R.drawable.bg_radio_selected)
                binding.rbHorizontal.setImageResource(R.drawable.bg_radio_normal)
                binding.rbGrid.setImageResource(R.drawable.bg_radio_normal)}
            2 -> {
                binding.rbGrid.setImageResource(R.drawable.bg_radio_selected)
                binding.rbHorizontal.setImageResource(R.drawable.bg_radio_normal)
                binding.rbVertical.setImageResource(R.drawable.bg_radio_normal)
            }
            else -> {
                binding.rbHorizontal.setImageResource(R.drawable.bg_radio_selected)
                binding.rbVertical.setImageResource(R.drawable.bg_radio_normal)
                binding.rbGrid.setImageResource(R.drawable.bg_radio_normal)
                }
        }

        // For types 0, 1 or 2, exactly one card gets the theme-coloured stroke and the other two
        // stay grey.
        binding.layoutVertical.setBackgroundResource(
            if (verticalLayoutStyle == 1) {R.drawable.rounded_corner_white_stroke_theme}
            else {R.drawable.rounded_corner_white_stroke_grey})

        binding.layoutHorizontal.setBackgroundResource(
            if (verticalLayoutStyle == 0) {R.drawable.rounded_corner_white_stroke_theme}
            else {R.drawable.rounded_corner_white_stroke_grey})

        binding.layoutGrid.setBackgroundResource(
            if (verticalLayoutStyle == 2){R.drawable.rounded_corner_white_stroke_theme } else {R.drawable.rounded_corner_white_stroke_grey})

    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first closes an open preview overlay and leaves the screen only when no overlay is
        // shown.
        if(binding.fmImageView.visibility == View.VISIBLE){
            binding.fmImageView.visibility = View.GONE
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
