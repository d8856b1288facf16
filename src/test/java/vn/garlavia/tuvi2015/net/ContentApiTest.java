/*
 * Tests ContentApi's form POST against a local JDK HttpServer, then its two HTML-cleaning helpers
 * on fixed strings.
 */
package vn.garlavia.tuvi2015.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentApiTest {

    @Test
    public void postFormReturnsTheReplyAndNullWhenRefused() throws Exception {
        // Port 0 takes any free port, read back after start to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The \A delimiter makes next() return the whole body; the handler echoes it after a
            // prefix, so the test sees exactly what was sent.
            String form = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            byte[] reply = ("nhận " + form).getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        List<NameValuePair> form = Arrays.<NameValuePair>asList(
                new BasicNameValuePair("method", "MESSAGE"), new BasicNameValuePair("type", "ký tự"));
        try {
            // The form arrives URL-encoded in UTF-8: pairs joined by &, spaces as + and each
            // non-ASCII letter as its percent-encoded bytes.
            assertEquals("nhận method=MESSAGE&type=k%C3%BD+t%E1%BB%B1", ContentApi.postForm(url, form));
        } finally {
            server.stop(0);
        }
        // Once the server has stopped the connection is refused, and postForm returns null rather
        // than throwing.
        assertNull(ContentApi.postForm(url, form));
    }

    @Test
    public void stripHtmlDropsImagesAndEmptyParagraphs() {
        // Images go, and so do paragraphs holding only whitespace, &nbsp; or an image, with or
        // without attributes.
        assertEquals("<p>Tuổi <b>Mậu Thìn</b></p>",
                ContentApi.stripHtml("<p>Tuổi <img src='a.png'/><b>Mậu Thìn</b></p><p> </p><p class=\"x\">&nbsp;</p><p><img src=\"b.png\"></p>"));
    }

    @Test
    public void stripAnchorTagsKeepsTheLinkText() {
        // Single, double and unquoted attribute values are all handled, and text without anchors
        // comes back unchanged.
        assertEquals("Xem chi tiết và luận giải",
                ContentApi.stripAnchorTags("<a href=\"#1\">Xem chi tiết</a> và <a href='#2' target=_blank>luận giải</a>"));
        assertEquals("không có liên kết", ContentApi.stripAnchorTags("không có liên kết"));
    }
}
