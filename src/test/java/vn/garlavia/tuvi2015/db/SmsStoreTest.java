/*
 * Checks SmsStore's insert and query rules: an id is stored once whatever its category, the newest
 * is the largest id in a category, and an unknown category gives 0 or null.
 */
package vn.garlavia.tuvi2015.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.garlavia.tuvi2015.net.ContentItem;

@RunWith(RobolectricTestRunner.class)
public class SmsStoreTest {

    @Test
    public void idsAreKeptOnceAndTheNewestIsFoundPerType() {
        SmsStore store = new SmsStore(RuntimeEnvironment.getApplication()).open();
        assertEquals(3, store.insertMessage(new ContentItem(3, "ky_tu", "ba")));
        // The same id 3 in another category is refused with -1, while a successful insert returns
        // the id.
        assertEquals(-1, store.insertMessage(new ContentItem(3, "hinh_anh", "ba lần nữa")));
        store.insertMessage(new ContentItem(7, "ky_tu", "bảy"));
        store.insertMessage(new ContentItem(5, "ky_tu", "năm"));
        store.insertMessage(new ContentItem(9, "hinh_anh", "chín"));

        // Ids 3, 7 and 5 are ky_tu, so 7 wins although 5 was inserted last.
        assertEquals(7, store.latestIdByCategory("ky_tu"));
        assertEquals(0, store.latestIdByCategory("khac"));
        assertEquals(3, store.findByCategory("ky_tu").size());
        assertNull(store.findByCategory("khac"));
        store.close();
    }
}
