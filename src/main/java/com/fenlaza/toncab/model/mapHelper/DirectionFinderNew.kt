/*
 * Requests driving directions from an origin to a destination, optionally through waypoints and
 * with live traffic, and reports the shortest returned route to a listener. execute builds the URL
 * through createUrl and sends it with WebService. It then hands the response to parseJSon, which
 * picks a route with findMinDistanceRoute. The index given at construction is passed back with
 * every result, so callers can match responses to their requests.
 */
package com.fenlaza.toncab.model.mapHelper

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.grepixutils.WebService
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class DirectionFinderNew (
        private val context: Context,
        private val listener: DirectionFinderNewListener,
        private val origin: String,
        private val destination: String,
        private val waypoints: String,
        private val traffic: Boolean,
        private val index : Int
)  {

    @Throws(UnsupportedEncodingException::class)
    fun execute() {
        // Start is always signalled. Success follows when the callback fires with isUpdate set and
        // parsing does not throw; a failed request reports a null route.
        listener.onDirectionFinderStart()
        // GET request with a 60 second timeout
        WebService.executeRequestThirdParty(context, 0, HashMap<String, String>(), createUrl(), 60000, "tag", true, false, null) { data, isUpdate, _ ->
            if (isUpdate) {
                try {
                    // A parse exception is only logged, so in that case the listener gets no
                    // result call after the start signal.
                    parseJSon(data.toString())
                } catch (e: Exception) {
                    Log.e(DirectionFinderNew::class.java.simpleName, "onApiResponseListener: " + e.message, e)
                }
            } else {
                listener.onDirectionFinderSuccess(null, index)
            }
        }
    }

    @Throws(UnsupportedEncodingException::class)
    private fun createUrl(): String {
        val utf8 = "utf-8"
        val urlOrigin = URLEncoder.encode(origin, utf8)
        val urlDestination = URLEncoder.encode(destination, utf8)
        val lang = Controller.getInstance().pref.getSelectedLanguage("en")
        val gkey = Controller.getInstance().getConstantsValueForKey("gkey")
        var baseUrl = DIRECTION_URL_API +
                "origin=" + urlOrigin +
                "&destination=" + urlDestination +
                "&key=" + gkey + "&sensor=true&units=metrics&mode=driving&" +
                "alternatives=true&language=" + lang
        // Waypoints are appended only when non-empty, and optimize=true lets the service reorder
        // them.
        if (waypoints != "") {
            baseUrl = "$baseUrl&waypoints=$waypoints&optimize=true"
        }
        if(traffic){
            // departure_time=now asks for durations that take current traffic into account.
            baseUrl = "$baseUrl&departure_time=now"
        }
        return baseUrl
    }

    private fun parseJSon(data: String?) {
        // Null data returns without calling the listener.
        if (data == null) {
            return
        }
        var routes: List<RouteNew> = ArrayList()
        try {
            val directions = Gson().fromJson(data, Directions::class.java)
            if(directions != null && !directions.routes.isNullOrEmpty()){
                routes = directions.routes
            }
        } catch (e: Exception) {
        }
        // Malformed JSON or a response with no routes leaves the list empty, so the listener
        // receives a null route.
        val route = findMinDistanceRoute(routes)
        listener.onDirectionFinderSuccess(route, index)
    }

    companion object {
        private const val DIRECTION_URL_API = "https://maps.googleapis.com/maps/api/directions/json?"

        /**
         * Returns the route with the fewest meters and keeps the earlier one on ties, so distances
         * 5000, 4200, 4200 pick the second. Null or empty input gives null.
         */
        fun findMinDistanceRoute(routes: List<RouteNew>?): RouteNew? {
            if(routes == null || routes.isEmpty()){
                return null
            }
            var rn = routes[0]
            var currentRoute: RouteNew
            var i = 1
            val size = routes.size
            while (i < size) {
                currentRoute = routes[i]
                if (currentRoute.getDistance().getDistanceInMeter() < rn.getDistance().getDistanceInMeter()) {
                    rn = currentRoute
                }
                i++
            }
            return rn
        }
    }
}
