package com.valtatec.app.api.blogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valtatec.app.api.blogger.model.BloggerPost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class BloggerInterfaceTest {
    private MockWebServer server;
    private BloggerInterface api;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        api = new Retrofit.Builder().baseUrl(server.url("/blogger/v3/"))
                .addConverterFactory(GsonConverterFactory.create()).build().create(BloggerInterface.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void nextPageAsksForTheTokenAndReadsTheLastPage() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"items\":[{\"id\":\"7\",\"title\":\"Goal\",\"url\":\"https://b.example/p/7\",\"labels\":[\"sport\"]}]}"));
        BloggerPost page = api.getPostsByCategories("42", "sport", "published", "tok", 10, "key").execute().body();
        RecordedRequest request = server.takeRequest();
        assertEquals("/blogger/v3/blogs/42/posts", request.getRequestUrl().encodedPath());
        assertEquals("tok", request.getRequestUrl().queryParameter("pageToken"));
        assertEquals("live", request.getRequestUrl().queryParameter("status"));
        assertEquals("Goal", page.items.get(0).title);
        assertNull(page.nextPageToken);
    }
}
