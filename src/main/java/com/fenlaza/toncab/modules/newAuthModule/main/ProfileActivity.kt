/*
 * Shows the profile screen by placing ProfileFragment into the container of the layout inflated
 * through ActivityProfileBinding.
 */
package com.fenlaza.toncab.modules.newAuthModule.main

import android.os.Bundle
import com.fenlaza.toncab.R
import com.fenlaza.toncab.databinding.ActivityProfileBinding
import com.fenlaza.toncab.modules.newAuthModule.ui.ProfileFragment

class ProfileActivity : BaseNavigationActivity() {
    private val tagStr = ProfileActivity::class.simpleName!!
    private lateinit var binding : ActivityProfileBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After recreation the fragment manager restores the fragment itself, so it is added only
        // on first creation to avoid a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ProfileFragment.newInstance())
                .commit()
        }

    }
}
