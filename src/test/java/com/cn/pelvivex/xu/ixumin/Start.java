package com.cn.pelvivex.xu.ixumin;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: `mvn test -Dtest=Start` starts the app from the launcher intent under Robolectric,
 * against the stand-in backend, and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void mainScreen() throws Exception {
        Backend.start();
        MainActivity activity = MainActivityTest.launch(null);
        System.out.println("main screen: " + TestHelpers.texts(activity.getWindow().getDecorView()));
        System.out.println("first-run notice: " + TestHelpers.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }
}
