/*
 * Pairs display text with a duration in seconds and exposes it in seconds or in minutes.
 */
package com.fenlaza.toncab.model.mapHelper

import java.io.Serializable

class Duration(
    val text: String,
    val value: Int
):Serializable {
    val durationSeconds : Int
        get() {
            return value
        }
    // Rounds the seconds up to whole minutes
    val durationMinutes : Int
        get() {
            val s: Double = value.toDouble() / 60
            // 61 seconds gives 2 minutes, and 120 gives exactly 2.
            return (if (s.toInt() < s) s.toInt() +1 else s).toInt()
        }
}
