package com.valtatec.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.valtatec.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AppUtils;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class MyWebViewActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void inAppBrowserLoadsTheUrlItIsGiven() {
        Application app = RuntimeEnvironment.getApplication();
        String url = server.url("/article/9").toString();
        AppUtils.openInAppBrowser(app, url);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), next.getComponent().getClassName());

        MyWebViewActivity browser = Robolectric.buildActivity(MyWebViewActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView page = browser.findViewById(R.id.myWebView);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }
}
