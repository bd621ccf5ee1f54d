package io.flutter.embedding.engine.dart;

// Stands in for Flutter's Dart runner and messenger; no Dart program runs here.

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
}
