// Stand-in for the app's backend: its in-memory store, seeded from stubs/server-data.json; tests read and change it.
package com.fenlaza.toncab.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {
    /** The whole store: the seed file's sections plus the collections the server fills. */
    public final JsonObject data;
    public final JsonArray constants, settings, cities, languages, categories, packages, users, drivers, promos, places,
            trips, mtrips, recurring, transactions, favourites, members, notifications, referrals, pretrans, tripData,
            cards, paymentIntents, sms, emails, pushes;
    public final JsonObject localisations;
    /** Uploaded images by path (as served under /originals/). */
    public final Map<String, byte[]> images = new HashMap<>();
    /** When set, localisationapi answers 404 (this app version is no longer served). */
    public boolean forceUpdate;

    public Store(JsonObject seed) {
        data = seed;
        constants = list("Constant");
        settings = list("Setting");
        cities = list("City");
        languages = list("Language");
        categories = list("categories");
        packages = list("packages");
        users = list("users");
        drivers = list("drivers");
        promos = list("promos");
        places = list("places");
        trips = list("trips");
        mtrips = list("mtrips");
        recurring = list("recurring");
        transactions = list("transactions");
        favourites = list("favourites");
        members = list("members");
        notifications = list("notifications");
        referrals = list("referrals");
        pretrans = list("pretrans");
        tripData = list("tripdata");
        cards = list("cards");
        paymentIntents = list("paymentIntents");
        sms = list("sms");
        emails = list("emails");
        pushes = list("pushes");
        if (!data.has("localisations")) data.add("localisations", new JsonObject());
        localisations = data.getAsJsonObject("localisations");
    }

    /** The seed file: system property toncab.server.data, else stubs/server-data.json in or above the working folder. */
    public static Store load() {
        try {
            String given = System.getProperty("toncab.server.data");
            Path file = given != null ? Paths.get(given) : null;
            for (Path dir = Paths.get("").toAbsolutePath(); file == null && dir != null; dir = dir.getParent()) {
                Path p = dir.resolve("stubs/server-data.json");
                if (Files.exists(p)) file = p;
            }
            if (file == null) throw new IllegalStateException("stubs/server-data.json not found");
            return new Store(JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonArray list(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    // ---- reading helpers ----

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.ENGLISH, "%.2f", Math.round(v * 100) / 100.0);
    }

    static List<JsonObject> all(JsonArray a, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject find(JsonArray a, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonElement e : a) if (value.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    /** One past the highest numeric value of key in the list. */
    static String nextId(JsonArray a, String key) {
        long max = 0;
        for (JsonElement e : a) {
            try {
                max = Math.max(max, Long.parseLong(s(e.getAsJsonObject(), key)));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    /** Server time: GMT, "yyyy-MM-dd HH:mm:ss" (the app's server format). */
    static String now() {
        return format(new Date());
    }

    static String format(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(date);
    }

    static Date parse(String date) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            f.setTimeZone(TimeZone.getTimeZone("GMT"));
            return f.parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    static String newKey() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Straight-line (great-circle) distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    // ---- lookups ----

    String constant(String key) {
        JsonObject c = find(constants, "ckey", key);
        return c == null ? "" : s(c, "cvalue");
    }

    JsonObject city(String id) {
        return find(cities, "city_id", id);
    }

    JsonObject category(String id) {
        return find(categories, "category_id", id);
    }

    JsonObject user(String id) {
        return find(users, "user_id", id);
    }

    JsonObject driver(String id) {
        return find(drivers, "driver_id", id);
    }

    JsonObject userByPhone(String cCode, String phone) {
        String cc = cCode == null ? "" : cCode.replace("+", "");
        for (JsonObject u : all(users, x -> true)) {
            if (!phone.isEmpty() && phone.equals(s(u, "u_phone")) && (cc.isEmpty() || cc.equals(s(u, "c_code").replace("+", "")))) return u;
        }
        return null;
    }

    JsonObject userByEmail(String email) {
        for (JsonObject u : all(users, x -> true)) if (!email.isEmpty() && email.equalsIgnoreCase(s(u, "u_email"))) return u;
        return null;
    }

    /** A user's copy as the app receives it: no password. */
    static JsonObject publicUser(JsonObject u) {
        if (u == null) return null;
        JsonObject c = u.deepCopy();
        c.remove("u_password");
        c.addProperty("u_name", (s(u, "u_fname") + " " + s(u, "u_lname")).trim());
        return c;
    }

    static JsonObject publicDriver(JsonObject d) {
        if (d == null) return null;
        JsonObject c = d.deepCopy();
        c.remove("d_password");
        return c;
    }

    /** The object without the given keys (secrets of one party shown to another). */
    static JsonObject without(JsonObject o, String... keys) {
        if (o != null) for (String k : keys) o.remove(k);
        return o;
    }

    /** A trip as the app parses it (TripHistory): its stored fields plus User, Driver (with the key the rider app rates it with), Receiver, RecurringTrip, Image. */
    JsonObject tripOut(JsonObject t) {
        JsonObject c = t.deepCopy();
        c.add("User", without(publicUser(user(s(t, "user_id"))), "api_key", "fire_password"));
        JsonObject driver = publicDriver(driver(s(t, "driver_id")));
        if (driver != null) c.add("Driver", driver);
        JsonObject receiver = without(publicUser(user(s(t, "receiver_id"))), "api_key", "fire_password");
        if (receiver != null) c.add("Receiver", receiver);
        JsonObject series = find(recurring, "recurring_trip_id", s(t, "recurring_trip_id"));
        if (series != null) c.add("RecurringTrip", series.deepCopy());
        if (t.has("extra_charges") && t.get("extra_charges").isJsonPrimitive()) {
            try {
                c.add("extra_charges", JsonParser.parseString(s(t, "extra_charges")).getAsJsonObject());
            } catch (Exception e) {
                c.remove("extra_charges");
            }
        }
        return c;
    }

    // ---- for tests ----

    public JsonObject trip(String tripId) {
        return find(trips, "trip_id", tripId);
    }

    public List<JsonObject> tripsOf(String userId) {
        return all(trips, t -> userId.equals(s(t, "user_id")));
    }

    public JsonObject userWithPhone(String phone) {
        return userByPhone("", phone);
    }

    /** The 4-digit code of the last text message sent to a number ending in phone (null when none). */
    public String lastOtp(String phone) {
        for (int i = sms.size() - 1; i >= 0; i--) {
            JsonObject m = sms.get(i).getAsJsonObject();
            if (s(m, "ph").endsWith(phone)) {
                Matcher matcher = Pattern.compile("\\b(\\d{4})\\b").matcher(s(m, "msg"));
                return matcher.find() ? matcher.group(1) : null;
            }
        }
        return null;
    }

    /** The pushes sent through one path (e.g. "tripapi/sendnotificationontripsave"), oldest first. */
    public List<JsonObject> pushesTo(String path) {
        return all(pushes, p -> path.equals(s(p, "path")));
    }

    /**
     * What the driver app would do: a driver takes a trip and moves it on (accept, arrive, begin, completed,
     * driver_cancel...). Accepting stamps tm_acc; completing stamps the drop time and the ride's minutes.
     */
    public JsonObject driverUpdate(String tripId, String driverId, String status) {
        synchronized (this) {
            JsonObject t = trip(tripId);
            if (driverId != null) t.addProperty("driver_id", driverId);
            t.addProperty("trip_status", status);
            if (status.equals("accept") || status.equals("assigned")) t.addProperty("tm_acc", now());
            if (status.equals("begin")) t.addProperty("trip_pickup_time", now());
            if (status.equals("completed")) {
                Date drop = new Date(), pickup = parse(s(t, "trip_pickup_time"));
                t.addProperty("trip_drop_time", format(drop));
                // the ride's actual whole minutes, as the driver's side records them
                t.addProperty("trip_total_time", String.valueOf(pickup == null ? 0 : (drop.getTime() - pickup.getTime()) / 60_000));
            }
            t.addProperty("trip_modified", now());
            return t;
        }
    }
}
