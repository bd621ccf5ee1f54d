package io.flutter.embedding.engine;

// Stands in for a Flutter engine with no Dart program: its messenger reaches no Dart side.

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    FlutterEngine() {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
