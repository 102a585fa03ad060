/*
 * Launches the main activity under Robolectric and checks the first-run path. The application
 * object must be the app's Controller, and the nested navigation host must show the splash
 * fragment. A network error dialog must appear, and tapping its yes button must replace it with a
 * new dialog carrying the same message. The main looper is idled after launch and after the tap so
 * that posted fragment and dialog work has run before anything is inspected.
 */
package com.fenlaza.toncab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.modules.newAuthModule.main.MainActivity;
import com.fenlaza.toncab.modules.newAuthModule.ui.SplashScreenFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** S1: the app starts from its launcher; the licence stand-in refuses, so the splash shows its network dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void S1_launcherShowsSplashThenNetworkDialogWhoseOkRetries() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Controller);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The splash sits two levels down: the activity's primary navigation fragment is a host
        // whose own child manager holds the shown screen. A null at either level ends the test
        // with a NullPointerException.
        Fragment shown = activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof SplashScreenFragment);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Network Error!", text(dialog, R.id.tvNotification));

        dialog.findViewById(R.id.yes_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog again = ShadowDialog.getLatestDialog();
        // assertNotSame proves the retry built a new dialog rather than reshowing the old one, and
        // the next line also requires the old one to be dismissed.
        assertNotSame(dialog, again);
        assertTrue(!dialog.isShowing() && again.isShowing());
        assertEquals("Network Error!", text(again, R.id.tvNotification));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
