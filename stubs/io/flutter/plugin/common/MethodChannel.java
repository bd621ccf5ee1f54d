package io.flutter.plugin.common;

// Stands in for Flutter's method channel. No Dart side runs here: calls to it go nowhere, and no
// call comes from it, so the app's handler is only called by a caller of its own (a test).

public class MethodChannel {

    public MethodChannel(BinaryMessenger messenger, String name) {
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
    }

    public void invokeMethod(String method, Object arguments) {
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
