/*
 * Checks the Volley toolbox classes both against a local Backend and in isolation. It covers a
 * form POST and a GET sent through a real request queue, charset handling in StringRequest's
 * parsing, and growth of the pooled output buffer. send clears the shared replies list, queues the
 * request and returns the first object a listener added, so a test gets either a String body or a
 * VolleyError in the same slot.
 */
package com.android.volley.toolbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import backend.Backend;

import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.cn.pelvivex.xu.ixumin.TestHelpers;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    /**
     * This list is static and shared by every test, and both listeners of each request append to
     * it.
     */
    private static final List<Object> replies = new ArrayList<Object>();

    private static Object send(StringRequest request) throws Exception {
        replies.clear();
        Volley.newRequestQueue(RuntimeEnvironment.getApplication()).add(request);
        TestHelpers.waitFor(() -> !replies.isEmpty());
        return replies.get(0);
    }

    // A string request through the queue sends its form params and hands the body to its listener.
    @Test
    public void stringRequestThroughQueue() throws Exception {
        Backend.start();
        Object reply = send(new StringRequest(Request.Method.POST, "https://service.example/xu_web.php", replies::add, replies::add) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("name", "请求者");
                params.put("sec", "3");
                return params;
            }
        });
        assertEquals("{\"status\":\"success\"}", reply);
        // The count lookup takes the name URL-encoded as UTF-8, and the test expects it to return
        // the 3 seconds just posted for that name.
        String url = "https://api.counter.example/getcnt/?usr=" + URLEncoder.encode("请求者", "UTF-8");
        assertEquals("3", send(new StringRequest(Request.Method.GET, url, replies::add, replies::add)));
    }

    @Test
    public void bodyIsDecodedInTheRepliesCharset() {
        StringRequest request = new StringRequest(Request.Method.GET, "https://api.service.example/tot.php", replies::add, replies::add);
        // The body is the ISO-8859-1 bytes of a word with one non-ASCII letter, and each pair in
        // cases is a Content-Type value followed by the string the parse must give.
        byte[] body = "día".getBytes(Charset.forName("ISO-8859-1"));
        // The test expects a bare text/plain to decode as ISO-8859-1 as well. An unknown charset
        // name goes through StringRequest's catch and comes out in the platform default.
        String[] cases = {"text/plain; charset=ISO-8859-1", "día", "text/plain", "día",
                "text/plain; charset=no-such-charset", new String(body, Charset.defaultCharset())};
        for (int k = 0; k < cases.length; k += 2) {
            NetworkResponse response = new NetworkResponse(200, body, false, 0,
                    Collections.singletonList(new Header("Content-Type", cases[k])));
            assertEquals(cases[k + 1], request.parseNetworkResponse(response).result);
        }
    }

    @Test
    public void pooledBufferGrowsAndKeepsWhatWasWritten() throws Exception {
        // Size 0 is raised to 256, so the 300-byte write forces one expand that asks the pool for
        // 600 bytes. The next 100 bytes fit. The single-byte writes force a second expand at count
        // 600 that asks for 1202, so both write overloads and both copies are exercised.
        PoolingByteArrayOutputStream out = new PoolingByteArrayOutputStream(new ByteArrayPool(4096), 0);
        byte[] written = new byte[1000];
        for (int k = 0; k < written.length; k++) {
            written[k] = (byte) k;
        }
        out.write(written, 0, 300);
        out.write(written, 300, 100);
        for (int k = 400; k < written.length; k++) {
            out.write(written[k]);
        }
        assertArrayEquals(written, out.toByteArray());
    }
}
