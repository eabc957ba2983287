// Stand-in for com.ironsource.mediationsdk.testSuite.TestSuiteActivity (ironSource SDK): the
// integration test screen, which the app never opens.
package com.ironsource.mediationsdk.testSuite;

import android.app.Activity;

public class TestSuiteActivity extends Activity {
    public static void c(TestSuiteActivity activity) {
    }
}
