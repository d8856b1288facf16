/*
 * Talks to a remote content service and cleans up the HTML it returns. fetchFortune and
 * fetchMessages each decrypt the same endpoint address with Decryptor and build a form whose
 * method field is a RequestType name. They send it through postForm, which returns the raw
 * response body or null. fetchMessages keeps a local SmsStore cache per category: it sends the
 * newest cached id for that category, stores every item the server returns, then answers from the
 * cache. stripHtml and stripAnchorTags remove markup by regex, and getNavigationBarHeight is a
 * separate layout helper.
 */
package vn.garlavia.tuvi2015.net;

import android.content.Context;
import android.os.Build;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import vn.garlavia.tuvi2015.db.SmsStore;

public class ContentApi {
    /**
     * Returns the navigation bar height in pixels. It returns 0 before Ice Cream Sandwich, when
     * the device has a hardware menu or back key, or when the platform dimension resource is not
     * found.
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return result;
        }

        final boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        final boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // Only devices without both physical menu and back keys are treated as having an on-screen
        // bar.
        if (!(hasMenuKey || hasBackKey)) {
            int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen",
                    "android");
            // getIdentifier returns 0 when no such resource exists, so only a positive id is
            // looked up.
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * Returns the string at data.content in the JSON response for the given year, sex and type.
     * Every exception is swallowed, so any failure in decryption, the request or parsing gives
     * null.
     */
    public static String fetchFortune(int year, int sex, String type) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("method", RequestType.TU_VI.name()));
        params.add(new BasicNameValuePair("sex", String.valueOf(sex)));
        params.add(new BasicNameValuePair("year", String.valueOf(year)));
        // String.valueOf picks its Object overload here, so a null type is sent as the text null
        // rather than failing.
        params.add(new BasicNameValuePair("type", String.valueOf(type)));

        String content = null;
        try {
            Decryptor decryptor = new Decryptor();
            // The endpoint address is kept encrypted and decrypted on every call; fetchMessages
            // decrypts the same ciphertext.
            String apiUrl = decryptor.decrypt("PASSPHRASE_PLACEHOLDER", "CyR+9ff+pvC/Y4sI4LCiAKpekGKcEEK6zuReJIUlcbUCTgESV4ldKTwkG6PBfts5");
            // A null or non-JSON response, or a missing data or content key, ends in the catch
            // block and leaves content null.
            String result = postForm(apiUrl, params);
            JSONObject json = new JSONObject(result);
            content = json.getJSONObject("data").getString("content");
        } catch (Exception e) {}

        return content;
    }

    /**
     * Removes every opening a tag and every closing a tag but keeps the link text. The lazy group
     * stops at the first >, so <a href="x">Go</a> becomes Go.
     */
    public static String stripAnchorTags(String html) {
        String result = html;
        Pattern aPattern = Pattern.compile(Pattern.quote("<a") + "(.*?)" + Pattern.quote(">"));
        Matcher aMatcher = aPattern.matcher(html);
        while (aMatcher.find()) {
            // The matcher walks the original html while edits go into result; replace removes all
            // copies of this exact opening tag at once, so a later identical match finds nothing
            // left.
            result = result.replace(String.format("<a%s>", aMatcher.group(1)), "").replace("</a>", "");
        }
        return result;
    }

    /**
     * Sends params as a UTF-8 url-encoded form and returns the response body as a string. On a
     * protocol or I/O error it logs the message and returns null. Connecting may take at most 5
     * seconds, and a read waits at most 10 seconds for data.
     */
    public final static String postForm(String url, List<NameValuePair> params) {
        HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
        HttpConnectionParams.setSoTimeout(httpParams, 10000);
        HttpClient httpClient = new DefaultHttpClient(httpParams);
        HttpPost httpPost = new HttpPost(url);
        String response = null;

        try {
            httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            // A new client is built on every call, and execute blocks until a response arrives or
            // a timeout fires.
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();
            // EntityUtils.toString decodes using the charset the entity declares.
            response = EntityUtils.toString(entity);
        } catch (ClientProtocolException e) {
            Logger.log(e.getMessage());
        } catch (IOException e) {
            Logger.log(e.getMessage());
        }

        return response;
    }

    /**
     * Returns the cached items of a category. When offline it only reads SmsStore. When online it
     * posts the newest cached id, inserts each returned item, then rereads the cache. Any
     * exception on the online path leaves the result null, even if the cache already has items.
     */
    public static List fetchMessages(Context context, String type) {
        List cached = null;
        if (!NetworkUtils.isConnected(context)) {
            cached = loadCached(context, type);
        } else {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("method", RequestType.MESSAGE.name()));
            // index carries the newest stored id for this category, read from the cache before the
            // request.
            params.add(new BasicNameValuePair("index", String.valueOf(latestCachedId(context, type))));
            params.add(new BasicNameValuePair("type", type));

            try {
                Decryptor decryptor = new Decryptor();
                String apiUrl = decryptor.decrypt("PASSPHRASE_PLACEHOLDER", "CyR+9ff+pvC/Y4sI4LCiAKpekGKcEEK6zuReJIUlcbUCTgESV4ldKTwkG6PBfts5");
                String response = postForm(apiUrl, params);
                JSONObject json = new JSONObject(response);

                JSONArray dataArray = json.getJSONArray("data");
                SmsStore store = new SmsStore(context);
                store.open();
                // Each item is stored under the category the server reports, while the cache is
                // read back by type.
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject dataObject = dataArray.getJSONObject(i);
                    store.insertMessage(new ContentItem(
                            dataObject.getInt("id"),
                            dataObject.getString("category"),
                            dataObject.getString("content")
                    ));
                }
                // The store is closed before loadCached, which opens its own SmsStore.
                store.close();
                cached = loadCached(context, type);
            } catch (Exception e) {}
        }

        return cached;
    }

    /**
     * Removes all img tags, then drops p blocks whose text is empty or only &nbsp;. For example,
     * <p> </p> is removed.
     */
    public static String stripHtml(String html) {
        String result = html;
        Pattern imgPattern = Pattern.compile(Pattern.quote("<img") + "(.*?)" + Pattern.quote(">"));
        Matcher imgMatcher = imgPattern.matcher(html);
        while (imgMatcher.find()) {
            result = result.replace(String.format("<img%s>", imgMatcher.group(1)), "");
        }

        // This pass runs on the result with images already gone, so a paragraph that held only an
        // image counts as empty: <p><img src="a"></p> becomes <p></p> and is then dropped. Without
        // DOTALL, a paragraph spanning several lines does not match and is kept.
        Pattern pTagPattern = Pattern.compile(Pattern.quote("<p") + "(.*?)" + Pattern.quote("</p>"));
        Matcher pTagMatcher = pTagPattern.matcher(result);
        while (pTagMatcher.find()) {
            String strippedTags = stripTags(pTagMatcher.group(0));
            if (strippedTags == null || strippedTags.length() == 0 ||
                    strippedTags.equals("&nbsp;")) {
                // drop the whole empty paragraph
                result = result.replace(pTagMatcher.group(0), "");
            }
        }
        return result;
    }

    /**
     * Opens a fresh store, reads the category's items, and closes it, so every call uses its own
     * connection.
     */
    private static List loadCached(Context context, String type) {
        SmsStore store = new SmsStore(context);
        store.open();
        List cached = store.findByCategory(type);
        store.close();
        return cached;
    }

    /**
     * Uses the same open, query and close steps to get latestIdByCategory for the category.
     */
    private static int latestCachedId(Context context, String type) {
        SmsStore store = new SmsStore(context);
        store.open();
        int latestId = store.latestIdByCategory(type);
        store.close();
        return latestId;
    }

    /**
     * Deletes each tag and all double quotes, then trims. For example, <p class="x">&nbsp;</p>
     * becomes &nbsp;.
     */
    private static String stripTags(String html) {
        String result = html;
        Pattern tagPattern = Pattern.compile(Pattern.quote("<") + "(.*?)" + Pattern.quote(">"));
        Matcher tagMatcher = tagPattern.matcher(html);
        while (tagMatcher.find()) {
            String tag = tagMatcher.group(1);
            // The contains check looks at the inner text only. replace then removes every copy of
            // that tag, so two identical br tags go in one step.
            if (result.contains(tag)) {
                result = result.replace(String.format("<%s>", tag), "");
            }
        }
        // Quotes and outer whitespace are removed last, so <p> "" </p> ends as an empty string and
        // counts as empty.
        return result.replace("\"", "").trim();
    }
}
