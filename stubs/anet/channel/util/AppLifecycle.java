package anet.channel.util;

// Stands in for the push channel's (ACCS) foreground/background tracker. That channel doesn't run
// here, so nothing tracks the app's state and the listeners are never called.

public class AppLifecycle {

    public interface AppLifecycleListener {
        void forground();

        void background();
    }

    public static void registerLifecycleListener(AppLifecycleListener listener) {
    }
}
