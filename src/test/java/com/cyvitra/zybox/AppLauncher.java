package com.cyvitra.zybox;

import android.app.Activity;
import android.widget.TextView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command (see README): starts the replacement server and the app from its launcher under
 * Robolectric, with -Dlink=zybox://... as its intent data if given; -Dconsent=true taps the privacy
 * dialog's consent and follows the app to its next screens, saving a PNG of each. Prints the visible
 * screen's texts and ids and saves a PNG of it. Not a test of the suite (no Test suffix).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(AppLauncher.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launch(System.getProperty("link", ""));
        AppDriver.settle(2000);
        if (Boolean.getBoolean("consent")) {
            TextView ok = AppDriver.findText("同意");
            if (ok != null) ok.performClick();
            for (int i = 0; i < 5 && AppDriver.waitUntil(8000, () -> driver.followStarted() != null); i++) {
                AppDriver.settle(1500);
                // each screen on the way (the home, before a screen it opens over itself)
                Activity shown = driver.current();
                if (shown != null) System.out.println("Screenshot: " + AppDriver.screenshot(shown.getClass().getSimpleName()).getAbsolutePath());
            }
        }
        Activity screen = driver.current();
        System.out.println("Application: " + AppDriver.app().getClass().getName());
        System.out.println("Screen: " + (screen == null ? "(none)" : screen.getClass().getName()));
        System.out.print(AppDriver.dump());
        File png = AppDriver.screenshot(screen == null ? "screen" : screen.getClass().getSimpleName());
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
