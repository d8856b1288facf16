/*
 * Tests TuviActivity: picking a reading type online and offline, how a finished ChartLoadTask's
 * HTML is cleaned and shown for a year, that a result arriving while stopped is not shown, and
 * that closing the banner ad hides it. Each test starts from an activity created through resume,
 * with tasks run inline.
 */
package vn.garlavia.tuvi2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.garlavia.tuvi2015.TestSupport.goOffline;
import static vn.garlavia.tuvi2015.TestSupport.idle;

import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TuviActivityTest {
    private ActivityController<TuviActivity> controller;
    private TuviActivity activity;

    @Before
    public void launch() {
        // Must come before setup so any task started while the activity is created runs inline.
        TestSupport.runTasksInline();
        controller = Robolectric.buildActivity(TuviActivity.class).setup();
        activity = controller.get();
    }

    private String checkText() {
        return ((TextView) activity.findViewById(R.id.text_check)).getText().toString();
    }

    private String shownReading() {
        // The page is filled through loadDataWithBaseURL, and the shadow keeps the last HTML
        // passed.
        return shadowOf((WebView) activity.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void pickingATypeRequestsTheReadingForTheSelectedYear() {
        Spinner year = (Spinner) activity.findViewById(R.id.year);
        // Pins the year list's size and default; changing the list's bounds breaks both checks.
        assertEquals(71, year.getCount());
        assertEquals("1988", year.getSelectedItem());

        activity.findViewById(R.id.tuvi2015).performClick();
        idle();
        assertEquals(TuviType.TUVI_2015, activity.selectedType);
        // Online, the request yields no data, so the empty-data text shows and the loading bar is
        // hidden.
        assertEquals(activity.getString(R.string.empty_data), checkText());
        assertEquals(View.GONE, activity.loadingBar.getVisibility());
    }

    @Test
    public void offlineShowsTheMessageAndStartsNoRequest() {
        goOffline();
        activity.findViewById(R.id.tuvitrondoi).performClick();
        idle();
        assertEquals(activity.getString(R.string.no_network_connection_toast), checkText());
        assertEquals(View.GONE, activity.loadingBar.getVisibility());
    }

    @Test
    public void readingShowsUnderTheYearsAnimalWithoutImagesOrEmptyParagraphs() {
        // onPostExecute is called directly to feed HTML without a network; the image and the
        // paragraph holding only &nbsp; must be stripped.
        new ChartLoadTask(activity, 1988).onPostExecute("<p>Mậu Thìn<img src='x.jpg'></p><p>&nbsp;</p>");
        String shown = shownReading();
        // 1984 gives a1 and 1988, four years later, gives a5, consistent with one picture per year
        // animal counted from 1984.
        assertTrue(shown.contains("drawable/a5.png"));
        assertTrue(shown.endsWith("<p>Mậu Thìn</p>"));

        new ChartLoadTask(activity, 1984).onPostExecute("<p>Giáp Tý</p>");
        assertTrue(shownReading().contains("drawable/a1.png"));

        // While stopped, a finished task must not replace the page, so the WebView still holds the
        // 1984 reading.
        controller.pause().stop();
        new ChartLoadTask(activity, 1990).onPostExecute("<p>Canh Ngọ</p>");
        assertTrue(shownReading().endsWith("<p>Giáp Tý</p>"));

        controller.restart().resume();
        new ChartLoadTask(activity, 1990).onPostExecute("<p>Canh Ngọ</p>");
        assertTrue(shownReading().endsWith("<p>Canh Ngọ</p>"));
    }

    /**
     * The adView's listener is read back and closed by hand, since no ad is ever served to close
     * it.
     */
    @Test
    public void closingTheBannersAdHidesIt() {
        View layoutAds = activity.findViewById(R.id.layout_ads);
        assertSame(layoutAds, activity.adView.getParent());
        activity.adView.getAdListener().onAdClosed();
        assertEquals(View.GONE, activity.adView.getVisibility());
        assertFalse(activity.adView.isShown());
    }
}
