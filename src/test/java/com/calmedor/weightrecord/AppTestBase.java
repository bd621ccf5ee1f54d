package com.calmedor.weightrecord;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.INotificationManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.view.MotionEvent;
import com.calmedor.weightrecord.common.http.HttpConfig;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;
import sibling.AuthActivity;
import server.StubServer;

/**
 * The host's part that the start and every job test share: the replacement server on a free port of
 * this machine, the app's server setting pointed at it, and MainApplication (the manifest's) started
 * by Robolectric when the test first asks for it; the device's other apps and services that the app calls.
 * The device is a common phone's screen, 360x800 dp; its gallery takes a picture file as a device's does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp", shadows = AppTestBase.Gallery.class)
@LazyApplication(LazyLoad.ON)
public abstract class AppTestBase {
    protected static StubServer server;

    /**
     * The gallery's insert of a picture file: Robolectric's ImageDecoder has no native decoder for a file, so
     * the file is decoded by BitmapFactory and inserted as the device inserts a picture (a missing or
     * unreadable file throws, as on a device).
     */
    @Implements(MediaStore.Images.Media.class)
    public static class Gallery {
        @Implementation
        protected static String insertImage(ContentResolver resolver, String path, String name, String description) throws FileNotFoundException {
            android.graphics.Bitmap picture = BitmapFactory.decodeFile(path);
            if (picture == null) throw new FileNotFoundException(path);
            return MediaStore.Images.Media.insertImage(resolver, picture, name, description);
        }
    }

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
     * The sibling app (its stand-in, stubs/sibling) installed on the device: its screen answers the action that
     * data moving (job 17) sends.
     */
    @Before
    public void installSiblingApp() {
        IntentFilter filter = new IntentFilter(AuthActivity.ACTION);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        install(new ComponentName(AuthActivity.PACKAGE, AuthActivity.class.getName()), filter);
    }

    /** Installs another app of the device: its package and its exported screen, which answers those intents. */
    static void install(ComponentName screen, IntentFilter... filters) {
        ShadowPackageManager pm = shadowOf(((Context) ((ActivityThread) RuntimeEnvironment.getActivityThread()).getSystemContext()).getPackageManager());
        PackageInfo app = new PackageInfo();
        app.packageName = screen.getPackageName();
        pm.installPackage(app);
        pm.addActivityIfNotPresent(screen).exported = true;
        for (IntentFilter f : filters) pm.addIntentFilterForActivity(screen, f);
    }

    /**
     * A device whose notifications are on: the system's notification service answers whether they are on for a
     * package (areNotificationsEnabledForPackage, which the app asks by reflection) as NotificationManager does,
     * where Robolectric's service answers false; its other calls go to Robolectric's.
     */
    @Before
    public void notificationService() {
        INotificationManager host = NotificationManager.getService();
        if (Proxy.isProxyClass(host.getClass()) && Proxy.getInvocationHandler(host) instanceof NotificationsOn) return;
        ShadowServiceManager.addBinderService(Context.NOTIFICATION_SERVICE, INotificationManager.class,
                (INotificationManager) Proxy.newProxyInstance(INotificationManager.class.getClassLoader(), new Class<?>[] {INotificationManager.class}, new NotificationsOn(host)));
        ReflectionHelpers.setStaticField(NotificationManager.class, "sService", null);
    }

    static final class NotificationsOn implements InvocationHandler {
        final INotificationManager host;

        NotificationsOn(INotificationManager host) {
            this.host = host;
        }

        @Override
        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
            return m.getName().equals("areNotificationsEnabledForPackage")
                    ? RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).areNotificationsEnabled()
                    : m.invoke(host, args);
        }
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

    /** A finger's tap on the view's centre, given to its window as the screen gives it: the view on top there takes it. */
    public static void fingerTap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle(); // the click that the release posts
    }
}
