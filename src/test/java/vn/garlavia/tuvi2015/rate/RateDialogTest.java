/*
 * Tests when RateDialogManager shows the rate dialog on MainActivity and what each button does.
 * The dialog first appears on the sixth launch of MainActivity, and the manager's singleton is
 * cleared before each test so state from earlier tests does not carry over.
 */
package vn.garlavia.tuvi2015.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import vn.garlavia.tuvi2015.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    /**
     * Rate, no thanks and later, in that order; later must stay last because the remind-date check
     * after the loop relies on it.
     */
    private static final int[] BUTTONS = {
        DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL
    };

    /** The manager keeps the first context it is given, so each test starts without one. */
    @Before
    public void forgetManager() throws Exception {
        Field instance = RateDialogManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clears the static field by reflection; renaming the field makes getDeclaredField throw.
        instance.set(null, null);
    }

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private MainActivity launchSixTimes() {
        // Five launches here plus the returned one make six.
        for (int i = 1; i < 6; i++) {
            launch();
        }
        return launch();
    }

    @Test
    public void dialogShowsFromTheSixthLaunch() {
        for (int launch = 1; launch < 6; launch++) {
            // Launches one to five stay below the threshold, so no dialog has been created yet.
            assertFalse(RateDialogManager.showIfNeeded(launch()));
            assertNull(ShadowDialog.getLatestDialog());
        }
        assertTrue(RateDialogManager.showIfNeeded(launch()));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        for (int button : BUTTONS) {
            assertEquals(View.VISIBLE, dialog.getButton(button).getVisibility());
        }
    }

    @Test
    public void eachChoiceIsRecordedAndEndsThePrompt() {
        MainActivity activity = launchSixTimes();
        List<Integer> choices = new ArrayList<Integer>();
        RateDialogManager.getInstance(activity).setListener(choices::add);

        for (int button : BUTTONS) {
            // Re-enabled before each choice, since rating and declining both turn prompting off.
            RateStorage.setEnabled(activity, true);
            assertTrue(RateDialogManager.showIfNeeded(activity));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // The listener receives the button constant of the choice made.
            assertEquals(Integer.valueOf(button), choices.get(choices.size() - 1));
            // After any choice, later included, an immediate re-check shows nothing.
            assertFalse(RateDialogManager.showIfNeeded(activity));
        }

        // "Later", the last choice, asks again once the three days to remind have passed.
        long threeDaysAgo = System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000L;
        // Written straight to the preferences under the key names RateStorage uses.
        activity.getSharedPreferences("rate_dialog", 0).edit().putLong("remind_date", threeDaysAgo).commit();
        assertTrue(RateDialogManager.showIfNeeded(activity));

        // Only the rate click started an activity, the store page for this package; later and no
        // thanks started none.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=vn.garlavia.tuvi2015"),
                store.getData());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
