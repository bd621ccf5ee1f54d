package io.flutter.plugin.common;

// Stands in for Flutter's messenger between the app and the Dart side.

public interface BinaryMessenger {
}
