package com.fenlaza.toncab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.fenlaza.toncab.activities.EditProfileActivity;
import com.fenlaza.toncab.activities.MainScreenActivity;
import com.fenlaza.toncab.activities.OTPActivity;
import com.fenlaza.toncab.activities.Resetpassword;
import com.fenlaza.toncab.activities.SignInSignUpMainActivity;
import com.fenlaza.toncab.activities.SplashScreenActivity;
import com.fenlaza.toncab.activities.UpdatePassword;
import com.fenlaza.toncab.modules.newAuthModule.linkedin.control.LinkedInControl;
import com.fenlaza.toncab.modules.newAuthModule.linkedin.events.LinkedInAccessTokenResponse;
import com.fenlaza.toncab.modules.newAuthModule.linkedin.events.LinkedInAccessTokenValidationResponse;
import com.fenlaza.toncab.modules.newAuthModule.linkedin.events.LinkedInEmailAddressResponse;
import com.fenlaza.toncab.modules.newAuthModule.linkedin.events.LinkedInProfileDataResponse;
import com.fenlaza.toncab.modules.phoneAuthModule.PhoneAuthActivity;
import com.fenlaza.toncab.stub.BackendServer;
import com.fenlaza.toncab.utils.Localizer;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Legacy jobs L1-L6: the older entries nothing starts, started directly as their callers would. */
public class LegacyJobsTest extends JobTestBase {

    @Before
    public void cameroonSim() {
        // The SIM names the country the screens' pickers auto-select (Cameroon, code 237).
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("cm");
    }

    @Test
    public void L1_oldSplashStopsAtTheLicenceRefusalAndItsOkAsksAgain() {
        // No bootstrap here, so the splash makes its own licence check, and the test expects the
        // refusal dialog with no activity started.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle();
        // The latest dialog is the one the refusal opened; its text view and Ok button are read
        // straight from it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Network Error!", text(dialog.findViewById(R.id.tvNotification)));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Ok asks for the constants again; refused again, the dialog comes back instead of leaving the splash hanging
        dialog.findViewById(R.id.yes_btn).performClick();
        // A single pass of the main looper is all this test gives the repeated check before it
        // looks for the new dialog.
        idle();
        Dialog again = ShadowDialog.getLatestDialog();
        // The reference check proves a second dialog was opened, not that the first one simply
        // stayed on screen.
        assertTrue(again != dialog && again.isShowing());
    }

    @Test
    public void L2_registerWithTheTextedOtpThenSignIn() {
        // Bootstrap gives Controller the cities, so fillRegister can pick the item at position 1,
        // which the store later shows as city_id "2".
        bootstrap();
        SignInSignUpMainActivity auth = Robolectric.buildActivity(SignInSignUpMainActivity.class).setup().get();
        idle();
        View register = registerTab(auth);
        fillRegister(register, "690000123");
        register.findViewById(R.id.regBtJoin).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // hand it to the OTP screen below.
        waitFor(() -> shadowOf(auth).peekNextStartedActivity() != null);

        // The code the backend texted to 237690000123; a wrong one is refused first.
        String otp = store.lastOtp("690000123");
        assertNotNull(otp);
        OTPActivity otpPage = Robolectric.buildActivity(OTPActivity.class, shadowOf(auth).getNextStartedActivity()).setup().get();
        // The contact tap opens the sheet tagged "SupportOptions"; the helper saves the screen's
        // state, builds a second copy from it and checks the copy has no such sheet, while the
        // test goes on with the first copy.
        otpPage.findViewById(R.id.tvContactUs).performClick();
        rebuiltScreenClosesSheet(otpPage, "SupportOptions");
        TextView code = otpPage.findViewById(R.id.otpView);
        // The wrong code always differs from the real one: if the texted code is "1234" the field
        // gets "4321", otherwise "1234".
        code.setText(otp.equals("1234") ? "4321" : "1234");
        idle();
        assertEquals(Localizer.getLocalizerString("k_r12_s6_invalid_otp"), ShadowToast.getTextOfLatestToast());
        // A refused code must not create the account.
        assertNull(store.userWithPhone("690000123"));

        // Setting the text alone starts the check; no submit button is tapped.
        code.setText(otp);
        waitFor(() -> shadowOf(otpPage).peekNextStartedActivity() != null);
        assertEquals(MainScreenActivity.class.getName(), shadowOf(otpPage).getNextStartedActivity().getComponent().getClassName());
        JsonObject stored = store.userWithPhone("690000123");
        assertEquals("Ngo", stored.get("u_fname").getAsString());
        assertEquals("2", stored.get("city_id").getAsString());
        // The stored id and the user Controller saved must match, so the session belongs to the
        // new account.
        assertEquals(stored.get("user_id").getAsString(), controller.getLoggedUser().getUserId());

        // Sign in with the new account's phone and password.
        controller.logout();
        SignInSignUpMainActivity again = Robolectric.buildActivity(SignInSignUpMainActivity.class).setup().get();
        idle();
        // Page 0 of the sign-in screen's pager is the sign-in form.
        View signIn = page(again, 0);
        type(signIn, R.id.tilMobile, "690000123");
        // fillRegister typed "newpass 1" key by key and the space was refused, so the saved
        // password is "newpass1".
        type(signIn, R.id.tilPassword, "newpass1");
        signIn.findViewById(R.id.signin_dones1).performClick();
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainScreenActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(stored.get("user_id").getAsString(), controller.getLoggedUser().getUserId());
        // Only after this sign-in does the stored user carry a fire_id.
        assertNotNull(store.userWithPhone("690000123").get("fire_id"));
    }

    @Test
    public void L3_resetPasswordWithTheTextedOtpThenSignInWithTheNewOne() {
        bootstrap();
        Resetpassword reset = Robolectric.buildActivity(Resetpassword.class).setup().get();
        type(reset.getWindow().getDecorView(), R.id.tilMobile, RIDER_PHONE);
        reset.findViewById(R.id.rp_bt_reset_password).performClick();
        waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);

        Intent toOtp = shadowOf(reset).getNextStartedActivity();
        // This flag is what sends the OTP screen on to UpdatePassword rather than the home screen.
        assertTrue(toOtp.getBooleanExtra("isFromResetPassword", false));
        OTPActivity otpPage = Robolectric.buildActivity(OTPActivity.class, toOtp).setup().get();
        ((TextView) otpPage.findViewById(R.id.otpView)).setText(store.lastOtp(RIDER_PHONE));
        // Unlike registration in L2, one idle is enough here before the intent to UpdatePassword
        // is read.
        idle();
        Intent toUpdate = shadowOf(otpPage).getNextStartedActivity();
        assertEquals(UpdatePassword.class.getName(), toUpdate.getComponent().getClassName());

        UpdatePassword update = Robolectric.buildActivity(UpdatePassword.class, toUpdate).setup().get();
        View root = update.getWindow().getDecorView();
        type(root, R.id.tilPassword, "fresh77");
        type(root, R.id.tilConfirmPassword, "fresh77");
        update.findViewById(R.id.edit_bt_save).performClick();
        waitFor(() -> shadowOf(update).peekNextStartedActivity() != null);
        assertEquals(Localizer.getLocalizerString("k_r35_s1_updated_success"), ShadowToast.getTextOfLatestToast());
        assertEquals("fresh77", store.userWithPhone(RIDER_PHONE).get("u_password").getAsString());

        Intent toSignIn = shadowOf(update).getNextStartedActivity();
        // The intent UpdatePassword started is reused, so the sign-in screen opens with whatever
        // extras it set.
        SignInSignUpMainActivity auth = Robolectric.buildActivity(SignInSignUpMainActivity.class, toSignIn).setup().get();
        idle();
        View signIn = page(auth, 0);
        type(signIn, R.id.tilMobile, RIDER_PHONE);
        type(signIn, R.id.tilPassword, "fresh77");
        signIn.findViewById(R.id.signin_dones1).performClick();
        waitFor(() -> shadowOf(auth).peekNextStartedActivity() != null);
        assertEquals(MainScreenActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", controller.getLoggedUser().getUserId());
    }

    @Test
    public void L4_phoneAuthSignsInWithTheTextedOtp() {
        bootstrap();
        PhoneAuthActivity phoneAuth = Robolectric.buildActivity(PhoneAuthActivity.class).setup().get();
        idle();
        // The finish button on page 0 moves the pager on to page 1, the phone entry page.
        page(phoneAuth, 0).findViewById(R.id.finish).performClick();
        idle();
        View phonePage = page(phoneAuth, 1);
        phonePage.findViewById(R.id.ivContactUs).performClick();
        rebuiltScreenClosesSheet(phoneAuth, "SupportOptions");
        type(phonePage, R.id.tilMobile, RIDER_PHONE);
        phonePage.findViewById(R.id.ivForward).performClick();
        // Page 2 is the code entry page; the pager reaches it only after the backend answers the
        // phone tap.
        waitFor(() -> ((ViewPager2) phoneAuth.findViewById(R.id.vpPager)).getCurrentItem() == 2);

        String otp = store.lastOtp(RIDER_PHONE);
        // The first texted message goes to country code 237, which the Cameroon SIM makes the
        // picker select, followed by the rider's number.
        assertTrue(store.sms.get(0).getAsJsonObject().get("ph").getAsString().equals("237" + RIDER_PHONE));
        ((TextView) page(phoneAuth, 2).findViewById(R.id.otpView)).setText(otp);
        waitFor(() -> shadowOf(phoneAuth).peekNextStartedActivity() != null);
        assertEquals(MainScreenActivity.class.getName(), shadowOf(phoneAuth).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", controller.getLoggedUser().getUserId());
        assertEquals(controller.getLoggedUser().getFire_id(), store.userWithPhone(RIDER_PHONE).get("fire_id").getAsString());
    }

    @Test
    public void L5_editProfileStoresTheNewNamesAndEmail() {
        signIn();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        View root = edit.getWindow().getDecorView();
        // Before any typing, the first-name field shows the name stored for the rider.
        assertEquals(store.userWithPhone(RIDER_PHONE).get("u_fname").getAsString(), field(root, R.id.tilFirstName));
        type(root, R.id.tilFirstName, "Ama");
        type(root, R.id.tilLastName, "Tchoua");
        type(root, R.id.tilEmail, "ama.t@toncab.example");
        edit.findViewById(R.id.edit_bt_save).performClick();
        String updated = Localizer.getLocalizerString("k_24_s6_profile_updated_sucessfully");
        // The success toast marks the end of the save; the store is read only after it.
        waitFor(() -> updated.equals(ShadowToast.getTextOfLatestToast()));

        JsonObject stored = store.userWithPhone(RIDER_PHONE);
        assertEquals("Ama", stored.get("u_fname").getAsString());
        assertEquals("Tchoua", stored.get("u_lname").getAsString());
        assertEquals("ama.t@toncab.example", stored.get("u_email").getAsString());
        assertEquals("Ama", controller.getLoggedUser().getUFname());

        ((CompoundButton) edit.findViewById(R.id.edit_switch)).setChecked(true); // the password change, then a sign-in with it
        typeKeys(root, R.id.tilCurrentPassword, " " + RIDER_PASSWORD);   // the space is refused, and the keys after it follow on
        typeKeys(root, R.id.tilNewPassword, "secret 9");
        typeKeys(root, R.id.tilConfirmPassword, "secret 9");
        edit.findViewById(R.id.edit_bt_save).performClick();
        String changed = Localizer.getLocalizerString("k_c_s1_update_password");
        waitFor(() -> changed.equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> login = new HashMap<>();
        login.put("u_phone", RIDER_PHONE);
        login.put("c_code", stored.get("c_code").getAsString());
        login.put("u_password", "secret9");
        // A name of "Ama" in the login answer shows that both the profile change and the password
        // change were stored.
        assertEquals("Ama", server.call("userapi/phlogin", login).getAsJsonObject("response").get("u_fname").getAsString());
    }

    @Test
    public void L6_linkedInControlChecksTheTokenAndHandsTheLinkedInCallsToTheTaskQueue() throws Exception {
        // LinkedIn can't be reached here: the token check goes to a local service at the address it is handed.
        HttpServer local = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Each check's Authorization header is recorded in order, so the test can confirm how the
        // token was sent.
        List<String> bearers = new CopyOnWriteArrayList<>();
        local.createContext("/", ex -> {
            String bearer = ex.getRequestHeaders().getFirst("Authorization");
            bearers.add(bearer);
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            // Only "Bearer good" gets 200; any other header gets 401, and the body is "{}" either
            // way.
            ex.sendResponseHeaders("Bearer good".equals(bearer) ? 200 : 401, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        local.start();
        LinkedInControl control = new LinkedInControl();
        List<String> answers = new CopyOnWriteArrayList<>();
        try {
            String url = "http://127.0.0.1:" + local.getAddress().getPort() + "/v2/me";
            // The tokens are checked one at a time: the wait ends only when every request has an
            // answer and the last answer belongs to this token, which keeps both lists in the same
            // order.
            for (String token : new String[]{"good", "stale"}) {
                control.checkAccessTokenValidity(url, token, new LinkedInAccessTokenValidationResponse() {
                    public void onValidationSuccess() { answers.add(token + ":valid"); }
                    public void onValidationFailed() { answers.add(token + ":invalid"); }
                });
                waitFor(() -> answers.size() == bearers.size() && answers.size() > 0 && answers.get(answers.size() - 1).startsWith(token));
            }
        } finally {
            // The server stops with no delay inside finally, so its port is released even when a
            // wait times out.
            local.stop(0);
        }
        assertEquals(Arrays.asList("Bearer good", "Bearer stale"), bearers);
        assertEquals(Arrays.asList("good:valid", "stale:invalid"), answers);

        // The token, profile and email requests go to LinkedIn's own hosts: each is queued as a task and held there.
        List<Runnable> held = new ArrayList<>();
        // From here, each AsyncTask's work is added to held instead of being run.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        control.getAccessToken("grant_type=authorization_code&code=abc", new LinkedInAccessTokenResponse() {
            public void onAuthenticationSuccess(JSONObject o) { answers.add("token"); }
            public void onAuthenticationFailed() { answers.add("token failed"); }
        });
        control.getProfileData("good", new LinkedInProfileDataResponse() {
            public void onRequestSuccess(JSONObject o) { answers.add("profile"); }
            public void onRequestFailed() { answers.add("profile failed"); }
        });
        control.getEmailAddress("good", new LinkedInEmailAddressResponse() {
            public void onSuccessResponse(JSONObject o) { answers.add("email"); }
            public void onFailedResponse() { answers.add("email failed"); }
        });
        idle();
        // The token, profile and email calls each queued one task.
        assertEquals(3, held.size());
        // Only the two answers from the token checks are there ("good:valid", "stale:invalid"), so
        // none of the held calls has answered.
        assertEquals(2, answers.size());
    }

    /** Fault: the phone check failing (backend unreachable) used to crash the register page (RegisterFragment:334). */
    @Test
    public void L2_faults_registerWithTheBackendUnreachableStaysOnTheForm() {
        bootstrap();
        SignInSignUpMainActivity auth = Robolectric.buildActivity(SignInSignUpMainActivity.class).setup().get();
        idle();
        View register = registerTab(auth);
        fillRegister(register, "690000124");
        // The address is changed only after the form is filled, so just the join tap's requests go
        // to port 9 on the loopback address, where no backend answers.
        System.setProperty(BackendServer.SERVER_PROPERTY, "http://127.0.0.1:9");
        register.findViewById(R.id.regBtJoin).performClick();
        // The toast shows that the failure was handled; the extra idle lets any work it queued
        // finish before the checks.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        idle();
        // The register screen stays open and no code is texted.
        assertNull(shadowOf(auth).getNextStartedActivity());
        assertEquals(0, store.sms.size());
    }

    /** Fault: a wrong current password is refused and the password kept. */
    @Test
    public void L5_faults_wrongCurrentPasswordIsRefused() {
        signIn();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        View root = edit.getWindow().getDecorView();
        ((CompoundButton) edit.findViewById(R.id.edit_switch)).setChecked(true);
        // type() sets the whole text at once, so no key-by-key space handling comes into play.
        type(root, R.id.tilCurrentPassword, "wrong12");
        type(root, R.id.tilNewPassword, "fresh77");
        type(root, R.id.tilConfirmPassword, "fresh77");
        edit.findViewById(R.id.edit_bt_save).performClick();
        String refused = Localizer.getLocalizerString("k_43_s6_old_Password_is_not_currect");
        waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the stored password is still the seeded one.
        assertEquals(RIDER_PASSWORD, store.userWithPhone(RIDER_PHONE).get("u_password").getAsString());
    }

    // ---- helpers ----

    /** The register form as a new rider fills it: names, phone, the second city (picked from the list), email, password twice. */
    private static void fillRegister(View register, String phone) {
        type(register, R.id.tilFirstName, "Ngo");
        type(register, R.id.tilLastName, "Bell");
        type(register, R.id.tilMobile, phone);
        AutoCompleteTextView city = (AutoCompleteTextView) ((TextInputLayout) register.findViewById(R.id.tilCity)).getEditText();
        // The listener is called as a tap on the second city would call it, but with a null list
        // and view, so this works only while the listener reads just the position or id.
        city.getOnItemClickListener().onItemClick(null, null, 1, 1);
        type(register, R.id.tilEmail, "ngo@toncab.example");
        typeKeys(register, R.id.tilPassword, "newpass 1");   // the space is refused, and the keys after it follow on
        typeKeys(register, R.id.tilConfirmPassword, "newpass 1");
    }

    /**
     * Reads the EditText inside a TextInputLayout; the base class's text() would return "" for
     * that id, because the layout is not a TextView.
     */
    private static String field(View root, int tilId) {
        return ((TextInputLayout) root.findViewById(tilId)).getEditText().getText().toString();
    }

    /** The view of page i of a ViewPager2 (FragmentStateAdapter tags its fragments "f" + id). */
    /** The register tab of the sign-in screen, selected as a tap on it does. */
    private static View registerTab(SignInSignUpMainActivity auth) {
        ((TabLayout) auth.findViewById(R.id.main_tabs)).getTabAt(1).select();
        // Idling lets the pager create page 1's fragment before it is looked up by tag.
        idle();
        return page(auth, 1);
    }

    /**
     * FragmentStateAdapter tags each fragment "f" plus its item id, and the default item id is the
     * position, so "f" + i finds page i.
     */
    private static View page(FragmentActivity activity, int i) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("f" + i);
        assertNotNull("page " + i, f);
        // requireView throws if the fragment has no view yet, so a page that was never laid out
        // fails here.
        return f.requireView();
    }

    /**
     * Casts without a check: a view that is not a TextView throws here instead of giving "".
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
