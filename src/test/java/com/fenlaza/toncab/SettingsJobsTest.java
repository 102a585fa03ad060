/*
 * Robolectric tests that drive the rider's settings and information screens against the stub
 * backend. Each test signs in, reaches a screen through a drawer row on the main screen or by
 * building the activity directly, acts on its views, and then checks the stub store's user record,
 * the controller's preferences, toasts, dialogs or the next started activity. Drawer navigation
 * runs through drawerItem, which returns the intent the row's click started, and follow, which
 * checks that intent's target and builds the activity from it. Work that completes later is
 * awaited with waitFor before the related assertions.
 */
package com.fenlaza.toncab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.toncab.activities.EmergencyContactsActivity;
import com.fenlaza.toncab.activities.LanguageSelectionActivity;
import com.fenlaza.toncab.activities.MainScreenActivity;
import com.fenlaza.toncab.activities.WebPageActivity;
import com.fenlaza.toncab.modules.aboutModule.AboutActivity;
import com.fenlaza.toncab.modules.appSettingsModule.AppAppearanceActivity;
import com.fenlaza.toncab.modules.appSettingsModule.AppSettingsActivity;
import com.fenlaza.toncab.modules.appSettingsModule.AppThemeActivity;
import com.fenlaza.toncab.modules.featuresControlModule.FeaturesControlActivity;
import com.fenlaza.toncab.modules.legalModule.LegalActivity;
import com.fenlaza.toncab.modules.mapStyles.MapStylesActivity;
import com.fenlaza.toncab.modules.newAuthModule.main.MainActivity;
import com.fenlaza.toncab.stub.BackendServer;
import com.fenlaza.toncab.utils.Localizer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** G1-G9: settings and information screens, opened from the main screen's drawer or as their caller would. */
public class SettingsJobsTest extends JobTestBase {

    @Test
    public void G1_addEmergencyContactsFromDrawer() {
        // Signing in comes first in every test, because the assertions read the signed-in rider's
        // record by RIDER_PHONE and the controller's logged user.
        signIn();
        EmergencyContactsActivity screen = follow(drawerItem("k_s40_contacts_title"), EmergencyContactsActivity.class);
        View update = screen.findViewById(R.id.settg_bt_update_contact);
        // With both contact fields empty, the update is refused with the contact-required toast,
        // and the screen stays open.
        update.performClick();
        assertEquals(Localizer.getLocalizerString("k_1_s26_contct_req"), ShadowToast.getTextOfLatestToast());

        type(screen, R.id.etName1, "Ann");
        type(screen, R.id.etMobile1, "677123456");
        // Only the first contact is filled. The stored value joins the mobile number, the name and
        // two further fields with "|", and the untouched second contact is stored as a single
        // space.
        update.performClick();
        JsonObject rider = store.userWithPhone(RIDER_PHONE);
        // The stored fields are read only after the screen starts finishing.
        waitFor(screen::isFinishing);
        assertEquals("677123456|Ann|237|CM", rider.get("emergency_contact_1").getAsString());
        assertEquals(" ", rider.get("emergency_contact_2").getAsString());
        assertEquals(Localizer.getLocalizerString("k_r35_s1_updated_success"), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals("677123456|Ann|237|CM", controller.getLoggedUser().getEmergency_contact_1());

        // A freshly built screen shows the saved name, so the fields are filled back from saved
        // data rather than kept from the earlier instance.
        EmergencyContactsActivity again = Robolectric.buildActivity(EmergencyContactsActivity.class).setup().get();
        assertEquals("Ann", text(again, R.id.etName1));
    }

    @Test
    public void G2_changeLanguageRestartsInIt() {
        signIn();
        LanguageSelectionActivity screen = follow(drawerItem("k_12_s4_a1_language"), LanguageSelectionActivity.class);
        Dialog before = ShadowDialog.getLatestDialog();
        // Row 0 is the language already in use, so tapping it must not open a confirmation dialog;
        // the latest dialog is still the same object.
        tapRow(screen.findViewById(R.id.lang_list), 0);
        assertSame("the language in use asks nothing", before, ShadowDialog.getLatestDialog());
        // The server unreachable: nothing is saved, so the row is unchecked again and asks again.
        System.setProperty(BackendServer.SERVER_PROPERTY, "http://127.0.0.1:9");
        tapRow(screen.findViewById(R.id.lang_list), 1);
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming while the server is unreachable ends in a toast. The test waits for that
        // toast before pointing the property back at the stub server.
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        // The server property must be restored before the retry, so that the second confirmation
        // reaches the stub server.
        System.setProperty(BackendServer.SERVER_PROPERTY, server.url());
        tapRow(screen.findViewById(R.id.lang_list), 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the row asks again", dialog instanceof AlertDialog && dialog != failed);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JsonObject rider = store.userWithPhone(RIDER_PHONE);
        waitFor(() -> rider.get("u_language").getAsString().equals("fr"));
        waitFor(() -> controller.pref.getSelectedLanguage("en").equals("fr"));
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("a new main screen in a cleared task", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertTrue(screen.isFinishing());
        // drawerTitles builds a new main screen, so the drawer labels it reads come from the
        // language now saved.
        assertTrue(drawerTitles().contains("Langue"));
    }

    @Test
    public void G3_pickNotificationSound() {
        signIn();
        // The app settings row is absent from the drawer, so the screen is built directly instead
        // of followed.
        assertFalse("behind the licence gate evn", drawerTitles().contains(Localizer.getLocalizerString("k_s40_app_stngs")));
        AppSettingsActivity screen = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        screen.findViewById(R.id.layoutDefault).performClick();
        JsonObject rider = store.userWithPhone(RIDER_PHONE);
        // The wait also checks has("is_evn"), because the field may be missing from the record
        // until the first save.
        waitFor(() -> rider.has("is_evn") && rider.get("is_evn").getAsString().equals("0"));
        waitFor(() -> !controller.pref.isFeatureEnabled("app_evn"));
        // The radio is checked through the resource id its drawable was created from; see
        // drawableOf.
        assertEquals(R.drawable.bg_radio_selected, drawableOf(screen, R.id.rbDefault));
        screen.findViewById(R.id.layoutVoice).performClick();
        waitFor(() -> rider.get("is_evn").getAsString().equals("1"));
        waitFor(() -> controller.pref.isFeatureEnabled("app_evn"));
        assertEquals(R.drawable.bg_radio_selected, drawableOf(screen, R.id.rbVoice));
    }

    @Test
    public void G4_pickDarkThenAutomaticTheme() {
        signIn();
        assertFalse("behind the licence gate etld", drawerTitles().contains(Localizer.getLocalizerString("k_s40_theme")));
        AppThemeActivity screen = Robolectric.buildActivity(AppThemeActivity.class).setup().get();
        // A theme choice takes effect at once: the preference and AppCompat's default night mode
        // change without any save step.
        screen.findViewById(R.id.layoutDark).performClick();
        assertEquals("dark", controller.pref.getTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(R.drawable.bg_radio_selected, drawableOf(screen, R.id.rbDark));
        // The first tap on the auto switch stores "auto". The second tap stores "light", not the
        // earlier "dark", and sets night mode off.
        screen.findViewById(R.id.switchAuto).performClick();
        assertEquals("auto", controller.pref.getTheme());
        screen.findViewById(R.id.switchAuto).performClick();
        assertEquals("light", controller.pref.getTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void G5_pickGridLayoutAndSwitchOffRental() {
        signIn();
        assertFalse("behind the licence gate enahv", drawerTitles().contains(Localizer.getLocalizerString("k_s40_appearance")));
        AppAppearanceActivity screen = Robolectric.buildActivity(AppAppearanceActivity.class).setup().get();
        // Grid layout is stored as category layout type 2, and the main screen built later shows
        // it as a GridLayoutManager.
        screen.findViewById(R.id.layoutGrid).performClick();
        assertEquals(2, controller.pref.getCategoryLayoutType());
        assertEquals(R.drawable.bg_radio_selected, drawableOf(screen, R.id.rbGrid));
        // The switch turns off only the app_er feature; app_eos stays enabled.
        screen.findViewById(R.id.switchRental).performClick();
        assertFalse(controller.pref.isFeatureEnabled("app_er"));
        assertTrue(controller.pref.isFeatureEnabled("app_eos"));
        // The "loaded_info" extra is a single space, as in drawerItem and drawerTitles.
        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class, new Intent().putExtra("loaded_info", " ")).setup().get();
        ListView found = main.findViewById(R.id.searchResultLV);
        ((EditText) main.findViewById(R.id.msa_ed_pickup)).setText("Akwa");
        // This advances the main looper's clock by 1100 ms, so any work the pickup text change
        // posted with a delay up to that long gets run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0);
        // Picking the first search result is what leads the screen to load categories into
        // rvCategories.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        RecyclerView categories = main.findViewById(R.id.rvCategories);
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0);
        assertTrue(categories.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager);
    }

    @Test
    public void G6_pickMapStyleAfterDecliningOnce() {
        signIn();
        MapStylesActivity screen = Robolectric.buildActivity(MapStylesActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.mapStyleList);
        // Declining on row 3 with yes_btn leaves the style at 0 and starts no activity.
        tapRow(list, 3);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        assertEquals(0, controller.pref.getCurrMapStyle());
        assertNull(shadowOf(screen).getNextStartedActivity());

        tapRow(list, 2);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // On row 2, the button with id no_btn carries the localized "yes" text, and clicking it
        // confirms the choice.
        assertEquals(Localizer.getLocalizerString("k_21_s4_yes"), ((TextView) confirm.findViewById(R.id.no_btn)).getText().toString());
        confirm.findViewById(R.id.no_btn).performClick();
        assertEquals(2, controller.pref.getCurrMapStyle());
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainScreenActivity.class.getName(), main.getComponent().getClassName());
        // The chosen style travels to the main screen as a raw resource id under "map_style_name";
        // the default of 0 would show up as a mismatch.
        assertEquals(R.raw.map_style_dark, main.getIntExtra("map_style_name", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void G7_openLegalPage() {
        signIn();
        assertFalse("behind the licence gate elg", drawerTitles().contains(Localizer.getLocalizerString("k_2_s10_legal")));
        LegalActivity screen = Robolectric.buildActivity(LegalActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.not_rec);
        // The stub store's legal setting yields two rows. Row 1 is the privacy page, whose title
        // and URL are checked on the web screen.
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 1).performClick();
        WebPageActivity page = follow(shadowOf(screen).getNextStartedActivity(), WebPageActivity.class);
        assertEquals("Privacy policy", text(page, R.id.textView14));
        assertEquals("https://toncab.example/privacy", shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void G7_legalRowThatDoesNotParseIsSkippedAndOneWithoutPageIsTold() {
        // The legal setting is edited in the store before signing in and before the screen is
        // built, so the screen sees the edited value.
        for (JsonElement e : store.settings) {
            JsonObject setting = e.getAsJsonObject();
            if (setting.get("skey").getAsString().equals("legal"))
                setting.addProperty("svalue", "[{\"title\": {\"en\": \"Bad\"}}, {\"title\": \"Cookies\"}]");
        }
        signIn();
        LegalActivity screen = Robolectric.buildActivity(LegalActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.not_rec);
        // Only one row remains, which shows that one of the two entries was dropped.
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        // The remaining row has no page, so tapping it shows the no-detail toast and starts
        // nothing.
        assertEquals(Localizer.getLocalizerString("k_r2_s11_no_detail_avail"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void G8_openAboutAndItsTerms() {
        signIn();
        AboutActivity screen = follow(drawerItem("k_1_s4_about"), AboutActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvList);
        // The about list has three rows, and row 0 opens the terms page with the localized terms
        // title.
        assertEquals(3, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        WebPageActivity page = follow(shadowOf(screen).getNextStartedActivity(), WebPageActivity.class);
        assertEquals(Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"), text(page, R.id.textView14));
        assertEquals("https://toncab.example/terms", shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void G9_switchOffOutstationFeature() {
        signIn();
        FeaturesControlActivity screen = Robolectric.buildActivity(FeaturesControlActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvFeatures);
        assertEquals(3, list.getAdapter().getItemCount());
        // Toggling the third row's switch alone changes no stored preference.
        row(list, 2).findViewById(R.id.switchFeature).performClick();
        assertTrue("kept on screen until Update", controller.pref.isFeatureEnabled("app_eos"));
        // Only the Update button writes the switches out. It then shows the success toast and
        // finishes the screen, and the other feature stays enabled.
        screen.findViewById(R.id.btnUpdate).performClick();
        assertEquals(Localizer.getLocalizerString("k_r35_s1_updated_success"), ShadowToast.getTextOfLatestToast());
        assertFalse(controller.pref.isFeatureEnabled("app_eos"));
        assertTrue(controller.pref.isFeatureEnabled("app_er"));
        assertTrue(screen.isFinishing());
    }

    /** Opens the main screen (the home behind the licence), clicks the drawer row titled by the key, returns the started intent. */
    private Intent drawerItem(String titleKey) {
        // Each call builds a new main screen, so the drawer reflects whatever state the test has
        // set by then.
        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class, new Intent().putExtra("loaded_info", " ")).setup().get();
        main.findViewById(R.id.drawicon).performClick();
        RecyclerView menu = main.findViewById(R.id.list_slidermenu);
        // Only rows that fit the 1080 by 1920 layout become child views, so only those rows are
        // searched.
        layOut(menu);
        String title = Localizer.getLocalizerString(titleKey);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            if (((TextView) row.findViewById(R.id.title)).getText().toString().equals(title)) {
                // The click goes to the row's drawerItemLayout, not to the row view itself.
                row.findViewById(R.id.drawerItemLayout).performClick();
                return shadowOf(main).getNextStartedActivity();
            }
        }
        // A missing title fails the test here instead of returning null.
        throw new AssertionError("no drawer row " + title);
    }

    /**
     * Builds a main screen and returns the titles of its laid-out drawer rows in order. Unlike
     * drawerItem, it does not tap the drawer icon first.
     */
    private List<String> drawerTitles() {
        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class, new Intent().putExtra("loaded_info", " ")).setup().get();
        RecyclerView menu = main.findViewById(R.id.list_slidermenu);
        layOut(menu);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++)
            titles.add(((TextView) menu.getChildAt(i).findViewById(R.id.title)).getText().toString());
        return titles;
    }

    private static <T extends Activity> T follow(Intent intent, Class<T> type) {
        // A null intent means the click started nothing. The class check catches a click that
        // opened the wrong screen.
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the intent itself, so any extras the caller put on it reach
        // the new screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap as a finger gives it: down and up on the row's centre. */
    private static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        // The coordinates are the row's centre in the list's own coordinates. For example, a row
        // with left 0, width 1080, top 200 and height 100 is tapped at (540, 250).
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events are sent to the list rather than the row, so the RecyclerView's own touch
        // handling decides which row was hit. The up event comes 50 ms after the down.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Lays the list out on a phone-sized area (the test window leaves lists in drawers and sheets unlaid). */
    private static void layOut(RecyclerView list) {
        // Pending main-looper work runs first, so any adapter or data posted during setup is in
        // place before measuring.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static int drawableOf(Activity a, int id) {
        // Returns the resource id the ImageView's drawable was created from, as Robolectric
        // records it, so tests can compare it with R.drawable ids.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

}
