// Stand-in for the app's backend side: the outside web APIs the app calls (Google maps from the seeded places; payment gateways that never take a payment; images).
package com.fenlaza.toncab.stub;

import static com.fenlaza.toncab.stub.Store.*;

import com.fenlaza.toncab.stub.BackendServer.Raw;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class Gateways {
    /** Assumed city driving speed for durations, km/h. */
    private static final double SPEED = 30;

    static Raw handle(Store s, String method, String path, JsonObject p, String body) {
        if (path.endsWith("/maps/api/directions/json")) return json(200, directions(s, p));
        if (path.endsWith("/maps/api/place/autocomplete/json")) return json(200, autocomplete(s, p));
        if (path.endsWith("/maps/api/geocode/json")) return json(200, geocode(s, p));
        if (path.startsWith("/originals/")) {
            byte[] image = s.images.get(path.substring("/originals/".length()));
            return image == null ? json(404, error("Not found")) : new Raw(200, "image/jpeg", image);
        }
        // Stripe
        if (path.equals("/v1/payment_intents") || path.equals("/v1/payment_methods") && method.equals("POST")) {
            if (path.equals("/v1/payment_intents")) s.paymentIntents.add(p);
            JsonObject e = new JsonObject(), err = new JsonObject();
            err.addProperty("type", "card_error");
            err.addProperty("code", "card_declined");
            err.addProperty("decline_code", "generic_decline");
            err.addProperty("message", "Your card was declined.");
            e.add("error", err);
            return json(402, e);
        }
        if (path.startsWith("/v1/accounts/")) {
            // Whatever the id, the account reports details_submitted and charges_enabled as false,
            // so it never looks ready to take charges.
            JsonObject a = new JsonObject();
            a.addProperty("id", path.substring("/v1/accounts/".length()));
            a.addProperty("object", "account");
            a.addProperty("details_submitted", false);
            a.addProperty("charges_enabled", false);
            return json(200, a);
        }
        if (path.startsWith("/v1/payment_methods")) {
            if (path.endsWith("/detach")) {
                String id = path.substring("/v1/payment_methods/".length(), path.length() - "/detach".length());
                JsonObject card = find(s.cards, "id", id);
                if (card == null) return json(404, error("No such payment method"));
                s.cards.remove(card);
                return json(200, card);
            }
            JsonObject list = new JsonObject();
            list.addProperty("object", "list");
            // Only cards whose customer equals the request's customer are listed, and the list has
            // no has_more or url fields, which Stripe's lists carry.
            list.add("data", array(all(s.cards, c -> Store.s(c, "customer").equals(Store.s(p, "customer")))));
            return json(200, list);
        }
        // FlexPay (payment request and status check)
        if (path.contains("/api/rest/v1/paymentService") || path.contains("/api/rest/v1/check/")) {
            JsonObject r = new JsonObject();
            r.addProperty("code", "1");
            r.addProperty("message", "Transaction declined");
            r.add("orderNumber", null);
            return json(200, r);
        }
        // ABA PayWay
        if (path.endsWith("/purchase")) {
            JsonObject r = new JsonObject(), st = new JsonObject();
            st.addProperty("code", "1");
            st.addProperty("message", "Payment declined");
            r.add("status", st);
            r.addProperty("description", "Payment declined");
            return json(200, r);
        }
        if (path.endsWith("/check-transaction")) {
            JsonObject r = new JsonObject();
            r.addProperty("status", 3);
            r.addProperty("description", "Payment declined");
            return json(200, r);
        }
        // CinetPay checkout: no payment is opened
        if (path.startsWith("/v2/payment")) {
            JsonObject r = new JsonObject();
            r.addProperty("code", "600");
            r.addProperty("message", "PAYMENT_FAILED");
            r.addProperty("description", "Payment declined");
            r.add("data", null);
            return json(200, r);
        }
        // uTrust
        if (path.startsWith("/api/stores/orders")) return json(422, error("Order declined"));
        return json(404, error("Not found"));
    }

    private static Raw json(int status, JsonObject o) {
        return new Raw(status, o.toString());
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }

    // ---- Google ----

    /** "lat,lng", or a place named in the seeded list. */
    private static double[] point(Store s, String text) {
        String t = text.replace("via:", "").trim();
        String[] parts = t.split(",");
        try {
            if (parts.length == 2) return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException ignored) {
        }
        for (JsonObject pl : all(s.places, x -> true)) {
            if (Store.s(pl, "name").equalsIgnoreCase(t) || Store.s(pl, "address").equalsIgnoreCase(t) || Store.s(pl, "place_id").equals(t)) {
                return new double[]{d(pl, "lat"), d(pl, "lng")};
            }
        }
        return null;
    }

    /** One route through origin, waypoints and destination: straight legs, their lengths, and the encoded line. */
    private static JsonObject directions(Store s, JsonObject p) {
        List<double[]> points = new ArrayList<>();
        points.add(point(s, Store.s(p, "origin")));
        // An optimize: entry is dropped without reordering the waypoints, where Google would
        // reorder them and return waypoint_order; geocoded_waypoints below also stays empty
        // instead of holding one entry per point.
        for (String w : Store.s(p, "waypoints").split("\\|")) if (!w.isEmpty() && !w.startsWith("optimize")) points.add(point(s, w));
        points.add(point(s, Store.s(p, "destination")));
        JsonObject r = new JsonObject();
        r.add("geocoded_waypoints", new JsonArray());
        JsonArray routes = new JsonArray();
        if (points.contains(null)) {
            r.add("routes", routes);
            r.addProperty("status", "NOT_FOUND");
            return r;
        }
        JsonArray legs = new JsonArray();
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (int i = 0; i < points.size(); i++) {
            double[] a = points.get(i);
            minLat = Math.min(minLat, a[0]);
            maxLat = Math.max(maxLat, a[0]);
            minLng = Math.min(minLng, a[1]);
            maxLng = Math.max(maxLng, a[1]);
            if (i == 0) continue;
            double[] b = points.get(i - 1);
            // Google follows roads and traffic; here each leg is straight from the previous point
            // and timed at SPEED. For example, a 6 km leg gives round(6 / 30 * 3600) = 720 s,
            // shown as "12 mins" and "6.0 km".
            double km = km(b[0], b[1], a[0], a[1]);
            int seconds = (int) Math.round(km / SPEED * 3600);
            JsonObject leg = new JsonObject();
            leg.add("distance", textValue(String.format(Locale.ENGLISH, "%.1f km", km), (int) Math.round(km * 1000)));
            leg.add("duration", textValue(Math.max(1, Math.round(seconds / 60.0)) + " mins", seconds));
            leg.add("start_location", latLng(b));
            leg.add("end_location", latLng(a));
            legs.add(leg);
        }
        JsonObject route = new JsonObject(), bounds = new JsonObject(), line = new JsonObject();
        bounds.add("northeast", latLng(new double[]{maxLat, maxLng}));
        bounds.add("southwest", latLng(new double[]{minLat, minLng}));
        route.add("bounds", bounds);
        route.add("legs", legs);
        line.addProperty("points", encode(points));
        route.add("overview_polyline", line);
        route.addProperty("summary", "Direct");
        routes.add(route);
        r.add("routes", routes);
        r.addProperty("status", "OK");
        return r;
    }

    /** Places whose name or address holds the input, nearest to location first. */
    private static JsonObject autocomplete(Store s, JsonObject p) {
        String input = Store.s(p, "input").trim().toLowerCase(Locale.ROOT);
        double[] near = Store.s(p, "location").isEmpty() ? null : point(s, Store.s(p, "location"));
        // Only seeded places whose name or address contains the input match, and an empty input
        // matches none; ranking is by distance from location alone, and other request filters are
        // ignored.
        List<JsonObject> list = all(s.places, pl -> !input.isEmpty() && (Store.s(pl, "name") + " " + Store.s(pl, "address")).toLowerCase(Locale.ROOT).contains(input));
        if (near != null) list.sort(Comparator.comparingDouble(pl -> km(near[0], near[1], d(pl, "lat"), d(pl, "lng"))));
        JsonArray predictions = new JsonArray();
        for (JsonObject pl : list) {
            JsonObject o = new JsonObject(), f = new JsonObject();
            o.addProperty("description", Store.s(pl, "name") + ", " + Store.s(pl, "address"));
            o.addProperty("place_id", Store.s(pl, "place_id"));
            f.addProperty("main_text", Store.s(pl, "name"));
            f.addProperty("secondary_text", Store.s(pl, "address"));
            o.add("structured_formatting", f);
            predictions.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("predictions", predictions);
        r.addProperty("status", list.isEmpty() ? "ZERO_RESULTS" : "OK");
        return r;
    }

    /** By place_id, by address, or the nearest place to latlng (within 5 km). */
    private static JsonObject geocode(Store s, JsonObject p) {
        JsonObject found = null;
        if (!Store.s(p, "place_id").isEmpty()) {
            found = find(s.places, "place_id", Store.s(p, "place_id"));
        } else if (!Store.s(p, "latlng").isEmpty()) {
            double[] at = point(s, Store.s(p, "latlng"));
            // Google returns several results of varying precision; here at most one place is
            // returned, the nearest one closer than 5 km. A latlng that does not parse finds
            // nothing.
            double best = 5;
            for (JsonObject pl : all(s.places, x -> true)) {
                double km = at == null ? best : km(at[0], at[1], d(pl, "lat"), d(pl, "lng"));
                if (km < best) {
                    best = km;
                    found = pl;
                }
            }
        } else {
            double[] at = point(s, Store.s(p, "address"));
            // The address must resolve to a seeded place's exact coordinates; any other text gives
            // ZERO_RESULTS, where Google would geocode it.
            for (JsonObject pl : all(s.places, x -> true)) if (at != null && d(pl, "lat") == at[0] && d(pl, "lng") == at[1]) found = pl;
        }
        JsonObject r = new JsonObject();
        JsonArray results = new JsonArray();
        if (found != null) {
            JsonObject res = new JsonObject(), geometry = new JsonObject();
            JsonArray parts = new JsonArray();
            parts.add(component(Store.s(found, "name"), "point_of_interest"));
            parts.add(component(Store.s(found, "locality"), "locality"));
            parts.add(component(Store.s(found, "country"), "country"));
            res.add("address_components", parts);
            res.addProperty("formatted_address", Store.s(found, "name") + ", " + Store.s(found, "address"));
            geometry.add("location", latLng(new double[]{d(found, "lat"), d(found, "lng")}));
            res.add("geometry", geometry);
            res.addProperty("place_id", Store.s(found, "place_id"));
            JsonArray types = new JsonArray();
            types.add("point_of_interest");
            res.add("types", types);
            results.add(res);
        }
        r.add("results", results);
        r.addProperty("status", found == null ? "ZERO_RESULTS" : "OK");
        return r;
    }

    private static JsonObject component(String name, String type) {
        JsonObject c = new JsonObject();
        c.addProperty("long_name", name);
        c.addProperty("short_name", name);
        JsonArray types = new JsonArray();
        types.add(type);
        types.add("political");
        c.add("types", types);
        return c;
    }

    private static JsonObject textValue(String text, int value) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("value", value);
        return o;
    }

    private static JsonObject latLng(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p[0]);
        o.addProperty("lng", p[1]);
        return o;
    }

    /** Google's encoded polyline (1e5 precision, zig-zag deltas in 5-bit chunks). */
    private static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long delta : new long[]{lat - lastLat, lng - lastLng}) {
                long v = delta < 0 ? ~(delta << 1) : delta << 1;
                while (v >= 0x20) {
                    out.append((char) ((0x20 | (v & 0x1f)) + 63));
                    v >>= 5;
                }
                out.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }
}
