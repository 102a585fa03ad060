/*
 * Runs the auth screens end to end under Robolectric. Each test builds MainActivity or
 * ProfileActivity, moves through the navigation graph by clicking and typing into the real views,
 * runs the main looper, and then checks the destination shown, toasts, snackbars, started
 * activities and the records held by the inherited server store. controller, server and store come
 * from JobTestBase. The static STARTED list carries activity names across calls, so freshDevice
 * clears it and logs out before every test. There are two ways in: splashPastLicence replays the
 * splash routing once its licence dialog is dismissed, and authAt goes straight to a chosen
 * destination.
 */
package com.fenlaza.toncab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.fenlaza.toncab.activities.MainScreenActivity;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.modules.newAuthModule.main.MainActivity;
import com.fenlaza.toncab.modules.newAuthModule.main.ProfileActivity;
import com.fenlaza.toncab.modules.newAuthModule.ui.ForgotPasswordFragmentArgs;
import com.fenlaza.toncab.modules.newAuthModule.ui.OtpFragmentArgs;
import com.fenlaza.toncab.modules.newAuthModule.ui.ResetPasswordFragmentArgs;
import com.fenlaza.toncab.modules.newAuthModule.ui.SplashScreenFragment;
import com.fenlaza.toncab.utils.Localizer;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Auth jobs A1-A10: the new auth flow hosted by MainActivity (graph mobile_navigation), run as a new user would. */
public class AuthJobsTest extends JobTestBase {

    @Before
    public void freshDevice() {
        // STARTED is static and would otherwise still hold names recorded by earlier tests.
        STARTED.clear();
        // Every test starts with no user logged in.
        controller.logout();
        // The phone a rider of the seeded city would hold: its SIM names the country code the screens preselect.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("cm");
    }

    @Test
    public void A1_bootstrapBehindTheLicenceRoutesByLogin() throws Exception {
        // Logged out: the splash's next step after the licence loads localisations and getallinone, then the landing.
        MainActivity activity = splashPastLicence();
        waitFor(() -> shownId(activity) == R.id.mainAuthFragment);
        // Routing to the landing page happens only after the splash loading has filled the
        // controller with the two cities and the language "en".
        assertEquals(2, controller.getCities().size());
        assertEquals("en", controller.pref.getSelectedLanguage(null));

        // Logged in without a city: complete the profile.
        controller.saveLoggedUser(User.parse(server.call("userapi/registration", params("u_email", "new@toncab.example",
                "u_fname", "Ada", "u_lname", "Nkem")).toString()));
        // The registration call above had no city_id, so this user is logged in without a city.
        MainActivity second = splashPastLicence();
        waitFor(() -> shownId(second) == R.id.completeProfileFragment);

        // Logged in with a city: the home screen, with loaded_info.
        signIn();
        // signIn replaces that user with one that has a city, which sends the splash to the home
        // screen instead.
        MainActivity third = splashPastLicence();
        // The home start is recorded on this activity's shadow. The splash then finishes itself,
        // so going back does not return to it.
        waitFor(() -> shadowOf(third).peekNextStartedActivity() != null);
        Intent home = shadowOf(third).getNextStartedActivity();
        assertEquals(MainScreenActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.hasExtra("loaded_info"));
        assertTrue(third.isFinishing());
    }

    @Test
    public void A2_landingLeadsToSignInAndSignUp() {
        bootstrap();
        MainActivity a = authAt(R.id.mainAuthFragment, null);
        View v = shown(a).requireView();
        // The sign-up label comes from the localisation table, not from a fixed string.
        assertEquals(loc("k_16_s2_register"), text(v, R.id.btnSignUp));

        // Phone and email login open the same loginFragment; they differ only in which input field
        // is visible.
        v.findViewById(R.id.btnLoginPhone).performClick();
        idle();
        assertEquals(R.id.loginFragment, shownId(a));
        View login = shown(a).requireView();
        assertEquals(View.VISIBLE, login.findViewById(R.id.tilMobileNo).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.tilEmail).getVisibility());
        // Back returns to the landing page so that its next button can be found on the shown
        // fragment.
        back(a);

        shown(a).requireView().findViewById(R.id.btnLoginEmail).performClick();
        idle();
        login = shown(a).requireView();
        assertEquals(View.VISIBLE, login.findViewById(R.id.tilEmail).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.tilMobileNo).getVisibility());
        back(a);

        shown(a).requireView().findViewById(R.id.btnSignUp).performClick();
        idle();
        assertEquals(R.id.completeProfileFragment, shownId(a));
        // Without OTP login a new account brings its own phone number and password.
        View form = shown(a).requireView();
        assertEquals(View.VISIBLE, form.findViewById(R.id.tilMobileNo).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.tilPassword).getVisibility());
    }

    @Test
    public void A3_signInWithPasswordByEmailOrPhone() {
        bootstrap();
        // The account a new rider made (A5), then signed out of.
        server.call("userapi/registration", params("u_phone", "699000111", "c_code", "237", "u_email", "ada@toncab.example",
                "u_fname", "Ada", "u_lname", "Nkem", "city_id", "1", "u_password", "secret9", "is_password_required", "1"));
        MainActivity a = authAt(R.id.mainAuthFragment, null);
        // By email first, with a mistyped password: refused.
        shown(a).requireView().findViewById(R.id.btnLoginEmail).performClick();
        idle();
        View e = shown(a).requireView();
        type(e, R.id.tilEmail, "ada@toncab.example");
        type(e, R.id.tilPassword, "wrong99");
        e.findViewById(R.id.btnContinue).performClick();
        // A wrong password must leave the user logged out; the refusal is matched on its literal
        // toast text.
        waitFor(() -> "Invalid login details".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(controller.isUserLoggedIn());
        back(a);

        shown(a).requireView().findViewById(R.id.btnLoginPhone).performClick();
        idle();
        View v = shown(a).requireView();
        type(v, R.id.tilMobileNo, "699000111");
        type(v, R.id.tilPassword, "secret9");
        v.findViewById(R.id.btnContinue).performClick();
        // startedActivities accumulates names, so this holds even if the start was collected
        // during an earlier poll.
        waitFor(() -> startedActivities().contains(MainScreenActivity.class.getName()));
        JsonObject stored = store.userWithPhone("699000111");
        assertEquals(stored.get("user_id").getAsString(), controller.getLoggedUser().getUserId());
        // A successful login must store a non-empty fire_id and mark the account available ("1").
        // A9 checks that logout sets it back to "0".
        assertFalse(stored.get("fire_id").getAsString().isEmpty());
        assertEquals("1", stored.get("u_is_available").getAsString());
    }

    @Test
    public void A4_otpCheckOpensTheResetPage() {
        bootstrap();
        // Opens the forgot-password page directly in phone mode for the seeded rider, skipping the
        // landing page.
        MainActivity a = authAt(R.id.forgotPasswordFragment, new ForgotPasswordFragmentArgs("phone", null, RIDER_PHONE, "CM").toBundle());
        shown(a).requireView().findViewById(R.id.btnContinue).performClick();
        waitFor(() -> shownId(a) == R.id.otpFragment);
        View v = shown(a).requireView();
        // The code is read from what the store recorded for this phone.
        String otp = store.lastOtp(RIDER_PHONE);
        assertNotNull(otp);

        TextView code = v.findViewById(R.id.otpView);
        // The wrong code always differs from the real one: if the real code is 1234, 4321 is used
        // instead.
        code.setText(otp.equals("1234") ? "4321" : "1234");
        idle();
        // Entering the code checks it without any button press, so running the looper is enough.
        assertEquals(loc("k_r12_s6_invalid_otp"), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.otpFragment, shownId(a));

        code.setText(otp);
        idle();
        assertEquals(loc("k_r11_s6_valid_otp"), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.resetPasswordFragment, shownId(a));
        // The reset page receives the validated account, which here is the seeded rider with id
        // "1".
        assertEquals("1", ResetPasswordFragmentArgs.fromBundle(shown(a).requireArguments()).getUser().getUserId());
    }

    @Test
    public void A5_signUpWithANewPhoneNumber() {
        bootstrap();
        MainActivity a = authAt(R.id.mainAuthFragment, null);
        shown(a).requireView().findViewById(R.id.btnSignUp).performClick();
        idle();
        View v = shown(a).requireView();
        v.findViewById(R.id.btnContinue).performClick();
        idle();
        // On an empty form the first-name check is the first to fail.
        assertEquals(loc("k_18_s2_plz_enter_first_name"), snackbar(a));

        type(v, R.id.tilFirstName, "Ada");
        type(v, R.id.tilLastName, "Nkem");
        pick(v, R.id.tilCity, 0);
        type(v, R.id.tilMobileNo, "699000111");
        type(v, R.id.tilEmail, "ada@toncab.example");
        typeKeys(v, R.id.tilPassword, "secret 9");   // the space is refused, and the keys after it follow on
        typeKeys(v, R.id.tilConfirmPassword, "secret 9");
        v.findViewById(R.id.btnContinue).performClick();
        waitFor(() -> startedActivities().contains(MainScreenActivity.class.getName()));

        JsonObject stored = store.userWithPhone("699000111");
        assertNotNull(stored);
        // The code "237" was not typed in: it comes from the SIM country "cm" set in freshDevice.
        assertEquals("237", stored.get("c_code").getAsString());
        assertEquals("Ada", stored.get("u_fname").getAsString());
        // The space was refused while typing, so the stored password has no space.
        assertEquals("secret9", stored.get("u_password").getAsString());
        // Picking position 0 must store the id of the first city the controller holds.
        assertEquals(controller.getCities().get(0).getCityId(), stored.get("city_id").getAsString());
        assertEquals(stored.get("user_id").getAsString(), controller.getLoggedUser().getUserId());
    }

    @Test
    public void A6_forgotPasswordByPhoneAndByEmail() {
        bootstrap();
        MainActivity a = authAt(R.id.mainAuthFragment, null);
        shown(a).requireView().findViewById(R.id.btnLoginPhone).performClick();
        idle();
        // This number belongs to no account.
        type(shown(a).requireView(), R.id.tilMobileNo, "699999999");
        shown(a).requireView().findViewById(R.id.tvForgotPassword).performClick();
        idle();
        assertEquals(R.id.forgotPasswordFragment, shownId(a));
        View v = shown(a).requireView();
        // The number typed on the login page is carried over to the forgot-password page.
        assertEquals("699999999", ((TextInputLayout) v.findViewById(R.id.tilMobileNo)).getEditText().getText().toString());
        v.findViewById(R.id.btnContinue).performClick();
        waitFor(() -> loc("k_17_s3_phone_number_does_not_exists").equals(ShadowToast.getTextOfLatestToast()));
        // An unknown number must not cause any SMS to be sent.
        assertTrue(store.sms.size() == 0);

        // The same page is reused; only the number changes before the second attempt.
        type(v, R.id.tilMobileNo, RIDER_PHONE);
        v.findViewById(R.id.btnContinue).performClick();
        waitFor(() -> shownId(a) == R.id.otpFragment);
        OtpFragmentArgs otp = OtpFragmentArgs.fromBundle(shown(a).requireArguments());
        assertEquals("forgotPassword", otp.getFrom());
        assertEquals(store.lastOtp(RIDER_PHONE), otp.getOtp());
        // The SMS goes to the country code followed by the local number.
        assertTrue(store.sms.get(0).getAsJsonObject().get("ph").getAsString().equals("237" + RIDER_PHONE));

        // By email: a reset link is mailed, and the rider is back on the landing page.
        MainActivity b = authAt(R.id.mainAuthFragment, null);
        shown(b).requireView().findViewById(R.id.btnLoginEmail).performClick();
        idle();
        shown(b).requireView().findViewById(R.id.tvForgotPassword).performClick();
        idle();
        type(shown(b).requireView(), R.id.tilEmail, "rider@toncab.example");
        shown(b).requireView().findViewById(R.id.btnContinue).performClick();
        // A successful email request returns to the landing page instead of opening the OTP page.
        waitFor(() -> shownId(b) == R.id.mainAuthFragment);
        assertEquals(loc("k_24_s3_forgot_password_link"), ShadowToast.getTextOfLatestToast());
        assertEquals("rider@toncab.example", store.emails.get(0).getAsJsonObject().get("to").getAsString());
    }

    @Test
    public void A7_resetPasswordThenSignInWithIt() {
        bootstrap();
        MainActivity a = authAt(R.id.mainAuthFragment, null);
        shown(a).requireView().findViewById(R.id.btnLoginPhone).performClick();
        idle();
        // The account the OTP page hands over (uservalidate's answer, as the forgot-password page parses it).
        User user = User.parseResponseModel(server.call("userapi/uservalidate", params("u_phone", RIDER_PHONE, "c_code", "237")).toString(), User.class);
        // Navigates straight to the reset page with that user, skipping the OTP step A4 covers.
        nav(a).navigate(R.id.resetPasswordFragment, new ResetPasswordFragmentArgs(user).toBundle());
        idle();
        View v = shown(a).requireView();
        type(v, R.id.tilPassword, "newpass7");
        type(v, R.id.tilConfirmPassword, "newpass8");
        v.findViewById(R.id.btnContinue).performClick();
        idle();
        assertEquals(loc("k_25_s2_password_not_match"), snackbar(a));

        type(v, R.id.tilConfirmPassword, "newpass7");
        v.findViewById(R.id.btnContinue).performClick();
        // A successful reset lands on loginFragment, where the new password is then tried.
        waitFor(() -> shownId(a) == R.id.loginFragment);
        assertEquals("newpass7", store.userWithPhone(RIDER_PHONE).get("u_password").getAsString());

        View login = shown(a).requireView();
        type(login, R.id.tilMobileNo, RIDER_PHONE);
        type(login, R.id.tilPassword, "newpass7");
        login.findViewById(R.id.btnContinue).performClick();
        waitFor(() -> startedActivities().contains(MainScreenActivity.class.getName()));
        assertEquals("1", controller.getLoggedUser().getUserId());
    }

    @Test
    public void A8_supportByEmailAndChat() {
        bootstrap();
        MainActivity a = authAt(R.id.mainAuthFragment, null);
        shown(a).requireView().findViewById(R.id.tvContactUs).performClick();
        idle();
        // The support options appear as a DialogFragment tagged "SupportOptions", and its buttons
        // are reached through that tag.
        View sheet = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("SupportOptions")).requireView();
        sheet.findViewById(R.id.action_email).performClick();
        idle();
        // Email opens an app chooser; the mail intent itself travels in its EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@toncab.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(loc("k_9_s5_support_subject"), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Choosing an option must also close the sheet.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("SupportOptions"));

        shown(a).requireView().findViewById(R.id.tvContactUs).performClick();
        idle();
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("SupportOptions")).requireView().findViewById(R.id.action_chat).performClick();
        idle();
        // Chat opens the in-app web page destination rather than another app.
        assertEquals(R.id.webPageFragment, shownId(a));
        View page = shown(a).requireView();
        assertEquals(loc("k_11_s4_chat_us"), text(page, R.id.tvTitle));
        assertEquals("https://support.toncab.example/chat", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        back(a);
        shown(a).requireView().findViewById(R.id.tvContactUs).performClick();
        rebuiltScreenClosesSheet(a, "SupportOptions");
    }

    @Test
    public void A9_profileEditLogoutAndDeleteAccount() {
        signIn();
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Fields are read only after the progress dialog closes, because the profile loads
        // asynchronously.
        waitFor(() -> !p.getProgressDialog().isShowing());
        View v = p.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        assertEquals("Test", editText(v, R.id.tilFirstName));
        assertEquals("rider@toncab.example", editText(v, R.id.tilEmail));

        // An empty first name is refused with the same snackbar text as on sign-up.
        type(v, R.id.tilFirstName, "");
        v.findViewById(R.id.btnSave).performClick();
        idle();
        assertEquals(loc("k_18_s2_plz_enter_first_name"), snackbar(p));

        type(v, R.id.tilFirstName, "Tessa");
        v.findViewById(R.id.btnSave).performClick();
        // First wait for the store to hold the new name, then for the dialog to close and the
        // local user to match.
        waitFor(() -> "Tessa".equals(store.userWithPhone(RIDER_PHONE).get("u_fname").getAsString()));
        waitFor(() -> !p.getProgressDialog().isShowing() && "Tessa".equals(controller.getLoggedUser().getUFname()));
        assertEquals(loc("k_24_s6_profile_updated_sucessfully"), ShadowToast.getTextOfLatestToast());

        // Sign out: the account is marked away and the auth screen opens.
        v.findViewById(R.id.btnLogout).performClick();
        idle();
        // Logout asks for confirmation first; its yes button lives in the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        waitFor(() -> startedActivities().contains(MainActivity.class.getName()));
        assertFalse(controller.isUserLoggedIn());
        // Logging out must set the account's availability back to "0".
        assertEquals("0", store.userWithPhone(RIDER_PHONE).get("u_is_available").getAsString());

        // Signed in again, the rider deletes the account, confirming with the last digits of the phone.
        startedActivities().clear();
        signIn();
        ProfileActivity q = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitFor(() -> !q.getProgressDialog().isShowing());
        View w = q.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        w.findViewById(R.id.btnDeleteAccount).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        View confirm = w.findViewById(R.id.delete_profile_confirm_include_id);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        ((TextView) confirm.findViewById(R.id.otpView)).setText("9999");
        confirm.findViewById(R.id.btnVerifyOtp).performClick();
        assertEquals(loc("k_s7_vld_last4"), ShadowToast.getTextOfLatestToast());
        ((TextView) confirm.findViewById(R.id.otpView)).setText(RIDER_PHONE.substring(RIDER_PHONE.length() - 4));
        confirm.findViewById(R.id.btnVerifyOtp).performClick();
        waitFor(() -> startedActivities().contains(MainActivity.class.getName()));
        // The store must no longer hold the account, and the user must be logged out locally.
        assertNull(store.userWithPhone(RIDER_PHONE));
        assertFalse(controller.isUserLoggedIn());
    }

    @Test
    public void A10_unauthorisedAnswerForcesLogout() {
        signIn();
        // The account's key changed elsewhere (e.g. signed in on another phone): the backend answers 401.
        store.userWithPhone(RIDER_PHONE).addProperty("api_key", "changed-elsewhere");
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitFor(() -> !controller.isUserLoggedIn());
        // The auth screen is started on the application with CLEAR_TASK, so the old screens cannot
        // be reached by going back.
        Intent auth = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), auth.getComponent().getClassName());
        assertTrue((auth.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(p.isFinishing());
    }

    // ---- rules and error paths the jobs rest on ----

    @Test
    public void rule_splashAsksForAnUpdateOrReportsAServiceOutage() throws Exception {
        // The backend no longer serves this version: a dialog that cannot be dismissed sends the rider to the store.
        store.forceUpdate = true;
        MainActivity a = splashPastLicence();
        // The update dialog may appear only after the splash's asynchronous calls, hence the wait
        // on its type.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(loc("k_r22_s4_new_version_available"), ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        // The dialog cannot be cancelled, and the splash stays where it is.
        assertFalse(shadowOf(update).isCancelable());
        assertEquals(R.id.SplashScreenFragment, shownId(a));

        // No city served to a rider who is not signed in: "Service not available" (its Ok retries from the licence check).
        store.forceUpdate = false;
        while (store.cities.size() > 0) store.cities.remove(0);
        MainActivity b = splashPastLicence();
        waitFor(() -> {
            // While another dialog is the latest, the title view can be missing, so null counts as
            // not yet shown.
            TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tvNotification);
            return title != null && "Service not available".equals(title.getText().toString());
        });
        assertEquals(R.id.SplashScreenFragment, shownId(b));
    }

    @Test
    public void rule_signUpWithARegisteredPhoneIsRefused() {
        bootstrap();
        // The count taken before the attempt shows at the end that the refusal created no new
        // record.
        int accounts = store.users.size();
        MainActivity a = authAt(R.id.mainAuthFragment, null);
        shown(a).requireView().findViewById(R.id.btnSignUp).performClick();
        idle();
        View v = shown(a).requireView();
        type(v, R.id.tilFirstName, "Ada");
        type(v, R.id.tilLastName, "Nkem");
        pick(v, R.id.tilCity, 0);
        type(v, R.id.tilMobileNo, RIDER_PHONE);
        type(v, R.id.tilEmail, "ada@toncab.example");
        type(v, R.id.tilPassword, "secret9");
        type(v, R.id.tilConfirmPassword, "secret9");
        v.findViewById(R.id.btnContinue).performClick();
        waitFor(() -> loc("k_41_s2_phone_no_exist").equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(controller.isUserLoggedIn());
        assertEquals(accounts, store.users.size());
        // After the refusal the form stays open, and the home screen is not started.
        assertEquals(R.id.completeProfileFragment, shownId(a));
        assertFalse(startedActivities().contains(MainScreenActivity.class.getName()));
    }

    // ---- helpers ----

    /** Starts the launcher, lets the licence stand-in refuse, then runs the splash's own next step (localisations). */
    private MainActivity splashPastLicence() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Dialog refused = ShadowDialog.getLatestDialog();
        // The licence check is expected to end in this dialog. Dismissing it leaves the splash
        // shown for the step invoked next.
        assertEquals("Network Error!", ((TextView) refused.findViewById(R.id.tvNotification)).getText().toString());
        refused.dismiss();
        Fragment splash = shown(activity);
        assertTrue(splash instanceof SplashScreenFragment);
        // localizerStringAPI is private, so it is reached through reflection; its name must match
        // the fragment's method.
        Method next = SplashScreenFragment.class.getDeclaredMethod("localizerStringAPI");
        next.setAccessible(true);
        next.invoke(splash);
        return activity;
    }

    /** MainActivity behind the licence with the bootstrap data loaded, shown at a destination of the graph. */
    private MainActivity authAt(int destination, Bundle args) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Dialog refused = ShadowDialog.getLatestDialog();
        // The dialog is dismissed only if one exists, then the graph is moved straight to the
        // destination with its arguments.
        if (refused != null) refused.dismiss();
        nav(activity).navigate(destination, args);
        idle();
        return activity;
    }

    private static void back(MainActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    /** Picks an item of a drop-down field as a tap on the list does. */
    private static void pick(View root, int tilId, int position) {
        AutoCompleteTextView field = (AutoCompleteTextView) ((TextInputLayout) root.findViewById(tilId)).getEditText();
        // Passing false to setText stops the drop-down from opening. The item listener is then
        // called by hand, because setText does not fire it; the parent passed is null and the id
        // is the position.
        field.setText(String.valueOf(field.getAdapter().getItem(position)), false);
        field.getOnItemClickListener().onItemClick(null, field, position, position);
    }

    private static String editText(View root, int tilId) {
        return ((TextInputLayout) root.findViewById(tilId)).getEditText().getText().toString();
    }

    /** Class names of the activities started since the last call. */
    private static List<String> startedActivities() {
        List<String> names = new ArrayList<>();
        // Drains every start queued on the application shadow, skipping intents that name no
        // component.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) names.add(i.getComponent().getClassName());
        }
        STARTED.addAll(names);
        return STARTED;
    }

    /**
     * Shared across calls and tests; freshDevice empties it.
     */
    private static final List<String> STARTED = new ArrayList<>();

    private static NavController nav(MainActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)).getNavController();
    }

    private static Fragment shown(MainActivity activity) {
        // The primary navigation fragment of the NavHostFragment is the fragment for the current
        // destination.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static int shownId(MainActivity activity) {
        return nav(activity).getCurrentDestination().getId();
    }

    private static void idle() {
        // Runs every task queued on the main looper, which clicks and navigation leave pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Map<String, String> params(String... kv) {
        Map<String, String> p = new HashMap<>();
        // Reads the arguments as key/value pairs: params("a", "1", "b", "2") gives {a=1, b=2}. An
        // odd count throws on the last key.
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p;
    }

    /** The text of the last snackbar shown in the activity ("" when none). */
    private static String snackbar(Activity activity) {
        // A one-slot array lets the recursive search hand back its result.
        String[] last = {""};
        find(activity.getWindow().getDecorView(), last);
        return last[0];
    }

    private static void find(View v, String[] last) {
        // A depth-first walk in which each match overwrites the previous one, so the last snackbar
        // text met in traversal order wins.
        if (v.getId() == com.google.android.material.R.id.snackbar_text) last[0] = ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), last);
    }

    private static String loc(String key) {
        return Localizer.getLocalizerString(key);
    }
}
