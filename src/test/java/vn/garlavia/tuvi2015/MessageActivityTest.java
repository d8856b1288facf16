/*
 * Drives MessageActivity with background tasks run inline. Most tests go offline and seed the
 * SmsStore cache first, so what is shown comes from stored rows: the image tab shows category
 * hinh_anh and the text tab ky_tu. Every launch idles the main looper so posted task results
 * arrive before the assertions.
 */
package vn.garlavia.tuvi2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static vn.garlavia.tuvi2015.TestSupport.goOffline;
import static vn.garlavia.tuvi2015.TestSupport.idle;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.garlavia.tuvi2015.db.SmsStore;
import vn.garlavia.tuvi2015.net.ContentItem;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private MessageActivity activity;

    @Before
    public void runTasksInline() {
        TestSupport.runTasksInline();
    }

    /**
     * Opens and closes its own store so the rows are written before the activity reads them; call
     * it before launch or before pressing retry.
     */
    private static void cache(ContentItem... items) {
        SmsStore store = new SmsStore(RuntimeEnvironment.getApplication()).open();
        for (ContentItem item : items) {
            store.insertMessage(item);
        }
        store.close();
    }

    private void launch() {
        // setup runs create through resume; idle then delivers the results of tasks started there.
        activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void offlineEachTabShowsItsOwnCachedMessagesNewestFirst() {
        goOffline();
        // Ids 1 and 3 are images and 2 is text, so the image pager should hold two pages and the
        // text pager one.
        cache(new ContentItem(1, "hinh_anh", "Ảnh một"), new ContentItem(2, "ky_tu", "Chữ hai"),
                new ContentItem(3, "hinh_anh", "Ảnh ba"));
        launch();
        FragmentTabHost tabHost = (FragmentTabHost) activity.findViewById(android.R.id.tabhost);
        assertEquals(2, tabHost.getTabWidget().getTabCount());

        ViewPager images = (ViewPager) activity.findViewById(R.id.message_image_pager);
        assertEquals(2, images.getAdapter().getCount());
        // Newest first means id 3 is the page shown.
        assertEquals("Ảnh ba", text(R.id.message_content));

        tabHost.setCurrentTab(1);
        // idle lets the newly selected tab finish loading before its pager is read.
        idle();
        ViewPager texts = (ViewPager) activity.findViewById(R.id.message_text_pager);
        assertEquals(1, texts.getAdapter().getCount());
        // Looked up inside the text pager so the text tab's page is read, not another view with
        // the same id.
        assertEquals("Chữ hai", ((TextView) texts.findViewById(R.id.message_content)).getText().toString());

        tabHost.setCurrentTab(0);
        idle();
        // Back on tab 0, the newest image must still be the page shown.
        assertEquals("Ảnh ba", text(R.id.message_content));
    }

    @Test
    public void emptyCacheAsksForTheNetworkAndRetryLoadsAgain() {
        goOffline();
        launch();
        assertEquals(activity.getString(R.string.need_network_first_time), text(R.id.text_check));

        // Caching only after the empty launch checks that retry reloads from the store rather than
        // keeping the earlier result.
        cache(new ContentItem(5, "hinh_anh", "Ảnh năm"));
        activity.findViewById(R.id.btn_check).performClick();
        idle();
        ViewPager images = (ViewPager) activity.findViewById(R.id.message_image_pager);
        assertEquals(1, images.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_check).getVisibility());

        ((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        idle();
        // Each tab checks its own category, so the text tab still finds nothing and shows the same
        // prompt.
        assertEquals(activity.getString(R.string.need_network_first_time), text(R.id.text_check));
        cache(new ContentItem(6, "ky_tu", "Chữ sáu"));
        activity.findViewById(R.id.btn_check).performClick();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_check).getVisibility());
    }

    @Test
    public void onlineFetchWithTheHiddenAddressEndsInEmptyData() {
        // With the network left on, the fetch returns no data, so the check layout shows the
        // empty-data text and the loading view is hidden.
        launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_check).getVisibility());
        assertEquals(activity.getString(R.string.empty_data), text(R.id.text_check));
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void pageSendsAndSharesItsMessage() {
        goOffline();
        // The stored body carries HTML; both sending and sharing must pass plain text with the
        // bold tags removed.
        cache(new ContentItem(7, "hinh_anh", "Chúc mừng <b>năm mới</b>"));
        launch();

        activity.findViewById(R.id.send_sms).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:", sms.getDataString());
        assertEquals("Chúc mừng năm mới", sms.getStringExtra("sms_body"));

        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String shared = send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        assertEquals("Chúc mừng năm mới", shared);
        assertFalse(shared.contains("<"));
    }
}
