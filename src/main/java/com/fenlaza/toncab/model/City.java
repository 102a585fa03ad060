package com.fenlaza.toncab.model;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the "City" list of commonapi/getallinone. city_geo_fence is a JSON string of
 * polygons, each a list of {"lat", "lng"} points (see parseGeoFenceCordsList).
 */
public class City extends BaseModel {
    private String city_id;
    private String city_name;
    private String city_tax;
    private String city_comm;
    private String city_cur;
    private String pg_cur;
    private String city_dist_unit;
    private String city_pay_options;
    private String min_online_pay_amt;
    private String country_code;
    private String city_geo_fence;
    private transient List<ArrayList<LatLng>> geoFence;

    /**
     * Takes the JSON array as stored; null or invalid JSON gives an empty list.
     */
    public static List<City> parseCities(String response) {
        return parseModelList(response, City.class);
    }

    /**
     * Reads [[{"lat":..,"lng":..}, ...], ...]; a single polygon [{"lat":..,"lng":..}, ...] is
     * taken as a list of one. Invalid JSON gives the polygons read so far.
     */
    public static ArrayList<ArrayList<LatLng>> parseGeoFenceCordsList(String json) {
        ArrayList<ArrayList<LatLng>> polygons = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            if (array.length() > 0 && array.get(0) instanceof JSONObject) {
                array = new JSONArray().put(array);
            }
            for (int i = 0; i < array.length(); i++) {
                JSONArray points = array.getJSONArray(i);
                ArrayList<LatLng> polygon = new ArrayList<>();
                for (int j = 0; j < points.length(); j++) {
                    JSONObject point = points.getJSONObject(j);
                    polygon.add(new LatLng(point.getDouble("lat"), point.getDouble("lng")));
                }
                polygons.add(polygon);
            }
        } catch (Exception e) {
            Log.d("City", "parseGeoFenceCordsList: " + e.getMessage());
        }
        return polygons;
    }

    /**
     * Ray casting: true when the point lies inside the polygon (fewer than 3 points never match).
     */
    public static boolean isPoint(LatLng point, ArrayList<LatLng> polygon) {
        boolean inside = false;
        if (point == null || polygon == null || polygon.size() < 3) {
            return false;
        }
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            LatLng a = polygon.get(i), b = polygon.get(j);
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    /**
     * True when the point is inside any polygon of the city; a city without a geofence gives false.
     */
    public boolean isPoint(LatLng point) {
        for (ArrayList<LatLng> polygon : getGeoFenceCordsMultiPolygon()) {
            if (isPoint(point, polygon)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parsed once; empty when the city has no geofence.
     */
    public List<ArrayList<LatLng>> getGeoFenceCordsMultiPolygon() {
        if (geoFence == null) {
            geoFence = city_geo_fence == null || city_geo_fence.trim().isEmpty() ? new ArrayList<>() : parseGeoFenceCordsList(city_geo_fence);
        }
        return geoFence;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCityId() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCity_tax() {
        return city_tax;
    }

    public String getCity_comm() {
        return city_comm;
    }

    public String getCity_cur() {
        return city_cur;
    }

    public String getPg_cur() {
        return pg_cur;
    }

    public String getCity_dist_unit() {
        return city_dist_unit;
    }

    /**
     * Never null: "" when the city lists no payment options.
     */
    public String getCity_pay_options() {
        return city_pay_options == null ? "" : city_pay_options;
    }

    public String getMin_online_pay_amt() {
        return min_online_pay_amt;
    }

    public String getCountry_code() {
        return country_code;
    }
}
