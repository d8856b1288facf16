/*
 * Tests XongdatActivity: a date picker opens on launch, and confirming a date fills three text
 * lines and two WebViews with the result for that date. Offline, confirming shows the no-network
 * message instead and leaves the result lines empty, and choice_day opens a fresh picker.
 */
package vn.garlavia.tuvi2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.garlavia.tuvi2015.TestSupport.goOffline;
import static vn.garlavia.tuvi2015.TestSupport.idle;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class XongdatActivityTest {
    private ActivityController<XongdatActivity> controller;
    private XongdatActivity activity;

    @Before
    public void runTasksInline() {
        TestSupport.runTasksInline();
    }

    private void launch() {
        controller = Robolectric.buildActivity(XongdatActivity.class).setup();
        activity = controller.get();
        // idle lets the picker that opens on launch appear before pick looks for it.
        idle();
    }

    private DatePickerDialog pick(int year, int month, int day) {
        // Takes whichever dialog was shown last, so the picker must be the most recent dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // month is zero-based, as in DatePickerDialog, so pick(2015, 1, 14) means 14 February
        // 2015.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return picker;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String page(int id) {
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void pickedDateShowsItsResult() {
        launch();
        pick(2015, 1, 14);

        // The shown month is one-based, and the labels show no markup.
        assertEquals("Dương lịch: 14/2/2015", text(R.id.duong_lich));
        // For 2015: can is (2015 + 6) mod 10 = 1, giving Ất; chi is (2015 + 8) mod 12 = 7, giving
        // Mùi; the element index is (1 / 2 + 1 + 7 % 6 / 2) mod 5 = 1, giving Kim.
        assertEquals("Năm: Ất Mùi", text(R.id.am_lich));
        assertEquals("Mệnh: Kim", text(R.id.menh));
        assertTrue(page(R.id.luan_giai).contains("14/2/2015"));
        assertTrue(page(R.id.chi_tiet).contains("Mùi"));
        // Both pages must have their anchor links removed before display.
        assertFalse(page(R.id.luan_giai).contains("<a"));
        assertFalse(page(R.id.chi_tiet).contains("<a"));

        // Cycling through stop and restart checks that choice_day still opens the picker on a
        // resumed activity.
        controller.pause().stop().restart().resume();
        activity.findViewById(R.id.choice_day).performClick();
        idle();
        pick(2016, 0, 1);
        // January is picked as month 0 and shown as 1.
        assertEquals("Dương lịch: 1/1/2016", text(R.id.duong_lich));
    }

    @Test
    public void offlineShowsTheMessageAndChoiceDayReopensThePicker() {
        goOffline();
        launch();
        DatePickerDialog first = pick(2015, 1, 14);
        assertEquals(activity.getString(R.string.no_network_connection_toast), text(R.id.text_check));
        assertEquals("", text(R.id.duong_lich));

        activity.findViewById(R.id.choice_day).performClick();
        idle();
        // A new dialog object must open, not the first one shown again.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
