// Stand-in for the app's backend: categories, fare estimates, promos, nearby drivers, trips, series, deliveries, pushes.
package com.fenlaza.toncab.stub;

import static com.fenlaza.toncab.stub.Store.*;

import com.fenlaza.toncab.stub.BackendServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

class TripApi {
    /** Request fields that are not trip data. */
    private static final Set<String> NOT_TRIP = new HashSet<>(Arrays.asList("api_key", "e", "is_return_details", "trips", "polyline"));
    private static final Set<String> BUSY = new HashSet<>(Arrays.asList("accept", "arrive", "begin"));

    static JsonElement handle(Store s, String name, JsonObject p) {
        switch (name) {
            case "categoryapi/getcategories": {
                List<JsonObject> list = all(s.categories, c -> Store.s(p, "city_id").isEmpty() || Store.s(c, "city_id").equals(Store.s(p, "city_id")));
                list.sort(Comparator.comparingDouble(c -> d(c, "sort_order")));
                return array(list);
            }
            case "tripapi/estimatetripfare":
            case "tripapi/estimateoutstationtripfare": {
                JsonObject city = city(s, p);
                boolean outstation = name.contains("outstation");
                JsonObject promo = promo(s, p, city, null);
                JsonObject r = new JsonObject();
                for (JsonObject c : all(s.categories, c -> Store.s(c, "city_id").equals(Store.s(city, "city_id")))) {
                    if (outstation && !c.has("outstation")) continue;
                    double fare = outstation ? outstationFare(c.getAsJsonObject("outstation"), p) : distanceFare(c, p);
                    boolean shared = !outstation && Store.s(p, "is_share").equals("1") && Store.s(c, "is_share").equals("1");
                    JsonObject est = estimate(s, city, c, fare, shared ? shareDiscount(c) : 0, promo);
                    if (outstation) est.add("outstation_category", c.getAsJsonObject("outstation"));
                    r.add(Store.s(c, "category_id"), est);
                }
                return r;
            }
            case "tripapi/estimatepackagetripfare": {
                JsonObject city = city(s, p);
                JsonObject promo = promo(s, p, city, null);
                JsonArray out = new JsonArray();
                for (JsonObject pkg : all(s.packages, x -> Store.s(x, "city_id").equals(Store.s(city, "city_id")))) {
                    JsonObject o = pkg.deepCopy();
                    JsonArray cats = new JsonArray();
                    for (JsonElement e : pkg.getAsJsonArray("Category")) {
                        JsonObject pc = e.getAsJsonObject(), c = s.category(Store.s(pc, "category_id")).deepCopy();
                        c.addProperty("pkg_cat_id", Store.s(pc, "pkg_cat_id"));
                        c.addProperty("pkg_price", Store.s(pc, "price"));
                        JsonObject est = estimate(s, city, c, d(pc, "price"), 0, promo);
                        JsonObject pkgCategory = pc.deepCopy();
                        pkgCategory.addProperty("name", Store.s(pkg, "name"));
                        est.add("pkg_category", pkgCategory);
                        c.add("est", est);
                        c.remove("outstation");
                        cats.add(c);
                    }
                    o.add("Category", cats);
                    out.add(o);
                }
                return out;
            }
            case "promoapi/validatepromos": {
                JsonObject promo = promo(s, p, city(s, p), Store.s(p, "category_id"));
                JsonObject r = new JsonObject();
                r.addProperty("promo_id", Store.s(promo, "promo_id"));
                r.addProperty("promo_code", Store.s(promo, "promo_code"));
                r.addProperty("promo_value", money(discount(promo, d(p, "amount"))));
                return r;
            }
            case "driverapi/getnearbydriverlistsver1":
                return nearby(s, p);
            case "tripapi/save":
                return s.tripOut(newTrip(s, p, UserApi.owner(s, p)));
            case "recurringapi/addrecurringtrip":
                return addSeries(s, p);
            case "deliveryapi/addmultipledelivery":
                return addDeliveries(s, p);
            case "imageapi/addimage": {
                JsonObject t = trip(s, p);
                if (!t.has("Image")) t.add("Image", new JsonArray());
                String path = "delivery/" + Store.s(t, "trip_id") + "_" + t.getAsJsonArray("Image").size() + "." + (Store.s(p, "image_type").isEmpty() ? "jpg" : Store.s(p, "image_type"));
                s.images.put(path, Base64.getMimeDecoder().decode(Store.s(p, "image")));
                JsonObject img = new JsonObject();
                img.addProperty("img_path", path);
                t.getAsJsonArray("Image").add(img);
                return img;
            }
            case "tripapi/updatetrip":
                return s.tripOut(update(s, trip(s, p), p));
            case "recurringapi/updaterecurringtrip": {
                List<JsonObject> series = all(s.trips, t -> Store.s(t, "recurring_trip_id").equals(Store.s(p, "recurring_trip_id"))
                        && (Store.s(t, "trip_status").equals("request") || Store.s(t, "trip_status").equals("assigned")));
                if (series.isEmpty()) return handle(s, "tripapi/updatetrip", p);
                JsonObject first = null;
                for (JsonObject t : series) {
                    JsonObject u = update(s, t, p);
                    if (first == null) first = u;
                }
                return s.tripOut(first);
            }
            case "tripapi/gettrips":
            case "tripapi/getusertrips":
            case "tripapi/getpendingtrips":
                return listTrips(s, p, name.endsWith("pendingtrips"));
            case "mtripapi/getmtrips": {
                JsonObject m = find(s.mtrips, "m_trip_id", Store.s(p, "m_trip_id"));
                return m == null ? new JsonArray() : mtripOut(s, m);
            }
            case "tripapi/sendnotificationontripsave":
            case "push2/driver-android-ios-push-notification": {
                JsonObject push = p.deepCopy();
                push.remove("api_key");
                push.addProperty("path", name);
                push.addProperty("created", now());
                s.pushes.add(push);
                return new JsonPrimitive(true);
            }
            case "tripdataapi/addupdatedata": {
                JsonObject t = trip(s, p), data = find(s.tripData, "trip_id", Store.s(t, "trip_id"));
                if (data == null) {
                    data = new JsonObject();
                    data.addProperty("trip_id", Store.s(t, "trip_id"));
                    s.tripData.add(data);
                }
                for (String k : new String[]{"req_route_data", "route_data"}) if (p.has(k)) data.addProperty(k, Store.s(p, k));
                data.addProperty("modified", now());
                return data;
            }
            case "tripdataapi/gettripdata": {
                JsonObject t = trip(s, p), data = find(s.tripData, "trip_id", Store.s(t, "trip_id"));
                JsonObject o = data == null ? new JsonObject() : data.deepCopy();
                o.addProperty("trip_id", Store.s(t, "trip_id"));
                if (!o.has("route_data")) {
                    // no driver recorded a route: the planned points, pickup to drop
                    JsonArray route = new JsonArray();
                    for (String end : new String[]{"pick", "drop"}) {
                        JsonObject pt = new JsonObject();
                        pt.addProperty("lat", d(t, "trip_scheduled_" + end + "_lat"));
                        pt.addProperty("lng", d(t, "trip_scheduled_" + end + "_lng"));
                        route.add(pt);
                    }
                    o.addProperty("route_data", route.toString());
                }
                JsonArray a = new JsonArray();
                a.add(o);
                return a;
            }
            default:
                return null;
        }
    }

    static JsonObject trip(Store s, JsonObject p) {
        JsonObject t = s.trip(Store.s(p, "trip_id"));
        if (t == null) throw new ApiError(400, "Trip not found");
        return t;
    }

    private static JsonObject city(Store s, JsonObject p) {
        JsonObject c = s.city(Store.s(p, "city_id"));
        if (c == null) throw new ApiError(400, "Service not available in this city");
        return c;
    }

    // ---- fares ----

    /** Base fare (covering cat_base_includes of distance), per distance unit beyond it, per started minute, plus prime time. */
    private static double distanceFare(JsonObject c, JsonObject p) {
        double fare = d(c, "cat_base_price") + Math.max(0, d(p, "trip_distance") - d(c, "cat_base_includes")) * d(c, "cat_fare_per_km")
                + Math.ceil(d(p, "trip_hrs")) * d(c, "cat_fare_per_min");
        return Store.s(c, "cat_is_fixed_price").equals("0") ? fare * (1 + d(c, "cat_prime_time_percentage") / 100) : fare;
    }

    /** The share-ride discount percentage: key "1" of share_disc_json. */
    private static double shareDiscount(JsonObject c) {
        try {
            return d(JsonParser.parseString(Store.s(c, "share_disc_json")).getAsJsonObject(), "1");
        } catch (Exception e) {
            return 0;
        }
    }

    /** Outstation: base fare covering base_include distance and base_time hours; a round trip drives both ways, less its discount. */
    private static double outstationFare(JsonObject o, JsonObject p) {
        boolean round = Store.s(p, "is_round").equals("1");
        double distance = d(p, "trip_distance") * (round ? 2 : 1), hours = d(p, "trip_hrs") / 60.0 * (round ? 2 : 1);
        double fare = d(o, "base_fare") + Math.max(0, distance - d(o, "base_include")) * d(o, "extra_km_fare")
                + Math.max(0, Math.ceil(hours - d(o, "base_time"))) * d(o, "extra_hrs_fare") + d(o, "driver_allowances");
        return round ? fare * (1 - d(o, "round_trip_discount") / 100) : fare;
    }

    /** An estimate as EstimateFareModel reads it: share discount and promo off the fare, city tax on the rest, commission split. */
    private static JsonObject estimate(Store s, JsonObject city, JsonObject c, double fare, double sharePercent, JsonObject promo) {
        double shared = fare * (1 - sharePercent / 100);
        double promoAmt = promo == null || !promoFits(promo, Store.s(c, "category_id")) ? 0 : discount(promo, shared);
        double net = shared - promoAmt, tax = net * d(city, "city_tax") / 100;
        double rate = d(c, "commission") > 0 ? d(c, "commission") : d(city, "city_comm"), comp = net * rate / 100;
        JsonObject e = new JsonObject();
        e.addProperty("trip_pay_amount", money(net + tax));
        e.addProperty("trip_pay_amount_wo_share_promo", money(fare * (1 + d(city, "city_tax") / 100)));
        e.addProperty("trip_promo_amt", money(promoAmt));
        e.addProperty("tax_amt", money(tax));
        e.addProperty("trip_base_fare", money(shared));
        e.addProperty("trip_comp_commision", money(comp));
        e.addProperty("trip_driver_commision", money(net - comp));
        if (promoAmt > 0) {
            e.addProperty("trip_promo_code", Store.s(promo, "promo_code"));
            e.addProperty("promo_id", Store.s(promo, "promo_id"));
        }
        JsonObject extra = new JsonObject();
        extra.addProperty("wait_charges", "0");
        extra.addProperty("extra_service_charges", "0");
        e.add("extra_charges", extra);
        return e;
    }

    /** The promo named by promo_code (null when none is sent); a code that is unknown, inactive, expired or for another city is refused. */
    private static JsonObject promo(Store s, JsonObject p, JsonObject city, String categoryId) {
        String code = Store.s(p, "promo_code").trim();
        if (code.isEmpty()) {
            if (categoryId != null) throw new ApiError(400, "k_r49_s3_enter_valid_promo_code");
            return null;
        }
        String today = now().substring(0, 10);
        for (JsonObject pr : all(s.promos, x -> true)) {
            if (Store.s(pr, "promo_code").equalsIgnoreCase(code) && Store.s(pr, "is_active").equals("1")
                    && (Store.s(pr, "city_id").isEmpty() || Store.s(pr, "city_id").equals(Store.s(city, "city_id")))
                    && Store.s(pr, "start_date").compareTo(today) <= 0 && (Store.s(pr, "end_date").isEmpty() || Store.s(pr, "end_date").compareTo(today) >= 0)
                    && (categoryId == null || promoFits(pr, categoryId))) {
                return pr;
            }
        }
        throw new ApiError(400, "k_r49_s3_enter_valid_promo_code");
    }

    private static boolean promoFits(JsonObject promo, String categoryId) {
        String cats = Store.s(promo, "category_ids");
        return cats.isEmpty() || Arrays.asList(cats.split(",")).contains(categoryId);
    }

    /** Percent of the amount (capped at max_discount when set) or a flat amount, never more than the amount. */
    private static double discount(JsonObject promo, double amount) {
        double v = Store.s(promo, "promo_type").equals("percent") ? amount * d(promo, "promo_value") / 100 : d(promo, "promo_value");
        if (d(promo, "max_discount") > 0) v = Math.min(v, d(promo, "max_discount"));
        return Math.min(v, amount);
    }

    // ---- drivers ----

    /** Available drivers of the category and city within the radius (city distance unit) of the point, nearest first. */
    private static JsonArray nearby(Store s, JsonObject p) {
        double lat = d(p, "lat"), lng = d(p, "lng"), radius = d(p, "miles");
        String cat = Store.s(p, "category_id"), cityId = Store.s(p, "city_id");
        double unit = Store.s(s.city(cityId), "city_dist_unit").toLowerCase().startsWith("mi") ? 1.609344 : 1;
        List<JsonObject> list = all(s.drivers, dr -> Store.s(dr, "d_is_available").equals("1")
                && (cityId.isEmpty() || Store.s(dr, "city_id").equals(cityId))
                && (cat.isEmpty() || Store.s(dr, "category_id").equals(cat) || Arrays.asList(Store.s(dr, "dc_categ").split(",")).contains(cat))
                && all(s.trips, t -> Store.s(t, "driver_id").equals(Store.s(dr, "driver_id")) && BUSY.contains(Store.s(t, "trip_status"))).isEmpty()
                && km(lat, lng, d(dr, "d_lat"), d(dr, "d_lng")) <= radius * unit);
        list.sort(Comparator.comparingDouble(dr -> km(lat, lng, d(dr, "d_lat"), d(dr, "d_lng"))));
        JsonArray out = new JsonArray();
        for (JsonObject dr : list) {
            JsonObject o = UserApi.driverWithCategory(s, dr);
            o.addProperty("distance", money(km(lat, lng, d(dr, "d_lat"), d(dr, "d_lng")) / unit));
            out.add(o);
        }
        return out;
    }

    // ---- trips ----

    private static JsonObject newTrip(Store s, JsonObject p, JsonObject user) {
        if (s.category(Store.s(p, "category_id")) == null) throw new ApiError(400, "Category not found");
        JsonObject t = new JsonObject();
        for (String k : new String[]{"trip_tip", "toll_charges", "trip_promo_amt", "tax_amt", "trip_driver_commision", "trip_comp_commision",
                "trip_pay_amount", "trip_distance", "trip_total_time", "wait_duration", "trip_rating", "rec_rating", "is_cancelled",
                "is_delivery", "is_prepaid", "is_ride_later", "is_share", "chng_dest_fee", "is_chng_dest", "is_driver_busy", "m_trip_id"}) {
            t.addProperty(k, "0");
        }
        t.addProperty("seats", "1");
        t.addProperty("trip_status", "request");
        t.addProperty("trip_pay_status", "");
        t.addProperty("trip_date", now());
        p.entrySet().forEach(e -> {
            if (!NOT_TRIP.contains(e.getKey())) t.add(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue() : new JsonPrimitive(e.getValue().toString()));
        });
        t.addProperty("trip_id", nextId(s.trips, "trip_id"));
        t.addProperty("user_id", Store.s(user, "user_id"));
        t.addProperty("trip_fare", money(d(t, "trip_pay_amount") + d(t, "trip_promo_amt")));
        t.addProperty("trip_created", now());
        t.addProperty("trip_modified", now());
        s.trips.add(t);
        return t;
    }

    /** A recurring series: one ride-later trip on each chosen week day (no_of_days, Sunday 0) from trip_date to trip_end_date. */
    private static JsonElement addSeries(Store s, JsonObject p) {
        JsonObject user = UserApi.owner(s, p);
        Date start = parse(Store.s(p, "trip_date")), end = parse(Store.s(p, "trip_end_date"));
        if (start == null || end == null || end.before(start)) throw new ApiError(400, "Invalid dates");
        List<String> days = Arrays.asList(Store.s(p, "no_of_days").split(","));
        JsonObject series = new JsonObject();
        series.addProperty("recurring_trip_id", nextId(s.recurring, "recurring_trip_id"));
        series.addProperty("no_of_days", Store.s(p, "no_of_days"));
        series.addProperty("user_id", Store.s(user, "user_id"));
        series.addProperty("trip_time", Store.s(p, "trip_date").length() > 11 ? Store.s(p, "trip_date").substring(11) : "");
        series.addProperty("start_date", Store.s(p, "trip_date"));
        series.addProperty("end_date", Store.s(p, "trip_end_date"));
        JsonObject first = null;
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        day.setTime(start);
        while (!day.getTime().after(end)) {
            if (days.contains(String.valueOf(day.get(Calendar.DAY_OF_WEEK) - 1))) {
                JsonObject q = p.deepCopy();
                q.addProperty("trip_date", format(day.getTime()));
                q.addProperty("recurring_trip_id", Store.s(series, "recurring_trip_id"));
                q.addProperty("is_ride_later", "1");
                JsonObject t = newTrip(s, q, user);
                if (first == null) first = t;
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        if (first == null) throw new ApiError(400, "No ride falls on the chosen days");
        s.recurring.add(series);
        return s.tripOut(first);
    }

    /** Deliveries: a master trip and one delivery trip per drop, in the order sent. */
    private static JsonElement addDeliveries(Store s, JsonObject p) {
        JsonObject user = UserApi.owner(s, p);
        JsonArray drops = JsonParser.parseString(Store.s(p, "trips")).getAsJsonArray();
        JsonObject m = new JsonObject();
        m.addProperty("m_trip_id", nextId(s.mtrips, "m_trip_id"));
        m.addProperty("driver_id", "0");
        m.addProperty("n_trips", String.valueOf(drops.size()));
        m.addProperty("is_share", "0");
        m.addProperty("is_prepaid", Store.s(p, "is_prepaid"));
        m.addProperty("is_delete", "0");
        m.addProperty("is_delivery", "1");
        m.addProperty("created", now());
        m.addProperty("modified", now());
        s.mtrips.add(m);
        int order = 0;
        for (JsonElement e : drops) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            // the recipient travels in the drop as u_fname / u_phone / c_code
            JsonObject receiver = s.userByPhone(Store.s(q, "c_code"), Store.s(q, "u_phone")), r = new JsonObject();
            for (String k : new String[]{"u_fname", "u_phone", "c_code"}) r.addProperty(k, Store.s(q, k));
            r.addProperty("u_lname", "");
            r.addProperty("u_name", Store.s(q, "u_fname"));
            for (String k : new String[]{"u_fname", "u_phone", "c_code"}) q.remove(k);
            if (receiver != null) q.addProperty("receiver_id", Store.s(receiver, "user_id"));
            q.addProperty("m_trip_id", Store.s(m, "m_trip_id"));
            q.addProperty("is_delivery", "1");
            q.addProperty("is_prepaid", Store.s(p, "is_prepaid"));
            q.addProperty("delivery_order", String.valueOf(++order));
            if (!q.has("city_id")) q.addProperty("city_id", Store.s(p, "city_id"));
            if (!q.has("category_id")) q.addProperty("category_id", Store.s(p, "category_id"));
            JsonObject t = newTrip(s, q, user);
            if (receiver == null) t.add("Receiver", r);
        }
        return mtripOut(s, m);
    }

    static JsonObject mtripOut(Store s, JsonObject m) {
        JsonObject o = m.deepCopy();
        JsonArray list = new JsonArray();
        for (JsonObject t : all(s.trips, t -> Store.s(t, "m_trip_id").equals(Store.s(m, "m_trip_id")))) list.add(s.tripOut(t));
        o.add("Trip", list);
        return o;
    }

    /** An update from the rider: its fields, a cancellation (charged after the free minutes once a driver took it), promo and tip. */
    static JsonObject update(Store s, JsonObject t, JsonObject p) {
        p.entrySet().forEach(e -> {
            if (!NOT_TRIP.contains(e.getKey()) && !e.getKey().equals("user_id") && !e.getKey().equals("recurring_trip_id")) {
                t.add(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue() : new JsonPrimitive(e.getValue().toString()));
            }
        });
        if (p.has("trip_pay_amount")) t.addProperty("trip_fare", money(d(p, "trip_pay_amount") + d(t, "trip_promo_amt") - d(t, "trip_tip")));
        if (Store.s(p, "promo_id").equals("0")) {
            t.addProperty("trip_promo_amt", "0");
            t.addProperty("trip_promo_code", "");
        }
        if (Store.s(p, "is_cancelled").equals("1") && Store.s(p, "trip_status").equals("cancel")) {
            JsonObject cat = s.category(Store.s(t, "category_id"));
            Date accepted = parse(Store.s(t, "tm_acc"));
            double fee = d(cat, "r_can_fee");
            boolean charged = fee > 0 && !Store.s(t, "driver_id").isEmpty() && !Store.s(t, "driver_id").equals("0")
                    && Store.s(p, "trip_cancel").equals("Pick") && accepted != null
                    && (System.currentTimeMillis() - accepted.getTime()) / 60000.0 >= d(cat, "r_can_free_min");
            t.addProperty("trip_status", charged ? "paid_cancel" : "cancel");
            if (charged) {
                t.addProperty("trip_fare", money(fee));
                t.addProperty("trip_promo_amt", "0");
                t.addProperty("trip_tip", "0");
                t.addProperty("trip_pay_status", "");
            }
        }
        t.addProperty("trip_pay_amount", money(d(t, "trip_fare") - d(t, "trip_promo_amt") + d(t, "trip_tip")));
        t.addProperty("trip_modified", now());
        return t;
    }

    /**
     * The caller's trips (as rider or receiver), or one by trip_id; filtered by statuses / trip_status, newest first
     * (sort_type ASC: soonest first), paged by limit/offset. Pending: running, or ended and not yet paid.
     */
    private static JsonArray listTrips(Store s, JsonObject p, boolean pending) {
        String tripId = Store.s(p, "trip_id"), userId = Store.s(p, "user_id");
        Set<String> statuses = new HashSet<>(Arrays.asList(Store.s(p, "statuses").split(",")));
        List<JsonObject> list = all(s.trips, t -> (!tripId.isEmpty() ? tripId.equals(Store.s(t, "trip_id"))
                : userId.equals(Store.s(t, "user_id")) || userId.equals(Store.s(t, "receiver_id")))
                && (Store.s(p, "statuses").isEmpty() || statuses.contains(Store.s(t, "trip_status")))
                && (Store.s(p, "trip_status").isEmpty() || Store.s(p, "trip_status").equals(Store.s(t, "trip_status")))
                && (!pending || BUSY.contains(Store.s(t, "trip_status")) || (Arrays.asList("completed", "paid_cancel").contains(Store.s(t, "trip_status"))
                && !Store.s(t, "trip_pay_status").equalsIgnoreCase("Paid"))));
        Comparator<JsonObject> order = Comparator.comparing((JsonObject t) -> Store.s(t, "trip_date")).thenComparingDouble(t -> d(t, "trip_id"));
        list.sort(Store.s(p, "sort_type").equalsIgnoreCase("ASC") ? order : order.reversed());
        JsonArray out = new JsonArray();
        for (JsonObject t : UserApi.page(list, p)) out.add(s.tripOut(t));
        return out;
    }
}
