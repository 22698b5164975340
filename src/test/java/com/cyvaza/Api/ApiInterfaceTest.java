/*
 * Runs one real ApiInterface call, category, through FinolexApplication's Retrofit client against
 * a MockWebServer. It checks both the request sent and the model Gson builds from the reply.
 */
package com.cyvaza.Api;

import static org.junit.Assert.assertEquals;

import com.cyvaza.Model.CategoryWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ApiInterfaceTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Test
    public void endpointPostsItsFormAndHandsBackTheParsedModel() throws Exception {
        System.setProperty("cyvaza.base_url", server.url("/app/Api").toString());
        server.enqueue(new MockResponse().setBody(
                "{\"status\":\"1\",\"message\":\"ok\",\"data\":[{\"name\":\"Retail\"},{\"name\":\"Dealer\"}]}"));

        // execute() runs the call synchronously on the test thread, so no looper draining is
        // needed; the property above must be set first, because the client is built on first use.
        CategoryWrapper wrapper = FinolexApplication.getmAPIService().category("9000000001", "secret").execute().body();

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/app/Api/categoryList", request.getPath());
        // The two arguments go out form-encoded as mobile and password, in that order.
        assertEquals("mobile=9000000001&password=secret", request.getBody().readUtf8());
        assertEquals("1", wrapper.getStatus());
        assertEquals("ok", wrapper.getMessage());
        assertEquals(2, wrapper.getData().size());
        assertEquals("Retail", wrapper.getData().get(0).getName());
        assertEquals("Dealer", wrapper.getData().get(1).getName());
    }
}
