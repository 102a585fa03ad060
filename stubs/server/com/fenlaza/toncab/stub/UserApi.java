// Stand-in for the app's backend: start-up data, accounts, sign-in, text messages, referrals, favourites, passengers, notices.
package com.fenlaza.toncab.stub;

import static com.fenlaza.toncab.stub.Store.*;

import com.fenlaza.toncab.stub.BackendServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Base64;
import java.util.Comparator;
import java.util.List;

class UserApi {
    /** Profile fields a caller may set on its account. */
    private static final String[] PROFILE = {"u_fname", "u_lname", "u_email", "u_phone", "c_code", "iso_code", "u_gender",
            "city_id", "u_device_type", "u_device_token", "fire_id", "fire_password", "u_fbid", "u_language", "u_is_available",
            "is_evn", "dev_type", "os_ver", "app_ver", "emergency_contact_1", "emergency_contact_2", "emergency_contact_3",
            "emergency_email_1", "emergency_email_2", "emergency_email_3"};

    static JsonElement handle(Store s, String name, JsonObject p) {
        switch (name) {
            case "commonapi/getallinone": {
                JsonObject r = new JsonObject();
                r.add("Constant", s.constants);
                r.add("Setting", s.settings);
                r.add("City", s.cities);
                r.add("Language", s.languages);
                return r;
            }
            case "localisationapi/getlocalisations": {
                if (s.forceUpdate) throw new ApiError(404, "Please update the app");
                String latest = Store.s(s.localisations, "latest_version");
                JsonObject r = BackendServer.ok(latest.equals(Store.s(p, "ver")) ? new JsonObject() : s.localisations.getAsJsonObject("response"));
                r.addProperty("latest_version", latest);
                return r;
            }
            case "userapi/login":
            case "userapi/phlogin":
                return login(s, p, name.endsWith("phlogin"));
            case "userapi/registration":
            case "userapi/phregistration":
            case "userapi/registrationv1":
                return register(s, p);
            case "userapi/uservalidate": {
                JsonObject u = Store.s(p, "u_phone").isEmpty() ? s.userByEmail(Store.s(p, "u_email")) : s.userByPhone(Store.s(p, "c_code"), Store.s(p, "u_phone"));
                return u == null ? BackendServer.ok(new JsonPrimitive(true), "Not registered") : BackendServer.ok(publicUser(u), "k_41_s2_phone_no_exist");
            }
            case "userapi/getusers": {
                JsonObject u;
                if (!Store.s(p, "user_id").isEmpty()) {
                    u = publicUser(owner(s, p));
                } else {
                    u = without(publicUser(s.userByPhone(Store.s(p, "c_code"), Store.s(p, "u_phone"))), "api_key", "fire_password", "u_device_token");
                }
                JsonArray a = new JsonArray();
                if (u != null) a.add(u);
                return a;
            }
            case "userapi/updateuserprofile":
            case "userapi/updateuserpassword": {
                JsonObject u = owner(s, p);
                if (name.endsWith("password")) {
                    if (!Store.s(u, "u_password").equals(Store.s(p, "u_password"))) throw new ApiError(400, "Password Not Match");
                    u.addProperty("u_password", Store.s(p, "new_password")); // saved once the current one matches
                    p.remove("u_password");
                }
                if (Store.s(p, "is_delete").equals("1")) {
                    s.users.remove(u);
                    return new JsonPrimitive(true);
                }
                setProfile(s, u, p);
                return publicUser(u);
            }
            case "voipapi/accesstoken": { // a call token made for the signed-in user, under the identity asked
                owner(s, p);
                JsonObject r = new JsonObject();
                r.addProperty("identity", Store.s(p, "identity"));
                r.addProperty("token", newKey());
                return r;
            }
            case "userapi/forgetpassword": {
                JsonObject u = s.userByEmail(Store.s(p, "u_email"));
                if (u == null) {
                    JsonObject r = BackendServer.ok(new JsonPrimitive(false), "Invalid address: You must provide at least one recipient email address.");
                    r.addProperty("status", "FAIL");
                    return r;
                }
                JsonObject mail = new JsonObject();
                mail.addProperty("to", Store.s(u, "u_email"));
                mail.addProperty("subject", "Reset your password");
                mail.addProperty("token", newKey());
                mail.addProperty("created", now());
                s.emails.add(mail);
                return BackendServer.ok(new JsonPrimitive(true), "Password reset link sent");
            }
            case "tw_sms": {
                JsonObject m = new JsonObject();
                for (String k : new String[]{"ph", "msg", "e"}) m.addProperty(k, Store.s(p, k));
                m.addProperty("created", now());
                s.sms.add(m);
                return BackendServer.ok(new JsonPrimitive(true), "Message sent");
            }
            case "constantapi/validatereferral": {
                JsonObject who = referrer(s, Store.s(p, "ref_id"));
                if (who == null) throw new ApiError(400, "k_30_s2_invalid_refrel");
                return without(who.has("driver_id") && !who.has("user_id") ? publicDriver(who) : publicUser(who), "api_key", "fire_password", "u_device_token", "d_device_token");
            }
            case "referralapi/getreferrals": {
                List<JsonObject> list = all(s.referrals, r -> Store.s(r, "from_id").equals(Store.s(p, "from_id"))
                        && Store.s(r, "from_type").equals(Store.s(p, "from_type")));
                JsonArray out = new JsonArray();
                for (JsonObject r : page(list, p)) {
                    JsonObject c = r.deepCopy();
                    c.add("From", party(s, Store.s(r, "from_type"), Store.s(r, "from_id")));
                    c.add("To", party(s, Store.s(r, "to_type"), Store.s(r, "to_id")));
                    out.add(c);
                }
                return out;
            }
            case "favouritedriverapi/addfavourite": {
                JsonObject u = owner(s, p);
                String driverId = Store.s(p, "driver_id");
                if (s.driver(driverId) == null) throw new ApiError(400, "Driver not found");
                if (all(s.favourites, f -> Store.s(f, "user_id").equals(Store.s(u, "user_id")) && Store.s(f, "driver_id").equals(driverId)).isEmpty()) {
                    JsonObject f = new JsonObject();
                    f.addProperty("favourite_driver_id", nextId(s.favourites, "favourite_driver_id"));
                    f.addProperty("user_id", Store.s(u, "user_id"));
                    f.addProperty("driver_id", driverId);
                    f.addProperty("created", now());
                    s.favourites.add(f);
                }
                return new JsonPrimitive(true);
            }
            case "favouritedriverapi/getfavouritedrivers": {
                JsonArray out = new JsonArray();
                for (JsonObject f : all(s.favourites, f -> Store.s(f, "user_id").equals(Store.s(p, "user_id")))) {
                    JsonObject c = f.deepCopy();
                    c.add("Driver", driverWithCategory(s, s.driver(Store.s(f, "driver_id"))));
                    out.add(c);
                }
                return out;
            }
            case "favouritedriverapi/removefavourite":
                owner(s, p);
                all(s.favourites, f -> Store.s(f, "user_id").equals(Store.s(p, "user_id")) && Store.s(f, "driver_id").equals(Store.s(p, "driver_id")))
                        .forEach(s.favourites::remove);
                return new JsonPrimitive(true);
            case "memberapi/getmembers":
                owner(s, p);
                return array(all(s.members, m -> Store.s(m, "user_id").equals(Store.s(p, "user_id"))));
            case "memberapi/addmember":
            case "memberapi/updatemember": {
                owner(s, p);
                JsonObject m = name.equals("memberapi/addmember") ? new JsonObject() : member(s, p);
                if (!m.has("member_id")) {
                    m.addProperty("member_id", nextId(s.members, "member_id"));
                    m.addProperty("user_id", Store.s(p, "user_id"));
                    m.addProperty("created", now());
                    s.members.add(m);
                }
                for (String k : new String[]{"name", "surname", "gender", "date_birth", "special_requirement"}) {
                    if (p.has(k)) m.addProperty(k, Store.s(p, k));
                }
                return m;
            }
            case "memberapi/removemember":
                owner(s, p);
                s.members.remove(member(s, p));
                return new JsonPrimitive(true);
            case "notificationapi/getnotification": {
                String to = Store.s(p, "to").isEmpty() ? "user" : Store.s(p, "to");
                List<JsonObject> list = all(s.notifications, n -> Store.s(n, "to_type").equals(to)
                        && (Store.s(n, "to_id").isEmpty() || Store.s(n, "to_id").equals(Store.s(p, "user_id"))));
                list.sort(Comparator.comparing((JsonObject n) -> Store.s(n, "created")).reversed());
                return array(list);
            }
            case "driverapi/updatedriverprofile": {
                JsonObject d = s.driver(Store.s(p, "driver_id"));
                if (d == null || !Store.s(d, "api_key").equals(Store.s(p, "api_key"))) throw new ApiError(401, "Unauthorized");
                for (String k : new String[]{"d_rating", "d_rating_count"}) if (p.has(k)) d.addProperty(k, Store.s(p, k));
                return publicDriver(d);
            }
            default:
                return null;
        }
    }

    private static JsonElement login(Store s, JsonObject p, boolean byPhone) {
        JsonObject u = byPhone ? s.userByPhone(Store.s(p, "c_code"), Store.s(p, "u_phone")) : s.userByEmail(Store.s(p, "u_email"));
        if (u == null) throw new ApiError(400, byPhone ? "k_17_s3_phone_number_does_not_exists" : "k_r8_s4_invalid_email");
        // The phone login after an OTP sends no password; a password, when sent, must match.
        if ((p.has("u_password") || !byPhone) && !Store.s(u, "u_password").equals(Store.s(p, "u_password"))) {
            throw new ApiError(400, "Invalid login details");
        }
        u.addProperty("u_is_available", "1");
        return publicUser(u);
    }

    private static JsonElement register(Store s, JsonObject p) {
        String phone = Store.s(p, "u_phone"), email = Store.s(p, "u_email");
        if (phone.isEmpty() && email.isEmpty()) throw new ApiError(400, "k_r8_s4_invalid_email");
        if (!phone.isEmpty() && s.userByPhone(Store.s(p, "c_code"), phone) != null) throw new ApiError(400, "k_41_s2_phone_no_exist");
        if (!email.isEmpty() && s.userByEmail(email) != null) throw new ApiError(400, "Email already exists");
        JsonObject referrer = null;
        if (!Store.s(p, "ref_id").isEmpty()) {
            referrer = referrer(s, Store.s(p, "ref_id"));
            if (referrer == null) throw new ApiError(400, "k_30_s2_invalid_refrel");
        }
        JsonObject u = new JsonObject();
        u.addProperty("user_id", nextId(s.users, "user_id"));
        u.addProperty("api_key", newKey());
        for (String k : new String[]{"u_wallet", "rating", "rating_count"}) u.addProperty(k, "0");
        u.addProperty("is_new", "1");
        u.addProperty("is_rew", "0");
        u.addProperty("is_test", "0");
        u.addProperty("u_language", "en");
        u.addProperty("stripe_cust_id", "cus_" + newKey().substring(0, 14));
        u.addProperty("stripe_dev_cust_id", Store.s(u, "stripe_cust_id"));
        u.addProperty("u_created", now());
        s.users.add(u);
        setProfile(s, u, p);
        if (referrer != null) {
            boolean driver = referrer.has("driver_id") && !referrer.has("user_id");
            JsonObject r = new JsonObject();
            r.addProperty("ref_id", nextId(s.referrals, "ref_id"));
            r.addProperty("reward_id", "1");
            r.addProperty("from_id", Store.s(referrer, driver ? "driver_id" : "user_id"));
            r.addProperty("from_type", driver ? "driver" : "user");
            r.addProperty("to_id", Store.s(u, "user_id"));
            r.addProperty("to_type", "user");
            r.addProperty("status", "pending");
            r.addProperty("reward_desc", "Referral reward");
            r.addProperty("reward_type", "wallet");
            r.addProperty("reward_discount", s.constant("ref_reward"));
            r.addProperty("st_dt", now());
            r.addProperty("et_dt", "");
            r.addProperty("created", now());
            r.addProperty("modified", now());
            s.referrals.add(r);
        }
        return publicUser(u);
    }

    /** Sets the profile fields sent; a password only with is_password_required=1; a photo as a stored image. */
    private static void setProfile(Store s, JsonObject u, JsonObject p) {
        for (String k : PROFILE) if (p.has(k)) u.addProperty(k, Store.s(p, k));
        if (Store.s(p, "is_password_required").equals("1") && p.has("u_password")) u.addProperty("u_password", Store.s(p, "u_password"));
        if (!Store.s(p, "user_image").isEmpty()) {
            String path = "user/" + Store.s(u, "user_id") + "_" + System.currentTimeMillis() + ".jpg";
            s.images.put(path, Base64.getMimeDecoder().decode(Store.s(p, "user_image")));
            u.addProperty("u_profile_image_path", path);
        }
        u.addProperty("u_modified", now());
    }

    /** The account named by user_id, which must be the caller's (api_key). */
    static JsonObject owner(Store s, JsonObject p) {
        JsonObject u = s.user(Store.s(p, "user_id"));
        if (u == null && Store.s(p, "user_id").isEmpty()) u = find(s.users, "api_key", Store.s(p, "api_key"));
        if (u == null) throw new ApiError(400, "User not found");
        if (!Store.s(u, "api_key").equals(Store.s(p, "api_key"))) throw new ApiError(401, "Unauthorized");
        return u;
    }

    private static JsonObject member(Store s, JsonObject p) {
        JsonObject m = find(s.members, "member_id", Store.s(p, "member_id"));
        if (m == null || !Store.s(m, "user_id").equals(Store.s(p, "user_id"))) throw new ApiError(400, "Member not found");
        return m;
    }

    /** A referral code: the rider prefix and a user id, or the driver prefix and a driver id. */
    static JsonObject referrer(Store s, String code) {
        String c = code.trim().toUpperCase();
        String up = s.constant("u_app_prefix").toUpperCase(), dp = s.constant("d_app_prefix").toUpperCase();
        if (!up.isEmpty() && c.startsWith(up)) return s.user(c.substring(up.length()));
        if (!dp.isEmpty() && c.startsWith(dp)) return s.driver(c.substring(dp.length()));
        return null;
    }

    private static JsonElement party(Store s, String type, String id) {
        JsonObject o = without(type.equals("driver") ? publicDriver(s.driver(id)) : publicUser(s.user(id)), "api_key", "fire_password", "u_device_token", "d_device_token");
        return o == null ? new JsonObject() : o;
    }

    /** A driver as listed to riders (nearby, favourites): with its category name, without its key. */
    static JsonObject driverWithCategory(Store s, JsonObject d) {
        JsonObject c = without(publicDriver(d), "api_key");
        if (c != null) c.addProperty("cat_name", Store.s(s.category(Store.s(d, "category_id")), "cat_name"));
        return c;
    }

    /** limit/offset paging (no limit: everything). */
    static List<JsonObject> page(List<JsonObject> list, JsonObject p) {
        int offset = (int) Math.min(list.size(), Math.max(0, d(p, "offset")));
        int limit = p.has("limit") ? (int) d(p, "limit") : list.size();
        return list.subList(offset, Math.min(list.size(), offset + Math.max(0, limit)));
    }
}
