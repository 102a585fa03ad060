/*
 * Routes the app's receivers and sends through one stored application context. initialize must run
 * first, because every member except the two system-wide helpers reads appContext, which is
 * lateinit and throws until set. registerReceiver adds the receiver to LocalBroadcastManager and
 * also to the context as not exported, and unregisterReceiver removes it from both. sendBroadcast
 * reaches the local path only.
 */
package com.fenlaza.toncab.grepixutils

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** The app's broadcasts: in-app receivers hear local and app-wide sends alike (the push service uses both). */
object CentralisedBroadcastManager {
    private lateinit var appContext: Context

    fun initialize(context: Context) {
        // The application context is kept rather than the caller's, so no Activity is held by this
        // object.
        appContext = context.applicationContext
    }

    fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        LocalBroadcastManager.getInstance(appContext).registerReceiver(receiver, filter)
        registerReceiverSystemWide(appContext, receiver, filter, false)
    }

    fun unregisterReceiver(receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(appContext).unregisterReceiver(receiver)
        unregisterReceiverSystemWide(appContext, receiver)
    }

    fun sendBroadcast(intent: Intent) {
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent)
    }

    /** [exported]: other apps may send to it (API 33+ flag). */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun registerReceiverSystemWide(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, exported: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, if (exported) Context.RECEIVER_EXPORTED else Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    fun unregisterReceiverSystemWide(context: Context, receiver: BroadcastReceiver) {
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Catching it lets unregisterReceiver run twice for the same receiver without
        // failing.
        try {
            context.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            // not registered (already removed)
        }
    }
}
