/*
 * Checks the launcher entry and home navigation: it resolves the launch intent from the package
 * manager, builds that activity, confirms it is MainActivity, then clicks each home button and
 * checks which activity it started.
 */
package vn.garlavia.tuvi2015;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.garlavia.tuvi2015.view.TouchHighlightImageButton;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsTheHomeScreenWhoseButtonsOpenEachScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the launcher from the manifest, rather than building MainActivity directly,
        // also checks the launcher intent filter.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(MainActivity.class, activity.getClass());

        // Buttons and screens are paired by index, so each new button needs its expected screen at
        // the same position.
        int[] buttons = {R.id.item1, R.id.item2, R.id.item3};
        Class<?>[] screens = {MessageActivity.class, TuviActivity.class, XongdatActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            TouchHighlightImageButton button = (TouchHighlightImageButton) activity.findViewById(buttons[i]);
            button.performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own start.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }
}
