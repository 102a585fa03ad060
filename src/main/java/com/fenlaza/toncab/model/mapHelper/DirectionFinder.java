/*
 * Requests driving directions from the Google Directions web service and hands one route to a
 * listener. A caller builds an instance with an origin, a destination and, optionally, waypoints,
 * a traffic flag and an index, then calls execute. Execute notifies the listener that the lookup
 * started, builds the query URL and issues an asynchronous GET. The response is parsed with Gson
 * into routes, and the one picked by Utils.findMinDistanceRoute is reported, together with the
 * index when one was given. Request or parse failures report null.
 */
package com.fenlaza.toncab.model.mapHelper;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class DirectionFinder {


    private static final String DIRECTION_URL_API = "https://maps.googleapis.com/maps/api/directions/json?";
    private final Context context;
    private final DirectionFinderListener listener;
    private final String origin;
    private final String destination;
    /**
     * Goes into the URL as given, without the UTF-8 encoding applied to origin and destination; an
     * empty string means no waypoints.
     */
    private final String waypoints;
    /**
     * When true, execute appends departure_time=now to the request.
     */
    private final boolean traffic;
    /**
     * A value of -1 sends results to the one-argument onDirectionFinderSuccess; any other value is
     * echoed back through the two-argument overload.
     */
    private final int index;

    public DirectionFinder(Context context, DirectionFinderListener listener, String origin, String destination) {
        this.context = context;
        this.listener = listener;
        this.origin = origin;
        this.destination = destination;
        this.waypoints = "";
        this.traffic = false;
        this.index = -1;
    }

    public DirectionFinder(Context context, DirectionFinderListener listener, String origin, String destination, String waypoints) {
        this.context = context;
        this.listener = listener;
        this.origin = origin;
        this.destination = destination;
        this.waypoints = waypoints;
        this.traffic = false;
        this.index = -1;
    }

    public DirectionFinder(Context context, DirectionFinderListener listener, String origin, String destination, boolean traffic) {
        this.context = context;
        this.listener = listener;
        this.origin = origin;
        this.destination = destination;
        this.waypoints = "";
        this.traffic = traffic;
        this.index = -1;
    }

    public DirectionFinder(Context context, DirectionFinderListener listener, String origin,
                           String destination, String waypoints, boolean traffic, int index) {
        this.context = context;
        this.listener = listener;
        this.origin = origin;
        this.destination = destination;
        this.waypoints = waypoints;
        this.traffic = traffic;
        this.index = index;
    }

    /**
     * onDirectionFinderStart fires before the request, and then one success callback follows. When
     * the request reports no update or parsing throws, that callback is the one-argument form with
     * null, even if an index was set. The UnsupportedEncodingException comes from encoding in
     * createUrl.
     */
    public void execute() throws UnsupportedEncodingException {
        listener.onDirectionFinderStart();
        String url = createUrl();
        if (traffic) {
            url = url + "&departure_time=now";
        }

        // Only isUpdate decides between parsing and a null result; the error argument is not read.
        WebService.executeRequestThirdParty(context, Request.Method.GET, new HashMap<>(), url, 10000, "tag", true, false, null, (data, isUpdate, error) -> {
            if (isUpdate) {
                try {
                    parseJSon1(data.toString());
                } catch (Exception e) {
                    Log.e(DirectionFinder.class.getSimpleName(), "onApiResponseListener: " + e.getMessage(), e);
                    listener.onDirectionFinderSuccess(null);
                }
            } else {
                listener.onDirectionFinderSuccess(null);
            }
        });
    }

    /**
     * Language comes from preferences, defaulting to en, and the API key from the Controller
     * constants under gkey. Both URL shapes share every parameter except waypoints and
     * optimize=true.
     */
    private String createUrl() throws UnsupportedEncodingException {

        String urlOrigin = URLEncoder.encode(origin, "utf-8");

        String urlDestination = URLEncoder.encode(destination, "utf-8");

        String language = Controller.getInstance().pref.getSelectedLanguage("en");

        String gkey = Controller.getInstance().getConstantsValueForKey("gkey");

        if (waypoints.isEmpty()) {
            return DIRECTION_URL_API + "origin=" + urlOrigin + "&destination=" + urlDestination +
                    "&key=" + gkey + "&sensor=true&units=metrics&mode=driving&alternatives=true" +
                    "&language=" + language;
        } else {
            return DIRECTION_URL_API + "origin=" + urlOrigin + "&destination=" + urlDestination + "&waypoints=" + waypoints +
                    "&optimize=true&key=" + gkey +
                    "&sensor=true&units=metrics&mode=driving&alternatives=true" +
                    "&language=" + language;
        }
    }

    /**
     * Parses like the index -1 branch of parseJSon1, but null data returns without notifying the
     * listener.
     */
    private void parseJSon(String data) throws JSONException {

        if (data == null) return;

        List<RouteNew> routes = new ArrayList<>();
        Directions directions = new Gson().fromJson(data, Directions.class);
        // When the response has no routes, an empty list rather than null is handed on, leaving
        // the outcome to findMinDistanceRoute.
        if (directions != null && directions.getRoutes() != null && !directions.getRoutes().isEmpty()) {
            routes = directions.getRoutes();
        }

        listener.onDirectionFinderSuccess(Utils.findMinDistanceRoute(routes));
    }

    /**
     * Null data still produces a null callback, so the listener always hears back. The two
     * branches parse identically and differ only in which listener overload receives the result.
     */
    private void parseJSon1(String data) {

        if (data == null) {
            listener.onDirectionFinderSuccess(null);
            return;
        }

        if (index == -1) {
            List<RouteNew> routes = new ArrayList<>();
            Directions directions = new Gson().fromJson(data, Directions.class);
            if (directions != null && directions.getRoutes() != null && !directions.getRoutes().isEmpty()) {
                routes = directions.getRoutes();
            }

            listener.onDirectionFinderSuccess(Utils.findMinDistanceRoute(routes));
        } else {
            List<RouteNew> routes = new ArrayList<>();
            Directions directions = new Gson().fromJson(data, Directions.class);
            if (directions != null && directions.getRoutes() != null && !directions.getRoutes().isEmpty()) {
                routes = directions.getRoutes();
            }

            listener.onDirectionFinderSuccess(Utils.findMinDistanceRoute(routes), index);
        }

    }

    /**
     * Decodes the standard encoded polyline format. Each coordinate is a signed delta stored in
     * 5-bit chunks, and the deltas add up into lat and lng.
     */
    private List<LatLng> decodePolyLine(final String poly) {
        int len = poly.length();
        // Character cursor into poly; it shadows the field index inside this method.
        int index = 0;
        List<LatLng> decoded = new ArrayList<>();
        int lat = 0;
        int lng = 0;

        while (index < len) {
            int b;
            int shift = 0;
            int result = 0;
            do {
                // Subtracting 63 undoes the printable-character offset. The low five bits carry
                // data, and a value of 0x20 or more means another chunk follows.
                b = poly.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // The low bit marks a negative value. For example, result 2 decodes to 1 and result 1
            // decodes to ~0, that is -1.
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dlat;

            shift = 0;
            result = 0;
            do {
                b = poly.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            // Values are stored in units of 1e-5 degrees, so an accumulated lat of 3850000 becomes
            // 38.5.
            decoded.add(new LatLng(lat / 100000d, lng / 100000d));
        }
        return decoded;
    }

}
