/*
 * Returns two strings from native functions in the loaded toncab library.
 */
package com.fenlaza.toncab.utils

class SecretKeyManager {
    external fun predefinedSecretKey(): String
    external fun predefinedIVKey(): String

    companion object {
        init {
            System.loadLibrary("toncab")
        }
    }
}
