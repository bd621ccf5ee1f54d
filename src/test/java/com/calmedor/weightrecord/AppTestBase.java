package com.calmedor.weightrecord;

import com.calmedor.weightrecord.common.http.HttpConfig;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import server.StubServer;

/**
 * The host's part that the start and every job test share: the replacement server on a free port of
 * this machine, the app's server setting pointed at it, and MainApplication (the manifest's) started
 * by Robolectric when the test first asks for it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server != null) return;
        server = StubServer.start(0, Files.createTempDirectory("weightrecord-server").toFile());
        System.setProperty(HttpConfig.SERVER_PROPERTY, server.baseUrl());
    }

    /**
     * Robolectric leaves ActivityThread's static instance unset, and MainApplication's onCreate reads it:
     * the application is made lazily, so it is set to Robolectric's own before the application starts.
     */
    @Before
    public void hostActivityThread() throws Exception {
        Field current = Class.forName("android.app.ActivityThread").getDeclaredField("sCurrentActivityThread");
        current.setAccessible(true);
        current.set(null, RuntimeEnvironment.getActivityThread());
    }

    /**
     * The jobs save and show "today": a test that would begin in a day's last two minutes waits for the
     * next day, so that its records and its screens name the same day (no test runs two minutes).
     */
    @Before
    public void notAcrossMidnight() throws InterruptedException {
        LocalDateTime now = LocalDateTime.now();
        long left = now.until(now.toLocalDate().plusDays(1).atStartOfDay(), ChronoUnit.MILLIS);
        if (left < 120_000) Thread.sleep(left + 1000);
    }
}
