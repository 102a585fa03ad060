/*
 * Holds a Facebook profile reply: id, name parts, email and a picture nested as Picture then Data
 * with size and URL. Every field starts null, so readers must handle missing values.
 */
package com.fenlaza.toncab.modules.newAuthModule.viewModelRepository

class FacebookResponse {
    val id: String? = null
    val name: String? = null
    val first_name: String? = null
    val middle_name: String? = null
    val last_name: String? = null
    val email: String? = null
    val short_name: String? = null
    val picture: Picture? = null

    inner class Picture {
        val data: Data? = null

        inner class Data {
            val height: Int? = null
            val width: Int? = null
            val url: String? = null
        }
    }
}
