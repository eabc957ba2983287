/*
 * Checks that AppUtils.openInAppBrowser starts MyWebViewActivity, and that an activity built from
 * that same intent loads the given URL into its WebView. It then checks that the toolbar's
 * navigation button finishes the activity. The URL comes from the base class's server.
 */
package com.valtatec.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.valtatec.app.R;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MyWebViewActivityTest extends ModuleWorkerTestBase {

    @Test
    public void inAppBrowserLoadsTheUrlItIsGiven() {
        String url = server.url("/article/9").toString();
        AppUtils.openInAppBrowser(app, url);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), next.getComponent().getClassName());

        MyWebViewActivity browser = Robolectric.buildActivity(MyWebViewActivity.class, next).setup().get();
        // Runs the work that setup posted to the main looper, so the load has happened before the
        // WebView's last URL is read.
        shadowOf(Looper.getMainLooper()).idle();

        WebView page = browser.findViewById(R.id.myWebView);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        // The toolbar's up button leaves the browser (no interstitial is shown).
        tapNavigationButton(browser.findViewById(R.id.toolbar));
        assertTrue(browser.isFinishing());
    }
}
