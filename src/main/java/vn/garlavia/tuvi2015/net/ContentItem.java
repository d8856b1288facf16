/*
 * Holds one message: its id, category and content. toBundle and fromBundle copy the three fields
 * under the keys id, category and content, so an item can pass through a Bundle and be rebuilt. A
 * missing id key reads back as 0 and a missing text key as null.
 */
package vn.garlavia.tuvi2015.net;

import android.os.Bundle;

public class ContentItem {
    private int id;
    private String category;
    private String content;

    public ContentItem(int id, String category, String content) {
        this.id = id;
        this.category = category;
        this.content = content;
    }

    public static ContentItem fromBundle(Bundle bundle) {
        return new ContentItem(
                bundle.getInt("id"),
                bundle.getString("category"),
                bundle.getString("content"));
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("category", category);
        bundle.putString("content", content);
        return bundle;
    }

    public int getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }
}
