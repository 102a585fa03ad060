/*
 * Launches an activity-result contract through a shared ActivityResultRegistry and delivers one
 * result per launch to the caller's callback. Each launch call registers a launcher, starts it,
 * and unregisters it once the result comes back. Calling the two-argument overload is the same as
 * passing null options.
 */
package com.fenlaza.toncab.utils

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat

class LauncherImpl<I, O>(
    private val registry: ActivityResultRegistry,
    private val contract: ActivityResultContract<I, O>,
) : Launcher<I, O> {

    private var launcher: ActivityResultLauncher<I>? = null

    override fun launch(
        input: I,
        options: ActivityOptionsCompat?,
        callback: ActivityResultCallback<O>,
    ) {
        // Registration happens at launch time, not construction; the key joins the prefix with
        // this instance's hashCode, so repeated launches on one instance reuse the same key.
        launcher =
            registry.register("$REGISTRY_KEY_PREFIX${hashCode()}", contract) {
                callback.onActivityResult(it)
                // Unregistering after the callback releases the registry entry once the single
                // result has arrived.
                onResult()
            }
        launcher!!.launch(input, options)
    }

    private fun onResult() {
        launcher?.unregister()
    }

    override fun launch(input: I, callback: ActivityResultCallback<O>) = launch(input, null, callback)

    companion object {
        private const val REGISTRY_KEY_PREFIX = "com.fenlaza.toncab#activity-result-launcher#"
    }
}
