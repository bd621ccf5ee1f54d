/*
 * Checks that the app's string resources load under Robolectric, with a plain Application set in
 * place of the manifest's application class.
 */
package com.calmedor.weightrecord;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {
    @Test
    public void appResourcesLoad() {
        Application app = RuntimeEnvironment.getApplication();
        // The expected text is the app_name resource itself, so editing that string fails this
        // test.
        assertEquals("体重记录", app.getString(R.string.app_name));
    }
}
