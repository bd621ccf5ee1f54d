/*
 * Checks that FDInstallation.id gives a canonical UUID string, returns the same value on a second
 * call, and has written exactly that string, with no newline, to midian/.INSTALLATION under
 * FDFileUtil's root path.
 */
package com.ly.garsadex.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FDInstallationTest {

    @Test
    public void idIsOneUuidKeptInTheInstallationFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String id = FDInstallation.id(app);
        // UUID.toString gives lowercase canonical form, so the round trip fails for any other
        // spelling.
        assertEquals(id, UUID.fromString(id).toString());
        assertEquals(id, FDInstallation.id(app));
        File file = new File(FDFileUtil.getRootPath(app) + "/midian/.INSTALLATION");
        assertEquals(id, new String(Files.readAllBytes(file.toPath())));
    }
}
